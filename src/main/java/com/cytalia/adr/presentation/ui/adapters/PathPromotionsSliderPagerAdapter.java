/*
 * Supplies the pages of a promotions slider, one fragment per position, each built from the Poi at
 * that position and the total page count. The page count is fixed at construction and does not
 * follow the list size.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytalia.adr.domain.models.Poi;
import com.cytalia.adr.presentation.ui.fragments.PathPromotionsSliderPagerItemFragment;

import java.util.ArrayList;

public class PathPromotionsSliderPagerAdapter extends FragmentPagerAdapter {

    int NUM_PAGES;

    ArrayList<Poi> listItems;

    public PathPromotionsSliderPagerAdapter(FragmentManager fm, int numPages, ArrayList<Poi> listItems) {
        super(fm);
        this.NUM_PAGES = numPages;
        this.listItems = listItems;
    }

    @Override
    public Fragment getItem(int position) {

        // With a non-empty list, positions run up to numPages minus 1, so numPages must not exceed
        // listItems.size(); for example, 3 pages over 2 items fails at position 2. With a null or
        // empty list, every page gets a null Poi.
        if ((listItems != null) && (listItems.size() > 0))
            return PathPromotionsSliderPagerItemFragment.create(position, listItems.get(position), NUM_PAGES);

        else
            return PathPromotionsSliderPagerItemFragment.create(position, null, NUM_PAGES);
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }
}

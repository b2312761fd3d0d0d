/*
 * Builds slider pages, one fragment per position, from the first RecommendationSliderModel in the
 * list given to the constructor. Each page gets the image at its index from ilst and the link url
 * and title from lalst. The caller fixes the page count, which may differ from either list's size.
 * getItemPosition returns POSITION_NONE, so the ViewPager rebuilds every page on
 * notifyDataSetChanged. equal compares two models by list sizes, image strings and link urls only.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.cytalia.adr.domain.models.RecommendationSliderModel;
import com.cytalia.adr.presentation.ui.fragments.RecommendationSliderPagerItemFragment;

import java.util.ArrayList;

public class RecommendationSliderPagerAdapter extends FragmentPagerAdapter {
    int pageCount;
    RecommendationSliderModel model = null;
    String titolo;
    String numerazioneBannerTotale;

    public RecommendationSliderPagerAdapter(FragmentManager fragmentManager, int pageCount, ArrayList<RecommendationSliderModel> models) {
        super(fragmentManager);
        this.pageCount = pageCount;
        model = models.get(0);
    }

    @Override
    public Fragment getItem(int position) {
        // The size checks turn an index past the end of a list into an empty string. For example,
        // pageCount 5 with 3 images gives "" for positions 3 and 4.
        String image = model.ilst.size() > position ? model.ilst.get(position) : "";

        String link = model.lalst.size() > position  ? model.lalst.get(position).lu : "";
        // The total passed to each page is the image count, not pageCount.
        numerazioneBannerTotale = String.valueOf(model.ilst.size());
        titolo = model.lalst.size() > position ? model.lalst.get(position).lt : "";

        return RecommendationSliderPagerItemFragment.newInstance(position, image, link, numerazioneBannerTotale, titolo);
    }

    @Override
    public int getCount() {
        return pageCount;
    }


    @Override
    public int getItemPosition(Object ob)
    {
        return PagerAdapter.POSITION_NONE;
    }


    public static boolean equal(RecommendationSliderModel a, RecommendationSliderModel b)
    {
        if(a.ilst.size() != b.ilst.size() || a.lalst.size() != b.lalst.size())
            return false;

        boolean ilst = true;
        boolean lalst = true;

        for(int i = 0 ; i < a.ilst.size() ; i++)
            if(!(a.ilst.get(i).equals(b.ilst.get(i))))
                ilst = false;

        for(int i = 0 ; i < a.lalst.size() ; i++)
            if(!(a.lalst.get(i).lu.equals(b.lalst.get(i).lu)))
                lalst = false;

        return ilst && lalst;
    }


}

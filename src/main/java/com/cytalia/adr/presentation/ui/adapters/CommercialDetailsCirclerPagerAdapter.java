/*
 * Supplies one promotion-button fragment per page from the given promo list, up to the count
 * passed in, and hands each fragment the communicator. Each fragment gets the whole count as its
 * first argument, not its position, so every page gets the same value. count must not exceed the
 * list size, or getItem throws.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytalia.adr.domain.controllers.communicator.ComercialCommunicator;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.presentation.ui.fragments.CommercialDetailsPromotionButtonViewPagerFragment;

import java.util.ArrayList;

public class CommercialDetailsCirclerPagerAdapter extends FragmentPagerAdapter {
    int count;
    ArrayList<PromotionsModel.Promo> promo;
    ComercialCommunicator comercialCommunicator;

    public CommercialDetailsCirclerPagerAdapter(FragmentManager fm, int count, ArrayList<PromotionsModel.Promo> promo , ComercialCommunicator comercialCommunicator) {
        super(fm);
        this.count = count;
        this.promo = promo;
        this.comercialCommunicator = comercialCommunicator;
    }

    @Override
    public Fragment getItem(int position) {
        return CommercialDetailsPromotionButtonViewPagerFragment.create(count , promo.get(position) , comercialCommunicator);
    }

    @Override
    public int getCount() {
        return count;
    }
}

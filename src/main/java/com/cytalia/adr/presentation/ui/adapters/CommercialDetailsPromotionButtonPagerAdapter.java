/*
 * Creates one promotion-button fragment per promo, passing its position and no communicator; the
 * page count equals the list size.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.presentation.ui.fragments.CommercialDetailsPromotionButtonViewPagerFragment;

import java.util.ArrayList;

public class CommercialDetailsPromotionButtonPagerAdapter extends FragmentPagerAdapter {

    final int NUM_PAGES = 4;
    ArrayList<PromotionsModel.Promo> promos;

    public CommercialDetailsPromotionButtonPagerAdapter(FragmentManager fm, ArrayList<PromotionsModel.Promo> promos) {
        super(fm);
        this.promos = promos;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only for positions with no existing fragment, so each
        // fragment keeps the promo it was created with.
        return CommercialDetailsPromotionButtonViewPagerFragment.create(position , promos.get(position) , null);
    }

    @Override
    public int getCount() {
        return promos.size();
    }
}

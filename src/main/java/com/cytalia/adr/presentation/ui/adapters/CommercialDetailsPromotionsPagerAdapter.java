/*
 * Creates one promotion fragment per list entry for a ViewPager, giving each one the owning
 * details fragment, its position and its promo. The page count follows the list size.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.presentation.ui.fragments.CommercialDetailsPromotionViewPagerFragment;
import com.cytalia.adr.presentation.ui.fragments.CommercialItemDetailsFragment;

import java.util.ArrayList;

public class CommercialDetailsPromotionsPagerAdapter extends FragmentPagerAdapter {

    ArrayList<PromotionsModel.Promo> promotionsList;
    /**
     * Kept for getItem, which hands it to each page fragment it creates.
     */
    CommercialItemDetailsFragment Cf;

    public CommercialDetailsPromotionsPagerAdapter(CommercialItemDetailsFragment commercialItemDetailsFragment , FragmentManager fm, ArrayList<PromotionsModel.Promo> promotionsList) {
        super(fm);
        this.promotionsList = promotionsList;
        this.Cf = commercialItemDetailsFragment;
    }

    @Override
    public Fragment getItem(int position) {

        // Position and promo come from the same index, so page n shows entry n of promotionsList.
        return CommercialDetailsPromotionViewPagerFragment.create(Cf , position, promotionsList.get(position));
    }

    @Override
    public int getCount() {
        return promotionsList.size();
    }
}

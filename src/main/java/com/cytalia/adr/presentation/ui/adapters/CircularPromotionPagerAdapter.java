/*
 * Builds promotion pages for a ViewPager as plain views: one inflated slide for each position up
 * to count, each showing that promo's desAp text. instantiateItem adds the view to the pager and
 * returns the view itself as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes it. State saving and the update hooks do nothing.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.presentation.ui.fragments.CommercialItemDetailsFragment;

import java.util.ArrayList;

public class CircularPromotionPagerAdapter extends PagerAdapter {

    private int count;
    public ArrayList<PromotionsModel.Promo> promos;
    private int[] pageIDsArray;

    public CircularPromotionPagerAdapter(ViewPager viewPager, CommercialItemDetailsFragment commercialItemDetailsFragment,
                                         ArrayList<PromotionsModel.Promo> promos, int count) {


        this.promos = promos;
        this.count = count;

        // One layout id per page, and every entry is the same slide layout.
        pageIDsArray = new int[this.count];
        for (int i = 0; i < count; i++) {
            pageIDsArray[i] = R.layout.fragment_promotion_button_slide_page;
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return o == view;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int resId = pageIDsArray[position];
        View view = layoutInflater.inflate(R.layout.fragment_promotion_button_slide_page, null);
        TextView tv_page = (TextView) view.findViewById(R.id.promo_description);
        tv_page.setVisibility(View.VISIBLE);
        // When count exceeds the promo list, get throws and the exception is swallowed. For
        // example, with count 5 and three promos, positions 3 and 4 keep the layout's own text.
        try{
            tv_page.setText(promos.get(position).desAp);
        }catch (Exception ex){
            //Do nothing
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
            /* retain this empty */
    }

    @Override
    public Parcelable saveState() {
        // Returning null leaves nothing to restore after recreation, and restoreState ignores its
        // input.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void startUpdate(View container) {
    }
}

/*
 * Shows the title and description of one promotion as a page. create packs a page index and a
 * serializable PromotionsModel.Promo into the fragment's arguments, and onCreate reads them back.
 * onCreateView then inflates the slide layout, binds views through Butter Knife, fills in the text
 * and localizes the layout, and onDestroyView releases the bindings. While the page is shown it
 * also hides the drawer menu item.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;

public class CommercialDetailsPromotionViewPagerFragment extends  Fragment{
    @BindView(R.id.promo_title) TextView promoTitle;
    CommercialItemDetailsFragment Cf;
    PromotionsModel.Promo promo;
    /**
     * Passes data through arguments so the page index and promo are available again when the
     * framework re-creates the fragment; only pageNumber and promo are written into the Bundle.
     */
    public static CommercialDetailsPromotionViewPagerFragment create(CommercialItemDetailsFragment fragment,int pageNumber,
                                                                     PromotionsModel.Promo promo) {
        CommercialDetailsPromotionViewPagerFragment fragmentCommercialDetailPromotion = new CommercialDetailsPromotionViewPagerFragment();
        Bundle args = new Bundle();
        // The page index goes under the key PROMOTION_ID and is read back into mPageNumber in
        // onCreate.
        args.putInt("PROMOTION_ID", pageNumber);
        args.putSerializable("PROMOTION_OBJECT",promo);
        fragmentCommercialDetailPromotion.setArguments(args);
        return fragmentCommercialDetailPromotion;
    }
    @BindView(R.id.promo_description) TextView promoDescription;
    private Unbinder unbinder;
    MainPresenter mainPresenter;
    @BindView(R.id.promo_container_layout) LinearLayout promo_container_layout;
    public interface PromotinSelectionInterface{
        void selectedPromo(int position);
    }

    PromotinSelectionInterface PromotinSelectionInterface;
    private int mPageNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // This line depends on create having been used: a fragment built without arguments gets
        // null from getArguments and throws here.
        mPageNumber = getArguments().getInt("PROMOTION_ID");
        promo = (PromotionsModel.Promo) getArguments().getSerializable("PROMOTION_OBJECT");
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout containing a title and body text.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_promotion_slide_page, container, false);
        // Binding has to happen before the setText calls, because promoTitle and promoDescription
        // stay null until Butter Knife assigns them; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);
        // promo was set in onCreate, which always runs before onCreateView.
        promoTitle.setText(promo.tit);
        promoDescription.setText(promo.desAp);
        ((RsrcMngr.getInstance((AppCompatActivity) getActivity()))).loadXMLViewResources(rootView); //Localize

        return rootView;
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This callback runs because setHasOptionsMenu(true) was called in onCreate; findItem
        // returns null if the menu has no action_menu_drawer item, and setVisible would then
        // throw.
        MenuItem actionMenuDrawer = menu.findItem(R.id.action_menu_drawer);
        actionMenuDrawer.setVisible(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checking for null and then clearing the field makes a repeated onDestroyView harmless,
        // since InnerUnbinder.unbind throws on a second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

/*
 * Connects NavigationFragment's view fields to the views of an inflated layout and clears them
 * again later. bind looks up each required view by resource id through the Finder, casts it to the
 * field's declared type and stores it on the target. It then returns an InnerUnbinder holding that
 * target. Calling unbind on it nulls the same fields and works once only, because a second call
 * throws IllegalStateException. A field added to bind but not to unbind keeps its view after
 * unbind, so the two lists have to be edited together.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;
import com.cytalia.adr.presentation.utils.MultiViewPager;

/**
 * T is bounded by NavigationFragment so the assignments below compile against the fragment's
 * package-visible fields. A subclass of the fragment can reuse this binder for the fields it
 * inherits.
 */
public class NavigationFragment$$ViewBinder<T extends NavigationFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup. If a required view is missing,
        // findRequiredView throws, and the target is left partly filled with no unbinder returned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // One scratch variable is reused for every lookup. Each pair of lines finds a view by id
        // and then casts it to the field's type.
        View view;
        // The third argument is only text for the library's error message when the id is absent or
        // the view has the wrong type. It quotes the field name, for example 'securityLayout', so
        // it has to follow a rename of the field.
        view = finder.findRequiredView(source, R.id.security_layout, "field 'securityLayout'");
        target.securityLayout = finder.castView(view, R.id.security_layout, "field 'securityLayout'");
        view = finder.findRequiredView(source, R.id.et_security_warning, "field 'etSecurityWorning'");
        target.etSecurityWorning = finder.castView(view, R.id.et_security_warning, "field 'etSecurityWorning'");
        view = finder.findRequiredView(source, R.id.pagerRecommendationSlider, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.pagerRecommendationSlider, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.nav_left_arrow_img, "field 'left_arrow_img'");
        target.left_arrow_img = finder.castView(view, R.id.nav_left_arrow_img, "field 'left_arrow_img'");
        view = finder.findRequiredView(source, R.id.nav_right_arrow_img, "field 'right_arrow_img'");
        target.right_arrow_img = finder.castView(view, R.id.nav_right_arrow_img, "field 'right_arrow_img'");
        view = finder.findRequiredView(source, R.id.navigation_data_layout, "field 'navigationDataLayout'");
        target.navigationDataLayout = finder.castView(view, R.id.navigation_data_layout, "field 'navigationDataLayout'");
        view = finder.findRequiredView(source, R.id.lblMapPreviewStart, "field 'lblMapPreviewStart'");
        target.lblMapPreviewStart = finder.castView(view, R.id.lblMapPreviewStart, "field 'lblMapPreviewStart'");
        view = finder.findRequiredView(source, R.id.icon_map_navigate_button, "field 'iconMapNavigate'");
        target.iconMapNavigate = finder.castView(view, R.id.icon_map_navigate_button, "field 'iconMapNavigate'");
        view = finder.findRequiredView(source, R.id.icon_map_state, "field 'iconMapState'");
        target.iconMapState = finder.castView(view, R.id.icon_map_state, "field 'iconMapState'");
        view = finder.findRequiredView(source, R.id.prommotion_container, "field 'prommotionContainer'");
        target.prommotionContainer = finder.castView(view, R.id.prommotion_container, "field 'prommotionContainer'");
        view = finder.findRequiredView(source, R.id.floor_buttons_layout, "field 'floorButtonsLayout'");
        target.floorButtonsLayout = finder.castView(view, R.id.floor_buttons_layout, "field 'floorButtonsLayout'");
        view = finder.findRequiredView(source, R.id.floor_0, "field 'floor_0'");
        target.floor_0 = finder.castView(view, R.id.floor_0, "field 'floor_0'");
        view = finder.findRequiredView(source, R.id.floor_1, "field 'floor_1'");
        target.floor_1 = finder.castView(view, R.id.floor_1, "field 'floor_1'");
        view = finder.findRequiredView(source, R.id.floor_2, "field 'floor_2'");
        target.floor_2 = finder.castView(view, R.id.floor_2, "field 'floor_2'");
        view = finder.findRequiredView(source, R.id.floor_3, "field 'floor_3'");
        target.floor_3 = finder.castView(view, R.id.floor_3, "field 'floor_3'");
        view = finder.findRequiredView(source, R.id.tv_POI_name, "field 'tvPOIname'");
        target.tvPOIname = finder.castView(view, R.id.tv_POI_name, "field 'tvPOIname'");
        view = finder.findRequiredView(source, R.id.estimated_time_txt, "field 'estimatedTimeTxt'");
        target.estimatedTimeTxt = finder.castView(view, R.id.estimated_time_txt, "field 'estimatedTimeTxt'");
        view = finder.findRequiredView(source, R.id.estimated_metri_txt, "field 'estimatedMetriTxt'");
        target.estimatedMetriTxt = finder.castView(view, R.id.estimated_metri_txt, "field 'estimatedMetriTxt'");
        view = finder.findRequiredView(source, R.id.estimated_time, "field 'estimated_time'");
        target.estimated_time = finder.castView(view, R.id.estimated_time, "field 'estimated_time'");
        view = finder.findRequiredView(source, R.id.no_data_available, "field 'no_data_available'");
        target.no_data_available = finder.castView(view, R.id.no_data_available, "field 'no_data_available'");
        // The field and id names differ here: loading_layout is filled from
        // navigation_progress_bar. The id alone decides which view lands in the field.
        view = finder.findRequiredView(source, R.id.navigation_progress_bar, "field 'loading_layout'");
        target.loading_layout = finder.castView(view, R.id.navigation_progress_bar, "field 'loading_layout'");
        view = finder.findRequiredView(source, R.id.arrival_time_container, "field 'arrivalTimeContainer'");
        target.arrivalTimeContainer = finder.castView(view, R.id.arrival_time_container, "field 'arrivalTimeContainer'");
        view = finder.findRequiredView(source, R.id.ic_piu_piani, "field 'ic_piu_piani'");
        target.ic_piu_piani = finder.castView(view, R.id.ic_piu_piani, "field 'ic_piu_piani'");
        view = finder.findRequiredView(source, R.id.tv_piu_piani, "field 'tv_piu_piani'");
        target.tv_piu_piani = finder.castView(view, R.id.tv_piu_piani, "field 'tv_piu_piani'");
        view = finder.findRequiredView(source, R.id.ic_disabili, "field 'ic_disabili'");
        target.ic_disabili = finder.castView(view, R.id.ic_disabili, "field 'ic_disabili'");
        view = finder.findRequiredView(source, R.id.switch_disabili, "field 'switch_disabili'");
        target.switch_disabili = finder.castView(view, R.id.switch_disabili, "field 'switch_disabili'");
        view = finder.findRequiredView(source, R.id.pb_swich_disabili, "field 'pbSwichDisabili'");
        target.pbSwichDisabili = finder.castView(view, R.id.pb_swich_disabili, "field 'pbSwichDisabili'");
        // The fragment keeps this unbinder and calls unbind on it when its view is torn down.
        return unbinder;
    }

    /**
     * This is an overridable factory, so a subclass binder can return an InnerUnbinder subclass
     * that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound fragment from bind until the first unbind. Its unbind(T) hook lets
     * subclasses extend which fields are cleared.
     */
    protected static class InnerUnbinder<T extends NavigationFragment> implements Unbinder {
        /**
         * Non-null from construction until unbind completes. A null value marks the bindings as
         * already cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target null and throws, so each bind must be paired with exactly
            // one unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared only after unbind(target) returns, which drops this object's reference to
            // the fragment and arms the check above. If unbind(target) throws, target stays set.
            target = null;
        }

        /**
         * Nulls every field that bind set, in the same order, so the fragment holds no view
         * references after unbinding. A subclass can override this method to clear further fields.
         */
        protected void unbind(T target) {
            target.securityLayout = null;
            target.etSecurityWorning = null;
            target.viewPager = null;
            target.left_arrow_img = null;
            target.right_arrow_img = null;
            target.navigationDataLayout = null;
            target.lblMapPreviewStart = null;
            target.iconMapNavigate = null;
            target.iconMapState = null;
            target.prommotionContainer = null;
            target.floorButtonsLayout = null;
            target.floor_0 = null;
            target.floor_1 = null;
            target.floor_2 = null;
            target.floor_3 = null;
            target.tvPOIname = null;
            target.estimatedTimeTxt = null;
            target.estimatedMetriTxt = null;
            target.estimated_time = null;
            target.no_data_available = null;
            target.loading_layout = null;
            target.arrivalTimeContainer = null;
            target.ic_piu_piani = null;
            target.tv_piu_piani = null;
            target.ic_disabili = null;
            target.switch_disabili = null;
            target.pbSwichDisabili = null;
        }
    }
}

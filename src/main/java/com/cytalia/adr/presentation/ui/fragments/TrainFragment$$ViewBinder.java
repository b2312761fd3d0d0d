/*
 * Connects each view field of a TrainFragment to the view with the matching resource id in the
 * inflated layout, and clears those fields again on unbind. bind looks up every id through the
 * Finder as a required view, casts it to the field's type, stores it on the target and returns an
 * InnerUnbinder that holds the same target. That unbinder nulls the same twenty-three fields and
 * works once per bind.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * T may be TrainFragment or a subclass, and every field written here must be visible from this
 * package.
 */
public class TrainFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.TrainFragment> implements ViewBinder<T> {
    /**
     * source is the root handed to the Finder. Each lookup uses findRequiredView, so a layout
     * without one of these ids stops binding with an error naming the field from the description
     * string. castView does the same when the view's class does not match the field's type.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any field is set and is returned at the end, holding the
        // same target.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // view is reused for every lookup, and each pair of lines finds one id and stores the cast
        // result on target.
        view = finder.findRequiredView(source, R.id.train_details_table, "field 'trainTable'");
        target.trainTable = finder.castView(view, R.id.train_details_table, "field 'trainTable'");
        view = finder.findRequiredView(source, R.id.train_highway_details_table, "field 'trainHighwayTable'");
        target.trainHighwayTable = finder.castView(view, R.id.train_highway_details_table, "field 'trainHighwayTable'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.train_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.train_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.server_error, "field 'lvServer'");
        target.lvServer = finder.castView(view, R.id.server_error, "field 'lvServer'");
        view = finder.findRequiredView(source, R.id.no_data_error, "field 'txtNoDataFound'");
        target.txtNoDataFound = finder.castView(view, R.id.no_data_error, "field 'txtNoDataFound'");
        view = finder.findRequiredView(source, R.id.btn_retry, "field 'btnRetry'");
        target.btnRetry = finder.castView(view, R.id.btn_retry, "field 'btnRetry'");
        view = finder.findRequiredView(source, R.id.train_time_table, "field 'llTrainTimeTable'");
        target.llTrainTimeTable = finder.castView(view, R.id.train_time_table, "field 'llTrainTimeTable'");
        view = finder.findRequiredView(source, R.id.transporation_static_content, "field 'llStaticContent'");
        target.llStaticContent = finder.castView(view, R.id.transporation_static_content, "field 'llStaticContent'");
        view = finder.findRequiredView(source, R.id.go_to_path_btn, "field 'bNavigationPath'");
        target.bNavigationPath = finder.castView(view, R.id.go_to_path_btn, "field 'bNavigationPath'");
        view = finder.findRequiredView(source, R.id.b_train_fragment_train_app, "field 'bTrainApp'");
        target.bTrainApp = finder.castView(view, R.id.b_train_fragment_train_app, "field 'bTrainApp'");
        view = finder.findRequiredView(source, R.id.map_container, "field 'llMap'");
        target.llMap = finder.castView(view, R.id.map_container, "field 'llMap'");
        view = finder.findRequiredView(source, R.id.static_img, "field 'imgStaticText'");
        target.imgStaticText = finder.castView(view, R.id.static_img, "field 'imgStaticText'");
        view = finder.findRequiredView(source, R.id.static_desc, "field 'txtStaticDesc'");
        target.txtStaticDesc = finder.castView(view, R.id.static_desc, "field 'txtStaticDesc'");
        view = finder.findRequiredView(source, R.id.static_links, "field 'linkslist'");
        target.linkslist = finder.castView(view, R.id.static_links, "field 'linkslist'");
        view = finder.findRequiredView(source, R.id.no_trains, "field 'tvNoTrains'");
        target.tvNoTrains = finder.castView(view, R.id.no_trains, "field 'tvNoTrains'");
        view = finder.findRequiredView(source, R.id.no_highspeed_trains, "field 'tvNoHighTrains'");
        target.tvNoHighTrains = finder.castView(view, R.id.no_highspeed_trains, "field 'tvNoHighTrains'");
        view = finder.findRequiredView(source, R.id.txt_orario, "field 'txtOrario'");
        target.txtOrario = finder.castView(view, R.id.txt_orario, "field 'txtOrario'");
        view = finder.findRequiredView(source, R.id.txt_calendario, "field 'txt_calendar'");
        target.txt_calendar = finder.castView(view, R.id.txt_calendario, "field 'txt_calendar'");
        view = finder.findRequiredView(source, R.id.rl_calendar, "field 'rl_calendar'");
        target.rl_calendar = finder.castView(view, R.id.rl_calendar, "field 'rl_calendar'");
        view = finder.findRequiredView(source, R.id.rl_hours, "field 'rl_hours'");
        target.rl_hours = finder.castView(view, R.id.rl_hours, "field 'rl_hours'");
        view = finder.findRequiredView(source, R.id.txt_destination, "field 'txtDestinazione'");
        target.txtDestinazione = finder.castView(view, R.id.txt_destination, "field 'txtDestinazione'");
        view = finder.findRequiredView(source, R.id.rl_destination, "field 'rl_destinazione'");
        target.rl_destinazione = finder.castView(view, R.id.rl_destination, "field 'rl_destinazione'");
        return unbinder;
    }

    /**
     * Kept separate and protected so a subclass binder can return its own InnerUnbinder subtype
     * that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target between bind and unbind, and null marks that the bindings are already
     * cleared.
     */
    protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.TrainFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * final so the once-only check cannot be skipped; subclasses extend unbind(T) instead. A
         * second call throws IllegalStateException because the first set target to null.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Clearing runs before target is dropped, so unbind(T) still receives the fragment.
            unbind(target);
            target = null;
        }

        /**
         * Nulls the same twenty-three fields that bind set, so the fragment keeps no views once it
         * is unbound. A subclass override that skips the super call leaves these fields set.
         */
        protected void unbind(T target) {
            target.trainTable = null;
            target.trainHighwayTable = null;
            target.progressBar = null;
            target.llContent = null;
            target.lvServer = null;
            target.txtNoDataFound = null;
            target.btnRetry = null;
            target.llTrainTimeTable = null;
            target.llStaticContent = null;
            target.bNavigationPath = null;
            target.bTrainApp = null;
            target.llMap = null;
            target.imgStaticText = null;
            target.txtStaticDesc = null;
            target.linkslist = null;
            target.tvNoTrains = null;
            target.tvNoHighTrains = null;
            target.txtOrario = null;
            target.txt_calendar = null;
            target.rl_calendar = null;
            target.rl_hours = null;
            target.txtDestinazione = null;
            target.rl_destinazione = null;
        }
    }
}

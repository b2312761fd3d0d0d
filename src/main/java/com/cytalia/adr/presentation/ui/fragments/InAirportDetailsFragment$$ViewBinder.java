/*
 * Binds the thirteen view fields of an InAirportDetailsFragment to views looked up by id under a
 * source object, and returns an unbinder that later sets those same fields back to null. bind
 * creates the unbinder first, then for each field finds the required view and casts it to the
 * field's declared type. The unbinder holds the target until its first unbind call; after that it
 * holds null, so a second call throws instead of clearing again.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * T may be InAirportDetailsFragment or any subclass, so one binder serves the whole hierarchy.
 */
public class InAirportDetailsFragment$$ViewBinder<T extends InAirportDetailsFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder only captures the target here; it clears nothing until unbind is called.
        // The description string passed with each lookup names the field, so a missing or mistyped
        // view can be reported against that field.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.inAirportImage = finder.castView(finder.findRequiredView(source, R.id.image_in_airport_details, "field 'inAirportImage'"), R.id.image_in_airport_details, "field 'inAirportImage'");
        target.inAirportDetailText = finder.castView(finder.findRequiredView(source, R.id.textView_in_airport_details, "field 'inAirportDetailText'"), R.id.textView_in_airport_details, "field 'inAirportDetailText'");
        target.separator = finder.castView(finder.findRequiredView(source, R.id.separator, "field 'separator'"), R.id.separator, "field 'separator'");
        target.lvServerError = finder.castView(finder.findRequiredView(source, R.id.in_airport_details_server_error, "field 'lvServerError'"), R.id.in_airport_details_server_error, "field 'lvServerError'");
        target.btnRetry = finder.castView(finder.findRequiredView(source, R.id.in_airport_details_retry_btn, "field 'btnRetry'"), R.id.in_airport_details_retry_btn, "field 'btnRetry'");
        target.fragment_container_in_airport_details = finder.castView(finder.findRequiredView(source, R.id.fragment_container_in_airport_details, "field 'fragment_container_in_airport_details'"), R.id.fragment_container_in_airport_details, "field 'fragment_container_in_airport_details'");
        target.in_airport_fragment_layout_call = finder.castView(finder.findRequiredView(source, R.id.in_airport_fragment_layout_call, "field 'in_airport_fragment_layout_call'"), R.id.in_airport_fragment_layout_call, "field 'in_airport_fragment_layout_call'");
        target.in_airport_fragment_layout_share = finder.castView(finder.findRequiredView(source, R.id.in_airport_fragment_layout_share, "field 'in_airport_fragment_layout_share'"), R.id.in_airport_fragment_layout_share, "field 'in_airport_fragment_layout_share'");
        target.in_airport_map = finder.castView(finder.findRequiredView(source, R.id.in_airport_map, "field 'in_airport_map'"), R.id.in_airport_map, "field 'in_airport_map'");
        target.in_airport_title = finder.castView(finder.findRequiredView(source, R.id.in_airport_title, "field 'in_airport_title'"), R.id.in_airport_title, "field 'in_airport_title'");
        target.in_airport_phone = finder.castView(finder.findRequiredView(source, R.id.in_airport_phone, "field 'in_airport_phone'"), R.id.in_airport_phone, "field 'in_airport_phone'");
        target.in_airport_map_button = finder.castView(finder.findRequiredView(source, R.id.in_airport_map_button, "field 'in_airport_map_button'"), R.id.in_airport_map_button, "field 'in_airport_map_button'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return an unbinder of its own that also clears fields it
     * adds.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Static nested class, so it holds no reference to the binder and keeps only the target it is
     * given.
     */
    protected static class InnerUnbinder<T extends InAirportDetailsFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, because the target is dropped after the
            // fields are cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the target releases the fragment and arms the guard above for any repeated
            // call.
            target = null;
        }

        /**
         * Must list the same fields that bind assigns; a field bound there but left out here would
         * keep its view after unbinding.
         */
        protected void unbind(T target) {
            target.progressBar = null;
            target.inAirportImage = null;
            target.inAirportDetailText = null;
            target.separator = null;
            target.lvServerError = null;
            target.btnRetry = null;
            target.fragment_container_in_airport_details = null;
            target.in_airport_fragment_layout_call = null;
            target.in_airport_fragment_layout_share = null;
            target.in_airport_map = null;
            target.in_airport_title = null;
            target.in_airport_phone = null;
            target.in_airport_map_button = null;
        }
    }
}

/*
 * Binds the six views of the news details layout into the fields of a NewsItemDetailsFragment and
 * returns an unbinder that clears them again. bind looks up each id with findRequiredView, casts
 * the view to the field's type and assigns it. The quoted field name passed with each lookup
 * labels which field was being bound. The returned InnerUnbinder holds the target until its unbind
 * runs, and it may run only once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class NewsItemDetailsFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.NewsItemDetailsFragment> implements ViewBinder<T> {
    /**
     * The unbinder is created before any lookup and returned only after all six fields are set. A
     * missing id stops the binding part way through.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.news_details_item_desc, "field 'newsDetailsItemDesc'");
        target.newsDetailsItemDesc = finder.castView(view, R.id.news_details_item_desc, "field 'newsDetailsItemDesc'");
        view = finder.findRequiredView(source, R.id.news_details_item_date, "field 'newsDetailsItemDate'");
        target.newsDetailsItemDate = finder.castView(view, R.id.news_details_item_date, "field 'newsDetailsItemDate'");
        view = finder.findRequiredView(source, R.id.news_details_title_txt, "field 'newsDetailsTitleTxt'");
        target.newsDetailsTitleTxt = finder.castView(view, R.id.news_details_title_txt, "field 'newsDetailsTitleTxt'");
        view = finder.findRequiredView(source, R.id.news_details_item_url, "field 'news_details_item_url'");
        target.news_details_item_url = finder.castView(view, R.id.news_details_item_url, "field 'news_details_item_url'");
        view = finder.findRequiredView(source, R.id.news_details_item_share_button, "field 'newsDetailsItemShareButton'");
        target.newsDetailsItemShareButton = finder.castView(view, R.id.news_details_item_share_button, "field 'newsDetailsItemShareButton'");
        view = finder.findRequiredView(source, R.id.news_details_image, "field 'newsDetailsImage'");
        target.newsDetailsImage = finder.castView(view, R.id.news_details_image, "field 'newsDetailsImage'");
        return unbinder;
    }

    /**
     * This is a protected factory, so a subclass binder can return its own InnerUnbinder that
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the bound fragment so that its view fields can later be reset to null.
     */
    protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.NewsItemDetailsFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is nulled after the first call, so a second unbind throws IllegalStateException
         * instead of clearing the fields twice.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears each of the six fields that bind assigned.
         */
        protected void unbind(T target) {
            target.newsDetailsItemDesc = null;
            target.newsDetailsItemDate = null;
            target.newsDetailsTitleTxt = null;
            target.news_details_item_url = null;
            target.newsDetailsItemShareButton = null;
            target.newsDetailsImage = null;
        }
    }
}

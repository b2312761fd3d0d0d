/*
 * Binds the news list RecyclerView and the server error LinearLayout into the fields of a
 * NewsLisFragment and returns an unbinder that clears them. Each view is looked up as required by
 * id and cast to the field's type. The InnerUnbinder keeps the target until its unbind runs once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class NewsLisFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.NewsLisFragment> implements ViewBinder<T> {
    /**
     * A missing id stops the binding after any field already set. The unbinder is returned only
     * when both fields are bound.
     */
    @Override 
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.news_recyclerView, "field 'newsRecyclerView'");
        target.newsRecyclerView = finder.castView(view, R.id.news_recyclerView, "field 'newsRecyclerView'");
        view = finder.findRequiredView(source, R.id.map_search_server_error, "field 'map_search_server_error'");
        target.map_search_server_error = finder.castView(view, R.id.map_search_server_error, "field 'map_search_server_error'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.NewsLisFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is nulled after the first call, so a repeated unbind throws
         * IllegalStateException.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.newsRecyclerView = null;
            target.map_search_server_error = null;
        }
    }
}

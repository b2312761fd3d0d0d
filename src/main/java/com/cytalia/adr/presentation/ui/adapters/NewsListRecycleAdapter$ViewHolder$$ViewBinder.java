/*
 * Fills the five view fields of a news row holder from source and returns an unbinder that clears
 * them. Each field is found as a required view by resource id and cast to its type. A missing or
 * mistyped view makes ButterKnife throw with the field named in the description string. The
 * unbinder holds the holder until its single allowed unbind call, and a second call throws
 * IllegalStateException.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class NewsListRecycleAdapter$ViewHolder$$ViewBinder<T extends NewsListRecycleAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final  T target, Object source) {
        // The unbinder is created first and returned only if all five lookups succeed.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source,  R.id.news_card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.news_card_view, "field 'cardView'");
        view = finder.findRequiredView(source,  R.id.news_item_title, "field 'newsItemTitle'");
        target.newsItemTitle = finder.castView(view, R.id.news_item_title, "field 'newsItemTitle'");
        view = finder.findRequiredView(source,  R.id.news_item_date, "field 'newsItemDate'");
        target.newsItemDate = finder.castView(view, R.id.news_item_date, "field 'newsItemDate'");
        view = finder.findRequiredView(source,  R.id.news_item_body, "field 'newsItemBody'");
        target.newsItemBody = finder.castView(view, R.id.news_item_body, "field 'newsItemBody'");
        view = finder.findRequiredView(source,  R.id.read_indicator_linear, "field 'readIndicatorLinear'");
        target.readIndicatorLinear = finder.castView(view, R.id.read_indicator_linear, "field 'readIndicatorLinear'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an InnerUnbinder that also clears additional fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NewsListRecycleAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            // Dropping the reference releases the holder and also arms the null check above
            // against a second unbind.
            this.target = null;
        }

        /**
         * Clears exactly the five fields that bind assigned, so no view reference stays on the
         * holder.
         */
        protected void unbind(T target) {
            target.cardView = null;
            target.newsItemTitle = null;
            target.newsItemDate = null;
            target.newsItemBody = null;
            target.readIndicatorLinear = null;
        }
    }
}

/*
 * Fills the view fields of a promotions row holder and returns an object that later clears them.
 * bind looks up each required view in source by its resource id and casts it to the field's type.
 * The description string names the field in the error ButterKnife reports if the view is absent or
 * has the wrong type. The returned InnerUnbinder keeps the holder until unbind is called. That
 * call nulls the same eleven fields and drops the holder, so a second call throws.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.cytalia.adr.R;

public class MyAreaPromotionsResultAdapter$Holder$$ViewBinder<T extends MyAreaPromotionsResultAdapter.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final  T target, Object source) {
        // The unbinder is created before any lookup, so it already holds the target while the
        // fields are still unset. If a lookup throws, the unbinder is never returned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each pair reuses view: it finds the view or fails, then casts it into the field. The
        // order of the pairs does not matter, since no step reads a field set earlier.
        view = finder.findRequiredView(source,  R.id.swipe_layout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
        view = finder.findRequiredView(source,  R.id.delete_layout, "field 'deleteLayout'");
        target.deleteLayout = finder.castView(view, R.id.delete_layout, "field 'deleteLayout'");
        view = finder.findRequiredView(source,  R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
        view = finder.findRequiredView(source,  R.id.favoirites_card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.favoirites_card_view, "field 'cardView'");
        view = finder.findRequiredView(source,  R.id.item_icon, "field 'itemIcon'");
        target.itemIcon = finder.castView(view, R.id.item_icon, "field 'itemIcon'");
        view = finder.findRequiredView(source,  R.id.item_promo_icon, "field 'itemPromoIcon'");
        target.itemPromoIcon = finder.castView(view, R.id.item_promo_icon, "field 'itemPromoIcon'");
        view = finder.findRequiredView(source,  R.id.item_title, "field 'itemTitle'");
        target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
        view = finder.findRequiredView(source,  R.id.item_category, "field 'itemCategory'");
        target.itemCategory = finder.castView(view, R.id.item_category, "field 'itemCategory'");
        view = finder.findRequiredView(source,  R.id.item_arrow, "field 'itemArrow'");
        target.itemArrow = finder.castView(view, R.id.item_arrow, "field 'itemArrow'");
        view = finder.findRequiredView(source,  R.id.item_terminal, "field 'itemTerminal'");
        target.itemTerminal = finder.castView(view, R.id.item_terminal, "field 'itemTerminal'");
        view = finder.findRequiredView(source,  R.id.item_wing, "field 'itemWing'");
        target.itemWing = finder.castView(view, R.id.item_wing, "field 'itemWing'");
        return unbinder;
    }

    /**
     * A subclass can override this hook to return its own InnerUnbinder, for example one whose
     * unbind(T) also clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyAreaPromotionsResultAdapter.Holder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a repeated release fails loudly instead
            // of doing nothing.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * This must null exactly the eleven fields that bind assigns, so the holder keeps no
         * reference to the row's views.
         */
        protected void unbind(T target) {
            target.swipeLayout = null;
            target.deleteLayout = null;
            target.linear = null;
            target.cardView = null;
            target.itemIcon = null;
            target.itemPromoIcon = null;
            target.itemTitle = null;
            target.itemCategory = null;
            target.itemArrow = null;
            target.itemTerminal = null;
            target.itemWing = null;
        }
    }
}

/*
 * Connects each field of a ShopResultAdapter.Holder to its view in a row layout, and later clears
 * those fields. bind finds the eight views by id in the source, casts each one to the field's
 * widget type and assigns it to the target. It then returns an InnerUnbinder for that target.
 * unbind nulls the same eight fields and forgets the target, so it can run once per binding.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class ShopResultAdapter$Holder$$ViewBinder<T extends ShopResultAdapter.Holder> implements ViewBinder<T> {
  /**
   * findRequiredView throws if the layout lacks an id, and castView throws if the view is not the
   * declared type; the quoted field name is what those errors report. The ids are the same as in
   * SearchMapResultAdapter's holder, but item_promo_icon is stored as itemPromoIcon here.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = (CardView) finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.item_icon, "field 'itemIcon'");
    target.itemIcon = (ImageView) finder.castView(view, R.id.item_icon, "field 'itemIcon'");
    view = finder.findRequiredView(source, R.id.item_promo_icon, "field 'itemPromoIcon'");
    target.itemPromoIcon = (ImageView) finder.castView(view, R.id.item_promo_icon, "field 'itemPromoIcon'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = (TextView) finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_category, "field 'itemCategory'");
    target.itemCategory = (TextView) finder.castView(view, R.id.item_category, "field 'itemCategory'");
    view = finder.findRequiredView(source, R.id.item_arrow, "field 'itemArrow'");
    target.itemArrow = (ImageView) finder.castView(view, R.id.item_arrow, "field 'itemArrow'");
    view = finder.findRequiredView(source, R.id.item_terminal, "field 'itemTerminal'");
    target.itemTerminal = (TextView) finder.castView(view, R.id.item_terminal, "field 'itemTerminal'");
    view = finder.findRequiredView(source, R.id.item_wing, "field 'itemWing'");
    target.itemWing = (TextView) finder.castView(view, R.id.item_wing, "field 'itemWing'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopResultAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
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

/*
 * Connects each field of a SearchMapResultAdapter.Holder to its view in a row layout, and later
 * clears those fields. bind looks up the eight views by id in the given source, casts each one to
 * the field's widget type and stores it on the target. It then returns an InnerUnbinder that holds
 * that target. Calling unbind on it sets the same eight fields back to null and drops the target,
 * so a second call fails.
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

public class SearchMapResultAdapter$Holder$$ViewBinder<T extends SearchMapResultAdapter.Holder> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids stops binding with
   * an exception, and the quoted field name goes into that message. castView fails the same way if
   * the found view is not the expected widget class.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = (CardView) finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.item_icon, "field 'itemIcon'");
    target.itemIcon = (ImageView) finder.castView(view, R.id.item_icon, "field 'itemIcon'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = (TextView) finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_category, "field 'itemCategory'");
    target.itemCategory = (TextView) finder.castView(view, R.id.item_category, "field 'itemCategory'");
    view = finder.findRequiredView(source, R.id.item_arrow, "field 'itemArrow'");
    target.itemArrow = (ImageView) finder.castView(view, R.id.item_arrow, "field 'itemArrow'");
    view = finder.findRequiredView(source, R.id.item_promo_icon, "field 'item_promo_icon'");
    target.item_promo_icon = (ImageView) finder.castView(view, R.id.item_promo_icon, "field 'item_promo_icon'");
    view = finder.findRequiredView(source, R.id.item_terminal, "field 'itemTerminal'");
    target.itemTerminal = (TextView) finder.castView(view, R.id.item_terminal, "field 'itemTerminal'");
    view = finder.findRequiredView(source, R.id.item_wing, "field 'itemWing'");
    target.itemWing = (TextView) finder.castView(view, R.id.item_wing, "field 'itemWing'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so that a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchMapResultAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a repeated unbind throws
      // IllegalStateException instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cardView = null;
      target.itemIcon = null;
      target.itemTitle = null;
      target.itemCategory = null;
      target.itemArrow = null;
      target.item_promo_icon = null;
      target.itemTerminal = null;
      target.itemWing = null;
    }
  }
}

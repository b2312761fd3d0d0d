/*
 * Binds the eight views of one child row of the expandable eat-and-drink results into the fields
 * of a MyChild holder, and returns an Unbinder that later clears them. bind looks up each id in
 * source through finder, casts the view to the field's type and stores it on target; the
 * description string names the field if a required view is missing. The returned InnerUnbinder
 * holds the target until unbind is called, which may happen only once per bind.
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

public class EatAndDrinkResultAdapterExpandable$MyChild$$ViewBinder<T extends EatAndDrinkResultAdapterExpandable.MyChild> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so the returned unbinder refers to the same target whose fields
    // are filled below.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.item_icon, "field 'itemIcon'");
    target.itemIcon = finder.castView(view, R.id.item_icon, "field 'itemIcon'");
    view = finder.findRequiredView(source, R.id.item_promo_icon, "field 'itemPromoIcon'");
    target.itemPromoIcon = finder.castView(view, R.id.item_promo_icon, "field 'itemPromoIcon'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_category, "field 'itemCategory'");
    target.itemCategory = finder.castView(view, R.id.item_category, "field 'itemCategory'");
    view = finder.findRequiredView(source, R.id.item_arrow, "field 'itemArrow'");
    target.itemArrow = finder.castView(view, R.id.item_arrow, "field 'itemArrow'");
    view = finder.findRequiredView(source, R.id.item_terminal, "field 'itemTerminal'");
    target.itemTerminal = finder.castView(view, R.id.item_terminal, "field 'itemTerminal'");
    view = finder.findRequiredView(source, R.id.item_wing, "field 'itemWing'");
    target.itemWing = finder.castView(view, R.id.item_wing, "field 'itemWing'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EatAndDrinkResultAdapterExpandable.MyChild> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guard against a second unbind: target is set to null after the first call, so a repeat
      // call throws instead of touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the holder keeps no reference to the row's views after
     * unbinding.
     */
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

package com.cytalia.adr.presentation.ui.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * Fills the eight view fields of a result-card holder from its row view and returns an unbinder
 * that empties those same fields. Each field is filled the same way: a required lookup by id in
 * source, then a cast to the field's declared type. If a view is absent, the lookup fails and the
 * quoted field name goes into the error. The unbinder keeps the holder until its single allowed
 * unbind call.
 */
public class EatAndDrinkResultAdapter$Holder$$ViewBinder<T extends EatAndDrinkResultAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when no view with this id exists
    // in source. castView then gives the view the type that cardView is declared with.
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
   * Holds the holder so that every field bind filled can be cleared together later, without the
   * caller keeping a reference.
   */
  protected static class InnerUnbinder<T extends EatAndDrinkResultAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: the target is nulled right after clearing, so any later call throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the eight fields bind assigned, in the same order, so the holder drops every
     * view reference it received.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }
}

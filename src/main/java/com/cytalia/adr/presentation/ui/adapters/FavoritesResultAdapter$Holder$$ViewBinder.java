/*
 * Connects each view field of a FavoritesResultAdapter.Holder to its view in the row by resource
 * id, and returns an unbinder that later sets those same fields to null. bind looks up every
 * required view in source through the Finder, casts it to the field's declared type and assigns
 * it. The quoted field text is passed along so the Finder can name the field in its error if a
 * lookup or cast fails. The unbinder keeps the holder until its single allowed unbind call.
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

public class FavoritesResultAdapter$Holder$$ViewBinder<T extends FavoritesResultAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps a reference to target, so it can clear the fields
    // filled in below.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: a required lookup of the id in source, then a cast to the
    // field's type. The same description is passed to both so either failure names the field.
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout'");
    target.deleteLayout = finder.castView(view, R.id.delete_layout, "field 'deleteLayout'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.favoirites_card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.favoirites_card_view, "field 'cardView'");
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
   * This is kept separate and protected so a subclass binder can return its own InnerUnbinder
   * subclass, one that clears extra fields through the unbind(T) hook.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FavoritesResultAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is rejected: after the first call target is null, so a repeated call
      // throws instead of touching a holder that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and releases the holder.
      target = null;
    }

    /**
     * Clears exactly the eleven fields that bind assigns. If a field is added to bind, it must be
     * added here too.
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

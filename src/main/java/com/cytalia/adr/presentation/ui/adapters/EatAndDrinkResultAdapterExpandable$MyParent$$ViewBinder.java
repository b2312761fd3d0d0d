/*
 * Binds the ten views of one parent row of the expandable eat-and-drink results into the fields of
 * a MyParent holder, and returns an Unbinder that clears them again. The first six fields match
 * the child row's binder; the last four (ln_zone, txt_more_shop, txt_number_zone, txt_type_zone)
 * carry the zone and "more shops" parts that only parent rows have. Each view is found by id in
 * source through finder and then cast to the field's type. The returned InnerUnbinder must be
 * unbound only once, and it must clear the same fields that bind fills.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class EatAndDrinkResultAdapterExpandable$MyParent$$ViewBinder<T extends EatAndDrinkResultAdapterExpandable.MyParent> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Built first and returned last, so the caller gets an unbinder for exactly this target.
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
    // ln_zone is cast to the LinearLayout type of its field; the view with this id must really be
    // a LinearLayout, or the cast fails.
    view = finder.findRequiredView(source, R.id.ln_zone, "field 'ln_zone'");
    target.ln_zone = finder.castView(view, R.id.ln_zone, "field 'ln_zone'");
    view = finder.findRequiredView(source, R.id.txt_more_shop, "field 'txt_more_shop'");
    target.txt_more_shop = finder.castView(view, R.id.txt_more_shop, "field 'txt_more_shop'");
    view = finder.findRequiredView(source, R.id.txt_number_zone, "field 'txt_number_zone'");
    target.txt_number_zone = finder.castView(view, R.id.txt_number_zone, "field 'txt_number_zone'");
    view = finder.findRequiredView(source, R.id.txt_type_zone, "field 'txt_type_zone'");
    target.txt_type_zone = finder.castView(view, R.id.txt_type_zone, "field 'txt_type_zone'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EatAndDrinkResultAdapterExpandable.MyParent> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list the same ten fields that bind assigns; any field left out keeps its view
     * referenced after unbinding.
     */
    protected void unbind(T target) {
      target.cardView = null;
      target.itemIcon = null;
      target.itemPromoIcon = null;
      target.itemTitle = null;
      target.itemCategory = null;
      target.itemArrow = null;
      target.ln_zone = null;
      target.txt_more_shop = null;
      target.txt_number_zone = null;
      target.txt_type_zone = null;
    }
  }
}

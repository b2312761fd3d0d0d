/*
 * Wires the twelve view fields of a PromotionsResultAdapter.Holder to views found in a row by
 * resource id, and returns an Unbinder that later nulls the same fields. bind calls createUnbinder
 * first, so a subclass can supply its own InnerUnbinder. It then looks up each id on the source
 * through the Finder, casts the view to the field's type and assigns it. A second unbind() throws,
 * because the target reference is dropped after the first call.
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

public class PromotionsResultAdapter$Holder$$ViewBinder<T extends PromotionsResultAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the row, and
    // the quoted text names the field in that error; castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.item_icon, "field 'itemIcon'");
    target.itemIcon = finder.castView(view, R.id.item_icon, "field 'itemIcon'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_categ_description, "field 'itemCategDescription'");
    target.itemCategDescription = finder.castView(view, R.id.item_categ_description, "field 'itemCategDescription'");
    view = finder.findRequiredView(source, R.id.item_arrow, "field 'itemArrow'");
    target.itemArrow = finder.castView(view, R.id.item_arrow, "field 'itemArrow'");
    // The id txt_descAp goes into the field spelled txt_tdescAp; the message string uses the
    // field's name, not the id.
    view = finder.findRequiredView(source, R.id.txt_descAp, "field 'txt_tdescAp'");
    target.txt_tdescAp = finder.castView(view, R.id.txt_descAp, "field 'txt_tdescAp'");
    view = finder.findRequiredView(source, R.id.txt_shop_area, "field 'txt_shop_area'");
    target.txt_shop_area = finder.castView(view, R.id.txt_shop_area, "field 'txt_shop_area'");
    view = finder.findRequiredView(source, R.id.txt_label_area, "field 'txt_label_area'");
    target.txt_label_area = finder.castView(view, R.id.txt_label_area, "field 'txt_label_area'");
    view = finder.findRequiredView(source, R.id.ll_title_promo, "field 'll_title_promo'");
    target.ll_title_promo = finder.castView(view, R.id.ll_title_promo, "field 'll_title_promo'");
    view = finder.findRequiredView(source, R.id.ll_categ_promo, "field 'll_categ_promo'");
    target.ll_categ_promo = finder.castView(view, R.id.ll_categ_promo, "field 'll_categ_promo'");
    view = finder.findRequiredView(source, R.id.imgDiscount, "field 'imgDiscount'");
    target.imgDiscount = finder.castView(view, R.id.imgDiscount, "field 'imgDiscount'");
    view = finder.findRequiredView(source, R.id.txtDiscount, "field 'txtDiscount'");
    target.txtDiscount = finder.castView(view, R.id.txtDiscount, "field 'txtDiscount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target until unbinding. unbind(T) can be overridden to clear extra fields, while the
   * final unbind() guards against being called twice.
   */
  protected static class InnerUnbinder<T extends PromotionsResultAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes any later unbind() call hit the IllegalStateException above.
      target = null;
    }

    /**
     * Nulls the same fields bind assigned, in the same order, so the holder stops holding
     * references to the row's views.
     */
    protected void unbind(T target) {
      target.cardView = null;
      target.itemIcon = null;
      target.itemTitle = null;
      target.itemCategDescription = null;
      target.itemArrow = null;
      target.txt_tdescAp = null;
      target.txt_shop_area = null;
      target.txt_label_area = null;
      target.ll_title_promo = null;
      target.ll_categ_promo = null;
      target.imgDiscount = null;
      target.txtDiscount = null;
    }
  }
}

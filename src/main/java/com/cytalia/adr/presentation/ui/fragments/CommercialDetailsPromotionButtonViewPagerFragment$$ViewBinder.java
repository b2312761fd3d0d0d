/*
 * Binds the three view fields of CommercialDetailsPromotionButtonViewPagerFragment to views found
 * by id in a source. It returns a one-shot unbinder that sets them back to null. A missing id or a
 * view of the wrong type makes bind fail, and a second unbind throws IllegalStateException.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class CommercialDetailsPromotionButtonViewPagerFragment$$ViewBinder<T extends CommercialDetailsPromotionButtonViewPagerFragment> implements ViewBinder<T> {
  
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.promoTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.promo_title, "field 'promoTitle'"), R.id.promo_title, "field 'promoTitle'");
    target.promoDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.promo_description, "field 'promoDescription'"), R.id.promo_description, "field 'promoDescription'");
    target.promo_container_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.promo_container_layout, "field 'promo_container_layout'"), R.id.promo_container_layout, "field 'promo_container_layout'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommercialDetailsPromotionButtonViewPagerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same fields that bind assigns.
     */
    protected void unbind(T target) {
      target.promoTitle = null;
      target.promoDescription = null;
      target.promo_container_layout = null;
    }
  }
}

/*
 * Binds the promotion fragment's title, description and container views by resource id and later
 * clears them. bind finds each view in source, casts it, stores it on the target and returns an
 * InnerUnbinder that holds the target. Calling unbind on that object nulls the three fields, and
 * calling it a second time throws.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class CommercialDetailsPromotionViewPagerFragment$$ViewBinder<T extends CommercialDetailsPromotionViewPagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from source, and castView fails when the view
    // is not a TextView; the quoted field name is used in those failure messages.
    target.promoTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.promo_title, "field 'promoTitle'"), R.id.promo_title, "field 'promoTitle'");
    target.promoDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.promo_description, "field 'promoDescription'"), R.id.promo_description, "field 'promoDescription'");
    target.promo_container_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.promo_container_layout, "field 'promo_container_layout'"), R.id.promo_container_layout, "field 'promo_container_layout'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommercialDetailsPromotionViewPagerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeat call is reported here with
      // IllegalStateException.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Drops the view references so the fragment stops holding a destroyed view hierarchy.
     */
    protected void unbind(T target) {
      target.promoTitle = null;
      target.promoDescription = null;
      target.promo_container_layout = null;
    }
  }
}

/*
 * Binds the banner image, title and page counter of a PathPromotionsSliderPagerItemFragment to the
 * views with ids immagine_banner, titolo_banner and numerazione_banner. It returns an
 * InnerUnbinder that nulls those three fields again. The fragment stores the returned Unbinder and
 * calls unbind in its onDestroy.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class PathPromotionsSliderPagerItemFragment$$ViewBinder<T extends PathPromotionsSliderPagerItemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // findRequiredView fails on any id missing from source, so binding stops at the first missing
    // view with an error.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.image_slider_item = finder.castView(finder.findRequiredView(source, R.id.immagine_banner, "field 'image_slider_item'"), R.id.immagine_banner, "field 'image_slider_item'");
    target.promoName = finder.castView(finder.findRequiredView(source, R.id.titolo_banner, "field 'promoName'"), R.id.titolo_banner, "field 'promoName'");
    target.promoNumber = finder.castView(finder.findRequiredView(source, R.id.numerazione_banner, "field 'promoNumber'"), R.id.numerazione_banner, "field 'promoNumber'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PathPromotionsSliderPagerItemFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against clearing twice; the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.image_slider_item = null;
      target.promoName = null;
      target.promoNumber = null;
    }
  }
}

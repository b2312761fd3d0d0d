/*
 * Binds three views of a RecommendationSliderPagerItemFragment to its fields and later clears
 * them. bind looks each view up by its resource id in the given source through the Finder, casts
 * it to ImageView or TextView and stores it on the target. It then returns an InnerUnbinder that
 * holds the target until unbind nulls the same three fields.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class RecommendationSliderPagerItemFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.RecommendationSliderPagerItemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field name is passed only for the error message; if the layout lacks the id,
    // findRequiredView throws instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.immagine_banner, "field 'immagine_banner'");
    target.immagine_banner = (ImageView) finder.castView(view, R.id.immagine_banner, "field 'immagine_banner'");
    view = finder.findRequiredView(source, R.id.numerazione_banner, "field 'numerazioneBanner'");
    target.numerazioneBanner = (TextView) finder.castView(view, R.id.numerazione_banner, "field 'numerazioneBanner'");
    view = finder.findRequiredView(source, R.id.titolo_banner, "field 'titoloBanner'");
    target.titoloBanner = (TextView) finder.castView(view, R.id.titolo_banner, "field 'titoloBanner'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.RecommendationSliderPagerItemFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first pass, a second unbind call on the same
      // unbinder throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.immagine_banner = null;
      target.numerazioneBanner = null;
      target.titoloBanner = null;
    }
  }
}

/*
 * Binds MainScreenViewPagerFragment's image_slider_item field to the view with id immagine_banner
 * and returns an unbinder that clears it. bind finds the required view in the source, casts it to
 * ImageView and returns an InnerUnbinder that holds the target until unbind runs.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class MainScreenViewPagerFragment$$ViewBinder<T extends MainScreenViewPagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.immagine_banner, "field 'image_slider_item'");
    target.image_slider_item = (ImageView) finder.castView(view, R.id.immagine_banner, "field 'image_slider_item'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainScreenViewPagerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind works; it nulls target, so a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.image_slider_item = null;
    }
  }
}

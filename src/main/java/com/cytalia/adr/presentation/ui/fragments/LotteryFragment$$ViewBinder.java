/*
 * Binds LotteryFragment's lotteryWebView field to the view with id lottery_web_view and returns an
 * unbinder that later clears it. bind looks the view up in the source, casts it into the field and
 * hands back an InnerUnbinder holding the target, whose unbind nulls the field once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class LotteryFragment$$ViewBinder<T extends LotteryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the library's error message if the view cannot be
    // found.
    view = finder.findRequiredView(source, R.id.lottery_web_view, "field 'lotteryWebView'");
    target.lotteryWebView = (WebView) finder.castView(view, R.id.lottery_web_view, "field 'lotteryWebView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LotteryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind does anything; it nulls target, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lotteryWebView = null;
    }
  }
}

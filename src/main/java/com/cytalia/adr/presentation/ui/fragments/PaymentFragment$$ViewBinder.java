/*
 * Binds the four views of the payment fragment's layout to its fields and clears them again. bind
 * looks up each view by resource id in the source, casts it to the field's type and assigns it,
 * then returns an unbinder tied to the same target. Calling unbind on that unbinder nulls the four
 * fields, and it may be called only once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class PaymentFragment$$ViewBinder<T extends PaymentFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, so all four views must exist in
   * the layout; each quoted string only names the field in that error message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.payment_web_view, "field 'payment_web_view'");
    target.payment_web_view = finder.<WebView>castView(view, R.id.payment_web_view, "field 'payment_web_view'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.<ProgressBar>castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.layout_server_error, "field 'lvServerError'");
    target.lvServerError = finder.<LinearLayout>castView(view, R.id.layout_server_error, "field 'lvServerError'");
    view = finder.findRequiredView(source, R.id.retry_btn, "field 'btnRetry'");
    target.btnRetry = finder.<Button>castView(view, R.id.retry_btn, "field 'btnRetry'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaymentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after the first call makes a second unbind throw instead of repeating the
      // work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.payment_web_view = null;
      target.progressBar = null;
      target.lvServerError = null;
      target.btnRetry = null;
    }
  }
}

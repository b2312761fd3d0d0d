/*
 * Finds the four views the parking payment fragment uses in a layout source, casts each to its
 * field type and stores it on the fragment, then returns an unbinder that sets those same fields
 * back to null. A field set here must also be cleared in unbind, or the fragment keeps that view
 * after unbinding.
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

public class ParkingPaymentFragment$$ViewBinder<T extends ParkingPaymentFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup and holds the target; createUnbinder is protected so
    // a subclass can supply its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.payment_web_view, "field 'payment_web_view'");
    target.payment_web_view = finder.castView(view, R.id.payment_web_view, "field 'payment_web_view'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.search_server_error, "field 'lvServerError'");
    target.lvServerError = finder.castView(view, R.id.search_server_error, "field 'lvServerError'");
    view = finder.findRequiredView(source, R.id.btn_search_retry, "field 'btnRetry'");
    target.btnRetry = finder.castView(view, R.id.btn_search_retry, "field 'btnRetry'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ParkingPaymentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check makes a second call throw, and target is nulled after clearing so the
     * unbinder stops referencing the fragment.
     */
    @Override public final void unbind() {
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

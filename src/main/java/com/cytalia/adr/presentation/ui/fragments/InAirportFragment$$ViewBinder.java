/*
 * Connects the five views of the in-airport layout to InAirportFragment's fields and later clears
 * them. bind looks each view up by id in the source, casts it to the field's type and stores it on
 * the target. It then returns an InnerUnbinder holding that target, and calling unbind on it nulls
 * the same five fields.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class InAirportFragment$$ViewBinder<T extends InAirportFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the inflated layout; the quoted field text
    // only names the field in that error message.
    view = finder.findRequiredView(source, R.id.in_airport_items_list, "field 'in_airport_list'");
    // castView checks the type, so changing the layout widget away from a ListView fails here at
    // bind time rather than later.
    target.in_airport_list = (ListView) finder.castView(view, R.id.in_airport_items_list, "field 'in_airport_list'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.in_airport_server_error, "field 'lvServerError'");
    target.lvServerError = (LinearLayout) finder.castView(view, R.id.in_airport_server_error, "field 'lvServerError'");
    view = finder.findRequiredView(source, R.id.in_airport_error, "field 'txtNoDataError'");
    target.txtNoDataError = (TextView) finder.castView(view, R.id.in_airport_error, "field 'txtNoDataError'");
    view = finder.findRequiredView(source, R.id.in_airport_retry_button, "field 'btnRetry'");
    target.btnRetry = (Button) finder.castView(view, R.id.in_airport_retry_button, "field 'btnRetry'");
    return viewBinding;
  }

  /**
   * An overridable factory, so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InAirportFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws, so unbind must be called exactly
      // once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and stops the unbinder from holding
      // the fragment.
      target = null;
    }

    protected void unbind(T target) {
      target.in_airport_list = null;
      target.progressBar = null;
      target.lvServerError = null;
      target.txtNoDataError = null;
      target.btnRetry = null;
    }
  }
}

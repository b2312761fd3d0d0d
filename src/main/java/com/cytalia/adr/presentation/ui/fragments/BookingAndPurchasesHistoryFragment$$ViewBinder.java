/*
 * Connects a BookingAndPurchasesHistoryFragment to its layout by finding the progress bar and the
 * history RecyclerView in the given source and assigning them to the fragment's fields. The
 * returned unbinder nulls both fields when the bindings are released.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class BookingAndPurchasesHistoryFragment$$ViewBinder<T extends BookingAndPurchasesHistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both lookups are required, so a layout that lacks either id fails at bind time rather than
    // at first use.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.rvBookingAndPurchasesHistoryTable, "field 'rvBookingHistory'");
    target.rvBookingHistory = finder.castView(view, R.id.rvBookingAndPurchasesHistoryTable, "field 'rvBookingHistory'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BookingAndPurchasesHistoryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as a used flag: it is cleared after the first unbind, which
      // makes any later call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Both views are nulled so the fragment keeps no reference to them after unbinding.
     */
    protected void unbind(T target) {
      target.progressBar = null;
      target.rvBookingHistory = null;
    }
  }
}

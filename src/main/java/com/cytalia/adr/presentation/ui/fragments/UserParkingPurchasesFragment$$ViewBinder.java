/*
 * Binds UserParkingPurchasesFragment's progress bar and purchases list from a layout source and
 * clears them on unbind. bind creates the unbinder, then finds, casts and assigns each required
 * view. The returned unbinder nulls both fields once and throws if used again.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class UserParkingPurchasesFragment$$ViewBinder<T extends UserParkingPurchasesFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.rvUserParkingHistory = finder.castView(finder.findRequiredView(source, R.id.rvUserParkingPurchasesTable, "field 'rvUserParkingHistory'"), R.id.rvUserParkingPurchasesTable, "field 'rvUserParkingHistory'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserParkingPurchasesFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call clears the fields and drops target; any later call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same fields that bind assigns; a newly bound view needs a line here too.
     */
    protected void unbind(T target) {
      target.progressBar = null;
      target.rvUserParkingHistory = null;
    }
  }
}

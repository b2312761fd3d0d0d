/*
 * Fills the fragment's two view fields from the inflated layout and returns an Unbinder that
 * clears them again. bind looks up each id as a required view and casts it to the field's type,
 * passing the field name so that a failed lookup names the field. createUnbinder is the hook that
 * builds the returned object. The unbinder works once: it nulls its target, so a second unbind
 * throws.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class UserParkingReservationsFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.UserParkingReservationsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rvParkingReservations = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvBookingAndPurchasesCarParkingTable, "field 'rvParkingReservations'"), R.id.rvBookingAndPurchasesCarParkingTable, "field 'rvParkingReservations'");
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.UserParkingReservationsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails loudly instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvParkingReservations = null;
      target.progressBar = null;
    }
  }
}

/*
 * Binds a UserParkingPurchasesAdapter.Holder to its row view. bind looks up six required views by
 * id, casts them to FrameLayout or TextView and stores them in the holder's fields. It returns an
 * InnerUnbinder that can clear those fields exactly once.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class UserParkingPurchasesAdapter$Holder$$ViewBinder<T extends UserParkingPurchasesAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Layout ids and field names differ here: flReservatioinDetails feeds
    // flParkingPurchasesDetails, and the tvParkingReservations ids feed the tvParkingPurchases
    // fields. The quoted field name is what appears in the exception when findRequiredView finds
    // no such id or castView finds the wrong type.
    view = finder.findRequiredView(source, R.id.flReservatioinDetails, "field 'flParkingPurchasesDetails'");
    target.flParkingPurchasesDetails = (FrameLayout) finder.castView(view, R.id.flReservatioinDetails, "field 'flParkingPurchasesDetails'");
    view = finder.findRequiredView(source, R.id.tvParkingReservationsTitle, "field 'tvParkingPurchasesTitle'");
    target.tvParkingPurchasesTitle = (TextView) finder.castView(view, R.id.tvParkingReservationsTitle, "field 'tvParkingPurchasesTitle'");
    view = finder.findRequiredView(source, R.id.tvParkingReservationsDate, "field 'tvParkingPurchasesDate'");
    target.tvParkingPurchasesDate = (TextView) finder.castView(view, R.id.tvParkingReservationsDate, "field 'tvParkingPurchasesDate'");
    view = finder.findRequiredView(source, R.id.tvParkingReservationsTime, "field 'tvParkingPurchasesTime'");
    target.tvParkingPurchasesTime = (TextView) finder.castView(view, R.id.tvParkingReservationsTime, "field 'tvParkingPurchasesTime'");
    view = finder.findRequiredView(source, R.id.tvParkingReservationsPaymentAmount, "field 'tvParkingPurchasesAmount'");
    target.tvParkingPurchasesAmount = (TextView) finder.castView(view, R.id.tvParkingReservationsPaymentAmount, "field 'tvParkingPurchasesAmount'");
    view = finder.findRequiredView(source, R.id.tvParkingReservationsState, "field 'tvParkingPurchasesState'");
    target.tvParkingPurchasesState = (TextView) finder.castView(view, R.id.tvParkingReservationsState, "field 'tvParkingPurchasesState'");
    return unbinder;
  }

  /**
   * This method is protected so a subclass binder can return an InnerUnbinder subclass whose
   * unbind(T) also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserParkingPurchasesAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled after the first call, so a repeat
      // call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.flParkingPurchasesDetails = null;
      target.tvParkingPurchasesTitle = null;
      target.tvParkingPurchasesDate = null;
      target.tvParkingPurchasesTime = null;
      target.tvParkingPurchasesAmount = null;
      target.tvParkingPurchasesState = null;
    }
  }
}

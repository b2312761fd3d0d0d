/*
 * Binds a UserPaymentHistoryAdapter.Holder to its row view. bind finds four required TextViews by
 * id and stores them in the holder, then resolves two theme-aware colors into altColor and
 * mainColor. It returns an InnerUnbinder that clears the view fields once.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class UserPaymentHistoryAdapter$Holder$$ViewBinder<T extends UserPaymentHistoryAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Several field names differ from their ids: tvBookingTitle feeds tvParkingReservationsTitle,
    // and tvBookingPaymentAmount and tvBookingState feed tvParkingReservations fields. A missing
    // id or a non-TextView view throws an exception whose message includes the quoted field name.
    view = finder.findRequiredView(source, R.id.tvBookingTitle, "field 'tvParkingReservationsTitle'");
    target.tvParkingReservationsTitle = (TextView) finder.castView(view, R.id.tvBookingTitle, "field 'tvParkingReservationsTitle'");
    view = finder.findRequiredView(source, R.id.tvBookingNumberOfPassengers, "field 'tvBookingNumberOfPassengers'");
    target.tvBookingNumberOfPassengers = (TextView) finder.castView(view, R.id.tvBookingNumberOfPassengers, "field 'tvBookingNumberOfPassengers'");
    view = finder.findRequiredView(source, R.id.tvBookingPaymentAmount, "field 'tvParkingReservationsPaymentAmount'");
    target.tvParkingReservationsPaymentAmount = (TextView) finder.castView(view, R.id.tvBookingPaymentAmount, "field 'tvParkingReservationsPaymentAmount'");
    view = finder.findRequiredView(source, R.id.tvBookingState, "field 'tvParkingReservationsState'");
    target.tvParkingReservationsState = (TextView) finder.castView(view, R.id.tvBookingState, "field 'tvParkingReservationsState'");
    // grey_300 goes to altColor and grey_200 to mainColor. Each is resolved through the source
    // context's resources and theme into an ARGB int.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.altColor = Utils.getColor(res, theme, R.color.grey_300);
    target.mainColor = Utils.getColor(res, theme, R.color.grey_200);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserPaymentHistoryAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws on a second call, because target is nulled after the first.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the four view references are nulled; the two color ints stay set.
     */
    protected void unbind(T target) {
      target.tvParkingReservationsTitle = null;
      target.tvBookingNumberOfPassengers = null;
      target.tvParkingReservationsPaymentAmount = null;
      target.tvParkingReservationsState = null;
    }
  }
}

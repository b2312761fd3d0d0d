/*
 * Binds eight views of the reservation details layout, found through the Finder in source, to
 * fields of a CarParkingReservationDetailsFragment, and returns an unbinder that later clears
 * them. bind looks up each view by id and casts it to the field's type. The description string
 * names the field in the error raised when the view is absent or of the wrong type. The
 * InnerUnbinder keeps the target until unbind nulls all eight fields, and then it drops the
 * target.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class CarParkingReservationDetailsFragment$$ViewBinder<T extends CarParkingReservationDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if all eight lookups
    // succeed; a failing lookup throws out of bind.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.tvParkingReservationsTitle, "field 'tvParkingReservationsTitle'");
    target.tvParkingReservationsTitle = finder.castView(view, R.id.tvParkingReservationsTitle, "field 'tvParkingReservationsTitle'");
    view = finder.findRequiredView(source, R.id.tvParkingReservationsDate, "field 'tvParkingReservationsDate'");
    target.tvParkingReservationsDate = finder.castView(view, R.id.tvParkingReservationsDate, "field 'tvParkingReservationsDate'");
    view = finder.findRequiredView(source, R.id.tvParkingReservationsTime, "field 'tvParkingReservationsTime'");
    target.tvParkingReservationsTime = finder.castView(view, R.id.tvParkingReservationsTime, "field 'tvParkingReservationsTime'");
    view = finder.findRequiredView(source, R.id.tvParkingReservationsPaymentAmount, "field 'tvParkingReservationsPaymentAmount'");
    target.tvParkingReservationsPaymentAmount = finder.castView(view, R.id.tvParkingReservationsPaymentAmount, "field 'tvParkingReservationsPaymentAmount'");
    view = finder.findRequiredView(source, R.id.tvParkingReservationsState, "field 'tvParkingReservationsState'");
    target.tvParkingReservationsState = finder.castView(view, R.id.tvParkingReservationsState, "field 'tvParkingReservationsState'");
    // The id and the field name differ here, so the message names the field ivQRCode, not the id.
    view = finder.findRequiredView(source, R.id.ivCarParkingReservationQR, "field 'ivQRCode'");
    target.ivQRCode = finder.castView(view, R.id.ivCarParkingReservationQR, "field 'ivQRCode'");
    view = finder.findRequiredView(source, R.id.tvParkingReservationsPaymentTitle, "field 'tvParkingReservationsPaymentTitle'");
    target.tvParkingReservationsPaymentTitle = finder.castView(view, R.id.tvParkingReservationsPaymentTitle, "field 'tvParkingReservationsPaymentTitle'");
    // The field tvFullDescription is filled from the id tvCarParkingReservationFullDescription.
    view = finder.findRequiredView(source, R.id.tvCarParkingReservationFullDescription, "field 'tvFullDescription'");
    target.tvFullDescription = finder.castView(view, R.id.tvCarParkingReservationFullDescription, "field 'tvFullDescription'");

    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CarParkingReservationDetailsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after clearing, so a second unbind call fails here instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * A subclass override can clear extra fields, and it should still clear these eight, which are
     * only valid while the view exists.
     */
    protected void unbind(T target) {
      target.tvParkingReservationsTitle = null;
      target.tvParkingReservationsDate = null;
      target.tvParkingReservationsTime = null;
      target.tvParkingReservationsPaymentAmount = null;
      target.tvParkingReservationsState = null;
      target.ivQRCode = null;
      target.tvParkingReservationsPaymentTitle = null;
      target.tvFullDescription = null;
    }
  }
}

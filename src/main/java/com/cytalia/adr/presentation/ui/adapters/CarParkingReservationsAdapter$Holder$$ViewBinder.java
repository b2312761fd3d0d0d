/*
 * Binds the reservation row holder's view fields to views looked up by resource id in the source,
 * and clears them again on unbind. bind creates an InnerUnbinder for the target first, then for
 * each of the ten fields finds the required view and casts it to the field's type. The unbinder it
 * returns is what later sets every one of those fields back to null. It works once: a second
 * unbind call throws.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.cytalia.adr.R;

public class CarParkingReservationsAdapter$Holder$$ViewBinder<T extends CarParkingReservationsAdapter.Holder> implements ViewBinder<T> {
  /**
   * Each field uses a findRequiredView then castView pair, and the description string is passed so
   * that a missing id or a wrong view type reports which field failed. A failure stops binding
   * partway, so the later fields stay unset.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.flReservatioinDetails, "field 'flReservationDetails'");
    target.flReservationDetails = finder.castView(view, R.id.flReservatioinDetails, "field 'flReservationDetails'");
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
    view = finder.findRequiredView(source, R.id.tvParkingReservationsModify, "field 'tvParkingReservationsModify'");
    target.tvParkingReservationsModify = finder.castView(view, R.id.tvParkingReservationsModify, "field 'tvParkingReservationsModify'");
    view = finder.findRequiredView(source, R.id.tvParkingReservationsDelete, "field 'tvParkingReservationsDelete'");
    target.tvParkingReservationsDelete = finder.castView(view, R.id.tvParkingReservationsDelete, "field 'tvParkingReservationsDelete'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    return unbinder;
  }

  /**
   * A subclass can override this to make bind return a different InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound holder until unbind; setting target to null afterwards is what marks the
   * unbinder as used.
   */
  protected static class InnerUnbinder<T extends CarParkingReservationsAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-shot guard can't be bypassed. It clears the fields through unbind(T) and
     * then drops its own reference, so a second call finds null and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets back to null each view field that bind assigned, so the holder no longer references the
     * row's views; a field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.swipeLayout = null;
      target.flReservationDetails = null;
      target.tvParkingReservationsTitle = null;
      target.tvParkingReservationsDate = null;
      target.tvParkingReservationsTime = null;
      target.tvParkingReservationsPaymentAmount = null;
      target.tvParkingReservationsState = null;
      target.tvParkingReservationsModify = null;
      target.tvParkingReservationsDelete = null;
      target.cardView = null;
    }
  }
}

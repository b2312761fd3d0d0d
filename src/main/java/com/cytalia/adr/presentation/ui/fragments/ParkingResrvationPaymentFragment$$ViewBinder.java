/*
 * Binds the payment fragment's widget fields to views in an inflated layout and later clears them.
 * bind looks up each view by id in the source, casts it to the field's type and stores it on the
 * target. It then returns an InnerUnbinder that holds the same target. A single call to that
 * unbinder's unbind sets every bound field back to null. The binder and unbinder share only the
 * target fields, so unbind must come after bind and may run once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * ButterKnife's ViewBinder for ParkingResrvationPaymentFragment; T lets a subclass of the fragment
 * be bound through the same code.
 */
public class ParkingResrvationPaymentFragment$$ViewBinder<T extends ParkingResrvationPaymentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if all 19 lookups
    // succeed; fields assigned before a failing lookup keep their views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description ("field 'tvTitle'") when the id is absent
    // from the source; castView then casts to the declared field type and uses the same id and
    // description in its error if the view has another type.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.parking_list_title, "field 'tvTitle'"), R.id.parking_list_title, "field 'tvTitle'");
    target.tvStart = finder.castView(finder.findRequiredView(source, R.id.parking_list_start, "field 'tvStart'"), R.id.parking_list_start, "field 'tvStart'");
    target.tvStartHour = finder.castView(finder.findRequiredView(source, R.id.parking_list_start_hour, "field 'tvStartHour'"), R.id.parking_list_start_hour, "field 'tvStartHour'");
    target.tvEnd = finder.castView(finder.findRequiredView(source, R.id.parking_list_end, "field 'tvEnd'"), R.id.parking_list_end, "field 'tvEnd'");
    target.tvEndHour = finder.castView(finder.findRequiredView(source, R.id.parking_list_end_hour, "field 'tvEndHour'"), R.id.parking_list_end_hour, "field 'tvEndHour'");
    target.onlinePrice = finder.castView(finder.findRequiredView(source, R.id.online_price, "field 'onlinePrice'"), R.id.online_price, "field 'onlinePrice'");
    target.parkingPrice = finder.castView(finder.findRequiredView(source, R.id.parking_price, "field 'parkingPrice'"), R.id.parking_price, "field 'parkingPrice'");
    target.rbPayInParking = finder.castView(finder.findRequiredView(source, R.id.rbPayInParking, "field 'rbPayInParking'"), R.id.rbPayInParking, "field 'rbPayInParking'");
    target.rbPayOnline = finder.castView(finder.findRequiredView(source, R.id.rbPayOnline, "field 'rbPayOnline'"), R.id.rbPayOnline, "field 'rbPayOnline'");
    target.btnDoReservation = finder.castView(finder.findRequiredView(source, R.id.btnDoReservation, "field 'btnDoReservation'"), R.id.btnDoReservation, "field 'btnDoReservation'");
    target.parkingDesc = finder.castView(finder.findRequiredView(source, R.id.parking_desc, "field 'parkingDesc'"), R.id.parking_desc, "field 'parkingDesc'");
    target.onlineDiscount = finder.castView(finder.findRequiredView(source, R.id.online_discount, "field 'onlineDiscount'"), R.id.online_discount, "field 'onlineDiscount'");
    target.parkingDiscount = finder.castView(finder.findRequiredView(source, R.id.parking_discount, "field 'parkingDiscount'"), R.id.parking_discount, "field 'parkingDiscount'");
    target.parkingBasPrice = finder.castView(finder.findRequiredView(source, R.id.parking_base_price, "field 'parkingBasPrice'"), R.id.parking_base_price, "field 'parkingBasPrice'");
    target.parkingBasPrice2 = finder.castView(finder.findRequiredView(source, R.id.parking_base_price_2, "field 'parkingBasPrice2'"), R.id.parking_base_price_2, "field 'parkingBasPrice2'");
    target.errorText = finder.castView(finder.findRequiredView(source, R.id.error_inparking_text, "field 'errorText'"), R.id.error_inparking_text, "field 'errorText'");
    target.txtSaving = finder.castView(finder.findRequiredView(source, R.id.txtSaving, "field 'txtSaving'"), R.id.txtSaving, "field 'txtSaving'");
    target.txtSaving2 = finder.castView(finder.findRequiredView(source, R.id.txtSaving2, "field 'txtSaving2'"), R.id.txtSaving2, "field 'txtSaving2'");
    // The last lookup casts to RelativeLayout; all the others cast to TextView, RadioButton or
    // Button, matching the fragment's field types.
    target.rl_payInParking = finder.castView(finder.findRequiredView(source, R.id.rl_payInParking, "field 'rl_payInParking'"), R.id.rl_payInParking, "field 'rl_payInParking'");
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can return its own unbinder that also clears the
   * subclass's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind and clears exactly the fields that bind filled.
   */
  protected static class InnerUnbinder<T extends ParkingResrvationPaymentFragment> implements Unbinder {
    /**
     * Non-null means the bindings are still live; null means they have already been cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance ends here instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared through the overridable hook first, and only then is the target
      // reference dropped, so the hook always receives a non-null target.
      unbind(target);
      target = null;
    }

    /**
     * Sets each of the 19 fields that bind assigned to null, so the fragment no longer refers to
     * views from the layout.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvStart = null;
      target.tvStartHour = null;
      target.tvEnd = null;
      target.tvEndHour = null;
      target.onlinePrice = null;
      target.parkingPrice = null;
      target.rbPayInParking = null;
      target.rbPayOnline = null;
      target.btnDoReservation = null;
      target.parkingDesc = null;
      target.onlineDiscount = null;
      target.parkingDiscount = null;
      target.parkingBasPrice = null;
      target.parkingBasPrice2 = null;
      target.errorText = null;
      target.txtSaving = null;
      target.txtSaving2 = null;
      target.rl_payInParking = null;
    }
  }
}

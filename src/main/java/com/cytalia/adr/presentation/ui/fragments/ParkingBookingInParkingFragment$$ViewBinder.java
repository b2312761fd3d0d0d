/*
 * Binds the in-parking booking fragment's view fields to views in an inflated layout, and clears
 * them again. bind looks up each required id through the Finder, casts the view to the field's
 * widget type and stores it on the target. It then returns an unbinder that holds the same target.
 * Calling unbind on that unbinder nulls every bound field and drops the target. A second call
 * throws IllegalStateException.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * The type bound lets the binder write the fragment's package-private view fields directly, so
 * every field named below must stay non-private in the fragment.
 */
public class ParkingBookingInParkingFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.ParkingBookingInParkingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before the lookups and holds the same target. If a required view is
    // missing, ButterKnife throws partway through, and fields assigned on earlier lines stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Both calls get the same description string, which ButterKnife puts in its error message when
    // the id is absent from the layout or the view is not of the cast type.
    target.tvRow1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtInParkingTitleRow1, "field 'tvRow1'"), R.id.txtInParkingTitleRow1, "field 'tvRow1'");
    target.edFirstname = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.parking_booking_inparking_name, "field 'edFirstname'"), R.id.parking_booking_inparking_name, "field 'edFirstname'");
    target.edLastName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.parking_booking_inparking_last_name, "field 'edLastName'"), R.id.parking_booking_inparking_last_name, "field 'edLastName'");
    target.edEmail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.parking_booking_inparking_email, "field 'edEmail'"), R.id.parking_booking_inparking_email, "field 'edEmail'");
    target.btnUpdateFirstname = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnUpdateInParkingFirstName, "field 'btnUpdateFirstname'"), R.id.btnUpdateInParkingFirstName, "field 'btnUpdateFirstname'");
    target.btnUpdateLastname = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnUpdateInParkingLastName, "field 'btnUpdateLastname'"), R.id.btnUpdateInParkingLastName, "field 'btnUpdateLastname'");
    target.btnUpdateEmail = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnUpdateInParkingEmail, "field 'btnUpdateEmail'"), R.id.btnUpdateInParkingEmail, "field 'btnUpdateEmail'");
    target.errorText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.error_inparking_text, "field 'errorText'"), R.id.error_inparking_text, "field 'errorText'");
    target.btnReserveInParking = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnReserveInParking, "field 'btnReserveInParking'"), R.id.btnReserveInParking, "field 'btnReserveInParking'");
    target.txtErrorName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.error_inparking_name_text, "field 'txtErrorName'"), R.id.error_inparking_name_text, "field 'txtErrorName'");
    target.txtErrorLastName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.error_inparking_lastname_text, "field 'txtErrorLastName'"), R.id.error_inparking_lastname_text, "field 'txtErrorLastName'");
    target.txtErrorEmail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.error_inparking_email_text, "field 'txtErrorEmail'"), R.id.error_inparking_email_text, "field 'txtErrorEmail'");
    target.pbInParking = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pbInParking, "field 'pbInParking'"), R.id.pbInParking, "field 'pbInParking'");
    target.txtErrorTarga = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.error_inparking_targa_text, "field 'txtErrorTarga'"), R.id.error_inparking_targa_text, "field 'txtErrorTarga'");
    target.txtErrorPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.error_inparking_telefono_text, "field 'txtErrorPhone'"), R.id.error_inparking_telefono_text, "field 'txtErrorPhone'");
    target.btnUpdateTarga = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnUpdateInParkingTarga, "field 'btnUpdateTarga'"), R.id.btnUpdateInParkingTarga, "field 'btnUpdateTarga'");
    target.edTarga = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.parking_booking_inparking_targa, "field 'edTarga'"), R.id.parking_booking_inparking_targa, "field 'edTarga'");
    target.edTelefono = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.parking_booking_inparking_telefono, "field 'edTelefono'"), R.id.parking_booking_inparking_telefono, "field 'edTelefono'");
    target.btnUpdateTelefono = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnUpdateInParkingTelefono, "field 'btnUpdateTelefono'"), R.id.btnUpdateInParkingTelefono, "field 'btnUpdateTelefono'");
    // The fragment keeps this unbinder so it can later release all 19 fields assigned above in one
    // call.
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass of this binder can return its own InnerUnbinder
   * subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until the first unbind, which is how it detects a repeated call.
   */
  protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.ParkingBookingInParkingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is non-null only before the first unbind, so a second call fails here instead
      // of nulling fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared while the reference is still held, and only then is the reference
      // dropped, so an override of unbind(T) still receives a live target.
      unbind(target);
      target = null;
    }

    /**
     * This list has to match the one in bind field for field. A field that is assigned but not
     * cleared here would keep its view alive after unbind.
     */
    protected void unbind(T target) {
      target.tvRow1 = null;
      target.edFirstname = null;
      target.edLastName = null;
      target.edEmail = null;
      target.btnUpdateFirstname = null;
      target.btnUpdateLastname = null;
      target.btnUpdateEmail = null;
      target.errorText = null;
      target.btnReserveInParking = null;
      target.txtErrorName = null;
      target.txtErrorLastName = null;
      target.txtErrorEmail = null;
      target.pbInParking = null;
      target.txtErrorTarga = null;
      target.txtErrorPhone = null;
      target.btnUpdateTarga = null;
      target.edTarga = null;
      target.edTelefono = null;
      target.btnUpdateTelefono = null;
    }
  }
}

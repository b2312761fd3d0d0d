/*
 * Connects a ParkingBookingTelepassFragment to the views of an inflated layout, and later
 * disconnects it. bind looks up each required view by its resource ID, casts it to the field's
 * declared type and stores it in the fragment. It then returns an InnerUnbinder that holds the
 * fragment. Calling unbind on that object sets the same fields back to null and drops its
 * reference. So bind and unbind run as a pair, and each field assigned in bind has a matching
 * reset in unbind.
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
 * Generic over T so a subclass of the fragment can be bound by the same code. The fragment's
 * fields are written directly, so they must be visible from this package.
 */
public class ParkingBookingTelepassFragment$$ViewBinder<T extends ParkingBookingTelepassFragment> implements ViewBinder<T> {
  /**
   * Each pair of calls below finds a view under source and then casts it. The string names the
   * field, so a missing or wrongly typed view is reported against it. A layout that lacks any of
   * these IDs stops bind before it returns. The unbinder is created first but is returned only
   * after all 22 fields are set.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This one variable is reused for every lookup. It only carries the found view into the
    // castView call that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.parking_booking_telepass_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.parking_booking_telepass_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.parking_booking_telepass_last_name, "field 'editLastName'");
    target.editLastName = finder.castView(view, R.id.parking_booking_telepass_last_name, "field 'editLastName'");
    view = finder.findRequiredView(source, R.id.parking_booking_confirmation_button, "field 'btnConfirmation'");
    target.btnConfirmation = finder.castView(view, R.id.parking_booking_confirmation_button, "field 'btnConfirmation'");
    view = finder.findRequiredView(source, R.id.parking_booking_telepass_email, "field 'editEmail'");
    target.editEmail = finder.castView(view, R.id.parking_booking_telepass_email, "field 'editEmail'");
    view = finder.findRequiredView(source, R.id.parking_booking_telepass_telepass_code, "field 'editTelepassCode'");
    target.editTelepassCode = finder.castView(view, R.id.parking_booking_telepass_telepass_code, "field 'editTelepassCode'");
    view = finder.findRequiredView(source, R.id.parking_booking_telepass_telepass_premium, "field 'editPremium'");
    target.editPremium = finder.castView(view, R.id.parking_booking_telepass_telepass_premium, "field 'editPremium'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorTxt'");
    target.errorTxt = finder.castView(view, R.id.error_text, "field 'errorTxt'");
    view = finder.findRequiredView(source, R.id.error_name_text, "field 'errorNameTxt'");
    target.errorNameTxt = finder.castView(view, R.id.error_name_text, "field 'errorNameTxt'");
    view = finder.findRequiredView(source, R.id.error_surname_text, "field 'errorSurnameTxt'");
    target.errorSurnameTxt = finder.castView(view, R.id.error_surname_text, "field 'errorSurnameTxt'");
    view = finder.findRequiredView(source, R.id.error_email_text, "field 'errorEmailTxt'");
    target.errorEmailTxt = finder.castView(view, R.id.error_email_text, "field 'errorEmailTxt'");
    view = finder.findRequiredView(source, R.id.error_telepassCode_text, "field 'errorTelepassCodeTxt'");
    target.errorTelepassCodeTxt = finder.castView(view, R.id.error_telepassCode_text, "field 'errorTelepassCodeTxt'");
    view = finder.findRequiredView(source, R.id.premium_text, "field 'premiumText'");
    target.premiumText = finder.castView(view, R.id.premium_text, "field 'premiumText'");
    view = finder.findRequiredView(source, R.id.btnUpdateTelepassFirstName, "field 'btnUpdateFirstName'");
    target.btnUpdateFirstName = finder.castView(view, R.id.btnUpdateTelepassFirstName, "field 'btnUpdateFirstName'");
    view = finder.findRequiredView(source, R.id.btnUpdateTelepassLastName, "field 'btnUpdateLastname'");
    target.btnUpdateLastname = finder.castView(view, R.id.btnUpdateTelepassLastName, "field 'btnUpdateLastname'");
    view = finder.findRequiredView(source, R.id.btnUpdateTelepassEmail, "field 'btnUpdateEmail'");
    target.btnUpdateEmail = finder.castView(view, R.id.btnUpdateTelepassEmail, "field 'btnUpdateEmail'");
    view = finder.findRequiredView(source, R.id.btnUpdateTelepassCode, "field 'btnUpdateCode'");
    target.btnUpdateCode = finder.castView(view, R.id.btnUpdateTelepassCode, "field 'btnUpdateCode'");
    view = finder.findRequiredView(source, R.id.btnUpdateTelepassPremium, "field 'btnUpdatePremium'");
    target.btnUpdatePremium = finder.castView(view, R.id.btnUpdateTelepassPremium, "field 'btnUpdatePremium'");
    view = finder.findRequiredView(source, R.id.txtTelepassTitleRow1, "field 'tvRow1'");
    target.tvRow1 = finder.castView(view, R.id.txtTelepassTitleRow1, "field 'tvRow1'");
    view = finder.findRequiredView(source, R.id.parking_booking_inparking_telefono, "field 'edTelefono'");
    target.edTelefono = finder.castView(view, R.id.parking_booking_inparking_telefono, "field 'edTelefono'");
    view = finder.findRequiredView(source, R.id.btnUpdateInParkingTelefono, "field 'btnUpdateTelefono'");
    target.btnUpdateTelefono = finder.castView(view, R.id.btnUpdateInParkingTelefono, "field 'btnUpdateTelefono'");
    view = finder.findRequiredView(source, R.id.error_inparking_telefono_text, "field 'txtErrorPhone'");
    target.txtErrorPhone = finder.castView(view, R.id.error_inparking_telefono_text, "field 'txtErrorPhone'");
    return unbinder;
  }

  /**
   * Factory hook: a subclass binder can override it to return an unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind runs. Being static, it keeps no reference to the binder
   * instance.
   */
  protected static class InnerUnbinder<T extends ParkingBookingTelepassFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the fragment be garbage-collected. It also arms
      // the check above against repeated calls.
      target = null;
    }

    /**
     * Clears exactly the fields assigned in bind. A field added to bind needs a matching line
     * here, or it keeps its view reachable after unbinding.
     */
    protected void unbind(T target) {
      target.editName = null;
      target.editLastName = null;
      target.btnConfirmation = null;
      target.editEmail = null;
      target.editTelepassCode = null;
      target.editPremium = null;
      target.progressBar = null;
      target.errorTxt = null;
      target.errorNameTxt = null;
      target.errorSurnameTxt = null;
      target.errorEmailTxt = null;
      target.errorTelepassCodeTxt = null;
      target.premiumText = null;
      target.btnUpdateFirstName = null;
      target.btnUpdateLastname = null;
      target.btnUpdateEmail = null;
      target.btnUpdateCode = null;
      target.btnUpdatePremium = null;
      target.tvRow1 = null;
      target.edTelefono = null;
      target.btnUpdateTelefono = null;
      target.txtErrorPhone = null;
    }
  }
}

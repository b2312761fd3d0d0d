/*
 * Connects each annotated view field of ParkingBookingOnlineFragment to its view in the inflated
 * layout, and later releases those fields. bind looks up every view by resource id in source
 * through the Finder, casts it to the field's type and assigns it to the target. It then returns
 * an InnerUnbinder that keeps the target. Calling unbind on that object nulls the same fields, so
 * the fragment holds no views after teardown. Unbind may run only once, because a second call
 * throws. The fragment stores the returned Unbinder and calls unbind from its onDestroy.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * The type parameter lets a subclass of the fragment reuse these bindings, and createUnbinder is
 * the hook such a subclass can override to return its own unbinder.
 */
public class ParkingBookingOnlineFragment$$ViewBinder<T extends ParkingBookingOnlineFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required. If the layout in source lacks an id, or the view there is not of the
   * field's type, the Finder throws and names the field from the description string. A layout
   * change that drops or retypes a view therefore fails at bind time rather than later as a null
   * field. Fields are assigned one after another, so a failure part-way leaves the earlier ones
   * already set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // view is reused for every lookup, and each find is followed at once by the cast of the same
    // id into its field.
    View view;
    // source is the inflated root passed to ButterKnife.bind. Where an id differs from the field
    // name, the description still names the field so errors point at the Java side.
    view = finder.findRequiredView(source, R.id.parking_booking_online_payment_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.parking_booking_online_payment_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.invoice_data_name, "field 'invoice_data_name'");
    target.invoice_data_name = finder.castView(view, R.id.invoice_data_name, "field 'invoice_data_name'");
    view = finder.findRequiredView(source, R.id.parking_booking_online_payment_last_name, "field 'editLastName'");
    target.editLastName = finder.castView(view, R.id.parking_booking_online_payment_last_name, "field 'editLastName'");
    view = finder.findRequiredView(source, R.id.invoice_data_last_name, "field 'invoice_data_last_name'");
    target.invoice_data_last_name = finder.castView(view, R.id.invoice_data_last_name, "field 'invoice_data_last_name'");
    view = finder.findRequiredView(source, R.id.telephone_invoice, "field 'telephone_invoice'");
    target.telephone_invoice = finder.castView(view, R.id.telephone_invoice, "field 'telephone_invoice'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.parking_booking_confirmation_button, "field 'btnConfirmation'");
    target.btnConfirmation = finder.castView(view, R.id.parking_booking_confirmation_button, "field 'btnConfirmation'");
    view = finder.findRequiredView(source, R.id.parking_booking_online_payment_email, "field 'editEmail'");
    target.editEmail = finder.castView(view, R.id.parking_booking_online_payment_email, "field 'editEmail'");
    view = finder.findRequiredView(source, R.id.invoice_data_email, "field 'invoice_data_email'");
    target.invoice_data_email = finder.castView(view, R.id.invoice_data_email, "field 'invoice_data_email'");
    view = finder.findRequiredView(source, R.id.edit_online_payment_plate_number, "field 'edit_online_payment_plate_number'");
    target.edit_online_payment_plate_number = finder.castView(view, R.id.edit_online_payment_plate_number, "field 'edit_online_payment_plate_number'");
    view = finder.findRequiredView(source, R.id.zip_code_invoice, "field 'zip_code_invoice'");
    target.zip_code_invoice = finder.castView(view, R.id.zip_code_invoice, "field 'zip_code_invoice'");
    view = finder.findRequiredView(source, R.id.address_invoice, "field 'address_invoice'");
    target.address_invoice = finder.castView(view, R.id.address_invoice, "field 'address_invoice'");
    // The layout id state_invoice feeds the city_invoice field, so a lookup or cast error for this
    // id is reported as city_invoice.
    view = finder.findRequiredView(source, R.id.state_invoice, "field 'city_invoice'");
    target.city_invoice = finder.castView(view, R.id.state_invoice, "field 'city_invoice'");
    view = finder.findRequiredView(source, R.id.tax_code_invoice, "field 'tax_code_invoice'");
    target.tax_code_invoice = finder.castView(view, R.id.tax_code_invoice, "field 'tax_code_invoice'");
    view = finder.findRequiredView(source, R.id.vat_invoice, "field 'vat_invoice'");
    target.vat_invoice = finder.castView(view, R.id.vat_invoice, "field 'vat_invoice'");
    view = finder.findRequiredView(source, R.id.parking_booking_confirmation_txt, "field 'parkingConfirmationTxt'");
    target.parkingConfirmationTxt = finder.castView(view, R.id.parking_booking_confirmation_txt, "field 'parkingConfirmationTxt'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.error_inparking_text, "field 'errorTxt'");
    target.errorTxt = finder.castView(view, R.id.error_inparking_text, "field 'errorTxt'");
    view = finder.findRequiredView(source, R.id.error_inparking_name_text, "field 'errorNameTxt'");
    target.errorNameTxt = finder.castView(view, R.id.error_inparking_name_text, "field 'errorNameTxt'");
    view = finder.findRequiredView(source, R.id.error_inparkinginparkingsurname_text, "field 'errorSurnameTxt'");
    target.errorSurnameTxt = finder.castView(view, R.id.error_inparkinginparkingsurname_text, "field 'errorSurnameTxt'");
    view = finder.findRequiredView(source, R.id.error_email_text, "field 'errorEmailTxt'");
    target.errorEmailTxt = finder.castView(view, R.id.error_email_text, "field 'errorEmailTxt'");
    view = finder.findRequiredView(source, R.id.error_phone_text, "field 'errorPhoneTxt'");
    target.errorPhoneTxt = finder.castView(view, R.id.error_phone_text, "field 'errorPhoneTxt'");
    view = finder.findRequiredView(source, R.id.error_plate_text, "field 'errorPlateTxt'");
    target.errorPlateTxt = finder.castView(view, R.id.error_plate_text, "field 'errorPlateTxt'");
    view = finder.findRequiredView(source, R.id.error_invoice_name_text, "field 'errorInvoiceNameTxt'");
    target.errorInvoiceNameTxt = finder.castView(view, R.id.error_invoice_name_text, "field 'errorInvoiceNameTxt'");
    view = finder.findRequiredView(source, R.id.error_invoice_surname_text, "field 'errorInvoiceSurnameTxt'");
    target.errorInvoiceSurnameTxt = finder.castView(view, R.id.error_invoice_surname_text, "field 'errorInvoiceSurnameTxt'");
    view = finder.findRequiredView(source, R.id.error_invoice_dob_text, "field 'errorInvoiceDobTxt'");
    target.errorInvoiceDobTxt = finder.castView(view, R.id.error_invoice_dob_text, "field 'errorInvoiceDobTxt'");
    view = finder.findRequiredView(source, R.id.error_invoice_email_text, "field 'errorInvoiceEmailTxt'");
    target.errorInvoiceEmailTxt = finder.castView(view, R.id.error_invoice_email_text, "field 'errorInvoiceEmailTxt'");
    view = finder.findRequiredView(source, R.id.error_invoice_tax_code_text, "field 'errorInvoiceTaxCodeTxt'");
    target.errorInvoiceTaxCodeTxt = finder.castView(view, R.id.error_invoice_tax_code_text, "field 'errorInvoiceTaxCodeTxt'");
    view = finder.findRequiredView(source, R.id.error_invoice_phone_text, "field 'errorInvoicePhoneTxt'");
    target.errorInvoicePhoneTxt = finder.castView(view, R.id.error_invoice_phone_text, "field 'errorInvoicePhoneTxt'");
    view = finder.findRequiredView(source, R.id.error_invoice_state_text, "field 'errorInvoiceStateTxt'");
    target.errorInvoiceStateTxt = finder.castView(view, R.id.error_invoice_state_text, "field 'errorInvoiceStateTxt'");
    view = finder.findRequiredView(source, R.id.error_invoice_address_text, "field 'errorInvoiceAddressTxt'");
    target.errorInvoiceAddressTxt = finder.castView(view, R.id.error_invoice_address_text, "field 'errorInvoiceAddressTxt'");
    // invoice_data_layout is the container the fragment shows or hides with the invoice checkbox,
    // so it must be present in the layout even while hidden.
    view = finder.findRequiredView(source, R.id.invoice_data_layout, "field 'invoice_data_layout'");
    target.invoice_data_layout = finder.castView(view, R.id.invoice_data_layout, "field 'invoice_data_layout'");
    view = finder.findRequiredView(source, R.id.error_invoice_business_name_text, "field 'error_invoice_business_name_text'");
    target.error_invoice_business_name_text = finder.castView(view, R.id.error_invoice_business_name_text, "field 'error_invoice_business_name_text'");
    view = finder.findRequiredView(source, R.id.edit_online_phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.edit_online_phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.parking_booking_online_payment_dob, "field 'paymentDob'");
    target.paymentDob = finder.castView(view, R.id.parking_booking_online_payment_dob, "field 'paymentDob'");
    // The three spinners bound here have no adapters yet; the fragment gives them their adapters
    // after bind returns.
    view = finder.findRequiredView(source, R.id.s_billing_info_pty, "field 'spinnerPty'");
    target.spinnerPty = finder.castView(view, R.id.s_billing_info_pty, "field 'spinnerPty'");
    view = finder.findRequiredView(source, R.id.s_billing_info_country, "field 'spinnerCountry'");
    target.spinnerCountry = finder.castView(view, R.id.s_billing_info_country, "field 'spinnerCountry'");
    view = finder.findRequiredView(source, R.id.s_billing_info_district, "field 'spinnerDistrict'");
    target.spinnerDistrict = finder.castView(view, R.id.s_billing_info_district, "field 'spinnerDistrict'");
    view = finder.findRequiredView(source, R.id.invoice_data_business_name, "field 'etBusinessName'");
    target.etBusinessName = finder.castView(view, R.id.invoice_data_business_name, "field 'etBusinessName'");
    view = finder.findRequiredView(source, R.id.error_invoice_country_text, "field 'error_invoice_country_text'");
    target.error_invoice_country_text = finder.castView(view, R.id.error_invoice_country_text, "field 'error_invoice_country_text'");
    view = finder.findRequiredView(source, R.id.error_invoice_district_text, "field 'error_invoice_district_text'");
    target.error_invoice_district_text = finder.castView(view, R.id.error_invoice_district_text, "field 'error_invoice_district_text'");
    view = finder.findRequiredView(source, R.id.txtInParkingTitleRow1, "field 'tvTitleRow1'");
    target.tvTitleRow1 = finder.castView(view, R.id.txtInParkingTitleRow1, "field 'tvTitleRow1'");
    view = finder.findRequiredView(source, R.id.txtTitleRow2, "field 'tvTitleRow2'");
    target.tvTitleRow2 = finder.castView(view, R.id.txtTitleRow2, "field 'tvTitleRow2'");
    view = finder.findRequiredView(source, R.id.btnUpdatePaymentFirstName, "field 'btnUpdatePaymentFirstname'");
    target.btnUpdatePaymentFirstname = finder.castView(view, R.id.btnUpdatePaymentFirstName, "field 'btnUpdatePaymentFirstname'");
    view = finder.findRequiredView(source, R.id.btnUpdatePaymentLastName, "field 'btnUpdatePaymentLastname'");
    target.btnUpdatePaymentLastname = finder.castView(view, R.id.btnUpdatePaymentLastName, "field 'btnUpdatePaymentLastname'");
    view = finder.findRequiredView(source, R.id.btnUpdatePaymentEmail, "field 'btnUpdatePaymentEmail'");
    target.btnUpdatePaymentEmail = finder.castView(view, R.id.btnUpdatePaymentEmail, "field 'btnUpdatePaymentEmail'");
    // The returned unbinder is the only handle through which these fields are cleared again.
    return unbinder;
  }

  /**
   * Creates the unbinder for a target. A subclass binder can override it to return an
   * InnerUnbinder subclass whose unbind(T) also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind, so the fields are cleared on the same instance that was
   * bound.
   */
  protected static class InnerUnbinder<T extends ParkingBookingOnlineFragment> implements Unbinder {
    /**
     * Becomes null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that the once-only check and the release of target always run; subclasses extend
     * unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call, for example from a fragment destroyed twice, throws here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields so the unbinder itself stops referencing the fragment.
      target = null;
    }

    /**
     * Nulls exactly the fields assigned in bind, in the same order, so both lists must change
     * together when a binding is added or removed. After this the fragment's view fields are null,
     * and any later code that touches them throws NullPointerException.
     */
    protected void unbind(T target) {
      target.editName = null;
      target.invoice_data_name = null;
      target.editLastName = null;
      target.invoice_data_last_name = null;
      target.telephone_invoice = null;
      target.checkBox = null;
      target.btnConfirmation = null;
      target.editEmail = null;
      target.invoice_data_email = null;
      target.edit_online_payment_plate_number = null;
      target.zip_code_invoice = null;
      target.address_invoice = null;
      target.city_invoice = null;
      target.tax_code_invoice = null;
      target.vat_invoice = null;
      target.parkingConfirmationTxt = null;
      target.progressBar = null;
      target.errorTxt = null;
      target.errorNameTxt = null;
      target.errorSurnameTxt = null;
      target.errorEmailTxt = null;
      target.errorPhoneTxt = null;
      target.errorPlateTxt = null;
      target.errorInvoiceNameTxt = null;
      target.errorInvoiceSurnameTxt = null;
      target.errorInvoiceDobTxt = null;
      target.errorInvoiceEmailTxt = null;
      target.errorInvoiceTaxCodeTxt = null;
      target.errorInvoicePhoneTxt = null;
      target.errorInvoiceStateTxt = null;
      target.errorInvoiceAddressTxt = null;
      target.invoice_data_layout = null;
      target.error_invoice_business_name_text = null;
      target.phoneNumber = null;
      target.paymentDob = null;
      target.spinnerPty = null;
      target.spinnerCountry = null;
      target.spinnerDistrict = null;
      target.etBusinessName = null;
      target.error_invoice_country_text = null;
      target.error_invoice_district_text = null;
      target.tvTitleRow1 = null;
      target.tvTitleRow2 = null;
      target.btnUpdatePaymentFirstname = null;
      target.btnUpdatePaymentLastname = null;
      target.btnUpdatePaymentEmail = null;
    }
  }
}

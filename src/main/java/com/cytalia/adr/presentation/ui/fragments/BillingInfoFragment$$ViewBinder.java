/*
 * Connects BillingInfoFragment's annotated view fields to the inflated layout and later removes
 * those links. bind looks up each id in the source view, casts the view to the field's type and
 * assigns it. It also gives the confirm button a click handler that calls
 * updateBillingInformaiton. It returns an InnerUnbinder that keeps the target and the button view.
 * Calling unbind on it nulls every field and removes the listener, and a second call throws.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;
import com.cytalia.adr.presentation.utils.EditTextWithDeleteButton;

// Generated code from Butter Knife. Do not modify!
public class BillingInfoFragment$$ViewBinder<T extends BillingInfoFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails, with the quoted description in its message, if the id is
   * missing from the source. Every id below must therefore exist in the layout being bound. The
   * single view variable is reused for every lookup.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_billing_info_first_name, "field 'etFirstName'");
    target.etFirstName = finder.castView(view, R.id.et_billing_info_first_name, "field 'etFirstName'");
    view = finder.findRequiredView(source, R.id.et_billing_info_last_name, "field 'etLastName'");
    target.etLastName = finder.castView(view, R.id.et_billing_info_last_name, "field 'etLastName'");
    view = finder.findRequiredView(source, R.id.et_billing_info_birthdate, "field 'etBirthdate'");
    target.etBirthdate = finder.castView(view, R.id.et_billing_info_birthdate, "field 'etBirthdate'");
    view = finder.findRequiredView(source, R.id.et_billing_info_email_address, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_billing_info_email_address, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_billing_info_zip_code, "field 'etZipCode'");
    target.etZipCode = finder.castView(view, R.id.et_billing_info_zip_code, "field 'etZipCode'");
    view = finder.findRequiredView(source, R.id.et_billing_info_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_billing_info_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_billing_info_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_billing_info_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_billing_info_tax_code, "field 'etTaxCode'");
    target.etTaxCode = finder.castView(view, R.id.et_billing_info_tax_code, "field 'etTaxCode'");
    view = finder.findRequiredView(source, R.id.et_billing_info_city, "field 'etCity'");
    target.etCity = finder.castView(view, R.id.et_billing_info_city, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.et_billing_info_business_name, "field 'etBusinessName'");
    target.etBusinessName = finder.castView(view, R.id.et_billing_info_business_name, "field 'etBusinessName'");
    view = finder.findRequiredView(source, R.id.et_billing_info_vat_number, "field 'etVatNumber'");
    target.etVatNumber = finder.castView(view, R.id.et_billing_info_vat_number, "field 'etVatNumber'");
    view = finder.findRequiredView(source, R.id.s_billing_info_pty, "field 'spinnerPty'");
    target.spinnerPty = finder.castView(view, R.id.s_billing_info_pty, "field 'spinnerPty'");
    view = finder.findRequiredView(source, R.id.s_billing_country, "field 'spinnercountry'");
    target.spinnercountry = finder.castView(view, R.id.s_billing_country, "field 'spinnercountry'");
    view = finder.findRequiredView(source, R.id.s_billing_district, "field 'spinnerDistrict'");
    target.spinnerDistrict = finder.castView(view, R.id.s_billing_district, "field 'spinnerDistrict'");
    view = finder.findRequiredView(source, R.id.b_billing_info_confirm, "field 'bUpdateBillingInfo' and method 'updateBillingInformaiton'");
    target.bUpdateBillingInfo = finder.castView(view, R.id.b_billing_info_confirm, "field 'bUpdateBillingInfo'");
    // The button view is stored on the unbinder because unbind needs it to remove the click
    // listener; the target's own field is nulled separately.
    unbinder.bUpdateBillingInfoView = view;
    // Butter Knife's debouncing listener drops clicks that follow each other before the main loop
    // runs again, so a quick double tap runs one save instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updateBillingInformaiton();
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.layout_country, "field 'countryLayout'");
    target.countryLayout = finder.castView(view, R.id.layout_country, "field 'countryLayout'");
    view = finder.findRequiredView(source, R.id.layout_district, "field 'DistrictLayout'");
    target.DistrictLayout = finder.castView(view, R.id.layout_district, "field 'DistrictLayout'");
    return unbinder;
  }

  /**
   * Kept as a separate protected hook so a subclass binder can return its own InnerUnbinder
   * subclass with extra fields to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BillingInfoFragment> implements Unbinder {
    /**
     * Non-null until the first unbind; the null value marks the bindings as cleared.
     */
    private T target;

    View bUpdateBillingInfoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first call sets target to null, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled so the fragment stops holding views of a destroyed layout. The listener is
     * removed through the stored view because the button field is cleared in the same pass.
     */
    protected void unbind(T target) {
      target.etFirstName = null;
      target.etLastName = null;
      target.etBirthdate = null;
      target.etEmail = null;
      target.etZipCode = null;
      target.etPhone = null;
      target.etAddress = null;
      target.etTaxCode = null;
      target.etCity = null;
      target.etBusinessName = null;
      target.etVatNumber = null;
      target.spinnerPty = null;
      target.spinnercountry = null;
      target.spinnerDistrict = null;
      bUpdateBillingInfoView.setOnClickListener(null);
      target.bUpdateBillingInfo = null;
      target.progressBar = null;
      target.countryLayout = null;
      target.DistrictLayout = null;
    }
  }
}

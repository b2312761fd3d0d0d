/*
 * Connects ProfileUpdateFragment to its inflated layout. bind looks up each view by id, casts it
 * to the field's type and stores it on the fragment, then wires the confirm button to
 * updateUserDate. The returned InnerUnbinder keeps that button so unbind can detach its listener
 * and null every field again. bind must run before any bound field is read, and the unbinder may
 * be used once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;
import com.cytalia.adr.presentation.utils.EditTextWithDeleteButton;

// Generated code from Butter Knife. Do not modify!
public class ProfileUpdateFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.ProfileUpdateFragment> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking one of these ids makes bind
   * fail with the quoted field name in the message instead of leaving that field null.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etFirstName = finder.castView(finder.findRequiredView(source, R.id.et_profile_update_first_name, "field 'etFirstName'"), R.id.et_profile_update_first_name, "field 'etFirstName'");
    target.etLastName = finder.castView(finder.findRequiredView(source, R.id.et_profile_update_last_name, "field 'etLastName'"), R.id.et_profile_update_last_name, "field 'etLastName'");
    target.cbNewsletter = finder.castView(finder.findRequiredView(source, R.id.cbProfileUpdateNewsletter, "field 'cbNewsletter'"), R.id.cbProfileUpdateNewsletter, "field 'cbNewsletter'");
    target.etEmailAddress = finder.castView(finder.findRequiredView(source, R.id.et_profile_update_email_address, "field 'etEmailAddress'"), R.id.et_profile_update_email_address, "field 'etEmailAddress'");
    target.etLanguage = finder.castView(finder.findRequiredView(source, R.id.et_profile_update_language, "field 'etLanguage'"), R.id.et_profile_update_language, "field 'etLanguage'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_profile_update_phone, "field 'etPhone'"), R.id.et_profile_update_phone, "field 'etPhone'");
    target.etBirthdate = finder.castView(finder.findRequiredView(source, R.id.et_profile_update_birthdate, "field 'etBirthdate'"), R.id.et_profile_update_birthdate, "field 'etBirthdate'");
    target.etBusinessName = finder.castView(finder.findRequiredView(source, R.id.et_profile_update_business_name, "field 'etBusinessName'"), R.id.et_profile_update_business_name, "field 'etBusinessName'");
    target.etCountry = finder.castView(finder.findRequiredView(source, R.id.et_profile_update_country, "field 'etCountry'"), R.id.et_profile_update_country, "field 'etCountry'");
    target.etAdress = finder.castView(finder.findRequiredView(source, R.id.et_profile_update_address, "field 'etAdress'"), R.id.et_profile_update_address, "field 'etAdress'");
    target.etZipCode = finder.castView(finder.findRequiredView(source, R.id.et_profile_update_zip_code, "field 'etZipCode'"), R.id.et_profile_update_zip_code, "field 'etZipCode'");
    target.etCity = finder.castView(finder.findRequiredView(source, R.id.et_profile_update_city, "field 'etCity'"), R.id.et_profile_update_city, "field 'etCity'");
    target.etDistrict = finder.castView(finder.findRequiredView(source, R.id.et_profile_update_district, "field 'etDistrict'"), R.id.et_profile_update_district, "field 'etDistrict'");
    View view;
    view = finder.findRequiredView(source, R.id.b_profile_update_confirm, "field 'bConfirmUpdate' and method 'updateUserDate'");
    target.bConfirmUpdate = finder.castView(view, R.id.b_profile_update_confirm, "field 'bConfirmUpdate'");
    // Stored on the unbinder so unbind can reach the button and clear its listener without reading
    // it back from the fragment.
    unbinder.confirmView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in the same burst, so a quick
    // double tap on confirm runs updateUserDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.updateUserDate();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The target reference doubles as the bound/cleared state: non-null until the first unbind, null
   * afterwards.
   */
  protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.ProfileUpdateFragment> implements Unbinder {
    private T target;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing the fields again. Dropping the target afterwards
      // stops the unbinder from holding the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etFirstName = null;
      target.etLastName = null;
      target.cbNewsletter = null;
      target.etEmailAddress = null;
      target.etLanguage = null;
      target.etPhone = null;
      target.etBirthdate = null;
      target.etBusinessName = null;
      target.etCountry = null;
      target.etAdress = null;
      target.etZipCode = null;
      target.etCity = null;
      target.etDistrict = null;

      // The anonymous click listener captures the fragment, so removing it cuts the button's path
      // back to the fragment.
      confirmView.setOnClickListener(null);
      target.bConfirmUpdate = null;

    }
  }
}

/*
 * Binds ProfileDetailsFragment's view fields to the views in its layout by resource id, and routes
 * clicks on six of those views to fragment methods. bind() fills every field in one pass and
 * records each clickable view on an InnerUnbinder as it goes. It returns that unbinder to the
 * caller. The unbinder's unbind() later removes those listeners and nulls the same fields. The
 * fields are only valid between bind() and that single unbind(); a second unbind() throws.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class ProfileDetailsFragment$$ViewBinder<T extends ProfileDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each click-bound view can be stored on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused holder for the most recently found view, so the statements right after a lookup can
    // record it and attach a listener without searching again.
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in that error; castView then casts the view to the field's declared type.
    target.tvFirstName = finder.castView(view = finder.findRequiredView(source, R.id.tv_profile_first_name, "field 'tvFirstName'"), R.id.tv_profile_first_name, "field 'tvFirstName'");
    target.tvLastName = finder.castView(view = finder.findRequiredView(source, R.id.tv_profile_last_name, "field 'tvLastName'"), R.id.tv_profile_last_name, "field 'tvLastName'");
    target.tvNewsletter = finder.castView(view = finder.findRequiredView(source, R.id.tv_profile_news_letter, "field 'tvNewsletter'"), R.id.tv_profile_news_letter, "field 'tvNewsletter'");
    target.tvEmail = finder.castView(view = finder.findRequiredView(source, R.id.tv_profile_email, "field 'tvEmail'"), R.id.tv_profile_email, "field 'tvEmail'");
    target.tvLanguage = finder.castView(view = finder.findRequiredView(source, R.id.tv_profile_language, "field 'tvLanguage'"), R.id.tv_profile_language, "field 'tvLanguage'");
    target.tvPhone = finder.castView(view = finder.findRequiredView(source, R.id.tv_profile_phone, "field 'tvPhone'"), R.id.tv_profile_phone, "field 'tvPhone'");
    target.tvBirthdate = finder.castView(view = finder.findRequiredView(source, R.id.tv_profile_birth_date, "field 'tvBirthdate'"), R.id.tv_profile_birth_date, "field 'tvBirthdate'");
    target.tvBusinessName = finder.castView(view = finder.findRequiredView(source, R.id.tv_profile_business_name, "field 'tvBusinessName'"), R.id.tv_profile_business_name, "field 'tvBusinessName'");
    target.tvCountry = finder.castView(view = finder.findRequiredView(source, R.id.tv_profile_country, "field 'tvCountry'"), R.id.tv_profile_country, "field 'tvCountry'");
    target.tvAdress = finder.castView(view = finder.findRequiredView(source, R.id.tv_profile_address, "field 'tvAdress'"), R.id.tv_profile_address, "field 'tvAdress'");
    target.tvZipCode = finder.castView(view = finder.findRequiredView(source, R.id.tv_profile_zip_code, "field 'tvZipCode'"), R.id.tv_profile_zip_code, "field 'tvZipCode'");
    target.tvCity = finder.castView(view = finder.findRequiredView(source, R.id.tv_profile_city, "field 'tvCity'"), R.id.tv_profile_city, "field 'tvCity'");
    target.tvDistrict = finder.castView(view = finder.findRequiredView(source, R.id.tv_profile_district, "field 'tvDistrict'"), R.id.tv_profile_district, "field 'tvDistrict'");
    // The description also names updateProfile because this view receives a click listener as well
    // as filling the field.
    target.bAddEditProfileData = finder.castView(view = finder.findRequiredView(source, R.id.b_profile_add_edit, "field 'bAddEditProfileData' and method 'updateProfile'"), R.id.b_profile_add_edit, "field 'bAddEditProfileData'");
    // Recorded so unbind can detach the listener later; the field itself is nulled there too.
    unbinder.addEditView = view;
    // ButterKnife's debouncing listener drops further clicks until the click in progress has been
    // handled, so a quick double tap runs updateProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is final and captured here, so the listener keeps calling this fragment instance
        // until unbind clears the listener.
        target.updateProfile();
      }
    });
    target.bChangePassword = finder.castView(view = finder.findRequiredView(source, R.id.b_profile_change_password, "field 'bChangePassword' and method 'updateProfilePassword'"), R.id.b_profile_change_password, "field 'bChangePassword'");
    unbinder.changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.updateProfilePassword();
      }
    });
    target.bAddBilling = finder.castView(view = finder.findRequiredView(source, R.id.b_profile_add_billing, "field 'bAddBilling' and method 'updateProfileBilling'"), R.id.b_profile_add_billing, "field 'bAddBilling'");
    unbinder.addBillingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.updateProfileBilling();
      }
    });
    target.bDeleteUser = finder.castView(view = finder.findRequiredView(source, R.id.button_delete_profile, "field 'bDeleteUser' and method 'deleteProfile'"), R.id.button_delete_profile, "field 'bDeleteUser'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deleteProfile();
      }
    });
    target.bChangePicture = finder.castView(view = finder.findRequiredView(source, R.id.b_profile_edit_image, "field 'bChangePicture' and method 'updateImage'"), R.id.b_profile_edit_image, "field 'bChangePicture'");
    unbinder.editImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.updateImage();
      }
    });
    // The next three views get no listener, so `view` is simply overwritten and never stored on
    // the unbinder.
    target.ivProfilePicture = finder.castView(view = finder.findRequiredView(source, R.id.iv_profile, "field 'ivProfilePicture'"), R.id.iv_profile, "field 'ivProfilePicture'");
    target.scrollView = finder.castView(view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    target.progressBar = finder.castView(view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.logout = finder.castView(view = finder.findRequiredView(source, R.id.button_logout, "field 'logout' and method 'logout'"), R.id.button_logout, "field 'logout'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.logout();
      }
    });
    // The caller owns this unbinder and must call unbind() exactly once to release the bindings.
    return unbinder;
  }

  /**
   * Overridable hook: a subclass can return its own InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment and the six views given click listeners. This lets unbinding undo exactly
   * what bind() attached.
   */
  protected static class InnerUnbinder<T extends ProfileDetailsFragment> implements Unbinder {
    /**
     * A null target marks the bindings as already released.
     */
    private T target;

    /**
     * The next six fields are set only by bind(). unbind(T) dereferences them without null checks.
     */
    View addEditView;

    View changePasswordView;

    View addBillingView;

    View deleteView;

    View editImageView;

    View logoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double release: the second call fails fast instead of touching views that
      // are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clear the bindings first, then drop the reference, so a failure while clearing leaves
      // target set.
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can extend the clearing. It removes each listener before nulling the
     * matching field, so detached views no longer call back into the fragment.
     */
    protected void unbind(T target) {
      target.tvFirstName = null;
      target.tvLastName = null;
      target.tvNewsletter = null;
      target.tvEmail = null;
      target.tvLanguage = null;
      target.tvPhone = null;
      target.tvBirthdate = null;
      target.tvBusinessName = null;
      target.tvCountry = null;
      target.tvAdress = null;
      target.tvZipCode = null;
      target.tvCity = null;
      target.tvDistrict = null;
      // Setting the listener to null also releases the listener object that captured target.
      addEditView.setOnClickListener(null);
      target.bAddEditProfileData = null;
      changePasswordView.setOnClickListener(null);
      target.bChangePassword = null;
      addBillingView.setOnClickListener(null);
      target.bAddBilling = null;
      deleteView.setOnClickListener(null);
      target.bDeleteUser = null;
      editImageView.setOnClickListener(null);
      target.bChangePicture = null;
      target.ivProfilePicture = null;
      target.scrollView = null;
      target.progressBar = null;
      logoutView.setOnClickListener(null);
      target.logout = null;
    }
  }
}

/*
 * Binds the twelve layout views that a RegisterFragment uses into its fields and returns an
 * Unbinder that later nulls them. bind looks up each view by resource id in the given source,
 * casts it to the field's declared type and assigns it. The returned InnerUnbinder keeps a
 * reference to the same target until unbind clears every field. bind must run before the fragment
 * touches any bound field, and unbind works only once per bind.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

@SuppressWarnings({ "unchecked", "deprecation" })
public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ViewBinder<T> {
  // findRequiredView throws when an id is missing from the source, so a layout lacking any of
  // these ids stops binding at that view. The quoted field name is used only in that error
  // message, and castView then gives the view the field's type.
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass can supply its own
    // InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view = finder.findRequiredView(source, R.id.edit_first_name, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.edit_first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.edit_last_name, "field 'lastName'");
    target.lastName = finder.castView(view, R.id.edit_last_name, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'password'");
    target.password = finder.castView(view, R.id.edit_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.edit_confirm_password, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.edit_confirm_password, "field 'confirmPassword'");
    view = finder.findRequiredView(source, R.id.edit_email, "field 'email'");
    target.email = finder.castView(view, R.id.edit_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.edit_confirm_email, "field 'confirmEmail'");
    target.confirmEmail = finder.castView(view, R.id.edit_confirm_email, "field 'confirmEmail'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.switch_newsletter, "field 'newsletter'");
    target.newsletter = finder.castView(view, R.id.switch_newsletter, "field 'newsletter'");
    view = finder.findRequiredView(source, R.id.register_text, "field 'registerText'");
    target.registerText = finder.castView(view, R.id.register_text, "field 'registerText'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.error_text, "field 'errorText'");
    // The id name here differs from the field name, and the error text names the field rather than
    // the id.
    view = finder.findRequiredView(source, R.id.login_fragment_img_pwd_item, "field 'img_showHide_psw'");
    target.img_showHide_psw = finder.castView(view, R.id.login_fragment_img_pwd_item, "field 'img_showHide_psw'");
    return unbinder;
  }

  // Creates a new unbinder per bind call, each tied to that call's target.
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  // Holds the bound fragment so its view fields can be nulled once its views are no longer needed.
  protected static class InnerUnbinder<T extends RegisterFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as used and stops it from keeping the fragment
      // reachable.
      target = null;
    }

    /**
     * Nulls the same twelve fields that bind set, so the fragment keeps no views once its layout
     * is gone. A subclass overriding this should call super, or these fields stay set.
     */
    protected void unbind(T target) {
      target.registerBtn = null;
      target.firstName = null;
      target.lastName = null;
      target.password = null;
      target.confirmPassword = null;
      target.email = null;
      target.confirmEmail = null;
      target.progressBar = null;
      target.newsletter = null;
      target.registerText = null;
      target.errorText = null;
      target.img_showHide_psw = null;
    }
  }
}

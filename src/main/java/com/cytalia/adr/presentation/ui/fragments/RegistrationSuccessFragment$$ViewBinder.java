/*
 * Butter Knife binder for RegistrationSuccessFragment. bind finds each view by id in source, casts
 * it to the field's type and stores it in the fragment. It then returns an InnerUnbinder that
 * nulls those same two fields. Only one unbind per bind is allowed.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * Butter Knife binder. Both views are required, so a missing id fails at bind time.
 */
public class RegistrationSuccessFragment$$ViewBinder<T extends RegistrationSuccessFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups, but it is returned only if both of them succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the exception thrown when the id is absent or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.registration_success_email, "field 'registrationSuccessEmail'");
    target.registrationSuccessEmail = (TextView) finder.castView(view, R.id.registration_success_email, "field 'registrationSuccessEmail'");
    view = finder.findRequiredView(source, R.id.registration_success_login_btn, "field 'registrationSuccessLoginBtn'");
    target.registrationSuccessLoginBtn = (Button) finder.castView(view, R.id.registration_success_login_btn, "field 'registrationSuccessLoginBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegistrationSuccessFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the fragment and marks this unbinder as used.
      target = null;
    }

    protected void unbind(T target) {
      target.registrationSuccessEmail = null;
      target.registrationSuccessLoginBtn = null;
    }
  }
}

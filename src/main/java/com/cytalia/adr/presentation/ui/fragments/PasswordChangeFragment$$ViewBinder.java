/*
 * Looks up each of the five views the password-change screen needs in the inflated layout, assigns
 * it to the matching fragment field, and returns an unbinder that later sets those same fields
 * back to null. bind must run before the fragment touches any of these fields. The unbinder keeps
 * the fragment until unbind is called; it clears its own reference afterwards, so only one unbind
 * call can succeed.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class PasswordChangeFragment$$ViewBinder<T extends PasswordChangeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before the lookups through an overridable factory, so a subclass can
    // return an InnerUnbinder that clears more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView gets the field description for its failure message; castView gets the id
    // and description again for its message if the view has another type.
    target.editOldPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_old_password, "field 'editOldPassword'"), R.id.edit_old_password, "field 'editOldPassword'");
    target.editNewPwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_new_pwd, "field 'editNewPwd'"), R.id.edit_new_pwd, "field 'editNewPwd'");
    target.editConfirmNewPwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_confirm_new_pwd, "field 'editConfirmNewPwd'"), R.id.edit_confirm_new_pwd, "field 'editConfirmNewPwd'");
    // The confirm control is a RelativeLayout, not a Button, so the cast targets that type.
    target.confirmBtn = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'"), R.id.confirm_btn, "field 'confirmBtn'");
    target.errorText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PasswordChangeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // again.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the five fields bind assigned, so the fragment keeps no view references once
     * its view is gone.
     */
    protected void unbind(T target) {
      target.editOldPassword = null;
      target.editNewPwd = null;
      target.editConfirmNewPwd = null;
      target.confirmBtn = null;
      target.errorText = null;
    }
  }
}

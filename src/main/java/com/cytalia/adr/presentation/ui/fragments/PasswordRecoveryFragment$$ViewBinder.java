/*
 * Wires PasswordRecoveryFragment's six view fields to their views in an inflated layout and clears
 * them again later. bind looks up each id in source through the Finder, casts the view to the
 * field's type and stores it on the target, then returns an InnerUnbinder holding that target.
 * Calling unbind on that object nulls the same six fields. A fragment must call bind before
 * touching these fields and may call unbind at most once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class PasswordRecoveryFragment$$ViewBinder<T extends PasswordRecoveryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only after all six views are found.
    // findRequiredView fails on a missing id, so a layout lacking any of them stops binding with
    // an error.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.wethearIcon = finder.castView(finder.findRequiredView(source, R.id.login_fragment_img_whether_icon, "field 'wethearIcon'"), R.id.login_fragment_img_whether_icon, "field 'wethearIcon'");
    target.wethearStatus = finder.castView(finder.findRequiredView(source, R.id.login_fragment_txt_whether_status, "field 'wethearStatus'"), R.id.login_fragment_txt_whether_status, "field 'wethearStatus'");
    target.wethearVariable = finder.castView(finder.findRequiredView(source, R.id.login_fragment_txt_whether, "field 'wethearVariable'"), R.id.login_fragment_txt_whether, "field 'wethearVariable'");
    target.editUsername = finder.castView(finder.findRequiredView(source, R.id.edit_username, "field 'editUsername'"), R.id.edit_username, "field 'editUsername'");
    target.sendPassword = finder.castView(finder.findRequiredView(source, R.id.send_password_btn, "field 'sendPassword'"), R.id.send_password_btn, "field 'sendPassword'");
    target.errorText = finder.castView(finder.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply its own InnerUnbinder in place of this one.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PasswordRecoveryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.wethearIcon = null;
      target.wethearStatus = null;
      target.wethearVariable = null;
      target.editUsername = null;
      target.sendPassword = null;
      target.errorText = null;
    }
  }
}

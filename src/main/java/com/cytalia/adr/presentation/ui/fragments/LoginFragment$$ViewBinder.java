/*
 * Binds the view fields of a LoginFragment, or a subclass, to views found by id in a source
 * object, and returns an Unbinder that later clears them. bind creates the InnerUnbinder that
 * holds the target first, then looks up each id, casts the view to the field's type and assigns
 * it. Calling unbind on that InnerUnbinder nulls every field bind set and then drops the target,
 * so a second unbind fails instead of touching the fragment again.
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

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView with a description naming the field, so a missing id
   * makes the Finder fail with that description instead of leaving a field unset. castView then
   * converts the found view to the field's declared type. The unbinder is created before any
   * lookup but is returned only after all twenty assignments have run.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.editUsername = finder.castView(finder.findRequiredView(source, R.id.edit_username, "field 'editUsername'"), R.id.edit_username, "field 'editUsername'");
    target.editPassword = finder.castView(finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'"), R.id.edit_password, "field 'editPassword'");
    target.usernameIcon = finder.castView(finder.findRequiredView(source, R.id.main_fragment_img_un_item, "field 'usernameIcon'"), R.id.main_fragment_img_un_item, "field 'usernameIcon'");
    target.passwordIcon = finder.castView(finder.findRequiredView(source, R.id.login_fragment_img_pwd_item, "field 'passwordIcon'"), R.id.login_fragment_img_pwd_item, "field 'passwordIcon'");
    target.usernameLayout = finder.castView(finder.findRequiredView(source, R.id.login_fragment_username, "field 'usernameLayout'"), R.id.login_fragment_username, "field 'usernameLayout'");
    target.passwordLayout = finder.castView(finder.findRequiredView(source, R.id.login_fragment_password, "field 'passwordLayout'"), R.id.login_fragment_password, "field 'passwordLayout'");
    // registerBtn takes the id login_btn, matching the @BindView on that field in LoginFragment;
    // an id changed in one place must be changed in both.
    target.registerBtn = finder.castView(finder.findRequiredView(source, R.id.login_btn, "field 'registerBtn'"), R.id.login_btn, "field 'registerBtn'");
    target.wethearIcon = finder.castView(finder.findRequiredView(source, R.id.login_fragment_img_whether_icon, "field 'wethearIcon'"), R.id.login_fragment_img_whether_icon, "field 'wethearIcon'");
    target.errorText = finder.castView(finder.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'");
    target.wethearStatus = finder.castView(finder.findRequiredView(source, R.id.login_fragment_txt_whether_status, "field 'wethearStatus'"), R.id.login_fragment_txt_whether_status, "field 'wethearStatus'");
    target.wethearVariable = finder.castView(finder.findRequiredView(source, R.id.login_fragment_txt_whether, "field 'wethearVariable'"), R.id.login_fragment_txt_whether, "field 'wethearVariable'");
    target.recoverPassword = finder.castView(finder.findRequiredView(source, R.id.recover_pwd_text, "field 'recoverPassword'"), R.id.recover_pwd_text, "field 'recoverPassword'");
    target.loginFb = finder.castView(finder.findRequiredView(source, R.id.login_fb, "field 'loginFb'"), R.id.login_fb, "field 'loginFb'");
    target.loginTw = finder.castView(finder.findRequiredView(source, R.id.login_tw, "field 'loginTw'"), R.id.login_tw, "field 'loginTw'");
    target.loginIn = finder.castView(finder.findRequiredView(source, R.id.login_in, "field 'loginIn'"), R.id.login_in, "field 'loginIn'");
    target.loginVk = finder.castView(finder.findRequiredView(source, R.id.login_vk, "field 'loginVk'"), R.id.login_vk, "field 'loginVk'");
    target.whetherLayout = finder.castView(finder.findRequiredView(source, R.id.login_fragment_layout_whether, "field 'whetherLayout'"), R.id.login_fragment_layout_whether, "field 'whetherLayout'");
    target.mandatoryLogin = finder.castView(finder.findRequiredView(source, R.id.mandatory_login, "field 'mandatoryLogin'"), R.id.mandatory_login, "field 'mandatoryLogin'");
    target.weatherLayout = finder.castView(finder.findRequiredView(source, R.id.login_fragment_whether, "field 'weatherLayout'"), R.id.login_fragment_whether, "field 'weatherLayout'");
    target.rl_login = finder.castView(finder.findRequiredView(source, R.id.rl_login, "field 'rl_login'"), R.id.rl_login, "field 'rl_login'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return its own InnerUnbinder, for instance one whose
   * unbind(T) also clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound fragment until unbind runs; a null target marks an unbinder that has already
   * been used.
   */
  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final so the one-shot check cannot be skipped: the first call clears the fields through
     * unbind(T) and then nulls target, and any later call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets back to null the same twenty fields that bind assigned, so the fragment stops holding
     * its views; a field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.editUsername = null;
      target.editPassword = null;
      target.usernameIcon = null;
      target.passwordIcon = null;
      target.usernameLayout = null;
      target.passwordLayout = null;
      target.registerBtn = null;
      target.wethearIcon = null;
      target.errorText = null;
      target.wethearStatus = null;
      target.wethearVariable = null;
      target.recoverPassword = null;
      target.loginFb = null;
      target.loginTw = null;
      target.loginIn = null;
      target.loginVk = null;
      target.whetherLayout = null;
      target.mandatoryLogin = null;
      target.weatherLayout = null;
      target.rl_login = null;
    }
  }
}

/*
 * Binds the three connection icons, the web view and the settings button of the connection screen
 * by resource id, and clears them again. bind finds and casts each view, stores it on the target
 * and returns an InnerUnbinder. That unbinder's unbind nulls all five fields once and throws if
 * called again.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class ConnectionSettingsScreenFragment$$ViewBinder<T extends ConnectionSettingsScreenFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line fails if the id is missing or the view has a different type, and the quoted field
    // name appears in the failure message.
    target.wifi_button = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.wifi_button, "field 'wifi_button'"), R.id.wifi_button, "field 'wifi_button'");
    target.location_button = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.location_button, "field 'location_button'"), R.id.location_button, "field 'location_button'");
    target.bloutooth_button = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.bloutooth_button, "field 'bloutooth_button'"), R.id.bloutooth_button, "field 'bloutooth_button'");
    // The field is package-private rather than public, but this binder lives in the same package
    // and can still assign it.
    target.webViewBody = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webViewBody, "field 'webViewBody'"), R.id.webViewBody, "field 'webViewBody'");
    target.btnOpenSettings = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnOpenSettings, "field 'btnOpenSettings'"), R.id.btnOpenSettings, "field 'btnOpenSettings'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook so their unbinder also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ConnectionSettingsScreenFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call the target is null, so a second unbind is reported here instead of
      // silently doing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Releases every view the bind method assigned, so the fragment no longer references the old
     * view tree.
     */
    protected void unbind(T target) {
      target.wifi_button = null;
      target.location_button = null;
      target.bloutooth_button = null;
      target.webViewBody = null;
      target.btnOpenSettings = null;
    }
  }
}

/*
 * Fills the view fields of a TaxiFragment from an inflated view tree and hands back an unbinder
 * that later clears them. bind looks up each of the eleven ids through the Finder, requiring every
 * one to be present, and casts each view to the type of the field it goes into. The InnerUnbinder
 * keeps the target so that unbind can set the same eleven fields back to null exactly once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class TaxiFragment$$ViewBinder<T extends TaxiFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only if every lookup succeeds; a
    // failing lookup throws and leaves the fields set so far in place.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.transporation_static_content, "field 'llStaticContent'");
    target.llStaticContent = finder.castView(view, R.id.transporation_static_content, "field 'llStaticContent'");
    view = finder.findRequiredView(source, R.id.go_to_path_btn, "field 'bNavigationPath'");
    target.bNavigationPath = finder.castView(view, R.id.go_to_path_btn, "field 'bNavigationPath'");
    view = finder.findRequiredView(source, R.id.map_container, "field 'llMap'");
    target.llMap = finder.castView(view, R.id.map_container, "field 'llMap'");
    view = finder.findRequiredView(source, R.id.imgHeader, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, R.id.imgHeader, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.txt_warning, "field 'txt_warning'");
    target.txt_warning = finder.castView(view, R.id.txt_warning, "field 'txt_warning'");
    view = finder.findRequiredView(source, R.id.imgI1, "field 'imgI1'");
    target.imgI1 = finder.castView(view, R.id.imgI1, "field 'imgI1'");
    view = finder.findRequiredView(source, R.id.txt_prices, "field 'txt_prices'");
    target.txt_prices = finder.castView(view, R.id.txt_prices, "field 'txt_prices'");
    view = finder.findRequiredView(source, R.id.txtSubHeader, "field 'txtSubHeader'");
    target.txtSubHeader = finder.castView(view, R.id.txtSubHeader, "field 'txtSubHeader'");
    view = finder.findRequiredView(source, R.id.txtStaticArrivi, "field 'txtStaticArrivi'");
    target.txtStaticArrivi = finder.castView(view, R.id.txtStaticArrivi, "field 'txtStaticArrivi'");
    view = finder.findRequiredView(source, R.id.imgTerminal1, "field 'imgTerminal1'");
    target.imgTerminal1 = finder.castView(view, R.id.imgTerminal1, "field 'imgTerminal1'");
    view = finder.findRequiredView(source, R.id.imgTerminal2, "field 'imgTerminal2'");
    target.imgTerminal2 = finder.castView(view, R.id.imgTerminal2, "field 'imgTerminal2'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass whose unbind(T) clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TaxiFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "already cleared" flag, so a second call throws instead of touching
      // the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind filled, so the fragment no longer refers to the old
     * views. Callers go through unbind(), which guards against a repeat.
     */
    protected void unbind(T target) {
      target.llStaticContent = null;
      target.bNavigationPath = null;
      target.llMap = null;
      target.imgHeader = null;
      target.txt_warning = null;
      target.imgI1 = null;
      target.txt_prices = null;
      target.txtSubHeader = null;
      target.txtStaticArrivi = null;
      target.imgTerminal1 = null;
      target.imgTerminal2 = null;
    }
  }
}

/*
 * Connects an NccFragment's ten view fields to views found in an inflated layout, and later
 * disconnects them. bind looks up each view by id on the given source, casts it to the field's
 * type and stores it on the target. It then returns an unbinder holding the same target, and
 * calling unbind on that unbinder sets every one of those fields back to null.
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

public class NccFragment$$ViewBinder<T extends NccFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. createUnbinder is protected so a subclass can return
    // its own InnerUnbinder that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is used only in the error message raised when a required view is not
    // in the source, so it names go_to_path_btn as bNavigationPath.
    view = finder.findRequiredView(source, R.id.imgHeader, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, R.id.imgHeader, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.go_to_path_btn, "field 'bNavigationPath'");
    target.bNavigationPath = finder.castView(view, R.id.go_to_path_btn, "field 'bNavigationPath'");
    view = finder.findRequiredView(source, R.id.txtdesc, "field 'txtdesc'");
    target.txtdesc = finder.castView(view, R.id.txtdesc, "field 'txtdesc'");
    view = finder.findRequiredView(source, R.id.txtdesc2, "field 'txtdesc2'");
    target.txtdesc2 = finder.castView(view, R.id.txtdesc2, "field 'txtdesc2'");
    // hidden is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.notfound, "field 'hidden'");
    target.hidden = view;
    view = finder.findRequiredView(source, R.id.txtSubHeader, "field 'txtSubHeader'");
    target.txtSubHeader = finder.castView(view, R.id.txtSubHeader, "field 'txtSubHeader'");
    view = finder.findRequiredView(source, R.id.txtStaticArrivi, "field 'txtStaticArrivi'");
    target.txtStaticArrivi = finder.castView(view, R.id.txtStaticArrivi, "field 'txtStaticArrivi'");
    view = finder.findRequiredView(source, R.id.imgTerminal1, "field 'imgTerminal1'");
    target.imgTerminal1 = finder.castView(view, R.id.imgTerminal1, "field 'imgTerminal1'");
    view = finder.findRequiredView(source, R.id.imgTerminal2, "field 'imgTerminal2'");
    target.imgTerminal2 = finder.castView(view, R.id.imgTerminal2, "field 'imgTerminal2'");
    view = finder.findRequiredView(source, R.id.map_container, "field 'map_container'");
    target.map_container = finder.castView(view, R.id.map_container, "field 'map_container'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NccFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first call makes each unbinder single-use: a second call
      // throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, which releases the fragment's references to
     * the inflated views. A subclass that overrides this should call super so these fields are
     * still cleared.
     */
    protected void unbind(T target) {
      target.imgHeader = null;
      target.bNavigationPath = null;
      target.txtdesc = null;
      target.txtdesc2 = null;
      target.hidden = null;
      target.txtSubHeader = null;
      target.txtStaticArrivi = null;
      target.imgTerminal1 = null;
      target.imgTerminal2 = null;
      target.map_container = null;
    }
  }
}

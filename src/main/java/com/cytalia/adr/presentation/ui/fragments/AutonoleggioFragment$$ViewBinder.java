/*
 * Looks up the views of an AutonoleggioFragment layout by id and stores them in the fragment's
 * package-visible fields. It then returns an Unbinder that sets those same fields back to null.
 * bind searches in the source it is given. The returned InnerUnbinder holds the target until
 * unbind runs, and unbind may run only once.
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

public class AutonoleggioFragment$$ViewBinder<T extends AutonoleggioFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // names the field in that failure. castView converts the view to the field's type and reports
    // the field name if the types don't match.
    view = finder.findRequiredView(source, R.id.go_to_path_btn, "field 'bNavigationPath'");
    target.bNavigationPath = (Button) finder.castView(view, R.id.go_to_path_btn, "field 'bNavigationPath'");
    view = finder.findRequiredView(source, R.id.map_container, "field 'llMap'");
    target.llMap = (LinearLayout) finder.castView(view, R.id.map_container, "field 'llMap'");
    view = finder.findRequiredView(source, R.id.rvListaAutonoleggio, "field 'txtLista'");
    target.txtLista = (WebView) finder.castView(view, R.id.rvListaAutonoleggio, "field 'txtLista'");
    view = finder.findRequiredView(source, R.id.txtPosizione, "field 'txtPosizione'");
    target.txtPosizione = (TextView) finder.castView(view, R.id.txtPosizione, "field 'txtPosizione'");
    view = finder.findRequiredView(source, R.id.imgHeader, "field 'imgHeader'");
    target.imgHeader = (ImageView) finder.castView(view, R.id.imgHeader, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.notfound, "field 'hidden'");
    // hidden is declared as a plain View, so it needs no cast.
    target.hidden = view;
    view = finder.findRequiredView(source, R.id.txtSubHeader, "field 'txtSubHeader'");
    target.txtSubHeader = (TextView) finder.castView(view, R.id.txtSubHeader, "field 'txtSubHeader'");
    view = finder.findRequiredView(source, R.id.imgTorreUffici, "field 'imgTorreUffici'");
    target.imgTorreUffici = (ImageView) finder.castView(view, R.id.imgTorreUffici, "field 'imgTorreUffici'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder, which can clear extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AutonoleggioFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null afterwards, a second unbind throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null every field that bind set, so the fragment keeps no references to views after its
     * layout is released.
     */
    protected void unbind(T target) {
      target.bNavigationPath = null;
      target.llMap = null;
      target.txtLista = null;
      target.txtPosizione = null;
      target.imgHeader = null;
      target.hidden = null;
      target.txtSubHeader = null;
      target.imgTorreUffici = null;
    }
  }
}

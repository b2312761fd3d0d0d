/*
 * Binds the seven view fields of AutonoleggioAdapter.Holder by looking each id up in the source
 * view and casting it to the field's type. It returns an unbinder that nulls those same seven
 * fields. Every id must be present in the row layout, or findRequiredView fails and names the
 * field. The unbinder can be used only once, because its target is cleared after the first call.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class AutonoleggioAdapter$Holder$$ViewBinder<T extends AutonoleggioAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgLogo, "field 'imgLogo'");
    // Each pair finds the view and then assigns it through castView; the quoted field name is used
    // in the error message when a lookup fails.
    target.imgLogo = finder.castView(view, R.id.imgLogo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.txtLogo, "field 'txtLogo'");
    target.txtLogo = finder.castView(view, R.id.txtLogo, "field 'txtLogo'");
    view = finder.findRequiredView(source, R.id.txtNumeroTelefono, "field 'txtNumeroTelefono'");
    target.txtNumeroTelefono = finder.castView(view, R.id.txtNumeroTelefono, "field 'txtNumeroTelefono'");
    view = finder.findRequiredView(source, R.id.txtPosizione, "field 'txtPosizione'");
    target.txtPosizione = finder.castView(view, R.id.txtPosizione, "field 'txtPosizione'");
    view = finder.findRequiredView(source, R.id.txtAeroporto, "field 'txtAeroporto'");
    target.txtAeroporto = finder.castView(view, R.id.txtAeroporto, "field 'txtAeroporto'");
    view = finder.findRequiredView(source, R.id.txtStaticMap, "field 'txtStaticMap'");
    target.txtStaticMap = finder.castView(view, R.id.txtStaticMap, "field 'txtStaticMap'");
    view = finder.findRequiredView(source, R.id.imgMap, "field 'imgMap'");
    target.imgMap = finder.castView(view, R.id.imgMap, "field 'imgMap'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return an unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AutonoleggioAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after the first unbind is what makes this check reject a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all seven bound fields, including txtStaticMap and imgMap, which the adapter never
     * writes to.
     */
    protected void unbind(T target) {
      target.imgLogo = null;
      target.txtLogo = null;
      target.txtNumeroTelefono = null;
      target.txtPosizione = null;
      target.txtAeroporto = null;
      target.txtStaticMap = null;
      target.imgMap = null;
    }
  }
}

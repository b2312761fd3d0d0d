/*
 * Looks up each view field of CarSharingFragment by its resource id in a given source and stores
 * it on the target. It returns an unbinder that later sets the same twelve fields back to null.
 * bind always calls createUnbinder first, so a subclass can supply its own InnerUnbinder. The
 * fields cleared in unbind must stay in step with the fields assigned in bind.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class CarSharingFragment$$ViewBinder<T extends CarSharingFragment> implements ViewBinder<T> {
  
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required. findRequiredView fails, naming the quoted field, if the id is
    // absent from the source, and castView then checks the view against the field's type. A layout
    // change that drops or retypes one of these ids therefore makes binding fail instead of
    // leaving a null field.
    target.imgHeader = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgHeader, "field 'imgHeader'"), R.id.imgHeader, "field 'imgHeader'");
    target.imgHeaderCar2go = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgHeaderCar2go, "field 'imgHeaderCar2go'"), R.id.imgHeaderCar2go, "field 'imgHeaderCar2go'");
    target.txt_desc_tariffa = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.txt_desc_tariffa, "field 'txt_desc_tariffa'"), R.id.txt_desc_tariffa, "field 'txt_desc_tariffa'");
    target.txtMainDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtMainDesc, "field 'txtMainDesc'"), R.id.txtMainDesc, "field 'txtMainDesc'");
    target.txt_desc_tariffa_cartogo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_desc_tariffa_cartogo, "field 'txt_desc_tariffa_cartogo'"), R.id.txt_desc_tariffa_cartogo, "field 'txt_desc_tariffa_cartogo'");
    target.btn_cartogo_download = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_cartogo_download, "field 'btn_cartogo_download'"), R.id.btn_cartogo_download, "field 'btn_cartogo_download'");
    target.btn_enjoy_download = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_enjoy_download, "field 'btn_enjoy_download'"), R.id.btn_enjoy_download, "field 'btn_enjoy_download'");
    target.btn_ald_download = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_ald_download, "field 'btn_ald_download'"), R.id.btn_ald_download, "field 'btn_ald_download'");
    // There is no castView step here because the field is declared as a plain View. The field
    // name, hidden, differs from its id, notfound.
    target.hidden = (View) finder.findRequiredView(source, R.id.notfound, "field 'hidden'");
    target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
    target.rlTerminal = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_terminal, "field 'rlTerminal'"), R.id.rl_terminal, "field 'rlTerminal'");
    target.llAldButton = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ald_app_button, "field 'llAldButton'"), R.id.ll_ald_app_button, "field 'llAldButton'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return an InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CarSharingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * One-shot: the first call clears the fragment's fields and drops the reference, and any later
     * call throws IllegalStateException. The fragment therefore discards its reference to the
     * unbinder right after unbinding.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Called only through unbind(). It nulls the fragment's view references and does not touch the
     * views themselves.
     */
    protected void unbind(T target) {
      target.imgHeader = null;
      target.imgHeaderCar2go = null;
      target.txt_desc_tariffa = null;
      target.txtMainDesc = null;
      target.txt_desc_tariffa_cartogo = null;
      target.btn_cartogo_download = null;
      target.btn_enjoy_download = null;
      target.btn_ald_download = null;
      target.hidden = null;
      target.txtTitle = null;
      target.rlTerminal = null;
      target.llAldButton = null;
    }
  }
}

/*
 * Binds the terms-and-conditions fragment's views and string array from an inflated layout, and
 * returns an unbinder that later clears the view references. bind looks up each required view by
 * resource id, casts it to the field's declared type and stores it on the target. It then reads
 * the string array through the source's context resources. The returned InnerUnbinder holds the
 * target until unbind is called once, and a second call throws.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class TermsAndConditionsFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.TermsAndConditionsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and returned after all fields are set;
    // createUnbinder is the protected hook that lets a subclass supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: findRequiredView finds the view under the id, and castView
    // converts it to the field's type. The quoted text names the field in any failure message.
    view = finder.findRequiredView(source, R.id.layout_accept_btn, "field 'layoutAcceptBtn'");
    target.layoutAcceptBtn = (RelativeLayout) finder.castView(view, R.id.layout_accept_btn, "field 'layoutAcceptBtn'");
    view = finder.findRequiredView(source, R.id.accept_btn, "field 'acceptBtn'");
    target.acceptBtn = (TextView) finder.castView(view, R.id.accept_btn, "field 'acceptBtn'");
    view = finder.findRequiredView(source, R.id.terms_and_Conditions_list, "field 'terms_and_Conditions_list'");
    target.terms_and_Conditions_list = (ListView) finder.castView(view, R.id.terms_and_Conditions_list, "field 'terms_and_Conditions_list'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.main_progress_bar, "field 'mainProgressBar'");
    target.mainProgressBar = (ProgressBar) finder.castView(view, R.id.main_progress_bar, "field 'mainProgressBar'");
    view = finder.findRequiredView(source, R.id.flight_details_server_error, "field 'lvServerError'");
    target.lvServerError = (LinearLayout) finder.castView(view, R.id.flight_details_server_error, "field 'lvServerError'");
    view = finder.findRequiredView(source, R.id.terms_and_Conditions, "field 'termsAndCondition'");
    target.termsAndCondition = (LinearLayout) finder.castView(view, R.id.terms_and_Conditions, "field 'termsAndCondition'");
    view = finder.findRequiredView(source, R.id.flight_details_retry_btn, "field 'btnRetry'");
    target.btnRetry = (Button) finder.castView(view, R.id.flight_details_retry_btn, "field 'btnRetry'");
    // The string array is read only after every view is assigned, from the resources of the
    // context behind source rather than from a view.
    Resources res = finder.getContext(source).getResources();
    target.terms_and_conditions_strings = res.getStringArray(R.array.terms_and_conditions_strings);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound fragment so the view fields can be cleared later; it is static so it holds no
   * reference to the binder that made it.
   */
  protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.TermsAndConditionsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call fails instead of
      // clearing fields on a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference both arms the check above and lets the fragment be collected.
      target = null;
    }

    /**
     * Only the eight view fields are nulled; terms_and_conditions_strings keeps its array after
     * unbinding.
     */
    protected void unbind(T target) {
      target.layoutAcceptBtn = null;
      target.acceptBtn = null;
      target.terms_and_Conditions_list = null;
      target.progressBar = null;
      target.mainProgressBar = null;
      target.lvServerError = null;
      target.termsAndCondition = null;
      target.btnRetry = null;
    }
  }
}

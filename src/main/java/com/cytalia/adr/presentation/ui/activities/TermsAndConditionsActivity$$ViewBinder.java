/*
 * Binds the activity's view fields and its string array to the inflated layout for ButterKnife,
 * and returns an unbinder that later clears the views. bind finds each required view by id, casts
 * it to the field's type and assigns it, then reads the string array from the source's resources.
 * The description string passed with each id names the field in any failure message. The unbinder
 * holds the target only until its first unbind call, so a second call fails.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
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

public class TermsAndConditionsActivity$$ViewBinder<T extends TermsAndConditionsActivity> implements ViewBinder<T> {
  /**
   * findRequiredView stops bind at the first id missing from the layout, so fields bound before
   * that point stay assigned and later ones stay unset.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.layoutAcceptBtn = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_accept_btn, "field 'layoutAcceptBtn'"), R.id.layout_accept_btn, "field 'layoutAcceptBtn'");
    target.acceptBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.accept_btn, "field 'acceptBtn'"), R.id.accept_btn, "field 'acceptBtn'");
    target.terms_and_Conditions_list = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.terms_and_Conditions_list, "field 'terms_and_Conditions_list'"), R.id.terms_and_Conditions_list, "field 'terms_and_Conditions_list'");
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.mainProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.main_progress_bar, "field 'mainProgressBar'"), R.id.main_progress_bar, "field 'mainProgressBar'");
    target.lvServerError = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.flight_details_server_error, "field 'lvServerError'"), R.id.flight_details_server_error, "field 'lvServerError'");
    target.termsAndCondition = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.terms_and_Conditions, "field 'termsAndCondition'"), R.id.terms_and_Conditions, "field 'termsAndCondition'");
    target.btnRetry = (Button) finder.castView((View) finder.findRequiredView(source, R.id.flight_details_retry_btn, "field 'btnRetry'"), R.id.flight_details_retry_btn, "field 'btnRetry'");
    // The array is not a view, so it is read through the source's Context resources after every
    // view lookup has succeeded.
    Resources res = finder.getContext(source).getResources();
    target.terms_and_conditions_strings = res.getStringArray(R.array.terms_and_conditions_strings);
    return unbinder;
  }

  /** Creates a unbinder for the target. Override to use a custom implementation. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps a reference to the target only until unbind runs; nulling that reference afterwards is
   * what makes a repeated unbind throw.
   */
  protected static class InnerUnbinder<T extends TermsAndConditionsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the nine view fields so the activity no longer holds its views;
     * terms_and_conditions_strings keeps its value.
     */
    protected void unbind(T target) {
      target.toolbar = null;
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

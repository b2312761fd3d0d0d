/*
 * Binds the four views of the FAQ screen into a FaqsFragment and returns an unbinder that clears
 * them again. bind looks up each view by resource id in the given source, casts it to the field's
 * widget type and assigns it. The unbinder holds the target until its first unbind call.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class FaqsFragment$$ViewBinder<T extends FaqsFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails, naming the field in its message, when an id is absent from the source,
   * so the inflated layout must contain all four ids.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.faqs_list, "field 'faqsList'");
    target.faqsList = (ListView) finder.castView(view, R.id.faqs_list, "field 'faqsList'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.flight_details_server_error, "field 'lvServerError'");
    target.lvServerError = (LinearLayout) finder.castView(view, R.id.flight_details_server_error, "field 'lvServerError'");
    view = finder.findRequiredView(source, R.id.flight_details_retry_btn, "field 'btnRetry'");
    target.btnRetry = (Button) finder.castView(view, R.id.flight_details_retry_btn, "field 'btnRetry'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FaqsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call sets target to null, so a second call throws IllegalStateException instead of
     * clearing a fragment twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields drops the fragment's references to views that belong to the destroyed
     * layout.
     */
    protected void unbind(T target) {
      target.faqsList = null;
      target.progressBar = null;
      target.lvServerError = null;
      target.btnRetry = null;
    }
  }
}

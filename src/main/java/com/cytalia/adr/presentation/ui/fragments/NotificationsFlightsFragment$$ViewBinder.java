/*
 * Binds the four view fields of NotificationsFlightsFragment to the flight-list views, looked up
 * by id, and returns an unbinder that clears them. Every lookup is required and is cast to the
 * field's declared type. The InnerUnbinder is created before the lookups and keeps the fragment
 * until its single unbind call.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class NotificationsFlightsFragment$$ViewBinder<T extends NotificationsFlightsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // These ids belong to the tracked-flight layout that the fragment inflates, not to the baggage
    // layout.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.lvServerError = finder.castView((View) finder.findRequiredView(source, R.id.manual_flight_search_server_error, "field 'lvServerError'"), R.id.manual_flight_search_server_error, "field 'lvServerError'");
    target.btnRetry = finder.castView((View) finder.findRequiredView(source, R.id.manual_flight_search_btn_retry, "field 'btnRetry'"), R.id.manual_flight_search_btn_retry, "field 'btnRetry'");
    return unbinder;
  }

  /**
   * Protected, so subclass binders can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NotificationsFlightsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once the bindings are cleared the reference is null, so calling unbind again throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets back to null exactly the four fields assigned in bind.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.progressBar = null;
      target.lvServerError = null;
      target.btnRetry = null;
    }
  }
}

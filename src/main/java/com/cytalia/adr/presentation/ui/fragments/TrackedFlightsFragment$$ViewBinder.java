/*
 * Binds four views of TrackedFlightsFragment from a layout source by id and clears them again on
 * unbind. bind creates the unbinder first, then looks up each required view through the Finder,
 * casts it to the field's type and assigns it to the target. The returned unbinder nulls the same
 * four fields. Each unbinder can be used once: a second unbind call throws.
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

/**
 * The generic bound lets the same binder serve TrackedFlightsFragment and its subclasses, since
 * every assignment goes through T.
 */
public class TrackedFlightsFragment$$ViewBinder<T extends TrackedFlightsFragment> implements ViewBinder<T> {
  /**
   * Each lookup passes the id twice (once to find, once to cast) plus a field description that the
   * Finder receives along with it; the fields are filled in the order listed here.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.lvServerError = finder.castView(finder.findRequiredView(source, R.id.manual_flight_search_server_error, "field 'lvServerError'"), R.id.manual_flight_search_server_error, "field 'lvServerError'");
    target.btnRetry = finder.castView(finder.findRequiredView(source, R.id.manual_flight_search_btn_retry, "field 'btnRetry'"), R.id.manual_flight_search_btn_retry, "field 'btnRetry'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields after
   * calling the base unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TrackedFlightsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes the unbinder single-use; calling unbind again
     * throws IllegalStateException instead of silently doing nothing.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields bind assigns; a view added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.progressBar = null;
      target.lvServerError = null;
      target.btnRetry = null;
    }
  }
}

/*
 * Connects the fragment's annotated fields to its inflated layout. `bind` looks up each required
 * view by id, casts it to the field's type and assigns it. It then resolves two color values
 * through the source's theme. The returned `InnerUnbinder` keeps the fragment until `unbind()`
 * runs. That call nulls the nine view fields but leaves the two color ints in place, and it may
 * run only once per bind.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class StopOverFragment$$ViewBinder<T extends StopOverFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` fails when the id is missing from the inflated layout, and the
    // description string names the field in that failure message. A layout without any of these
    // nine ids therefore cannot be bound.
    view = finder.findRequiredView(source, R.id.stop_over_search_fragment_recycler_view, "field 'stop_over_search_fragment_recycler_view'");
    target.stop_over_search_fragment_recycler_view = finder.castView(view, R.id.stop_over_search_fragment_recycler_view, "field 'stop_over_search_fragment_recycler_view'");
    view = finder.findRequiredView(source, R.id.stop_over_search_fragment_durations_recycler_view, "field 'stop_over_search_fragment_durations_recycler_view'");
    target.stop_over_search_fragment_durations_recycler_view = finder.castView(view, R.id.stop_over_search_fragment_durations_recycler_view, "field 'stop_over_search_fragment_durations_recycler_view'");
    view = finder.findRequiredView(source, R.id.stop_over_search_layout_header, "field 'stop_over_search_layout_header'");
    target.stop_over_search_layout_header = finder.castView(view, R.id.stop_over_search_layout_header, "field 'stop_over_search_layout_header'");
    view = finder.findRequiredView(source, R.id.search_server_error, "field 'lvServerError'");
    target.lvServerError = finder.castView(view, R.id.search_server_error, "field 'lvServerError'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.no_data_error, "field 'txtNoDataError'");
    target.txtNoDataError = finder.castView(view, R.id.no_data_error, "field 'txtNoDataError'");
    view = finder.findRequiredView(source, R.id.stop_over_search_txt_all_durations, "field 'stop_over_search_txt_all_durations'");
    target.stop_over_search_txt_all_durations = finder.castView(view, R.id.stop_over_search_txt_all_durations, "field 'stop_over_search_txt_all_durations'");
    view = finder.findRequiredView(source, R.id.stop_over_search_img_arrow_durations, "field 'stop_over_search_img_arrow_durations'");
    target.stop_over_search_img_arrow_durations = finder.castView(view, R.id.stop_over_search_img_arrow_durations, "field 'stop_over_search_img_arrow_durations'");
    view = finder.findRequiredView(source, R.id.btn_search_retry, "field 'btnRetry'");
    target.btnRetry = finder.castView(view, R.id.btn_search_retry, "field 'btnRetry'");
    // Colors are resolved through the source's context and theme, so themed color resources give
    // the value for the current theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Both colors are plain ints copied once at bind time, which is why the unbinder has nothing
    // to clear for them.
    target.endColor = Utils.getColor(res, theme, R.color.endBlueGradiant);
    target.startColor = Utils.getColor(res, theme, R.color.startBlueGradiant);
    return unbinder;
  }

  /**
   * This is an overridable hook: a subclass of this binder can return an `InnerUnbinder` subclass
   * whose `unbind(T)` clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StopOverFragment> implements Unbinder {
    /**
     * Holds the fragment until `unbind()` runs; a null value marks that the bindings were already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the one-shot guard cannot be bypassed. Nulling `target` after clearing makes a
     * second call throw and drops this object's reference to the fragment.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only the view fields that `bind` assigned, so the fragment stops holding views of a
     * destroyed layout. `endColor` and `startColor` are left unchanged.
     */
    protected void unbind(T target) {
      target.stop_over_search_fragment_recycler_view = null;
      target.stop_over_search_fragment_durations_recycler_view = null;
      target.stop_over_search_layout_header = null;
      target.lvServerError = null;
      target.progressBar = null;
      target.txtNoDataError = null;
      target.stop_over_search_txt_all_durations = null;
      target.stop_over_search_img_arrow_durations = null;
      target.btnRetry = null;
    }
  }
}

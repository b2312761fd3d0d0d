/*
 * Looks up each view that StopOverDetailsFragment declares with @BindView in a given source, casts
 * it to the field's type and stores it on the fragment. It then returns an unbinder that clears
 * those same eleven fields. bind takes a Finder and a source such as the fragment's inflated root
 * view. The returned Unbinder holds the only reference to the target and can be unbound just once;
 * after that the fields are null again.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * T is bounded to the fragment so bind can write its package-visible view fields directly.
 */
public class StopOverDetailsFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.StopOverDetailsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it refers to the same target whose fields are
    // filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted field name is the
    // text used in that error. A layout missing any of these ids therefore stops binding at the
    // first missing one.
    view = finder.findRequiredView(source, R.id.image_stop_over_details, "field 'stopOverImage'");
    // castView checks the found view against the field type, so a layout that uses another widget
    // class for this id fails here rather than at first use.
    target.stopOverImage = (ImageView) finder.castView(view, R.id.image_stop_over_details, "field 'stopOverImage'");
    view = finder.findRequiredView(source, R.id.textView_stop_over_details, "field 'stopOverDetailText'");
    target.stopOverDetailText = (TextView) finder.castView(view, R.id.textView_stop_over_details, "field 'stopOverDetailText'");
    view = finder.findRequiredView(source, R.id.stop_over_search_fragment_recycler_view, "field 'stop_over_search_fragment_recycler_view'");
    target.stop_over_search_fragment_recycler_view = (RecyclerView) finder.castView(view, R.id.stop_over_search_fragment_recycler_view, "field 'stop_over_search_fragment_recycler_view'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = (TextView) finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_category, "field 'itemCategory'");
    target.itemCategory = (TextView) finder.castView(view, R.id.item_category, "field 'itemCategory'");
    view = finder.findRequiredView(source, R.id.item_terminal, "field 'itemTerminal'");
    target.itemTerminal = (TextView) finder.castView(view, R.id.item_terminal, "field 'itemTerminal'");
    view = finder.findRequiredView(source, R.id.stop_over_details_server_error, "field 'lvServerError'");
    target.lvServerError = (LinearLayout) finder.castView(view, R.id.stop_over_details_server_error, "field 'lvServerError'");
    view = finder.findRequiredView(source, R.id.stop_over_details_retry_btn, "field 'btnRetry'");
    target.btnRetry = (Button) finder.castView(view, R.id.stop_over_details_retry_btn, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.fragment_container_stop_over_details, "field 'fragment_container_stopOver_details'");
    target.fragment_container_stopOver_details = (FrameLayout) finder.castView(view, R.id.fragment_container_stop_over_details, "field 'fragment_container_stopOver_details'");
    view = finder.findRequiredView(source, R.id.stop_over_fragment_layout_share, "field 'stopOver_fragment_layout_share'");
    target.stopOver_fragment_layout_share = (RelativeLayout) finder.castView(view, R.id.stop_over_fragment_layout_share, "field 'stopOver_fragment_layout_share'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.StopOverDetailsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the double-unbind guard cannot be bypassed; a second call finds target null and
     * throws instead of touching the fragment again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the fragment be collected even if the Unbinder object lives
      // on.
      target = null;
    }

    /**
     * Nulls every field set in bind, so the fragment keeps no view references once its views are
     * gone; the fragment's callbacks then see null views and must check for them.
     */
    protected void unbind(T target) {
      target.stopOverImage = null;
      target.stopOverDetailText = null;
      target.stop_over_search_fragment_recycler_view = null;
      target.itemTitle = null;
      target.itemCategory = null;
      target.itemTerminal = null;
      target.lvServerError = null;
      target.btnRetry = null;
      target.fragment_container_stopOver_details = null;
      target.stopOver_fragment_layout_share = null;
      target.progressBar = null;
    }
  }
}

/*
 * Connects the fragment's annotated view fields to the views of its inflated layout through
 * ButterKnife, and later breaks that link. bind looks up thirteen views by resource id, casts each
 * one to its field's type and stores it on the target. It then returns an InnerUnbinder that holds
 * the same target. Calling unbind on that object nulls the same thirteen fields. Binding must
 * therefore come before unbinding, and the unbinder can be used only once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * The type bound on T lets a subclass of the fragment reuse this binder for the fields it
 * inherits.
 */
public class ParkingListFragment$$ViewBinder<T extends ParkingListFragment> implements ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails instead of returning null when the id
   * is missing from source. The quoted field name only labels that failure. The lookups run in a
   * fixed order, so a missing id stops binding at that view and leaves the later fields
   * unassigned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.parking_list_items_recyclerview, "field 'rvParkins'");
    // castView converts the found View to the field's declared type, here RecyclerView. It also
    // names the field in its error if the view has another type.
    target.rvParkins = finder.castView(view, R.id.parking_list_items_recyclerview, "field 'rvParkins'");
    view = finder.findRequiredView(source, R.id.parking_list_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.parking_list_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.parking_list_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.parking_list_duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.parking_list_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.parking_list_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.parking_list_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.parking_list_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.parking_no_data_found, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.parking_no_data_found, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.error_text, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.parking_list_telepass_code, "field 'tvtelepass'");
    target.tvtelepass = finder.castView(view, R.id.parking_list_telepass_code, "field 'tvtelepass'");
    view = finder.findRequiredView(source, R.id.parking_list_telepass_image, "field 'ivTelepass'");
    target.ivTelepass = finder.castView(view, R.id.parking_list_telepass_image, "field 'ivTelepass'");
    view = finder.findRequiredView(source, R.id.parking_search_server_error, "field 'parkingServerError'");
    target.parkingServerError = finder.castView(view, R.id.parking_search_server_error, "field 'parkingServerError'");
    view = finder.findRequiredView(source, R.id.parking_list, "field 'parkingList'");
    target.parkingList = finder.castView(view, R.id.parking_list, "field 'parkingList'");
    view = finder.findRequiredView(source, R.id.parking_search_btn_retry, "field 'retryBtn'");
    target.retryBtn = finder.castView(view, R.id.parking_search_btn_retry, "field 'retryBtn'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ParkingListFragment> implements Unbinder {
    /**
     * Holds the fragment only until unbind runs; null afterwards marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call set target to null after clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned, so the fragment keeps no references to views of a
     * layout it has dropped. Subclasses can override this to clear more fields.
     */
    protected void unbind(T target) {
      target.rvParkins = null;
      target.tvTitle = null;
      target.tvDuration = null;
      target.tvStart = null;
      target.tvEnd = null;
      target.tvNoData = null;
      target.errorText = null;
      target.tvtelepass = null;
      target.ivTelepass = null;
      target.parkingServerError = null;
      target.parkingList = null;
      target.retryBtn = null;
      target.progressBar = null;
    }
  }
}

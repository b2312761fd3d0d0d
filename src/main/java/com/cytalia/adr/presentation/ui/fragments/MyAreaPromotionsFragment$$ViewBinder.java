/*
 * Looks up the five views that MyAreaPromotionsFragment uses in its inflated layout and stores
 * them in the fragment's fields, then returns an unbinder that sets those fields back to null. The
 * fields hold views only after bind has returned, and the unbinder may be used once, when the
 * views are no longer needed.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class MyAreaPromotionsFragment$$ViewBinder<T extends MyAreaPromotionsFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws, with the field description in its message, when an id is missing from
   * source, and castView throws when the view has another type; mapSearchHandler is filled from
   * the map_search_header id.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    target.txt_no_data_error = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.favorites_shopping_no_data_error, "field 'txt_no_data_error'"), R.id.favorites_shopping_no_data_error, "field 'txt_no_data_error'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.favorites_shopping_fragment_recycler_view, "field 'recyclerView'"), R.id.favorites_shopping_fragment_recycler_view, "field 'recyclerView'");
    target.map_search_server_error = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.map_search_server_error, "field 'map_search_server_error'"), R.id.map_search_server_error, "field 'map_search_server_error'");
    target.loading_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'"), R.id.loading_layout, "field 'loading_layout'");
    target.mapSearchHandler = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.map_search_header, "field 'mapSearchHandler'"), R.id.map_search_header, "field 'mapSearchHandler'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyAreaPromotionsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after the first call makes a second unbind throw
     * IllegalStateException instead of clearing the fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txt_no_data_error = null;
      target.recyclerView = null;
      target.map_search_server_error = null;
      target.loading_layout = null;
      target.mapSearchHandler = null;
    }
  }
}

/*
 * Binds five view fields of a FavoritesShoppingFragment from a source view and returns an Unbinder
 * that later clears them. bind looks up each required view by resource id through the Finder,
 * casts it to the field's type and assigns it to the target. createUnbinder supplies the object
 * whose unbind sets the same five fields back to null. unbind works once per bind; a second call
 * throws because the unbinder has already dropped its target.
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

public class FavoritesShoppingFragment$$ViewBinder<T extends FavoritesShoppingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name goes with each lookup and cast, so a failed lookup can report which
    // field it was for.
    view = finder.findRequiredView(source, R.id.favorites_shopping_no_data_error, "field 'txt_no_data_error'");
    target.txt_no_data_error = finder.castView(view, R.id.favorites_shopping_no_data_error, "field 'txt_no_data_error'");
    view = finder.findRequiredView(source, R.id.favorites_shopping_fragment_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.favorites_shopping_fragment_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.map_search_server_error, "field 'map_search_server_error'");
    target.map_search_server_error = finder.castView(view, R.id.map_search_server_error, "field 'map_search_server_error'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.map_search_header, "field 'mapSearchHandler'");
    target.mapSearchHandler = finder.castView(view, R.id.map_search_header, "field 'mapSearchHandler'");
    return unbinder;
  }

  /**
   * Being protected, this can be overridden to return an InnerUnbinder subclass that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FavoritesShoppingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target makes the guard above throw on any later call, so the bindings are
      // cleared at most once.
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

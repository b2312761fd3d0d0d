/*
 * Binds the menu text, the row layout and the badge text of a menu list row to
 * MenuItemListAdapter.MyViewHolder, and clears all three on unbind. bind fetches each view by id
 * through the Finder in that order, casts it to the field's type and returns an InnerUnbinder that
 * keeps the target until unbind.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class MenuItemListAdapter$MyViewHolder$$ViewBinder<T extends MenuItemListAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    // If a view is missing, findRequiredView fails and any fields bound before it stay set, since
    // the unbinder is never returned.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_menu_list, "field 'txt_menu_list'");
    target.txt_menu_list = finder.castView(view, R.id.txt_menu_list, "field 'txt_menu_list'");
    view = finder.findRequiredView(source, R.id.layout_row_items_list, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout_row_items_list, "field 'layout'");
    view = finder.findRequiredView(source, R.id.txtBadgeMenuItem, "field 'txt_badge'");
    target.txt_badge = finder.castView(view, R.id.txtBadgeMenuItem, "field 'txt_badge'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MenuItemListAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Only the first unbind clears the fields; later calls throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txt_menu_list = null;
      target.layout = null;
      target.txt_badge = null;
    }
  }
}

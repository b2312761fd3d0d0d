/*
 * Binds the list view and title text view of the shared popup layout into a
 * PopupOverDialogInAirPortFragment, and nulls them on unbind. bind finds each required view by id,
 * casts it, stores it on the target and returns an InnerUnbinder for that target.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class PopupOverDialogInAirPortFragment$$ViewBinder<T extends PopupOverDialogInAirPortFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The category_listView id fills the field named pointsListView.
    view = finder.findRequiredView(source, R.id.category_listView, "field 'pointsListView'");
    target.pointsListView = (ListView) finder.castView(view, R.id.category_listView, "field 'pointsListView'");
    view = finder.findRequiredView(source, R.id.popupover_text, "field 'popupover_text'");
    target.popupover_text = (TextView) finder.castView(view, R.id.popupover_text, "field 'popupover_text'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PopupOverDialogInAirPortFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pointsListView = null;
      target.popupover_text = null;
    }
  }
}

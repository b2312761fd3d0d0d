/*
 * Connects a BluotoothPopupOverDialogFragment to its inflated layout. bind finds the required
 * RecyclerView in the given source and loads the navigation-choice string array from resources.
 * The returned unbinder later clears the view field.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class BluotoothPopupOverDialogFragment$$ViewBinder<T extends BluotoothPopupOverDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the target field so that a failed lookup or cast can report which
    // field it was for.
    view = finder.findRequiredView(source, R.id.bluotooth_popup_recyclerView, "field 'bluotoothPopupRecyclerView'");
    target.bluotoothPopupRecyclerView = finder.castView(view, R.id.bluotooth_popup_recyclerView, "field 'bluotoothPopupRecyclerView'");
    // The array is read from the resources of the source's context, not from the view tree, so it
    // needs no view lookup.
    target.map_navigation_choice = finder.getContext(source).getResources().getStringArray(R.array.map_navigation_choice_array);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BluotoothPopupOverDialogFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: the target is cleared after the first call, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the view reference is nulled; the string array stays on the fragment.
     */
    protected void unbind(T target) {
      target.bluotoothPopupRecyclerView = null;
    }
  }
}

/*
 * Binds the recycler view and the two text views of the multi-store popup layout into a
 * PopupOverSelectMultiStoreDialogFragment, and nulls them on unbind. bind finds each required view
 * by id through Finder, casts it and assigns it to the matching target field. It then returns an
 * InnerUnbinder holding that target.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class PopupOverSelectMultiStoreDialogFragment$$ViewBinder<T extends PopupOverSelectMultiStoreDialogFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Finder puts the quoted field name into its error if the id is missing or the view has
    // another type.
    view = finder.findRequiredView(source, R.id.multi_store_recyclerView, "field 'multiStoreRecyclerView'");
    target.multiStoreRecyclerView = (RecyclerView) finder.castView(view, R.id.multi_store_recyclerView, "field 'multiStoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.popupover_text, "field 'popupover_text'");
    target.popupover_text = (TextView) finder.castView(view, R.id.popupover_text, "field 'popupover_text'");
    view = finder.findRequiredView(source, R.id.route_text, "field 'route_text'");
    target.route_text = (TextView) finder.castView(view, R.id.route_text, "field 'route_text'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PopupOverSelectMultiStoreDialogFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind works. target is set to null afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.multiStoreRecyclerView = null;
      target.popupover_text = null;
      target.route_text = null;
    }
  }
}

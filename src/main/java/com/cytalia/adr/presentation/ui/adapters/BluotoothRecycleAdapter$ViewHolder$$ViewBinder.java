/*
 * Wires a BluotoothRecycleAdapter.ViewHolder to its row views through ButterKnife. bind looks up
 * each required view in source by resource id, casts it to the field's type and stores it on the
 * target, then returns an InnerUnbinder that later clears those same fields.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class BluotoothRecycleAdapter$ViewHolder$$ViewBinder<T extends BluotoothRecycleAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so
    // every id used here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.multi_store_text, "field 'multiStoreText'");
    target.multiStoreText = finder.castView(view, R.id.multi_store_text, "field 'multiStoreText'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // No cast is needed because the field is declared as a plain View.
    target.view = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BluotoothRecycleAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.multiStoreText = null;
      target.layout = null;
      target.view = null;
    }
  }
}

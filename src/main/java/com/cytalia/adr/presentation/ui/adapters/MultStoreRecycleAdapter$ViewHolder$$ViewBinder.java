/*
 * Binds the text, the clickable layout and a plain view of a multi-store row to
 * MultStoreRecycleAdapter.ViewHolder, and clears all three on unbind. bind finds each view by id
 * through the Finder and returns an InnerUnbinder that keeps the target until unbind.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class MultStoreRecycleAdapter$ViewHolder$$ViewBinder<T extends MultStoreRecycleAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.multi_store_text, "field 'multiStoreText'");
    target.multiStoreText = finder.castView(view, R.id.multi_store_text, "field 'multiStoreText'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is typed View, so the found view is stored without the castView step used for the
    // other two.
    target.view = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MultStoreRecycleAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind target is null, so calling again throws.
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

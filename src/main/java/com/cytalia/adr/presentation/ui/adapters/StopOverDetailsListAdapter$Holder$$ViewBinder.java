/*
 * Connects the three fields of a StopOverDetailsListAdapter.Holder to their views, and clears them
 * again later. bind finds card_view, item_title and item_category in the source, casts each one
 * and stores it on the target. It then returns an InnerUnbinder whose unbind nulls those fields
 * once.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class StopOverDetailsListAdapter$Holder$$ViewBinder<T extends StopOverDetailsListAdapter.Holder> implements ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong type, makes findRequiredView or castView throw with the
   * field named in the message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = (CardView) finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = (TextView) finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_category, "field 'itemCategory'");
    target.itemCategory = (TextView) finder.castView(view, R.id.item_category, "field 'itemCategory'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StopOverDetailsListAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Repeated unbind calls throw, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cardView = null;
      target.itemTitle = null;
      target.itemCategory = null;
    }
  }
}

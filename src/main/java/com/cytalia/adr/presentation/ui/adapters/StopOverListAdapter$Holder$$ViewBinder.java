/*
 * Binds the five views of a StopOverListAdapter.Holder, the card and four text fields, from a row
 * view and lets them go on unbind. bind resolves each id with findRequiredView, which fails if the
 * layout lacks that id, casts the view to the field's declared type and returns an InnerUnbinder
 * for the same holder. unbind nulls all five fields and then drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class StopOverListAdapter$Holder$$ViewBinder<T extends StopOverListAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in field order; the first missing id aborts bind before any later field is set.
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_category, "field 'itemCategory'");
    target.itemCategory = finder.castView(view, R.id.item_category, "field 'itemCategory'");
    view = finder.findRequiredView(source, R.id.item_terminal, "field 'itemTerminal'");
    target.itemTerminal = finder.castView(view, R.id.item_terminal, "field 'itemTerminal'");
    view = finder.findRequiredView(source, R.id.item_wing, "field 'itemWing'");
    target.itemWing = finder.castView(view, R.id.item_wing, "field 'itemWing'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StopOverListAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This method is protected and not final, so a subclass can clear more fields, while unbind()
     * keeps the null check and the reset of target.
     */
    protected void unbind(T target) {
      target.cardView = null;
      target.itemTitle = null;
      target.itemCategory = null;
      target.itemTerminal = null;
      target.itemWing = null;
    }
  }
}

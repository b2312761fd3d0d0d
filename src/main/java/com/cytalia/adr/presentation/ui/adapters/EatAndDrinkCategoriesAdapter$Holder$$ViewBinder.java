/*
 * Wires the category row holder to its layout: bind finds the required item_category view in
 * source, casts it into itemCategory, and hands back an unbinder. That unbinder nulls itemCategory
 * on its first unbind. A repeat call throws, because the stored holder was already cleared.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class EatAndDrinkCategoriesAdapter$Holder$$ViewBinder<T extends EatAndDrinkCategoriesAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_category, "field 'itemCategory'");
    target.itemCategory = finder.castView(view, R.id.item_category, "field 'itemCategory'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends EatAndDrinkCategoriesAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target here means unbind already ran once, so it signals misuse rather than doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.itemCategory = null;
    }
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }
}

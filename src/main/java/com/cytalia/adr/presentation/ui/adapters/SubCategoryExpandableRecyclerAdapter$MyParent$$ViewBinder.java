/*
 * Binds a parent row holder's three views. bind() finds item_category, layout and imageView_arrow1
 * in the source through the Finder, casts each into the matching target field, and returns an
 * unbinder. unbind() clears all three fields and then drops the target. Because the target is
 * dropped, a second unbind() throws IllegalStateException instead of clearing again.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class SubCategoryExpandableRecyclerAdapter$MyParent$$ViewBinder<T extends SubCategoryExpandableRecyclerAdapter.MyParent> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_category, "field 'itemCategory'");
    target.itemCategory = finder.castView(view, R.id.item_category, "field 'itemCategory'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // The view id and the field name differ here. The description string carries the field name
    // 'image', which the Finder uses when reporting a failure.
    view = finder.findRequiredView(source, R.id.imageView_arrow1, "field 'image'");
    target.image = finder.castView(view, R.id.imageView_arrow1, "field 'image'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SubCategoryExpandableRecyclerAdapter.MyParent> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear the same fields that bind() assigned, so a holder that gains a bound view
     * needs a matching line here.
     */
    protected void unbind(T target) {
      target.itemCategory = null;
      target.layout = null;
      target.image = null;
    }
  }
}

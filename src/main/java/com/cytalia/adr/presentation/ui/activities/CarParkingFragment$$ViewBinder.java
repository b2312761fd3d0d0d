/*
 * Butter Knife view binder for CarParkingFragment. bind finds tabs and pager in source, casts them
 * and stores them on the fragment. It returns an InnerUnbinder that holds the fragment until
 * unbind nulls both fields.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * Butter Knife binder. tabs and pager are required, so a missing id fails at bind time.
 */
public class CarParkingFragment$$ViewBinder<T extends CarParkingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    // A view of the wrong widget type under this id fails at this cast, during bind rather than at
    // first use.
    target.tabs = (TabLayout) finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CarParkingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: the first unbind clears it, so a second call throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * An overridable hook that the final unbind calls exactly once, before dropping the target.
     */
    protected void unbind(T target) {
      target.tabs = null;
      target.pager = null;
    }
  }
}

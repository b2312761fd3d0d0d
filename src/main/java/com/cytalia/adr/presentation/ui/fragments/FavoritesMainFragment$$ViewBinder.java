/*
 * Binds the pager and tab views of FavoritesMainFragment and loads its tab titles from a string
 * array resource. It returns an unbinder that clears the two views, and only its first unbind call
 * succeeds.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class FavoritesMainFragment$$ViewBinder<T extends FavoritesMainFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (TabLayout) finder.castView(view, R.id.tabs, "field 'tabs'");
    // The resources come from the source's context. Titles is filled during binding, before the
    // fragment uses it to build the pager adapter.
    Resources res = finder.getContext(source).getResources();
    target.Titles = res.getStringArray(R.array.favoritess_tabs);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FavoritesMainFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call sets target to null, so any later call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two view fields are cleared; Titles keeps its array.
     */
    protected void unbind(T target) {
      target.pager = null;
      target.tabs = null;
    }
  }
}

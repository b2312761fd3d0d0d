/*
 * Binds MyTrackedFlightsFragment's tab strip, pager and update-time text to views of its layout,
 * and loads its tab titles from the tracked_flights_tabs string array. The returned unbinder sets
 * the three view fields to null but leaves Titles set, and it may be used once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class MyTrackedFlightsFragment$$ViewBinder<T extends MyTrackedFlightsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // A missing id or a view of the wrong type makes bind throw, with the field named in the
    // message; Titles is read from the context's resources, not from the views of source.
    target.tabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    target.updatedTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.updated_time, "field 'updatedTime'"), R.id.updated_time, "field 'updatedTime'");
    target.Titles = finder.getContext(source).getResources().getStringArray(R.array.tracked_flights_tabs);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyTrackedFlightsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tabs = null;
      target.pager = null;
      target.updatedTime = null;
    }
  }
}

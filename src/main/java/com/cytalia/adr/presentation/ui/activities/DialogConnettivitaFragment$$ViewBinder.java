/*
 * Butter Knife view binder for DialogConnettivitaFragment. bind looks up pager_connettivita in
 * source, casts it to ViewPager and stores it in pagerConnettivita. The returned InnerUnbinder
 * keeps the fragment until unbind clears that field.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * Butter Knife binder. pagerConnettivita is required, so a missing id fails at bind time.
 */
public class DialogConnettivitaFragment$$ViewBinder<T extends DialogConnettivitaFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pager_connettivita, "field 'pagerConnettivita'");
    target.pagerConnettivita = (ViewPager) finder.castView(view, R.id.pager_connettivita, "field 'pagerConnettivita'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DialogConnettivitaFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: unbind nulls it, so calling unbind twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * An overridable hook that unbind calls once, before the reference to the fragment is dropped.
     */
    protected void unbind(T target) {
      target.pagerConnettivita = null;
    }
  }
}

/*
 * Binds the arc_progress view from a layout source onto a PopupTimerDialogFragment and returns an
 * unbinder that clears that field again, so bind must run before the field is read.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.cytalia.adr.R;

public class PopupTimerDialogFragment$$ViewBinder<T extends PopupTimerDialogFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails on a missing id instead of leaving the field null, and castView
    // checks that the view is an ArcProgress.
    target.arc_progress = (ArcProgress) finder.castView((View) finder.findRequiredView(source, R.id.arc_progress,
        "field 'arc_progress'"), R.id.arc_progress, "field 'arc_progress'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PopupTimerDialogFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.arc_progress = null;
    }
  }
}

/*
 * Binds and clears the assistance fragment's four view fields. bind finds each required view by id
 * in the source, casts it to the field's type, assigns it and returns an unbinder tied to the
 * target. Calling that unbinder's unbind once sets all four fields back to null.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class AssistanceFragment$$ViewBinder<T extends AssistanceFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Made through createUnbinder, which a subclass may override to return its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.assistance_fragment_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.assistance_fragment_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.assistance_no_data, "field 'txtNoData'");
    target.txtNoData = finder.<TextView>castView(view, R.id.assistance_no_data, "field 'txtNoData'");
    view = finder.findRequiredView(source, R.id.assistance_server_error, "field 'lvServerError'");
    target.lvServerError = finder.<LinearLayout>castView(view, R.id.assistance_server_error, "field 'lvServerError'");
    view = finder.findRequiredView(source, R.id.assistance_bar, "field 'progressBar'");
    target.progressBar = finder.<ProgressBar>castView(view, R.id.assistance_bar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AssistanceFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Only one unbind is allowed per bind: the target reference is cleared afterwards, so a
      // repeat call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The overridable step that clears the fields; unbind() wraps it with the once-only check.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.txtNoData = null;
      target.lvServerError = null;
      target.progressBar = null;
    }
  }
}

/*
 * Fills a TrainsAdapter.Holder's five text view fields and its two row shades from the row view it
 * is given. It returns an unbinder that later clears those view fields. bind looks up each view by
 * resource id, then reads the colors through the source's context and theme. The Holder
 * constructor calls ButterKnife.bind, which reaches this class, so the fields are set before the
 * adapter reads them.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class TrainsAdapter$Holder$$ViewBinder<T extends TrainsAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required: the quoted field name is what the library puts in the error it
    // raises when the id is absent from the row or the view is not a TextView.
    target.txtTrainTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.train_time,
        "field 'txtTrainTime'"), R.id.train_time, "field 'txtTrainTime'");
    target.txtTrainDestination = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.train_destination, "field 'txtTrainDestination'"), R.id.train_destination,
        "field 'txtTrainDestination'");
    target.txtTrainTerminal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.train_terminal,
        "field 'txtTrainTerminal'"), R.id.train_terminal, "field 'txtTrainTerminal'");
    target.txtTrainOperator = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.train_operator,
        "field 'txtTrainOperator'"), R.id.train_operator, "field 'txtTrainOperator'");
    target.txtTrainComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.train_comment,
        "field 'txtTrainComment'"), R.id.train_comment, "field 'txtTrainComment'");
    // The colors are resolved through the context the finder takes from the source, so they follow
    // that context's theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // altColor and mainColor are plain ints, so the unbinder below leaves them set.
    target.altColor = Utils.getColor(res, theme, R.color.grey_300);
    target.mainColor = Utils.getColor(res, theme, R.color.grey_200);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TrainsAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call fails here because the first one set target to null; unbind() is final, so
      // this guard always runs before the overridable unbind(T).
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only the view references; a subclass can override this to clear more, while the null
     * check in unbind() still runs first.
     */
    protected void unbind(T target) {
      target.txtTrainTime = null;
      target.txtTrainDestination = null;
      target.txtTrainTerminal = null;
      target.txtTrainOperator = null;
      target.txtTrainComment = null;
    }
  }
}

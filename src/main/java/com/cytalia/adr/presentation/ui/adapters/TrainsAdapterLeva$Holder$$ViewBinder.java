/*
 * Fills a TrainsAdapterLeva.Holder from its row view. It binds four text views, the row's
 * main_layout container as background and the note container rl_note, then reads two shades
 * through the source's theme. It returns an unbinder that nulls these six view fields once. The
 * Holder constructor reaches this class through ButterKnife.bind.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class TrainsAdapterLeva$Holder$$ViewBinder<T extends TrainsAdapterLeva.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each required lookup raises an error quoting the field name if the id is missing from the
    // row layout.
    target.txtTrainTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.train_time,
        "field 'txtTrainTime'"), R.id.train_time, "field 'txtTrainTime'");
    target.txtTrainDestination = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.train_destination, "field 'txtTrainDestination'"), R.id.train_destination,
        "field 'txtTrainDestination'");
    target.txtTrainTerminal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.train_terminal,
        "field 'txtTrainTerminal'"), R.id.train_terminal, "field 'txtTrainTerminal'");
    target.txtTrainComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.train_comment,
        "field 'txtTrainComment'"), R.id.train_comment, "field 'txtTrainComment'");
    // The field name and id differ here: background is bound to R.id.main_layout. Like rl_note it
    // must be a LinearLayout, or the cast fails with an error naming the field.
    target.background = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_layout,
        "field 'background'"), R.id.main_layout, "field 'background'");
    target.rl_note = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_note,
        "field 'rl_note'"), R.id.rl_note, "field 'rl_note'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // These shades differ from the other train row: altColor is grey_200 and mainColor is white.
    // The adapter applies them to the whole background container.
    target.altColor = Utils.getColor(res, theme, R.color.grey_200);
    target.mainColor = Utils.getColor(res, theme, R.color.white);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TrainsAdapterLeva.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Stops a second unbind, which would otherwise pass null into unbind(T); because the method
      // is final, the guard runs before any clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only view references; altColor and mainColor are ints and stay set.
     */
    protected void unbind(T target) {
      target.txtTrainTime = null;
      target.txtTrainDestination = null;
      target.txtTrainTerminal = null;
      target.txtTrainComment = null;
      target.background = null;
      target.rl_note = null;
    }
  }
}

/*
 * Binds the four views that a CruisesServicesContentFragment uses to its fields, and later clears
 * them. bind finds each required view by resource id in source, casts it to the field's type and
 * stores it on the target. It then returns the InnerUnbinder made by createUnbinder, which holds
 * the target. Calling unbind on that object nulls the same four fields and drops the target, so a
 * second call throws IllegalStateException. Subclasses can supply their own unbinder, or clear
 * more fields by overriding unbind(T).
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class CruisesServicesContentFragment$$ViewBinder<T extends CruisesServicesContentFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cruisesImageView, "field 'cruisesImageView'");
    target.cruisesImageView = (ImageView) finder.castView(view, R.id.cruisesImageView, "field 'cruisesImageView'");
    view = finder.findRequiredView(source, R.id.webViewBody, "field 'webViewBody'");
    target.webViewBody = (WebView) finder.castView(view, R.id.webViewBody, "field 'webViewBody'");
    // The layout id and the field name differ here. The description string passed with each lookup
    // names the field, so an error about a missing or mistyped view points at cruisesLinearLayout.
    view = finder.findRequiredView(source, R.id.flight_fragment_layout_cruises_map, "field 'cruisesLinearLayout'");
    target.cruisesLinearLayout = (LinearLayout) finder.castView(view, R.id.flight_fragment_layout_cruises_map, "field 'cruisesLinearLayout'");
    view = finder.findRequiredView(source, R.id.go_to_poi_btn, "field 'goToPoiButton'");
    target.goToPoiButton = (Button) finder.castView(view, R.id.go_to_poi_btn, "field 'goToPoiButton'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CruisesServicesContentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cruisesImageView = null;
      target.webViewBody = null;
      target.cruisesLinearLayout = null;
      target.goToPoiButton = null;
    }
  }
}

/*
 * Binds and clears the view fields of the map fragment. bind looks up each required view in the
 * source by id, casts it to the field's type and stores it on the target, then returns an unbinder
 * holding that target. The unbinder's unbind sets the same seven fields back to null and may be
 * called only once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class AirportCIAFragment$$ViewBinder<T extends AirportCIAFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup through createUnbinder, which is protected so a
    // subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field, so a failed lookup or cast can report which field it was.
    view = finder.findRequiredView(source, R.id.webkit, "field 'webView'");
    target.webView = finder.<WebView>castView(view, R.id.webkit, "field 'webView'");
    view = finder.findRequiredView(source, R.id.floor_txt_indicator, "field 'floorTxtIndicator'");
    target.floorTxtIndicator = finder.<TextView>castView(view, R.id.floor_txt_indicator, "field 'floorTxtIndicator'");
    view = finder.findRequiredView(source, R.id.icon_map_floor, "field 'iconMapFloor'");
    target.iconMapFloor = finder.<ImageButton>castView(view, R.id.icon_map_floor, "field 'iconMapFloor'");
    view = finder.findRequiredView(source, R.id.floor_buttons_layout, "field 'floorButtonsLayout'");
    target.floorButtonsLayout = finder.<LinearLayout>castView(view, R.id.floor_buttons_layout, "field 'floorButtonsLayout'");
    view = finder.findRequiredView(source, R.id.floor_0, "field 'floor_0'");
    target.floor_0 = finder.<Button>castView(view, R.id.floor_0, "field 'floor_0'");
    view = finder.findRequiredView(source, R.id.floor_1, "field 'floor_1'");
    target.floor_1 = finder.<Button>castView(view, R.id.floor_1, "field 'floor_1'");
    view = finder.findRequiredView(source, R.id.rlChooseAirport, "field 'rlChooseAirport'");
    target.rlChooseAirport = finder.<RelativeLayout>castView(view, R.id.rlChooseAirport, "field 'rlChooseAirport'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AirportCIAFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first call cleared the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target means the unbinder no longer keeps the fragment reachable, even if the
      // unbinder itself is still held.
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so the fragment holds no views once this has run.
     */
    protected void unbind(T target) {
      target.webView = null;
      target.floorTxtIndicator = null;
      target.iconMapFloor = null;
      target.floorButtonsLayout = null;
      target.floor_0 = null;
      target.floor_1 = null;
      target.rlChooseAirport = null;
    }
  }
}

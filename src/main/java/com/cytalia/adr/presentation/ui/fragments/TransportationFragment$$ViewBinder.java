/*
 * Connects TransportationFragment to its inflated layout and returns an Unbinder that undoes the
 * connection. bind looks up each view by id in the source, casts it to the field's type and stores
 * it on the fragment. The six clickable views are also kept in InnerUnbinder so their listeners
 * can be removed later. It then resolves two colors from the source's context. After bind, unbind
 * may be called once; a second call throws.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * The type bound on T lets bind write straight into the fragment's package-visible fields and call
 * its click methods.
 */
public class TransportationFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.TransportationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field in that error. castView then checks the view against the field's type, here
    // LinearLayout.
    target.sgAirports = finder.castView((View) finder.findRequiredView(source, R.id.transporation_airports, "field 'sgAirports'"), R.id.transporation_airports, "field 'sgAirports'");
    target.rGroupPages = finder.castView((View) finder.findRequiredView(source, R.id.transportation_pages, "field 'rGroupPages'"), R.id.transportation_pages, "field 'rGroupPages'");
    target.rGroupAirports = finder.castView((View) finder.findRequiredView(source, R.id.transporation_airports_radio_group, "field 'rGroupAirports'"), R.id.transporation_airports_radio_group, "field 'rGroupAirports'");
    // The local view is reused for every clickable view. Its description names both the field and
    // the method, because both depend on this id.
    view = (View) finder.findRequiredView(source, R.id.radioButton_auto, "field 'btnAuto' and method 'auto'");
    target.btnAuto = finder.castView(view, R.id.radioButton_auto, "field 'btnAuto'");
    unbinder.autoView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, and doClick forwards a click to the
    // fragment's auto method. The bus, taxi, train, fco and cia blocks below follow the same
    // pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auto();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.radioButton_bus, "field 'btnBus' and method 'bus'");
    target.btnBus = finder.castView(view, R.id.radioButton_bus, "field 'btnBus'");
    unbinder.busView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bus();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.radioButton_taxi, "field 'btnTaxi' and method 'taxi'");
    target.btnTaxi = finder.castView(view, R.id.radioButton_taxi, "field 'btnTaxi'");
    unbinder.taxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taxi();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.radioButton_train, "field 'btnTrain' and method 'train'");
    target.btnTrain = finder.castView(view, R.id.radioButton_train, "field 'btnTrain'");
    unbinder.trainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.train();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.transporation_radio_fco, "field 'btnFCO' and method 'fco'");
    target.btnFCO = finder.castView(view, R.id.transporation_radio_fco, "field 'btnFCO'");
    unbinder.fcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fco();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.transporation_radio_cia, "field 'btnCIA' and method 'cia'");
    target.btnCIA = finder.castView(view, R.id.transporation_radio_cia, "field 'btnCIA'");
    unbinder.ciaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cia();
      }
    });
    // The views from here on get no listener, so they are not recorded on the unbinder and are
    // only nulled by unbind.
    target.transportationHeader = finder.castView((View) finder.findRequiredView(source, R.id.transportation_layout_header, "field 'transportationHeader'"), R.id.transportation_layout_header, "field 'transportationHeader'");
    target.imgSeparator = finder.castView((View) finder.findRequiredView(source, R.id.transportation_header_separator, "field 'imgSeparator'"), R.id.transportation_header_separator, "field 'imgSeparator'");
    target.fiumicino = finder.castView((View) finder.findRequiredView(source, R.id.parking_search_txt_fiumicino, "field 'fiumicino'"), R.id.parking_search_txt_fiumicino, "field 'fiumicino'");
    target.ciampino = finder.castView((View) finder.findRequiredView(source, R.id.parking_search_txt_ciampino, "field 'ciampino'"), R.id.parking_search_txt_ciampino, "field 'ciampino'");
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabBarTipo, "field 'tabLayout'"), R.id.tabBarTipo, "field 'tabLayout'");
    target.separator5 = finder.castView((View) finder.findRequiredView(source, R.id.separator5, "field 'separator5'"), R.id.separator5, "field 'separator5'");
    target.separator6 = finder.castView((View) finder.findRequiredView(source, R.id.separator6, "field 'separator6'"), R.id.separator6, "field 'separator6'");
    // Both colors are resolved against the context's resources and theme, so a themed color
    // follows the host's theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.endColor = Utils.getColor(res, theme, R.color.endBlueGradiant);
    target.startColor = Utils.getColor(res, theme, R.color.startBlueGradiant);
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment and the six views whose click listeners must be removed on unbind.
   */
  protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.TransportationFragment> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private T target;

    /**
     * Kept apart from the fragment's button fields so the listener can still be reached after
     * those fields are nulled.
     */
    View autoView;

    View busView;

    View taxiView;

    View trainView;

    View fcoView;

    View ciaView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws IllegalStateException, so each bind pairs
      // with exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference blocks a repeat call and drops the hold on the fragment.
      target = null;
    }

    /**
     * Each listener is removed through the stored view, then the matching field is nulled. Once
     * this returns, every view field on the fragment is null.
     */
    protected void unbind(T target) {
      target.sgAirports = null;
      target.rGroupPages = null;
      target.rGroupAirports = null;
      autoView.setOnClickListener(null);
      target.btnAuto = null;
      busView.setOnClickListener(null);
      target.btnBus = null;
      taxiView.setOnClickListener(null);
      target.btnTaxi = null;
      trainView.setOnClickListener(null);
      target.btnTrain = null;
      fcoView.setOnClickListener(null);
      target.btnFCO = null;
      ciaView.setOnClickListener(null);
      target.btnCIA = null;
      target.transportationHeader = null;
      target.imgSeparator = null;
      target.fiumicino = null;
      target.ciampino = null;
      target.tabLayout = null;
      target.separator5 = null;
      target.separator6 = null;
    }
  }
}

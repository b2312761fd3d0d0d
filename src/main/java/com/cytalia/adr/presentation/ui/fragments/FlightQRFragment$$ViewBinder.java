/*
 * Binds FlightQRFragment's layout views and two colour resources into the fragment's fields, and
 * returns an unbinder that later clears the view fields. bind looks up each required view by id in
 * source, casts it to the field's type and assigns it. It then reads the two colours through the
 * source's context and theme. createUnbinder supplies the InnerUnbinder, which holds the target
 * until unbind is called once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The type parameter lets a subclass of FlightQRFragment reuse the same binding code.
 */
public class FlightQRFragment$$ViewBinder<T extends FlightQRFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so the object returned refers to the same target
    // whose fields are filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the quoted field description goes
    // into that error message, and castView uses it again if the view has another type.
    view = finder.findRequiredView(source, R.id.flight_qr_result, "field 'flightQrResult'");
    target.flightQrResult = (LinearLayout) finder.castView(view, R.id.flight_qr_result, "field 'flightQrResult'");
    view = finder.findRequiredView(source, R.id.fragment_flight_framing, "field 'fragmentFlightFraming'");
    target.fragmentFlightFraming = (TextView) finder.castView(view, R.id.fragment_flight_framing, "field 'fragmentFlightFraming'");
    view = finder.findRequiredView(source, R.id.fragment_flight_code, "field 'fragmentFlightCode'");
    target.fragmentFlightCode = (TextView) finder.castView(view, R.id.fragment_flight_code, "field 'fragmentFlightCode'");
    view = finder.findRequiredView(source, R.id.fragment_flight_airport, "field 'fragmentFlightAirport'");
    target.fragmentFlightAirport = (TextView) finder.castView(view, R.id.fragment_flight_airport, "field 'fragmentFlightAirport'");
    view = finder.findRequiredView(source, R.id.fragment_flight_date, "field 'fragmentFlightDate'");
    target.fragmentFlightDate = (TextView) finder.castView(view, R.id.fragment_flight_date, "field 'fragmentFlightDate'");
    view = finder.findRequiredView(source, R.id.fragment_flight_time, "field 'fragmentFlightTime'");
    target.fragmentFlightTime = (TextView) finder.castView(view, R.id.fragment_flight_time, "field 'fragmentFlightTime'");
    view = finder.findRequiredView(source, R.id.flight_qr_progress_bar, "field 'flightQrProgressBar'");
    target.flightQrProgressBar = (ProgressBar) finder.castView(view, R.id.flight_qr_progress_bar, "field 'flightQrProgressBar'");
    view = finder.findRequiredView(source, R.id.flight_close, "field 'flightClose'");
    target.flightClose = (ImageView) finder.castView(view, R.id.flight_close, "field 'flightClose'");
    view = finder.findRequiredView(source, R.id.barcodePlaceHolder, "field 'barcodePlaceHolder'");
    target.barcodePlaceHolder = (ImageView) finder.castView(view, R.id.barcodePlaceHolder, "field 'barcodePlaceHolder'");
    view = finder.findRequiredView(source, R.id.zxing_barcode_scanner1, "field 'barcodeScannerView'");
    target.barcodeScannerView = (DecoratedBarcodeView) finder.castView(view, R.id.zxing_barcode_scanner1, "field 'barcodeScannerView'");
    // Colours are resolved from the context's resources with its theme; they are plain ints and
    // the unbinder does not clear them.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.endColor = Utils.getColor(res, theme, R.color.endGrediantBlue);
    target.startColor = Utils.getColor(res, theme, R.color.colorPrimaryBlue);
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only until unbind runs; a null target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends FlightQRFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of doing nothing, because target was set to null by
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls only the ten view fields; endColor and startColor keep their values.
     */
    protected void unbind(T target) {
      target.flightQrResult = null;
      target.fragmentFlightFraming = null;
      target.fragmentFlightCode = null;
      target.fragmentFlightAirport = null;
      target.fragmentFlightDate = null;
      target.fragmentFlightTime = null;
      target.flightQrProgressBar = null;
      target.flightClose = null;
      target.barcodePlaceHolder = null;
      target.barcodeScannerView = null;
    }
  }
}

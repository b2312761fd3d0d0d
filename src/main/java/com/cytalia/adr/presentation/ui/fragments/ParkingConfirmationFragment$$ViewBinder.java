/*
 * Binds each view field of the confirmation fragment to the view with its resource id found
 * through the given source, and returns an unbinder that later sets those same fields back to
 * null. For each field, bind first looks the view up with findRequiredView. Typed fields
 * (TextView, ImageView, Button) then go through castView, while the View-typed fields take the
 * found view as it is. The quoted field name passed with each id labels that field in any failure
 * the lookup or cast reports. The fragment must call the returned unbinder's unbind exactly once
 * per bind, since a second call throws.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * Typed on T so that subclasses of ParkingConfirmationFragment can reuse the same binding, as long
 * as they keep the same package-visible fields.
 */
public class ParkingConfirmationFragment$$ViewBinder<T extends ParkingConfirmationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so it can null exactly the
    // fields assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each found view is stored in its field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.txtConfirmationSubtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.txtConfirmationSubtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.txtConfirmationStarttDate, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.txtConfirmationStarttDate, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.txtConfirmationStartHour, "field 'tvStartHour'");
    target.tvStartHour = finder.castView(view, R.id.txtConfirmationStartHour, "field 'tvStartHour'");
    view = finder.findRequiredView(source, R.id.txtConfirmationEndDate, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.txtConfirmationEndDate, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.txtConfirmationEndHour, "field 'tvEndHour'");
    target.tvEndHour = finder.castView(view, R.id.txtConfirmationEndHour, "field 'tvEndHour'");
    view = finder.findRequiredView(source, R.id.txtConfermationThanks, "field 'tvThanks'");
    target.tvThanks = finder.castView(view, R.id.txtConfermationThanks, "field 'tvThanks'");
    view = finder.findRequiredView(source, R.id.txtConfirmationTotale, "field 'tvTotale'");
    target.tvTotale = finder.castView(view, R.id.txtConfirmationTotale, "field 'tvTotale'");
    view = finder.findRequiredView(source, R.id.txtConfermationTitleDetails, "field 'tvTitleDetail'");
    target.tvTitleDetail = finder.castView(view, R.id.txtConfermationTitleDetails, "field 'tvTitleDetail'");
    view = finder.findRequiredView(source, R.id.txtConfirmationName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.txtConfirmationName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.txtConfirmationEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.txtConfirmationEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.txtConfermationDateReservation, "field 'tvReservationDate'");
    target.tvReservationDate = finder.castView(view, R.id.txtConfermationDateReservation, "field 'tvReservationDate'");
    view = finder.findRequiredView(source, R.id.txtConfermationParking, "field 'tvParking'");
    target.tvParking = finder.castView(view, R.id.txtConfermationParking, "field 'tvParking'");
    view = finder.findRequiredView(source, R.id.txtConfermationNumberReservation, "field 'tvReservationid'");
    target.tvReservationid = finder.castView(view, R.id.txtConfermationNumberReservation, "field 'tvReservationid'");
    view = finder.findRequiredView(source, R.id.txtConfermationTarga, "field 'tvTarga'");
    target.tvTarga = finder.castView(view, R.id.txtConfermationTarga, "field 'tvTarga'");
    view = finder.findRequiredView(source, R.id.txtConfermationDateIn, "field 'tvDateIn'");
    target.tvDateIn = finder.castView(view, R.id.txtConfermationDateIn, "field 'tvDateIn'");
    view = finder.findRequiredView(source, R.id.txtConfermationDateOut, "field 'tvDateOut'");
    target.tvDateOut = finder.castView(view, R.id.txtConfermationDateOut, "field 'tvDateOut'");
    view = finder.findRequiredView(source, R.id.txtConfermsationImport, "field 'tvImport'");
    target.tvImport = finder.castView(view, R.id.txtConfermsationImport, "field 'tvImport'");
    // dvDetails is declared as a plain View in the fragment, so no cast is needed; the same holds
    // for dvInstructions, dvQRCode, dvQRCode2 and dvAssistence.
    view = finder.findRequiredView(source, R.id.dvConfermationDetails, "field 'dvDetails'");
    target.dvDetails = view;
    view = finder.findRequiredView(source, R.id.txtConfermationTitleInstructions, "field 'tvTitleInstructions'");
    target.tvTitleInstructions = finder.castView(view, R.id.txtConfermationTitleInstructions, "field 'tvTitleInstructions'");
    view = finder.findRequiredView(source, R.id.txtConfermationDescInstructions, "field 'tvDescInstructions'");
    target.tvDescInstructions = finder.castView(view, R.id.txtConfermationDescInstructions, "field 'tvDescInstructions'");
    view = finder.findRequiredView(source, R.id.dvConfirmationInstructions, "field 'dvInstructions'");
    target.dvInstructions = view;
    view = finder.findRequiredView(source, R.id.txtConfermationTitleQRcode, "field 'tvTitleQRCode'");
    target.tvTitleQRCode = finder.castView(view, R.id.txtConfermationTitleQRcode, "field 'tvTitleQRCode'");
    view = finder.findRequiredView(source, R.id.txtConfermationDescQrcode, "field 'tvDescQRCode'");
    target.tvDescQRCode = finder.castView(view, R.id.txtConfermationDescQrcode, "field 'tvDescQRCode'");
    view = finder.findRequiredView(source, R.id.dvConfermationQRCode, "field 'dvQRCode'");
    target.dvQRCode = view;
    view = finder.findRequiredView(source, R.id.dvConfermationQRCode2, "field 'dvQRCode2'");
    target.dvQRCode2 = view;
    view = finder.findRequiredView(source, R.id.imgConfermationDownloadQRCode, "field 'imgDownloadQRCode'");
    target.imgDownloadQRCode = finder.castView(view, R.id.imgConfermationDownloadQRCode, "field 'imgDownloadQRCode'");
    view = finder.findRequiredView(source, R.id.txtConfermationDownloadQRCode, "field 'tvDownloadQRCode'");
    target.tvDownloadQRCode = finder.castView(view, R.id.txtConfermationDownloadQRCode, "field 'tvDownloadQRCode'");
    view = finder.findRequiredView(source, R.id.imgConfermationQrcode, "field 'imgQRCode'");
    target.imgQRCode = finder.castView(view, R.id.imgConfermationQrcode, "field 'imgQRCode'");
    view = finder.findRequiredView(source, R.id.txtCionfermstionContactAssistence, "field 'tvDescAssistence'");
    target.tvDescAssistence = finder.castView(view, R.id.txtCionfermstionContactAssistence, "field 'tvDescAssistence'");
    view = finder.findRequiredView(source, R.id.dvConfermationAssistence, "field 'dvAssistence'");
    target.dvAssistence = view;
    view = finder.findRequiredView(source, R.id.btnGotoMyParking, "field 'btnMyArea'");
    target.btnMyArea = finder.castView(view, R.id.btnGotoMyParking, "field 'btnMyArea'");
    view = finder.findRequiredView(source, R.id.btnGotoHomepage, "field 'btnHomepage'");
    target.btnHomepage = finder.castView(view, R.id.btnGotoHomepage, "field 'btnHomepage'");
    // At this point all 32 fields have been assigned; if any lookup or cast fails earlier, the
    // method does not return and no unbinder is handed out.
    return unbinder;
  }

  /**
   * Protected factory hook, so a subclass binder can return its own InnerUnbinder subclass that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind, and uses it as a one-shot flag for whether the bindings
   * are still live.
   */
  protected static class InnerUnbinder<T extends ParkingConfirmationFragment> implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clears the fields first, then drops the reference below, so the fragment is no longer held
      // after unbinding.
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that nulls all 32 fields assigned in bind; a field added to bind must also
     * be cleared here, or its view stays referenced after the fragment's view is destroyed.
     */
    protected void unbind(T target) {
      target.tvSubtitle = null;
      target.tvStartDate = null;
      target.tvStartHour = null;
      target.tvEndDate = null;
      target.tvEndHour = null;
      target.tvThanks = null;
      target.tvTotale = null;
      target.tvTitleDetail = null;
      target.tvName = null;
      target.tvEmail = null;
      target.tvReservationDate = null;
      target.tvParking = null;
      target.tvReservationid = null;
      target.tvTarga = null;
      target.tvDateIn = null;
      target.tvDateOut = null;
      target.tvImport = null;
      target.dvDetails = null;
      target.tvTitleInstructions = null;
      target.tvDescInstructions = null;
      target.dvInstructions = null;
      target.tvTitleQRCode = null;
      target.tvDescQRCode = null;
      target.dvQRCode = null;
      target.dvQRCode2 = null;
      target.imgDownloadQRCode = null;
      target.tvDownloadQRCode = null;
      target.imgQRCode = null;
      target.tvDescAssistence = null;
      target.dvAssistence = null;
      target.btnMyArea = null;
      target.btnHomepage = null;
    }
  }
}

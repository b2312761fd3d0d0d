/*
 * Connects the parking fragment's view fields to the views of an inflated layout, and later
 * disconnects them. bind looks up each field's view by resource id in the source, casts it to the
 * field's declared type and stores it on the target. It then returns the InnerUnbinder that
 * createUnbinder built. Calling unbind on that object once sets the same fields back to null. The
 * fragment calls bind in onCreateView and unbind in onDestroy, and a second unbind throws.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * Generic over the fragment type, so the same binder serves ParkingFragment or any subclass passed
 * as target. It writes the target's fields directly, so those fields cannot be private in the
 * fragment.
 */
public class ParkingFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.ParkingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. If a lookup then throws, the fields already assigned
    // keep their views and no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line follows one pattern. findRequiredView fails with an exception naming the field
    // description when the id is absent from source. castView fails the same way when the view is
    // not of the field's type. So removing or retyping any of these ids in the layout makes bind
    // fail for the whole fragment.
    target.fiumicino = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.parking_search_txt_fiumicino, "field 'fiumicino'"), R.id.parking_search_txt_fiumicino, "field 'fiumicino'");
    target.ciampino = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.parking_search_txt_ciampino, "field 'ciampino'"), R.id.parking_search_txt_ciampino, "field 'ciampino'");
    target.auto = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.parking_search_txt_auto, "field 'auto'"), R.id.parking_search_txt_auto, "field 'auto'");
    target.moto = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.parking_search_txt_moto, "field 'moto'"), R.id.parking_search_txt_moto, "field 'moto'");
    target.editTelepassCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_telepass_Code, "field 'editTelepassCode'"), R.id.edit_telepass_Code, "field 'editTelepassCode'");
    target.editTelepassPremium = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_telepass_premium, "field 'editTelepassPremium'"), R.id.edit_telepass_premium, "field 'editTelepassPremium'");
    // The layout id is the generic checkBox, not a telepass-specific name. Renaming it in the
    // layout needs a matching change to the @BindView annotation on telepassCheckbox.
    target.telepassCheckbox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkBox, "field 'telepassCheckbox'"), R.id.checkBox, "field 'telepassCheckbox'");
    target.estimateBtn = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.estimate_btn, "field 'estimateBtn'"), R.id.estimate_btn, "field 'estimateBtn'");
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.estimateBtnTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.estimate_btn_txt, "field 'estimateBtnTxt'"), R.id.estimate_btn_txt, "field 'estimateBtnTxt'");
    target.lnStartDate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ln_startDate, "field 'lnStartDate'"), R.id.ln_startDate, "field 'lnStartDate'");
    target.endDate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.endDate, "field 'endDate'"), R.id.endDate, "field 'endDate'");
    target.parkingSearchStartDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.parking_search_txt_startDate, "field 'parkingSearchStartDate'"), R.id.parking_search_txt_startDate, "field 'parkingSearchStartDate'");
    target.parkingSearchEndDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.parking_search_txt_endDate, "field 'parkingSearchEndDate'"), R.id.parking_search_txt_endDate, "field 'parkingSearchEndDate'");
    target.parkingSearchStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.parking_search_txt_startTime, "field 'parkingSearchStartTime'"), R.id.parking_search_txt_startTime, "field 'parkingSearchStartTime'");
    target.parkingSearchEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.parking_search_txt_endTime, "field 'parkingSearchEndTime'"), R.id.parking_search_txt_endTime, "field 'parkingSearchEndTime'");
    target.startDateDash = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.startDate_dash, "field 'startDateDash'"), R.id.startDate_dash, "field 'startDateDash'");
    target.endDateDash = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.endDate_dash, "field 'endDateDash'"), R.id.endDate_dash, "field 'endDateDash'");
    target.telepassCodeImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.telepass_Code_img, "field 'telepassCodeImg'"), R.id.telepass_Code_img, "field 'telepassCodeImg'");
    target.telepassPremiumImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.telepass_premium_img, "field 'telepassPremiumImg'"), R.id.telepass_premium_img, "field 'telepassPremiumImg'");
    target.errorText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'");
    target.codePopup = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.code_popup, "field 'codePopup'"), R.id.code_popup, "field 'codePopup'");
    target.premiumPopup = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.premium_popup, "field 'premiumPopup'"), R.id.premium_popup, "field 'premiumPopup'");
    target.telepassLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.telepass_part, "field 'telepassLayout'"), R.id.telepass_part, "field 'telepassLayout'");
    // The cast uses the support-library NestedScrollView, so the layout must declare that exact
    // class for this id.
    target.availableParking = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.availableParking, "field 'availableParking'"), R.id.availableParking, "field 'availableParking'");
    target.separator5 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.separator5, "field 'separator5'"), R.id.separator5, "field 'separator5'");
    target.separator6 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.separator6, "field 'separator6'"), R.id.separator6, "field 'separator6'");
    target.rl_auto = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_auto, "field 'rl_auto'"), R.id.rl_auto, "field 'rl_auto'");
    target.rl_moto = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_moto, "field 'rl_moto'"), R.id.rl_moto, "field 'rl_moto'");
    target.rl_telepass_visibility = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_telepass_visibility, "field 'rl_telepass_visibility'"), R.id.rl_telepass_visibility, "field 'rl_telepass_visibility'");
    target.rl_easy_parking = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_easy_parking, "field 'rl_easy_parking'"), R.id.rl_easy_parking, "field 'rl_easy_parking'");
    target.chk_cod_sconto = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.chk_cod_sconto, "field 'chk_cod_sconto'"), R.id.chk_cod_sconto, "field 'chk_cod_sconto'");
    target.chk_tessera_aci = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.chk_tessera_aci, "field 'chk_tessera_aci'"), R.id.chk_tessera_aci, "field 'chk_tessera_aci'");
    target.edit_cod_sconto = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_cod_sconto, "field 'edit_cod_sconto'"), R.id.edit_cod_sconto, "field 'edit_cod_sconto'");
    target.edit_tessera_aci = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_tessera_aci, "field 'edit_tessera_aci'"), R.id.edit_tessera_aci, "field 'edit_tessera_aci'");
    target.code_sconto_popup = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.code_sconto_popup, "field 'code_sconto_popup'"), R.id.code_sconto_popup, "field 'code_sconto_popup'");
    target.tessera_aci_popup = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tessera_aci_popup, "field 'tessera_aci_popup'"), R.id.tessera_aci_popup, "field 'tessera_aci_popup'");
    target.map_search_layout_auto_moto = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.map_search_layout_auto_moto, "field 'map_search_layout_auto_moto'"), R.id.map_search_layout_auto_moto, "field 'map_search_layout_auto_moto'");
    // The fragment keeps this object in its unbinder field until onDestroy.
    return unbinder;
  }

  /**
   * Protected factory, so a binder subclass can supply its own InnerUnbinder subclass that clears
   * extra fields; here it only wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.ParkingFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses cannot skip the cleared-state check; they override unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // Clearing twice is refused: the second call throws IllegalStateException instead of
      // returning quietly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer keeps the fragment reachable after
      // clearing.
      target = null;
    }

    /**
     * Nulls the same 38 fields that bind assigned, so the fragment holds no views once its layout
     * is gone. Any later read of one of these fields in the fragment gets null.
     */
    protected void unbind(T target) {
      target.fiumicino = null;
      target.ciampino = null;
      target.auto = null;
      target.moto = null;
      target.editTelepassCode = null;
      target.editTelepassPremium = null;
      target.telepassCheckbox = null;
      target.estimateBtn = null;
      target.progressBar = null;
      target.estimateBtnTxt = null;
      target.lnStartDate = null;
      target.endDate = null;
      target.parkingSearchStartDate = null;
      target.parkingSearchEndDate = null;
      target.parkingSearchStartTime = null;
      target.parkingSearchEndTime = null;
      target.startDateDash = null;
      target.endDateDash = null;
      target.telepassCodeImg = null;
      target.telepassPremiumImg = null;
      target.errorText = null;
      target.codePopup = null;
      target.premiumPopup = null;
      target.telepassLayout = null;
      target.availableParking = null;
      target.separator5 = null;
      target.separator6 = null;
      target.rl_auto = null;
      target.rl_moto = null;
      target.rl_telepass_visibility = null;
      target.rl_easy_parking = null;
      target.chk_cod_sconto = null;
      target.chk_tessera_aci = null;
      target.edit_cod_sconto = null;
      target.edit_tessera_aci = null;
      target.code_sconto_popup = null;
      target.tessera_aci_popup = null;
      target.map_search_layout_auto_moto = null;
    }
  }
}

/*
 * Binds seventeen views of a PromotionDetailsFragment to its fields by resource id, and later
 * clears those fields again. bind looks up each view in the source through the Finder, casts it to
 * the type of the receiving field and stores it on the target, then returns an InnerUnbinder that
 * keeps a reference to that target. Calling unbind on the returned object sets the same seventeen
 * fields back to null and drops the target, so the fragment stops holding views it no longer
 * shows.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * The type parameter lets the same binder serve PromotionDetailsFragment and any subclass of it,
 * since only fields declared on the base class are touched.
 */
public class PromotionDetailsFragment$$ViewBinder<T extends PromotionDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only after all seventeen
    // fields are assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Every lookup is the required form, so a layout lacking any of these ids stops binding with
    // an error that quotes the field description; castView then casts the found view to the
    // field's declared type.
    target.detailsTxtLayout = finder.castView(finder.<View>findRequiredView(source, R.id.details_txt_layout, "field 'detailsTxtLayout'"), R.id.details_txt_layout, "field 'detailsTxtLayout'");
    target.couponParentDetails = finder.castView(finder.<View>findRequiredView(source, R.id.coupon_parent_details, "field 'couponParentDetails'"), R.id.coupon_parent_details, "field 'couponParentDetails'");
    target.promotionDetailsButtonLike = finder.castView(finder.<View>findRequiredView(source, R.id.promotion_details_button_like, "field 'promotionDetailsButtonLike'"), R.id.promotion_details_button_like, "field 'promotionDetailsButtonLike'");
    target.lvServerError = finder.castView(finder.<View>findRequiredView(source, R.id.promotion_details_server_error, "field 'lvServerError'"), R.id.promotion_details_server_error, "field 'lvServerError'");
    target.btnRetry = finder.castView(finder.<View>findRequiredView(source, R.id.promotion_details_retry_btn, "field 'btnRetry'"), R.id.promotion_details_retry_btn, "field 'btnRetry'");
    target.svDetails = finder.castView(finder.<View>findRequiredView(source, R.id.scroll_container, "field 'svDetails'"), R.id.scroll_container, "field 'svDetails'");
    target.promotionDetailsButtonShare = finder.castView(finder.<View>findRequiredView(source, R.id.promotion_details_button_share, "field 'promotionDetailsButtonShare'"), R.id.promotion_details_button_share, "field 'promotionDetailsButtonShare'");
    target.promotionDetailsDescTxt = finder.castView(finder.<View>findRequiredView(source, R.id.promotion_details_desc_txt, "field 'promotionDetailsDescTxt'"), R.id.promotion_details_desc_txt, "field 'promotionDetailsDescTxt'");
    target.promoCouponTitle = finder.castView(finder.<View>findRequiredView(source, R.id.promo_coupon_title, "field 'promoCouponTitle'"), R.id.promo_coupon_title, "field 'promoCouponTitle'");
    target.promoCouponDate = finder.castView(finder.<View>findRequiredView(source, R.id.promo_coupon_date, "field 'promoCouponDate'"), R.id.promo_coupon_date, "field 'promoCouponDate'");
    target.qrCodeImage = finder.castView(finder.<View>findRequiredView(source, R.id.qr_image, "field 'qrCodeImage'"), R.id.qr_image, "field 'qrCodeImage'");
    target.promotionDetailsImageHeader = finder.castView(finder.<View>findRequiredView(source, R.id.promotion_details_image_header, "field 'promotionDetailsImageHeader'"), R.id.promotion_details_image_header, "field 'promotionDetailsImageHeader'");
    target.tvNoCoupon = finder.castView(finder.<View>findRequiredView(source, R.id.no_coupon_data, "field 'tvNoCoupon'"), R.id.no_coupon_data, "field 'tvNoCoupon'");
    target.promo_details_recycler_view = finder.castView(finder.<View>findRequiredView(source, R.id.promo_details_recycler_view, "field 'promo_details_recycler_view'"), R.id.promo_details_recycler_view, "field 'promo_details_recycler_view'");
    target.txtSconto = finder.castView(finder.<View>findRequiredView(source, R.id.txtSconto, "field 'txtSconto'"), R.id.txtSconto, "field 'txtSconto'");
    target.txtDescSconto = finder.castView(finder.<View>findRequiredView(source, R.id.txtDescSconto, "field 'txtDescSconto'"), R.id.txtDescSconto, "field 'txtDescSconto'");
    target.imgSconto = finder.castView(finder.<View>findRequiredView(source, R.id.imgSconto, "field 'imgSconto'"), R.id.imgSconto, "field 'imgSconto'");
    // The caller must keep this object and call unbind once the views are gone, or the fragment
    // keeps references to them.
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target between bind and unbind; its target field doubles as the "already unbound"
   * marker.
   */
  protected static class InnerUnbinder<T extends PromotionDetailsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so bindings are cleared at most once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are nulled before the reference is dropped, because unbind(T) needs the target
      // to reach them.
      unbind(target);
      target = null;
    }

    /**
     * Must list exactly the fields assigned in bind; a field missed here keeps its view alive
     * after unbind.
     */
    protected void unbind(T target) {
      target.detailsTxtLayout = null;
      target.couponParentDetails = null;
      target.promotionDetailsButtonLike = null;
      target.lvServerError = null;
      target.btnRetry = null;
      target.svDetails = null;
      target.promotionDetailsButtonShare = null;
      target.promotionDetailsDescTxt = null;
      target.promoCouponTitle = null;
      target.promoCouponDate = null;
      target.qrCodeImage = null;
      target.promotionDetailsImageHeader = null;
      target.tvNoCoupon = null;
      target.promo_details_recycler_view = null;
      target.txtSconto = null;
      target.txtDescSconto = null;
      target.imgSconto = null;
    }
  }
}

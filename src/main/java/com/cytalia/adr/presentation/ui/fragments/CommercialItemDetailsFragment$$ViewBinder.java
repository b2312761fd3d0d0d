/*
 * Connects each view field of CommercialItemDetailsFragment to its view in an inflated layout, and
 * later clears those fields again. bind looks up each required id through the Finder, casts the
 * view to the field's type and stores it on the target. It then returns an InnerUnbinder that
 * holds the same target, and its unbind sets each of those fields back to null. The fragment must
 * bind before it touches any of these fields, and unbind may run only once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;
import com.cytalia.adr.presentation.utils.MultiViewPager;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The type bound T accepts the fragment or any subclass, so one binder serves a whole fragment
 * hierarchy that shares these fields.
 */
public class CommercialItemDetailsFragment$$ViewBinder<T extends CommercialItemDetailsFragment> implements ViewBinder<T> {
  /**
   * The field assignments run in declaration order and stop at the first failing lookup or cast,
   * so a layout that lacks one id leaves the fields after it unassigned. source is the root view
   * that the Finder searches.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any field is assigned so that it captures the same target
    // instance that the following lines fill in.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line does a required lookup: the quoted field description travels with the id so that a
    // missing view or a view of the wrong class can be reported by field name. castView then
    // narrows the found View to the declared field type.
    target.prommotionPagerContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.prommotion_pager_container, "field 'prommotionPagerContainer'"), R.id.prommotion_pager_container, "field 'prommotionPagerContainer'");
    target.commercialDetailsViewPager = (MultiViewPager) finder.castView((View) finder.findRequiredView(source, R.id.commerial_details_viewpager, "field 'commercialDetailsViewPager'"), R.id.commerial_details_viewpager, "field 'commercialDetailsViewPager'");
    target.commercial_details_image_header = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.commercial_details_image_header, "field 'commercial_details_image_header'"), R.id.commercial_details_image_header, "field 'commercial_details_image_header'");
    target.detailsTxtLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.details_txt_layout, "field 'detailsTxtLayout'"), R.id.details_txt_layout, "field 'detailsTxtLayout'");
    target.previewDetailsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.preview_details_layout, "field 'previewDetailsLayout'"), R.id.preview_details_layout, "field 'previewDetailsLayout'");
    target.lvServerError = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.commercial_details_server_error, "field 'lvServerError'"), R.id.commercial_details_server_error, "field 'lvServerError'");
    target.map_component_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.map_component_layout, "field 'map_component_layout'"), R.id.map_component_layout, "field 'map_component_layout'");
    target.btnRetry = (Button) finder.castView((View) finder.findRequiredView(source, R.id.commercial_details_retry_btn, "field 'btnRetry'"), R.id.commercial_details_retry_btn, "field 'btnRetry'");
    target.infoParentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.info_parent_layout, "field 'infoParentLayout'"), R.id.info_parent_layout, "field 'infoParentLayout'");
    target.couponParentDetails = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.coupon_parent_details, "field 'couponParentDetails'"), R.id.coupon_parent_details, "field 'couponParentDetails'");
    target.promoDetailsPager = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.promo_details_pager, "field 'promoDetailsPager'"), R.id.promo_details_pager, "field 'promoDetailsPager'");
    target.commercialDetailsButtonLike = (Button) finder.castView((View) finder.findRequiredView(source, R.id.commercial_details_button_like, "field 'commercialDetailsButtonLike'"), R.id.commercial_details_button_like, "field 'commercialDetailsButtonLike'");
    target.commercialDetailsButtonShare = (Button) finder.castView((View) finder.findRequiredView(source, R.id.commercial_details_button_share, "field 'commercialDetailsButtonShare'"), R.id.commercial_details_button_share, "field 'commercialDetailsButtonShare'");
    target.visualizeCouponButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.visualize_coupon_button, "field 'visualizeCouponButton'"), R.id.visualize_coupon_button, "field 'visualizeCouponButton'");
    target.itemNameTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_name_txt, "field 'itemNameTxt'"), R.id.item_name_txt, "field 'itemNameTxt'");
    target.itemCategoryTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_category_txt, "field 'itemCategoryTxt'"), R.id.item_category_txt, "field 'itemCategoryTxt'");
    target.itemZoneTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_zone_txt, "field 'itemZoneTxt'"), R.id.item_zone_txt, "field 'itemZoneTxt'");
    target.itemLocationTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_location_txt, "field 'itemLocationTxt'"), R.id.item_location_txt, "field 'itemLocationTxt'");
    target.commercialDetailsTxtLikesCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commercial_details_txt_likes_count, "field 'commercialDetailsTxtLikesCount'"), R.id.commercial_details_txt_likes_count, "field 'commercialDetailsTxtLikesCount'");
    // itemDescTxt is a WebView despite its name, because the fragment renders the description as
    // HTML into it.
    target.itemDescTxt = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.item_desc_txt, "field 'itemDescTxt'"), R.id.item_desc_txt, "field 'itemDescTxt'");
    target.itemDescTxt_promo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_desc_txt_promo, "field 'itemDescTxt_promo'"), R.id.item_desc_txt_promo, "field 'itemDescTxt_promo'");
    target.infoDutyTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.info_duty_txt, "field 'infoDutyTxt'"), R.id.info_duty_txt, "field 'infoDutyTxt'");
    target.infoHopTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.info_hop_txt, "field 'infoHopTxt'"), R.id.info_hop_txt, "field 'infoHopTxt'");
    target.infoTelephoneTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.info_telephone_txt, "field 'infoTelephoneTxt'"), R.id.info_telephone_txt, "field 'infoTelephoneTxt'");
    target.infoTelephoneLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_info_telephone, "field 'infoTelephoneLayout'"), R.id.layout_info_telephone, "field 'infoTelephoneLayout'");
    target.qrImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.qr_image, "field 'qrImage'"), R.id.qr_image, "field 'qrImage'");
    target.goToPathBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.go_to_path_btn, "field 'goToPathBtn'"), R.id.go_to_path_btn, "field 'goToPathBtn'");
    target.promoCouponDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.promo_coupon_date, "field 'promoCouponDate'"), R.id.promo_coupon_date, "field 'promoCouponDate'");
    target.promoCouponTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.promo_coupon_title, "field 'promoCouponTitle'"), R.id.promo_coupon_title, "field 'promoCouponTitle'");
    target.mPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.promotion_details_pager, "field 'mPager'"), R.id.promotion_details_pager, "field 'mPager'");
    target.circlePageIndicator = (CirclePageIndicator) finder.castView((View) finder.findRequiredView(source, R.id.promotion_details_indicator, "field 'circlePageIndicator'"), R.id.promotion_details_indicator, "field 'circlePageIndicator'");
    target.loading_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'"), R.id.loading_layout, "field 'loading_layout'");
    target.website_txt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.website_txt, "field 'website_txt'"), R.id.website_txt, "field 'website_txt'");
    target.email_txt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.email_txt, "field 'email_txt'"), R.id.email_txt, "field 'email_txt'");
    target.details_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.details_icon, "field 'details_icon'"), R.id.details_icon, "field 'details_icon'");
    target.icon_discount = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_discount, "field 'icon_discount'"), R.id.icon_discount, "field 'icon_discount'");
    // The returned unbinder is the only handle that can clear these bindings, so the caller must
    // keep it until the view is torn down.
    return unbinder;
  }

  /**
   * Kept as an overridable hook so a binder for a subclass can return its own InnerUnbinder
   * subclass that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds one bound fragment and clears its view fields on request.
   */
  protected static class InnerUnbinder<T extends CommercialItemDetailsFragment> implements Unbinder {
    /**
     * Not final: unbind sets it to null both to mark the bindings as cleared and to drop the
     * reference to the fragment.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the guard-then-clear sequence always runs. Subclasses change what gets cleared by
     * overriding unbind(T), not this method.
     */
    @Override public final void unbind() {
      // A second call finds target already null and throws, so callers must unbind exactly once
      // per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are nulled; if unbind(target) throws, target stays set and
      // the state is not marked as cleared.
      target = null;
    }

    /**
     * Only nulls the fragment's references. The views themselves, and any listeners the fragment
     * attached to them, are left untouched.
     */
    protected void unbind(T target) {
      target.prommotionPagerContainer = null;
      target.commercialDetailsViewPager = null;
      target.commercial_details_image_header = null;
      target.detailsTxtLayout = null;
      target.previewDetailsLayout = null;
      target.lvServerError = null;
      target.map_component_layout = null;
      target.btnRetry = null;
      target.infoParentLayout = null;
      target.couponParentDetails = null;
      target.promoDetailsPager = null;
      target.commercialDetailsButtonLike = null;
      target.commercialDetailsButtonShare = null;
      target.visualizeCouponButton = null;
      target.itemNameTxt = null;
      target.itemCategoryTxt = null;
      target.itemZoneTxt = null;
      target.itemLocationTxt = null;
      target.commercialDetailsTxtLikesCount = null;
      target.itemDescTxt = null;
      target.itemDescTxt_promo = null;
      target.infoDutyTxt = null;
      target.infoHopTxt = null;
      target.infoTelephoneTxt = null;
      target.infoTelephoneLayout = null;
      target.qrImage = null;
      target.goToPathBtn = null;
      target.promoCouponDate = null;
      target.promoCouponTitle = null;
      target.mPager = null;
      target.circlePageIndicator = null;
      target.loading_layout = null;
      target.website_txt = null;
      target.email_txt = null;
      target.details_icon = null;
      target.icon_discount = null;
    }
  }
}

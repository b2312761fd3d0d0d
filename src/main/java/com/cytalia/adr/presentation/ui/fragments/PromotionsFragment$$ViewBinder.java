/*
 * Connects PromotionsFragment's annotated fields to its inflated layout, and later disconnects
 * them. bind looks up each required view by resource id, casts it to the field's declared type and
 * stores it on the target. It then loads a string array and two theme-aware colors from the
 * source's resources. It returns an InnerUnbinder that holds the target until unbind is called
 * once; that call resets every view field set here to null.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * Generic over T so the same binder also serves subclasses of PromotionsFragment, whose inherited
 * fields it fills in.
 */
public class PromotionsFragment$$ViewBinder<T extends PromotionsFragment> implements ViewBinder<T> {
    /**
     * The Finder abstracts how views are found in source, here the fragment's root view. Every
     * lookup is "required", so a layout lacking any of these ids stops binding with an error.
     * Views are bound first and resources second, and the unbinder is created before either.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // Created through an overridable factory so a subclass binder can return its own
        // InnerUnbinder that clears extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted text names the target field and only appears in the error raised when the id
        // is missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.map_search_layout_all_search, "field 'mapSearchLayoutSllSearch'");
        target.mapSearchLayoutSllSearch = finder.castView(view, R.id.map_search_layout_all_search, "field 'mapSearchLayoutSllSearch'");
        view = finder.findRequiredView(source, R.id.promotion_fragment_recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.promotion_fragment_recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.map_search_layout_header, "field 'mapSearchLayoutHeader'");
        target.mapSearchLayoutHeader = finder.castView(view, R.id.map_search_layout_header, "field 'mapSearchLayoutHeader'");
        view = finder.findRequiredView(source, R.id.map_search_edt_search, "field 'mapSearchEdtSearch'");
        target.mapSearchEdtSearch = finder.castView(view, R.id.map_search_edt_search, "field 'mapSearchEdtSearch'");
        view = finder.findRequiredView(source, R.id.separator5, "field 'separator5'");
        target.separator5 = finder.castView(view, R.id.separator5, "field 'separator5'");
        view = finder.findRequiredView(source, R.id.separator6, "field 'separator6'");
        target.separator6 = finder.castView(view, R.id.separator6, "field 'separator6'");
        view = finder.findRequiredView(source, R.id.map_search_img_arrow_categories, "field 'mapSearchImgArrowCategories'");
        target.mapSearchImgArrowCategories = finder.castView(view, R.id.map_search_img_arrow_categories, "field 'mapSearchImgArrowCategories'");
        view = finder.findRequiredView(source, R.id.select_nearest_poi, "field 'selectNearestPOI'");
        target.selectNearestPOI = finder.castView(view, R.id.select_nearest_poi, "field 'selectNearestPOI'");
        // The header-container id is stored in the field named lvServerError. The fragment passes
        // this field to its error handler as the container for server errors.
        view = finder.findRequiredView(source, R.id.promo_search_header_container, "field 'lvServerError'");
        target.lvServerError = finder.castView(view, R.id.promo_search_header_container, "field 'lvServerError'");
        view = finder.findRequiredView(source, R.id.map_search_txt_fiumicino, "field 'mapSearchTxtFiumicino'");
        target.mapSearchTxtFiumicino = finder.castView(view, R.id.map_search_txt_fiumicino, "field 'mapSearchTxtFiumicino'");
        view = finder.findRequiredView(source, R.id.map_search_txt_ciampino, "field 'mapSearchTxtCiampino'");
        target.mapSearchTxtCiampino = finder.castView(view, R.id.map_search_txt_ciampino, "field 'mapSearchTxtCiampino'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'll_loading'");
        target.ll_loading = finder.castView(view, R.id.loading_layout, "field 'll_loading'");
        view = finder.findRequiredView(source, R.id.map_search_txt_all_categories, "field 'mapSearchTxtAllCategories'");
        target.mapSearchTxtAllCategories = finder.castView(view, R.id.map_search_txt_all_categories, "field 'mapSearchTxtAllCategories'");
        view = finder.findRequiredView(source, R.id.promo_error, "field 'txtPromoError'");
        target.txtPromoError = finder.castView(view, R.id.promo_error, "field 'txtPromoError'");
        view = finder.findRequiredView(source, R.id.no_position_error, "field 'txtNoPosition'");
        target.txtNoPosition = finder.castView(view, R.id.no_position_error, "field 'txtNoPosition'");
        view = finder.findRequiredView(source, R.id.btn_promo_retry, "field 'btnRetry'");
        target.btnRetry = finder.castView(view, R.id.btn_promo_retry, "field 'btnRetry'");
        view = finder.findRequiredView(source, R.id.promo_server_error, "field 'PromoServerError'");
        target.PromoServerError = finder.castView(view, R.id.promo_server_error, "field 'PromoServerError'");
        view = finder.findRequiredView(source, R.id.map_search_layout_tilte, "field 'mapSearchLayoutTilte'");
        target.mapSearchLayoutTilte = finder.castView(view, R.id.map_search_layout_tilte, "field 'mapSearchLayoutTilte'");
        view = finder.findRequiredView(source, R.id.rl_promo, "field 'rl_promo'");
        target.rl_promo = finder.castView(view, R.id.rl_promo, "field 'rl_promo'");
        view = finder.findRequiredView(source, R.id.rl_eat, "field 'rl_eat'");
        target.rl_eat = finder.castView(view, R.id.rl_eat, "field 'rl_eat'");
        view = finder.findRequiredView(source, R.id.eatshopping_search_txt_eat, "field 'txt_eat'");
        target.txt_eat = finder.castView(view, R.id.eatshopping_search_txt_eat, "field 'txt_eat'");
        view = finder.findRequiredView(source, R.id.eatshopping_search_txt_promo, "field 'txt_promo'");
        target.txt_promo = finder.castView(view, R.id.eatshopping_search_txt_promo, "field 'txt_promo'");
        view = finder.findRequiredView(source, R.id.txt_order, "field 'txt_order'");
        target.txt_order = finder.castView(view, R.id.txt_order, "field 'txt_order'");
        view = finder.findRequiredView(source, R.id.img_order, "field 'img_order'");
        target.img_order = finder.castView(view, R.id.img_order, "field 'img_order'");
        view = finder.findRequiredView(source, R.id.rl_container, "field 'rl_container'");
        target.rl_container = finder.castView(view, R.id.rl_container, "field 'rl_container'");

        // Resources and theme come from the same context that owns the views, so colors resolve
        // against the current theme.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Stored as-is; the fragment later indexes entries 0 to 3, so the array must have at least
        // four items.
        target.promotionsCategoriesFilter = res.getStringArray(R.array.promotions_categories_filter);
        // Utils.getColor takes the theme so color resources that refer to theme attributes resolve
        // correctly on every API level.
        target.endColor = Utils.getColor(res, theme, R.color.endBlueGradiant);
        target.startColor = Utils.getColor(res, theme, R.color.startBlueGradiant);

        return unbinder;
    }

    /**
     * Hook used by bind; a subclass binder can override it to return a subclass of InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps a reference to the bound fragment only until unbind runs. The string array and colors
     * are plain values and are not cleared.
     */
    protected static class InnerUnbinder<T extends PromotionsFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Single use: clearing the fragment reference makes a second call fail fast instead of
         * silently nulling fields twice.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls exactly the 25 view fields that bind assigned, so the fragment stops holding views
         * from a destroyed layout; overriding versions should call this too.
         */
        protected void unbind(T target) {
            target.mapSearchLayoutSllSearch = null;
            target.recyclerView = null;
            target.mapSearchLayoutHeader = null;
            target.mapSearchEdtSearch = null;
            target.separator5 = null;
            target.separator6 = null;
            target.mapSearchImgArrowCategories = null;
            target.selectNearestPOI = null;
            target.lvServerError = null;
            target.mapSearchTxtFiumicino = null;
            target.mapSearchTxtCiampino = null;
            target.ll_loading = null;
            target.mapSearchTxtAllCategories = null;
            target.txtPromoError = null;
            target.txtNoPosition = null;
            target.btnRetry = null;
            target.PromoServerError = null;
            target.mapSearchLayoutTilte = null;
            target.rl_promo = null;
            target.rl_eat = null;
            target.txt_eat = null;
            target.txt_promo = null;
            target.txt_order = null;
            target.img_order = null;
            target.rl_container = null;
        }
    }
}

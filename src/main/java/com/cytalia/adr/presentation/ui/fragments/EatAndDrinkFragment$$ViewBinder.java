/*
 * Looks up each view the fragment below needs in the inflated layout by resource id, casts it to
 * the type of the matching field and assigns it on the target fragment. bind treats every lookup
 * as required, so a missing id or a view of the wrong class stops binding with an exception
 * instead of leaving a field null. The returned InnerUnbinder holds the fragment until unbind,
 * which clears exactly the fields bind set and may run only once.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * T is bounded by the fragment class so the assignments compile against its package-visible
 * fields; the same binder also serves any subclass of that fragment.
 */
public class EatAndDrinkFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.EatAndDrinkFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory so a subclass binder can return its own
    // InnerUnbinder subclass that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description only feeds the error message Finder raises when the id is
    // absent or the view cannot be cast; it does not choose which field is set.
    view = finder.findRequiredView(source, R.id.map_search_layout_header, "field 'mapSearchLayoutHeader'");
    target.mapSearchLayoutHeader = (RelativeLayout) finder.castView(view, R.id.map_search_layout_header, "field 'mapSearchLayoutHeader'");
    view = finder.findRequiredView(source, R.id.map_no_data_error, "field 'txt_no_data_error'");
    target.txt_no_data_error = (TextView) finder.castView(view, R.id.map_no_data_error, "field 'txt_no_data_error'");
    view = finder.findRequiredView(source, R.id.map_search_server_error, "field 'map_search_server_error'");
    target.map_search_server_error = (LinearLayout) finder.castView(view, R.id.map_search_server_error, "field 'map_search_server_error'");
    view = finder.findRequiredView(source, R.id.map_search_fragment_recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.map_search_fragment_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.map_search_layout_area, "field 'mapSearchLayoutArea'");
    target.mapSearchLayoutArea = (RelativeLayout) finder.castView(view, R.id.map_search_layout_area, "field 'mapSearchLayoutArea'");
    view = finder.findRequiredView(source, R.id.select_nearest_poi, "field 'selectNearestPOI'");
    target.selectNearestPOI = (TextView) finder.castView(view, R.id.select_nearest_poi, "field 'selectNearestPOI'");
    view = finder.findRequiredView(source, R.id.map_search_txt_ciampino, "field 'mapSearchTxtCiampino'");
    target.mapSearchTxtCiampino = (TextView) finder.castView(view, R.id.map_search_txt_ciampino, "field 'mapSearchTxtCiampino'");
    view = finder.findRequiredView(source, R.id.map_search_txt_fiumicino, "field 'mapSearchTxtFiumicino'");
    target.mapSearchTxtFiumicino = (TextView) finder.castView(view, R.id.map_search_txt_fiumicino, "field 'mapSearchTxtFiumicino'");
    view = finder.findRequiredView(source, R.id.btn_map_search_retry, "field 'btnRetry'");
    target.btnRetry = (Button) finder.castView(view, R.id.btn_map_search_retry, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.map_search_header, "field 'mapSearchHandler'");
    target.mapSearchHandler = (LinearLayout) finder.castView(view, R.id.map_search_header, "field 'mapSearchHandler'");
    view = finder.findRequiredView(source, R.id.map_search_layout_tilte, "field 'mapSearchLayoutTilte'");
    target.mapSearchLayoutTilte = (LinearLayout) finder.castView(view, R.id.map_search_layout_tilte, "field 'mapSearchLayoutTilte'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LinearLayout) finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.map_search_layout_terminals_before_zone, "field 'map_search_layout_terminals_before_zone'");
    target.map_search_layout_terminals_before_zone = (RelativeLayout) finder.castView(view, R.id.map_search_layout_terminals_before_zone, "field 'map_search_layout_terminals_before_zone'");
    view = finder.findRequiredView(source, R.id.map_search_layout_terminals_after_zone, "field 'map_search_layout_terminals_after_zone'");
    target.map_search_layout_terminals_after_zone = (RelativeLayout) finder.castView(view, R.id.map_search_layout_terminals_after_zone, "field 'map_search_layout_terminals_after_zone'");
    // Ids and field names do not match by name: separator5 feeds sepFiumicino and separator6 feeds
    // sepCiampino, which the fragment shows or hides according to the selected airport.
    view = finder.findRequiredView(source, R.id.separator5, "field 'sepFiumicino'");
    target.sepFiumicino = (ImageView) finder.castView(view, R.id.separator5, "field 'sepFiumicino'");
    view = finder.findRequiredView(source, R.id.separator6, "field 'sepCiampino'");
    target.sepCiampino = (ImageView) finder.castView(view, R.id.separator6, "field 'sepCiampino'");
    view = finder.findRequiredView(source, R.id.eatshopping_search_txt_eat, "field 'txt_neg_rist'");
    target.txt_neg_rist = (TextView) finder.castView(view, R.id.eatshopping_search_txt_eat, "field 'txt_neg_rist'");
    view = finder.findRequiredView(source, R.id.eatshopping_search_txt_promo, "field 'txt_promotions'");
    target.txt_promotions = (TextView) finder.castView(view, R.id.eatshopping_search_txt_promo, "field 'txt_promotions'");
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rl_order'");
    target.rl_order = (RelativeLayout) finder.castView(view, R.id.rl_order, "field 'rl_order'");
    view = finder.findRequiredView(source, R.id.txt_order, "field 'txt_order'");
    target.txt_order = (TextView) finder.castView(view, R.id.txt_order, "field 'txt_order'");
    // rl_container is stored as container_searchview, the view the fragment registers for its
    // search click.
    view = finder.findRequiredView(source, R.id.rl_container, "field 'container_searchview'");
    target.container_searchview = (RelativeLayout) finder.castView(view, R.id.rl_container, "field 'container_searchview'");
    view = finder.findRequiredView(source, R.id.rl_promo, "field 'rl_promo'");
    target.rl_promo = (RelativeLayout) finder.castView(view, R.id.rl_promo, "field 'rl_promo'");
    view = finder.findRequiredView(source, R.id.img_order, "field 'img_order'");
    target.img_order = (ImageView) finder.castView(view, R.id.img_order, "field 'img_order'");
    view = finder.findRequiredView(source, R.id.sch, "field 'txt_sch'");
    target.txt_sch = (TextView) finder.castView(view, R.id.sch, "field 'txt_sch'");
    // By now all twenty-four fields are set; the unbinder is the caller's handle for releasing
    // them.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps a strong reference to the fragment between bind and unbind; the same reference doubles
   * as the marker that unbind has not run yet.
   */
  protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.EatAndDrinkFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws IllegalStateException
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared through the overridable hook before the reference is dropped, so the
      // hook still receives the fragment.
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same twenty-four fields bind assigned; a view added to bind must also be cleared
     * here, or the fragment keeps holding it after unbind.
     */
    protected void unbind(T target) {
      target.mapSearchLayoutHeader = null;
      target.txt_no_data_error = null;
      target.map_search_server_error = null;
      target.recyclerView = null;
      target.mapSearchLayoutArea = null;
      target.selectNearestPOI = null;
      target.mapSearchTxtCiampino = null;
      target.mapSearchTxtFiumicino = null;
      target.btnRetry = null;
      target.mapSearchHandler = null;
      target.mapSearchLayoutTilte = null;
      target.loading_layout = null;
      target.map_search_layout_terminals_before_zone = null;
      target.map_search_layout_terminals_after_zone = null;
      target.sepFiumicino = null;
      target.sepCiampino = null;
      target.txt_neg_rist = null;
      target.txt_promotions = null;
      target.rl_order = null;
      target.txt_order = null;
      target.container_searchview = null;
      target.rl_promo = null;
      target.img_order = null;
      target.txt_sch = null;
    }
  }
}

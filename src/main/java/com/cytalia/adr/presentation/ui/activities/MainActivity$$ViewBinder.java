/*
 * Binds seventeen views of MainActivity's layout to its fields: the drawer, the toolbar and its
 * text and icon views, the side menu header controls, four language buttons, the side menu
 * RecyclerView and the NavigationView. It then loads eleven side-menu string arrays from
 * resources. Each view is required and cast to the field's type, and the field name in the message
 * identifies any failure. The toolbar text views bound here are the ones fragments restyle in
 * their actionBar methods. The returned InnerUnbinder clears only the seventeen view fields, and
 * unbinding twice throws.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.content.res.Resources;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first but is returned only after every lookup and array load has
    // succeeded.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // A missing id throws from findRequiredView, so the activity's layout must contain every id
    // bound below.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    // castView checks that the found view fits the field's type and names the field if it does
    // not.
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // fragmentTitleTxt, flightTxtCode, flightTxtCodeShared and toolbarIcon are shared by every
    // fragment that changes the toolbar.
    view = finder.findRequiredView(source, R.id.fragment_title_txt, "field 'fragmentTitleTxt'");
    target.fragmentTitleTxt = finder.castView(view, R.id.fragment_title_txt, "field 'fragmentTitleTxt'");
    view = finder.findRequiredView(source, R.id.flight_fragment_txt_code, "field 'flightTxtCode'");
    target.flightTxtCode = finder.castView(view, R.id.flight_fragment_txt_code, "field 'flightTxtCode'");
    view = finder.findRequiredView(source, R.id.flight_fragment_txt_code_shared, "field 'flightTxtCodeShared'");
    target.flightTxtCodeShared = finder.castView(view, R.id.flight_fragment_txt_code_shared, "field 'flightTxtCodeShared'");
    view = finder.findRequiredView(source, R.id.toolbar_icon, "field 'toolbarIcon'");
    target.toolbarIcon = finder.castView(view, R.id.toolbar_icon, "field 'toolbarIcon'");
    view = finder.findRequiredView(source, R.id.imageView_profile, "field 'imageView_profile'");
    target.imageView_profile = finder.castView(view, R.id.imageView_profile, "field 'imageView_profile'");
    view = finder.findRequiredView(source, R.id.textView_login, "field 'textView_login'");
    target.textView_login = finder.castView(view, R.id.textView_login, "field 'textView_login'");
    view = finder.findRequiredView(source, R.id.back_arrow, "field 'backArrow'");
    target.backArrow = finder.castView(view, R.id.back_arrow, "field 'backArrow'");
    view = finder.findRequiredView(source, R.id.rl_close_sidemenu, "field 'rl_close_sidemenu'");
    target.rl_close_sidemenu = finder.castView(view, R.id.rl_close_sidemenu, "field 'rl_close_sidemenu'");
    view = finder.findRequiredView(source, R.id.imageView_language, "field 'imageView_language'");
    target.imageView_language = finder.castView(view, R.id.imageView_language, "field 'imageView_language'");
    // The four language buttons are bound one by one; each must exist in the side menu layout.
    view = finder.findRequiredView(source, R.id.button_italian_lan, "field 'button_italian_lan'");
    target.button_italian_lan = finder.castView(view, R.id.button_italian_lan, "field 'button_italian_lan'");
    view = finder.findRequiredView(source, R.id.button_english_lang, "field 'button_english_lang'");
    target.button_english_lang = finder.castView(view, R.id.button_english_lang, "field 'button_english_lang'");
    view = finder.findRequiredView(source, R.id.button_russian_lang, "field 'button_russian_lang'");
    target.button_russian_lang = finder.castView(view, R.id.button_russian_lang, "field 'button_russian_lang'");
    view = finder.findRequiredView(source, R.id.button_chinese_lang, "field 'button_chinese_lang'");
    target.button_chinese_lang = finder.castView(view, R.id.button_chinese_lang, "field 'button_chinese_lang'");
    // The id menu_items_list fills the field sidemenuCategoriesRecyclerView.
    view = finder.findRequiredView(source, R.id.menu_items_list, "field 'sidemenuCategoriesRecyclerView'");
    target.sidemenuCategoriesRecyclerView = finder.castView(view, R.id.menu_items_list, "field 'sidemenuCategoriesRecyclerView'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'nav_view'");
    target.nav_view = finder.castView(view, R.id.nav_view, "field 'nav_view'");
    // Resources come from the source's context, so the arrays resolve against the configuration,
    // including the locale, that is current when bind runs.
    Resources res = finder.getContext(source).getResources();
    // The first two fields read the _restyling variants of their array resources.
    target.side_menu_array = res.getStringArray(R.array.side_menu_array_restyling);
    target.side_my_menu_array = res.getStringArray(R.array.side_my_menu_array_restyling);
    target.side_menu_flight_array = res.getStringArray(R.array.side_menu_flight_array);
    target.side_menu_parking_array = res.getStringArray(R.array.side_menu_parking_array);
    target.side_menu_stop_over_array = res.getStringArray(R.array.side_menu_stop_over_array);
    target.side_menu_shopping_array = res.getStringArray(R.array.side_menu_shopping_array);
    target.side_menu_eat_and_drink_array = res.getStringArray(R.array.side_menu_eat_and_drink_array);
    target.side_menu_in_airport_services_array = res.getStringArray(R.array.side_menu_in_airport_services_array);
    target.side_menu_buy_services_array = res.getStringArray(R.array.side_menu_buy_services_array);
    target.side_menu_transport_services_array = res.getStringArray(R.array.side_menu_transport_services_array);
    target.side_menu_utility_array = res.getStringArray(R.array.side_menu_utility_array);
    // Only the views are tied to the view hierarchy; the string arrays are plain values loaded
    // once per bind.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an InnerUnbinder subclass that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second call, because the target was set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only the view fields; the eleven string arrays keep their values after unbind.
     */
    protected void unbind(T target) {
      target.drawer = null;
      target.toolbar = null;
      target.fragmentTitleTxt = null;
      target.flightTxtCode = null;
      target.flightTxtCodeShared = null;
      target.toolbarIcon = null;
      target.imageView_profile = null;
      target.textView_login = null;
      target.backArrow = null;
      target.rl_close_sidemenu = null;
      target.imageView_language = null;
      target.button_italian_lan = null;
      target.button_english_lang = null;
      target.button_russian_lang = null;
      target.button_chinese_lang = null;
      target.sidemenuCategoriesRecyclerView = null;
      target.nav_view = null;
    }
  }
}

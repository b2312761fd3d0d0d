/*
 * Binds the nine views of a parking list row into the fields of a ParkingListAdapter.Holder and
 * clears them again. bind looks up each view by its resource id in the given source, casts it to
 * the field's widget type and stores it on the target. It then returns an unbinder that holds that
 * target. Calling unbind on that unbinder sets all nine fields back to null, and it works only
 * once per bind.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class ParkingListAdapter$Holder$$ViewBinder<T extends ParkingListAdapter.Holder> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from source, and castView fails if the
   * view found is not of the field's type. The quoted field name is the text used in that failure
   * message, so a layout lacking any of these ids stops the bind at the first such view.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.itemTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.parking_list_item_title, "field 'itemTitle'"), R.id.parking_list_item_title, "field 'itemTitle'");
    target.itemDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.parking_list_item_description, "field 'itemDesc'"), R.id.parking_list_item_description, "field 'itemDesc'");
    target.itemPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.parking_list_item_price, "field 'itemPrice'"), R.id.parking_list_item_price, "field 'itemPrice'");
    target.itemContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.parking_list_item_container, "field 'itemContainer'"), R.id.parking_list_item_container, "field 'itemContainer'");
    target.itemPriceDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.parking_list_item_price_discount, "field 'itemPriceDiscount'"), R.id.parking_list_item_price_discount, "field 'itemPriceDiscount'");
    target.txt_discount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_discount, "field 'txt_discount'"), R.id.txt_discount, "field 'txt_discount'");
    target.txt_number_parking_spaces = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_number_parking_spaces, "field 'txt_number_parking_spaces'"), R.id.txt_number_parking_spaces, "field 'txt_number_parking_spaces'");
    target.img_ball_parking = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_ball_parking, "field 'img_ball_parking'"), R.id.img_ball_parking, "field 'img_ball_parking'");
    target.parking_list_item_arrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.parking_list_item_arrow, "field 'parking_list_item_arrow'"), R.id.parking_list_item_arrow, "field 'parking_list_item_arrow'");
    return unbinder;
  }

  /**
   * The unbinder is made through this overridable method, so a subclass binder can return an
   * InnerUnbinder subclass that also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ParkingListAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after clearing marks the bindings as released, so a second call hits
     * the null check and throws instead of touching the holder again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.itemTitle = null;
      target.itemDesc = null;
      target.itemPrice = null;
      target.itemContainer = null;
      target.itemPriceDiscount = null;
      target.txt_discount = null;
      target.txt_number_parking_spaces = null;
      target.img_ball_parking = null;
      target.parking_list_item_arrow = null;
    }
  }
}

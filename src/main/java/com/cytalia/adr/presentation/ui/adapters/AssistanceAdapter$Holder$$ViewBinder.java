/*
 * Binds the six view fields of AssistanceAdapter.Holder by looking each id up in the source view
 * and casting it to the field's type. It returns an unbinder that later nulls those same fields.
 * findRequiredView fails if an id is missing from the row layout, so every id listed here must
 * exist there. The unbinder can be used only once: a second unbind throws.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class AssistanceAdapter$Holder$$ViewBinder<T extends AssistanceAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup finds the view by id and then assigns it through castView; the quoted field name
    // is used in the error message if the view is missing.
    view = finder.findRequiredView(source, R.id.assistance_item_txtTitle, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.assistance_item_txtTitle, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.assistance_item_txtDesc, "field 'itemDesc'");
    target.itemDesc = finder.castView(view, R.id.assistance_item_txtDesc, "field 'itemDesc'");
    view = finder.findRequiredView(source, R.id.assistance_item_links, "field 'linkslist'");
    target.linkslist = finder.castView(view, R.id.assistance_item_links, "field 'linkslist'");
    view = finder.findRequiredView(source, R.id.assistance_item_img, "field 'itemImage'");
    target.itemImage = finder.castView(view, R.id.assistance_item_img, "field 'itemImage'");
    view = finder.findRequiredView(source, R.id.assistance_item_details, "field 'itemDetails'");
    target.itemDetails = finder.castView(view, R.id.assistance_item_details, "field 'itemDetails'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AssistanceAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after unbinding is what lets a second call be detected and rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.itemTitle = null;
      target.itemDesc = null;
      target.linkslist = null;
      target.itemImage = null;
      target.itemDetails = null;
      target.tag = null;
    }
  }
}

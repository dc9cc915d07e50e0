/*
 * Connects ProductCategoryActivity's layout views to its fields and sends taps on seven of them to
 * its handler methods. bind first lets the parent binder set up its own views. It then looks up
 * each required id and stores the view, casting it where the field is narrower than View. It
 * attaches a debounced click listener to every view that has a handler; the four category wrappers
 * are stored without listeners. unbind runs the parent's unbind and then nulls every field that
 * bind set, so the activity keeps no view references afterwards.
 */
package com.jalsaria.mobile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class ProductCategoryActivity$$ViewBinder <T extends ProductCategoryActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the inflated layout, so all eleven ids used
   * here must exist. The description string names the field and method, so such a failure points
   * to the binding that caused it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so BaseActivity's views are bound before this subclass's
    // fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.product_filter_clear, "field \'clear\' and method \'onClear\'");
    // clear, apply and close are declared as plain View, so they are stored without a castView
    // check.
    target.clear = view;
    // A debounced listener ignores a second tap that lands before the first has been handled, so a
    // quick double tap runs onClear only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClear();
      }
    });
    view = finder.findRequiredView(source, R.id.product_filter_apply, "field \'apply\' and method \'onApplyClicked\'");
    target.apply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onApplyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.product_filter_close, "field \'close\' and method \'onClose\'");
    target.close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.product_filter_spirits, "field \'spirits\' and method \'showSpirits\'");
    // One view object both fills the RadioButton field and gets the listener, so a single tap
    // checks the button and opens that class's tree.
    target.spirits = finder.castView(view, R.id.product_filter_spirits, "field \'spirits\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showSpirits();
      }
    });
    view = finder.findRequiredView(source, R.id.product_filter_wine, "field \'wine\' and method \'showWine\'");
    target.wine = finder.castView(view, R.id.product_filter_wine, "field \'wine\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showWine();
      }
    });
    view = finder.findRequiredView(source, R.id.product_filter_beer, "field \'beer\' and method \'showBeer\'");
    target.beer = finder.castView(view, R.id.product_filter_beer, "field \'beer\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showBeer();
      }
    });
    view = finder.findRequiredView(source, R.id.product_filter_cider, "field \'cider\' and method \'showCider\'");
    target.cider = finder.castView(view, R.id.product_filter_cider, "field \'cider\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showCider();
      }
    });
    // The wrappers get no listener; they are only containers that the activity fills with tree
    // views and shows or hides.
    view = finder.findRequiredView(source, R.id.product_filter_category_spirits, "field \'spiritsWrapper\'");
    target.spiritsWrapper = finder.castView(view, R.id.product_filter_category_spirits, "field \'spiritsWrapper\'");
    view = finder.findRequiredView(source, R.id.product_filter_category_wine, "field \'wineWrapper\'");
    target.wineWrapper = finder.castView(view, R.id.product_filter_category_wine, "field \'wineWrapper\'");
    view = finder.findRequiredView(source, R.id.product_filter_category_beer, "field \'beerWrapper\'");
    target.beerWrapper = finder.castView(view, R.id.product_filter_category_beer, "field \'beerWrapper\'");
    view = finder.findRequiredView(source, R.id.product_filter_category_cider, "field \'ciderWrapper\'");
    target.ciderWrapper = finder.castView(view, R.id.product_filter_category_cider, "field \'ciderWrapper\'");
  }

  /**
   * Only fields are cleared here; the listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.clear = null;
    target.apply = null;
    target.close = null;
    target.spirits = null;
    target.wine = null;
    target.beer = null;
    target.cider = null;
    target.spiritsWrapper = null;
    target.wineWrapper = null;
    target.beerWrapper = null;
    target.ciderWrapper = null;
  }
}

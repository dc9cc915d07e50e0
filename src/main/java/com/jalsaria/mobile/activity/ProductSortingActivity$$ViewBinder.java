/*
 * Binds the sorting screen's views to the activity's fields after the base binder has bound the
 * inherited ones, and routes the Clear, Apply and Close buttons to the activity's handlers. bind
 * looks up each view by its layout id and casts it to the field's type. unbind nulls the same
 * fields so the activity no longer holds the views. bind has to run once the layout is in place,
 * because every lookup here is required.
 */
package com.jalsaria.mobile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class ProductSortingActivity$$ViewBinder<T extends ProductSortingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so fields declared in BaseActivity are bound before these, and
    // unbind keeps the same order.
    super.bind(finder, target, source);

    View view;
    // A required lookup fails with the quoted description if the layout lacks this id, so renaming
    // an id in the layout breaks binding here.
    view = finder.findRequiredView(source, R.id.product_filter_min_label, "field 'priceMin'");
    target.priceMin = finder.castView(view, R.id.product_filter_min_label, "field 'priceMin'");
    view = finder.findRequiredView(source, R.id.product_filter_max_label, "field 'priceMax'");
    target.priceMax = finder.castView(view, R.id.product_filter_max_label, "field 'priceMax'");
    view = finder.findRequiredView(source, R.id.product_filter_screen_a_to_z, "field 'aToZ'");
    target.aToZ = finder.castView(view, R.id.product_filter_screen_a_to_z, "field 'aToZ'");
    view = finder.findRequiredView(source, R.id.product_filter_screen_low_price, "field 'lowPrice'");
    target.lowPrice = finder.castView(view, R.id.product_filter_screen_low_price, "field 'lowPrice'");
    view = finder.findRequiredView(source, R.id.product_filter_screen_high_price, "field 'highPrice'");
    target.highPrice = finder.castView(view, R.id.product_filter_screen_high_price, "field 'highPrice'");
    view = finder.findRequiredView(source, R.id.product_filter_clear, "field 'clear' and method 'onClear'");
    target.clear = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls onClear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClear();
      }
    });
    view = finder.findRequiredView(source, R.id.product_filter_apply, "field 'apply' and method 'onApplyClicked'");
    target.apply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.product_filter_close, "field 'close' and method 'onClose'");
    target.close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.priceMin = null;
    target.priceMax = null;
    target.aToZ = null;
    target.lowPrice = null;
    target.highPrice = null;
    target.clear = null;
    target.apply = null;
    target.close = null;
  }
}

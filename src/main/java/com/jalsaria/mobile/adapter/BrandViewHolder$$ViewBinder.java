/*
 * Fills the five view fields of a BrandViewHolder by looking up each id in the source and casting
 * it to the field's type, and clears all five in unbind. Every lookup is required, so a layout
 * without one of these ids fails with an error naming the field.
 */
package com.jalsaria.mobile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

public class BrandViewHolder$$ViewBinder<T extends BrandViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_row_product_image, "field 'brandImage'");
    target.brandImage = finder.castView(view, R.id.brand_row_product_image, "field 'brandImage'");
    view = finder.findRequiredView(source, R.id.brand_row_product_label, "field 'brandLabel'");
    target.brandLabel = finder.castView(view, R.id.brand_row_product_label, "field 'brandLabel'");
    view = finder.findRequiredView(source, R.id.brand_row_check_availability, "field 'checkAvailability'");
    // checkAvailability and root are declared as plain View, so they are stored without a cast.
    target.checkAvailability = view;
    view = finder.findRequiredView(source, R.id.brand_row_product_category, "field 'category'");
    target.category = finder.castView(view, R.id.brand_row_product_category, "field 'category'");
    view = finder.findRequiredView(source, R.id.product_list_row_root, "field 'root'");
    target.root = view;
  }

  @Override public void unbind(T target) {
    target.brandImage = null;
    target.brandLabel = null;
    target.checkAvailability = null;
    target.category = null;
    target.root = null;
  }
}

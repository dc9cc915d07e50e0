/*
 * Looks up each of the eight views of a CartProductsViewHolder by id in the source, casts it to
 * the field's declared type and assigns it, and unbind sets all eight back to null. Each lookup is
 * required, so a layout that lacks one of these ids fails at bind with an error quoting the field.
 */
package com.jalsaria.mobile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

public class CartProductsViewHolder$$ViewBinder<T extends CartProductsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_label, "field 'label'");
    target.label = finder.castView(view, R.id.product_label, "field 'label'");
    view = finder.findRequiredView(source, R.id.product_category, "field 'category'");
    target.category = finder.castView(view, R.id.product_category, "field 'category'");
    view = finder.findRequiredView(source, R.id.product_image, "field 'image'");
    target.image = finder.castView(view, R.id.product_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.product_price_size, "field 'price'");
    target.price = finder.castView(view, R.id.product_price_size, "field 'price'");
    view = finder.findRequiredView(source, R.id.products_remove_item, "field 'removeItem'");
    // removeItem and root are declared as View, so no cast is needed.
    target.removeItem = view;
    view = finder.findRequiredView(source, R.id.cart_item_root, "field 'root'");
    target.root = view;
    // The product_qty view must be a Spinner in the layout, or the cast fails.
    view = finder.findRequiredView(source, R.id.product_qty, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.product_qty, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.product_list_row_single_package_label, "field 'packageSize'");
    target.packageSize = finder.castView(view, R.id.product_list_row_single_package_label, "field 'packageSize'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.label = null;
    target.category = null;
    target.image = null;
    target.price = null;
    target.removeItem = null;
    target.root = null;
    target.spinner = null;
    target.packageSize = null;
  }
}

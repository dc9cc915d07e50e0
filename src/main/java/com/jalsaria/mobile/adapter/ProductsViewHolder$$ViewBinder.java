/*
 * Fills and clears the view fields of a ProductsViewHolder through ButterKnife. bind looks up each
 * of nine views by resource id in the source, casts it to the field's type and stores it. unbind
 * sets the same nine fields back to null. ButterKnife.bind in the holder's constructor is what
 * leads here.
 */
package com.jalsaria.mobile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

public class ProductsViewHolder$$ViewBinder<T extends ProductsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the source, so
    // every listed id must exist in the row layout. castView then fails if the found view's class
    // doesn't match the field type.
    view = finder.findRequiredView(source, R.id.product_label, "field 'label'");
    target.label = finder.castView(view, R.id.product_label, "field 'label'");
    view = finder.findRequiredView(source, R.id.product_category, "field 'category'");
    target.category = finder.castView(view, R.id.product_category, "field 'category'");
    view = finder.findRequiredView(source, R.id.product_image, "field 'image'");
    target.image = finder.castView(view, R.id.product_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.product_price_size, "field 'price'");
    target.price = finder.castView(view, R.id.product_price_size, "field 'price'");
    view = finder.findRequiredView(source, R.id.product_add_to_cart, "field 'addToCart'");
    target.addToCart = finder.castView(view, R.id.product_add_to_cart, "field 'addToCart'");
    view = finder.findRequiredView(source, R.id.product_list_row_single_package_label, "field 'singlePackage'");
    target.singlePackage = finder.castView(view, R.id.product_list_row_single_package_label, "field 'singlePackage'");
    view = finder.findRequiredView(source, R.id.product_list_row_multi_package_selector, "field 'multiPackage'");
    target.multiPackage = finder.castView(view, R.id.product_list_row_multi_package_selector, "field 'multiPackage'");
    // root and featured are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.product_list_row_root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.product_list_row_featured, "field 'featured'");
    target.featured = view;
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.label = null;
    target.category = null;
    target.image = null;
    target.price = null;
    target.addToCart = null;
    target.singlePackage = null;
    target.multiPackage = null;
    target.root = null;
    target.featured = null;
  }
}

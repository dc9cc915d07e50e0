/*
 * Connects ProductDetailActivity's layout views to its fields and hooks the package spinner, the
 * add-to-cart button and the close control to the activity's handlers. bind runs the parent binder
 * first, then looks up each required id, casts it to the field's declared type and stores it. The
 * package spinner gets an item-selected listener that forwards only the chosen position. The
 * add-to-cart and close views get debounced click listeners. unbind nulls the ten stored fields
 * after the parent's unbind.
 */
package com.jalsaria.mobile.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class ProductDetailActivity$$ViewBinder <T extends ProductDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, so all eleven ids used here must exist in the
   * inflated layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.product_detail_image, "field \'productDetailImage\'");
    target.productDetailImage = finder.castView(view, R.id.product_detail_image, "field \'productDetailImage\'");
    view = finder.findRequiredView(source, R.id.product_detail_name, "field \'name\'");
    target.name = finder.castView(view, R.id.product_detail_name, "field \'name\'");
    view = finder.findRequiredView(source, R.id.product_detail_price, "field \'price\'");
    target.price = finder.castView(view, R.id.product_detail_price, "field \'price\'");
    view = finder.findRequiredView(source, R.id.product_detail_proof, "field \'proof\'");
    target.proof = finder.castView(view, R.id.product_detail_proof, "field \'proof\'");
    view = finder.findRequiredView(source, R.id.product_detail_description, "field \'description\'");
    target.description = finder.castView(view, R.id.product_detail_description, "field \'description\'");
    view = finder.findRequiredView(source, R.id.product_detail_package, "field \'packageSize\' and method \'onProductDetailPackageSelected\'");
    target.packageSize = finder.castView(view, R.id.product_detail_package, "field \'packageSize\'");
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onProductDetailPackageSelected(p2);
      }

      @Override public void onNothingSelected(
        AdapterView<?> p0
      ) {
      }
    });
    // The quantity spinner is only stored here; the activity attaches its item listener itself
    // when it builds the product details.
    view = finder.findRequiredView(source, R.id.product_detail_qty, "field \'qty\'");
    target.qty = finder.castView(view, R.id.product_detail_qty, "field \'qty\'");
    view = finder.findRequiredView(source, R.id.product_detail_single_package, "field \'singlePackage\'");
    target.singlePackage = finder.castView(view, R.id.product_detail_single_package, "field \'singlePackage\'");
    view = finder.findRequiredView(source, R.id.product_detail_add_to_cart, "field \'addToCart\' and method \'onAddToCartClicked\'");
    target.addToCart = finder.castView(view, R.id.product_detail_add_to_cart, "field \'addToCart\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAddToCartClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.product_detail_header, "field \'productDetailHeader\'");
    target.productDetailHeader = finder.castView(view, R.id.product_detail_header, "field \'productDetailHeader\'");
    // The close view is not kept in a field, only given a listener, so unbind has nothing to null
    // for it.
    view = finder.findRequiredView(source, R.id.product_detail_close, "method \'hideProductDetail\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.hideProductDetail();
      }
    });
  }

  /**
   * The ten fields cleared here match the ten stored in bind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.productDetailImage = null;
    target.name = null;
    target.price = null;
    target.proof = null;
    target.description = null;
    target.packageSize = null;
    target.qty = null;
    target.singlePackage = null;
    target.addToCart = null;
    target.productDetailHeader = null;
  }
}

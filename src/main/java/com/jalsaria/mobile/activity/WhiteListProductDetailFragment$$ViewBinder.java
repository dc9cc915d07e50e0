/*
 * Connects the white-list product detail views to WhiteListProductDetailFragment's fields and
 * wires the availability button. bind lets the JalsariaFragment binder fill its fields first, then
 * looks up each view by id in source, casts it to the field's type and assigns it. unbind clears
 * the base fields, then nulls these five fields.
 */
package com.jalsaria.mobile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder;

public class WhiteListProductDetailFragment$$ViewBinder<T extends WhiteListProductDetailFragment> extends JalsariaFragment$$ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name, so the detail layout must
   * contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.product_detail_header, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.product_detail_header, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.product_detail_image, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.product_detail_image, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.product_detail_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_detail_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.product_detail_proof, "field 'proof'");
    target.proof = finder.castView(view, R.id.product_detail_proof, "field 'proof'");
    view = finder.findRequiredView(source, R.id.product_detail_description, "field 'description'");
    target.description = finder.castView(view, R.id.product_detail_description, "field 'description'");
    // A tap on the check-availability button calls openLocation; the debouncing listener drops a
    // second tap that arrives before the first has been handled.
    view = finder.findRequiredView(source, R.id.product_detail_check_availability, "method 'openLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openLocation();
      }
    });
  }

  /**
   * Only the view references are nulled; the click listener on the availability button stays
   * attached.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.headerTitle = null;
    target.productImage = null;
    target.productName = null;
    target.proof = null;
    target.description = null;
  }
}

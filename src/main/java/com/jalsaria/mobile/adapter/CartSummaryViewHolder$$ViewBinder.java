/*
 * Binds the sixteen views of a CartSummaryViewHolder: subtotal, tax, tip, delivery and shipping
 * fees, total, the promotion fields and the wrapper views around them. Each id is looked up in the
 * source and must exist. It is cast to the field's type unless that type is plain View, and then
 * stored on the target. unbind nulls every field. A layout missing any of these ids fails at bind
 * with an error naming the field.
 */
package com.jalsaria.mobile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

public class CartSummaryViewHolder$$ViewBinder<T extends CartSummaryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.cart_tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.cart_tid_wrapper, "field 'tipWrapper'");
    // Wrapper and button fields are declared as plain View, so they are stored without a cast.
    target.tipWrapper = view;
    view = finder.findRequiredView(source, R.id.promotion_label, "field 'discountLabel'");
    target.discountLabel = finder.castView(view, R.id.promotion_label, "field 'discountLabel'");
    view = finder.findRequiredView(source, R.id.promotion, "field 'discount'");
    target.discount = finder.castView(view, R.id.promotion, "field 'discount'");
    view = finder.findRequiredView(source, R.id.cart_promotion_wrapper, "field 'promotionWrapper'");
    target.promotionWrapper = view;
    view = finder.findRequiredView(source, R.id.cart_tax, "field 'tax'");
    target.tax = finder.castView(view, R.id.cart_tax, "field 'tax'");
    view = finder.findRequiredView(source, R.id.cart_delivery, "field 'deliveryFee'");
    target.deliveryFee = finder.castView(view, R.id.cart_delivery, "field 'deliveryFee'");
    view = finder.findRequiredView(source, R.id.cart_summary_delivery_fee_wrapper, "field 'deliveryFeeWrapper'");
    target.deliveryFeeWrapper = view;
    view = finder.findRequiredView(source, R.id.cart_subtotal, "field 'sub'");
    target.sub = finder.castView(view, R.id.cart_subtotal, "field 'sub'");
    view = finder.findRequiredView(source, R.id.cart_total, "field 'total'");
    target.total = finder.castView(view, R.id.cart_total, "field 'total'");
    view = finder.findRequiredView(source, R.id.promotion_code, "field 'promotionCode'");
    // promotionCode is cast to InputEditField, so the promotion_code view in the layout must be of
    // that class.
    target.promotionCode = finder.castView(view, R.id.promotion_code, "field 'promotionCode'");
    view = finder.findRequiredView(source, R.id.apply_promotion_code, "field 'applyPromotion'");
    target.applyPromotion = finder.castView(view, R.id.apply_promotion_code, "field 'applyPromotion'");
    // applyPromotionWrapper is bound from the cart_gift_wrapper id, so the field name and the id
    // differ.
    view = finder.findRequiredView(source, R.id.cart_gift_wrapper, "field 'applyPromotionWrapper'");
    target.applyPromotionWrapper = view;
    view = finder.findRequiredView(source, R.id.promotion_remove, "field 'removePromotion'");
    target.removePromotion = view;
    view = finder.findRequiredView(source, R.id.cart_summary_shipping_wrapper, "field 'shippingWrapper'");
    target.shippingWrapper = view;
    view = finder.findRequiredView(source, R.id.cart_summary_shipping_fee, "field 'shippingFee'");
    target.shippingFee = finder.castView(view, R.id.cart_summary_shipping_fee, "field 'shippingFee'");
  }

  /**
   * Clears all sixteen fields in the order they were bound, so the holder keeps no reference to
   * the summary views.
   */
  @Override public void unbind(T target) {
    target.tip = null;
    target.tipWrapper = null;
    target.discountLabel = null;
    target.discount = null;
    target.promotionWrapper = null;
    target.tax = null;
    target.deliveryFee = null;
    target.deliveryFeeWrapper = null;
    target.sub = null;
    target.total = null;
    target.promotionCode = null;
    target.applyPromotion = null;
    target.applyPromotionWrapper = null;
    target.removePromotion = null;
    target.shippingWrapper = null;
    target.shippingFee = null;
  }
}

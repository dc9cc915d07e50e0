/*
 * Holds the views of the cart summary block. These are the money fields for subtotal, tax, tip,
 * delivery, shipping and total, a discount line, and a promotion code entry with apply and remove
 * controls. The constructor binds every annotated public field by id within the view passed in.
 */
package com.jalsaria.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.widget.InputEditField;

public class CartSummaryViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.promotion)
    public TextView discount;

    @Bind(R.id.cart_promotion_wrapper)
    public View promotionWrapper;

    @Bind(R.id.cart_delivery)
    public TextView deliveryFee;

    @Bind(R.id.cart_summary_delivery_fee_wrapper)
    public View deliveryFeeWrapper;

    @Bind(R.id.cart_subtotal)
    public TextView sub;

    @Bind(R.id.cart_tax)
    public TextView tax;

    @Bind(R.id.cart_tip)
    public TextView tip;

    @Bind(R.id.cart_tid_wrapper)
    public View tipWrapper;

    @Bind(R.id.cart_total)
    public TextView total;

    /**
     * InputEditField comes from this app's widget package, so the layout must declare
     * promotion_code with that class.
     */
    @Bind(R.id.promotion_code)
    public InputEditField promotionCode;

    @Bind(R.id.apply_promotion_code)
    public TextView applyPromotion;

    @Bind(R.id.promotion_label)
    public TextView discountLabel;

    /**
     * Bound to cart_gift_wrapper, although the field is named for the promotion control.
     */
    @Bind(R.id.cart_gift_wrapper)
    public View applyPromotionWrapper;

    @Bind(R.id.promotion_remove)
    public View removePromotion;

    @Bind(R.id.cart_summary_shipping_wrapper)
    public View shippingWrapper;


    @Bind(R.id.cart_summary_shipping_fee)
    public TextView shippingFee;

    public CartSummaryViewHolder(View footerView) {
        super(footerView);
        ButterKnife.bind(this, itemView);
    }
}

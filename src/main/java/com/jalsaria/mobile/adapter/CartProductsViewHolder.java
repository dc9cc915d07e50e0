/*
 * Holds the views of one cart item row: label, category, image, price, package size, a quantity
 * spinner and a remove control. The constructor binds these public fields by id so that code
 * outside the class can fill them.
 */
package com.jalsaria.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

public class CartProductsViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.cart_item_root)
    public View root;

    @Bind(R.id.product_label)
    public TextView label;

    @Bind(R.id.product_category)
    public TextView category;

    @Bind(R.id.product_image)
    public ImageView image;

    @Bind(R.id.product_price_size)
    public TextView price;

    @Bind(R.id.products_remove_item)
    public View removeItem;

    @Bind(R.id.product_qty)
    public Spinner spinner;

    @Bind(R.id.product_list_row_single_package_label)
    public TextView packageSize;

    public CartProductsViewHolder(View row) {
        super(row);
        // itemView is the row passed to super, so each field is looked up within that row.
        ButterKnife.bind(this, itemView);
    }
}

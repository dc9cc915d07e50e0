/*
 * Holds the views of one product list row so an adapter can fill a reused row without looking its
 * views up again. The constructor has ButterKnife fill each @Bind field from the row view.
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

public class ProductsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields stay package-private rather than private because the binder in this package assigns
     * them directly.
     */
    @Bind(R.id.product_label)
    TextView label;
    @Bind(R.id.product_category)
    TextView category;
    @Bind(R.id.product_image)
    ImageView image;
    @Bind(R.id.product_price_size)
    TextView price;
    @Bind(R.id.product_add_to_cart)
    TextView addToCart;
    @Bind(R.id.product_list_row_single_package_label)
    TextView singlePackage;
    @Bind(R.id.product_list_row_multi_package_selector)
    Spinner multiPackage;
    @Bind(R.id.product_list_row_root)
    View root;
    @Bind(R.id.product_list_row_featured)
    View featured;

    public ProductsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}

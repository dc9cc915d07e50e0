/*
 * Holds the views of one brand_row for BrandAdapter, and its constructor binds the annotated
 * fields to views in that row by id.
 */
package com.jalsaria.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

public class BrandViewHolder extends RecyclerView.ViewHolder{
    @Bind(R.id.product_list_row_root)
    View root;

    @Bind(R.id.brand_row_product_label)
    TextView brandLabel;
    @Bind(R.id.brand_row_product_category)
    TextView category;
    @Bind(R.id.brand_row_product_image)
    ImageView brandImage;
    @Bind(R.id.brand_row_check_availability)
    View checkAvailability;

    public BrandViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor sets the fields before onBindViewHolder reads them.
        ButterKnife.bind(this, this.itemView);
    }
}

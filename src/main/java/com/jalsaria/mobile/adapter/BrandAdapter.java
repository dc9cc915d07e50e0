/*
 * Binds a list of Brand objects into brand_row rows of a RecyclerView, showing each brand's
 * thumbnail, name and a category line, and passes taps on to a BrandAdapterListener.
 * onCreateViewHolder inflates a row and onBindViewHolder fills it. setBrands swaps in a new list
 * and redraws every row.
 */
package com.jalsaria.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.Brand;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandViewHolder> {
    private List<Brand> brands = new ArrayList<>();
    private Context context;
    private BrandAdapterListener brandAdapterListener;

    public BrandAdapter(List<Brand> brands, BrandAdapterListener listener) {
        super();
        // The list is held by reference, so later changes the caller makes to it change what
        // getItemCount and binding see.
        this.brands = brands;
        this.brandAdapterListener = listener;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Picasso in onBindViewHolder uses this context.
        this.context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brand_row, parent, false);

        return new BrandViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        if (context != null)
            context = holder.itemView.getContext();

        // position must be within the list's bounds, because get would throw otherwise.
        final Brand brand = brands.get(position);
        Picasso.with(context)
                .load(brand.getMainThumbnailUrl())
                .into(holder.brandImage);
        holder.brandLabel.setText(brand.getBrandName());

        // A new listener is set on every bind and replaces the one left from the row's previous
        // brand.
        holder.checkAvailability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brandAdapterListener.onCheckAvaClicked();
            }
        });

        // The type label is shown, followed by " / " and the liquor label only when that label is
        // non-blank and differs from the type ignoring case. For example "Wine" with "Red" gives
        // "Wine / Red", and "Wine" with "wine" gives "Wine". getLiquorCategoryLabel must not
        // return null, because trim is called on it.
        StringBuilder category = new StringBuilder();
        category.append(brand.getProductTypeLabel());
        if (!brand.getLiquorCategoryLabel()
                .trim()
                .isEmpty() &&
                !brand.getLiquorCategoryLabel().equalsIgnoreCase(brand.getProductTypeLabel())) {
            category.append(" / ");
            category.append(brand.getLiquorCategoryLabel());
        }
        holder.category.setText(category.toString());

        // The handler captures the brand bound at this moment, so a recycled row reports the brand
        // it last showed.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brandAdapterListener.onItemClicked(brand);
            }
        });
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public void setBrands(List<Brand> brands) {
        // notifyDataSetChanged rebinds every visible row against the new list.
        this.brands = brands;
        notifyDataSetChanged();
    }
}

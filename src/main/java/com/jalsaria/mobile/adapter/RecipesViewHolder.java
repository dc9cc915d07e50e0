/*
 * Holds the image, text, root and featured views of one recipe list row. The constructor passes
 * the row to RecyclerView.ViewHolder and then has ButterKnife fill the public @Bind fields from
 * it.
 */
package com.jalsaria.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsaria.mobile.R;

public class RecipesViewHolder extends RecyclerView.ViewHolder{
    @Bind(R.id.recipe_row_image)
    public SimpleDraweeView imageView;
    @Bind(R.id.recipe_row_text)
    public TextView textView;
    @Bind(R.id.recipe_list_row_root)
    public View root;
    @Bind(R.id.recipe_list_row_featured)
    public View featured;

    public RecipesViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}

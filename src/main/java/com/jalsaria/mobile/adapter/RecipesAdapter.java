/*
 * Binds a list of recipes to rows that show an image, a name and a featured mark when a brand
 * sponsor is set. The list may be null, or replaced whole through setRecipes, which redraws every
 * row. Each holder gets its click listener once, at creation, and reports the row's current
 * adapter position to the listener.
 */
package com.jalsaria.mobile.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.MainImage;
import com.jalsaria.mobile.dto.Recipe;

import java.util.List;

/**
 * One row per recipe: its image, its name and a featured mark for sponsored recipes. A tap on a
 * row reports the row's position to the listener, if there is one.
 */
public class RecipesAdapter extends RecyclerView.Adapter<RecipesViewHolder> {

    private List<Recipe> recipes;
    private final Context context;
    private RecipesOnClickedListener listener;

    public RecipesAdapter(List<Recipe> recipes, Context context, RecipesOnClickedListener listener) {
        this.recipes = recipes;
        this.context = context;
        this.listener = listener;
    }

    public void setListener(RecipesOnClickedListener listener) {
        this.listener = listener;
    }

    public void setRecipes(List<Recipe> recipes) {
        this.recipes = recipes;
        notifyDataSetChanged();
    }

    @Override
    public RecipesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recipe_row, parent, false);
        final RecipesViewHolder holder = new RecipesViewHolder(view);
        // The position is read at tap time, not at bind time, so it stays right after rows move.
        // NO_POSITION, seen while a row is being removed, is ignored.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onClicked(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecipesViewHolder holder, int position) {
        Recipe recipe = recipes.get(position);
        holder.textView.setText(recipe.getName());
        holder.featured.setVisibility(recipe.getBrandSponsor() != null ? View.VISIBLE : View.GONE);

        MainImage image = recipe.getMainImage();
        // A null or blank URL clears the image, so a recycled row does not keep the previous
        // recipe's picture.
        if (image != null && image.getImageUrl() != null && image.getImageUrl().trim().length() != 0) {
            holder.imageView.setImageURI(Uri.parse(image.getImageUrl()));
        } else {
            holder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return recipes == null ? 0 : recipes.size();
    }
}

/*
 * Fills a RecipesViewHolder's four view fields from the source by resource id through ButterKnife,
 * failing on a missing id or on a view of the wrong type. unbind resets the same four fields to
 * null.
 */
package com.jalsaria.mobile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

public class RecipesViewHolder$$ViewBinder<T extends RecipesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recipe_row_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.recipe_row_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.recipe_row_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.recipe_row_text, "field 'textView'");
    // root and featured need no cast, as both fields are declared View.
    view = finder.findRequiredView(source, R.id.recipe_list_row_root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.recipe_list_row_featured, "field 'featured'");
    target.featured = view;
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.textView = null;
    target.root = null;
    target.featured = null;
  }
}

/*
 * Binds the recipe detail screen's views to the activity's fields after the base binder runs, and
 * routes the back button to the activity's close method. Each required lookup fails with its
 * quoted description if the layout lacks the id.
 */
package com.jalsaria.mobile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class RecipeDetailActivity$$ViewBinder<T extends RecipeDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recipe_image, "field 'image'");
    target.image = finder.castView(view, R.id.recipe_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.recipe_name, "field 'name'");
    target.name = finder.castView(view, R.id.recipe_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.recipe_instructions, "field 'instructions'");
    target.instructions = finder.castView(view, R.id.recipe_instructions, "field 'instructions'");
    view = finder.findRequiredView(source, R.id.recipe_ingredients_count, "field 'ingredientsCount'");
    target.ingredientsCount = finder.castView(view, R.id.recipe_ingredients_count, "field 'ingredientsCount'");
    view = finder.findRequiredView(source, R.id.recipe_source, "field 'source'");
    target.source = finder.castView(view, R.id.recipe_source, "field 'source'");
    view = finder.findRequiredView(source, R.id.recipe_ingredient_wrapper, "field 'ingredientWrapper'");
    target.ingredientWrapper = finder.castView(view, R.id.recipe_ingredient_wrapper, "field 'ingredientWrapper'");
    // The back button is looked up only to attach its listener, so no field holds it and unbind
    // has nothing to clear for it; the debouncing listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.recipe_back_button, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields releases the views, while the back button's listener stays attached.
    target.image = null;
    target.name = null;
    target.instructions = null;
    target.ingredientsCount = null;
    target.source = null;
    target.ingredientWrapper = null;
  }
}

/*
 * Shows one recipe, loaded from Realm by the integer id passed in the starting intent, with its
 * name, instructions, ingredient list, image and a link to its source. onCreateJalsariaActivity
 * records the screen view, runs the query and hands a found recipe to setupRecipeDetail, which
 * fills the bound views. The on-screen back button and system back both finish with a slide-down
 * animation.
 */
package com.jalsaria.mobile.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.Ingredient;
import com.jalsaria.mobile.dto.RealmString;
import com.jalsaria.mobile.dto.Recipe;

public class RecipeDetailActivity extends BaseActivity {
    public static final String SELECTED_RECIPE = "selected_recipe";

    @Bind(R.id.recipe_image)
    SimpleDraweeView image;

    @Bind(R.id.recipe_name)
    TextView name;

    @Bind(R.id.recipe_instructions)
    TextView instructions;

    @Bind(R.id.recipe_ingredients_count)
    TextView ingredientsCount;

    @Bind(R.id.recipe_source)
    TextView source;

    @Bind(R.id.recipe_ingredient_wrapper)
    LinearLayout ingredientWrapper;

    private Recipe recipe;

    @OnClick(R.id.recipe_back_button)
    void close() {
        finish();
        overridePendingTransition(R.anim.still, R.anim.slide_down);
    }

    @Override
    public void onBackPressed() {
        // Routing system back through close gives it the same exit animation as the on-screen
        // button.
        close();
    }

    @Override
    protected int getLayout() {
        return R.layout.recipe_detail;
    }

    @Override
    protected void onCreateJalsariaActivity() {

        mTracker.setScreenName("RECIPE DETAIL");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // A missing extra yields id 0; if no recipe has that id, findFirst gives null and the
        // views stay as laid out.
        int id = getIntent().getIntExtra(SELECTED_RECIPE, 0);
        recipe = getRealm().where(Recipe.class).equalTo("id", id).findFirst();

        if (recipe != null) setupRecipeDetail();
    }

    public void setupRecipeDetail() {

        // The guard keeps a direct call with no loaded recipe from reading it.
        if (recipe == null) return;

        getMixpanelTracking().trackRecipe(recipe.getName());

        name.setText(recipe.getName());

        String instructionText = "";
        // Each line is trimmed and followed by a newline, so " Mix " and "Bake" become
        // "Mix\nBake\n".
        for (RealmString line : recipe.getInstructions()) {
            instructionText = instructionText + line.getString().trim() + "\n";
        }
        instructions.setText(instructionText);

        ingredientsCount.setText(recipe.getIngredients().size() + " " + getString(R.string.ingredients));

        // Existing rows are removed first so a repeat call does not list the ingredients twice.
        ingredientWrapper.removeAllViews();
        for (Ingredient ingredient : recipe.getIngredients()) {
            View child = getLayoutInflater().inflate(R.layout.ingredient_detail, null, false);

            TextView ingredientName = (TextView) child.findViewById(R.id.ingredient_name);
            ingredientName.setText(ingredient.getText().trim());
            ingredientWrapper.addView(child);
        }


        // The image is set only for a non-blank URL, so a missing one leaves the view's default.
        if (recipe.getMainImage() != null && recipe.getMainImage().getImageUrl() != null && recipe.getMainImage().getImageUrl().trim().length() != 0) {
            Uri imageUrl = Uri.parse(recipe.getMainImage().getImageUrl());
            image.setImageURI(imageUrl);
        }

        if (recipe.getSource() != null && recipe.getSource().getLabel() != null) {
            source.setText(getResources().getString(R.string.recipe_source, recipe.getSource().getLabel()));
            // OR-ing the flag adds an underline while keeping the label's other paint flags.
            source.setPaintFlags(source.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            source.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The URL is read at tap time, and a null URL makes the tap do nothing.
                    String url = recipe.getSource().getSourceUrl();
                    if (url != null) {
                        Intent browse = new Intent(Intent.ACTION_VIEW);
                        browse.setData(Uri.parse(url));
                        startActivity(browse);
                    }
                }
            });
        }

    }
}

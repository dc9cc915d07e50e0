/*
 * Drives the cocktail tab of JalsariaActivity under Robolectric against the server that AppTest
 * supplies. The first test waits for five recipes, narrows them by liquor type with the spinner,
 * and searches with a partial upper-case term. It then opens the matched recipe from the intent
 * the row click starts, and checks that the recipe's source link fires a view intent to that
 * recipe's path on the server. The second test stops the server first and checks that the search
 * bar still opens when no recipe has loaded.
 */
package com.jalsaria.mobile.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.activity.RecipeDetailActivity;
import com.jalsaria.mobile.adapter.RecipesViewHolder;
import com.jalsaria.mobile.util.TSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CocktailsFragmentTest extends AppTest {

    /**
     * Reads the label of the row bound at a position. findViewHolderForAdapterPosition only finds
     * rows that have been laid out, so the list is first measured and laid out in a 1000 by 2000
     * box. That pass also picks up adapter changes made since the previous layout.
     */
    private static String row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((RecipesViewHolder) list.findViewHolderForAdapterPosition(position)).textView.getText().toString();
    }

    @Test
    public void pickALiquorTypeSearchOpenARecipeAndFollowItsSource() throws Exception {
        // Written before buildActivity so the flag is already stored when the activity is created.
        new TSession(RuntimeEnvironment.getApplication()).setIsFirstTime(false);
        JalsariaActivity activity = Robolectric.buildActivity(JalsariaActivity.class).setup().get();
        activity.findViewById(R.id.tab_cocktail).performClick();
        final JalsariaActivity app = activity;
        // Recipes arrive after the tab click, so the test waits until the adapter holds all five
        // before it reads any count.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) app.findViewById(R.id.recipe_list);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 5;
            }
        });
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recipe_list);

        Spinner types = (Spinner) activity.findViewById(R.id.recipe_brand);
        // Position 2 is checked to be Rum before it is selected, so the one remaining recipe is
        // known to come from that type.
        assertEquals("Rum", types.getItemAtPosition(2));
        types.setSelection(2);
        // Runs the work queued on the main looper by the selection, so the filtered count can be
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Daiquiri", row(list, 0));

        activity.findViewById(R.id.recipe_search_icon).performClick();
        EditText search = (EditText) activity.findViewById(R.id.recipe_search_edit_text);
        search.setText("MARGA");
        // The search is sent through the keyboard's Done action. An upper-case partial term still
        // finding Margarita shows that matching ignores case and needs only part of the name.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Margarita", row(list, 0));

        ((RecipesViewHolder) list.findViewHolderForAdapterPosition(0)).root.performClick();
        // Robolectric records the intent from the row click instead of launching it, so the detail
        // activity is built from that same intent.
        Intent open = shadowOf(activity).getNextStartedActivity();
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, open).setup().get();
        assertEquals("Margarita", ((TextView) detail.findViewById(R.id.recipe_name)).getText().toString());
        assertEquals("3 Ingredients", ((TextView) detail.findViewById(R.id.recipe_ingredients_count)).getText().toString());
        detail.findViewById(R.id.recipe_source).performClick();
        Intent browse = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The source link is opened with ACTION_VIEW on the server's base URL plus the path
        // recipes/4.
        assertEquals(server.getBaseUrl() + "recipes/4", browse.getDataString());
    }

    @Test
    public void searchOpensWhileNoRecipeIsLoaded() throws Exception {
        // The server is stopped before the activity exists, so the recipe load fails and the list
        // stays empty.
        server.stop();
        new TSession(RuntimeEnvironment.getApplication()).setIsFirstTime(false);
        final JalsariaActivity activity = Robolectric.buildActivity(JalsariaActivity.class).setup().get();
        activity.findViewById(R.id.tab_cocktail).performClick();
        // Only the search icon is awaited, because no recipe list will arrive.
        waitFor(() -> activity.findViewById(R.id.recipe_search_icon) != null);

        activity.findViewById(R.id.recipe_search_icon).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recipe_search_wrapper).getVisibility());
    }
}

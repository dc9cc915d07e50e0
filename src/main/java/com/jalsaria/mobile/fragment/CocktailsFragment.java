/*
 * Shows the recipe list with a liquor-type spinner and a name search, all read from the Realm
 * store. On resume it either restores the session's saved search term through setUpSearch, or
 * loads the session's selected type through onRefreshRecipe, which fetches from the server and
 * stores the result when nothing matching is cached. Both paths fill displayRecipes, which the
 * adapter shows and the row listener indexes into. setupTypeSelector rebuilds the spinner, whose
 * listener refilters by type; the selected recipe and type are shared through the JalsariaSession
 * singleton.
 */
package com.jalsaria.mobile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.AboutTermsPrivacyActivity;
import com.jalsaria.mobile.activity.RecipeDetailActivity;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.adapter.RecipesAdapter;
import com.jalsaria.mobile.adapter.RecipesOnClickedListener;
import com.jalsaria.mobile.dto.LiquorType;
import com.jalsaria.mobile.dto.RealmString;
import com.jalsaria.mobile.dto.Recipe;
import com.jalsaria.mobile.dto.RecipesWithLiquorType;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.util.JalsariaSession;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class CocktailsFragment extends JalsariaFragment {

    private static final String TAG = "CocktailsFragment";
    
    /**
     * Looked up through the activity in onViewCreated rather than bound, so both are null until
     * then.
     */
    private RecyclerView recipeList;
    private Spinner recipeBrands;

    @Bind(R.id.recipe_search_icon) View searchIcon;
    @Bind(R.id.recipe_search_wrapper) View searchWrapper;
    @Bind(R.id.recipe_search_edit_text) EditText search;
    @Bind(R.id.recipe_close) View searchClear;
    @Bind(R.id.recipe_no_search_results) View searchNoResults;

    /**
     * Liquor types in spinner order without the leading All entry; rebuilt by setupTypeSelector.
     */
    private List<LiquorType> liquorTypes;

    private RecipesAdapter adapter;

    private Recipe selectedRecipe;

    /**
     * First visible row when scrolling last stopped, or the row last tapped; restored when the
     * list is rebuilt from the cache.
     */
    private int selectedRecipePosition = 0;

    /**
     * Spinner position last applied to the list, with 0 meaning All; the spinner listener skips
     * callbacks that report this same position.
     */
    private int selectedLiquorType = 0;

    /**
     * The list the adapter currently shows; tapped row positions index into it.
     */
    private List<Recipe> displayRecipes;

    private RecipesOnClickedListener listener = new RecipesOnClickedListener() {
        @Override
        public void onClicked(int position) {
            // With nothing listed, a tap reloads the session's selected type instead of opening a
            // recipe.
            if (displayRecipes != null && !displayRecipes.isEmpty()) {
                selectedRecipe = displayRecipes.get(position);

                getMixpanelTracking().selectRecipe(selectedRecipe.getId());

                // The recipe is shared through the session singleton as well as passed by id to
                // the detail screen.
                JalsariaSession.getInstance().selectedRecipe = selectedRecipe;
                selectedRecipePosition = position;
                showRecepieDetail();
            } else {
                onRefreshRecipe(JalsariaSession.getInstance().selectedRecipeType);
            }
        }
    };

    /**
     * Used while the search box is open: tapping a row only closes the search.
     */
    private RecipesOnClickedListener searchOpenListener = new RecipesOnClickedListener() {
        @Override
        public void onClicked(int position) {
            closeSearch();
        }
    };

    private void closeSearch() {
        search.clearFocus();
        // Rebuilds the spinner with All selected.
        setupTypeSelector("");
        hideKeyboard();
        // Until recipes are loaded there is no adapter, and no row to tap.
        if (adapter != null)
            adapter.setListener(listener);

        // The search bar stays open while it still holds text, so a finished search remains
        // visible.
        searchWrapper.setVisibility(search.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnEditorAction(R.id.recipe_search_edit_text) 
    boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done and Search submit the term; other actions pass through untouched.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH) {

            getMixpanelTracking().search(search.getText().toString());

            getTSession().setRecipeSearchTerm(search.getText().toString());

            closeSearch();
            hideKeyboard();
        }
        // Returning false leaves the event unconsumed so the editor's default handling still runs.
        return false;
    }

    /**
     * Touching the list while the search is open closes it; returning false lets the list still
     * handle the touch.
     */
    @OnTouch(R.id.recipe_list) boolean onRecipeListTouch() {
        if (searchWrapper.getVisibility() == View.VISIBLE)
            closeSearch();
        return false;
    }

    @OnClick(R.id.recipe_header_logo) void onHeaderClicked() {
        startActivity(new Intent(getActivity(), AboutTermsPrivacyActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);
    }

    @OnTextChanged(R.id.recipe_search_edit_text) void onSearchTextChanged(Editable s) {
        // The search runs on every change, including when the box is cleared.
        searchClear.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
        setUpSearch(s.toString());
    }

    private void setUpSearch(String search) {
        List<Recipe> recipes = getRealm().where(Recipe.class).findAll();
        // Resets the spinner to "All", since a search always runs over every recipe whatever type
        // was picked. Its listener then finds "All" already current, so it keeps these results.
        recipeBrands.setSelection(0);
        selectedLiquorType = 0;
        JalsariaSession.getInstance().selectedRecipeType = "";
        displayRecipes = new ArrayList<>();

        // accent- and case-insensitive match on the recipe name
        for (Recipe recipe : recipes ) {
            // Example: the name "Piña Colada" and the term "PINA" both reduce to lowercase "pina"
            // and match. An empty term is contained in every name, so a cleared box lists every
            // named recipe.
            if ( recipe.getName() != null && StringUtils.stripAccents(recipe.getName()).toLowerCase().contains(StringUtils.stripAccents(search).toLowerCase()))
                displayRecipes.add(recipe);
        }

        // The term saved is read from the EditText, not the parameter; onResumeFragment uses it to
        // restore the search.
        getTSession().setRecipeSearchTerm(this.search.getText().toString());

        searchNoResults.setVisibility((
            !displayRecipes.isEmpty()) ? View.GONE : View.VISIBLE);

        // A search can come before any list load, so the adapter may not exist yet.
        if (adapter == null) {
            adapter = new RecipesAdapter(displayRecipes, getActivity(), listener);
            recipeList.setAdapter(adapter);
        } else {
            adapter.setRecipes(displayRecipes);
        }
    }

    @OnClick(R.id.recipe_close) 
    void onClearSearchClicked() {
        // Clearing the text fires onSearchTextChanged, which lists all recipes again before the
        // search bar closes.
        search.setText("");
        closeSearch();
    }

    @OnClick(R.id.recipe_search_icon) void onSearchIconClicked() {
        searchWrapper.setVisibility(View.VISIBLE);
        search.requestFocus();
        // Swapped so a row tap closes the search instead of opening a recipe; closeSearch puts the
        // normal listener back.
        if (adapter != null)
            adapter.setListener(searchOpenListener);
        showKeyboard();
    }

    public static void show(final JalsariaActivity activity) {
        CocktailsFragment fragment = new CocktailsFragment();
        activity.replaceFragment(fragment);
    }

    @Override
    public int getLayout() {
        return R.layout.recipe_list;
    }


    @Override
    public void onCreateFragment() {
        Log.d("jalsaria ", "recipe list: oncreate");
    }

    @Override
    public void onViewCreated() {
        Log.d("jalsaria ", "recipe list: onstart");

        showRecipesTabIndicator();

        // The list and spinner are found through the activity, so they must be in its view
        // hierarchy once this fragment's view is added.
        recipeList = (RecyclerView) getActivity().findViewById(R.id.recipe_list);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        recipeList.setLayoutManager(linearLayoutManager);
        recipeBrands = (Spinner) getActivity().findViewById(R.id.recipe_brand);

        // Labels the keyboard's Done action with the search string; onSearchEditorAction accepts
        // Done or Search.
        search.setImeActionLabel(getString(R.string.search), EditorInfo.IME_ACTION_DONE);
        recipeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // remember the scroll position so it can be restored when returning to the list
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectedRecipePosition = linearLayoutManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    @Override
    public void onStartFragment() {
    }

    @Override
    public void onResumeFragment() {
        getTracker().setScreenName("COCKTAILS");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        // A saved term takes precedence over the selected type, so coming back to this screen
        // shows the same search.
        if ( !getTSession().getRecipeSearchTerm().isEmpty() ) {
            search.setText(getTSession().getRecipeSearchTerm());
            searchWrapper.setVisibility(View.VISIBLE);
            searchClear.setVisibility(View.VISIBLE);
            search.clearFocus();
            setUpSearch(getTSession().getRecipeSearchTerm());
            hideKeyboard();
        } else
            onRefreshRecipe(JalsariaSession.getInstance().selectedRecipeType);
    }

    public void onRefreshRecipe(String selected) {
        // Recipes with id 0 are left out on both paths.
        if (selected.isEmpty()) {
            displayRecipes = new ArrayList<>();
            RealmResults<Recipe> recipes = getRealm().where(Recipe.class).findAll();
            for ( Recipe r : recipes ) {
                if ( r.getId() != 0 )
                    displayRecipes.add(r);
            }
        } else {
            displayRecipes = new ArrayList<>();
            RealmResults<Recipe> recipes = getRealm().where(Recipe.class).findAll();
            for ( Recipe r : recipes ) {
                // break keeps a recipe from being added twice when it lists the same type more
                // than once.
                for ( RealmString urn : r.getLiquorTypes() ) {
                    if ( urn.getString().equals(selected) && r.getId() != 0 ) {
                        displayRecipes.add(r);
                        break;
                    }
                }
            }
        }
        // nothing cached locally: fetch from the server and store the result
        if (displayRecipes.size() == 0) {

            // The selected urn, or an empty string for All, is sent to the server.
            getJalsariaApi().getRecipes(selected, new JalsariaRequestListener<RecipesWithLiquorType>(getInprogressDialog()) {
                @Override
                public void onSuccess(RecipesWithLiquorType recipes) {
                    // Once the fragment is detached there is no activity for the store or the
                    // session, so the answer is dropped.
                    if (recipes != null && recipes.realmGet$recipes() != null && getActivity() != null) {
                        getTSession().setLastUpdateTime(DateTime.now().getMillis());

                        getRealm().beginTransaction();
                        // copyToRealmOrUpdate inserts new rows and replaces rows with the same
                        // primary key; both lists go in one transaction.
                        getRealm().copyToRealmOrUpdate(recipes.getRecipes());
                        getRealm().copyToRealmOrUpdate(recipes.getLiquorTypes());
                        getRealm().commitTransaction();

                        // The adapter shows the response's own list rather than a new query of the
                        // store.
                        displayRecipes = recipes.realmGet$recipes();

                        // A fresh adapter replaces any earlier one, and setupTypeSelector can now
                        // build the spinner from the newly stored liquor types.
                        adapter = new RecipesAdapter(displayRecipes, getActivity(), listener);
                        recipeList.setAdapter(adapter);

                        setupTypeSelector(selected);
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });
        } else {
            adapter = new RecipesAdapter(displayRecipes, getActivity(), listener);
            recipeList.setAdapter(adapter);

            // Only the cached path restores the saved scroll position.
            recipeList.scrollToPosition(selectedRecipePosition);
            setupTypeSelector(selected);
        }
    }

    private void setupTypeSelector(String selected) {
        final ArrayList<String> types = new ArrayList<String>();
        types.clear();
        types.add("All");

        // With no stored liquor types the method returns before touching the spinner, which keeps
        // whatever adapter and listener it had.
        List<LiquorType> sorted = getRealm().where(LiquorType.class).findAll().sort("label");
        if (sorted == null || sorted.size() == 0) {
            return;
        }
        Log.d("jalsaria", "recipe list type not empty");
        int i = 0, selectedPosition = 0;
        // labels containing "other" are listed after all the others; liquorTypes keeps the
        // spinner's order, so that a position minus one is its type
        liquorTypes = new ArrayList<>();
        List<LiquorType> others = new ArrayList<>();
        for (LiquorType type : sorted) {
            (type.getLabel().toLowerCase().contains("other") ? others : liquorTypes).add(type);
        }
        // Example: sorted labels Gin, Other Spirits, Rum give liquorTypes Gin, Rum, Other Spirits
        // and spinner entries All, Gin, Rum, Other Spirits.
        liquorTypes.addAll(others);
        for (LiquorType type : liquorTypes) {
            types.add(type.getLabel());
            // The urn is compared ignoring case; i + 1 skips the All entry, so in the example
            // above Rum's urn selects position 2. An unmatched or empty value leaves position 0.
            if (selected.equalsIgnoreCase(type.getUrn()))
                selectedPosition = i + 1;
            i++;
        }
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getActivity()
                , R.layout.spinner_display_liquor_type, types);
        typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_liquor_type);
        recipeBrands.setAdapter(typeAdapter);
        // The listener is attached after this call, and selectedLiquorType is not changed here.
        recipeBrands.setSelection(selectedPosition);
        recipeBrands.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first pick of a different type also resets the saved scroll position to the
                // top.
                if (selectedLiquorType != position) {

                    displayRecipes = new ArrayList<>();
                    selectedRecipePosition = 0;
                    // Position minus one maps the spinner index back into liquorTypes, which is
                    // in the spinner's order.
                    String selectedType = position == 0 ? "" : liquorTypes.get(position - 1).getUrn();
                    if (position == 0) {
                        // All shows every stored recipe straight from a query, without the id
                        // filter used in onRefreshRecipe.
                        displayRecipes = getRealm().where(Recipe.class).findAll();
                        JalsariaSession.getInstance().selectedRecipeType = "";
                    } else {
                        // Saved to the session so onResumeFragment reloads the same type.
                        JalsariaSession.getInstance().selectedRecipeType = selectedType;
                        RealmResults<Recipe> recipes = getRealm().where(Recipe.class).findAll();
                        for ( Recipe r : recipes ) {
                            for ( RealmString urn : r.getLiquorTypes() ) {
                                if ( urn.getString().equals(selectedType) ) {
                                    displayRecipes.add(r);
                                    break;
                                }
                            }
                        }
                    }
                    adapter.setRecipes(displayRecipes);

                    selectedLiquorType = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void showRecepieDetail() {
        Intent detail = new Intent(getActivity(), RecipeDetailActivity.class);
        // Only the id travels in the intent, under the key selected_recipe; the session holds the
        // full recipe.
        detail.putExtra("selected_recipe", selectedRecipe.getId());
        startActivity(detail);
        // Slides the detail screen up over a still list.
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only logs, then defers view creation to JalsariaFragment.
        Log.d("jalsaria ", "recipe list: onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

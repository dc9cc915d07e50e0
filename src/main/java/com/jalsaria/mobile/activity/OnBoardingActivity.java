/*
 * Runs the first-launch onboarding flow as three swipeable pages with a dot indicator. Page one
 * fades in a logo and text after a one-second delay. Page two lists recipes read from the local
 * Realm store, or fetched once from the API when the store is empty. Page three takes an optional
 * email. Leaving through page three marks the session as no longer first-time and finishes the
 * activity, and it subscribes the email only when the email validates.
 */
package com.jalsaria.mobile.activity;

import android.animation.Animator;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.adapter.RecipesAdapter;
import com.jalsaria.mobile.dto.Recipe;
import com.jalsaria.mobile.dto.RecipesWithLiquorType;
import com.jalsaria.mobile.dto.SubscribeEmailResponse;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.widget.CirclePageIndicator;
import com.jalsaria.mobile.widget.InputEditField;
import com.jalsaria.mobile.widget.ScreenSlidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingActivity extends BaseActivity {

    @Bind(R.id.on_boarding_pager) ViewPager viewPager;
    @Bind(R.id.on_boarding_pager_indicator) CirclePageIndicator indicator;
    /**
     * These page views are looked up by hand in onCreateJalsariaActivity from the separately
     * inflated page layouts, so they stay null until then.
     */
    View logo;
    View animationLogo;
    View welcome;
    View subtitle;
    RecyclerView recipeList;
    InputEditField email;
    View getJalsaria;
    private RecyclerView.Adapter adapter;
    /**
     * Holds either the Realm query results or, after a fetch, the list from the API response.
     */
    private List<Recipe> displayRecipes;
    @Override
    public int getLayout() {
        return R.layout.on_boarding ;
    }

    @Override
    protected void onCreateJalsariaActivity(){
        mTracker.setScreenName("ON BOARDING");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        ArrayList<View> views = new ArrayList<>();

        LayoutInflater inflater = getLayoutInflater();

        // Pages are inflated without a parent. Their order in the list sets the page order, so
        // step1, step2 and step3 become pages one to three.
        View step1 = inflater.inflate(R.layout.on_boarding_one, null);
        View step2 = inflater.inflate(R.layout.on_boarding_two, null);
        View step3 = inflater.inflate(R.layout.on_boarding_three, null);

        views.add(step1);
        views.add(step2);
        views.add(step3);

        PagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);

        indicator.setViewPager(viewPager);

        logo = step1.findViewById(R.id.on_boarding_one_logo);
        animationLogo = step1.findViewById(R.id.on_boarding_one_animating_logo);
        welcome = step1.findViewById(R.id.on_boarding_one_welcome);
        subtitle = step1.findViewById(R.id.on_boarding_one_subtitle);

        // onTick does nothing, so the timer only delays onFinish by 1000 ms before the logo
        // animation starts.
        new CountDownTimer(1000, 500){

            @Override
            public void onTick(long millis) {
            }

            @Override
            public void onFinish() {
                // Slides the animating logo to the static logo's top edge over 600 ms, then
                // cross-fades it into the static logo and text.
                animationLogo.animate().y(logo.getTop()).setDuration(600).setListener(new Animator.AnimatorListener(){

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener stays on this view's animator, so it is cleared first;
                        // otherwise the end of this fade would call onAnimationEnd again.
                        animationLogo.animate().setListener(null).alpha(0).setDuration(600);
                        logo.animate().alpha(1).setDuration(600);
                        welcome.animate().alpha(1).setDuration(600);
                        subtitle.animate().alpha(1).setDuration(600);

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The text and the logo are made visible at alpha 0 so they can fade in
                        // when the slide ends.
                        welcome.setAlpha(0);
                        welcome.setVisibility(View.VISIBLE);
                        subtitle.setAlpha(0);
                        subtitle.setVisibility(View.VISIBLE);
                        logo.setVisibility(View.VISIBLE);
                        logo.setAlpha(0);
                    }
                });
            }
        }.start();

        recipeList = (RecyclerView) step2.findViewById(R.id.recipe_list) ;

        recipeList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Passes an empty liquor type; the argument matters only if Realm holds no recipes and the
        // API is called.
        onRefreshRecipe("");

        email = (InputEditField) step3.findViewById(R.id.on_boarding_three_email);
        getJalsaria = step3.findViewById(R.id.on_boarding_three_get_jalsaria);
        getJalsaria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGetThirsiteClicked();
            }
        });

        email.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on an empty field just closes the keyboard; otherwise it acts like tapping
                // the button. Returning false leaves the default Done handling in place.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    if(email.getText().toString().isEmpty())
                        hideKeyboard();
                    else
                        onGetThirsiteClicked();
                }
                return false;
            }
        });


    }

    public void onRefreshRecipe(String liquorType){
        // Any stored recipe skips the network, and only an empty store triggers a fetch, so
        // liquorType has no effect once recipes are stored.
        displayRecipes = getRealm().where(Recipe.class).findAll();
        if(displayRecipes.size() == 0){
            getJalsariaApi().getRecipes(liquorType, new JalsariaRequestListener<RecipesWithLiquorType>(null) {

                @Override
                public void onSuccess(final RecipesWithLiquorType recipes) {

                    // A null response or a null recipe list, like a failure, leaves the list
                    // without an adapter.
                    if (recipes != null && recipes.getRecipes() != null) {
                        Log.d("onboarding  activity", "recipes: " + recipes.getRecipes().size());
                        // Recipes and liquor types are saved in one transaction, updating existing
                        // rows by primary key, so a later call reads them from Realm.
                        getRealm().beginTransaction();

                        getRealm().copyToRealmOrUpdate(recipes.getRecipes());
                        getRealm().copyToRealmOrUpdate(recipes.getLiquorTypes());

                        getRealm().commitTransaction();
                        displayRecipes = recipes.getRecipes();
                        adapter = new RecipesAdapter(displayRecipes, getContext(), null);
                        recipeList.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(String msg) {}
            });
        }
        else{
            adapter = new RecipesAdapter(displayRecipes, getContext(), null);
            recipeList.setAdapter(adapter);
        }
    }

    /**
     * Clears the session's first-time flag, then closes this screen.
     */
    private void showStore(){
        getTSession().setIsFirstTime(false);
        finish();
    }

    /**
     * An empty email leaves without subscribing. A valid email leaves and sends the subscription.
     * An invalid email does nothing here, and the screen stays open.
     */
    private void onGetThirsiteClicked(){
        String emailString = email.getText().toString().trim();
        if(emailString.isEmpty()){
            showStore();
        }
        else if(validator.isValidEmail(email.getEditText())){
            showStore();
            // The request is sent after finish() and its result is ignored. It sends the untrimmed
            // text, while the emptiness check used the trimmed text.
            getJalsariaApi().subscribeEmail(email.getText().toString(), new JalsariaRequestListener<SubscribeEmailResponse>(null) {
                @Override
                public void onSuccess(SubscribeEmailResponse response) {}

                @Override
                public void onFailure(String msg) {}
            });
        }
    }
}

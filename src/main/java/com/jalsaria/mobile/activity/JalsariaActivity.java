/*
 * Main tabbed screen: a footer with three tabs (store, cocktails, account) swaps the fragment
 * shown in the main_content container. showFragment records the current tab, and the
 * "show_fragment" intent extra chooses the first one. Each showX method tracks the tab and picks a
 * fragment from session state, while the matching showXTabIndicator resets and then marks the
 * footer's selected views. Other parts of the screen are a one-time store delivery banner, whose
 * session flag keeps it from reappearing, and a loading overlay that fades out on resume.
 */
package com.jalsaria.mobile.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.RealmString;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.fragment.CocktailsFragment;
import com.jalsaria.mobile.fragment.ShopProductListFragment;
import com.jalsaria.mobile.fragment.WhiteListProductsFragment;
import com.jalsaria.mobile.fragment.profile.AccountDetailFragment;
import com.jalsaria.mobile.fragment.profile.LoginFragment;

@SuppressWarnings("WeakerAccess")
public class JalsariaActivity extends BaseActivity {

    /**
     * Tab codes used by showFragment and by the "show_fragment" intent extra; any other value,
     * including 0, falls through to the store tab in switchTabs.
     */
    public static final int COCKTAILS = 1;
    public static final int STORE = 2;
    public static final int ACCOUNT = 3;

    @Bind(R.id.main_root)
    ViewGroup root;

    @Bind(R.id.footer_profile_icon)
    ImageView profileIcon;
    @Bind(R.id.footer_profile_text)
    TextView profileText;

    @Bind(R.id.footer_cocktail_icon)
    ImageView cocktailIcon;
    @Bind(R.id.footer_cocktail_text)
    TextView cocktailText;

    @Bind(R.id.footer_shop_icon)
    ImageView shopIcon;
    @Bind(R.id.footer_shop_text)
    TextView shopText;

    @Bind(R.id.products_delivery_info)
    View deliveryInfo;

    @Bind(R.id.shop_delivery_text)
    TextView shippingOrOnDemandText;

    /**
     * Current tab code, rewritten by showStore, showRecipes and showAccount; onResume reads it to
     * rebuild the account tab.
     */
    private int showFragment = STORE;

    /**
     * These tab, indicator and footer views are looked up by findViewById in
     * onCreateJalsariaActivity, not through the binder, so they stay null until that method has
     * run.
     */
    protected View tabStore;
    protected View tabAccount;
    protected View tabCocktail;
    protected View footerTab;

    protected View indicatorStore;
    protected View indicatorAccount;
    protected View indicatorCocktail;
    private View loadingScreen;

    @Override
    protected int getLayout() {
        return R.layout.main_layout;
    }

    @Override
    protected void onCreateJalsariaActivity() {
        //Tracking
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        //layout
        tabStore = findViewById(R.id.tab_store);
        tabAccount = findViewById(R.id.tab_account);
        tabCocktail = findViewById(R.id.tab_cocktail);

        indicatorStore = findViewById(R.id.indicator_store);
        indicatorAccount = findViewById(R.id.indicator_account);
        indicatorCocktail = findViewById(R.id.indicator_cocktail);

        footerTab = findViewById(R.id.base_footer);

        loadingScreen = findViewById(R.id.loading_screen);
        // The overlay is GONE from creation on, and hideLoading only acts while it is VISIBLE.
        loadingScreen.setVisibility(View.GONE);

        tabStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible indicator marks the tab as current, so tapping the current tab does
                // nothing; a tap only swaps content, and the indicator changes only through the
                // showXTabIndicator methods.
                if (indicatorStore.getVisibility() != View.VISIBLE) {
                    showStore();
                }
            }
        });

        tabCocktail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indicatorCocktail.getVisibility() != View.VISIBLE) {
                    showRecipes();
                }
            }
        });
        tabAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indicatorAccount.getVisibility() != View.VISIBLE) {
                    showAccount();
                }
            }
        });

        // A missing extra gives 0, which switchTabs sends to the default store branch.
        showFragment = getIntent().getIntExtra("show_fragment", 0);
        switchTabs();

        // On a first session the onboarding activity is started on top of this screen, which has
        // already been built.
        if (getTSession().isFirstTime()) {
            loadingScreen.setVisibility(View.GONE);
            startActivity(new Intent(this, OnBoardingActivity.class));
        }

        // Once the session flag is set, the banner stays hidden from creation on.
        if(getTSession().hasShownStoreDelivery()){
            deliveryInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the banner, then walks the capabilities of the first Store in Realm and acts on the
     * first one that matches. "Shipping" (ignoring case) sets the ship text, and "Ondemand" or
     * "Scheduled" sets the delivery text. For example, ["Scheduled", "Shipping"] gives the
     * delivery text. The banner is shown only if the session flag was unset, and the flag is then
     * set, so a later call leaves it hidden. With no store, or no matching capability, the banner
     * stays hidden.
     */
    public void updateStoreShippingDeliveryInfo(){
        deliveryInfo.setVisibility(View.GONE);
        Store store = getRealm().where(Store.class).findFirst();
        if(store == null){
            return;
        }

        for(RealmString capability: store.getCapabilities()){
            if(capability.getString().equalsIgnoreCase("Shipping")){
                // Alpha is reset to 1 because hideDeliveryShop fades it to 0 and leaves it there.
                deliveryInfo.setAlpha(1);
                deliveryInfo.setVisibility(getTSession().hasShownStoreDelivery() ? View.GONE : View.VISIBLE);
                // Raises the banner above its siblings in root so the tab content does not cover
                // it.
                root.bringChildToFront(deliveryInfo);
                getTSession().setHasShownStoreDelivery(true);

                shippingOrOnDemandText.setText(getResources().getText(R.string.shop_ship));
                return;
            }

            if(capability.getString().equalsIgnoreCase("Ondemand") || capability.getString().equalsIgnoreCase("Scheduled")){
                deliveryInfo.setAlpha(1);
                deliveryInfo.setVisibility(getTSession().hasShownStoreDelivery() ? View.GONE : View.VISIBLE);
                root.bringChildToFront(deliveryInfo);
                getTSession().setHasShownStoreDelivery(true);

                shippingOrOnDemandText.setText(getResources().getText(R.string.shop_delivery));
                return;
            }
        }
    }

    /**
     * Both content and indicator are set here, whereas a tab tap sets only the content.
     */
    private void switchTabs() {
        switch (showFragment) {
            case STORE:
                showStore();
                showStoreTabIndicator();
                break;
            case ACCOUNT:
                showAccount();
                showAccoutTabIndicator();
                break;
            case COCKTAILS:
                showRecipes();
                showRecipesTabIndicator();
                break;
            default:
                showStore();
                showStoreTabIndicator();
        }
    }

    /**
     * Clears every indicator and selected state before one tab is marked; it also brings the
     * footer back in case a detail screen had hidden it.
     */
    private void hideAllIndicator(){
        indicatorStore.setVisibility(View.GONE);
        indicatorAccount.setVisibility(View.GONE);
        indicatorCocktail.setVisibility(View.GONE);

        resetAllFooter(shopText, cocktailText, profileText, shopIcon, cocktailIcon, profileIcon);
        showFooter();
    }

    private void resetAllFooter(View... views){
        for (View v : views){
            v.setSelected(false);
        }
    }

    public void hideFooter(){
        // The start callback snaps alpha to 1 so the 5 ms fade always begins opaque, and the
        // footer becomes GONE when the fade ends.
        footerTab.animate().alpha(0).setDuration(5).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                footerTab.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                footerTab.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void showFooter(){
        // Runs only when the footer is not VISIBLE. It stays GONE for the 5 ms fade from alpha 0
        // and becomes VISIBLE at alpha 1 only when the animation ends.
        if(footerTab.getVisibility() != View.VISIBLE) {
            footerTab.animate().alpha(1).setDuration(5).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    footerTab.setAlpha(0);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    footerTab.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Fades the banner over 500 ms and makes it GONE whether the fade ends or is cancelled, so no
     * half-faded banner can remain; alpha is left at 0.
     */
    @OnClick(R.id.shop_delivery_ok)
    void hideDeliveryShop(){
        deliveryInfo.animate().alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                deliveryInfo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                deliveryInfo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * When the overlay is visible, waits 2000 ms (ticks every 100 ms do nothing), then rotates it
     * 180 degrees around Y while fading it out over 1000 ms, and finally makes it GONE.
     */
    private void hideLoading(){
        if(loadingScreen.getVisibility() == View.VISIBLE){

            CountDownTimer timer = new CountDownTimer(2000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    loadingScreen.animate().setDuration(1000).rotationY(180)
                            .alpha(0).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            loadingScreen.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }
            };
            timer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Re-running showAccount lets the account tab pick login or account details again from the
        // current user id, for example after a login made elsewhere.
        if(showFragment == ACCOUNT){
            showAccount();
        }

        hideLoading();
    }

    /**
     * An empty session address shows the white-list product list; otherwise the store's product
     * list is shown.
     */
    public void showStore() {
        showFragment = STORE;
        getMixpanelTracking().storeTab();

        if(getTSession().getAddress().isEmpty()) {
            WhiteListProductsFragment.show(JalsariaActivity.this);
        } else {
            ShopProductListFragment.show(JalsariaActivity.this);
        }

    }

    public void showStoreTabIndicator(){
        hideAllIndicator();
        shopText.setSelected(true);
        shopIcon.setSelected(true);
        indicatorStore.setVisibility(View.VISIBLE);
    }

    public void showRecipes() {
        showFragment = COCKTAILS;
        getMixpanelTracking().cocktailsTab();
        CocktailsFragment.show(JalsariaActivity.this);
    }

    public void showRecipesTabIndicator(){
        hideAllIndicator();
        cocktailText.setSelected(true);
        cocktailIcon.setSelected(true);

        indicatorCocktail.setVisibility(View.VISIBLE);
    }

    public void showAccount() {
        showFragment = ACCOUNT;
        getMixpanelTracking().accountTab();
        // A user id of 0 means nobody is signed in, so the login screen is shown.
        if (getTSession().getUserId() == 0) {
            LoginFragment.show(JalsariaActivity.this);
        } else {
            AccountDetailFragment.show(JalsariaActivity.this);
        }
    }



    public void showAccoutTabIndicator(){
        hideAllIndicator();
        profileText.setSelected(true);
        profileIcon.setSelected(true);
        indicatorAccount.setVisibility(View.VISIBLE);
    }

    /**
     * Whatever fragment is in main_content is replaced, with no transition animation.
     */
    public void replaceFragment(Fragment fragment) {
        getFragmentTransaction()
                .replace(R.id.main_content, fragment)
                .commit();
    }

    /**
     * The four animations apply, in order, to entering, exiting, entering on back and exiting on
     * back.
     */
    public void replaceFragment(Fragment fragment, int slideInAnimation, int slideOutAnimation, int popIn, int popOut) {
        getFragmentTransaction()
                .setCustomAnimations(slideInAnimation, slideOutAnimation,
                        popIn, popOut)
                .replace(R.id.main_content, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Looks at what is in main_content after super has handled back; returning to the
        // white-list list restores the footer that a detail screen may have hidden.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_content);
        if(current instanceof WhiteListProductsFragment){
            showFooter();
        }
    }


}

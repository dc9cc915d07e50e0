/*
 * Lets the user enter a delivery address, an apartment line and a country, then checks the address
 * and loads the store that serves it. onViewCreated fills the inputs from session values and adds
 * listeners. Focusing the address box fades out the other controls and slides the box to the top;
 * losing focus, pressing Done, picking a suggestion or tapping outside slides it back. On a
 * changed address, showStore clears cart and promo state, requests the store offerings and
 * replaces the cached products, categories and store in Realm. It then moves on to the account
 * screen, the product list or a no-store screen, while an unchanged address only saves the
 * apartment line and closes.
 */
package com.jalsaria.mobile.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.dto.Country;
import com.jalsaria.mobile.dto.Product;
import com.jalsaria.mobile.dto.ProductCategories;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.StoreAndOfferings;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.fragment.profile.AccountDetailFragment;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.util.JalsariaSession;
import com.jalsaria.mobile.widget.AddressAutoCompleteTextView;
import com.jalsaria.mobile.widget.InputEditField;

public class LocationFragment extends JalsariaFragment {
    /**
     * Argument key for whether the screen was opened from address editing; it is read once in
     * onCreateFragment.
     */
    private static final String IS_FROM_EDIT_ADDRESS = "from_edit_address";
    /**
     * Set by either country radio; it makes showStore treat the address as changed even when the
     * text matches the stored address.
     */
    private boolean isAddressOneChanged;
    @Bind(R.id.edit_delivery_location) AddressAutoCompleteTextView address;
    @Bind(R.id.edit_delivery_location_apt) InputEditField apt;
    @Bind(R.id.edit_delivery_address_header) View edditAddressHeader;
    @Bind(R.id.landing_main_content) View rootWrapper;
    @Bind(R.id.edit_delivery_location_update) TextView update;
    @Bind(R.id.location_focus) EditText locationFocus;
    @Bind(R.id.landing_loading_view) View loadingView;
    @Bind(R.id.landing_getting_liquor_inventory) View loadingWrapper;
    @Bind(R.id.location_usa) RadioButton countryUSA;
    @Bind(R.id.location_canada) RadioButton countryCanada;
    @Bind(R.id.location_change_address_warning) View changeAddressWarning;

    /**
     * Loading animation taken from loadingView's background in showStore; it is set only outside
     * the edit-address flow.
     */
    AnimationDrawable animationDrawable;
    /**
     * True once a dropdown suggestion is picked, which lets showStore skip the comma format check;
     * it is reset whenever the address box gains focus.
     */
    private boolean isAutoSuggestionFormat;
    /**
     * Top of the address box before it slid up; 0 means no value was recorded, so moveAddressBack
     * skips the slide back. For example, if the box was never focused, only the keyboard hide and
     * the tracking call run.
     */
    private int addressTop = 0;
    /**
     * When true, success leads to the account detail screen, no loading animation is shown and the
     * request listener gets the in-progress dialog; when false, success leads to the product list.
     */
    private boolean isFromEditAddress;

    @OnClick(R.id.landing_main_content) void onMainContentClicked() {
        moveAddressBack();
    }
    /**
     * A blank address closes the screen without saving anything; any other text goes through
     * showStore.
     */
    @OnClick(R.id.edit_delivery_location_update) void onUpdateClicked() {
        hideKeyboard();
        if (address.getText().toString().trim().isEmpty())
            close();
        else
            showStore();
    }
    @OnFocusChange(R.id.edit_delivery_location) void onAddressFocusChanged(boolean hasFocus) {
        if(hasFocus) {
            // The top is saved before the slide so that moveAddressBack can return the box to it.
            addressTop = address.getTop();
            animateFadeout(edditAddressHeader, apt, update, countryUSA, countryCanada, changeAddressWarning);
            // y(0) moves the box to the top of its parent over 300 ms while the other controls
            // fade out and are disabled.
            address.animate().setStartDelay(0).setDuration(300).y(0).setInterpolator(new AccelerateDecelerateInterpolator());
            isAutoSuggestionFormat = false;
        } else {
            moveAddressBack();
        }
    }

    /**
     * From address editing the screen slides in sideways; otherwise it slides up over a still
     * screen and slides down when popped.
     */
    public static void show(JalsariaActivity activity, boolean fromEditAddress) {
        LocationFragment fragment = new LocationFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_FROM_EDIT_ADDRESS, fromEditAddress);
        fragment.setArguments(args);
        if (fromEditAddress)
            activity.replaceFragment(fragment, R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        else
            activity.replaceFragment(fragment, R.anim.slide_up, R.anim.still, R.anim.still, R.anim.slide_down);
    }

    @Override
    public void onStartFragment() {

    }

    @Override
    public int getLayout() {
        return R.layout.location_fragment;
    }

    @Override
    public void onCreateFragment() {
        // Reads the flag that show puts into the arguments, or false if the key is missing.
        isFromEditAddress = getArguments().getBoolean(IS_FROM_EDIT_ADDRESS, false);
    }

    @Override
    public void onViewCreated() {
        apt.setText(getTSession().getAddressLine2());
        setLayoutFont("fonts/HelveticaNeueLight.ttf", address.getEditText());
        address.getEditText().setHintTextColor(getResources().getColor(R.color.gray));
        // Done on the keyboard hides it and slides the box back; returning false lets the view
        // also run its default handling of the action.
        address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    moveAddressBack();
                }
                return false;
            }
        });
        // Picking a suggestion marks the text as already well formed, so showStore will not
        // require the comma pattern.
        address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isAutoSuggestionFormat = true;
                moveAddressBack();
            }
        });
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button reads "update" when the text differs from the stored address,
                // ignoring case, and "confirm address" when it matches; changing only the letter
                // case still shows "confirm address".
                if (!s.toString().equalsIgnoreCase(getTSession().getAddress())) {
                    update.setText(getString(R.string.update));
                } else {
                    update.setText(getString(R.string.confirm_address));
                }
            }
        });
        apt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same label rule is applied to the apartment line against the stored second
                // line; the two watchers overwrite each other, so the label reflects whichever
                // field changed last.
                if (!s.toString().equalsIgnoreCase(getTSession().getAddressLine2())) {
                    update.setText(getString(R.string.update));
                } else {
                    update.setText(getString(R.string.confirm_address));
                }
            }
        });
        setLayoutFont("fonts/HelveticaNeueLight.ttf", address, update);
        String country = getTSession().getCountry();
        // Canada is checked only on a case-insensitive match with its short name; USA is checked
        // on its own match or on a blank value, so a blank country selects USA.
        countryCanada.setChecked(country.equalsIgnoreCase(Country.CANADA.getShortName()));
        countryUSA.setChecked(country.equalsIgnoreCase(Country.USA.getShortName()) || country.trim().isEmpty());
        // The autocomplete country is USA only when the stored code matches USA's short name; any
        // other value, blank included, gives Canada.
        address.setCountry(getTSession().getCountry().equalsIgnoreCase(Country.USA.getShortName()) ? Country.USA : Country.CANADA);
        // Setting the stored address fires the address watcher added above, so the button starts
        // as "confirm address". The apartment text was set before its watcher existed, so that
        // call did not change the label.
        updateAddress();
    }

    public void updateAddress() {
        address.setText(getTSession().getAddress());
    }

    @Override
    public void onResumeFragment() {
        getTracker().setScreenName("ADDRESS");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void moveAddressBack() {
        // Moving focus to locationFocus takes it off the address box, so the box's focus listener
        // runs with hasFocus false.
        locationFocus.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(address.getWindowToken(), 0);
        // The current address text is sent to the tracking helper on every call.
        getMixpanelTracking().searchLocation(address.getText().toString());
        if (addressTop != 0) {
            animateFadein(edditAddressHeader, apt, address, update, countryUSA, countryCanada, changeAddressWarning);
            // The box returns to its saved top, all seven views fade back in and are re-enabled,
            // and setSelection(0) shows the start of a long address.
            address.animate().setStartDelay(0).setDuration(300).y(addressTop).setInterpolator(new AccelerateDecelerateInterpolator());
            address.setSelection(0);
        }
    }

    private void showStore() {
        // Example: "12 Main St, Springfield, IL 62701" splits into three parts, and the trimmed
        // third part "IL 62701" has two words, so it passes; "12 Main St, Springfield" has only
        // two parts and gets the format toast.
        String[] addressParts = address.getText().toString().split(",");
        // A typed address needs at least three comma parts, the third holding state and zip
        if(!isAutoSuggestionFormat && (addressParts.length < 3 || addressParts[2].trim().split(" ").length < 2)) {
            // The in-progress dialog is hidden before the format error is shown, and no request is
            // sent.
            getInprogressDialog().setVisibility(View.GONE);
            Toast.makeText(getContext(), getString(R.string.address_format), Toast.LENGTH_LONG).show();
        } else {
            // The text is compared with the stored address ignoring case; a country switch forces
            // the result to true through isAddressOneChanged.
            boolean isAddressChanged = !address.getText().toString().equalsIgnoreCase(getTSession().getAddress());
            isAddressChanged = isAddressOneChanged || isAddressChanged;
            if (isAddressChanged) {
                getMixpanelTracking().editAdress(address.getText().toString());
                // A new address empties the cart and resets the promo code and discount before the
                // store lookup, and they stay reset even if the lookup fails.
                JalsariaSession.getInstance().shoppingCart.clear();
                getTSession().setPromoCode("");
                getTSession().setDiscount("0");
                if(!isFromEditAddress) {
                    // The full-screen loading animation is shown only outside the edit-address
                    // flow; in that flow the listener is given the in-progress dialog instead.
                    loadingWrapper.setVisibility(View.VISIBLE);
                    loadingView.setBackgroundResource(R.drawable.jalsaria_loading);
                    animationDrawable = (AnimationDrawable) loadingView.getBackground();
                    animationDrawable.start();
                }
                rootWrapper.setVisibility(View.GONE);
                // The new address is stored before the request is made, and onFailure clears it
                // again.
                getTSession().setAddress(address.getText().toString());
                // Copied into a final local so that the inner listeners can read it.
                final boolean finalIsAddressChanged = isAddressChanged;
                getJalsariaApi().getStoreOfferings(address.getText().toString().trim(), new JalsariaRequestListener<StoreAndOfferings>(isFromEditAddress ? getInprogressDialog() : null) {
                    @Override
                    public void onSuccess(final StoreAndOfferings storeAndOfferings) {
                        getTSession().reset();
                        if (storeAndOfferings.offerings != null) {
                            // Old products and categories are deleted and the new ones written in
                            // a single transaction, only when the response has offerings;
                            // otherwise the cached catalog is kept.
                            getRealm().beginTransaction();
                            getRealm().where(Product.class).findAll().deleteAllFromRealm();
                            getRealm().where(ProductCategories.class).findAll().deleteAllFromRealm();
                            getRealm().copyToRealmOrUpdate(storeAndOfferings.getOfferings().getStoreOfferings());
                            getRealm().copyToRealmOrUpdate(storeAndOfferings.getOfferings().getProductCategories());
                            getRealm().commitTransaction();
                            JalsariaSession.getInstance().selectedCategories.clear();
                        }
                        if (storeAndOfferings.promotions != null) {
                            JalsariaSession.getInstance().promoCodes = storeAndOfferings.promotions.codes;
                        }
                        // With a store, the trimmed address and the apartment text are saved, and
                        // then the store is cached; a null store means the address is not served
                        // and leads to showNoStore.
                        if (storeAndOfferings.store != null) {
                            getTSession().setHasShownStoreDelivery(false);
                            getTSession().setAddress(address.getText().toString().trim());
                            getTSession().setAddressLine2(apt.getText().toString());
                            // A logged-in user with a changed address and no gift first name also
                            // has the address saved to the account; when the response has an
                            // address, it overwrites the session address in the form "address1,
                            // city, state zip".
                            if (isLoggedIn() && finalIsAddressChanged && getTSession().getGiftFirstName().isEmpty()) {
                                getJalsariaApi().updateAddress(getTSession().getUserId(), new JalsariaRequestListener<User>(null) {
                                    @Override
                                    public void onSuccess(User user) {
                                        if(user.hasAddress()) {
                                            if(user.getFirstAddress().getAddress2() != null)
                                                getTSession().setAddressLine2(user.getFirstAddress().getAddress2());
                                            getTSession().setAddressId(user.getFirstAddress().getAddressId());
                                            getTSession().setAddress(user.getFirstAddress().getAddress1() + ", " + user.getFirstAddress().getCity() + ", " + user.getFirstAddress().getState() + " " + user.getFirstAddress().getZipCode());
                                        }
                                        getRealm().beginTransaction();
                                        getRealm().where(Store.class).findAll().deleteAllFromRealm();
                                        getRealm().copyToRealmOrUpdate(storeAndOfferings.store);
                                        getRealm().commitTransaction();
                                        updateSuccessful();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        // On failure, navigation still goes ahead without
                                        // replacing the cached store.
                                        updateSuccessful();
                                    }
                                });
                            } else {
                                // Replaces the cached store in one transaction before navigating.
                                getRealm().beginTransaction();
                                getRealm().where(Store.class).findAll().deleteAllFromRealm();
                                getRealm().copyToRealmOrUpdate(storeAndOfferings.store);
                                getRealm().commitTransaction();
                                updateSuccessful();
                            }
                        } else {
                            showNoStore();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed lookup clears the address stored earlier, shows the server
                        // message and closes the screen.
                        getTSession().clearAddress();
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                        close();
                    }
                });
            } else {
                // For an unchanged address, only the apartment line is stored and sent through
                // updateAddress, whose result is ignored; the screen closes at once without
                // waiting for the response.
                getTSession().setAddressLine2(apt.getText().toString());
                getJalsariaApi().updateAddress(getTSession().getUserId(), new JalsariaRequestListener<User>(null) {
                    @Override
                    public void onSuccess(User response) {

                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
                close();
            }
        }
    }

    /**
     * Clears the cart, the cached products and store, and the selected categories, then shows the
     * notify-me screen; cached product categories are left in place.
     */
    private void showNoStore() {
        JalsariaSession.getInstance().shoppingCart.clear();
        getRealm().beginTransaction();
        getRealm().where(Product.class).findAll().deleteAllFromRealm();
        getRealm().where(Store.class).findAll().deleteAllFromRealm();
        getRealm().commitTransaction();
        JalsariaSession.getInstance().selectedCategories.clear();
        NotifyMeFragment.show((JalsariaActivity) getActivity());
    }

    /**
     * The edit-address flow returns to the account details; otherwise the loading wrapper is
     * hidden and the product list opens.
     */
    private void updateSuccessful() {
        if(isFromEditAddress)
            AccountDetailFragment.show((JalsariaActivity) getActivity());
        else {
            loadingWrapper.setVisibility(View.GONE);
            ShopProductListFragment.show((JalsariaActivity) getActivity());
        }
    }

    /**
     * Checking USA stores its short code, switches the autocomplete country and reloads both
     * fields from the session, which fires their watchers and resets the button label; the cart is
     * cleared even when the tap leaves the radio unchecked.
     */
    @OnClick(R.id.location_usa) void onUSAChecked() {
        if(countryUSA.isChecked()) {
            getTSession().setCountry(Country.USA.getShortName());
            address.setCountry(Country.USA);
            address.setText(getTSession().getAddress());
            apt.setText(getTSession().getAddressLine2());
            isAddressOneChanged = true;
        }
        JalsariaSession.getInstance().shoppingCart.clear();
    }

    /**
     * This handler does for Canada what onUSAChecked does for USA, including clearing the cart on
     * every tap.
     */
    @OnClick(R.id.location_canada) void onCanadaChecked() {
        if(countryCanada.isChecked()) {
            getTSession().setCountry(Country.CANADA.getShortName());
            address.setCountry(Country.CANADA);
            address.setText(getTSession().getAddress());
            apt.setText(getTSession().getAddressLine2());
            isAddressOneChanged = true;
        }
        JalsariaSession.getInstance().shoppingCart.clear();
    }

    /**
     * Each view fades to transparent over 300 ms and is disabled at once, so it ignores input
     * while hidden; animateFadein reverses both.
     */
    void animateFadeout(View... views) {
        for (View view : views) {
            view.animate().alpha(0.0f).setDuration(300);
            view.setEnabled(false);
        }
    }

    void animateFadein(View... views) {
        for (View view : views) {
            view.animate().alpha(1.0f).setDuration(300);
            view.setEnabled(true);
        }
    }
}

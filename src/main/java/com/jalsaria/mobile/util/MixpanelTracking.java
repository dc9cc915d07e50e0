/*
 * Collects order details for analytics and sends them through the AppsFlyer library when an order
 * is submitted. The context and session given to the constructor are kept. trackSubmitOrder passes
 * the cart and store to a private method that fills two property maps from the cart, the session
 * and the store. That method then fires a purchase event followed by an order-detail event.
 */
package com.jalsaria.mobile.util;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.jalsaria.mobile.dto.Cart;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.User;

import java.util.HashMap;
import java.util.Map;

public class MixpanelTracking {
    private boolean enableTracking;
    private String MIXPANEL_TOKEN;
    private Context context;
    private TSession session;

    /**
     * Keeps the session for getTSession; every order value not carried by the cart is read from
     * it.
     */
    public MixpanelTracking(Context context, TSession session) {
        this.context = context;
        this.session = session;
        enableTracking = true;
        MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    }


    public void trackPeople() {
    }

    public void searchLocation(String query) {
    }

    public void login(User user) {
    }

    public void enrollEmail(String email) {
    }

    public void editAccount(int userId, String editType) {
    }

    public void selectRecipe(int cocktailId) {
    }

    public void editAdress(String address) {
    }

    public void search(String query) {
    }

    public void logout(int userId) {
    }

    public void createAccount(int userId) {
    }

    /**
     * Hands the cart and store on unchanged; the store may be null.
     */
    public void trackSubmitOrder(Cart cart, Store store) {
        appflyerOrderTracking(cart, store);
    }

    private void appflyerOrderTracking(Cart cart, Store store) {
        Map<String, Object> appFlyerProperties = new HashMap<>();

        // A cart total of exactly 0.0 is treated as unset, so the session's cart total is sent
        // instead; tip and tax below follow the same rule, so a genuinely zero tip also falls back
        // to the session value.
        appFlyerProperties.put("cost_total", cart.total == 0.0 ? getTSession().getCartTotal() : Double.valueOf(cart.total));
        appFlyerProperties.put("cost_tip", cart.tip_amount == 0.0 ? getTSession().getTip() : Double.valueOf(cart.tip_amount));
        appFlyerProperties.put("cost_tax", cart.tax_amount == 0.0 ? getTSession().getTax() : cart.tax_amount);
        appFlyerProperties.put("customer_email", getTSession().getEmail());
        appFlyerProperties.put("customer_phone", getTSession().getPhone());

        //customer address
        appFlyerProperties.put("full_delivery_address", getTSession().getAddress());
        appFlyerProperties.put("address1", getTSession().getAddressStreet());
        appFlyerProperties.put("address2", getTSession().getAddressLine2());
        appFlyerProperties.put("city", getTSession().getCity());
        appFlyerProperties.put("state", getTSession().getAddressState());
        appFlyerProperties.put("zipcode", getTSession().getZip());

        // Besides tracking, this stores the card type in the session, so the call changes session
        // state; with no billing, the payment_method key is left out.
        if (cart.hasBilling()) {
            appFlyerProperties.put("payment_method", cart.getBilling().getCardType());
            getTSession().setBillingCardType(cart.getBilling().getCardType());
        }

        // The user id is sent with a "jalsaria-" prefix, for example "jalsaria-42".
        appFlyerProperties.put("user_id", "jalsaria-" + getTSession().getUserId());

        appFlyerProperties.put("count_bottles", getTSession().getBotleCount());

        //store info
        if (store != null) {
            // Without a store, the shipping cost and store keys are absent from the map rather
            // than set to null.
            appFlyerProperties.put("cost_shipping", store.getDeliveryFee());
            appFlyerProperties.put("store_merchant_id", store.getStoreId());
            appFlyerProperties.put("store_merchant_zip_code", store.getZipCode());
            appFlyerProperties.put("store_merchant_state", store.getState());
        }

        //purchase info
        Map<String, Object> purchaseProperties = new HashMap<>();
        // Revenue uses the same fallback as cost_total, so the two events report the same amount.
        purchaseProperties.put("af_revenue", cart.total == 0.0 ? getTSession().getCartTotal() : Double.valueOf(cart.total));
        purchaseProperties.put("af_content_id", cart.cart_id);
        // Any currency symbol other than "$" is reported as "CAD"; a null currency throws.
        purchaseProperties.put("af_currency", getTSession().getCurrency().equals("$") ? "USD" : "CAD");

        // The purchase event is sent before the order-detail event below, and both go through the
        // static AppsFlyer call with the kept context.
        AppsFlyerLib.trackEvent(context, "af_purchase", purchaseProperties);

        //order details
        AppsFlyerLib.trackEvent(context, "place_order", appFlyerProperties);
    }


    public void trackChangeQuantity(int offeringId, int newCount) {
    }


    public void storeTab() {
    }

    public void cocktailsTab() {
    }

    public void accountTab() {
    }

    public void detailPage(int offeringId, String locationName) {
    }

    public void addToCart(int offeringId, String storeName) {
    }

    public void removeFromCart(int offeringId, String storeName) {
    }

    public void promoCode(String promoCode) {
    }

    public void loggedOutApartmentField(String apartmentField) {
    }

    public void loggedOutContactInfoFields(String phone, String firstName, String lastName) {
    }

    public void loggedOutBilling(String name, String expDate) {
    }

    public void createAccountLogin() {
    }

    public void shareFacebook() {
    }

    public void shareTwitter() {
    }

    public void shareEmail() {
    }

    public void contactUs() {
    }

    public void trackRecipe(String title) {
    }

    public void flush() {
    }

    /**
     * Returns the session passed to the constructor; all session reads above go through it.
     */
    private TSession getTSession() {
        return session;
    }
}

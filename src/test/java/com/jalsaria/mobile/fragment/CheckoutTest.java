package com.jalsaria.mobile.fragment;

import android.content.Intent;

import com.braintreepayments.api.Card;
import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.activity.OrderConfirmationActivity;
import com.jalsaria.mobile.dto.Address;
import com.jalsaria.mobile.dto.Cart;
import com.jalsaria.mobile.dto.NewUser;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.util.JalsariaSession;
import com.jalsaria.mobile.util.TSession;
import com.jalsaria.stubserver.StubServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the checkout screen tests: the state that the app leaves behind when a user at an Albany
 * address (served by the shipping store 3) has filled the cart and signed up, reached through the
 * app's own API calls.
 */
public abstract class CheckoutTest extends AppTest {

    protected static final String ADDRESS = "40 Broadway, Albany, NY 12207";

    protected JalsariaActivity activity;
    protected TSession session;

    /** Starts the app at the address; the store tab loads that address's store. */
    protected void startAtAddress() {
        // The session is written before the activity is built, so its setup finds the address and
        // the first-time flag off.
        session = new TSession(RuntimeEnvironment.getApplication());
        session.setIsFirstTime(false);
        session.setAddress(ADDRESS);
        activity = Robolectric.buildActivity(JalsariaActivity.class).setup().get();
    }

    /** Creates the account as checkout step one does; the session then holds its id. */
    protected void signUp(String email, String password) throws Exception {
        // createUser is handed only a listener, so the email and password it registers go in the
        // session first.
        session.setEmail(email);
        session.setPassword(password);
        activity.getJalsariaApi().createUser(new Listener<NewUser>() {
            @Override
            public void onSuccess(NewUser user) {
                session.setUserId(user.getUserId());
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 0 means no user yet.
                return session.getUserId() != 0;
            }
        });
    }

    /** The cart screen's work: the store in Realm, the server cart with the lines (offering id, quantity). */
    protected void fillCart(int offering, int quantity) throws Exception {
        // The store id comes from the Store the store tab saves in Realm; findFirst is null until
        // then.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getRealm().where(Store.class).findFirst() != null;
            }
        });
        JalsariaSession.getInstance().shoppingCart.put(offering, quantity);
        Store store = activity.getRealm().where(Store.class).findFirst();
        // SHIPPING is the delivery type for this shipping store.
        activity.getJalsariaApi().createCart(store.getStoreId(), "SHIPPING", new Listener<Cart>() {
            @Override
            public void onSuccess(Cart cart) {
                // cartId stays 0 until the server has made the cart.
                JalsariaSession.getInstance().cartId = cart.cart_id;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return JalsariaSession.getInstance().cartId != 0;
            }
        });
    }

    /** Step two's work: the contact details are in the session and on the account. */
    protected void enterContact() {
        // Only the session is written here; no request goes to the server.
        session.setFirstName("Ann");
        session.setLastName("Lee");
        session.setPhone("2125550100");
    }

    /**
     * A returning user's state: a Visa saved on the account (as step three or edit billing saves
     * it, from a stand-in nonce) and stored in the session as login stores it, with no security code.
     */
    protected void putCardOnFile(String expiry) throws Exception {
        // updateBillingInfo takes neither the security code nor the nonce, so both are put in the
        // session first.
        session.setSecurityCode("123");
        session.setPaymentNonce(StubServer.NONCE_PREFIX + "visa-1111");
        Address billing = new Address();
        billing.setAddress1("40 Broadway");
        billing.setCity("Albany");
        billing.setState("NY");
        billing.setCountry("US");
        billing.setZipCode("12207");
        // A one-element array lets the anonymous listener hand back the saved user.
        final User[] saved = new User[1];
        activity.getJalsariaApi().updateBillingInfo("Ann Lee", expiry, "4111111111111111", billing, new Listener<User>() {
            @Override
            public void onSuccess(User user) {
                saved[0] = user;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved[0] != null;
            }
        });
        ((JalsariaFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content)).setUserInfo(saved[0]);
        // as a later start of the app finds it: the security code is not kept
        JalsariaSession.getInstance().securityCode = "";
    }

    @After
    public void declineCards() {
        // Cards are declined again for the next test, and idling lets pending callbacks finish
        // under this test.
        Card.allowTokenize(false);
        ShadowLooper.idleMainLooper();
    }

    protected void waitForScreen(final Class<?> screen) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isInstance is false on null, so this also waits while no fragment is shown.
                return screen.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.main_content));
            }
        });
    }

    /** Waits until the placed order opens the confirmation screen. */
    protected void waitForConfirmation() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peek leaves the intent for the get below to take.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmationActivity.class.getName(), next.getComponent().getClassName());
    }

    private abstract static class Listener<T> extends JalsariaRequestListener<T> {
        Listener() {
            super(null);
        }

        @Override
        public void onFailure(String errorMessage) {
            // Any failed request fails the test with the server's message.
            throw new AssertionError(errorMessage);
        }
    }
}

/*
 * Calls JalsariaSpiceAPI directly against a fresh StubServer for each test, without any screen.
 * Every call takes an Answer, a listener that records the body or the error message and a done
 * flag; await idles the main looper and sleeps until that flag is set. Tests cover error bodies
 * turned into failure messages, geocoding cached in the session, an address ending in Canad, a
 * geocoder error status, and the bodies for creating a user, logging in and creating a cart from
 * the shared session's shopping cart.
 */
package com.jalsaria.mobile.network;

import com.jalsaria.mobile.dto.Cart;
import com.jalsaria.mobile.dto.NewUser;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.StoreAndOfferings;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.util.JalsariaSession;
import com.jalsaria.mobile.util.TSession;
import com.jalsaria.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JalsariaSpiceAPITest {

    private StubServer stub;
    private TSession session;
    private JalsariaSpiceAPI api;

    @Before
    public void setUp() throws Exception {
        stub = new StubServer();
        stub.start();
        stub.setAppProperties();
        session = new TSession(RuntimeEnvironment.getApplication());
        api = new JalsariaSpiceAPI(session);
        api.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        stub.stop();
        // Clears the shared session singleton, whose shopping cart one test fills.
        JalsariaSession.clearInstance();
    }

    @Test
    public void errorBodyMessageReachesOnFailure() throws Exception {
        Answer<Store> answer = new Answer<>();
        // Store 99 is not on the stub, so the message from the error body reaches onFailure.
        api.getStoreInfo(99, answer);
        assertEquals("Store not found", await(answer).error);
    }

    @Test
    public void addressIsGeocodedOnceThenServedFromCachedCoordinates() throws Exception {
        session.setAddress("350 5th Ave, New York, NY 10118");
        Answer<StoreAndOfferings> first = new Answer<>();
        api.getStoreOfferings(session.getAddress(), first);
        assertEquals(1, await(first).body.store.getStoreId());
        // The first call geocodes the address and keeps its latitude in the session.
        assertEquals(40.7484, session.getAddressLatitude(), 1e-6);

        // The same address is not geocoded again: the cached coordinates (moved to San Francisco) pick the store.
        session.setAddressLatitude(37.7942);
        session.setAddressLongitude(-122.3947);
        Answer<StoreAndOfferings> second = new Answer<>();
        api.getStoreOfferings(session.getAddress(), second);
        // Store 2 rather than 1 shows the second call used the changed coordinates instead of
        // geocoding again.
        assertEquals(2, await(second).body.store.getStoreId());
    }

    @Test
    public void addressEndingInCanadIsGeocodedAsCanada() throws Exception {
        session.setCountry("ca");
        Answer<StoreAndOfferings> answer = new Answer<>();
        // The address ends in Canad, not Canada; with country ca it is still geocoded as Canada
        // and picks store 4.
        api.getStoreOfferings("Toronto, Canad", answer);
        assertEquals(4, await(answer).body.store.getStoreId());
    }

    @Test
    public void geocodingErrorStatusFailsTheRequest() throws Exception {
        System.setProperty("jalsaria.geocode.url", stub.getBaseUrl() + "no/such/path/");
        // The API is rebuilt and restarted after the property is set, so the new geocode URL is in
        // effect for this request.
        api = new JalsariaSpiceAPI(session);
        api.start(RuntimeEnvironment.getApplication());
        Answer<StoreAndOfferings> answer = new Answer<>();
        api.getStoreOfferings("350 5th Ave, New York, NY 10118", answer);
        // A geocoder answer with an error status fails the request with this message.
        assertEquals("We could not find this address", await(answer).error);
    }

    @Test
    public void createUserLoginAndCartBodies() throws Exception {
        session.setEmail("ann@example.com");
        session.setPassword("secret");
        Answer<NewUser> created = new Answer<>();
        // createUser takes the email and password from the session.
        api.createUser(created);
        int id = await(created).body.getId();
        assertTrue(id > 0);
        Answer<NewUser> again = new Answer<>();
        api.createUser(again);
        // A second account with the same email comes back through onSuccess with a message, not
        // through onFailure.
        assertTrue(await(again).body.message.contains("exists"));

        Answer<User> login = new Answer<>();
        api.login("ann@example.com", "secret", login);
        assertEquals(id, await(login).body.getId());
        assertNull(login.body.message);
        Answer<User> wrong = new Answer<>();
        api.login("ann@example.com", "wrong", wrong);
        // A wrong password is likewise a successful answer carrying a message.
        assertEquals("Invalid email or password", await(wrong).body.message);

        // The cart request is built from the shared session's cart: offering 1001 with quantity 2.
        JalsariaSession.getInstance().shoppingCart.put(1001, 2);
        Answer<Cart> cart = new Answer<>();
        api.createCart(1, "PHYSICAL", cart);
        await(cart);
        assertEquals(id, cart.body.user_id);
        assertEquals(65.98, cart.body.subtotal, 0.001);
        // Unrounded tax would give 65.98 + 5.855725 + 5.00 = 76.835725, outside the 0.001 delta,
        // so the total matches only with the tax taken as 5.86.
        assertEquals(76.84, cart.body.total, 0.001); // 65.98 + 8.875% tax + 5.00 delivery
        assertEquals(1001, cart.body.orders.get(0).offering_id);
    }

    private static <T> Answer<T> await(Answer<T> answer) throws InterruptedException {
        // Gives up after 500 rounds of idling and sleeping 10 ms, about five seconds.
        for (int i = 0; i < 500 && !answer.done; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no answer from the stand-in server", answer.done);
        return answer;
    }

    /**
     * done is set after the body or error in both callbacks, so await never returns before either
     * is stored.
     */
    private static class Answer<T> extends JalsariaRequestListener<T> {
        T body;
        String error;
        boolean done;

        Answer() {
            super(null);
        }

        @Override
        public void onSuccess(T t) {
            body = t;
            done = true;
        }

        @Override
        public void onFailure(String errorMessage) {
            error = errorMessage;
            done = true;
        }
    }
}

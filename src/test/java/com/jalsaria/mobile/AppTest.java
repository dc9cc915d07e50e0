package com.jalsaria.mobile;

import android.support.v7.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.util.TSession;
import com.jalsaria.mobile.util.JalsariaSession;
import com.jalsaria.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import io.realm.Realm;

/**
 * Base of the tests that run the app's screens: each test gets a fresh stand-in server on a
 * loopback port, an empty Realm store and an empty in-memory session.
 */
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start();
        server.setAppProperties();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Every Realm object is removed in one transaction, so no data from an earlier test
        // remains.
        realm.deleteAll();
        realm.commitTransaction();
        JalsariaSession.clearInstance();
        // Events recorded by earlier tests are dropped.
        AppsFlyerLib.events.clear();
        // ButterKnife's click debouncer is one flag shared by every test; a test that ended right
        // after a click leaves it off for the next one.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The field is static, so it is set with a null receiver.
        clicks.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it), at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks posted to the main looper before each check.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            // The condition is checked before the deadline, so one that holds right at the limit
            // still passes; it is polled every 20 ms.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Starts the app past onboarding with a saved delivery address (as J3 leaves it) and waits
     * until the Store tab lists that store's products; Realm then holds the Store.
     */
    protected static JalsariaActivity openStore(String address) throws Exception {
        TSession session = new TSession(RuntimeEnvironment.getApplication());
        session.setIsFirstTime(false);
        session.setAddress(address);
        // setup() takes the activity through create, start and resume.
        final JalsariaActivity activity = Robolectric.buildActivity(JalsariaActivity.class).setup().get();
        waitFor(() -> {
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.product_list);
            // Both must hold: the Store saved in Realm and a non-empty product list.
            return Realm.getDefaultInstance().where(Store.class).findFirst() != null
                    && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return activity;
    }
}

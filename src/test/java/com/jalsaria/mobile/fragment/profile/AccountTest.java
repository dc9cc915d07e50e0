package com.jalsaria.mobile.fragment.profile;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.util.TSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.concurrent.Callable;

/**
 * Base of the account screens' tests: the app past onboarding, an account on the stand-in server,
 * and helpers to reach a screen and to type and click in it.
 */
abstract class AccountTest extends AppTest {

    static final String EMAIL = "ann@example.com";
    static final String PASSWORD = "secret1";

    protected JalsariaActivity activity;

    /**
     * Builds a new TSession on each call. Values a test sets through it are the ones the app is
     * expected to read.
     */
    protected static TSession session() {
        return new TSession(RuntimeEnvironment.getApplication());
    }

    /** Creates a full account on the stand-in server, as the create-account screen's request does. */
    protected int register(String email, String password) throws Exception {
        // Registration POSTs JSON with Basic auth. The email and password go into the body
        // unescaped, so they must not hold quotes or backslashes.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "api_server/users").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes("UTF-8")));
        c.setRequestProperty("Content-Type", "application/json");
        OutputStream out = c.getOutputStream();
        out.write(("{\"email\":\"" + email + "\",\"password\":\"" + password + "\",\"birthday\":\"1/1/2100\"}").getBytes("UTF-8"));
        out.close();
        // The \A delimiter makes Scanner return the whole body as one token. A non-2xx status
        // makes getInputStream throw, so a refused registration fails the test here.
        String body = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        c.disconnect();
        return new org.json.JSONObject(body).getInt("id");
    }

    /** Registers the account and leaves the session as a login with it leaves it; returns the user id. */
    protected int logIn(String first, String last, String phone) throws Exception {
        // Only the session is filled in. No login request is sent, so the server sees just the
        // registration.
        int id = register(EMAIL, PASSWORD);
        TSession s = session();
        s.setEmail(EMAIL);
        s.setPassword(PASSWORD);
        s.setUserId(id);
        s.setFirstName(first);
        s.setLastName(last);
        s.setPhone(phone);
        return id;
    }

    /** Starts the app (onboarding already seen) and taps the Account tab. */
    protected void openAccountTab() {
        session().setIsFirstTime(false);
        // setup() runs create, start and resume, so the tab bar exists before the click.
        activity = Robolectric.buildActivity(JalsariaActivity.class).setup().get();
        activity.findViewById(R.id.tab_account).performClick();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T shown(final Class<T> screen) throws Exception {
        // Waits for both the type and the view. A fragment can be on top before onCreateView has
        // run, and lookups in its layout would then find nothing.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
                return screen.isInstance(f) && f.getView() != null;
            }
        });
        // The unchecked cast holds, because the wait above confirmed the instance's type.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    protected void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view; idles first, since ButterKnife's click listeners take one click per turn of the looper. */
    protected void click(int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the app's message dialog (JalsariaDialog) and returns its text. */
    protected static String dialogText() throws Exception {
        // Waits for a dialog that is showing, not merely created, so one already dismissed does
        // not end the wait.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString();
    }

    /**
     * Null when the field carries no error.
     */
    protected CharSequence error(int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }
}

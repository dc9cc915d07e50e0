/*
 * Walks through onboarding. After every queued looper task has run, the welcome view is fully
 * shown. The recipe list fills and liquor types are present in the default Realm. On the third
 * page a malformed email gets an error, while a valid one finishes the activity, clears the
 * first-time flag and leaves a user on the server with the onetime flag set.
 */
package com.jalsaria.mobile.activity;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.LiquorType;
import com.jalsaria.mobile.util.TSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest extends AppTest {

    @Test
    public void showsRecipesThenSubscribesTheEmailAndCloses() throws Exception {
        final OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // Runs the looper's tasks, the clock moving on to each, past the one-second timer, the
        // logo's slide and the fades; at most 1000, so animations that keep restarting fail here.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // getNextScheduledTaskTime is zero once no task is queued, which ends the loop before the
        // cap.
        for (int i = 0; i < 1000 && !looper.getNextScheduledTaskTime().isZero(); i++) {
            looper.runOneTask();
        }
        // Fails if 1000 tasks were not enough to empty the queue.
        assertTrue(looper.getNextScheduledTaskTime().isZero());
        View welcome = activity.findViewById(R.id.on_boarding_one_welcome);
        assertEquals(View.VISIBLE, welcome.getVisibility());
        // Alpha is exactly 1, so the fade has reached its end value rather than just started.
        assertEquals(1f, welcome.getAlpha(), 0f);

        final RecyclerView recipes = (RecyclerView) activity.findViewById(R.id.recipe_list);
        waitFor(() -> recipes.getAdapter() != null && recipes.getAdapter().getItemCount() > 0);
        // Once the recipes show, the default Realm must hold at least one liquor type.
        assertFalse(Realm.getDefaultInstance().where(LiquorType.class).findAll().isEmpty());

        ((ViewPager) activity.findViewById(R.id.on_boarding_pager)).setCurrentItem(2, false);
        // setCurrentItem(2, false) above jumps to the third page without a scroll animation, so
        // its views can be used at once.
        EditText email = (EditText) activity.findViewById(R.id.on_boarding_three_email);
        email.setText("bob@");
        activity.findViewById(R.id.on_boarding_three_get_jalsaria).performClick();
        // An address with no domain, such as bob@, gets the required-email error and the screen
        // stays open.
        assertEquals("Email is required", email.getError().toString());
        assertFalse(activity.isFinishing());

        email.setText("ann@example.com");
        activity.findViewById(R.id.on_boarding_three_get_jalsaria).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(new TSession(activity).isFirstTime());
        // The user may appear on the server only after the click returns, so its fields are read
        // after the wait.
        waitFor(() -> server.user("ann@example.com") != null);
        assertTrue(server.user("ann@example.com").get("onetime").getAsBoolean());
    }
}

package com.jalsaria.mobile.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.LiquorType;
import com.jalsaria.mobile.util.TSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest extends AppTest {

    @Test
    public void showsRecipesThenSubscribesTheEmailAndCloses() throws Exception {
        final OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        final RecyclerView recipes = (RecyclerView) activity.findViewById(R.id.recipe_list);
        waitFor(() -> recipes.getAdapter() != null && recipes.getAdapter().getItemCount() > 0);
        assertFalse(Realm.getDefaultInstance().where(LiquorType.class).findAll().isEmpty());

        ((ViewPager) activity.findViewById(R.id.on_boarding_pager)).setCurrentItem(2, false);
        EditText email = (EditText) activity.findViewById(R.id.on_boarding_three_email);
        email.setText("bob@");
        activity.findViewById(R.id.on_boarding_three_get_jalsaria).performClick();
        assertEquals("Email is required", email.getError().toString());
        assertFalse(activity.isFinishing());

        email.setText("ann@example.com");
        activity.findViewById(R.id.on_boarding_three_get_jalsaria).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(new TSession(activity).isFirstTime());
        waitFor(() -> server.user("ann@example.com") != null);
        assertTrue(server.user("ann@example.com").get("onetime").getAsBoolean());
    }
}

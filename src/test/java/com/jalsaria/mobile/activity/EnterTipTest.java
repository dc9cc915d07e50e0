/*
 * Covers the tip screen. Opened from a cart row, it shows the current tip, and a typed amount is
 * saved in the session as a two-decimal string, which the cart shows with a new total after a
 * pause and resume. A malformed amount leaves the saved tip alone. An amount written with a dot is
 * still read correctly when the default locale uses a comma for decimals.
 */
package com.jalsaria.mobile.activity;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.util.TSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import static com.jalsaria.mobile.fragment.CartFragmentTest.openCart;
import static com.jalsaria.mobile.fragment.CartFragmentTest.row;
import static com.jalsaria.mobile.fragment.CartFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnterTipTest extends AppTest {

    @Test
    public void tipEnteredFromTheCartChangesItsTotal() throws Exception {
        // Isla Blanca Rum x2: $31.98 + $2.84 tax + $5 delivery + the automatic $2.00 tip.
        JalsariaActivity cart = openCart(1009, 2);
        // Row 1 holds the tip. Tapping its wrapper records an intent for the tip screen, which is
        // then built by hand from that intent.
        row(cart, 1).findViewById(R.id.cart_tid_wrapper).performClick();
        Intent open = shadowOf(cart).getNextStartedActivity();
        EnterTip tip = Robolectric.buildActivity(EnterTip.class, open).setup().get();
        EditText field = (EditText) tip.findViewById(R.id.enter_tip_tip);
        assertEquals("$2.00", field.getText().toString());

        // The dollar sign and a single decimal digit are accepted: $6.5 is stored as 6.50.
        field.setText("$6.5");
        tip.findViewById(R.id.enter_tip_done).performClick();
        assertTrue(tip.isFinishing());
        assertEquals("6.50", new TSession(tip).getTip());

        // Pause then resume, as coming back from the tip screen would, so the cart reads the new
        // tip from the session.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cart);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cart);
        ShadowLooper.idleMainLooper();
        assertEquals("$6.50", text(row(cart, 1), R.id.cart_tip));
        // 31.98 + 2.84 + 5.00 + 6.50 = 46.32; with the automatic 2.00 tip it was 41.82.
        assertEquals("$46.32", text(row(cart, 1), R.id.cart_total));
    }

    @Test
    public void aMistypedTipKeepsTheOldOne() throws Exception {
        TSession session = new TSession(RuntimeEnvironment.getApplication());
        // A tip set as 3 is read back as 3.00, the same two-decimal form a typed tip gets.
        session.setTip(3);
        EnterTip tip = Robolectric.buildActivity(EnterTip.class).setup().get();
        ((EditText) tip.findViewById(R.id.enter_tip_tip)).setText("$1.2.3");
        // Two dots make the text unparsable, yet the screen still closes and the session keeps
        // 3.00.
        tip.findViewById(R.id.enter_tip_done).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debounce accept clicks again
        assertTrue(tip.isFinishing());
        assertEquals("3.00", session.getTip());
    }

    @Test
    public void aTipKeepsItsCentsWhereTheDecimalSeparatorIsAComma() throws Exception {
        // Locale.setDefault affects the whole JVM, so the old locale is saved here and restored in
        // finally, even when an assert fails.
        Locale locale = Locale.getDefault();
        // Under this locale the decimal separator is a comma, so 6.5 formats as 6,50. The stored
        // tip must still read 6.50.
        Locale.setDefault(Locale.GERMANY);
        try {
            EnterTip tip = Robolectric.buildActivity(EnterTip.class).setup().get();
            ((EditText) tip.findViewById(R.id.enter_tip_tip)).setText("$6.5");
            tip.findViewById(R.id.enter_tip_done).performClick();
            assertEquals("6.50", new TSession(tip).getTip());
        } finally {
            Locale.setDefault(locale);
        }
    }
}

/*
 * Robolectric tests of the cart screen: totals and the order minimum, the quantity spinner,
 * removing the last item, a server that cannot be reached, and promotion codes. openCart opens a
 * store through AppTest, writes package and quantity pairs straight into the shared session's
 * shoppingCart as the list's add buttons would, taps the cart button and waits until the server
 * cart id is set, the first row is bound and the progress dialog has gone. row and text are public
 * and static so other tests can read cart rows the same way.
 */
package com.jalsaria.mobile.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.EmptyCartActivity;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.util.JalsariaSession;
import com.jalsaria.mobile.util.TSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest extends AppTest {

    /** A spinner then tells its listener of a new selection after layout, as on a device. */
    @BeforeClass
    public static void realSpinners() {
        // The property is set before any test in the class builds a spinner, so setSelection
        // reaches the cart's listener after layout.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void shadowSpinners() {
        // Cleared after the class so later test classes in the same run get Robolectric's default
        // spinner behavior back.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Opens the store, puts the package sizes in the cart as the list's add buttons do, and opens the cart. */
    public static JalsariaActivity openCart(int... packageAndQty) throws Exception {
        return openCart("350 5th Ave, New York, NY 10118", packageAndQty); // Midtown Wine & Spirits
    }

    public static JalsariaActivity openCart(String address, int... packageAndQty) throws Exception {
        JalsariaActivity activity = openStore(address);
        // Arguments are read in pairs, package then quantity; an odd count throws on the missing
        // quantity.
        for (int i = 0; i < packageAndQty.length; i += 2) {
            JalsariaSession.getInstance().shoppingCart.put(packageAndQty[i], packageAndQty[i + 1]);
        }
        activity.findViewById(R.id.products_cart).performClick();
        // All three conditions are needed: an assigned cart id alone can come before the rows are
        // bound or while the progress dialog still shows.
        waitFor(() -> JalsariaSession.getInstance().cartId != 0 && row(activity, 0) != null
                && activity.findViewById(R.id.in_progress_dialog).getVisibility() != View.VISIBLE);
        return activity;
    }

    public static View row(Activity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.cart_products_list);
        // Scrolling first gets the position bound, and idling the looper runs that layout before
        // the holder is looked up.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null while the position is not bound yet, which lets waitFor poll on it.
        return holder == null ? null : holder.itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void cartShowsTotalsEnforcesTheMinimumAndRemovesTheLastItem() throws Exception {
        // Isla Blanca Rum 750ml, $15.99, below Midtown's $20 minimum.
        JalsariaActivity activity = openCart(1009, 1);
        TextView checkout = (TextView) activity.findViewById(R.id.cart_continue);
        // One bottle at $15.99 is under the $20 minimum, so checkout is disabled and its label
        // names the minimum.
        assertFalse(checkout.isEnabled());
        assertEquals("Order minimum $20", checkout.getText().toString());

        ((Spinner) row(activity, 0).findViewById(R.id.product_qty)).setSelection(1);
        // Runs the selection callback the spinner posts after layout, which writes the new
        // quantity to the session cart.
        ShadowLooper.idleMainLooper();
        // Selection index 1 means quantity 2.
        assertEquals(2, (int) JalsariaSession.getInstance().shoppingCart.get(1009));
        assertTrue(checkout.isEnabled());
        // Row 1 is the summary that follows the one product row.
        View summary = row(activity, 1);
        // 2 × $15.99 = $31.98, now over the minimum.
        assertEquals("$31.98", text(summary, R.id.cart_subtotal));
        assertEquals("$2.84", text(summary, R.id.cart_tax));
        assertEquals("$2.00", text(summary, R.id.cart_tip));
        // $31.98 + $2.84 + $2.00 = $36.82; the summary's other charges make up the remaining $5.00
        // of the $41.82 total.
        assertEquals("$41.82", text(summary, R.id.cart_total));

        row(activity, 0).findViewById(R.id.products_remove_item).performClick();
        // The dialog's close button confirms the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(JalsariaSession.getInstance().shoppingCart.isEmpty());
        // Removing the last item sends the user to the empty cart screen.
        assertEquals(EmptyCartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCartTheServerCannotMakeIsReported() throws Exception {
        // This test skips openCart, so the cart is filled by hand and the cart button is tapped
        // only after the server is stopped.
        JalsariaActivity activity = openStore("40 Broadway, Albany, NY 12207"); // a shipping store
        JalsariaSession.getInstance().shoppingCart.put(1001, 1);
        // With the stub server stopped, the cart request fails.
        server.stop();
        activity.findViewById(R.id.products_cart).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure shows a toast and hides the progress dialog again.
        assertEquals(View.GONE, activity.findViewById(R.id.in_progress_dialog).getVisibility());
    }

    @Test
    public void promoCodeIsRefusedOrAppliedAndRemoved() throws Exception {
        JalsariaActivity activity = openCart(1001, 2);
        TSession session = new TSession(activity);
        EditText code = (EditText) row(activity, 1).findViewById(R.id.promotion_code);
        // This code is refused for a guest user, as the toast text below shows.
        code.setText("WELCOME5");
        row(activity, 1).findViewById(R.id.apply_promotion_code).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Log in to use this promotion", ShadowToast.getTextOfLatestToast());

        // Entered in lower case; the session stores it upper-cased.
        code.setText("save10");
        row(activity, 1).findViewById(R.id.apply_promotion_code).performClick();
        // The discount is kept as a string, "0" when no promotion applies.
        waitFor(() -> !session.getDiscount().equals("0"));
        View summary = row(activity, 1);
        assertEquals("SAVE10", session.getPromoCode());
        assertEquals("$-7.98", text(summary, R.id.promotion));
        // $79.84 − $7.98 = $71.86.
        assertEquals("$71.86", text(summary, R.id.cart_total));
        // The code field is locked while a promotion applies.
        assertFalse(summary.findViewById(R.id.promotion_code).isEnabled());

        summary.findViewById(R.id.promotion_remove).performClick();
        summary = row(activity, 1);
        assertEquals("0", session.getDiscount());
        // Removing the promotion resets the discount to "0", restores the $79.84 total, shows the
        // gift wrapper and reopens the code field.
        assertEquals("$79.84", text(summary, R.id.cart_total));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.cart_gift_wrapper).getVisibility());
        assertTrue(summary.findViewById(R.id.promotion_code).isEnabled());
    }
}

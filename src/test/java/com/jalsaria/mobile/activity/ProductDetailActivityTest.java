/*
 * Follows one product from the store list into its detail screen and through the cart: it adds a
 * chosen size and quantity, reopens the screen to change the quantity, then reopens it again to
 * remove the item. The cart is the shoppingCart map on the session singleton, keyed by product id
 * with the quantity as value, so each step's result is read straight from it. select sets a
 * spinner and drains the main looper so the screen reacts before the next step.
 */
package com.jalsaria.mobile.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.util.JalsariaSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest extends AppTest {

    @Test
    public void detailAddsUpdatesAndRemovesTheChosenSizeInTheCart() throws Exception {
        JalsariaActivity shop = openStore("350 5th Ave, New York, NY 10118");
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.product_list);
        // Old Ferry Bourbon comes in 750ml (1001) and 1.75L (1002); its row image opens the detail.
        for (int row = 0; shadowOf(shop).peekNextStartedActivity() == null; row++) {
            // Each row is scrolled to before its view holder is looked up, so
            // findViewHolderForAdapterPosition has a bound view to return. The loop ends once a
            // tap has recorded an intent.
            list.scrollToPosition(row);
            ShadowLooper.idleMainLooper();
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            if (((TextView) item.findViewById(R.id.product_label)).getText().toString().contains("Old Ferry")) {
                // Only the row's image opens the detail screen. The loop stops at its next check,
                // right after this row.
                item.findViewById(R.id.product_image).performClick();
            }
        }
        Intent open = shadowOf(shop).getNextStartedActivity();
        // The list row opens the detail on the 750ml size, 1001.
        assertEquals(1001, open.getIntExtra(ProductDetailActivity.SELECTED_PRODUCT, 0));

        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        assertEquals("Old Ferry Bourbon", ((TextView) detail.findViewById(R.id.product_detail_name)).getText().toString());
        // Position 1 of the package spinner is the 1.75L size, 1002.
        select(detail, R.id.product_detail_package, 1);
        // Quantity position 2 stands for 3, since the cart below holds 3 of 1002.
        select(detail, R.id.product_detail_qty, 2);
        assertEquals("$59.99", ((TextView) detail.findViewById(R.id.product_detail_price)).getText().toString());
        detail.findViewById(R.id.product_detail_add_to_cart).performClick();
        // Adding finishes the detail screen and leaves only 1002, quantity 3, in the cart.
        assertTrue(detail.isFinishing());
        assertEquals(Collections.singletonMap(1002, 3), JalsariaSession.getInstance().shoppingCart);

        // Reopened, the detail shows the size's quantity in the cart; another quantity updates it.
        detail = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        select(detail, R.id.product_detail_package, 1);
        TextView button = (TextView) detail.findViewById(R.id.product_detail_add_to_cart);
        // Reopened on the same size, the quantity spinner is set back to position 2, the 3 already
        // in the cart.
        assertEquals(2, ((Spinner) detail.findViewById(R.id.product_detail_qty)).getSelectedItemPosition());
        assertEquals(detail.getString(R.string.in_your_cart), button.getText().toString());
        select(detail, R.id.product_detail_qty, 0);
        // A different quantity turns the button back to add, and its tap writes the new quantity,
        // 1.
        assertEquals(detail.getString(R.string.add_to_cart), button.getText().toString());
        button.performClick();
        assertEquals(Collections.singletonMap(1002, 1), JalsariaSession.getInstance().shoppingCart);

        // Tapping "in your cart" with the same quantity removes it.
        detail = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        select(detail, R.id.product_detail_package, 1);
        // The quantity matches the cart, so the button reads in your cart and the tap removes the
        // entry.
        detail.findViewById(R.id.product_detail_add_to_cart).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debounce accept clicks again
        assertTrue(JalsariaSession.getInstance().shoppingCart.isEmpty());
    }

    private static void select(ProductDetailActivity detail, int spinner, int position) {
        ((Spinner) detail.findViewById(spinner)).setSelection(position);
        // Drains the looper so the spinner's selection callback runs before the caller reads the
        // screen.
        ShadowLooper.idleMainLooper();
    }
}

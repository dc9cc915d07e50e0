package com.jalsaria.mobile.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.util.JalsariaSession;
import com.jalsaria.mobile.util.TSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShopProductListFragmentTest extends AppTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void retriesTheLoadThenQuickAddsAndRemovesPackageSizes() throws Exception {
        int port = URI.create(server.getBaseUrl()).getPort();
        server.stop();
        TSession session = new TSession(RuntimeEnvironment.getApplication());
        session.setIsFirstTime(false);
        session.setHasShownStoreDelivery(true);
        session.setAddress("350 5th Ave, New York, NY 10118");
        final JalsariaActivity activity = Robolectric.buildActivity(JalsariaActivity.class).setup().get();
        final View tryAgain = activity.findViewById(R.id.products_try_again_wrapper);
        waitFor(() -> tryAgain.getVisibility() == View.VISIBLE);

        server.start(port);
        click(activity.findViewById(R.id.products_try_again));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.product_list);
        waitFor(() -> list.getChildCount() > 1);
        assertEquals(View.GONE, tryAgain.getVisibility());

        View agave = list.getChildAt(0);
        assertEquals("Agave Sol Blanco", text(agave, R.id.product_label));
        assertEquals("Spirits / Tequila", text(agave, R.id.product_category));
        assertEquals("$44.99", text(agave, R.id.product_price_size));
        ((Spinner) agave.findViewById(R.id.product_list_row_multi_package_selector)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("$24.99", text(agave, R.id.product_price_size));
        click(agave.findViewById(R.id.product_add_to_cart));
        assertEquals("In your cart", text(agave, R.id.product_add_to_cart));
        assertEquals(Collections.singletonMap(1011, 1), JalsariaSession.getInstance().shoppingCart);

        View vodka = list.getChildAt(1);
        assertEquals("Clearwater Vodka", text(vodka, R.id.product_label));
        click(vodka.findViewById(R.id.product_add_to_cart));
        assertEquals(2, JalsariaSession.getInstance().shoppingCart.size());
        assertEquals("2", text(activity.findViewById(R.id.products_cart), R.id.products_cart_number));

        click(agave.findViewById(R.id.product_add_to_cart));
        assertEquals("Add to cart", text(agave, R.id.product_add_to_cart));
        assertEquals(Collections.singletonMap(1006, 1), JalsariaSession.getInstance().shoppingCart);
        assertEquals("1", text(activity.findViewById(R.id.products_cart), R.id.products_cart_number));
    }
}

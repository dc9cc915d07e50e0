/*
 * Checks the Store tab's product list once an address is saved. Covered cases are recovery from a
 * failed load through try again, and quick-adding and removing package sizes in the cart held by
 * JalsariaSession. Others are dropping a load answer that arrives after the activity is destroyed,
 * and preselecting the size already in the cart. The last is an accent-insensitive search whose
 * term survives a pause and resume until closed, also under a price filter. start prepares
 * TSession so the app opens on the list. Several tests stop the server first to force a failed
 * load, then restart it on the same port.
 */
package com.jalsaria.mobile.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.adapter.ProductsAdapter;
import com.jalsaria.mobile.dto.Product;
import com.jalsaria.mobile.util.JalsariaSession;
import com.jalsaria.mobile.util.TSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShopProductListFragmentTest extends AppTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper after the tap so the click's effects are visible before the next
     * assertion.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The Store tab as the app leaves it once an address was entered (J3) and the list shown. */
    private static ActivityController<JalsariaActivity> start() {
        // All three values are written before setup, so the first screen built already reflects
        // them.
        TSession session = new TSession(RuntimeEnvironment.getApplication());
        session.setIsFirstTime(false);
        session.setHasShownStoreDelivery(true);
        session.setAddress("350 5th Ave, New York, NY 10118");
        return Robolectric.buildActivity(JalsariaActivity.class).setup();
    }

    @Test
    public void retriesTheLoadThenQuickAddsAndRemovesPackageSizes() throws Exception {
        // Keeps the port so the server can return at the same base URL the app already uses.
        int port = URI.create(server.getBaseUrl()).getPort();
        server.stop();
        final JalsariaActivity activity = start().get();
        final View tryAgain = activity.findViewById(R.id.products_try_again_wrapper);
        // With the server down, the load fails and the try-again wrapper becomes visible.
        waitFor(() -> tryAgain.getVisibility() == View.VISIBLE);

        server.start(port);
        // Once the server is back, try again reloads the list and the wrapper must be hidden.
        click(activity.findViewById(R.id.products_try_again));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.product_list);
        // Waits for more than one laid-out row, because the test uses rows 0 and 1.
        waitFor(() -> list.getChildCount() > 1);
        assertEquals(View.GONE, tryAgain.getVisibility());
        assertEquals("Delivering to", text(activity.getWindow().getDecorView(), R.id.products_enter_address_title));

        View agave = list.getChildAt(0);
        assertEquals("Agave Sol Blanco", text(agave, R.id.product_label));
        assertEquals("Spirits / Tequila", text(agave, R.id.product_category));
        assertEquals("$44.99", text(agave, R.id.product_price_size));
        ((Spinner) agave.findViewById(R.id.product_list_row_multi_package_selector)).setSelection(1);
        // Choosing the second package size updates the row's price from 44.99 to 24.99.
        ShadowLooper.idleMainLooper();
        assertEquals("$24.99", text(agave, R.id.product_price_size));
        click(agave.findViewById(R.id.product_add_to_cart));
        assertEquals("In your cart", text(agave, R.id.product_add_to_cart));
        // The cart maps the chosen size's id, 1011, to a quantity of 1, so the size, not the
        // product, is what gets stored.
        assertEquals(Collections.singletonMap(1011, 1), JalsariaSession.getInstance().shoppingCart);

        View vodka = list.getChildAt(1);
        assertEquals("Clearwater Vodka", text(vodka, R.id.product_label));
        click(vodka.findViewById(R.id.product_add_to_cart));
        assertEquals(2, JalsariaSession.getInstance().shoppingCart.size());
        // The cart badge counts entries: two products at one unit each shows 2.
        assertEquals("2", text(activity.findViewById(R.id.products_cart), R.id.products_cart_number));

        // A second tap on an item already in the cart removes it, leaving only the vodka's entry
        // 1006 and a badge of 1.
        click(agave.findViewById(R.id.product_add_to_cart));
        assertEquals("Add to cart", text(agave, R.id.product_add_to_cart));
        assertEquals(Collections.singletonMap(1006, 1), JalsariaSession.getInstance().shoppingCart);
        assertEquals("1", text(activity.findViewById(R.id.products_cart), R.id.products_cart_number));
    }

    @Test
    public void searchOpensWhileTheProductsAreNotLoaded() throws Exception {
        server.stop();
        final JalsariaActivity activity = start().get();
        final View tryAgain = activity.findViewById(R.id.products_try_again_wrapper);
        waitFor(() -> tryAgain.getVisibility() == View.VISIBLE);

        click(activity.findViewById(R.id.products_search_icon));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.products_search_wrapper).getVisibility());
    }

    @Test
    public void anAnswerThatArrivesAfterTheAppIsLeftIsDropped() throws Exception {
        int port = URI.create(server.getBaseUrl()).getPort();
        server.stop();
        ActivityController<JalsariaActivity> main = start();
        final View tryAgain = main.get().findViewById(R.id.products_try_again_wrapper);
        waitFor(() -> tryAgain.getVisibility() == View.VISIBLE);

        server.start(port);
        main.get().findViewById(R.id.products_try_again).performClick();
        // The activity is torn down after the retry is sent but before its answer can arrive.
        main.pause().stop().destroy();
        // Waits until the wrapper is hidden, which gives the late answer time to arrive while the
        // activity is destroyed.
        waitFor(() -> tryAgain.getVisibility() == View.GONE);
    }

    @Test
    public void rowsPreselectTheSizeInTheCartBindWithoutAMainImageAndKeepAListGivenAgain() throws Exception {
        ActivityController<JalsariaActivity> main = start();
        final RecyclerView list = (RecyclerView) main.get().findViewById(R.id.product_list);
        waitFor(() -> list.getChildCount() > 0);
        // Copies the stored products into a plain list and builds a separate adapter from it.
        List<Product> products = new ArrayList<Product>(Realm.getDefaultInstance().where(Product.class).findAll());
        ProductsAdapter adapter = new ProductsAdapter(main.get(), products, null, null, null);
        // Passing the same list again to setProducts keeps all 13 items instead of clearing them.
        adapter.setProducts(products);
        assertEquals(13, adapter.getItemCount());

        Realm.getDefaultInstance().where(Product.class).equalTo("brand_name", "Agave Sol Blanco").findFirst()
                .setMain_image_url(null);
        // Putting size 1011 in the cart before resume is what makes the rebound row preselect that
        // size.
        JalsariaSession.getInstance().shoppingCart.put(1011, 1);
        // Pause then resume makes the list show the changed image and cart data.
        main.pause().resume();
        ShadowLooper.idleMainLooper();

        View agave = list.getChildAt(0);
        assertEquals("Agave Sol Blanco", text(agave, R.id.product_label));
        // Position 1 is the size with id 1011, priced 24.99, as in the quick-add test.
        assertEquals(1, ((Spinner) agave.findViewById(R.id.product_list_row_multi_package_selector)).getSelectedItemPosition());
        assertEquals("$24.99", text(agave, R.id.product_price_size));
        assertEquals("In your cart", text(agave, R.id.product_add_to_cart));
    }

    @Test
    public void searchesWithoutAccentsAndKeepsTheTermUntilCleared() throws Exception {
        ActivityController<JalsariaActivity> main = start();
        JalsariaActivity activity = main.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.product_list);
        waitFor(() -> list.getChildCount() > 0);
        click(activity.findViewById(R.id.products_search_icon));
        EditText search = (EditText) activity.findViewById(R.id.products_search_edit_text);
        search.setText("xyz");
        // The no-results view updates as the text changes, with no looper idle before the check.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.products_no_search_results).getVisibility());
        // Upper case with an accent still finds the cider, so matching ignores both case and
        // accents.
        search.setText("CIDÉR");
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Orchard Gate Cider", text(list.getChildAt(0), R.id.product_label));

        main.pause().resume();
        ShadowLooper.idleMainLooper();
        // The term survives a pause and resume, both in the box and in the one-item result.
        assertEquals("CIDÉR", search.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());

        click(activity.findViewById(R.id.products_close));
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.products_search_wrapper).getVisibility());
        // Closing the search also resets the term saved in TSession to the empty string.
        assertEquals("", new TSession(activity).getProductSearchTerm());

        // a search cleared under a price filter lists the filtered products only
        JalsariaSession.getInstance().price_min_selected = 0;
        JalsariaSession.getInstance().price_max_selected = 30;
        main.pause().resume();
        ShadowLooper.idleMainLooper();
        // With a 0 to 30 price range set and the list resumed, 9 of the 13 products remain.
        assertEquals(9, list.getAdapter().getItemCount());
        click(activity.findViewById(R.id.products_search_icon));
        search.setText("x");
        // Closing the search restores the price-filtered 9, not the full 13.
        click(activity.findViewById(R.id.products_close));
        assertEquals(9, list.getAdapter().getItemCount());
    }
}

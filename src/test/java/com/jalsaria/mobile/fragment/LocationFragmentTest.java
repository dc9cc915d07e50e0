/*
 * Walks the address screen reached from the Store tab header and checks how each outcome reaches
 * TSession, the Store kept in Realm and the product list header. An address not in street, city,
 * state zip form is refused with a toast. A well-formed address the geocoder cannot place clears
 * the stored address and returns to the whitelisted product list. A known address selects store 1,
 * saves the address and apartment, and shows a delivery banner that OK hides. A second address
 * with a ZIP+4 code then switches to store 2.
 */
package com.jalsaria.mobile.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.util.TSession;
import com.jalsaria.mobile.widget.AddressAutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest extends AppTest {

    /**
     * Set by the test before any helper runs; top, click, enterAddress and waitForStore all read
     * it.
     */
    private JalsariaActivity activity;

    /**
     * The fragment now in the main_content container, which is how every screen change in this
     * test is detected.
     */
    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Taps like a user: ButterKnife takes one click per frame, so the frame runs before the next. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** From the Store tab's "shop in" header: types the address and taps update. */
    private void enterAddress(String address, String apartment) throws Exception {
        // The location screen appears asynchronously, so its fields are filled only once it is on
        // top.
        click(R.id.products_sub_header_shop_in_wrapper);
        waitFor(() -> top() instanceof LocationFragment);
        ((AddressAutoCompleteTextView) activity.findViewById(R.id.edit_delivery_location)).getEditText().setText(address);
        ((TextView) activity.findViewById(R.id.edit_delivery_location_apt)).setText(apartment);
        click(R.id.edit_delivery_location_update);
    }

    private void waitForStore(final int storeId) throws Exception {
        waitFor(() -> {
            // Holds until the first stored Store has the wanted id, the product list fragment is
            // on top and its list has laid out a row. Without these conditions, assertions could
            // run against the previous store's state.
            Store store = Realm.getDefaultInstance().where(Store.class).findFirst();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.product_list);
            return top() instanceof ShopProductListFragment && store != null && store.getStoreId() == storeId
                    && list.getChildCount() > 0;
        });
    }

    @Test
    public void entersThenChangesTheAddressAndListsEachStore() throws Exception {
        TSession session = new TSession(RuntimeEnvironment.getApplication());
        session.setIsFirstTime(false);
        activity = Robolectric.buildActivity(JalsariaActivity.class).setup().get();
        // With no saved address, the app starts on the whitelisted product list.
        waitFor(() -> top() instanceof WhiteListProductsFragment);

        enterAddress("12 Main St", "");
        // An address lacking city, state and zip is refused by the format check with a toast, and
        // the screen stays open for another try.
        assertEquals("Please enter the address as street, city, state zip", ShadowToast.getTextOfLatestToast());

        // A well-formed address that the geocoder does not know: the address is cleared, a
        // message shows and the screen closes.
        ((AddressAutoCompleteTextView) activity.findViewById(R.id.edit_delivery_location)).getEditText().setText("9 Nowhere Rd, Nowhere, ZZ 00000");
        // The same field is typed into without reopening the screen, because the refused address
        // left it open.
        click(R.id.edit_delivery_location_update);
        waitFor(() -> top() instanceof WhiteListProductsFragment);
        assertEquals("We could not find this address", ShadowToast.getTextOfLatestToast());
        // The unknown address is not kept: the session address is the empty string.
        assertEquals("", session.getAddress());
        enterAddress("350 5th Ave, New York, NY 10118", "4B");
        // Store 1 must be stored and its products listed before the session and the header are
        // read.
        waitForStore(1);
        assertEquals("350 5th Ave, New York, NY 10118", session.getAddress());
        assertEquals("4B", session.getAddressLine2());
        // The header shows only the ZIP taken from the saved address.
        assertEquals("Shop in 10118", ((TextView) activity.findViewById(R.id.products_sub_header_address)).getText().toString());
        assertEquals("Delivering to", ((TextView) activity.findViewById(R.id.products_enter_address_title)).getText().toString());
        View banner = activity.findViewById(R.id.products_delivery_info);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("This store delivers to your door within hours.", ((TextView) activity.findViewById(R.id.shop_delivery_text)).getText().toString());
        click(R.id.shop_delivery_ok);
        // Advances the main looper by 600 ms so delayed work posted by the OK tap has run before
        // the banner is checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, banner.getVisibility());

        // A ZIP+4 code is kept whole in the session, and the country is stored as lowercase us.
        enterAddress("1 Market St, San Francisco, CA 94105-1420", "");
        waitForStore(2);
        assertEquals("94105-1420", session.getZip());
        assertEquals("us", session.getCountry());
    }
}

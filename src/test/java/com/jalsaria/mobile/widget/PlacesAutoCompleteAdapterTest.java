/*
 * Runs PlacesAutoCompleteAdapter's filter against a local StubServer and checks that suggestions
 * come only from the country set on the adapter. Each test gets a fresh server: setUp starts it
 * and writes its URLs into system properties, and tearDown stops it. suggest runs one filter pass,
 * waits for it and copies out the adapter's items.
 */
package com.jalsaria.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Filter;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.Country;
import com.jalsaria.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlacesAutoCompleteAdapterTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        // Must follow start, as the properties are built from the base URL that start sets.
        server.setAppProperties();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> suggest(Country country, String text) throws InterruptedException {
        PlacesAutoCompleteAdapter adapter = new PlacesAutoCompleteAdapter(RuntimeEnvironment.getApplication(), R.layout.address_auto_complete);
        adapter.setCountry(country);
        // An array cell, because the anonymous listener can only capture effectively final locals.
        final boolean[] done = {false};
        adapter.getFilter().filter(text, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                done[0] = true;
            }
        });
        // Up to 500 polls of 10 ms, about five seconds; idling the main looper each turn delivers
        // the filter result posted there.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no filter result", done[0]);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    @Test
    public void suggestsAddressesOfTheSetCountryOnly() throws Exception {
        List<String> usa = suggest(Country.USA, "1 Market");
        assertEquals(1, usa.size());
        assertEquals("1 Market St, San Francisco, CA 94105, USA", usa.get(0));

        assertTrue(suggest(Country.CANADA, "1 Market").isEmpty());
        List<String> canada = suggest(Country.CANADA, "100 Queen");
        assertEquals(1, canada.size());
        assertTrue(canada.get(0).startsWith("100 Queen St W, Toronto, ON"));
    }
}

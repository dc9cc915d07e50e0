/*
 * Robolectric tests that drive the product list screen into the sort screen and back, checking
 * that an applied price range and low-price sort narrow and reorder the list while leaving with
 * back changes nothing. openSorting seeds the session so the main activity opens straight onto a
 * store's list, waits for its 13 products, taps the filter button and builds the sort screen from
 * the intent that tap started. The main activity's controller and list are kept in fields, so each
 * test calls openSorting first and later brings the same main activity back with
 * restart().resume() to read the list it rebuilt.
 */
package com.jalsaria.mobile.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsaria.mobile.AppTest;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.util.TSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductSortingActivityTest extends AppTest {

    /**
     * Casts the found view to TextView, so an id that is missing or not a text view fails the test
     * with an exception rather than an assertion.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void touch(View bar, int action, float x) {
        // Down time and event time are both now, and y is the bar's vertical middle, so only x
        // decides where the touch lands on the slider.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(event);
        // The event came from the shared pool through obtain, so it is handed back once
        // dispatched.
        event.recycle();
    }

    /**
     * Set by openSorting and read again after the sort screen closes, to resume the same main
     * activity and inspect its list.
     */
    private ActivityController<JalsariaActivity> main;
    private RecyclerView list;

    /** Opens the store's list, then the sort screen from its filter button. */
    private ProductSortingActivity openSorting() throws Exception {
        // These session values are written before the activity is built, so its setup already
        // reads them.
        TSession session = new TSession(RuntimeEnvironment.getApplication());
        session.setIsFirstTime(false);
        session.setHasShownStoreDelivery(true);
        session.setAddress("350 5th Ave, New York, NY 10118");
        main = Robolectric.buildActivity(JalsariaActivity.class).setup();
        list = (RecyclerView) main.get().findViewById(R.id.product_list);
        // The adapter fills after the store loads, so the count is checked only once a row is laid
        // out.
        waitFor(() -> list.getChildCount() > 0);
        // The full list is the baseline: a filter that was not applied must leave all 13.
        assertEquals(13, list.getAdapter().getItemCount());

        main.get().findViewById(R.id.products_header_filter).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // sort screen itself from that intent.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Puts the main activity in the background as a real launch would, so the later
        // restart().resume() runs its return path.
        main.pause().stop();
        ProductSortingActivity sorting = Robolectric.buildActivity(ProductSortingActivity.class, intent).setup().get();
        // Runs the work the sort screen posted during setup, so the slider and its labels are laid
        // out before they are read.
        ShadowLooper.idleMainLooper();
        return sorting;
    }

    /** Drags the slider's max thumb from the top stop down to $30. */
    private static void dragMaxTo30(ProductSortingActivity sorting) {
        // The last child of the price range is the bar the thumbs are drawn on.
        ViewGroup range = (ViewGroup) sorting.findViewById(R.id.product_filter_price_range);
        View bar = range.getChildAt(range.getChildCount() - 1);
        // Treats the thumb's radius as half the bar height less 2, so the track spans from radius
        // to width minus radius.
        float radius = bar.getHeight() / 2f - 2;
        // Pressing at width minus radius grabs the max thumb at the top stop.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() - radius);
        // A point 20/191 of the way along the track; for a 400 by 40 bar, radius is 18, the track
        // 364, and x about 56.1.
        touch(bar, MotionEvent.ACTION_MOVE, radius + (bar.getWidth() - 2 * radius) * 20f / 191);
        // Released at the same x as the move, so the release does not shift the thumb again.
        touch(bar, MotionEvent.ACTION_UP, radius + (bar.getWidth() - 2 * radius) * 20f / 191);
        assertEquals("$30", text(sorting.getWindow().getDecorView(), R.id.product_filter_max_label));
    }

    /**
     * Price range plus low-price sort, applied, leaves 9 of the 13 products with the cheapest in
     * the range first.
     */
    @Test
    public void sortsByLowPriceWithinTheDraggedPriceRange() throws Exception {
        ProductSortingActivity sorting = openSorting();
        // the store's prices run from $10.99 to $64.99
        assertEquals("$10", text(sorting.getWindow().getDecorView(), R.id.product_filter_min_label));
        assertEquals("$65", text(sorting.getWindow().getDecorView(), R.id.product_filter_max_label));
        // The clear button stays hidden while the range is still the full one.
        assertEquals(View.GONE, sorting.findViewById(R.id.product_filter_clear).getVisibility());

        dragMaxTo30(sorting);
        assertEquals(View.VISIBLE, sorting.findViewById(R.id.product_filter_clear).getVisibility());
        sorting.findViewById(R.id.product_filter_screen_low_price).performClick();
        // Apply hands the range and sort back to the list; the list is read only after the main
        // activity resumes.
        sorting.findViewById(R.id.product_filter_apply).performClick();
        main.restart().resume();
        // Runs the list update the resume posted before the adapter is read.
        ShadowLooper.idleMainLooper();

        assertEquals(9, list.getAdapter().getItemCount());
        // Under the low-price sort the cheapest product within $30 comes first.
        assertEquals("Orchard Gate Cider", text(list.getChildAt(0), R.id.product_label));
        // The header button's label tells the user a filter is now in force.
        assertEquals("Edit filter", text(main.get().getWindow().getDecorView(), R.id.products_header_filter));
    }

    /**
     * Back after dragging discards the range: the list keeps all 13 and the header reverts to its
     * plain label.
     */
    @Test
    public void leavingWithoutApplyKeepsTheFullPriceRange() throws Exception {
        ProductSortingActivity sorting = openSorting();
        dragMaxTo30(sorting);
        // Leaves through back instead of the apply button, so nothing is handed back to the list.
        sorting.onBackPressed();
        main.restart().resume();
        ShadowLooper.idleMainLooper();

        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("Filter", text(main.get().getWindow().getDecorView(), R.id.products_header_filter));
    }
}

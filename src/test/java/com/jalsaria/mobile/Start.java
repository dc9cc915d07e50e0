/*
 * The main activity is built through its whole lifecycle and the test waits until its progress
 * dialog is no longer visible and every brand row's image is set. The clock is then moved 250 ms
 * more and the screen goes to show, which lists the texts and draws the decor view into an exact
 * 480 by 800 bitmap. If the activity recorded a request to start another one, that activity is
 * built from the same intent and shown the same way. imagesSet and printTexts each walk the view
 * tree depth-first, in child order.
 */
package com.jalsaria.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaria.mobile.activity.JalsariaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the launcher, JalsariaActivity, against the stand-in
 * server, prints the texts that its screen and the screen it opens on top show, and saves each
 * as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // setup() runs create, start, post-create, resume and visible, so the layout and its views
        // exist before the first findViewById.
        final Activity main = Robolectric.buildActivity(JalsariaActivity.class).setup().get();
        Thread.sleep(1500);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition holds once the dialog is INVISIBLE or GONE, not only when it is
                // removed.
                return main.findViewById(R.id.in_progress_dialog).getVisibility() != View.VISIBLE;
            }
        });
        // Picasso sets the rows' images a moment after the list shows and fades them in over
        // 200 ms, so the clock runs on until every row has its image, then past the fade.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each check first moves the main looper on 250 ms, so a check that fails has
                // still advanced time for the next one.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                return imagesSet(main.getWindow().getDecorView());
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        show(main, "screen");

        // getNextStartedActivity takes the intent the activity recorded off the queue. null means
        // nothing was started, and only one screen is saved.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null) {
            // The class is loaded by the name in the intent's component and built with that
            // intent, so its extras reach the new activity. asSubclass throws ClassCastException
            // if the class is not an Activity.
            show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get(), "screen-on-top");
        }
    }

    /**
     * Texts are printed before the layout pass, so they come from the tree as the activity left
     * it. The drawing uses exact 480 by 800 measure specs, the same numbers as the class's screen
     * qualifiers.
     */
    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // ARGB_8888 keeps the alpha channel, so translucent parts are drawn as the window would
        // show them.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, whose target folder must exist or
        // FileOutputStream throws. An existing file of that name is overwritten.
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect. try-with-resources
            // closes the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }

    /**
     * Returns true only if every view with the row-image id under view has a drawable. A tree with
     * no such view counts as done, so an empty list passes the wait at once.
     */
    private static boolean imagesSet(View view) {
        // A view with this id is cast to ImageView, and its own children, if any, are not visited.
        if (view.getId() == R.id.brand_row_product_image) {
            return ((ImageView) view).getDrawable() != null;
        }
        // Stops at the first row without an image: for rows A, B and C where B has none, it
        // returns false without looking at C.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!imagesSet(group.getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so texts under an INVISIBLE or GONE group are
        // skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses such as Button and EditText print too. A TextView is not a ViewGroup, so
        // nothing below it is walked.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are dropped, so the output has no blank lines.
            if (text.length() > 0) {
                System.out.println(text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

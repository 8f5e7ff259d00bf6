/*
 * Starts the app under Robolectric from a plain JUnit test and reports what the home screen shows.
 * The outer test runs the nested Window class through JUnitCore, prints each failure's stack trace
 * and turns any failure into an AssertionError. Window builds MainActivity, pumps the main looper,
 * prints the visible texts and draws the decor view into a PNG.
 */
package com.quarazo.telnet.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarazo.telnet.client.ui.home.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not part of the test run): App is created from the manifest,
 * MainActivity is launched, the texts its window shows are printed and a screenshot is saved
 * to target/start.png.
 */
public class StartApp {

    @Test
    public void start() throws Exception {
        // Running the nested class through JUnitCore lets it use RobolectricTestRunner, while the
        // outer class runs with no runner annotation.
        Result result = JUnitCore.runClasses(Window.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        if (!result.wasSuccessful()) {
            throw new AssertionError("the app did not start");
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Window {

        @Test
        public void show() throws Exception {
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            Class<? extends Activity> main = MainActivity.class;
            // setup() takes the activity through create, start, resume and visible before get()
            // returns it.
            Activity activity = Robolectric.buildActivity(main).setup().get();
            // The device list is loaded off the main thread and posted back to it.
            for (int i = 0; i < 100; i++) {
                // 100 rounds of idling plus a 20 ms sleep give background work about two seconds
                // to post its results before the screen is read.
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Window of " + main.getSimpleName() + ":");
            printTexts(root);
            // Math.max keeps each side at least 1, because createBitmap throws on a zero width or
            // height, which a view that was never laid out would give.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative, so the file goes under the working directory's target folder,
            // and that folder must exist for the stream to open.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }

        private static void printTexts(View view) {
            // An invisible or gone view ends the walk here, so its children are skipped even if
            // they are visible themselves.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Empty texts are skipped. Buttons are printed too, since they are TextViews.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}

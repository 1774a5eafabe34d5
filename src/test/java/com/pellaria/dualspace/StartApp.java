/*
 * Walks the app from its launcher entry one screen at a time: each pass builds the activity named
 * in the current intent, advances the main looper two seconds, collects the visible texts, draws
 * the window to a PNG, and then takes the next intent that activity started. collectTexts and
 * writePng both work from the window's decor view. The walk ends when a screen starts nothing or
 * after the tenth screen.
 */
package com.pellaria.dualspace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in services from stubs/, launches the manifest's launcher activity as Android would, follows
 * the screens it opens, prints the texts each shows and writes a PNG of it to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // services() runs before any activity is built, so the app's service addresses already
        // point at the local server when the first screen starts.
        System.out.println("Stand-in services on " + TestSupport.services().baseUrl());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The ten-screen cap bounds the walk if two screens keep opening each other. A launcher
        // that opens one screen, which starts nothing, gives two passes.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            // The intent is passed to the controller so the built activity sees the same extras
            // that Android would deliver.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Two seconds of looper time let delayed posts, such as a splash timer, run before the
            // texts are read and the next intent is taken.
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            // The path is relative to the working directory. A first screen of
            // SplashScreenActivity is written as target/screens/1-SplashScreenActivity.png.
            File png = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            writePng(root, png);
            System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " shows" + texts + " (" + png + ")");
            // getNextStartedActivity consumes the intent, and null here ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Depth-first in child order. Returns at once for INVISIBLE or GONE views, so nothing beneath
     * a hidden group is listed. Each non-empty text is added as " [text]", so one title gives "
     * [Enter New Passcode]".
     */
    static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static void writePng(View root, File file) throws Exception {
        // The size is clamped to at least one pixel because createBitmap rejects a zero width or
        // height, which an unlaid-out window would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The directory is created before the stream opens. Otherwise the first write into a
        // missing target/screens would fail.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Drives one launch under Robolectric and records what the first real screen shows. It opens the
 * launcher activity, waits until that activity starts another, opens the started one, and waits
 * for a shown list with items plus 1.5 s more. Then it prints the visible texts and draws the
 * decor view into a PNG. The qualifiers give an xhdpi screen of 800 by 1520 pixels, and native
 * graphics mode makes the drawing produce real pixels.
 */
package com.telvofen.fitness.weightloss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import recipeserver.RecipeServer;

/**
 * Starts the app as a person would: the stub recipe server, then the manifest's launcher activity, which hands over to
 * the next screen. Prints the visible texts and saves target/app-screen.png. Run with: mvn test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class AppRun {
    @Test
    public void start() throws Exception {
        RecipeServer server = AppHost.startServer();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = open(launch);
            // peekNextStartedActivity only looks, so getNextStartedActivity below still receives
            // the intent.
            AppHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            Activity main = open(shadowOf(splash).getNextStartedActivity());
            View root = main.getWindow().getDecorView();
            AppHost.waitFor(() -> shownListSize(root) > 0);
            // Lets the looper keep running posts for 1.5 s of real time before the screen is read.
            long settle = System.currentTimeMillis() + 1500;
            AppHost.waitFor(() -> System.currentTimeMillis() > settle);
            List<String> texts = new ArrayList<>();
            AppHost.visibleTexts(root, texts);
            System.out.println("== " + main.getLocalClassName() + " ==");
            texts.forEach(System.out::println);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/app-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/app-screen.png");
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name its component. The class is loaded by that name, and asSubclass
        // throws if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Searches depth first. A shown RecyclerView with an adapter returns its count without
     * searching its children; a count of 0 lets the search move on to the next sibling, and 0
     * overall means none was found.
     */
    private static int shownListSize(View view) {
        if (!view.isShown()) {
            return 0;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return ((RecyclerView) view).getAdapter().getItemCount();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int size = shownListSize(((ViewGroup) view).getChildAt(i));
                if (size > 0) {
                    return size;
                }
            }
        }
        return 0;
    }
}

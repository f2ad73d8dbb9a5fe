/*
 * Checks the app's launch path against a local RecipeServer. The manifest's launcher must be
 * SplashActivity, which starts MainActivity and finishes itself, and splashToMain performs and
 * checks that hand-over for every test. Each test sets server before launching, either through
 * AppHost.startServer or by building one over its own data and pointing the app at it. The tests
 * then check what the splash left behind: the ads model and saved configuration, a message dialog
 * built from the configuration, or in auto mode the first menu category's recipe list.
 */
package com.telvofen.fitness.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvofen.fitness.weightloss.activity.MainActivity;
import com.telvofen.fitness.weightloss.activity.SplashActivity;
import com.telvofen.fitness.weightloss.adapter.RecipeAdapter;
import com.telvofen.fitness.weightloss.common.Prefs;
import com.telvofen.fitness.weightloss.fragment.RecipesFragment;
import com.telvofen.fitness.weightloss.model.Recipe;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import recipeserver.RecipeServer;

/** Start: the launcher splash fetches the ads configuration and always hands over to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Gives configurationMessageShowsDialog a fresh folder for its own server data, and JUnit
     * deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private RecipeServer server;

    @After
    public void stopServer() {
        // Each test must assign server before it ends, since this stops it unconditionally.
        server.stop();
    }

    /** Launches the manifest's launcher and opens the activity it starts, which must be MainActivity. */
    private MainActivity splashToMain() {
        return splashToMain(new Bundle());
    }

    private MainActivity splashToMain(Bundle extras) {
        Context app = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager rather than being built by hand, so the test
        // fails if the launcher activity changes.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        launch.putExtras(extras);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The start can come later than setup, so the test polls until one is queued. Peeking
        // leaves the intent in the queue for getNextStartedActivity to take.
        AppHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity is built from the very intent the splash sent, so anything the splash put
        // in it reaches MainActivity; the auto-mode test relies on its extras arriving this way.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void splashLoadsAdsConfigurationAndOpensMain() throws Exception {
        server = AppHost.startServer();
        MainActivity main = splashToMain();
        assertNotNull(MyAppication.getInstance().getAdsModel());
        String config = Files.readString(Paths.get("stubs/server/data/ads/ads_config.txt"));
        // The splash keeps the parsed model on the application object and also saves the raw text
        // in Prefs, which must equal the file's text exactly.
        assertEquals(config, Prefs.getValue(main, Prefs.PREF_SAVE_ADS));
        // Its msg is empty, so no message dialog.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void serverDownStillOpensMain() {
        server = AppHost.startServer();
        // With the server stopped before launch, the configuration request fails, yet the splash
        // must still open MainActivity and leave no ads model.
        server.stop();
        splashToMain();
        assertNull(MyAppication.getInstance().getAdsModel());
    }

    @Test
    public void configurationMessageShowsDialog() throws Exception {
        Path data = tmp.getRoot().toPath();
        // The RecipeServer constructor reads recipes.json from its data folder, so the file is
        // copied in even though only the ads configuration differs.
        Files.copy(Paths.get("stubs/server/data/recipes.json"), data.resolve("recipes.json"));
        Files.createDirectories(data.resolve("ads"));
        Files.writeString(data.resolve("ads/ads_config.txt"), "{\"type\":0,\"msg\":{\"msg\":\"Try our new app\","
                + "\"btnPos\":\"Install\",\"btnNega\":\"Later\",\"pkg\":\"com.example.other\"}}");
        // Port 0 lets the system pick a free port, and baseUrl reports the one chosen.
        server = new RecipeServer(data).start(0);
        AppHost.pointAt(server.baseUrl());
        MainActivity main = splashToMain();
        // The dialog appears only after the configuration arrives, so the test polls for the
        // fragment tagged dialog.
        AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        Dialog dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.message, button1 and button2 are the platform ids of an alert dialog's
        // message, positive button and negative button.
        assertEquals("Try our new app", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Install", ((TextView) dialog.findViewById(android.R.id.button1)).getText().toString());
        assertEquals("Later", ((TextView) dialog.findViewById(android.R.id.button2)).getText().toString());
    }

    /** Auto mode opens the first menu category's recipes by itself; its exit timer is a minute off and never runs. */
    @Test
    public void autoModeOpensTheFirstMenuCategory() {
        server = AppHost.startServer();
        Bundle extras = new Bundle();
        extras.putBoolean("tudong", true);
        extras.putInt("timeTuDong", 1);
        MainActivity main = splashToMain(extras);
        // RecipesFragment is added some time after MainActivity opens, so the test waits until it
        // exists and is resumed before reading its view.
        AppHost.waitFor(() -> recipes(main) != null && recipes(main).isResumed());
        View view = recipes(main).requireView();
        assertEquals("Breakfast", ((TextView) view.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = view.findViewById(R.id.mRecyclerView);
        // Waits both for the five recipes in the adapter and for at least one laid-out row, since
        // getChildAt(0) below needs a bound row.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (Recipe recipe : ((RecipeAdapter) list.getAdapter()).getLsRecipes()) {
            names.add(recipe.getName());
        }
        assertEquals(Arrays.asList("Overnight Oats", "Spinach Omelette", "Greek Yogurt Parfait", "Banana Pancakes",
                "Egg Muffins"), names);
        // The first row on screen must show the first recipe in the adapter's list.
        assertEquals("Overnight Oats", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Searches only the activity's own fragment manager and returns the first RecipesFragment
     * found, or null when none is added yet; the waitFor above relies on that null.
     */
    private static RecipesFragment recipes(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecipesFragment) {
                return (RecipesFragment) f;
            }
        }
        return null;
    }
}

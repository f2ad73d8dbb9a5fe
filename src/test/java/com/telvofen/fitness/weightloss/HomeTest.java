/*
 * Runs MainActivity against the stub recipe server and checks its home tab. Position 0 of the list
 * is a header for one recipe with its time and keyword texts, later positions are recipe cards,
 * and a tap on a card starts RecipeDetailActivity with that recipe's id. A second test stops the
 * server before the activity starts, expects the error layout, then brings the server back and
 * presses Retry.
 */
package com.telvofen.fitness.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvofen.fitness.weightloss.activity.MainActivity;
import com.telvofen.fitness.weightloss.activity.RecipeDetailActivity;
import com.telvofen.fitness.weightloss.common.Define;
import com.telvofen.fitness.weightloss.fragment.HomeFragment;

import java.net.URI;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import recipeserver.RecipeServer;

/** The home tab: the server's recipes as a header and cards, a tap opening the recipe, and the error layout. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private RecipeServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the view of the first HomeFragment in the activity's fragment manager, and fails the
     * test when there is none.
     */
    private static View home(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.requireView();
            }
        }
        throw new AssertionError("no HomeFragment");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRecipesAndTapOpensOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home(activity).findViewById(R.id.mRecyclerView);
        // Waiting for more than one child as well as 20 adapter items ensures the header and at
        // least one card are laid out, so the view holder lookups below find bound rows.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 1);

        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lemon Garlic Chicken", text(header, R.id.tvName));
        // The header shows the time in upper case: the recipe's "35 mins" reads "35 MINS".
        assertEquals("35 MINS", text(header, R.id.tvTimeHeader));
        List<String> keys = new ArrayList<>();
        // The header holds its own nested list under the same id, and the texts it shows are
        // collected into keys.
        AppHost.visibleTexts(header.findViewById(R.id.mRecyclerView), keys);
        assertTrue(keys.toString(), keys.contains("chicken") && keys.contains("dinner"));
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Chicken Noodle Soup", text(card, R.id.tv_name));

        card.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The card at position 1 sends its recipe id "102" as a string extra, along with the
        // FROM_TITAHO_TAG flag set to true.
        assertEquals("102", next.getStringExtra(Define.RECIPE_DETAIL_ID_TAG));
        assertTrue(next.getBooleanExtra(Define.FROM_TITAHO_TAG, false));
    }

    @Test
    public void serverDownShowsErrorAndRetryLoads() {
        // The port is read before stopping so that the server can return on the address the app
        // was already given, letting Retry succeed without AppHost.pointAt.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(activity);
        View error = home.findViewById(R.id.layout_error);
        AppHost.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.title_load_data_error), text(home, R.id.tvErrorMessage));

        server = new RecipeServer(Paths.get("stubs/server/data")).start(port);
        home.findViewById(R.id.btnRetry).performClick();
        RecyclerView list = home.findViewById(R.id.mRecyclerView);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // After a successful retry the error layout is hidden again.
        assertEquals(View.GONE, error.getVisibility());
    }
}

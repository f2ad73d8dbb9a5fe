/*
 * Runs MainActivity against the stub server and checks the categories screen end to end. The first
 * test reads both category lists, opens Dinner, pages through its recipes, taps the one recipe on
 * the second page and goes back. The second test cuts the network while the next page loads and
 * checks that the page is asked for again once the network is back. Both expect Dinner to hold 21
 * recipes, so the first page of 20 leaves exactly one more.
 */
package com.telvofen.fitness.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.telvofen.fitness.weightloss.fragment.CategoryFragment;
import com.telvofen.fitness.weightloss.fragment.MainFragment;
import com.telvofen.fitness.weightloss.fragment.RecipesFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import recipeserver.RecipeServer;

/** The categories tab: both lists, a category's paged recipe list, a tap on one of its recipes, and back. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private RecipeServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        // Built after startServer, so its first Retrofit is made on the stub server's address.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Searches only the activity's own fragment manager, so child fragments are not found. Returns
     * the first match, or null if there is none.
     */
    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The names the list's rows show, in order. */
    private static List<String> names(RecyclerView list) {
        // Reads only the rows laid out as children, not every adapter item, so rows off screen are
        // left out.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    @Test
    public void categoryOpensPagedRecipeListAndBackReturns() {
        View category = find(CategoryFragment.class).requireView();
        RecyclerView menu = category.findViewById(R.id.mRecyclerViewRecipeMenu);
        // Three rows in the menu list shows that the category data arrived. The key list is read
        // right after this, without a wait of its own.
        AppHost.waitFor(() -> menu.getChildCount() == 3);
        RecyclerView keys = category.findViewById(R.id.mRecyclerViewRecipeKey);
        assertEquals(Arrays.asList("Chicken", "Vegetarian", "Soup"), names(keys));
        assertEquals(Arrays.asList("Breakfast", "Lunch", "Dinner"), names(menu));

        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.waitFor(() -> find(RecipesFragment.class) != null && find(RecipesFragment.class).isResumed());
        RecipesFragment recipes = find(RecipesFragment.class);
        assertEquals("Dinner", ((TextView) recipes.requireView().findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = recipes.requireView().findViewById(R.id.mRecyclerView);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        // The list must start away from the bottom, so that scrolling to 19 is a real scroll to
        // the end and fires onScrolledToBottom.
        assertTrue("the first page must not reach the bottom", list.canScrollVertically(1));
        list.scrollToPosition(19);
        // 21 items means the page at offset 20 arrived with one recipe and was appended.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 21);

        list.scrollToPosition(20);
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(20) != null);
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        // The detail start is expected to be recorded straight after the click, with no wait.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("125", next.getStringExtra(Define.RECIPE_DETAIL_ID_TAG));

        recipes.requireView().findViewById(R.id.imvBack).performClick();
        AppHost.waitFor(() -> find(RecipesFragment.class) == null);
        assertFalse(find(MainFragment.class).isHidden());
        assertTrue(find(MainFragment.class).requireView().isShown());
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainOnTheNextScroll() {
        RecyclerView menu = find(CategoryFragment.class).requireView().findViewById(R.id.mRecyclerViewRecipeMenu);
        AppHost.waitFor(() -> menu.getChildCount() == 3);
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.waitFor(() -> find(RecipesFragment.class) != null && find(RecipesFragment.class).isResumed());
        View recipes = find(RecipesFragment.class).requireView();
        RecyclerView list = recipes.findViewById(R.id.mRecyclerView);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);

        // Taken offline before the scroll, so the next-page request at offset 20 finds no network.
        AppHost.setOnline(false);
        list.scrollToPosition(19);
        AppHost.waitFor(() -> recipes.findViewById(R.id.layoutLoading).getVisibility() == View.VISIBLE);
        // The failed page added nothing.
        assertEquals(20, list.getAdapter().getItemCount());

        AppHost.setOnline(true);
        // Scrolling back up first is needed because the bottom is reported only by a scroll that
        // reaches it, and the list is already there.
        list.scrollToPosition(0);
        AppHost.waitFor(() -> list.canScrollVertically(1));
        list.scrollToPosition(19);
        // 21 items shows that the page at offset 20 was asked for again and appended.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 21);
    }
}

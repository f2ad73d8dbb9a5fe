/*
 * Finds the SearchFragment view in a freshly built MainActivity and drives it through its search
 * box. Each search types a key, fires the keyboard's search action and waits for the loading view
 * to go away. The tests expect 7 matches for "chicken" and, for an empty key, a first page of 20
 * recipes and then a second page that brings the total to 25. They cover the no-recipe message,
 * Retry after a failed search, loading the next page at the bottom, asking again for a next page
 * that failed, and the id a tapped result sends on.
 */
package com.telvofen.fitness.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvofen.fitness.weightloss.activity.MainActivity;
import com.telvofen.fitness.weightloss.activity.RecipeDetailActivity;
import com.telvofen.fitness.weightloss.common.Define;
import com.telvofen.fitness.weightloss.fragment.SearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import recipeserver.RecipeServer;

/** The search tab: matches for a key, the no-recipe message, the next page at the bottom, Retry, a tap on a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private RecipeServer server;
    private MainActivity activity;
    private View search;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The last SearchFragment in the manager's list supplies the view, and list is taken from
        // it once for every test.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) {
                search = f.requireView();
            }
        }
        list = search.findViewById(R.id.mRecyclerView);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types the key and presses the keyboard's search action, then waits until the answer is shown. */
    private void searchFor(String key) {
        EditText input = search.findViewById(R.id.edtInputSearch);
        input.setText(key);
        // onEditorAction with IME_ACTION_SEARCH runs the listener a keyboard's search key would
        // trigger, without an input method.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View loading = search.findViewById(R.id.loadingDialog);
        AppHost.waitFor(() -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void searchListsMatchesOrSaysNoneFound() {
        searchFor("chicken");
        // "chicken" yields 7 items and no error layout. A key that matches nothing yields 0 items
        // and the error layout with the no-recipe message.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.layout_error).getVisibility());

        searchFor("no such dish");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_error).getVisibility());
        assertEquals(activity.getString(R.string.message_no_recipe_found),
                ((TextView) search.findViewById(R.id.tvErrorMessage)).getText().toString());
    }

    @Test
    public void retryAfterALongListFetchesTheFirstPageOfTheNewKey() {
        // An empty key gives the long list, whose first page holds 20 items.
        searchFor("");
        AppHost.waitFor(() -> list.getChildCount() > 0);
        assertEquals(20, list.getAdapter().getItemCount());

        server.stop();
        // With the server stopped, the search for the new key fails and shows the error layout.
        searchFor("chicken");
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_error).getVisibility());

        server = AppHost.startServer();
        // Retry must ask for the first page of the current key "chicken", giving 7 items, not a
        // continuation of the earlier 20.
        search.findViewById(R.id.btnRetry).performClick();
        View loading = search.findViewById(R.id.loadingDialog);
        AppHost.waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.layout_error).getVisibility());
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPageAndTapOpensResult() {
        searchFor("");
        AppHost.waitFor(() -> list.getChildCount() > 0);
        assertEquals(20, list.getAdapter().getItemCount());
        // If the first page fitted on screen, scrolling to position 19 would not be a move to the
        // bottom, so the test first checks that the list can still scroll down.
        assertTrue("the first page must not reach the bottom", list.canScrollVertically(1));
        list.scrollToPosition(19);
        // Reaching the last of the 20 items loads the next page, which adds 5 for 25 in all.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 25);

        list.scrollToPosition(24);
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(24) != null);
        // Position 24, the last of the 25, must open RecipeDetailActivity with id "125".
        list.findViewHolderForAdapterPosition(24).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("125", next.getStringExtra(Define.RECIPE_DETAIL_ID_TAG));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainOnTheNextScroll() {
        searchFor("");
        AppHost.waitFor(() -> list.getChildCount() > 0);
        AppHost.setOnline(false);
        list.scrollToPosition(19);
        // While offline, the next page request fails: layoutLoading is shown and no items are
        // added.
        AppHost.waitFor(() -> search.findViewById(R.id.layoutLoading).getVisibility() == View.VISIBLE);
        assertEquals(20, list.getAdapter().getItemCount());

        AppHost.setOnline(true);
        // Scrolling to the top and waiting until the list can scroll down again makes the next
        // scroll to 19 a fresh arrival at the bottom. That arrival must ask for the failed page
        // again and reach 25 items.
        list.scrollToPosition(0);
        AppHost.waitFor(() -> list.canScrollVertically(1));
        list.scrollToPosition(19);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 25);
    }
}

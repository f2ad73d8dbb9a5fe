/*
 * Checks that each entry of MainFragment's bottom menu moves the ViewPager to its page and that
 * the page there is the expected fragment type. openMain starts a server through AppHost, opens
 * MainActivity and keeps the root view of the first MainFragment, and the test reaches both the
 * menu and the pager through that view. stopServer stops the server after each test.
 */
package com.telvofen.fitness.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telvofen.fitness.weightloss.activity.MainActivity;
import com.telvofen.fitness.weightloss.fragment.CategoryFragment;
import com.telvofen.fitness.weightloss.fragment.FavFragment;
import com.telvofen.fitness.weightloss.fragment.HomeFragment;
import com.telvofen.fitness.weightloss.fragment.MainFragment;
import com.telvofen.fitness.weightloss.fragment.SearchFragment;
import com.telvofen.fitness.weightloss.fragment.ShoppingListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import recipeserver.RecipeServer;

/** Tabs: MainFragment's bottom menu switches the pager's pages (the favourites badge is checked in RecipeDetailTest). */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private RecipeServer server;
    private MainActivity main;
    private View menu;

    @Before
    public void openMain() {
        server = AppHost.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // get() throws if MainActivity has no MainFragment in its own fragment manager, failing
        // the test during setup.
        menu = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get().requireView();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachMenuEntryShowsItsPage() {
        // entries[i] and pages[i] pair up, and i is also the pager index the click must select, so
        // both arrays must stay in pager order.
        int[] entries = {R.id.layoutTop, R.id.layoutCategory, R.id.layoutShoppingList, R.id.layoutFavorites, R.id.layoutSearch};
        Class<?>[] pages = {HomeFragment.class, CategoryFragment.class, ShoppingListFragment.class, FavFragment.class,
                SearchFragment.class};
        ViewPager pager = menu.findViewById(R.id.vpCategory);
        // From the last entry down, so every click moves the pager.
        for (int i = entries.length - 1; i >= 0; i--) {
            menu.findViewById(entries[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            // FragmentPagerAdapter marks only the pager's current page as visible to the user.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.getUserVisibleHint());
        }
    }
}

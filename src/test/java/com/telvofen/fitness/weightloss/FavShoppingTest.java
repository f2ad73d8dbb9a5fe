/*
 * Seeds the app database with two favourite recipes and two shopping lists, starts MainActivity,
 * and checks the favourites and shopping list pages of its pager against those rows. Each delete
 * test finds a page's root view through page, reads its texts with texts, taps the delete icon on
 * row 0 and answers the confirmation dialog through confirm. It then checks both the screen and
 * the database. The stub server is started before each test and stopped after it. The third test
 * also routes RxJava's global errors into a list to check a deletion made after the activity is
 * recreated.
 */
package com.telvofen.fitness.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvofen.fitness.weightloss.activity.MainActivity;
import com.telvofen.fitness.weightloss.database.DatabaseHandler;
import com.telvofen.fitness.weightloss.fragment.FavFragment;
import com.telvofen.fitness.weightloss.fragment.ShoppingListFragment;
import com.telvofen.fitness.weightloss.model.Detail;
import com.telvofen.fitness.weightloss.model.ShoppingList;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;

import recipeserver.RecipeServer;

/** The favourites and shopping list tabs of MainActivity, filled from the database. */
@RunWith(RobolectricTestRunner.class)
public class FavShoppingTest {
    private RecipeServer server;
    private DatabaseHandler db;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        db = MyAppication.getInstance().getDatabaseHandler();
        // Both names go into both tables in the same order, and the delete tests expect row 0 of
        // each page to be "Lemon Garlic Chicken", the row they remove.
        for (String name : new String[] {"Lemon Garlic Chicken", "Overnight Oats"}) {
            Detail detail = new Detail();
            // The id is the name's length as text: "Lemon Garlic Chicken" gives "20" and
            // "Overnight Oats" gives "14", so the two details get different ids.
            detail.setId(name.length() + "");
            detail.setName(name);
            detail.setTotalTime("35 mins");
            db.addDetail(detail);
            ShoppingList list = new ShoppingList();
            list.setName(name);
            // Each list holds one ticked group titled Marinade with one ticked item, "2 lemons";
            // the shopping list test looks for both texts on the page.
            list.setIngredient("[{\"check\":true,\"list_item\":[{\"check\":true,\"ingredient\":\"2 lemons\"}],\"title\":\"Marinade\"}]");
            db.addShoppingList(list);
        }
        // The activity is built only after the rows are written, so its fragments read a database
        // that already holds them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits until the pager page of the given type lists the text. */
    private View page(Class<? extends Fragment> type, String text) {
        // A one-element array lets the lambda store the view it finds, because a lambda cannot
        // assign a local variable.
        View[] view = new View[1];
        AppHost.waitFor(() -> {
            // If more than one fragment matches, the last one in the manager's list wins.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null && texts(view[0]).contains(text);
        });
        return view[0];
    }

    /** Every TextView text under a view, shown or not (the pager does not scroll without drawing). */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup runs
        // the loop zero times; children are visited depth first, in child order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private void confirm() {
        // The confirmation dialog is looked up under the tag "dialog", and the wait covers a
        // dialog that appears only after the tap's work has run.
        AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button before the test
        // checks the database.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // This finds a row only while a view holder is bound at that adapter position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void favouritesListedAndDeletedAfterConfirmation() {
        View page = page(FavFragment.class, "Overnight Oats");
        assertTrue(texts(page).contains("Lemon Garlic Chicken"));

        row(page, 0).findViewById(R.id.imv_delete).performClick();
        // A tap on the delete icon alone must not remove anything: the count stays 2 until confirm
        // presses the positive button.
        assertEquals("kept until confirmed", 2, db.getAllDetails().size());
        confirm();
        // The page is waited on rather than checked at once, because the list refreshes after the
        // deletion.
        AppHost.waitFor(() -> !texts(page).contains("Lemon Garlic Chicken"));
        assertEquals(1, db.getAllDetails().size());
        assertEquals("Overnight Oats", db.getAllDetails().get(0).getName());
        assertTrue(texts(page).contains("Overnight Oats"));
    }

    @Test
    public void shoppingListsListedAndDeletedAfterConfirmation() {
        View page = page(ShoppingListFragment.class, "Overnight Oats");
        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.contains("Lemon Garlic Chicken") && texts.contains("Marinade")
                && texts.contains("2 lemons"));

        row(page, 0).findViewById(R.id.imvDelete).performClick();
        assertEquals("kept until confirmed", 2, db.getAllShoppingList().size());
        confirm();
        AppHost.waitFor(() -> !texts(page).contains("Lemon Garlic Chicken"));
        assertEquals(1, db.getAllShoppingList().size());
        assertEquals("Overnight Oats", db.getAllShoppingList().get(0).getName());
        assertTrue(texts(page).contains("Overnight Oats"));
    }

    @Test
    public void afterTheMainScreenIsRecreatedADeletionReachesOnlyLiveScreens() {
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver to a subscriber go to this handler, so an empty list
        // at the end means none arose during the deletion.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // The first lookup makes sure the original fragments have loaded before the activity
            // is recreated.
            page(FavFragment.class, "Overnight Oats");
            // main must be replaced, because page and confirm read fragments from main and the old
            // instance is gone after recreate.
            main = controller.recreate().get();
            View page = page(FavFragment.class, "Overnight Oats");
            row(page, 0).findViewById(R.id.imv_delete).performClick();
            confirm();
            AppHost.waitFor(() -> !texts(page).contains("Lemon Garlic Chicken"));
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            // Resetting in finally keeps the recording handler out of later tests even when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }
}

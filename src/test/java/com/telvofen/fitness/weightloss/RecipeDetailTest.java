/*
 * Opens RecipeDetailActivity for a recipe id served by the stub server and checks what it shows
 * and what its buttons do. The tests cover the start cooking intent and screen, the save button
 * with its confirmation and the favourites badge on MainActivity, and the shopping list built from
 * ticked ingredients. They also cover the error layout with Retry and a recipe whose ingredient
 * list is null. open builds the activity without waiting, while loaded also waits for the add to
 * shopping list button to become visible, which these tests take as the sign that the recipe has
 * loaded. Database checks go through the app's DatabaseHandler.
 */
package com.telvofen.fitness.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvofen.fitness.weightloss.activity.MainActivity;
import com.telvofen.fitness.weightloss.activity.RecipeDetailActivity;
import com.telvofen.fitness.weightloss.activity.StartCookingActivity;
import com.telvofen.fitness.weightloss.common.Define;
import com.telvofen.fitness.weightloss.database.DatabaseHandler;
import com.telvofen.fitness.weightloss.model.Ingredient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import recipeserver.RecipeServer;

/** The recipe detail screen against the stub server: fields, favourites, shopping list, error and retry. */
@RunWith(RobolectricTestRunner.class)
public class RecipeDetailTest {
    private RecipeServer server;
    private DatabaseHandler db;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        db = MyAppication.getInstance().getDatabaseHandler();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The recipe id goes in as a string extra under RECIPE_DETAIL_ID_TAG, the same key the home
     * and search screens send.
     */
    private static RecipeDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity.class);
        intent.putExtra(Define.RECIPE_DETAIL_ID_TAG, id);
        return Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
    }

    private static RecipeDetailActivity loaded(String id) {
        RecipeDetailActivity a = open(id);
        AppHost.waitFor(() -> a.findViewById(R.id.btnAddToShoppingList).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Every TextView text under a view, shown or not. */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Only rows the ingredient list has laid out as children are searched, and the first whose
     * texts include the text wins. contains compares whole strings, so "Chicken" matches the group
     * header and not "4 chicken breasts".
     */
    private static View row(RecipeDetailActivity a, String text) {
        RecyclerView list = a.findViewById(R.id.mRecyclerViewIngredient);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void confirm(RecipeDetailActivity a) {
        AppHost.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the positive button posted, so the database checks
        // right after see the deletion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheRecipeAndStartsCookingWithItsSteps() {
        RecipeDetailActivity a = loaded("101");
        assertEquals("Lemon Garlic Chicken", ((TextView) a.findViewById(R.id.tvRecipeName)).getText().toString());
        assertEquals("Juicy chicken breasts baked with lemon, garlic and herbs.",
                ((TextView) a.findViewById(R.id.tvDescription)).getText().toString());
        // Group titles and their items come out as one flat list in display order: the Chicken
        // group with two items, then Marinade with three.
        assertEquals(Arrays.asList("Chicken", "4 chicken breasts", "1 tbsp olive oil", "Marinade", "2 lemons",
                "4 garlic cloves", "1 tsp oregano"), texts(a.findViewById(R.id.mRecyclerViewIngredient), new ArrayList<>()));
        // Steps are shown numbered from 1, each with its number and a full stop before its text.
        assertEquals(Arrays.asList("1. Heat the oven to 200 C.", "2. Rub the chicken with garlic, lemon juice and oil.",
                "3. Bake for 25 minutes."), texts(a.findViewById(R.id.mRecyclerViewInstruction), new ArrayList<>()));

        a.findViewById(R.id.layoutStartCooking).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StartCookingActivity.class.getName(), next.getComponent().getClassName());
        // All the steps travel in one string extra, so the test checks containment rather than an
        // exact match.
        assertTrue(next.getStringExtra(Define.STEP_TAG).contains("Bake for 25 minutes."));
        assertEquals("Lemon Garlic Chicken", next.getStringExtra(Define.RECIPE_NAME_TAG));
    }

    @Test
    public void savedRecipeStartsCookingWithItsStepsAndName() {
        // Saving from a loaded screen stores recipe 101. The second screen is opened with open,
        // not loaded, so the test taps start cooking without waiting for that screen's load.
        loaded("101").findViewById(R.id.imvSave).performClick();
        RecipeDetailActivity saved = open("101");
        saved.findViewById(R.id.layoutStartCooking).performClick();
        Intent next = shadowOf(saved).getNextStartedActivity();
        // The captured intent starts a real StartCookingActivity, which must show step "1", the
        // first step's text and the recipe name.
        StartCookingActivity cooking = Robolectric.buildActivity(StartCookingActivity.class, next).setup().get();
        assertEquals("1", ((TextView) cooking.findViewById(R.id.tvStep)).getText().toString());
        assertEquals("Heat the oven to 200 C.", ((TextView) cooking.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("Lemon Garlic Chicken", ((TextView) cooking.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void saveAndUnsaveChangeFavouritesAndTheBadge() {
        // MainActivity is built first and kept, so its badge can be read while the detail screen
        // changes the favourites.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.tvFavCount);
        assertEquals(View.GONE, badge.getVisibility());
        RecipeDetailActivity a = loaded("101");

        a.findViewById(R.id.imvSave).performClick();
        assertTrue(db.checkProductExist("101"));
        // After the one save the badge is visible with "1"; once the only favourite is removed it
        // goes back to GONE.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // A second tap on the same button asks to remove the favourite, and the row stays until
        // confirm presses the positive button.
        a.findViewById(R.id.imvSave).performClick();
        assertTrue("kept until confirmed", db.checkProductExist("101"));
        confirm(a);
        assertFalse(db.checkProductExist("101"));
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void shoppingListKeepsOnlyTickedIngredientsAndNeedsOne() {
        RecipeDetailActivity a = loaded("101");
        // Every ingredient starts ticked. Tapping the Chicken header unticks that whole group and
        // tapping the garlic item unticks that one item, which leaves Marinade with "2 lemons" and
        // "1 tsp oregano".
        row(a, "Chicken").findViewById(R.id.imvCheckHeader).performClick();
        row(a, "4 garlic cloves").findViewById(R.id.imvCheck).performClick();
        a.findViewById(R.id.btnAddToShoppingList).performClick();

        assertEquals(1, db.getAllShoppingList().size());
        assertEquals("Lemon Garlic Chicken", db.getAllShoppingList().get(0).getName());
        // The stored recipe id is the number 101, though the screen was opened with the string
        // "101".
        assertEquals(101, db.getAllShoppingList().get(0).getRecipe_id());
        List<Ingredient> stored = db.getAllShoppingList().get(0).getListIngredient();
        // Only groups with ticked items are stored, each keeping only its ticked items, all marked
        // as ticked.
        assertEquals(1, stored.size());
        assertEquals("Marinade", stored.get(0).getTitle());
        assertTrue(stored.get(0).getCheck());
        List<String> items = new ArrayList<>();
        for (Ingredient.IngredientItem item : stored.get(0).getListItem()) {
            assertTrue(item.getCheck());
            items.add(item.getIngredient());
        }
        assertEquals(Arrays.asList("2 lemons", "1 tsp oregano"), items);

        // Unticking the last remaining group leaves nothing selected. The button then only shows a
        // toast, and the count stays 1.
        row(a, "Marinade").findViewById(R.id.imvCheckHeader).performClick();
        a.findViewById(R.id.btnAddToShoppingList).performClick();
        assertEquals("Please select at least 1 ingredient", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getAllShoppingList().size());
    }

    @Test
    public void serverDownShowsErrorAndRetryLoads() {
        // Port 0 takes any free port, and stopping the server at once leaves an address where
        // nothing answers; the app is pointed there so that loading fails.
        RecipeServer down = new RecipeServer(Paths.get("stubs/server/data")).start(0);
        down.stop();
        AppHost.pointAt(down.baseUrl());
        RecipeDetailActivity a = open("101");
        View error = a.findViewById(R.id.layout_error);
        AppHost.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.title_load_data_error),
                ((TextView) a.findViewById(R.id.tvErrorMessage)).getText().toString());

        // Pointing back at the running server before Retry lets the same activity reload
        // successfully.
        AppHost.pointAt(server.baseUrl());
        a.findViewById(R.id.btnRetry).performClick();
        AppHost.waitFor(() -> a.findViewById(R.id.btnAddToShoppingList).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("Lemon Garlic Chicken", ((TextView) a.findViewById(R.id.tvRecipeName)).getText().toString());
    }

    @Test
    public void aRecipeWhoseIngredientListIsNullStillShows() throws IOException {
        // A temporary data directory holds a copy of the stub recipes in which the first recipe's
        // recipeIngredient is JSON null. The test then loads id "101", so it expects that first
        // entry to be recipe 101.
        Path data = Files.createTempDirectory("recipes");
        JsonObject all = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data/recipes.json"))).getAsJsonObject();
        all.getAsJsonArray("recipes").get(0).getAsJsonObject().add("recipeIngredient", JsonNull.INSTANCE);
        Files.writeString(data.resolve("recipes.json"), all.toString());
        server.stop();
        // The replacement server takes a free port, so the app has to be pointed at its address.
        server = new RecipeServer(data).start(0);
        AppHost.pointAt(server.baseUrl());

        RecipeDetailActivity a = loaded("101");
        assertEquals(View.GONE, a.findViewById(R.id.layout_error).getVisibility());
        assertEquals("Lemon Garlic Chicken", ((TextView) a.findViewById(R.id.tvRecipeName)).getText().toString());
        // A null ingredient list shows as an empty ingredient list, not as the error layout.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.mRecyclerViewIngredient)).getAdapter().getItemCount());
    }
}

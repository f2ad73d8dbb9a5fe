/*
 * Keeps recipe details and shopping list entries in a local SQLite database through
 * SQLiteOpenHelper. The constructor registers the database name and version, and the first
 * getWritableDatabase call creates both tables through onCreate. Writers fill ContentValues keyed
 * by the static column names and close the database after each insert, update or delete. Readers
 * run raw SELECTs and map columns by numeric position, so the column order built in onCreate and
 * the indexes used by the readers must stay in step. Detail rows have an autoincrement key,
 * tbl_id, and are also looked up by their text id column; shopping list rows are matched by their
 * own id key.
 */
package com.telvofen.fitness.weightloss.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvofen.fitness.weightloss.model.Detail;
import com.telvofen.fitness.weightloss.model.ShoppingList;

import java.util.ArrayList;

/**
 * Database handler
 *
 *
 */
public final class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Instance of the nested Companion class, which has no members; its constructor is private, so
     * only this class can create one.
     */
    public static final DatabaseHandler.Companion Companion = new DatabaseHandler.Companion();
    /**
     * Passed to the superclass constructor; raising it above the version stored on the device
     * makes SQLiteOpenHelper call onUpgrade instead of onCreate.
     */
    private static int DATABASE_VERSION = 1;
    private static String DATABASE_NAME = "healthyfitness";
    /**
     * Table and column names are shared by the CREATE statements, the ContentValues keys and the
     * WHERE clauses, so renaming one here renames it everywhere in this class.
     */
    private static String TABLE_DETAIL = "tbl_detail";
    private static String TABLE_SHOPPING_LIST = "tbl_shopping_list";
    private static String DETAIL_TABLE_ID = "tbl_id";
    private static String DETAIL_ID = "id";
    private static String DETAIL_NAME = "name";
    private static String DETAIL_IMAGE = "image";
    private static String DETAIL_DESCRIPTION = "description";
    private static String DETAIL_PREPTIME = "prepTime";
    private static String DETAIL_COOKTIME = "cookTime";
    private static String DETAIL_TOTALTIME = "totalTime";
    private static String DETAIL_RECIPECUISINE = "recipeCuisine";
    private static String DETAIL_RECIPEYIELD = "recipeYield";
    private static String DETAIL_RECIPEINSTRUCTIONS = "recipeInstructions";
    private static String DETAIL_RECIPENOTE = "recipeNote";
    private static String DETAIL_NUTRITION = "nutrition";
    private static String DETAIL_NUTRITION_FACTS = "nutrition_facts";
    private static String DETAIL_KEY = "key";
    private static String DETAIL_RATE = "rate";
    private static String DETAIL_COUNT_EXIT_COMMENT = "count_exit_comment";
    private static String DETAIL_LIST_TP = "list_tp";
    private static String SHOPPING_LIST_ID = "id";
    private static String SHOPPING_LIST_RECIPE_ID = "recipe_id";
    private static String SHOPPING_LIST_NAME = "name";
    private static String SHOPPING_LIST_INGREDIENT = "ingredient";

    /**
     * Runs only when the database file does not exist yet, so changes made here do not reach a
     * database that was created earlier.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The append order fixes each column's position: tbl_id is 0, id is 1, and so on through
        // list_tp at 17. These are the indexes read back in getAllDetails, getDetailbyTableId and
        // getDetailbyId.
        String CREATE_DETAIL_TABLE = (new StringBuilder()).append("CREATE TABLE IF NOT EXISTS ").append(TABLE_DETAIL).append("(").append(DETAIL_TABLE_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append(DETAIL_ID).append(" TEXT,").append(DETAIL_NAME).append(" TEXT,").append(DETAIL_IMAGE).append(" TEXT,").append(DETAIL_DESCRIPTION).append(" TEXT,").append(DETAIL_PREPTIME).append(" TEXT,").append(DETAIL_COOKTIME).append(" TEXT,").append(DETAIL_TOTALTIME).append(" TEXT,").append(DETAIL_RECIPECUISINE).append(" TEXT,").append(DETAIL_RECIPEYIELD).append(" TEXT,").append(DETAIL_RECIPEINSTRUCTIONS).append(" TEXT,").append(DETAIL_RECIPENOTE).append(" TEXT,").append(DETAIL_NUTRITION).append(" TEXT,").append(DETAIL_NUTRITION_FACTS).append(" TEXT,").append(DETAIL_KEY).append(" TEXT,").append(DETAIL_RATE).append(" INTEGER,").append(DETAIL_COUNT_EXIT_COMMENT).append(" INTEGER,").append(DETAIL_LIST_TP).append(" TEXT").append(")").toString();
        // Four columns: id at 0, recipe_id at 1, name at 2, ingredient at 3, matching the indexes
        // read in getAllShoppingList.
        String CREATE_SHOPPING_LIST_TABLE = (new StringBuilder()).append("CREATE TABLE IF NOT EXISTS ").append(TABLE_SHOPPING_LIST).append("(").append(SHOPPING_LIST_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append(SHOPPING_LIST_RECIPE_ID).append(" INTEGER,").append(SHOPPING_LIST_NAME).append(" TEXT,").append(SHOPPING_LIST_INGREDIENT).append(" TEXT").append(")").toString();
        sqLiteDatabase.execSQL(CREATE_DETAIL_TABLE);
        sqLiteDatabase.execSQL(CREATE_SHOPPING_LIST_TABLE);
    }

    /**
     * Does not touch either table, so a future version that adds columns would leave existing
     * installs with the old layout.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Nothing to migrate.
    }

    /**
     * tbl_id is not put, so SQLite assigns the next autoincrement value and any tblId already set
     * on the Detail is ignored. Nothing here stops two rows from sharing the same id;
     * checkProductExist can be called first to test for that. The row id returned by insert is
     * discarded, and a failed insert returns -1 rather than throwing.
     */
    public final void addDetail(Detail detail) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DETAIL_ID, detail.getId());
        values.put(DETAIL_NAME, detail.getName());
        values.put(DETAIL_IMAGE, detail.getImage());
        values.put(DETAIL_DESCRIPTION, detail.getDescription());
        values.put(DETAIL_PREPTIME, detail.getPrepTime());
        values.put(DETAIL_COOKTIME, detail.getCookTime());
        values.put(DETAIL_TOTALTIME, detail.getTotalTime());
        values.put(DETAIL_RECIPECUISINE, detail.getRecipeCuisine());
        values.put(DETAIL_RECIPEYIELD, detail.getRecipeYield());
        values.put(DETAIL_RECIPEINSTRUCTIONS, detail.getRecipeInstructions());
        values.put(DETAIL_RECIPENOTE, detail.getRecipeNote());
        values.put(DETAIL_NUTRITION, detail.getNutrition());
        values.put(DETAIL_NUTRITION_FACTS, detail.getNutrition_facts());
        values.put(DETAIL_KEY, detail.getKey());
        // rate and count_exit_comment go into INTEGER columns and are read back with getInt.
        values.put(DETAIL_RATE, detail.getRate());
        values.put(DETAIL_COUNT_EXIT_COMMENT, detail.getCount_exit_comment());
        values.put(DETAIL_LIST_TP, detail.getListTp());
        db.insert(TABLE_DETAIL, null, values);
        db.close();
    }

    /**
     * Returns a new list each call; an empty table makes moveToFirst return false, so the result
     * is an empty list rather than null.
     */
    public final ArrayList<Detail> getAllDetails() {
        ArrayList<Detail> productList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_DETAIL;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Columns are read by position, in table creation order.
        if (cursor.moveToFirst()) {
            do {
                Detail detail = new Detail();
                detail.setTblId(cursor.getInt(0));
                detail.setId(cursor.getString(1));
                detail.setName(cursor.getString(2));
                detail.setImage(cursor.getString(3));
                detail.setDescription(cursor.getString(4));
                detail.setPrepTime(cursor.getString(5));
                detail.setCookTime(cursor.getString(6));
                detail.setTotalTime(cursor.getString(7));
                detail.setRecipeCuisine(cursor.getString(8));
                detail.setRecipeYield(cursor.getString(9));
                detail.setRecipeInstructions(cursor.getString(10));
                detail.setRecipeNote(cursor.getString(11));
                detail.setNutrition(cursor.getString(12));
                detail.setNutrition_facts(cursor.getString(13));
                detail.setKey(cursor.getString(14));
                detail.setRate(cursor.getInt(15));
                detail.setCount_exit_comment(cursor.getInt(16));
                detail.setListTp(cursor.getString(17));
                productList.add(detail);
            } while(cursor.moveToNext());
        }

        cursor.close();
        return productList;
    }

    /**
     * Same pattern as getAllDetails for the shopping list table, giving an empty list when the
     * table has no rows.
     */
    public final ArrayList<ShoppingList> getAllShoppingList() {
        ArrayList<ShoppingList> shoppingLists = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_SHOPPING_LIST;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ShoppingList shoppingList = new ShoppingList();
                shoppingList.setId(cursor.getInt(0));
                shoppingList.setRecipe_id(cursor.getInt(1));
                shoppingList.setName(cursor.getString(2));
                shoppingList.setIngredient(cursor.getString(3));
                shoppingLists.add(shoppingList);
            } while(cursor.moveToNext());
        }

        cursor.close();
        return shoppingLists;
    }

    /**
     * detailId is bound through the ? placeholder, so its text is compared as a value and never
     * becomes part of the SQL.
     */
    public final boolean checkProductExist(String detailId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectString = "Select * from " + TABLE_DETAIL + " where " + DETAIL_ID + " = ?";
        String[] selectionArgs = new String[]{detailId};
        Cursor cursor = db.rawQuery(selectString, selectionArgs);
        boolean exists;
        // Counts every matching row, so duplicates still give true: two rows with id "r7" give a
        // count of 2, which is greater than 0.
        if (cursor.getCount() > 0) {
            exists = true;
        } else {
            exists = false;
        }

        cursor.close();
        return exists;
    }

    /**
     * The id key is not put, so SQLite assigns it; callers learn it only by reading the table
     * back.
     */
    public final void addShoppingList(ShoppingList shoppingList) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // A null shoppingList still inserts a row, with all three columns NULL.
        values.put(SHOPPING_LIST_RECIPE_ID, shoppingList != null ? shoppingList.getRecipe_id() : null);
        values.put(SHOPPING_LIST_NAME, shoppingList != null ? shoppingList.getName() : null);
        values.put(SHOPPING_LIST_INGREDIENT, shoppingList != null ? shoppingList.getIngredient() : null);
        db.insert(TABLE_SHOPPING_LIST, null, values);
        db.close();
    }

    /**
     * position is turned into text, for example 5 becomes "5"; because tbl_id is an INTEGER key,
     * SQLite compares "5" as the number 5 and finds that row.
     */
    public final Detail getDetailbyTableId(int position) {
        SQLiteDatabase db = this.getWritableDatabase();
        Detail detail = new Detail();
        String selectQuery = "SELECT * FROM " + TABLE_DETAIL + " where " + DETAIL_TABLE_ID + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(position)});
        // When no row matches, the method still returns the fresh Detail with its default field
        // values, never null, so callers cannot tell a miss from a null result.
        if (cursor.moveToFirst()) {
            detail.setTblId(cursor.getInt(0));
            detail.setId(cursor.getString(1));
            detail.setName(cursor.getString(2));
            detail.setImage(cursor.getString(3));
            detail.setDescription(cursor.getString(4));
            detail.setPrepTime(cursor.getString(5));
            detail.setCookTime(cursor.getString(6));
            detail.setTotalTime(cursor.getString(7));
            detail.setRecipeCuisine(cursor.getString(8));
            detail.setRecipeYield(cursor.getString(9));
            detail.setRecipeInstructions(cursor.getString(10));
            detail.setRecipeNote(cursor.getString(11));
            detail.setNutrition(cursor.getString(12));
            detail.setNutrition_facts(cursor.getString(13));
            detail.setKey(cursor.getString(14));
            detail.setRate(cursor.getInt(15));
            detail.setCount_exit_comment(cursor.getInt(16));
            detail.setListTp(cursor.getString(17));
        }

        cursor.close();
        return detail;
    }

    /**
     * id is not unique, so when several rows share detailId only the first row the cursor returns
     * is mapped.
     */
    public final Detail getDetailbyId(String detailId) {
        SQLiteDatabase db = this.getWritableDatabase();
        Detail detail = new Detail();
        String selectQuery = "SELECT * FROM " + TABLE_DETAIL + " where " + DETAIL_ID + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{detailId});
        if (cursor.moveToFirst()) {
            detail.setTblId(cursor.getInt(0));
            detail.setId(cursor.getString(1));
            detail.setName(cursor.getString(2));
            detail.setImage(cursor.getString(3));
            detail.setDescription(cursor.getString(4));
            detail.setPrepTime(cursor.getString(5));
            detail.setCookTime(cursor.getString(6));
            detail.setTotalTime(cursor.getString(7));
            detail.setRecipeCuisine(cursor.getString(8));
            detail.setRecipeYield(cursor.getString(9));
            detail.setRecipeInstructions(cursor.getString(10));
            detail.setRecipeNote(cursor.getString(11));
            detail.setNutrition(cursor.getString(12));
            detail.setNutrition_facts(cursor.getString(13));
            detail.setKey(cursor.getString(14));
            detail.setRate(cursor.getInt(15));
            detail.setCount_exit_comment(cursor.getInt(16));
            detail.setListTp(cursor.getString(17));
        }

        cursor.close();
        return detail;
    }

    /**
     * Overwrites every column except tbl_id, including the text id, on the row whose tbl_id equals
     * detail.getTblId(). If that key matches no row, nothing is changed and no row is inserted.
     */
    public final void updateDetail(Detail detail) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DETAIL_ID, detail.getId());
        values.put(DETAIL_NAME, detail.getName());
        values.put(DETAIL_IMAGE, detail.getImage());
        values.put(DETAIL_DESCRIPTION, detail.getDescription());
        values.put(DETAIL_PREPTIME, detail.getPrepTime());
        values.put(DETAIL_COOKTIME, detail.getCookTime());
        values.put(DETAIL_TOTALTIME, detail.getTotalTime());
        values.put(DETAIL_RECIPECUISINE, detail.getRecipeCuisine());
        values.put(DETAIL_RECIPEYIELD, detail.getRecipeYield());
        values.put(DETAIL_RECIPEINSTRUCTIONS, detail.getRecipeInstructions());
        values.put(DETAIL_RECIPENOTE, detail.getRecipeNote());
        values.put(DETAIL_NUTRITION, detail.getNutrition());
        values.put(DETAIL_NUTRITION_FACTS, detail.getNutrition_facts());
        values.put(DETAIL_KEY, detail.getKey());
        values.put(DETAIL_RATE, detail.getRate());
        values.put(DETAIL_COUNT_EXIT_COMMENT, detail.getCount_exit_comment());
        values.put(DETAIL_LIST_TP, detail.getListTp());
        db.update(TABLE_DETAIL, values, DETAIL_TABLE_ID + " = ?", new String[]{String.valueOf(detail.getTblId())});
        db.close();
    }

    /**
     * Overwrites recipe_id, name and ingredient on the row whose id key equals
     * shoppingList.getId(); the key itself is never changed.
     */
    public final void updateShoppingList(ShoppingList shoppingList) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SHOPPING_LIST_RECIPE_ID, shoppingList != null ? shoppingList.getRecipe_id() : null);
        values.put(SHOPPING_LIST_NAME, shoppingList != null ? shoppingList.getName() : null);
        values.put(SHOPPING_LIST_INGREDIENT, shoppingList != null ? shoppingList.getIngredient() : null);
        // The row is matched by its key, getId(). With a null shoppingList the argument becomes
        // the text "null", which matches no integer id, so nothing is updated.
        db.update(TABLE_SHOPPING_LIST, values, SHOPPING_LIST_ID + " = ?", new String[]{String.valueOf(shoppingList != null ? shoppingList.getId() : null)});
        db.close();
    }

    /**
     * Removes every row whose text id equals detailId, so duplicates created by repeated addDetail
     * calls all go at once.
     */
    public final void deleteDetail(String detailId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_DETAIL, DETAIL_ID + " = ?", new String[]{detailId});
        db.close();
    }

    /**
     * The argument is compared with the id key column of the shopping list table, so it removes at
     * most one row.
     */
    public final void deleteShoppingList(int recipe_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SHOPPING_LIST, SHOPPING_LIST_ID + " = ?", new String[]{String.valueOf(recipe_id)});
        db.close();
    }

    /**
     * A null WHERE clause deletes every row of the detail table; the shopping list table is left
     * as it is. SQLite keeps the AUTOINCREMENT counter after a delete, so rows added later get new
     * tbl_id values instead of reusing old ones.
     */
    public final void deleteALlProduct() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_DETAIL, null, null);
        db.close();
    }

    /**
     * Passes a null cursor factory, so the default cursors are used; the database file is opened
     * or created only on the first getWritableDatabase call.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Has no fields or methods; its only instance is the static Companion field above.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}

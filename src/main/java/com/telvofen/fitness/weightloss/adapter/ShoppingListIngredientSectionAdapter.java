/*
 * Supplies one section of a sectioned RecyclerView for a single Ingredient: a header row showing
 * the ingredient's title and one content row per entry in its item list, each showing that entry's
 * ingredient text. The Section base class asks for the item count, builds holders from the header
 * and item layouts given to its constructor, and calls the bind methods with positions counted
 * within this section. The activity, index and listener are kept for callers through getters and
 * setters, while binding reads only the ingredient.
 */
package com.telvofen.fitness.weightloss.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import com.telvofen.fitness.weightloss.R;
import com.telvofen.fitness.weightloss.custom.CustomViewHolder;
import com.telvofen.fitness.weightloss.model.Ingredient;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ShoppingListIngredientSectionAdapter extends Section {

    private final AppCompatActivity mActivity;
    private int indext;
    private final Ingredient ingredient;
    private IngredientSectionAdapterListener ingredientSectionAdapterListener;

    /**
     * Each of the three object arguments goes through Intrinsics.checkNotNullParameter, so a null
     * throws before any field is set; the int index is stored as given.
     */
    public ShoppingListIngredientSectionAdapter(AppCompatActivity mActivity, int indext, Ingredient ingredient, IngredientSectionAdapterListener ingredientSectionAdapterListener) {
        // Section parameters: item layout plus header layout
        super(new io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.Builder(R.layout.row_shopping_list).headerResourceId(R.layout.row_shopping_list_header).build());
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(ingredient, "ingredient");
        Intrinsics.checkNotNullParameter(ingredientSectionAdapterListener, "ingredientSectionAdapterListener");
        this.mActivity = mActivity;
        this.indext = indext;
        this.ingredient = ingredient;
        this.ingredientSectionAdapterListener = ingredientSectionAdapterListener;
    }

    /**
     * Returns the size of the ingredient's item list, which fixes how many content rows the
     * section shows; if getListItem() returns null the method throws NullPointerException through
     * Intrinsics.throwNpe instead of returning zero, so the list must be non-null whenever the
     * adapter counts rows.
     */
    @Override
    public int getContentItemsTotal() {
        List<Ingredient.IngredientItem> listItem = this.ingredient.getListItem();
        Integer num = listItem != null ? Integer.valueOf(listItem.size()) : null;
        if (num != null) {
            return num.intValue();
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Header and item rows both use the plain CustomViewHolder, so each bind method looks up its
     * views by id every time it runs.
     */
    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new CustomViewHolder(view);
    }

    public final int getIndext() {
        return this.indext;
    }

    public final Ingredient getIngredient() {
        return this.ingredient;
    }

    public final IngredientSectionAdapterListener getIngredientSectionAdapterListener() {
        return this.ingredientSectionAdapterListener;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new CustomViewHolder(view);
    }

    public final AppCompatActivity getMActivity() {
        return this.mActivity;
    }

    /**
     * A null holder, a null item view or a layout with no tvHeader view leaves the header unbound
     * instead of throwing.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        TextView textView;
        if (!(viewHolder == null || viewHolder.itemView == null || (textView = (TextView) viewHolder.itemView.findViewById(R.id.tvHeader)) == null)) {
            textView.setText(this.ingredient.getTitle());
        }
    }

    /**
     * position counts from the first row of this section, so it indexes getListItem() directly:
     * position 2 shows the third entry's text. A null list or null entry sets the text to null,
     * while a position past the list size throws IndexOutOfBoundsException from List.get.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        String str;
        Intrinsics.checkNotNullParameter(holder, "holder");
        View view = holder.itemView;
        TextView textView = (TextView) view.findViewById(R.id.tvName);
        List<Ingredient.IngredientItem> listItem;
        Ingredient.IngredientItem ingredientItem;
        if (this.ingredient != null && (listItem = this.ingredient.getListItem()) != null
                && (ingredientItem = listItem.get(position)) != null) {
            str = ingredientItem.getIngredient();
        } else {
            str = null;
        }
        textView.setText(str);
    }

    public final void setIndext(int indext) {
        this.indext = indext;
    }

    /**
     * Rejects null, so the listener field stays non-null as the constructor left it.
     */
    public final void setIngredientSectionAdapterListener(IngredientSectionAdapterListener ingredientSectionAdapterListener) {
        Intrinsics.checkNotNullParameter(ingredientSectionAdapterListener, "<set-?>");
        this.ingredientSectionAdapterListener = ingredientSectionAdapterListener;
    }

    /**
     * Header callbacks receive the whole Ingredient, while item callbacks receive only a position.
     */
    public interface IngredientSectionAdapterListener {
        void clickCheckHeader(Ingredient ingredient);

        void clickCheckItem(int position);
    }
}

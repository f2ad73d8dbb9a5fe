package com.telvofen.fitness.weightloss.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.d_2;

import com.telvofen.fitness.weightloss.R;
import com.telvofen.fitness.weightloss.custom.CustomViewHolder;
import com.telvofen.fitness.weightloss.model.Ingredient;

import d.k.b.f_2;

import java.util.List;

/**
 * Section of a sectioned list showing one Ingredient: a header with its title and one row per
 * entry of its item list.
 */
public final class ShoppingListIngredientSectionAdapter extends d_2 {

    private final AppCompatActivity mActivity;
    /**
     * Held for the listener's use; nothing in this class reads it.
     */
    private int indext;
    private final Ingredient ingredient;
    private IngredientSectionAdapterListener ingredientSectionAdapterListener;

    public ShoppingListIngredientSectionAdapter(AppCompatActivity mActivity, int indext, Ingredient ingredient, IngredientSectionAdapterListener ingredientSectionAdapterListener) {
        // Section parameters: item layout plus header layout
        super(new c.a.a.a.b_2.b_3(R.layout.row_shopping_list).a(R.layout.row_shopping_list_header).a());
        f_2.b(mActivity, "mActivity");
        f_2.b(ingredient, "ingredient");
        f_2.b(ingredientSectionAdapterListener, "ingredientSectionAdapterListener");
        this.mActivity = mActivity;
        this.indext = indext;
        this.ingredient = ingredient;
        this.ingredientSectionAdapterListener = ingredientSectionAdapterListener;
    }

    /**
     * Returns the item list size; a null list fails here rather than reporting zero rows.
     */
    @Override
    public int getContentItemsTotal() {
        List<Ingredient.IngredientItem> listItem = this.ingredient.getListItem();
        Integer num = listItem != null ? Integer.valueOf(listItem.size()) : null;
        if (num != null) {
            return num.intValue();
        }
        f_2.a();
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        f_2.b(view, "view");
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
        f_2.b(view, "view");
        return new CustomViewHolder(view);
    }

    public final AppCompatActivity getMActivity() {
        return this.mActivity;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        TextView textView;
        // Any missing holder, view or tvHeader leaves the header unbound instead of throwing.
        if (!(viewHolder == null || viewHolder.itemView == null || (textView = (TextView) viewHolder.itemView.findViewById(R.id.tvHeader)) == null)) {
            textView.setText(this.ingredient.getTitle());
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        String str;
        f_2.b(holder, "holder");
        View view = holder.itemView;
        f_2.a(view, "holder.itemView");
        TextView textView = (TextView) view.findViewById(R.id.tvName);
        f_2.a(textView, "holder.itemView.tvName");
        List<Ingredient.IngredientItem> listItem;
        Ingredient.IngredientItem ingredientItem;
        // Position must be a valid index into the item list; a null list or null item sets null
        // text on the row.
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

    public final void setIngredientSectionAdapterListener(IngredientSectionAdapterListener ingredientSectionAdapterListener) {
        f_2.b(ingredientSectionAdapterListener, "<set-?>");
        this.ingredientSectionAdapterListener = ingredientSectionAdapterListener;
    }

    public interface IngredientSectionAdapterListener {
        void clickCheckHeader(Ingredient ingredient);

        void clickCheckItem(int position);
    }
}

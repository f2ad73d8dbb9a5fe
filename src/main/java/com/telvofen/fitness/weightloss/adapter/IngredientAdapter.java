/*
 * RecyclerView adapter for a checklist of Ingredient entries. Each row shows a tick or an
 * unchecked icon from the entry's check flag. Tapping the icon first notifies a
 * CustomAdapterListener with the row position, then flips that entry's flag in the list it was
 * given, then redraws every row. The check state therefore lives in the Ingredient objects
 * themselves, shared with whoever passed the list in.
 */
package com.telvofen.fitness.weightloss.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvofen.fitness.weightloss.R;
import com.telvofen.fitness.weightloss.custom.CustomAdapterListener;
import com.telvofen.fitness.weightloss.custom.CustomViewHolder;
import com.telvofen.fitness.weightloss.model.Ingredient;

import java.util.ArrayList;

public final class IngredientAdapter extends RecyclerView.Adapter<CustomViewHolder> {
    /**
     * Final and without a setter, so the listener given at construction handles every tap.
     */
    private final CustomAdapterListener customAdapterListener;
    /**
     * The flags of these entries are changed in place by taps, so the caller's list sees the new
     * checked states.
     */
    private final ArrayList<Ingredient> lsIngredients;
    private final AppCompatActivity mActivity;

    public IngredientAdapter(AppCompatActivity mActivity,
            ArrayList<Ingredient> lsIngredients, CustomAdapterListener customAdapterListener) {
        this.mActivity = mActivity;
        this.lsIngredients = lsIngredients;
        this.customAdapterListener = customAdapterListener;
    }

    public final CustomAdapterListener getCustomAdapterListener() {
        return this.customAdapterListener;
    }

    public int getItemCount() {
        ArrayList<Ingredient> arrayList = this.lsIngredients;
        return arrayList != null ? arrayList.size() : 0;
    }

    public final ArrayList<Ingredient> getLsIngredients() {
        return this.lsIngredients;
    }

    public final AppCompatActivity getMActivity() {
        return this.mActivity;
    }

    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        ArrayList<Ingredient> arrayList = this.lsIngredients;
        // Stays false when the list is null.
        boolean checked = false;
        if ((arrayList != null ? arrayList.get(position) : null) != null) {
            ArrayList<Ingredient> arrayList2 = this.lsIngredients;
            if (arrayList2 != null) {
                checked = arrayList2.get(position).getCheck();
            }
            // Both branches set an icon, so a recycled row never keeps the icon of the entry it
            // showed before.
            if (checked) {
                View view = holder.itemView;
                ImageView imageView = (ImageView) view.findViewById(R.id.imvCheck);
                imageView.setImageResource(R.drawable.ic_tick);
            } else {
                View view2 = holder.itemView;
                ImageView imageView2 = (ImageView) view2.findViewById(R.id.imvCheck);
                imageView2.setImageResource(R.drawable.ic_uncheck);
            }
        }
        View view3 = holder.itemView;
        ((ImageView) view3.findViewById(R.id.imvCheck)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clickedView) {
                CustomAdapterListener listener = IngredientAdapter.this.getCustomAdapterListener();
                if (listener != null) {
                    // The listener runs before the toggle, so reading the entry at this point
                    // gives its previous check state.
                    listener.clickItem(position);
                }
                ArrayList<Ingredient> ingredients = IngredientAdapter.this.getLsIngredients();
                if (ingredients != null) {
                    Ingredient ingredient = ingredients.get(position);
                    if (ingredient != null) {
                        // Toggle the checked state of the tapped ingredient
                        ingredient.setCheck(!ingredient.getCheck());
                    }
                }
                // Redraws all rows so the tapped icon shows the new state; an unchecked entry that
                // is tapped becomes true and is bound with ic_tick.
                IngredientAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row layout is inflated without attaching it, because RecyclerView adds the row to
        // the parent.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_ingredient, viewGroup, false);
        return new CustomViewHolder(inflate);
    }
}

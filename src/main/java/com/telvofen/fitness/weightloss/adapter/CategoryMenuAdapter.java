/*
 * RecyclerView adapter that shows each Key's name as a single-text row and reports taps by adapter
 * position to a CustomAdapterListener. The listener can be replaced through its setter, and
 * because it is looked up on each click, the replacement also applies to rows that are already
 * bound.
 */
package com.telvofen.fitness.weightloss.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvofen.fitness.weightloss.R;
import com.telvofen.fitness.weightloss.custom.CustomAdapterListener;
import com.telvofen.fitness.weightloss.custom.CustomViewHolder;
import com.telvofen.fitness.weightloss.model.Key;

import java.util.List;

public final class CategoryMenuAdapter extends RecyclerView.Adapter<CustomViewHolder> {
    private CustomAdapterListener customAdapterListener;
    private final List<Key> lsRecipes;
    private final AppCompatActivity mActivity;

    public CategoryMenuAdapter(AppCompatActivity mActivity, List<Key> lsRecipes,
            CustomAdapterListener customAdapterListener) {
        this.mActivity = mActivity;
        this.lsRecipes = lsRecipes;
        this.customAdapterListener = customAdapterListener;
    }

    public final CustomAdapterListener getCustomAdapterListener() {
        return this.customAdapterListener;
    }

    public int getItemCount() {
        List<Key> list = this.lsRecipes;
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    public final List<Key> getLsRecipes() {
        return this.lsRecipes;
    }

    public final AppCompatActivity getMActivity() {
        return this.mActivity;
    }

    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        List<Key> list = this.lsRecipes;
        String str = null;
        // Text is set only for a non-null entry; otherwise the recycled row keeps its previous
        // name.
        if ((list != null ? list.get(position) : null) != null) {
            View view = holder.itemView;
            TextView textView = (TextView) view.findViewById(R.id.tvName);
            List<Key> list2 = this.lsRecipes;
            if (list2 != null) {
                str = ((Key) list2.get(position)).getName();
            }
            textView.setText(str);
        }
        // The click handler is set on every bind because holders are reused, and it captures the
        // position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clickedView) {
                CustomAdapterListener listener = CategoryMenuAdapter.this.getCustomAdapterListener();
                if (listener != null) {
                    listener.clickItem(position);
                }
            }
        });
    }

    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row layout is inflated without attaching it, so RecyclerView can add it to the
        // parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_category_menu_item, viewGroup,
                false);
        return new CustomViewHolder(inflate);
    }

    public final void setCustomAdapterListener(CustomAdapterListener customAdapterListener) {
        this.customAdapterListener = customAdapterListener;
    }
}

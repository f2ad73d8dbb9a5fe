/*
 * RecyclerView adapter that shows each Key as a row with its slug and its name. When a row is
 * tapped, its adapter position goes to a CustomAdapterListener. The list and activity are fixed at
 * construction, while the listener can be swapped through its setter.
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

public final class CategoryKeyAdapter extends RecyclerView.Adapter<CustomViewHolder> {
    /**
     * Not final; it is read again on each click, so a listener set later also applies to rows that
     * are already bound.
     */
    private CustomAdapterListener customAdapterListener;
    private final List<Key> lsRecipes;
    private final AppCompatActivity mActivity;

    public CategoryKeyAdapter(AppCompatActivity mActivity, List<Key> lsRecipes,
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
        // A null list yields zero rows, so onBindViewHolder is not called.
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
        // A null entry skips setting text, so a recycled row keeps whatever slug and name it last
        // showed.
        if ((list != null ? list.get(position) : null) != null) {
            View view = holder.itemView;
            TextView textView = (TextView) view.findViewById(R.id.tvKey);
            List<Key> list2 = this.lsRecipes;
            // The slug fills tvKey and the name fills tvName in the same row.
            textView.setText((list2 != null ? (Key) list2.get(position) : null).getSlug());
            View view2 = holder.itemView;
            TextView textView2 = (TextView) view2.findViewById(R.id.tvName);
            List<Key> list3 = this.lsRecipes;
            if (list3 != null) {
                str = ((Key) list3.get(position)).getName();
            }
            textView2.setText(str);
        }
        // The click handler is attached again on every bind because holders are recycled; it
        // reports the position given at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clickedView) {
                CustomAdapterListener listener = CategoryKeyAdapter.this.getCustomAdapterListener();
                if (listener != null) {
                    listener.clickItem(position);
                }
            }
        });
    }

    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_category_key_item, viewGroup,
                false);
        return new CustomViewHolder(inflate);
    }

    public final void setCustomAdapterListener(CustomAdapterListener customAdapterListener) {
        this.customAdapterListener = customAdapterListener;
    }
}

/*
 * Lists Key objects as rows of row_key_header, writing each key's slug into tvKey. A null list
 * gives no rows, and a null element leaves its row's text unset. A null key or a null slug becomes
 * an empty string, so setText never receives null and a recycled row does not keep an older slug.
 * The activity and the CustomFavAdapterListener are only stored and returned by getters.
 */
package com.telvofen.fitness.weightloss.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvofen.fitness.weightloss.R;
import com.telvofen.fitness.weightloss.custom.CustomFavAdapterListener;
import com.telvofen.fitness.weightloss.custom.CustomViewHolder;
import com.telvofen.fitness.weightloss.model.Key;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class KeyAdapter extends RecyclerView.Adapter<CustomViewHolder> {
   private final CustomFavAdapterListener customAdapterListener;
   private final List<Key> lsKeys;
   private final AppCompatActivity mActivity;

   public KeyAdapter(AppCompatActivity mActivity, List<Key> lsKeys, CustomFavAdapterListener customAdapterListener) {
      super();
      Intrinsics.checkNotNullParameter(mActivity, "mActivity");
      Intrinsics.checkNotNullParameter(customAdapterListener, "customAdapterListener");
      this.mActivity = mActivity;
      this.lsKeys = lsKeys;
      this.customAdapterListener = customAdapterListener;
   }

   public final CustomFavAdapterListener getCustomAdapterListener() {
      return this.customAdapterListener;
   }

   @Override
   public int getItemCount() {
      int count;
      // A null list counts as zero rows, which keeps onBindViewHolder from being called with such
      // a list.
      if (this.lsKeys == null) {
         count = 0;
      } else {
         count = this.lsKeys.size();
      }

      return count;
   }

   public final List<Key> getLsKeys() {
      return this.lsKeys;
   }

   public final AppCompatActivity getMActivity() {
      return this.mActivity;
   }

   @Override
   public void onBindViewHolder(CustomViewHolder holder, int position) {
      // text starts as null and is set only when the list, the element and the slug all exist.
      String text = null;
      Intrinsics.checkNotNullParameter(holder, "holder");
      List<Key> list = this.lsKeys;
      Key current;
      if (list != null) {
         current = list.get(position);
      } else {
         current = null;
      }

      if (current != null) {
         View itemView = holder.itemView;
         TextView tvKey = (TextView)itemView.findViewById(R.id.tvKey);
         String slug;
         // This reads the element at the same position a second time to get the slug.
         if (this.lsKeys != null) {
            Key key = this.lsKeys.get(position);
            if (key != null) {
               slug = key.getSlug();
               if (slug != null) {
                  text = slug;
               }
            }
         }

         // For example, a key whose slug is null is shown as "", not as the text "null".
         if (text == null) {
            text = "";
         }

         tvKey.setText(text);
      }

   }

   @Override
   public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_key_header, parent, false);
      return new CustomViewHolder(view);
   }
}

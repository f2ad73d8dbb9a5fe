/*
 * Shows a list of plain note strings, one per row, in the row_instruction layout's tvIngredient
 * view. This is the same layout InstructionAdapter uses, but here no number is added. A null list
 * gives no rows, and a null entry leaves its row unbound. The activity and the
 * CustomFavAdapterListener are kept only for the getters.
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

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NoteAdapter extends RecyclerView.Adapter<CustomViewHolder> {
   private final CustomFavAdapterListener customAdapterListener;
   private final List<String> lsNotes;
   private final AppCompatActivity mActivity;

   public NoteAdapter(AppCompatActivity mActivity, List<String> lsNotes, CustomFavAdapterListener customAdapterListener) {
      super();
      Intrinsics.checkNotNullParameter(mActivity, "mActivity");
      Intrinsics.checkNotNullParameter(customAdapterListener, "customAdapterListener");
      this.mActivity = mActivity;
      this.lsNotes = lsNotes;
      this.customAdapterListener = customAdapterListener;
   }

   public final CustomFavAdapterListener getCustomAdapterListener() {
      return this.customAdapterListener;
   }

   @Override
   public int getItemCount() {
      int count;
      // A null note list counts as zero rows rather than throwing.
      if (this.lsNotes == null) {
         count = 0;
      } else {
         count = this.lsNotes.size();
      }

      return count;
   }

   public final List<String> getLsNotes() {
      return this.lsNotes;
   }

   public final AppCompatActivity getMActivity() {
      return this.mActivity;
   }

   @Override
   public void onBindViewHolder(CustomViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      List<String> list = this.lsNotes;
      String note;
      if (list != null) {
         note = list.get(position);
      } else {
         note = null;
      }

      // Only a non-null note reaches the text view. A null entry leaves the row's previous text in
      // place.
      if (note != null) {
         View itemView = holder.itemView;
         TextView tvIngredient = (TextView)itemView.findViewById(R.id.tvIngredient);
         // The note is reset and read again from the list. The empty-string fallbacks keep null
         // away from setText if that second read finds no value.
         note = "";
         if (this.lsNotes != null) {
            note = this.lsNotes.get(position);
            if (note == null) {
               note = "";
            }
         }

         tvIngredient.setText(note);
      }

   }

   @Override
   public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_instruction, parent, false);
      return new CustomViewHolder(view);
   }
}

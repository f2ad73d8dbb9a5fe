/*
 * Shows a list of Instruction steps, one row_instruction row each, with the step's text in
 * tvIngredient. Each row is numbered from one: its position plus one is placed before the text. A
 * null list is shown as an empty list rather than failing. The activity and the listener are
 * stored and exposed through getters, but no click handling is bound in this adapter.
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
import com.telvofen.fitness.weightloss.model.Instruction;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class InstructionAdapter extends RecyclerView.Adapter<CustomViewHolder> {
   private final CustomAdapterListener customAdapterListener;
   private final ArrayList<Instruction> lsInstruction;
   private final AppCompatActivity mActivity;

   public InstructionAdapter(AppCompatActivity mActivity, ArrayList<Instruction> lsInstruction, CustomAdapterListener customAdapterListener) {
      super();
      Intrinsics.checkNotNullParameter(mActivity, "mActivity");
      Intrinsics.checkNotNullParameter(customAdapterListener, "customAdapterListener");
      this.mActivity = mActivity;
      // The list is the only constructor argument that is not checked for null. getItemCount shows
      // a null list as zero rows.
      this.lsInstruction = lsInstruction;
      this.customAdapterListener = customAdapterListener;
   }

   public final CustomAdapterListener getCustomAdapterListener() {
      return this.customAdapterListener;
   }

   @Override
   public int getItemCount() {
      int count;
      // When the list is null, the count is zero, so RecyclerView never calls onBindViewHolder.
      if (this.lsInstruction == null) {
         count = 0;
      } else {
         count = this.lsInstruction.size();
      }

      return count;
   }

   public final ArrayList<Instruction> getLsInstruction() {
      return this.lsInstruction;
   }

   public final AppCompatActivity getMActivity() {
      return this.mActivity;
   }

   @Override
   public void onBindViewHolder(CustomViewHolder holder, int position) {
      Instruction current = null;
      Intrinsics.checkNotNullParameter(holder, "holder");
      ArrayList<Instruction> list = this.lsInstruction;
      Instruction instruction;
      if (list != null) {
         instruction = list.get(position);
      } else {
         instruction = null;
      }

      // A null element skips binding, so the row's text is not set for that position.
      if (instruction != null) {
         View itemView = holder.itemView;
         TextView tvIngredient = (TextView)itemView.findViewById(R.id.tvIngredient);
         // This builds the number prefix. For example, position 0 with the text "Boil water"
         // becomes "1. Boil water", and position 4 becomes "5. ...".
         StringBuilder builder = (new StringBuilder()).append("").append(position + 1).append(". ");
         ArrayList<Instruction> list2 = this.lsInstruction;
         if (list2 != null) {
            // This reads the same element again, the one already found non-null above, so current
            // is set before getText is called.
            current = list2.get(position);
         }

         builder = builder.append(current.getText());
         tvIngredient.setText(builder.toString());
      }

   }

   @Override
   public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_instruction, parent, false);
      return new CustomViewHolder(view);
   }
}

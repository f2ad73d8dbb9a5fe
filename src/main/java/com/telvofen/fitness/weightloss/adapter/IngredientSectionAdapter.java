/*
 * Displays one Ingredient as one section of a sectioned RecyclerView. The section has a header row
 * with the ingredient's title and a check icon, then one row per entry of the ingredient's item
 * list, each showing that entry's text and its own check icon. The section library first asks
 * getContentItemsTotal for the row count. It then creates CustomViewHolder instances through
 * getHeaderViewHolder and getItemViewHolder and fills them through the two bind methods. Taps on a
 * check icon do not change any state here: the header passes the whole Ingredient to the listener,
 * and an item row passes its position.
 */
package com.telvofen.fitness.weightloss.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import com.telvofen.fitness.weightloss.R;
import com.telvofen.fitness.weightloss.custom.CustomViewHolder;
import com.telvofen.fitness.weightloss.model.Ingredient;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IngredientSectionAdapter extends Section {
   private final Ingredient ingredient;
   private final AppCompatActivity mActivity;
   /**
    * Unlike the other two fields, this one is not final: setIngredientSectionAdapterListener can
    * replace it. Click handlers read it when the tap happens, so a replacement also affects rows
    * that are already bound.
    */
   private IngredientSectionAdapter.IngredientSectionAdapterListener ingredientSectionAdapterListener;

   /**
    * The super call must come first in Java, so the argument checks run after the section
    * parameters are built. A null argument still throws before any field is set.
    */
   public IngredientSectionAdapter(AppCompatActivity mActivity, Ingredient ingredient, IngredientSectionAdapter.IngredientSectionAdapterListener ingredientSectionAdapterListener) {
      // item layout first, header layout second
      super((new io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.Builder(R.layout.row_ingredient)).headerResourceId(R.layout.row_ingredient_header).build());
      Intrinsics.checkNotNullParameter(mActivity, "mActivity");
      Intrinsics.checkNotNullParameter(ingredient, "ingredient");
      Intrinsics.checkNotNullParameter(ingredientSectionAdapterListener, "ingredientSectionAdapterListener");
      this.mActivity = mActivity;
      this.ingredient = ingredient;
      this.ingredientSectionAdapterListener = ingredientSectionAdapterListener;
   }

   @Override
   public int getContentItemsTotal() {
      // The row count is exactly the size of the item list, so the list must exist before the
      // section is shown. Positions passed to onBindItemViewHolder then stay within 0..size-1.
      List<Ingredient.IngredientItem> listItem = this.ingredient.getListItem();
      Integer total;
      if (listItem != null) {
         total = listItem.size();
      } else {
         total = null;
      }

      // A missing item list is not treated as zero items; it goes to Intrinsics.throwNpe() before the unboxing
      // below.
      if (total == null) {
         Intrinsics.throwNpe();
      }

      return total;
   }

   @Override
   public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      return new CustomViewHolder(view);
   }

   public final Ingredient getIngredient() {
      return this.ingredient;
   }

   public final IngredientSectionAdapter.IngredientSectionAdapterListener getIngredientSectionAdapterListener() {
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

   @Override
   public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
      if (holder != null) {
         View itemView = holder.itemView;
         if (itemView != null) {
            // Each header lookup is guarded by null checks, so a header layout without one of
            // these views is skipped quietly rather than failing.
            TextView tvHeader = (TextView)itemView.findViewById(R.id.tvIngredientHeader);
            if (tvHeader != null) {
               tvHeader.setText(this.ingredient.getTitle());
            }
         }
      }

      int imageRes;
      // The header icon shows the ingredient-level check flag, not a summary of the item flags.
      if (this.ingredient.getCheck()) {
         if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
               ImageView imvCheck = (ImageView)itemView.findViewById(R.id.imvCheckHeader);
               if (imvCheck != null) {
                  imageRes = R.drawable.ic_check;
                  imvCheck.setImageResource(imageRes);
               }
            }
         }
      } else if (holder != null) {
         View itemView = holder.itemView;
         if (itemView != null) {
            ImageView imvCheck = (ImageView)itemView.findViewById(R.id.imvCheckHeader);
            if (imvCheck != null) {
               imageRes = R.drawable.ic_uncheck;
               imvCheck.setImageResource(imageRes);
            }
         }
      }

      if (holder != null) {
         View itemView = holder.itemView;
         if (itemView != null) {
            ImageView imvCheck = (ImageView)itemView.findViewById(R.id.imvCheckHeader);
            if (imvCheck != null) {
               // The listener is set again on every bind. A recycled header view therefore always
               // reports the ingredient it currently shows.
               imvCheck.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public final void onClick(View view) {
                     IngredientSectionAdapter.IngredientSectionAdapterListener listener = IngredientSectionAdapter.this.getIngredientSectionAdapterListener();
                     if (listener != null) {
                        listener.clickCheckHeader(IngredientSectionAdapter.this.getIngredient());
                     }

                  }
               });
            }
         }
      }

   }

   @Override
   public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      View itemView = holder.itemView;
      // Unlike the header, item binding uses tvIngredient and imvCheck without null checks, so
      // row_ingredient must contain both views.
      TextView tvIngredient = (TextView)itemView.findViewById(R.id.tvIngredient);
      Ingredient ingredient = this.ingredient;
      List<Ingredient.IngredientItem> listItem;
      Ingredient.IngredientItem item;
      String text;
      // The position is used directly as an index into the item list. For example, a list of three
      // items yields rows 0, 1 and 2, and row 2 shows the third item's text. A null item gives
      // null text.
      if (ingredient != null && (listItem = ingredient.getListItem()) != null
            && (item = listItem.get(position)) != null) {
         text = item.getIngredient();
      } else {
         text = null;
      }
      tvIngredient.setText(text);

      // The list is read a second time for the check flag, so both reads must see the same list at
      // the same position.
      Ingredient checkIngredient = this.ingredient;
      List<Ingredient.IngredientItem> checkList;
      Ingredient.IngredientItem checkItem;
      Boolean check;
      if (checkIngredient != null && (checkList = checkIngredient.getListItem()) != null
            && (checkItem = checkList.get(position)) != null) {
         check = checkItem.getCheck();
      } else {
         check = null;
      }

      // A null check flag on an item is not read as false; it goes to Intrinsics.throwNpe() before the unboxing
      // in the if below.
      if (check == null) {
         Intrinsics.throwNpe();
      }

      int imageRes;
      // A true flag shows ic_check and a false flag shows ic_uncheck. Both branches set an image,
      // so a recycled row never keeps the icon from its previous item.
      if (check) {
         View checkView = holder.itemView;
         if (checkView != null) {
            ImageView imvCheck = (ImageView)checkView.findViewById(R.id.imvCheck);
            if (imvCheck != null) {
               imageRes = R.drawable.ic_check;
               imvCheck.setImageResource(imageRes);
            }
         }
      } else {
         View checkView = holder.itemView;
         if (checkView != null) {
            ImageView imvCheck = (ImageView)checkView.findViewById(R.id.imvCheck);
            if (imvCheck != null) {
               imageRes = R.drawable.ic_uncheck;
               imvCheck.setImageResource(imageRes);
            }
         }
      }

      View clickView = holder.itemView;
      ImageView imvCheck = (ImageView)clickView.findViewById(R.id.imvCheck);
      // The click reports the position captured at bind time. For example, a row bound at position
      // 2 calls clickCheckItem(2) until it is bound again.
      imvCheck.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            IngredientSectionAdapter.IngredientSectionAdapterListener listener = IngredientSectionAdapter.this.getIngredientSectionAdapterListener();
            if (listener != null) {
               listener.clickCheckItem(position);
            }

         }
      });
   }

   public final void setIngredientSectionAdapterListener(IngredientSectionAdapter.IngredientSectionAdapterListener ingredientSectionAdapterListener) {
      // The argument name here is the one generated for a property setter. A null value throws and
      // leaves the current listener in place.
      Intrinsics.checkNotNullParameter(ingredientSectionAdapterListener, "<set-?>");
      this.ingredientSectionAdapterListener = ingredientSectionAdapterListener;
   }

   /**
    * Both callbacks are only notifications. The implementer must update the Ingredient's flags and
    * get the rows redrawn itself.
    */
   public interface IngredientSectionAdapterListener {
      void clickCheckHeader(Ingredient ingredient);

      void clickCheckItem(int position);
   }
}

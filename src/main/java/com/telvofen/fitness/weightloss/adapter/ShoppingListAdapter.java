/*
 * Shows each ShoppingList as a row_shopping_list_home card with the list's name, a delete icon,
 * and a nested RecyclerView of its ingredients. Each bind builds a new
 * SectionedRecyclerViewAdapter with one ShoppingListIngredientSectionAdapter per Ingredient. Each
 * section is given the ingredient's index in the list, and the adapter is attached to the nested
 * view. The nested sections receive a listener whose callbacks do nothing. The delete icon reports
 * the card's position to CustomShopingListAdapterListener.clickItem.
 */
package com.telvofen.fitness.weightloss.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import com.telvofen.fitness.weightloss.R;
import com.telvofen.fitness.weightloss.custom.CustomShopingListAdapterListener;
import com.telvofen.fitness.weightloss.custom.CustomViewHolder;
import com.telvofen.fitness.weightloss.model.Ingredient;
import com.telvofen.fitness.weightloss.model.ShoppingList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class ShoppingListAdapter extends RecyclerView.Adapter<CustomViewHolder> {
   private final CustomShopingListAdapterListener customAdapterListener;
   private final ArrayList<ShoppingList> lsShoppingLists;
   private final AppCompatActivity mActivity;

   public ShoppingListAdapter(AppCompatActivity mActivity, ArrayList<ShoppingList> lsShoppingLists, CustomShopingListAdapterListener customAdapterListener) {
      super();
      Intrinsics.checkNotNullParameter(mActivity, "mActivity");
      Intrinsics.checkNotNullParameter(customAdapterListener, "customAdapterListener");
      this.mActivity = mActivity;
      this.lsShoppingLists = lsShoppingLists;
      this.customAdapterListener = customAdapterListener;
   }

   public final CustomShopingListAdapterListener getCustomAdapterListener() {
      return this.customAdapterListener;
   }

   @Override
   public int getItemCount() {
      int count;
      // A null list of shopping lists counts as zero cards.
      if (this.lsShoppingLists == null) {
         count = 0;
      } else {
         count = this.lsShoppingLists.size();
      }

      return count;
   }

   public final ArrayList<ShoppingList> getLsShoppingLists() {
      return this.lsShoppingLists;
   }

   public final AppCompatActivity getMActivity() {
      return this.mActivity;
   }

   @Override
   public void onBindViewHolder(CustomViewHolder holder, final int position) {
      ShoppingList headerList = null;
      Intrinsics.checkNotNullParameter(holder, "holder");
      ArrayList<ShoppingList> lists = this.lsShoppingLists;
      ShoppingList current;
      if (lists != null) {
         current = lists.get(position);
      } else {
         current = null;
      }

      // A null element skips the whole bind: the card's header, nested list and delete click are
      // not set.
      if (current != null) {
         View itemView = holder.itemView;
         TextView tvHeader = (TextView)itemView.findViewById(R.id.tvHeader);
         ArrayList<ShoppingList> headerLists = this.lsShoppingLists;
         if (headerLists != null) {
            headerList = headerLists.get(position);
         }

         tvHeader.setText(headerList.getName());
         // A new adapter on every bind means a recycled card never shows sections left over from
         // the list it showed before.
         SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();
         View view = holder.itemView;
         RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.mRecyclerView);
         // setLayoutManager replaces any manager set on a previous bind, so each bind installs a
         // new vertical LinearLayoutManager.
         recyclerView.setLayoutManager(new LinearLayoutManager(this.mActivity));
         view = holder.itemView;
         recyclerView = (RecyclerView)view.findViewById(R.id.mRecyclerView);
         // With nested scrolling turned off, the inner list does not scroll by itself and the
         // outer list handles the gesture.
         ViewCompat.setNestedScrollingEnabled(recyclerView, false);
         Collection<?> listIngredient = this.lsShoppingLists.get(position).getListIngredient();
         // An absent or empty ingredient list adds no sections. The empty adapter is still
         // attached below, which clears sections from an earlier bind.
         boolean hasIngredients = listIngredient != null && !listIngredient.isEmpty();

         if (hasIngredients) {
            int index = 0;
            for (Object item : this.lsShoppingLists.get(position).getListIngredient()) {
               int next = index + 1;
               // This is the overflow guard of a Kotlin indexed loop. It could only trigger after
               // Integer.MAX_VALUE ingredients, when index wraps to a negative number.
               if (index < 0) {
                  CollectionsKt.throwIndexOverflow();
               }

               Ingredient ingredient = (Ingredient)item;
               // Indexes follow list order. For example, three ingredients produce sections with
               // indexes 0, 1 and 2.
               sectionAdapter.addSection(new ShoppingListIngredientSectionAdapter(this.mActivity, index, ingredient, new ShoppingListIngredientSectionAdapter.IngredientSectionAdapterListener() {
                  @Override
                  public void clickCheckHeader(Ingredient ingredient) {
                     Intrinsics.checkNotNullParameter(ingredient, "ingredient");
                  }

                  @Override
                  public void clickCheckItem(int position) {
                  }
               }));
               index = next;
            }
         }

         view = holder.itemView;
         recyclerView = (RecyclerView)view.findViewById(R.id.mRecyclerView);
         // The adapter is attached only after all sections are added, so the nested view sees the
         // full set on its first layout pass.
         recyclerView.setAdapter(sectionAdapter);
         view = holder.itemView;
         ImageView imvDelete = (ImageView)view.findViewById(R.id.imvDelete);
         // The click reports the position captured at bind time. For example, a card bound at 1
         // calls clickItem(1) until it is bound again.
         imvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               CustomShopingListAdapterListener listener = ShoppingListAdapter.this.getCustomAdapterListener();
               if (listener != null) {
                  listener.clickItem(position);
               }

            }
         });
      }

   }

   @Override
   public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shopping_list_home, parent, false);
      return new CustomViewHolder(view);
   }
}

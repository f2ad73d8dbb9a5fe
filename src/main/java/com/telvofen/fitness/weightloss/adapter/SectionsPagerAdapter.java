/*
 * Supplies the pages of a fragment pager. The page count and tab titles both come from the TITLES
 * list in Define. getItem chooses a fixed fragment for positions 1 to 4 and uses the home fragment
 * for any other position. When the pager checks its pages again, for example after
 * notifyDataSetChanged, getItemPosition refreshes the favourites and shopping-list fragments in
 * place.
 */
package com.telvofen.fitness.weightloss.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telvofen.fitness.weightloss.common.Define;
import com.telvofen.fitness.weightloss.fragment.CategoryFragment;
import com.telvofen.fitness.weightloss.fragment.FavFragment;
import com.telvofen.fitness.weightloss.fragment.HomeFragment;
import com.telvofen.fitness.weightloss.fragment.SearchFragment;
import com.telvofen.fitness.weightloss.fragment.ShoppingListFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SectionsPagerAdapter extends FragmentPagerAdapter {
   public SectionsPagerAdapter(FragmentManager fm) {
      super(fm);
      Intrinsics.checkNotNullParameter(fm, "fm");
   }

   @Override
   public int getCount() {
      // The page count is the number of titles. getPageTitle indexes the same list, so every page
      // has a title.
      ArrayList<String> titles = Define.INSTANCE.getTITLES();
      Integer count;
      if (titles != null) {
         count = titles.size();
      } else {
         count = null;
      }

      // Null titles go to Intrinsics.throwNpe() before the unboxing rather than returning zero pages.
      if (count == null) {
         Intrinsics.throwNpe();
      }

      return count;
   }

   @Override
   public Fragment getItem(int position) {
      Fragment fragment;
      // Position 0 and any position above 4 both fall to the else branch. If TITLES has more than
      // five entries, each extra page is also a HomeFragment.
      if (position == 1) {
         fragment = CategoryFragment.Companion.newInstance();
      } else if (position == 2) {
         fragment = ShoppingListFragment.Companion.newInstance();
      } else if (position == 3) {
         fragment = FavFragment.Companion.newInstance();
      } else if (position == 4) {
         fragment = SearchFragment.Companion.newInstance();
      } else {
         fragment = HomeFragment.Companion.newInstance();
      }

      return fragment;
   }

   @Override
   public int getItemPosition(Object object) {
      Intrinsics.checkNotNullParameter(object, "object");
      // The refresh runs as a side effect of the position query. The superclass result
      // (POSITION_UNCHANGED for FragmentPagerAdapter) then keeps the existing fragment instead of
      // recreating it.
      if (object instanceof FavFragment) {
         ((FavFragment)object).refreshData();
      } else if (object instanceof ShoppingListFragment) {
         ((ShoppingListFragment)object).initData();
      }

      return super.getItemPosition(object);
   }

   @Override
   public CharSequence getPageTitle(int position) {
      // This reads the same list used by getCount, so a position from the pager is always within
      // range.
      return Define.INSTANCE.getTITLES().get(position);
   }
}

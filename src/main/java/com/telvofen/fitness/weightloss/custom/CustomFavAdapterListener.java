/*
 * Callbacks for a list row: one to delete the row at a position, one for a tap on it.
 */
package com.telvofen.fitness.weightloss.custom;

public interface CustomFavAdapterListener {
    void clickDeleteItem(int position);

    void clickItem(int position);
}

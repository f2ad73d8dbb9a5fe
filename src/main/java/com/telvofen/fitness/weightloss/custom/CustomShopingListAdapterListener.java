/*
 * Callbacks for a row tap and for removing a header, each given a position.
 */
package com.telvofen.fitness.weightloss.custom;

public interface CustomShopingListAdapterListener {
    void clickItem(int position);

    void clickRemoveHeader(int position);
}

/*
 * Callback for a tap on a list row, given the row's adapter position.
 */
package com.telvofen.fitness.weightloss.custom;

public interface CustomAdapterListener {
    void clickItem(int position);
}

/*
 * Callback for taps on the add tile, passing the grid type.
 */
package com.cydenex.wanwujie.bport.adapter;

public interface onAddPicClickListener {
    void onAddPicClick(int type);
}

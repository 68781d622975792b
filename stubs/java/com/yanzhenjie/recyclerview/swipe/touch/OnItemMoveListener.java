/*
 * Stands in for com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener of the yanzhenjie
 * SwipeRecyclerView library (served only against the pre-AndroidX support library).
 */
package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemMoveListener {
    /** A dragged item passed over another; true when the move was taken. */
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}

/*
 * Stands in for com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView of the yanzhenjie
 * SwipeRecyclerView library (served only against the pre-AndroidX support library): a RecyclerView
 * whose items are reordered by dragging (after a long press when enabled, or from startDrag) through
 * an ItemTouchHelper that reports each move to the OnItemMoveListener.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

/**
 * Unlike the library's view, this stub draws no swipe menus and has no setSwipeMenuCreator; it
 * only reorders items by drag.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private boolean longPressDragEnabled;
    private OnItemMoveListener onItemMoveListener;

    private final ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            int dragFlags;
            if (layoutManager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getOrientation() == HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(onItemMoveListener == null ? 0 : dragFlags, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            // Swiping is fixed off here, so onSwiped and onItemDismiss are never reached; the
            // library lets setItemViewSwipeEnabled turn it on.
            return false;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder source, @NonNull ViewHolder target) {
            return onItemMoveListener != null && onItemMoveListener.onItemMove(source, target);
        }

        @Override
        public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
            if (onItemMoveListener != null) onItemMoveListener.onItemDismiss(viewHolder);
        }
    });

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchHelper.attachToRecyclerView(this);
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        onItemMoveListener = listener;
    }

    public void startDrag(ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }
}

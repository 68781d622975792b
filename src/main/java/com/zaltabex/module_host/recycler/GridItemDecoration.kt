package com.zaltabex.module_host.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal gaps of [space] px around and between the cells of a grid with [span] columns: every
 * column ends up the same width.
 */
class GridItemDecoration(private val space: Int, private val span: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % span
        outRect.left = space - column * space / span
        outRect.right = (column + 1) * space / span
        if (position < span) outRect.top = space
        outRect.bottom = space
    }
}

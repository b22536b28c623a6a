/*
 * Spaces the items of a GridLayoutManager list: items narrower than the full width get horizontal
 * gaps chosen by span index, and items below the first row get a top gap. The row is found by
 * adding up the span sizes of all earlier items.
 */
package com.org.weiyilewen.views

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * space is the gap above each row after the first; hspace goes on the inner side of items at span
 * index 0 or 1.
 */
class TwoRowSpaceItemDecoration(
    private val space: Int, private val hspace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val spanSizeLookup = layoutManager.spanSizeLookup

        val pSpanSize = spanSizeLookup.getSpanSize(position)
        val spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
        // Full-width items keep zero horizontal offsets; span indexes above 1 are left unchanged
        // too.
        if (pSpanSize != spanCount) {
            when (spanIndex) {
                0 -> {
                    outRect.left = 0
                    outRect.right = hspace
                }
                1 -> {
                    outRect.left = hspace
                    outRect.right = 0
                }
            }
        }
        // 计算当前item所在的行数（从0开始计数），同时能获取当前行已占用的span数
        var currentSpan = 0
        var row = 0
        // Example: with spanCount 2 and sizes 2,1,1,1, position 3 ends with row 2 and currentSpan
        // 0.
        for (i in 0 until position) {
            currentSpan += spanSizeLookup.getSpanSize(i)
            if (currentSpan >= spanCount) {
                row++
                currentSpan = 0
            }
        }

        // 如果 currentSpan + pSpanSize 大于 spanCount 则当前item 则是新的一行 row++
        val rowIndex = if (currentSpan + pSpanSize > spanCount) row + 1 else row
        // 如果当前行不是第一行（row不为0），那么针对每一个item在顶部增加一个space的距离作为item之间的边距
        if (rowIndex == 0) {
            outRect.top = 0
        } else {
            // Only the top is set, so the first row sits flush with the list's top edge.
            outRect.top = space
        }

    }
}

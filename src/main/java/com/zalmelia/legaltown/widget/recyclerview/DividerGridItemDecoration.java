/*
 * Draws grid dividers using one drawable for both lines. getItemOffsets reserves the drawable's
 * width to the right of every item except the last column, and its height below every item except
 * the last row. onDraw then paints into exactly that space. Column and row come from the adapter
 * position divided by the span count, which matches the layout only when each item takes one span.
 * Managers other than GridLayoutManager are treated as one column.
 */
package com.zalmelia.legaltown.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：行与行之间画横线，列与列之间画竖线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One drawable serves both directions: its intrinsic height for horizontal lines and its
     * intrinsic width for vertical ones.
     */
    private Drawable divider;

    public DividerGridItemDecoration(Context context, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Views with no adapter position, such as ones being removed, get no dividers.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int spanCount = getSpanCount(parent);
            // Example with span 3: position 5 gives (5 + 1) % 3 == 0, so it is the last column;
            // position 4 gives 5 % 3 != 0, so it is not.
            boolean lastColumn = isLastColumn(position, spanCount);
            // 条目下方的横线，不是最后一列时延长到竖线宽度处
            if (!isLastRow(position, spanCount, parent.getAdapter().getItemCount())) {
                int top = child.getBottom() + params.bottomMargin;
                // Outside the last column the horizontal line is extended by the vertical line's
                // width, filling the corner where the two dividers cross.
                int right = child.getRight() + params.rightMargin + (lastColumn ? 0 : divider.getIntrinsicWidth());
                divider.setBounds(child.getLeft() - params.leftMargin, top, right, top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
            // 条目右侧的竖线
            if (!lastColumn) {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, child.getTop() - params.topMargin,
                        left + divider.getIntrinsicWidth(), child.getBottom() + params.bottomMargin);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        // Offsets must match what onDraw paints, or lines would overlap items or leave gaps.
        int right = isLastColumn(position, spanCount) ? 0 : divider.getIntrinsicWidth();
        int bottom = isLastRow(position, spanCount, parent.getAdapter().getItemCount()) ? 0 : divider.getIntrinsicHeight();
        outRect.set(0, 0, right, bottom);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        // With a single column every item counts as the last column, so no vertical lines are
        // drawn.
        return 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // Ceiling division. Example: 7 items with span 3 give (7 + 2) / 3 = 3 rows, so positions 6
        // and up are in the last row (6 / 3 == 2) and positions 3 to 5 are not.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }
}

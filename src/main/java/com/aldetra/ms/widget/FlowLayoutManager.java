/*
 * One onLayoutChildren pass does all the work: it scraps every attached view, then fetches,
 * measures and places each position at a running x and y. No scroll method is overridden, so the
 * base LayoutManager reports that neither direction scrolls.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items out left to right, wrapping onto a new line when the next one does not fit. All
 * items are laid out at once and nothing scrolls, so the list suits a short set of chips.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private final boolean autoMeasure;

    /**
     * With autoMeasure, a wrap_content RecyclerView takes the height of the wrapped lines.
     */
    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items without their own params wrap their content in both directions, so each chip sizes
        // itself to its text.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            // The x > left test keeps the first item of a row in place even when it is wider than
            // the row. With a 300 px row starting at 0, items 120 wide sit at x 0 and 120, and the
            // third wraps because 240 + 120 > 300.
            if (x + width > right && x > left) {
                x = left;
                // A new row starts below the tallest item of the previous row, so items of mixed
                // heights never overlap.
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y, x + width, y + height);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
    }
}

package com.nortetia.jianyanyuan.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reserves the same space around every cell of a grid: spaceLeft/Top/Right/Bottom px on the
 * matching side of each item. Subclasses (GridDividerDecoration) paint that space in onDraw.
 * The RecyclerView must use a GridLayoutManager; it is read into mManager on every offsets pass,
 * and its span count and orientation are the ones used.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    protected GridLayoutManager mManager;

    private final int mSpaceLeft;
    private final int mSpaceTop;
    private final int mSpaceRight;
    private final int mSpaceBottom;

    /**
     * spanCount and orientation only document the grid the caller set up; the attached
     * GridLayoutManager's own values are used.
     */
    public GridSpaceDecoration(int spanCount, int orientation, int spaceLeft, int spaceTop, int spaceRight, int spaceBottom) {
        mSpaceLeft = spaceLeft;
        mSpaceTop = spaceTop;
        mSpaceRight = spaceRight;
        mSpaceBottom = spaceBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        mManager = (GridLayoutManager) parent.getLayoutManager();
        outRect.set(mSpaceLeft, mSpaceTop, mSpaceRight, mSpaceBottom);
    }

    /**
     * True when the item ends its line of spans (its row in a vertical grid, its column in a
     * horizontal one), i.e. nothing follows it on that line. The span index comes from lp, so the
     * item must have been laid out; adapterPos is not used.
     */
    public boolean isLastColumn(GridLayoutManager.LayoutParams lp, int adapterPos) {
        return lp.getSpanIndex() + lp.getSpanSize() >= mManager.getSpanCount();
    }
}

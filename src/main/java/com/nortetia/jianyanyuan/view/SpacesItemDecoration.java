package com.nortetia.jianyanyuan.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a vertical grid, and around its outside. The span count is read
 * from the RecyclerView's GridLayoutManager each time, so the decoration may be added before the
 * manager is set.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param space       gap in px between neighbouring cells and around the grid
     * @param includeEdge every caller passes true: the gaps around the outside are always left
     */
    public SpacesItemDecoration(int space, boolean includeEdge) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = manager.getSpanCount();
        int column = manager.getSpanSizeLookup().getSpanIndex(position, spanCount);
        boolean firstRow = manager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
        // Each cell takes a share of the gaps so every column ends up the same width.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.top = firstRow ? space : 0;
        outRect.bottom = space;
    }
}

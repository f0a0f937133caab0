/*
 * Fills the gaps that GridSpaceDecoration reserves around grid items with one solid colour, so the
 * spacing reads as divider lines. After the superclass draws, onDraw visits each attached child
 * and paints the four strips between its decorated bounds (insets plus margins) and its translated
 * view edges. drawLast then handles the last attached child: when it does not end its line, it
 * also fills the area beyond it. One ColorDrawable and one Rect are reused for every strip;
 * mManager and isLastColumn come from the superclass.
 */
package com.nortetia.jianyanyuan.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridDividerDecoration extends GridSpaceDecoration {

    /**
     * Reused for every child so onDraw allocates nothing per frame.
     */
    private Rect mBounds;
    /**
     * Given new bounds before each strip it draws.
     */
    private Drawable mDivider;
    private int mSize;

    /**
     * Same as the full constructor with every extra spacing set to 0.
     */
    public GridDividerDecoration(int color, int spanCount, int orientation) {
        this(color, spanCount, orientation, 0, 0);
    }

    public GridDividerDecoration(int color, int spanCount, int orientation, int spaceLeft, int spaceTop) {
        this(color, spanCount, orientation, spaceLeft, spaceTop, 0, 0);
    }

    public GridDividerDecoration(int color, int spanCount, int orientation, int spaceLeft, int spaceTop, int spaceRight, int spaceBottom) {
        super(spanCount, orientation, spaceLeft, spaceTop, spaceRight, spaceBottom);
        mDivider = new ColorDrawable(color);
        mBounds = new Rect();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers are drawn after the superclass, so they paint on top of whatever it draws.
        super.onDraw(c, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            draw(c, parent, child);
        }
        drawLast(c, parent);
    }

    private void draw(Canvas c, RecyclerView parent, View child) {
        c.save();
        // Translation is added so the strips follow items while they are animated.
        int offsetY = Math.round(child.getTranslationY());
        int offsetX = Math.round(child.getTranslationX());
        final int left = child.getLeft() + offsetX;
        final int right = child.getRight() + offsetX;
        final int top = child.getTop() + offsetY;
        final int bottom = child.getBottom() + offsetY;
        // The gap to fill on each side is the difference between these decorated bounds and the
        // view edges above.
        parent.getDecoratedBoundsWithMargins(child, mBounds);
        // Example: decorated left 0 and child left 8 fill an 8 px strip; when the two are equal
        // the strip is empty.
        drawLeft(c, mBounds, left);
        drawRight(c, mBounds, right);
        drawTop(c, mBounds, top);
        drawBottom(c, mBounds, bottom);
        c.restore();
    }

    private void drawLast(Canvas c, RecyclerView parent) {
        int count = parent.getChildCount();
        // With no attached children there is no last child to extend from.
        if (count == 0) {
            return;
        }
        View child = parent.getChildAt(count - 1);
        int pos = parent.getChildAdapterPosition(child);
        // When the last child already ends its row or column, the per-child strips have covered
        // everything.
        if (isLastColumn((GridLayoutManager.LayoutParams) child.getLayoutParams(), pos)) {
            return;
        }
        int offsetX = Math.round(child.getTranslationX());
        int offsetY = Math.round(child.getTranslationY());
        final int left = child.getLeft() + offsetX;
        final int right = child.getRight() + offsetX;
        final int top = child.getTop() + offsetY;
        final int bottom = child.getBottom() + offsetY;
        parent.getDecoratedBoundsWithMargins(child, mBounds);
        c.save();
        if (mManager.getOrientation() == RecyclerView.VERTICAL) {
            // r is the right edge of the parent's content area, shifted by the parent's
            // translation.
            int r = parent.getRight() - parent.getPaddingRight() - Math.round(parent.getTranslationX());
            // Fills from the last child's decorated right edge to r, between its decorated top and
            // its view top, then a strip right after the child down to its decorated bottom.
            mDivider.setBounds(mBounds.right, mBounds.top, r, top);
            mDivider.draw(c);
            mDivider.setBounds(right, top, right + mSize, mBounds.bottom);
            mDivider.draw(c);
        } else {
            // b is the bottom edge of the parent's content area, shifted by the parent's
            // translation; the two strips below mirror the vertical case along the other axis.
            int b = parent.getBottom() - parent.getPaddingBottom() - Math.round(parent.getTranslationY());
            mDivider.setBounds(mBounds.left, bottom, mBounds.right, bottom + mSize);
            mDivider.draw(c);
            mDivider.setBounds(mBounds.left, mBounds.bottom, left, b);
            mDivider.draw(c);
        }
        c.restore();
    }

    private void drawLeft(Canvas c, Rect bounds, int left) {
        // Covers the space from the decorated left edge to the child's left edge, over the full
        // decorated height.
        mDivider.setBounds(bounds.left, bounds.top, left, bounds.bottom);
        mDivider.draw(c);
    }

    private void drawRight(Canvas c, Rect bounds, int right) {
        mDivider.setBounds(right, bounds.top, bounds.right, bounds.bottom);
        mDivider.draw(c);
    }

    private void drawTop(Canvas c, Rect bounds, int top) {
        // Covers the space from the decorated top to the child's top, over the full decorated
        // width, so corner areas are painted by both this and the side strips.
        mDivider.setBounds(bounds.left, bounds.top, bounds.right, top);
        mDivider.draw(c);
    }

    private void drawBottom(Canvas c, Rect bounds, int bottom) {
        mDivider.setBounds(bounds.left, bottom, bounds.right, bounds.bottom);
        mDivider.draw(c);
    }
}

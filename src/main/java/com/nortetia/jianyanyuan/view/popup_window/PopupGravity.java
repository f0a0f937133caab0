package com.nortetia.jianyanyuan.view.popup_window;

import android.view.View;
import android.widget.PopupWindow;

import com.nortetia.jianyanyuan.util.UIUtil;

/**
 * Works out the offsets for PopupWindow.showAsDropDown(anchor, x, y) that put the popup at a
 * chosen place next to the anchor. The horizontal and the vertical place are set separately with
 * the constants below; the default is AFTER both ways (right of and below the anchor).
 * For example hori ALIGN_END + vert AFTER = below the anchor, right edges lined up.
 */
public class PopupGravity {

    /** Horizontal: wholly right of the anchor. Vertical: wholly below it. Leaves the gap. */
    public static final int AFTER = 8;
    /** Horizontal: right edges lined up. Vertical: bottom edges lined up. */
    public static final int ALIGN_END = 16;

    private final int gapPx;
    private int horiGravity = AFTER;
    private int vertGravity = AFTER;

    /**
     * @param gapDp space in dp between the anchor and a popup placed AFTER it
     */
    public PopupGravity(int gapDp) {
        gapPx = UIUtil.dp2px(gapDp);
    }

    public void setHoriGravity(int horiGravity) {
        this.horiGravity = horiGravity;
    }

    public void setVertGravity(int vertGravity) {
        this.vertGravity = vertGravity;
    }

    /**
     * {x, y} for showAsDropDown(anchor, x, y), which measures from the anchor's bottom-left
     * corner. The popup's size is its set width/height.
     */
    public int[] getOffset(View anchor, PopupWindow popupWindow) {
        int pw = popupWindow.getWidth();
        int ph = popupWindow.getHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int x;
        switch (horiGravity) {
            case ALIGN_END:
                x = aw - pw;
                break;
            default:
                x = aw + gapPx;
                break;
        }
        int y;
        switch (vertGravity) {
            case ALIGN_END:
                y = -ph;
                break;
            default:
                y = gapPx;
                break;
        }
        return new int[]{x, y};
    }
}

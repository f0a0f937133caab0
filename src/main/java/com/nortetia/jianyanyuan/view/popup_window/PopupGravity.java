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

    /** Centred on the anchor. */
    public static final int CENTER = 1;
    /** Horizontal: left edges lined up. Vertical: top edges lined up. */
    public static final int ALIGN_START = 2;
    /** Horizontal: wholly left of the anchor. Vertical: wholly above it. Leaves the gap. */
    public static final int BEFORE = 4;
    /** Horizontal: wholly right of the anchor. Vertical: wholly below it. Leaves the gap. */
    public static final int AFTER = 8;
    /** Horizontal: right edges lined up. Vertical: bottom edges lined up. */
    public static final int ALIGN_END = 16;

    private final int gapPx;
    private int horiGravity = AFTER;
    private int vertGravity = AFTER;

    /**
     * @param gapDp space in dp between the anchor and a popup placed BEFORE or AFTER it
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
     * corner. The popup's size is its set width/height, or its content's measured size when those
     * are not fixed.
     */
    public int[] getOffset(View anchor, PopupWindow popupWindow) {
        int pw = popupWindow.getWidth();
        int ph = popupWindow.getHeight();
        View content = popupWindow.getContentView();
        if ((pw <= 0 || ph <= 0) && content != null) {
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            pw = pw > 0 ? pw : content.getMeasuredWidth();
            ph = ph > 0 ? ph : content.getMeasuredHeight();
        }
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int x;
        switch (horiGravity) {
            case CENTER:
                x = (aw - pw) / 2;
                break;
            case ALIGN_START:
                x = 0;
                break;
            case BEFORE:
                x = -pw - gapPx;
                break;
            case ALIGN_END:
                x = aw - pw;
                break;
            default:
                x = aw + gapPx;
                break;
        }
        int y;
        switch (vertGravity) {
            case CENTER:
                y = -(ah + ph) / 2;
                break;
            case ALIGN_START:
                y = -ah;
                break;
            case BEFORE:
                y = -ah - ph - gapPx;
                break;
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

/*
 * A horizontal scroll view that changes how far it scrolls to bring a focused child rectangle onto
 * the screen. The override narrows the visible window by a margin on each side, taken from
 * setFadingEdge or 120 dp by default. It then scrolls just enough to place the rectangle inside
 * that narrowed window, limited by the content bounds.
 */
package com.alsano.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.alsano.util.ViewReset;

public class MHorizontalScrollView extends HorizontalScrollView {

    private ViewReset viewReset;
    private int mFadingEdge;

    public MHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFadingEdge(int fadingEdge) {
        this.mFadingEdge = fadingEdge;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (getChildCount() == 0) return 0;

        int width = getWidth();
        int screenLeft = getScrollX();
        int screenRight = screenLeft + width;
        if(viewReset==null)
            viewReset = new ViewReset();
        int fadingEdge = mFadingEdge > 0 ? mFadingEdge : viewReset.dp2px(120);
        // The margin is skipped on a side where the rectangle starts at the content's left edge or
        // reaches its full width, so edge items can sit against the border.
        if (rect.left > 0) {
            screenLeft += fadingEdge;
        }
        if (rect.right < getChildAt(0).getWidth()) {
            screenRight -= fadingEdge;
        }
        int scrollXDelta = 0;
        // item超出右侧可见区域时，画面向右滚动
        if (rect.right > screenRight && rect.left > screenLeft) {
            if (rect.width() > width)
                scrollXDelta += (rect.left - screenLeft);
            else
                scrollXDelta += (rect.right - screenRight);
            // Example: width 1000, scrollX 0 and margin 120 give a window of 120 to 880; a rect
            // from 900 to 1100 scrolls right by 220, unless less than 220 of content lies past
            // 880.
            int right = getChildAt(0).getRight();
            int distanceToRight = right - screenRight;
            scrollXDelta = Math.min(scrollXDelta, distanceToRight);
            // item超出左侧可见区域时，画面向左滚动
        } else if (rect.left < screenLeft && rect.right < screenRight) {
            if (rect.width() > width)
                scrollXDelta -= (screenRight - rect.right);
            else
                scrollXDelta -= (screenLeft - rect.left);
            // Example: scrollX 500 and margin 120 give a window of 620 to 1380; a rect from 550 to
            // 750 scrolls by -70, and the clamp keeps the scroll position from going below zero.
            scrollXDelta = Math.max(scrollXDelta, -getScrollX());
        }
        return scrollXDelta;
    }

    private final String TAG = this.getClass().getSimpleName();
}

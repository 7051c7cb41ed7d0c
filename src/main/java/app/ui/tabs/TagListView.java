/*
 * Flow layout: onMeasure and onLayout walk the visible children in order with the same rule,
 * breaking a row when the next child plus spacingX would pass the content width. GONE children
 * take no room. The spacing setters request a new layout so that a change takes effect.
 */
package app.ui.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Native view behind TagList: lays its children out left to right and starts a new row when the
 * next child no longer fits the width. Gaps between children and rows are in px.
 */
public class TagListView extends ViewGroup {

    private int spacingX;
    private int spacingY;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacingX(int px) {
        spacingX = px;
        requestLayout();
    }

    public void setSpacingY(int px) {
        spacingY = px;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever wraps, and all children sit on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The rowWidth > 0 test puts a child wider than the content on a row of its own
            // instead of leaving an empty row. Example: width 100, spacingX 10, children 40, 40,
            // 40: the second child fits at 90, and the third would reach 140, so it starts row
            // two.
            if (rowWidth > 0 && rowWidth + spacingX + w > maxWidth) {
                usedHeight += rowHeight + spacingY;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? spacingX : 0) + w;
            rowHeight = Math.max(rowHeight, h);
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        // Adds the last row, which the loop never closes; with no visible children the height is
        // only the padding.
        usedHeight += rowHeight;
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = usedHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the trailing spacingX, so this is the same test as in onMeasure,
            // and rows break at the same children when laid out at the measured width.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacingY;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacingX;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}

// Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingTabLayout (not served by Maven Central; the
// republished artifact there is built on AndroidX and has no initID): a horizontal strip of title tabs
// bound to a support ViewPager. As in the library, sizes are given in dp and the text size in sp.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int TEXT_BOLD_WHEN_SELECT = 1;
    private static final int TEXT_BOLD_BOTH = 2;

    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GradientDrawable indicatorDrawable = new GradientDrawable();

    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int tabLayoutId;
    private int titleViewId;

    // selectedTab drives the text styles; scrollPosition and scrollOffset follow the pager while it
    // moves and place the indicator.
    private int selectedTab;
    private int scrollPosition;
    private float scrollOffset;

    private boolean tabSpaceEqual;
    private float tabPadding;
    private int indicatorColor = Color.WHITE;
    private float indicatorHeight;
    private float indicatorWidth = -1;
    private float indicatorCornerRadius;
    private float indicatorMarginLeft;
    private float indicatorMarginTop;
    private float indicatorMarginRight;
    private float indicatorMarginBottom;
    private int underlineColor = Color.WHITE;
    private float underlineHeight;
    private float textSize;
    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = 0xAAFFFFFF;
    private int textBold;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);
        tabPadding = dp2px(20);
        indicatorHeight = dp2px(2);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    /** Each tab is inflated from layoutId and its title is the TextView titleViewId; 0 makes plain TextView tabs. */
    public void initID(int layoutId, int titleViewId) {
        this.tabLayoutId = layoutId;
        this.titleViewId = titleViewId;
    }

    /**
     * Unlike FlycoTabLayout, which throws IllegalStateException when the pager or its adapter is
     * null, when titles is null or empty, or when the title count differs from the page count,
     * this stub checks none of these. A null pager fails with NullPointerException instead, and
     * any number of titles is accepted.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);

        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            addTab(titles[i]);
        }
        selectedTab = viewPager.getCurrentItem();
        scrollPosition = selectedTab;
        scrollOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = dp2px(indicatorHeight);
        invalidate();
    }

    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = dp2px(indicatorWidth);
        invalidate();
    }

    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        this.indicatorCornerRadius = dp2px(indicatorCornerRadius);
        invalidate();
    }

    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        this.indicatorMarginLeft = dp2px(left);
        this.indicatorMarginTop = dp2px(top);
        this.indicatorMarginRight = dp2px(right);
        this.indicatorMarginBottom = dp2px(bottom);
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineHeight(float underlineHeight) {
        this.underlineHeight = dp2px(underlineHeight);
        invalidate();
    }

    public void setTextsize(float textsize) {
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textsize, getResources().getDisplayMetrics());
        updateTabStyles();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    /** 0: no tab bold, 1: the selected tab bold, 2: every tab bold. */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabStyles();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectedTab = position;
        scrollPosition = position;
        scrollOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void addTab(String title) {
        View tabView;
        if (tabLayoutId != 0) {
            tabView = LayoutInflater.from(getContext()).inflate(tabLayoutId, tabsContainer, false);
        } else {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            tabView = textView;
        }
        TextView titleView = findTitleView(tabView);
        if (titleView != null) {
            titleView.setText(title);
        }
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = tabsContainer.indexOfChild(v);
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        tabsContainer.addView(tabView);
    }

    private TextView findTitleView(View tabView) {
        View found = titleViewId != 0 ? tabView.findViewById(titleViewId) : null;
        if (found instanceof TextView) {
            return (TextView) found;
        }
        return tabView instanceof TextView ? (TextView) tabView : null;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tabView = tabsContainer.getChildAt(i);
            tabView.setLayoutParams(tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView titleView = findTitleView(tabView);
            if (titleView == null) {
                continue;
            }
            boolean selected = i == selectedTab;
            titleView.setTextColor(selected ? textSelectColor : textUnselectColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Tabs that share the width equally need no side padding to space them.
            int padding = tabSpaceEqual ? 0 : (int) tabPadding;
            titleView.setPadding(padding, 0, padding, 0);
            boolean bold = textBold == TEXT_BOLD_BOTH || (textBold == TEXT_BOLD_WHEN_SELECT && selected);
            titleView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    /** Scrolls so that the current tab (moved by the pager's offset) sits in the middle; scrollTo clamps at the ends. */
    private void scrollToCurrentTab() {
        View tabView = tabsContainer.getChildAt(scrollPosition);
        if (tabView == null) {
            return;
        }
        int tabCentre = tabView.getLeft() + (int) (scrollOffset * tabView.getWidth()) + tabView.getWidth() / 2;
        scrollTo(getPaddingLeft() + tabCentre - getWidth() / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        int paddingLeft = getPaddingLeft();

        if (underlineHeight > 0) {
            rectPaint.setColor(underlineColor);
            canvas.drawRect(paddingLeft, height - underlineHeight, paddingLeft + tabsContainer.getWidth(), height, rectPaint);
        }

        View tabView = tabsContainer.getChildAt(scrollPosition);
        if (tabView == null || indicatorHeight <= 0) {
            return;
        }
        float left = tabView.getLeft();
        float right = tabView.getRight();
        if (scrollOffset > 0 && scrollPosition < count - 1) {
            View nextTab = tabsContainer.getChildAt(scrollPosition + 1);
            left += scrollOffset * (nextTab.getLeft() - left);
            right += scrollOffset * (nextTab.getRight() - right);
        }
        if (indicatorWidth >= 0) {
            float centre = (left + right) / 2;
            left = centre - indicatorWidth / 2;
            right = centre + indicatorWidth / 2;
        }
        indicatorDrawable.setColor(indicatorColor);
        indicatorDrawable.setCornerRadius(indicatorCornerRadius);
        indicatorDrawable.setBounds(paddingLeft + (int) (left + indicatorMarginLeft),
                height - (int) (indicatorHeight + indicatorMarginBottom),
                paddingLeft + (int) (right - indicatorMarginRight),
                height - (int) indicatorMarginBottom);
        indicatorDrawable.draw(canvas);
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}

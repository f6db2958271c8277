/*
 * Measures the first child as the row and each visible later child at the row's height, adding
 * their widths into mMenuWidth. Layout then places those children side by side past the row's
 * right edge. On touch the whole layout scrolls horizontally between 0 and mMenuWidth: a
 * horizontal move beyond the touch slop is intercepted, later moves follow the finger, and release
 * or cancel snaps it fully open or shut.
 */
package com.jasonxu.fuju.library.widget.swipedelmenulayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child fills it and whose other children (menu buttons) sit off its right
 * edge: dragging the row left reveals them. Let go past half the menu's width, it stays open;
 * otherwise it closes.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * The system's scaled distance a finger must move before the gesture counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * Recomputed on each measure pass; it is the widest the layout may scroll.
     */
    private int mMenuWidth;
    /**
     * mDownX is where the gesture began, used for the slop test; mLastX is the previous x, used
     * for each move's delta.
     */
    private float mDownX;
    private float mLastX;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needs a first child; its measured height becomes the height of the whole row.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        // With an unspecified width, a WRAP_CONTENT menu takes its natural width and a fixed width
        // is kept, while the height is forced to the row's.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mMenuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                menu.measure(getChildMeasureSpec(unspecified, 0, menu.getLayoutParams().width),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                mMenuWidth += menu.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // The first child takes the layout's full width, so the menus start at its right
                // edge: a 360-px row with menus of 80 and 100 px puts them at 360–440 and 440–540.
                int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
                child.layout(x, 0, x + width, child.getMeasuredHeight());
                x += width;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Down is never intercepted, so taps still reach the children; the start x is recorded
            // for the slop test and the first move's delta.
            mDownX = mLastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            // After a horizontal move beyond the slop, an ancestor such as a list is asked not to
            // take the gesture, and this layout takes it from the children.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left increases the scroll: scroll 20, last x 300 and new x 280
                // give x = 40.
                int x = (int) (getScrollX() + mLastX - ev.getX());
                // Clamped so the row can't scroll right of closed or past the end of the menu.
                scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open or shut: with a 180-px menu, a release at scroll 91 opens it fully
                // and at 90 closes it.
                scrollTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0, 0);
                break;
        }
        // Consumes every event, so the whole gesture keeps coming here.
        return true;
    }
}

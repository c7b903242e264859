/*
 * Drives a swipe-to-reveal row by scrolling the whole view group sideways: getScrollX() is how
 * much of the menu shows, from 0 (closed) up to the menu's measured width (open). Touches pass
 * first through onInterceptTouchEvent, which takes over the gesture once startDragIfSwiped sees a
 * horizontal swipe. onTouchEvent then follows the finger and settles the row with smoothScrollTo.
 * A static field shared by every instance records the open row, so a new touch on another row can
 * close it.
 */
package com.wb.base.view.easySwipemenuLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row with a menu on its right: the first child is the content, the second the right menu,
 * laid out beyond the right edge. Swiping the content left reveals the menu; on release the row
 * opens fully when more than half of the menu shows, otherwise it closes. Only one row is open at
 * a time, a tap on the content of an open row closes it, and resetStatus() closes it from code.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    /**
     * Row whose menu is open or opening; set and cleared in smoothScrollTo and cleared on detach.
     */
    private static EasySwipeMenuLayout sOpened;

    /**
     * Distance in pixels the finger must travel before a move counts as a swipe.
     */
    private final int mTouchSlop;
    /**
     * The down position feeds the slop test; mLastX is the previous move's x, so each move scrolls
     * only by the new delta.
     */
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;
    /**
     * Running settle animation, kept so a new one or a detach can cancel it.
     */
    private ValueAnimator mAnimator;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View menu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * 0 when there is no menu, which also pins the scroll clamp to 0.
     */
    private int menuWidth() {
        return menu() == null ? 0 : menu().getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Measured again at the resolved size so the content fills the row exactly.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        View menu = menu();
        if (menu != null) {
            // Only a positive layout width is used; MATCH_PARENT and WRAP_CONTENT are negative
            // constants, so both fall back to UNSPECIFIED and the menu takes its own width, while
            // its height always matches the row.
            int menuWidth = menu.getLayoutParams().width;
            menu.measure(menuWidth > 0 ? MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content() != null) {
            content().layout(0, 0, width, height);
        }
        if (menu() != null) {
            // The menu sits just past the right edge, outside the row's bounds; scrolling by up to
            // its width pulls it into view.
            menu().layout(width, 0, width + menuWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A new touch on this row closes any other row that is open.
                if (sOpened != null && sOpened != this) {
                    sOpened.resetStatus();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true once a swipe is seen takes the rest of the gesture from the
                // children and sends it to onTouchEvent.
                return startDragIfSwiped(ev);
            case MotionEvent.ACTION_UP:
                // A tap on the visible content of an open row only closes it.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // With a 1080 px row and its 300 px menu open, scrollX is 300, so an up at any
                    // x below 780 lands on the content; returning true keeps that tap from the
                    // content's children.
                    resetStatus();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // True claims the gesture when no child took the down, so the moves and the up
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startDragIfSwiped(ev)) {
                    // A finger moving left raises the scroll: scrollX 100, mLastX 500 and x 460
                    // give 140, which is then clamped to 0..menuWidth.
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Settles by halves: with a 300 px menu, 151 opens and 150 closes, since 300 /
                    // 2 is 150.
                    smoothScrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                } else if (getScrollX() > 0) {
                    resetStatus();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfSwiped(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        // A move counts as a swipe only past the slop and when it is more horizontal than
        // vertical, so mostly vertical moves stay with the parent.
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
            // The delta restarts here so the row does not jump by the slop distance.
            mLastX = ev.getX();
            if (getParent() != null) {
                // Stops the parent from intercepting the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }

    private void smoothScrollTo(int x) {
        if (mAnimator != null) {
            // Cancelled first so two animations never drive the scroll at once.
            mAnimator.cancel();
        }
        // Opening takes over the record; closing clears it only if this row held it, leaving
        // another open row's record alone.
        sOpened = x > 0 ? this : (sOpened == this ? null : sOpened);
        mAnimator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        mAnimator.addUpdateListener(a -> scrollTo((int) a.getAnimatedValue(), 0));
        mAnimator.start();
    }

    /**
     * Closes the menu.
     */
    public void resetStatus() {
        smoothScrollTo(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A row leaving the screen comes back closed.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        scrollTo(0, 0);
        // The shared record is cleared only if it points at this row.
        if (sOpened == this) {
            sOpened = null;
        }
    }
}

package com.wb.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A selection window over a thumbnail strip. The window is setMinInterval pixels wide and starts
 * at the left; the user drags it (or taps where it should go) and the listener gets its left and
 * right edges in pixels of this view on each move, then onScrollStateChange when the finger lifts.
 */
public class ChoiceCover extends View {
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private int mMinInterval;
    private float mLeft;
    private float mLastX;
    private OnScrollBorderListener mListener;

    public ChoiceCover(Context context) {
        this(context, null);
    }

    public ChoiceCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mShadePaint.setColor(0x99000000);
    }

    public void setMinInterval(int px) {
        mMinInterval = px;
        moveTo(mLeft);
        invalidate();
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        mListener = listener;
    }

    private float windowWidth() {
        return mMinInterval > 0 ? Math.min(mMinInterval, getWidth()) : getWidth() / 7f;
    }

    /**
     * Puts the window's left edge at left, kept inside the view; true if it moved.
     */
    private boolean moveTo(float left) {
        float clamped = Math.max(0, Math.min(left, getWidth() - windowWidth()));
        boolean moved = clamped != mLeft;
        mLeft = clamped;
        return moved;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float right = mLeft + windowWidth();
        canvas.drawRect(0, 0, mLeft, getHeight(), mShadePaint);
        canvas.drawRect(right, 0, getWidth(), getHeight(), mShadePaint);
        float half = mFramePaint.getStrokeWidth() / 2;
        canvas.drawRect(mLeft + half, half, right - half, getHeight() - half, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float target = mLeft;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch beside the window centres the window under the finger.
                if (x < mLeft || x > mLeft + windowWidth()) {
                    target = x - windowWidth() / 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                target = mLeft + x - mLastX;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onScrollStateChange();
                }
                return true;
            default:
                return true;
        }
        mLastX = x;
        if (moveTo(target)) {
            invalidate();
            if (mListener != null) {
                mListener.OnScrollBorder(mLeft, mLeft + windowWidth());
            }
        }
        return true;
    }

    public interface OnScrollBorderListener {
        void OnScrollBorder(float start, float end);

        void onScrollStateChange();
    }
}

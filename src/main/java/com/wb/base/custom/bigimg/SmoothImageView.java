/*
 * The shown transform comes from two matrices: mBaseMatrix fits the drawable centred in the view,
 * mSuppMatrix holds the user's zoom and pan, and applyMatrix combines them into mDrawMatrix,
 * corrects the pan and passes the result to setImageMatrix. updateBaseMatrix refits and clears the
 * user zoom whenever the drawable or the size changes. Once transformIn has been called and a
 * thumbnail size is known, it also starts the entry animation. Touch events feed a scale detector
 * and a gesture detector, and the view tells its parent when it may intercept, so a pager swipes
 * only when the picture is not zoomed or is panned against an edge.
 */
package com.wb.base.custom.bigimg;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A full-screen picture that fits the view and can be zoomed (pinch, double tap) and panned. A
 * tap on the picture goes to the OnPhotoTapListener (x, y as fractions of the picture), a tap
 * beside it to the OnViewTapListener (x, y in pixels). transformIn() grows the picture from the
 * thumbnail rectangle given to setOriginalInfo (screen pixels) to its fitted place.
 */
public class SmoothImageView extends AppCompatImageView {
    /**
     * Upper bound of the pinch zoom relative to the fitted size; pinching also stops at 1, the
     * fitted size itself.
     */
    private static final float MAX_SCALE = 3f;
    /**
     * Zoom reached by one double tap on an unzoomed picture.
     */
    private static final float DOUBLE_TAP_SCALE = 2f;

    public interface OnPhotoTapListener {
        void onPhotoTap(ImageView view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * Fit of the drawable into the view, rebuilt by updateBaseMatrix.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan on top of the fit; its x scale is what getScale reports.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Fit times user matrix, plus the entry animation while it runs, as last passed to
     * setImageMatrix.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Scratch rectangle returned by getDisplayRect; a caller that needs a value after the next
     * call must copy it, as onScroll does.
     */
    private final RectF mRect = new RectF();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private OnPhotoTapListener mPhotoTapListener;
    private OnViewTapListener mViewTapListener;
    /**
     * Thumbnail size and screen position from setOriginalInfo; a zero width or height keeps the
     * entry animation from starting.
     */
    private int mOriginalWidth, mOriginalHeight, mOriginalX, mOriginalY;
    /**
     * Set by transformIn and cleared when the animation starts, so a later refit does not replay
     * it.
     */
    private boolean mTransformPending;
    /**
     * Progress of transformIn, 0 at the thumbnail, 1 at the fitted place.
     */
    private float mTransformFraction = 1f;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the step so the total scale stays between 1 and MAX_SCALE: at scale 2.5 a
                // factor of 1.5 is cut to 3/2.5 = 1.2, and at scale 1 any shrinking factor becomes
                // 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                // Scaling around the focus point keeps the spot between the fingers still.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report scrolls and taps for
                // this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Pans are skipped while a pinch is running, so a two-finger move only zooms.
                if (mScaleDetector.isInProgress()) {
                    return true;
                }
                // Copied because getDisplayRect returns the shared mRect, which the next call
                // overwrites.
                RectF before = new RectF(getDisplayRect(mDrawMatrix));
                // The scroll distances point opposite to the finger's motion, so they are negated
                // to move the picture with the finger.
                mSuppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                // At a horizontal edge the pager may take the gesture over.
                if (getParent() != null && getDisplayRect(mDrawMatrix).left == before.left) {
                    // If applyMatrix's correction cancelled the horizontal move, the left edge is
                    // unchanged and interception is handed back so the pager can turn the page; at
                    // scale 1 the fitted picture never moves sideways, so this always applies
                    // there.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 1.01 leaves room for float error when testing for zoomed: a zoomed picture snaps
                // back to the fit, an unzoomed one doubles around the tap point.
                if (getScale() > 1.01f) {
                    mSuppMatrix.reset();
                } else {
                    mSuppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A photo tap gives fractions of the shown picture, e.g. 50px right of the left
                // edge of a 200px-wide picture gives x = 0.25; taps beside the picture, or any tap
                // when there is no photo listener, go to the view listener in pixels.
                RectF rect = getDisplayRect(mDrawMatrix);
                if (mPhotoTapListener != null && rect.contains(e.getX(), e.getY())) {
                    mPhotoTapListener.onPhotoTap(SmoothImageView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                } else if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(SmoothImageView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    /**
     * All four values are screen pixels of the thumbnail; the location is set against this view's
     * getLocationOnScreen while the animation runs.
     */
    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        mOriginalWidth = width;
        mOriginalHeight = height;
        mOriginalX = locationX;
        mOriginalY = locationY;
    }

    /**
     * Runs once the picture and the view size are known.
     */
    public void transformIn() {
        mTransformPending = true;
        // Starts the animation now if the drawable and the view size are known and setOriginalInfo
        // gave a non-zero size; otherwise the request waits for the next setImageDrawable or
        // onSizeChanged.
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set a drawable before the fields exist.
        if (mBaseMatrix != null) {
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits the picture and drops any user zoom and pan.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // A zoomed picture pans first; at scale 1 the pager swipes.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        // The scale detector goes first so that isInProgress is current when the gesture
        // detector's onScroll checks it.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of the gesture, its moves and its up, coming to
        // this view.
        return true;
    }

    /**
     * The user matrix holds only uniform scales and translations, so its x scale is the zoom; the
     * base fit is left out, so 1 means fitted whatever the picture's pixel size.
     */
    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // With no drawable, no laid-out size or no intrinsic size (a color drawable reports -1)
        // there is nothing to fit, and the old matrices stay.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio and centres the picture: 1000x500 in a 1080x1920 view is
        // scaled by 1.08 to 1080x540 and shifted down by (1920-540)/2 = 690.
        mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Clearing the user matrix means any refit, such as a new drawable, drops the zoom and
        // pan.
        mSuppMatrix.reset();
        applyMatrix();
        if (mTransformPending && mOriginalWidth > 0 && mOriginalHeight > 0) {
            mTransformPending = false;
            // Runs the transform fraction from 0 to 1 over 300 ms, redrawing at each step.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            animator.addUpdateListener(a -> {
                mTransformFraction = (float) a.getAnimatedValue();
                applyMatrix();
            });
            // Setting 0 and drawing before start makes the first frame show the picture at the
            // thumbnail, not at its fitted place.
            mTransformFraction = 0f;
            applyMatrix();
            animator.start();
        }
    }

    /**
     * Keeps the picture centred where it is smaller than the view and without gaps where it is
     * larger, then draws it, shifted towards the thumbnail while transformIn runs.
     */
    private void applyMatrix() {
        // Nothing to place yet; mSuppMatrix is left unchanged.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF rect = getDisplayRect(mDrawMatrix);
        // The correction goes into mSuppMatrix itself, so the clamped pan carries over to the next
        // gesture, not just this frame.
        mSuppMatrix.postTranslate(fix(rect.left, rect.right, getWidth()), fix(rect.top, rect.bottom, getHeight()));
        // Rebuilt after the correction so that the drawn matrix includes it.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        if (mTransformFraction < 1f) {
            rect = getDisplayRect(mDrawMatrix);
            int[] location = new int[2];
            getLocationOnScreen(location);
            // startScale shrinks the fitted picture to fit inside the thumbnail: a 1080x540 fit
            // and a 216x216 thumbnail give min(0.2, 0.4) = 0.2.
            float startScale = Math.min(mOriginalWidth / rect.width(), mOriginalHeight / rect.height());
            // Moves linearly from startScale to 1; at fraction 0.5 with startScale 0.2 it gives
            // 0.2 + 0.8 × 0.5 = 0.6.
            float scale = startScale + (1f - startScale) * mTransformFraction;
            float f = 1f - mTransformFraction;
            mDrawMatrix.postScale(scale, scale, rect.centerX(), rect.centerY());
            // The offset from the picture's centre to the thumbnail's centre, taken into view
            // coordinates by subtracting this view's screen position, shrinks to zero as f falls
            // from 1 to 0.
            mDrawMatrix.postTranslate((mOriginalX - location[0] + mOriginalWidth / 2f - rect.centerX()) * f,
                    (mOriginalY - location[1] + mOriginalHeight / 2f - rect.centerY()) * f);
        }
        setImageMatrix(mDrawMatrix);
    }

    private static float fix(float start, float end, int size) {
        if (end - start <= size) {
            // A picture no larger than the view is centred: start 100 and end 600 in a 1080 view
            // give (1080-500)/2 - 100 = 190, moving the start to 290.
            return (size - (end - start)) / 2f - start;
        }
        // A larger picture must leave no gap: a start above 0 is pulled back to 0.
        if (start > 0) {
            return -start;
        }
        // An end short of the view is pushed out to meet its edge, e.g. start -300 and end 900 in
        // a 1080 view give 180; otherwise there is no shift.
        return end < size ? size - end : 0;
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = getDrawable();
        if (d == null) {
            mRect.setEmpty();
        } else {
            mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // Maps the drawable's intrinsic bounds through the matrix to find where the picture
            // lands in view pixels.
            matrix.mapRect(mRect);
        }
        return mRect;
    }
}

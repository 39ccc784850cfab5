package com.welvavan.lenongzhijia.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its image fitted in the centre and, once enable() is called, can be
 * zoomed (pinch or double tap) and moved. getInfo() tells where its image sits on screen;
 * animaFrom() grows this view's image out of such a place and animaTo() shrinks it back into one.
 */
public class PhotoView extends ImageView {
    private static final int ANIMA_DURATION = 300;
    private static final float MAX_SCALE = 3f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mUserMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private boolean isEnable;
    private float mScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
                factor = target / mScale;
                mScale = target;
                mUserMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale > 1f) {
                    mUserMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mScale > 1f) {
                    mScale = 1f;
                    mUserMatrix.reset();
                } else {
                    mScale = 2f;
                    mUserMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Turns on zooming and moving by touch. */
    public void enable() {
        isEnable = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mBaseMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /** Fits the image in the centre of the view (like FIT_CENTER) and forgets any zoom. */
    private void resetMatrix() {
        mBaseMatrix.reset();
        mUserMatrix.reset();
        mScale = 1f;
        Drawable d = getDrawable();
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mUserMatrix);
        setImageMatrix(mDrawMatrix);
    }

    /** The rectangle the image is drawn in, in view coordinates (the whole view if it has none). */
    private RectF imageRect() {
        Drawable d = getDrawable();
        RectF r;
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            getImageMatrix().mapRect(r);
        } else {
            r = new RectF(0, 0, getWidth(), getHeight());
        }
        return r;
    }

    /** Where this view and its image are on screen now. */
    public Info getInfo() {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        RectF rect = new RectF(loc[0], loc[1], loc[0] + getWidth(), loc[1] + getHeight());
        RectF img = imageRect();
        img.offset(loc[0], loc[1]);
        return new Info(rect, img);
    }

    /** The matrix that moves this view's image onto the image rectangle of info. */
    private Matrix matrixTo(Info info) {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        RectF mine = imageRect();
        RectF target = new RectF(info.mImgRect);
        target.offset(-loc[0], -loc[1]);
        Matrix m = new Matrix();
        m.setRectToRect(mine, target, Matrix.ScaleToFit.FILL);
        return m;
    }

    /** Grows the image out of the place info describes into its fitted place here. */
    public void animaFrom(Info info) {
        resetMatrix();
        animate(matrixTo(info), new Matrix(), null);
    }

    /** Shrinks the image back into the place info describes, then runs completeCallBack. */
    public void animaTo(Info info, Runnable completeCallBack) {
        mScale = 1f;
        mUserMatrix.reset();
        applyMatrix();
        animate(new Matrix(), matrixTo(info), completeCallBack);
    }

    private void animate(Matrix from, Matrix to, final Runnable end) {
        final float[] a = new float[9];
        final float[] b = new float[9];
        from.getValues(a);
        to.getValues(b);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMA_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                float[] v = new float[9];
                for (int i = 0; i < 9; i++) {
                    v[i] = a[i] + (b[i] - a[i]) * f;
                }
                mUserMatrix.setValues(v);
                applyMatrix();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (end != null) {
                    mUserMatrix.reset();
                    applyMatrix();
                    end.run();
                }
            }
        });
        animator.start();
    }
}

/*
 * The view state is three values: mScale, and offsetX/offsetY, the scroll in view pixels of the
 * scaled image's top-left corner. pixelScale turns mScale into view pixels per image pixel.
 * Gestures change the three values through zoomTo and clampOffsets, then invalidate. onDraw maps
 * the visible window back into image coordinates, asks the loader for that region and draws the
 * block it holds; without a loader or a block it draws the drawable instead. Each image set bumps
 * loadGeneration, and loader callbacks reach loaderListener only while their generation is still
 * current.
 */
package com.welvavan.lenongzhijia.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows an image fitted to the view's width, scrolled vertically when it is taller than the view.
 * A very large image given through a BitmapDecoderFactory is never decoded whole: only the part on
 * screen is decoded, at a sample size fitting the zoom (BlockImageLoader). While enabled, the image
 * can be zoomed (pinch or double tap) between the limits the CriticalScaleValueHook gives (by
 * default 1x to 4x) and moved; a disabled view only scrolls as a whole with its parent.
 */
public class LargeImageView extends View implements ILargeImageView {

    /** Lets the caller fix the zoom limits for an image of the given size. */
    public interface CriticalScaleValueHook {
        float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float suggestMinScale);

        float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float suggestMaxScale);
    }

    /**
     * Scales are relative to fitting the width, so 4 means the image is four times the view's
     * width across.
     */
    private static final float SUGGEST_MIN_SCALE = 1f;
    private static final float SUGGEST_MAX_SCALE = 4f;

    private Drawable mDrawable;
    private BlockImageLoader loader;
    private BlockImageLoader.OnImageLoadListener onImageLoadListener;
    private CriticalScaleValueHook criticalScaleValueHook;
    /** 1 = the image fills the view's width. */
    private float mScale = 1f;
    /**
     * The view's left edge sits offsetX pixels into the scaled image; clampOffsets keeps both
     * offsets between 0 and the amount the content overflows the view.
     */
    private float offsetX;
    private float offsetY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /** Counts the images set, so callbacks of a replaced loader are dropped. */
    private int loadGeneration;

    /**
     * Shared handling for the current loader's callbacks, which arrive on the main thread through
     * BlockImageLoader's handler; only the generation-checked wrapper in setImage calls it.
     */
    private final BlockImageLoader.OnImageLoadListener loaderListener = new BlockImageLoader.OnImageLoadListener() {
        @Override
        public void onLoadImageSize(int imageWidth, int imageHeight) {
            // Once the size is known, the hook's limits can depend on it, so the scale is clamped
            // again from 1 and scrolling restarts at the top-left; requestLayout then lets
            // onMeasure use the new height.
            mScale = clampScale(1f);
            offsetX = 0;
            offsetY = 0;
            if (onImageLoadListener != null) {
                onImageLoadListener.onLoadImageSize(imageWidth, imageHeight);
            }
            requestLayout();
            invalidate();
        }

        @Override
        public void onBlockImageLoadFinished() {
            if (onImageLoadListener != null) {
                onImageLoadListener.onBlockImageLoadFinished();
            }
            invalidate();
        }

        @Override
        public void onLoadFail(Exception e) {
            if (onImageLoadListener != null) {
                onImageLoadListener.onLoadFail(e);
            }
        }
    };

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is relative to the previous event, so multiplying it into mScale
                // accumulates the pinch, and zoomTo keeps the focus point fixed on screen.
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX/Y are the old position minus the new one, so adding them moves the
                // content with the finger.
                offsetX += distanceX;
                offsetY += distanceY;
                clampOffsets();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // clampScale(0f) yields the lower zoom limit. Above that limit a double tap
                // returns to it; at the limit it doubles the zoom (1x to 2x by default) around the
                // tap.
                float min = clampScale(0f);
                zoomTo(mScale > min ? min : mScale * 2, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook criticalScaleValueHook) {
        this.criticalScaleValueHook = criticalScaleValueHook;
        mScale = clampScale(mScale);
        invalidate();
    }

    @Override
    public void setImage(@DrawableRes int drawable) {
        setImageDrawable(ContextCompat.getDrawable(getContext(), drawable));
    }

    @Override
    public void setImage(Bitmap bitmap) {
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void setImage(BitmapDecoderFactory bitmapDecoderFactory) {
        setImage(bitmapDecoderFactory, null);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Bumping the generation makes pending callbacks of an earlier loader be dropped.
        loadGeneration++;
        loader = null;
        mDrawable = drawable;
        offsetX = 0;
        offsetY = 0;
        mScale = clampScale(1f);
        // A plain drawable's size is known at once, so the listener gets it here instead of from a
        // loader.
        if (onImageLoadListener != null && drawable != null) {
            onImageLoadListener.onLoadImageSize(getImageWidth(), getImageHeight());
        }
        requestLayout();
        invalidate();
    }

    /** Decodes the image part by part; mDrawable is shown until the first part is ready. */
    @Override
    public void setImage(BitmapDecoderFactory bitmapDecoderFactory, Drawable mDrawable) {
        this.mDrawable = mDrawable;
        offsetX = 0;
        offsetY = 0;
        // The wrapper captures this generation and compares it with the current count, so any
        // image set later silences this loader.
        final int generation = ++loadGeneration;
        loader = new BlockImageLoader(bitmapDecoderFactory, new BlockImageLoader.OnImageLoadListener() {
            @Override
            public void onLoadImageSize(int imageWidth, int imageHeight) {
                if (generation == loadGeneration) {
                    loaderListener.onLoadImageSize(imageWidth, imageHeight);
                }
            }

            @Override
            public void onBlockImageLoadFinished() {
                if (generation == loadGeneration) {
                    loaderListener.onBlockImageLoadFinished();
                }
            }

            @Override
            public void onLoadFail(Exception e) {
                if (generation == loadGeneration) {
                    loaderListener.onLoadFail(e);
                }
            }
        });
        invalidate();
    }

    @Override
    public float getScale() {
        return mScale;
    }

    @Override
    public void setScale(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public boolean hasLoad() {
        return loader != null ? loader.hasLoad() : mDrawable != null;
    }

    @Override
    public int getImageWidth() {
        // While a loader exists, its size is used. That size stays 0 until the decoder is ready,
        // even when a placeholder drawable is set.
        if (loader != null) {
            return loader.getWidth();
        }
        return mDrawable != null ? mDrawable.getIntrinsicWidth() : 0;
    }

    @Override
    public int getImageHeight() {
        if (loader != null) {
            return loader.getHeight();
        }
        return mDrawable != null ? mDrawable.getIntrinsicHeight() : 0;
    }

    @Override
    public BlockImageLoader.OnImageLoadListener getOnImageLoadListener() {
        return onImageLoadListener;
    }

    @Override
    public void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener) {
        this.onImageLoadListener = onImageLoadListener;
    }

    private float clampScale(float scale) {
        float min = SUGGEST_MIN_SCALE;
        float max = SUGGEST_MAX_SCALE;
        if (criticalScaleValueHook != null) {
            min = criticalScaleValueHook.getMinScale(this, getImageWidth(), getImageHeight(), SUGGEST_MIN_SCALE);
            max = criticalScaleValueHook.getMaxScale(this, getImageWidth(), getImageHeight(), SUGGEST_MAX_SCALE);
        }
        // The upper limit is applied first and the lower one second, so if the hook returns a min
        // above the max, the min wins.
        return Math.max(min, Math.min(max, scale));
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        float target = clampScale(scale);
        float factor = target / mScale;
        // Keeps the image point under the focus fixed: its content coordinate offset+focus is
        // scaled by factor, then focus is subtracted again. Example: offset 0, focus 100, zooming
        // 1x to 2x gives offset 100.
        offsetX = (offsetX + focusX) * factor - focusX;
        offsetY = (offsetY + focusY) * factor - focusY;
        mScale = target;
        clampOffsets();
        invalidate();
    }

    /** View pixels per image pixel at the current zoom. */
    private float pixelScale() {
        // Returns 0 while the image width is unknown, which makes onDraw skip the loader and
        // clampOffsets pin both offsets to 0.
        int w = getImageWidth();
        return w > 0 ? getWidth() * mScale / w : 0;
    }

    private void clampOffsets() {
        float k = pixelScale();
        float contentW = getImageWidth() * k;
        float contentH = getImageHeight() * k;
        // The upper bound is the scaled size minus the view size. When the content is smaller it
        // is negative, and max(0, …) pins the offset to 0.
        offsetX = Math.max(0, Math.min(offsetX, contentW - getWidth()));
        offsetY = Math.max(0, Math.min(offsetY, contentH - getHeight()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With room to grow, the view takes the height of the image fitted to its width.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getImageWidth() > 0) {
            // Long arithmetic keeps height times width from overflowing int. Example: a 1000x3000
            // image in a 360-pixel-wide view wants 1080.
            int wanted = (int) ((long) getImageHeight() * width / getImageWidth());
            // Under AT_MOST the fitted height is capped by the parent's limit; UNSPECIFIED takes
            // it whole.
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty view hands touches to the default handling, so its parent can scroll
        // it as a whole.
        if (!isEnabled() || !hasLoad()) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Stops the parent from intercepting the rest of the gesture, so pans and pinches are not
        // taken over by a scrolling parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float k = pixelScale();
        if (loader != null && loader.hasLoad() && k > 0) {
            // The visible window in image pixels: offsets divided by k, with the far edges rounded
            // up so a partly visible pixel is still covered.
            Rect region = new Rect((int) (offsetX / k), (int) (offsetY / k),
                    (int) Math.ceil((offsetX + getWidth()) / k), (int) Math.ceil((offsetY + getHeight()) / k));
            // intersect clips the window to the image and returns false when they do not overlap,
            // which skips the request.
            if (region.intersect(0, 0, loader.getWidth(), loader.getHeight())) {
                int sample = 1;
                // The sample doubles while sample*2*k stays at most 1. Example: k = 0.3 gives 2,
                // since 1·2·0.3 = 0.6 passes and 2·2·0.3 = 1.2 stops.
                while (sample * 2 * k <= 1) {
                    sample *= 2;
                }
                // load ignores a request equal to the block it holds or is decoding, so calling it
                // on every draw does not queue repeats.
                loader.load(region, sample);
            }
            Bitmap block = loader.getBlock();
            if (block != null) {
                Rect r = loader.blockRect();
                // The block may cover an older region than the one just requested. It is placed by
                // its own image rectangle scaled by k, so it lines up until the new block arrives.
                RectF dst = new RectF(r.left * k - offsetX, r.top * k - offsetY, r.right * k - offsetX, r.bottom * k - offsetY);
                canvas.drawBitmap(block, null, dst, null);
                return;
            }
        }
        if (mDrawable != null) {
            int w = mDrawable.getIntrinsicWidth();
            int h = mDrawable.getIntrinsicHeight();
            // Without a loader the drawable is scaled and scrolled like the image; with a loader
            // it is a placeholder stretched over the view.
            if (loader == null && w > 0 && h > 0) {
                float s = getWidth() * mScale / w;
                mDrawable.setBounds((int) -offsetX, (int) -offsetY, (int) (w * s - offsetX), (int) (h * s - offsetY));
            } else {
                mDrawable.setBounds(0, 0, getWidth(), getHeight());
            }
            mDrawable.draw(canvas);
        }
    }
}

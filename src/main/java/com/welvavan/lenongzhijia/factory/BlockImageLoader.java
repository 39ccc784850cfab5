package com.welvavan.lenongzhijia.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes a large image piece by piece on a background thread: first its size (through the
 * factory's region decoder), then, on request, the part of the image that is on screen at the
 * sample size that fits the current zoom. The last decoded part is kept and handed out until a
 * different one is ready; the listener is told on the main thread.
 */
public class BlockImageLoader {

    public interface OnImageLoadListener {
        void onLoadImageSize(int imageWidth, int imageHeight);

        void onBlockImageLoadFinished();

        void onLoadFail(Exception e);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OnImageLoadListener listener;
    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;

    private Bitmap block;
    private final Rect blockRect = new Rect();
    private int blockSample;
    private final Rect pendingRect = new Rect();
    private int pendingSample;

    BlockImageLoader(final BitmapDecoderFactory factory, OnImageLoadListener listener) {
        this.listener = listener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final BitmapRegionDecoder d = factory.made();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            decoder = d;
                            imageWidth = d.getWidth();
                            imageHeight = d.getHeight();
                            BlockImageLoader.this.listener.onLoadImageSize(imageWidth, imageHeight);
                        }
                    });
                } catch (final Exception e) {
                    fail(e);
                }
            }
        });
    }

    boolean hasLoad() {
        return decoder != null;
    }

    int getWidth() {
        return imageWidth;
    }

    int getHeight() {
        return imageHeight;
    }

    /** The part decoded last, or null; its place in the image is blockRect(). */
    Bitmap getBlock() {
        return block;
    }

    Rect blockRect() {
        return blockRect;
    }

    /**
     * Asks for the image part in region (image coordinates) at the given sample size; does
     * nothing when that part is already decoded or being decoded.
     */
    void load(Rect region, int sample) {
        if (decoder == null || region.isEmpty()) {
            return;
        }
        if ((block != null && blockRect.equals(region) && blockSample == sample)
                || (pendingRect.equals(region) && pendingSample == sample)) {
            return;
        }
        pendingRect.set(region);
        pendingSample = sample;
        final Rect r = new Rect(region);
        final int s = sample;
        final BitmapRegionDecoder d = decoder;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = s;
                    final Bitmap bitmap = d.decodeRegion(r, options);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            block = bitmap;
                            blockRect.set(r);
                            blockSample = s;
                            pendingRect.setEmpty();
                            listener.onBlockImageLoadFinished();
                        }
                    });
                } catch (Exception e) {
                    fail(e);
                }
            }
        });
    }

    private void fail(final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                pendingRect.setEmpty();
                listener.onLoadFail(e);
            }
        });
    }
}

/*
 * Contract for a large-image view: four setImage overloads take a drawable resource id, a Bitmap,
 * a BitmapDecoderFactory, or a factory plus a Drawable, and setImageDrawable takes a Drawable
 * alone; it also covers scale, load status, image size and a BlockImageLoader.OnImageLoadListener.
 */
package com.welvavan.lenongzhijia.factory;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

/**
 * 大图加载和操作控制接口
 */
interface ILargeImageView {

    void setImage(@DrawableRes int drawable);

    void setImage(final Bitmap bitmap);

    void setImage(final BitmapDecoderFactory bitmapDecoderFactory);

    void setImageDrawable(final Drawable drawable);

    void setImage(final BitmapDecoderFactory bitmapDecoderFactory, final Drawable mDrawable);

    float getScale();

    void setScale(float scale);

    boolean hasLoad();

    int getImageWidth();

    int getImageHeight();

    BlockImageLoader.OnImageLoadListener getOnImageLoadListener();

    void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener);
}

/*
 * Single-method interface that builds a BitmapRegionDecoder on demand and may throw IOException.
 */
package com.welvavan.lenongzhijia.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {
    BitmapRegionDecoder made() throws IOException;
}

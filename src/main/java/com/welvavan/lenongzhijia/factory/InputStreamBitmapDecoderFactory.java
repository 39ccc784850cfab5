/*
 * Adapts one InputStream, held from construction, to BitmapDecoderFactory; each made call builds a
 * new BitmapRegionDecoder from that stream.
 */
package com.welvavan.lenongzhijia.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamBitmapDecoderFactory implements BitmapDecoderFactory {
    private InputStream inputStream;

    public InputStreamBitmapDecoderFactory(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {

        // Passing false for isShareable makes the decoder take its own copy of the input data.
        return BitmapRegionDecoder.newInstance(inputStream, false);
    }
}

/*
 * Stands in for com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory of the shizhefei
 * LargeImageView library (no registry serves it): decodes an image file, sampled down so that it is
 * not much wider than asked and no side passes what a canvas can draw.
 */
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class FileBitmapDecoderFactory {
    private static final int MAX_SIDE = 8192;
    private final String path;

    public FileBitmapDecoderFactory(String path) {
        this.path = path;
    }

    /** Null when the file is not a readable image. */
    public Bitmap decode(int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth
                || options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

package com.zaltabex.module_host.ui.home.night.slicer;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a source bitmap into a grid of equal tiles, row by row from the top left, and reports them
 * to the registered listener. The crop that feeds it should use getAspectX:getAspectY, so the
 * tiles come out square.
 */
public abstract class BitmapSlicer {

    public interface BitmapSliceListener {
        void onSliceSuccess(Bitmap rawBitmap, List<Bitmap> bitmapList);

        void onSliceFailed();
    }

    private final int columns;
    private final int rows;
    private Bitmap srcBitmap;
    private BitmapSliceListener listener;

    protected BitmapSlicer(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public BitmapSlicer setSrcBitmap(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
        return this;
    }

    public BitmapSlicer registerListener(BitmapSliceListener listener) {
        this.listener = listener;
        return this;
    }

    public int getAspectX() {
        return columns;
    }

    public int getAspectY() {
        return rows;
    }

    /**
     * Width of the largest getAspectX:getAspectY area inside a srcW x srcH picture, rounded down
     * to a whole number of tiles.
     */
    public int calculateOutputX(int srcW, int srcH) {
        int width = Math.min(srcW, (int) ((long) srcH * columns / rows));
        return Math.max(columns, width - width % columns);
    }

    /**
     * Height of that same area, rounded down to a whole number of tiles.
     */
    public int calculateOutputY(int srcW, int srcH) {
        int height = Math.min(srcH, (int) ((long) srcW * rows / columns));
        return Math.max(rows, height - height % rows);
    }

    /**
     * Runs on the calling thread. A missing, recycled or too small source reports onSliceFailed.
     */
    public void slice() {
        if (listener == null) {
            return;
        }
        Bitmap src = srcBitmap;
        if (src == null || src.isRecycled() || src.getWidth() < columns || src.getHeight() < rows) {
            listener.onSliceFailed();
            return;
        }
        int tileW = src.getWidth() / columns;
        int tileH = src.getHeight() / rows;
        List<Bitmap> tiles = new ArrayList<>(columns * rows);
        try {
            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    tiles.add(Bitmap.createBitmap(src, column * tileW, row * tileH, tileW, tileH));
                }
            }
        } catch (RuntimeException | OutOfMemoryError e) {
            for (Bitmap tile : tiles) {
                tile.recycle();
            }
            listener.onSliceFailed();
            return;
        }
        listener.onSliceSuccess(src, tiles);
    }
}

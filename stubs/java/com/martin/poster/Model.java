// Stands in for the poster library com.martin.poster (no registry serves it); written from this
// app's callers: a poster = background, layers under the mask, the mask, layers over the mask.
package com.martin.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import java.util.List;

public class Model {
    private final Bitmap background;
    private final List<Layer> layers;
    private final Bitmap mask;

    /** The poster has the mask's size; layer corners are in mask pixels. */
    public Model(Bitmap background, List<Layer> layers, Bitmap mask) {
        this.background = software(background);
        this.layers = layers;
        this.mask = software(mask);
    }

    /** Hardware bitmaps (Glide may hand them out) cannot be drawn into the saving canvas. */
    static Bitmap software(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.getConfig() == Bitmap.Config.HARDWARE) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        return bitmap;
    }

    int getWidth() {
        return mask.getWidth();
    }

    int getHeight() {
        return mask.getHeight();
    }

    /** The topmost layer at a poster point, or null. */
    Layer layerAt(float x, float y) {
        for (boolean above : new boolean[]{true, false}) {
            for (int i = layers.size() - 1; i >= 0; i--) {
                Layer l = layers.get(i);
                if (l.isAboveMask() == above && l.contains(x, y)) return l;
            }
        }
        return null;
    }

    void draw(Canvas canvas, Paint paint) {
        Rect full = new Rect(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(background, null, full, paint);
        for (Layer l : layers) if (!l.isAboveMask()) l.draw(canvas, paint);
        canvas.drawBitmap(mask, null, full, paint);
        for (Layer l : layers) if (l.isAboveMask()) l.draw(canvas, paint);
    }
}

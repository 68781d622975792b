// Stands in for the poster library com.martin.poster (no registry serves it); written from this
// app's callers: one picture of a poster, fitted onto the four corners marked for its slot.
package com.martin.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class Layer {
    private final Bitmap layer;
    private final boolean aboveMask;
    private final List<PointF> points = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private Bitmap filterLayer;

    /**
     * @param degree    the picture is turned clockwise by this many degrees first
     * @param aboveMask true draws the picture over the mask instead of under it
     */
    public Layer(Bitmap layer, int degree, boolean aboveMask) {
        layer = Model.software(layer);
        if (degree % 360 != 0) {
            Matrix m = new Matrix();
            m.setRotate(degree);
            layer = Bitmap.createBitmap(layer, 0, 0, layer.getWidth(), layer.getHeight(), m, true);
        }
        this.layer = layer;
        this.aboveMask = aboveMask;
    }

    /** Adds a slot corner in poster (mask) pixels: top-left, top-right, bottom-right, bottom-left. */
    public void markPoint(int x, int y) {
        points.add(new PointF(x, y));
    }

    /** Maps the picture, cropped to the slot's proportions around its centre, onto the corners. */
    public void build() {
        if (points.size() != 4) throw new IllegalStateException("a layer needs 4 points, has " + points.size());
        PointF a = points.get(0), b = points.get(1), c = points.get(2), d = points.get(3);
        float w = (dist(a, b) + dist(d, c)) / 2, h = (dist(a, d) + dist(b, c)) / 2;
        float bw = layer.getWidth(), bh = layer.getHeight();
        RectF src = new RectF(0, 0, bw, bh);
        if (bw / bh > w / h) src.inset((bw - bh * w / h) / 2, 0);
        else src.inset(0, (bh - bw * h / w) / 2);
        float[] from = {src.left, src.top, src.right, src.top, src.right, src.bottom, src.left, src.bottom};
        float[] to = {a.x, a.y, b.x, b.y, c.x, c.y, d.x, d.y};
        matrix.setPolyToPoly(from, 0, to, 0, 4);
        path.reset();
        path.moveTo(a.x, a.y);
        path.lineTo(b.x, b.y);
        path.lineTo(c.x, c.y);
        path.lineTo(d.x, d.y);
        path.close();
        bounds.set(Math.min(a.x, d.x), Math.min(a.y, b.y), Math.max(b.x, c.x), Math.max(c.y, d.y));
    }

    private static float dist(PointF p, PointF q) {
        return (float) Math.hypot(p.x - q.x, p.y - q.y);
    }

    /** The picture without filter. */
    public Bitmap getLayer() {
        return layer;
    }

    public void setFilterLayer(Bitmap filterLayer) {
        this.filterLayer = filterLayer;
    }

    public void clearFilter() {
        filterLayer = null;
    }

    public boolean isAboveMask() {
        return aboveMask;
    }

    Path getPath() {
        return path;
    }

    RectF getBounds() {
        return bounds;
    }

    /** Whether a poster point lies inside the slot (the corners go round clockwise). */
    boolean contains(float x, float y) {
        if (points.size() != 4) return false;
        for (int i = 0; i < 4; i++) {
            PointF p = points.get(i), q = points.get((i + 1) % 4);
            if ((q.x - p.x) * (y - p.y) - (q.y - p.y) * (x - p.x) < 0) return false;
        }
        return true;
    }

    void draw(Canvas canvas, Paint paint) {
        Bitmap bitmap = filterLayer != null ? filterLayer : layer;
        canvas.save();
        canvas.clipPath(path);
        canvas.concat(matrix);
        canvas.scale((float) layer.getWidth() / bitmap.getWidth(), (float) layer.getHeight() / bitmap.getHeight());
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }
}

// Stands in for the poster library com.martin.poster (no registry serves it); written from this
// app's callers: draws a Model fitted into the view and selects the layer a tap lands on.
package com.martin.poster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ModelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Model model;
    private Layer selected;
    private OnLayerSelectListener onLayerSelectListener;
    private boolean firstDraw = true;
    private float scale = 1, dx, dy;

    public ModelView(Context context) {
        super(context);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.parseColor("#FF4081"));
    }

    void setModel(Model model) {
        Layer old = selected;
        selected = null;
        if (old != null && onLayerSelectListener != null) onLayerSelectListener.dismiss(old);
        this.model = model;
        setFirstDraw(true);
    }

    Model getModel() {
        return model;
    }

    /** The next draw fits the poster into the view again. */
    public void setFirstDraw(boolean firstDraw) {
        this.firstDraw = firstDraw;
        invalidate();
    }

    public void setOnLayerSelectListener(OnLayerSelectListener listener) {
        onLayerSelectListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        firstDraw = true;
    }

    private void fit() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        scale = Math.min((float) w / model.getWidth(), (float) h / model.getHeight());
        dx = getPaddingLeft() + (w - model.getWidth() * scale) / 2;
        dy = getPaddingTop() + (h - model.getHeight() * scale) / 2;
        outline.setStrokeWidth(3 / scale);
    }

    /** Top of a layer's slot, then its bottom, in view pixels (for placing the menu). */
    float[] slotSpan(Layer layer) {
        if (firstDraw && model != null) fit();
        return new float[]{dy + layer.getBounds().top * scale, dy + layer.getBounds().bottom * scale};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (model == null || getWidth() == 0 || getHeight() == 0) return;
        if (firstDraw) {
            fit();
            firstDraw = false;
        }
        canvas.save();
        canvas.translate(dx, dy);
        canvas.scale(scale, scale);
        model.draw(canvas, paint);
        if (selected != null) canvas.drawPath(selected.getPath(), outline);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (model == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            Layer hit = model.layerAt((event.getX() - dx) / scale, (event.getY() - dy) / scale);
            Layer old = selected;
            selected = hit == old ? null : hit;
            if (old != null && onLayerSelectListener != null) onLayerSelectListener.dismiss(old);
            if (selected != null && onLayerSelectListener != null) onLayerSelectListener.onSelected(selected);
            invalidate();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

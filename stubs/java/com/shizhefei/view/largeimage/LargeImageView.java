/*
 * Stands in for com.shizhefei.view.largeimage.LargeImageView of the shizhefei LargeImageView library
 * (no registry serves it): shows an image file scaled to the view's width, from its top; the view's
 * height shows as much of it as fits. Unsized, the view takes the image's own proportions.
 */
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

public class LargeImageView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImage(FileBitmapDecoderFactory factory) {
        bitmap = factory.decode(getResources().getDisplayMetrics().widthPixels);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int imageWidth = bitmap == null ? 0 : bitmap.getWidth();
        int width = resolveSize(Math.max(imageWidth, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = imageWidth == 0 ? 0 : Math.round(bitmap.getHeight() * (float) width / imageWidth);
        setMeasuredDimension(width, resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.getWidth() == 0) return;
        float scale = getWidth() / (float) bitmap.getWidth();
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }
}

/*
 * Stands in for com.yalantis.ucrop.UCropActivity of the uCrop library (served only against the
 * pre-AndroidX support library). Instead of an interactive crop screen it crops at once: the centre
 * of the source at the asked aspect ratio, scaled down to fit the max result size, written as a JPEG
 * to the destination Uri; it then finishes with RESULT_OK (output Uri in the answer) or
 * UCrop.RESULT_ERROR (the error in the answer).
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike uCrop's activity, where the user moves and zooms the crop before saving, this
        // stub shows nothing: it crops the centre and finishes inside onCreate.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI), destination,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            // uCrop's own activity also puts the crop's aspect ratio, size and offsets in the
            // answer; this stub gives only the output Uri.
            setResult(RESULT_OK, new Intent().setData(destination).putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Uri source, Uri destination, float aspectX, float aspectY, int maxWidth, int maxHeight) throws IOException {
        ContentResolver resolver = getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int width = options.outWidth, height = options.outHeight;
        if (width <= 0 || height <= 0) throw new IOException("Not an image: " + source);

        // The largest centred rectangle of the asked ratio (the whole image without a ratio).
        float ratio = aspectX > 0 && aspectY > 0 ? aspectX / aspectY : width / (float) height;
        int cropWidth = width, cropHeight = height;
        if (width / (float) height > ratio) {
            cropWidth = Math.max(1, Math.round(height * ratio));
        } else {
            cropHeight = Math.max(1, Math.round(width / ratio));
        }
        float scale = 1f;
        if (maxWidth > 0) scale = Math.min(scale, maxWidth / (float) cropWidth);
        if (maxHeight > 0) scale = Math.min(scale, maxHeight / (float) cropHeight);
        int outWidth = Math.max(1, (int) (cropWidth * scale));
        int outHeight = Math.max(1, (int) (cropHeight * scale));

        // Decode no finer than the output needs.
        options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (cropWidth / (options.inSampleSize * 2) >= outWidth && cropHeight / (options.inSampleSize * 2) >= outHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream in = resolver.openInputStream(source)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) throw new IOException("Not an image: " + source);
        float fx = decoded.getWidth() / (float) width, fy = decoded.getHeight() / (float) height;
        Rect from = new Rect(Math.round((width - cropWidth) / 2f * fx), Math.round((height - cropHeight) / 2f * fy),
                Math.round((width + cropWidth) / 2f * fx), Math.round((height + cropHeight) / 2f * fy));
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(decoded, from, new Rect(0, 0, outWidth, outHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        decoded.recycle();

        OutputStream out;
        if (ContentResolver.SCHEME_FILE.equals(destination.getScheme())) {
            File file = new File(destination.getPath());
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
        } else {
            out = resolver.openOutputStream(destination);
        }
        if (out == null) throw new IOException("Cannot write " + destination);
        try (OutputStream stream = out) {
            if (!result.compress(Bitmap.CompressFormat.JPEG, 90, stream)) throw new IOException("Cannot encode the crop");
        } finally {
            result.recycle();
        }
    }
}

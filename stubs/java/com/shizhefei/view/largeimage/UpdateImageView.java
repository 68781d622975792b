/*
 * Stands in for com.shizhefei.view.largeimage.UpdateImageView of the shizhefei LargeImageView
 * library (no registry serves it): the same file-showing view as the LargeImageView stand-in.
 */
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;

public class UpdateImageView extends LargeImageView {
    public UpdateImageView(Context context) {
        super(context);
    }

    public UpdateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

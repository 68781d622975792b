package com.zaltabex.module_host.ui.home.night.slicer;

/**
 * Slices into a 3×3 grid of square tiles.
 */
public class NinePicBitmapSlicer extends BitmapSlicer {
    public NinePicBitmapSlicer() {
        super(3, 3);
    }
}

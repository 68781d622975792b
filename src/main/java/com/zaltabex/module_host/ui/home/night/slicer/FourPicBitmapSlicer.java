package com.zaltabex.module_host.ui.home.night.slicer;

/**
 * Slices into a 2×2 grid of square tiles.
 */
public class FourPicBitmapSlicer extends BitmapSlicer {
    public FourPicBitmapSlicer() {
        super(2, 2);
    }
}

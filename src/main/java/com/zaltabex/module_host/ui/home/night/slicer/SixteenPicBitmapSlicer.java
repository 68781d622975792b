package com.zaltabex.module_host.ui.home.night.slicer;

/**
 * Slices into a 4×4 grid of square tiles.
 */
public class SixteenPicBitmapSlicer extends BitmapSlicer {
    public SixteenPicBitmapSlicer() {
        super(4, 4);
    }
}

/*
 * Plain stand-in for the maker's lib_ad AdShowUtils (not rebuilt here): there is no ad service, so
 * loading and destroying ads does nothing.
 */
package com.zaltabex.lib_ad;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdShowUtils {
    private static final AdShowUtils INSTANCE = new AdShowUtils();

    public static AdShowUtils getInstance() {
        return INSTANCE;
    }

    public void loadInteractionAd(boolean show, boolean adSwitch, boolean vip, Activity activity, String tag) {
    }

    public void loadBannerAd(Activity activity, String tag, FrameLayout container) {
    }

    public void loadBannerAd(boolean a, boolean b, boolean c, Activity activity, String tag, String adId,
                             float width, float height, FrameLayout container) {
    }

    public void destroyInteractionAd(String tag) {
    }

    public void destroyBanner(String tag) {
    }
}

/*
 * Reads the page view's "url" argument from a navigation Bundle. fromBundle copies the value into
 * a private map and fills in the default when the key is absent; getUrl reads it back.
 */
package com.zaltabex.module_host.ui.home.webpagescreenshot;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments for the page view. The only key is "url", a String that defaults to "".
 * navArgs() finds fromBundle by reflection.
 */
public class WebViewFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private WebViewFragmentArgs() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static WebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        WebViewFragmentArgs webViewFragmentArgs = new WebViewFragmentArgs();
        // Sets the class loader on the bundle before reading any values from it.
        bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("url")) {
            String url = bundle.getString("url");
            // A key that is present but holds null is rejected, unlike a missing key, which gets
            // the default.
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            webViewFragmentArgs.arguments.put("url", url);
        } else {
            webViewFragmentArgs.arguments.put("url", "");
        }
        return webViewFragmentArgs;
    }

    @NonNull
    public String getUrl() {
        // The cast holds because only fromBundle fills the map, and it stores a String under
        // "url".
        return (String) this.arguments.get("url");
    }
}

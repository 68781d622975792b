/*
 * Plain stand-in for the maker's libbasecoreui about-us page (not rebuilt here), opened by
 * JumpActivityUtils.goAboutUsActivity: shows its title, the app's name and version.
 */
package com.zaltabex.libbasecoreui.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.zaltabex.libbasecoreui.constants.AppConfigInfo;

public class AboutUsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于我们");
        String version = "";
        try {
            version = " V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // The app always finds itself.
        }
        TextView title = new TextView(this);
        title.setText("关于我们\n" + AppConfigInfo.APP_NAME + version);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }
}

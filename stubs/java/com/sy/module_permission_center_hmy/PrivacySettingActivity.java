/*
 * Plain stand-in for the maker's permission-center PrivacySettingActivity (not rebuilt here): shows
 * its title only.
 */
package com.sy.module_permission_center_hmy;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class PrivacySettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("隐私设置");
        TextView title = new TextView(this);
        title.setText("隐私设置");
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }
}

/*
 * Plain stand-in for the maker's libbasecoreui BaseActivity (not rebuilt here): an AppCompatActivity
 * whose update check does nothing, as there is no update service.
 */
package com.zaltabex.libbasecoreui.mvp;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public void checkAppUpdate() {
    }
}

/*
 * Plain stand-in for the maker's libbasecoreui CustomerServiceActivity (not rebuilt here): there is
 * no customer service, so the page shows its title only.
 */
package com.zaltabex.libbasecoreui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CustomerServiceActivity extends Activity {
    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("联系客服");
        TextView title = new TextView(this);
        title.setText("联系客服");
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }
}

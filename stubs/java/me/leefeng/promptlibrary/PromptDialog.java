/*
 * Stands in for me.leefeng.promptlibrary.PromptDialog of the leefeng prompt library (no registry
 * serves it): showLoading shows a small spinner dialog with the text over the activity; showSuccess
 * and showError close it and tell the text in a toast; dismiss closes it.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class PromptDialog {
    private final Activity activity;
    private Dialog dialog;
    private TextView text;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String message) {
        if (activity.isFinishing()) return;
        if (dialog == null) {
            float density = activity.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            box.setBackground(background);
            box.addView(new ProgressBar(activity));
            text = new TextView(activity);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, padding / 2, 0, 0);
            box.addView(text);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        text.setText(message);
        if (!dialog.isShowing()) dialog.show();
    }

    /**
     * The library shows a success mark in its own prompt view; this stub closes the spinner and
     * shows a toast instead, as showError does too.
     */
    public void showSuccess(String message) {
        dismiss();
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showError(String message) {
        dismiss();
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}

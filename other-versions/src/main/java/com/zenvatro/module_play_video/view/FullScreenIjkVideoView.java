/*
 * Video view that turns every start into landscape fullscreen playback and swallows back presses.
 * start first calls startFullScreenDirectly, which finds the hosting Activity, requests landscape
 * and enters fullscreen, then lets the base class start playback.
 */
package com.zenvatro.module_play_video.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

public class FullScreenIjkVideoView extends VideoView {
    public FullScreenIjkVideoView(Context context) {
        super(context);
    }

    public FullScreenIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startFullScreenDirectly(){
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // If no Activity is found, the orientation and fullscreen steps are skipped, but start
        // still calls super.start, so playback begins in normal mode.
        if (activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        startFullScreen();
    }

    @Override
    public void start() {
        startFullScreenDirectly();
        super.start();
    }

    @Override
    public boolean onBackPressed() {
        //始终拦截返回键
        return true;
    }
}

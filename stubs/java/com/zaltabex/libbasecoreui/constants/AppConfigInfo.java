/*
 * Plain stand-in for the maker's libbasecoreui AppConfigInfo (not rebuilt here): the app's name as
 * the about page shows it, a plain description of what the app does.
 */
package com.zaltabex.libbasecoreui.constants;

public class AppConfigInfo {
    public static final String APP_NAME = "图片视频编辑";
}

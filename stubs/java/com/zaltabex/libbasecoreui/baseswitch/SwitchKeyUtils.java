/*
 * Plain stand-in for the maker's libbasecoreui SwitchKeyUtils (not rebuilt here): the remote
 * switches, fixed without their service: paying is switched on, ads are switched off.
 */
package com.zaltabex.libbasecoreui.baseswitch;

public class SwitchKeyUtils {
    public static boolean getPayStatus() {
        return true;
    }

    public static boolean getAdStatus() {
        return false;
    }
}

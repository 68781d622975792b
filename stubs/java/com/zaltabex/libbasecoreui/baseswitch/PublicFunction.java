/*
 * Plain stand-in for the maker's libbasecoreui PublicFunction (not rebuilt here), holding the
 * purchase gate. There is no billing service, so the user stays unpaid and checkCanNext() answers
 * false; nothing in the app sets `paid` (only test code may).
 */
package com.zaltabex.libbasecoreui.baseswitch;

import android.util.Log;

public class PublicFunction {
    public static boolean paid = false;

    /** True when a paid feature may go on. */
    public static boolean checkCanNext() {
        if (!paid) Log.i("PublicFunction", "paid feature refused: the user has not paid");
        return paid;
    }
}

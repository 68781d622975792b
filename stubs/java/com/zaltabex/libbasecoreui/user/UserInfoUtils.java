/*
 * Plain stand-in for the maker's libbasecoreui UserInfoUtils (not rebuilt here): there is no sign-in
 * service, so nobody is logged in, and VIP follows the purchase gate's paid flag.
 */
package com.zaltabex.libbasecoreui.user;

import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;

public class UserInfoUtils {
    private static final UserInfoUtils INSTANCE = new UserInfoUtils();

    public static UserInfoUtils getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public boolean isVip() {
        return PublicFunction.paid;
    }
}

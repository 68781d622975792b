/*
 * Splash page content: a drawable background resource plus three display strings.
 */
package com.zaltabex.module_host.entity

import androidx.annotation.DrawableRes

data class SplashData(@DrawableRes val bgRes: Int, val title: String, val subTitle: String, val buttonText: String)

/*
 * Declares an empty ViewModel with no state, fields or behavior of its own.
 */
package com.zaltabex.module_host.ui.explore

import androidx.lifecycle.ViewModel

class ExploreViewModel : ViewModel() {

}

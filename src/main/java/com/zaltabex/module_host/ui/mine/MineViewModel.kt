/*
 * Holds no state or behaviour; the class body is empty.
 */
package com.zaltabex.module_host.ui.mine

import androidx.lifecycle.ViewModel

class MineViewModel : ViewModel() {

}

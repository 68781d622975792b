/*
 * Placeholder ViewModel for the edit screen; it holds no state.
 */
package com.zaltabex.module_host.ui.edit

import androidx.lifecycle.ViewModel

class EditViewModel : ViewModel() {
}

/*
 * Declares a ViewModel with no members for the preview package.
 */
package com.zaltabex.module_host.ui.preview

import androidx.lifecycle.ViewModel

class PreviewViewModel : ViewModel() {

}

/*
 * Declares a ViewModel for the preview screen that holds no state.
 */
package com.telsatro.picsew.ui.preview

import androidx.lifecycle.ViewModel

class PreviewViewModel : ViewModel() {

}

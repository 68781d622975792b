/*
 * Declares an empty ViewModel for the edit screen that holds no state.
 */
package com.telsatro.picsew.ui.edit

import androidx.lifecycle.ViewModel

class EditViewModel : ViewModel() {
}

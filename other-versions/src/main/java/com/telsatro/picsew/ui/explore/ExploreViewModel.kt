/*
 * Declares an explore view model that holds no state and adds no behaviour.
 */
package com.telsatro.picsew.ui.explore

import androidx.lifecycle.ViewModel

class ExploreViewModel : ViewModel()

/*
 * Loads the saved collection from Paper and sends it through collects. If nothing is stored under
 * "collection", an empty ArrayList is sent instead.
 */
package com.telsatro.picsew.ui.collect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsatro.picsew.entity.ItemData
import io.paperdb.Paper
import kotlinx.coroutines.launch

class CollectViewModel : ViewModel() {

    val collects = MutableLiveData<List<ItemData>>()


    fun obtainCollect() = viewModelScope.launch {
        val items =
            Paper.book().read<MutableList<ItemData>>("collection", ArrayList())
        // postValue delivers the list on the main thread later, not at once, so observers receive
        // it after this call returns.
        collects.postValue(items)
    }
}

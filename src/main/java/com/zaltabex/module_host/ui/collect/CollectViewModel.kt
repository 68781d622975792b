/*
 * Reads the list stored under "collection" through Paper, or a new empty list if the key is
 * absent, and publishes it through collects.
 */
package com.zaltabex.module_host.ui.collect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltabex.module_host.entity.ItemData

import io.paperdb.Paper

import kotlinx.coroutines.launch

class CollectViewModel : ViewModel() {

    val collects=MutableLiveData<List<ItemData>>()

    fun obtainCollect()= viewModelScope.launch {
        val list = Paper.book().read("collection", mutableListOf<ItemData>())
        // postValue delivers the list to observers later, on the main thread.
        collects.postValue(list)
    }
}

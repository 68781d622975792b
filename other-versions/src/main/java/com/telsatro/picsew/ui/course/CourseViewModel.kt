/*
 * Scans the camera directory for files whose names contain "picsew" and publishes their absolute
 * paths through LiveData. The scan runs in a coroutine, and a missing directory or a thrown error
 * is reported as an empty list.
 */
package com.telsatro.picsew.ui.course

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telsatro.picsew.base.BaseViewModel
import com.telsatro.picsew.extension.getCameraDir
import kotlinx.coroutines.launch
import java.io.File

class CourseViewModel constructor(
    private val context: Context
) : BaseViewModel() {

    val filesLiveData = MutableLiveData<List<String>>()

    fun obtainFiles() = viewModelScope.launch(handler) {

        val result = runCatching {
            // listFiles returns null when the path is not a listable directory. The ?. chain
            // carries that null through to the else branch below instead of throwing.
            File(getCameraDir(context)).listFiles { _, name ->
                name.contains("picsew")
            }?.map { it.absolutePath }?.toList()
        }

        result.onSuccess {
            if (it != null) {
                // postValue can be called off the main thread, and observers receive the value on
                // the main thread.
                filesLiveData.postValue(it)
            } else {
                filesLiveData.postValue(arrayListOf())
            }
        }

        result.onFailure {
            filesLiveData.postValue(arrayListOf())
        }
    }

}

/*
 * Collects the absolute paths of camera-directory files whose names contain "picsew" and publishes
 * them through filesLiveData, posting an empty list when the directory can't be listed or reading
 * throws.
 */
package com.zaltabex.module_host.ui.course

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaltabex.module_host.base.BaseViewModel
import com.zaltabex.module_host.extension.getCameraDir
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CourseViewModel(private val context: Context): BaseViewModel() {
    val filesLiveData = MutableLiveData<List<String>>()

    fun obtainFiles(): Job = viewModelScope.launch(handler) {
        runCatching {
            File(context.getCameraDir()).listFiles { _, name ->
                name.contains("picsew")
            }?.map { it.absolutePath }
        }.onSuccess {
            // listFiles returns null when the path isn't a readable directory, so observers get an
            // empty list instead of no update.
            if(it != null) {
                filesLiveData.postValue(it.toList())
            } else {
                filesLiveData.postValue(arrayListOf())
            }
        }.onFailure {
            filesLiveData.postValue(arrayListOf())
        }
    }

}

/*
 * Base ViewModel that is also a coroutine scope, so subclasses launch work on the IO dispatcher
 * under a SupervisorJob tied to the ViewModel's life. Uncaught failures reach the handler, which
 * logs them and calls onJobError; by default that posts the message and clears the loading flag
 * through LiveData.
 */
package com.zaltabex.module_host.base

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zaltabex.module_host.constant.HOTSX

import java.net.SocketTimeoutException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class BaseViewModel : ViewModel(), CoroutineScope {

    private val job by lazy {
        SupervisorJob()
    }

    /**
     * Timeouts get a fixed message; any other exception posts its message, or the text "null" when
     * it has none.
     */
    val handler = CoroutineExceptionHandler { _, exception ->
        Log.e(HOTSX, exception.toString())
        if (exception is SocketTimeoutException) {
            onJobError("网络超时")
        } else {
            onJobError(exception.message.toString())
        }
    } + Dispatchers.IO

    val messageLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    override val coroutineContext: CoroutineContext get() {
        return Dispatchers.IO.plus(job).plus(handler)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops all coroutines still running in this scope.
        job.cancel()
    }

    open fun onJobError(msg: String) {
        messageLiveData.postValue(msg)
        loadingLiveData.postValue(false)
    }
}

package com.zaltabex.module_host

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltabex.module_host.module.apiModule
import com.zaltabex.module_host.module.viewModelModule
import io.paperdb.Paper
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

// The program's start: Koin makes the view models, Paper stores the small lists, ARouter opens
// the user module's pages.
class HostApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@HostApplication)
            modules(apiModule, viewModelModule)
        }
        Paper.init(this)
        ARouter.init(this)
    }
}

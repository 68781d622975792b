/*
 * Registers two Koin dependency graphs: one builds a shared Retrofit client with Gson conversion
 * and derives VideoService from it, the other registers the screen view models. VideoViewModel
 * resolves VideoService from the first graph, so both modules must be loaded together, and
 * androidContext must be supplied at startup.
 */
package com.zaltabex.module_host.module

import com.zaltabex.module_host.api.VideoService
import com.zaltabex.module_host.ui.collect.CollectViewModel
import com.zaltabex.module_host.ui.course.CourseViewModel
import com.zaltabex.module_host.ui.home.HomeViewModel
import com.zaltabex.module_host.ui.montage.MontageViewModel
import com.zaltabex.module_host.ui.picture.PictureViewModel
import com.zaltabex.module_host.ui.video.VideoViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val apiModule: Module = module{
    single {
        // Retrofit requires the base URL to end with a slash.
        Retrofit.Builder()
            .baseUrl("http://api.example/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    single {
        // Reuses the single Retrofit instance above rather than building another.
        get<Retrofit>().create(VideoService::class.java)
    }
}
val viewModelModule:Module  = module{
    viewModel{
        HomeViewModel(androidContext())
    }
    viewModel {
        VideoViewModel(get<VideoService>())
    }
    viewModel{
        CollectViewModel()
    }
    viewModel{
        MontageViewModel(androidContext())
    }
    viewModel{
        PictureViewModel(androidContext())
    }
    viewModel{
        CourseViewModel(androidContext())
    }
}

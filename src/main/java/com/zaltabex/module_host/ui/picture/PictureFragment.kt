/*
 * Stitches the image files passed under the "path" argument into one long picture and shows the
 * result. initialView hands the paths to PictureViewModel, which decodes, joins and saves them;
 * the observer in initialSubscribe waits for the saved file path, then swaps the waiting hint and
 * progress bar for the finished image.
 */
package com.zaltabex.module_host.ui.picture

import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.extension.hide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class PictureFragment : BaseFragment() {

    private val model by viewModel<PictureViewModel>()
    /**
     * A missing argument bundle or missing key gives an empty list.
     */
    private val paths by lazy { arguments?.getStringArrayList("path") ?: arrayListOf() }
    override fun getLayout(): Int = R.layout.picture_fragment

    override fun initialView() {
        //拼图
        model.obtainLongBitmap(paths, requireActivity())

        //返回按钮
        requireView().findViewById<FloatingActionButton>(R.id.backButton).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun initialSubscribe() {

        //监听已保存的图片路径
        model.picturePathLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.hitText).hide()
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
            toast("图片已保存至相册...")
            Glide.with(this).load(it).into(requireView().findViewById<ImageView>(R.id.picture))
        }
    }
}

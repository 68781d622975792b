package com.telsatro.picsew.ui.picture

import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telsatro.picsew.R
import com.telsatro.picsew.base.BaseFragment
import com.telsatro.picsew.extension.hide
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Shows the result of stitching the image files named in the "path" argument. It starts the view
 * model's work when the view is set up. Once the saved file's path arrives, it hides the hint and
 * the spinner, shows a toast and loads the file into the image view with Glide.
 */
class PictureFragment : BaseFragment() {

    /**
     * A missing argument bundle or key gives an empty list, which is passed on to the view model
     * unchanged.
     */
    private val paths by lazy { arguments?.getStringArrayList("path") ?: arrayListOf() }

    private val model by lazy { getViewModel<PictureViewModel>() }

    override val layout = R.layout.picture_fragment

    override fun initialView() = with(model) {
        obtainLongBitmap(paths)
        requireView().findViewById<FloatingActionButton>(R.id.backButton).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun initialSubscribe() = with(model) {
        picturePathLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.hitText).hide()
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
            toast("图片已保存至相册...")
            Glide.with(this@PictureFragment).load(it)
                .into(requireView().findViewById<ImageView>(R.id.picture))
        }
    }
}

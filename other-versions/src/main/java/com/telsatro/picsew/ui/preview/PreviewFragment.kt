/*
 * Shows a preview of the file given in the "path" argument: paths containing ".mp4" reveal the
 * video layout and start playback in the JzvdStd player, any other path goes to the image view
 * through Glide. The close button pops the navigation back stack.
 */
package com.telsatro.picsew.ui.preview

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import cn.jzvd.JzvdStd
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telsatro.picsew.R
import com.telsatro.picsew.base.BaseFragment
import com.telsatro.picsew.extension.show

class PreviewFragment : BaseFragment() {
    /**
     * Without the argument the path is empty, which falls to the image branch.
     */
    private val path: String by lazy { arguments?.getString("path") ?: "" }

    override fun initialView() {
        if (path.contains(".mp4")) {
            requireView().findViewById<FrameLayout>(R.id.videoLayout).show()
            requireView().findViewById<JzvdStd>(R.id.jzvdStd)
                .setUp(path, path.split("/").last())
            requireView().findViewById<JzvdStd>(R.id.jzvdStd).startVideo()
        } else {
            requireView().findViewById<ImageView>(R.id.imageView).show()
            Glide.with(this).load(path).into(requireView().findViewById(R.id.imageView))
        }
        requireView().findViewById<FloatingActionButton>(R.id.closeButton).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override val layout = R.layout.preview_fragment
}

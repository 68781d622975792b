/*
 * Shows one media file whose path arrives as the "path" argument. A path containing ".mp4" is
 * played in the JzvdStd player inside the revealed video layout. Any other path is loaded into the
 * image view with Glide. For video paths, both the close button and view teardown reset the
 * player.
 */
package com.zaltabex.module_host.ui.preview

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import cn.jzvd.JzvdStd
import com.bumptech.glide.Glide
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.extension.show
import com.google.android.material.floatingactionbutton.FloatingActionButton

class PreviewFragment : BaseFragment() {

    /**
     * Lazy, so the argument is read once on first use; a missing argument becomes a path with no
     * ".mp4" in it and so takes the image branch.
     */
    private val path by lazy { arguments?.getString("path") ?: "" }

    override fun getLayout(): Int {
        return R.layout.preview_fragment
    }

    override fun initialView() {
        if (path.contains(".mp4")) {
            requireView().findViewById<FrameLayout>(R.id.videoLayout).show()
            // The title is the last path segment, e.g. "/sdcard/x/clip.mp4" gives "clip.mp4".
            requireView().findViewById<JzvdStd>(R.id.jzvdStd).setUp(
                path,
                path.split("/").last()
            )
            requireView().findViewById<JzvdStd>(R.id.jzvdStd).startVideo()
        } else {
            requireView().findViewById<ImageView>(R.id.imageView).show()
            Glide.with(this).load(path).into(requireView().findViewById<ImageView>(R.id.imageView))
        }
        requireView().findViewById<FloatingActionButton>(R.id.closeButton).setOnClickListener {
            if (path.contains(".mp4")) {
                requireView().findViewById<JzvdStd>(R.id.jzvdStd).reset()
            }
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        // Leaving with back skips the close button, so the player is reset here as well.
        if (path.contains(".mp4")) {
            requireView().findViewById<JzvdStd>(R.id.jzvdStd).reset()
        }
        super.onDestroyView()
    }
}

/*
 * Shows file path strings from CourseViewModel in a two-column grid. Paths containing ".mp4" get a
 * play badge, paths containing ".gif" get a GIF badge, and all other paths have the badge hidden.
 * Tapping a tile opens the preview screen with its path. Loading runs inside checkPermissions.
 * EasyPermissions routes the system's permission result to onPermissionsGranted or
 * onPermissionsDenied, and both call obtainFiles again.
 */
package com.telsatro.picsew.ui.course

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.telsatro.picsew.R
import com.telsatro.picsew.base.BaseFragment
import com.telsatro.picsew.extension.hide
import com.telsatro.picsew.extension.show
import com.telsatro.picsew.recycler.GridItemDecoration
import com.telsatro.picsew.recycler.RecyclerAdapter
import com.telsatro.picsew.recycler.deployAdapter
import kotlinx.android.synthetic.main.fragment_course.*
import kotlinx.android.synthetic.main.item_preview.view.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pub.devrel.easypermissions.EasyPermissions

class CourseFragment : BaseFragment(), EasyPermissions.PermissionCallbacks {

    override val layout: Int
        get() = R.layout.fragment_course

    private val model: CourseViewModel by lazy { getViewModel(CourseViewModel::class) }

    private lateinit var adapter: RecyclerAdapter<String>

    override fun initialView() {
        //add margin
        recyclerView.addItemDecoration(
            GridItemDecoration(
                resources.getDimensionPixelSize(R.dimen.interval),
                span = 2
            )
        )
        adapter = recyclerView.deployAdapter(R.layout.item_preview, 6) {
            setLayoutManger(GridLayoutManager(context, 2))
            // RecyclerView reuses item views, so every branch sets the badge's visibility. Without
            // the hide branch, a reused view could keep an old badge. The when takes the first
            // match and tests with contains: "a.mp4.gif" gets the play icon, and "x.gif.png" gets
            // the GIF icon.
            onConvert { holder, s, _ ->
                when {
                    s.contains(".mp4") -> {
                        holder.convertView.topImage.show()
                        holder.convertView.topImage.setImageResource(R.drawable.ic_play_circle_filled_black)
                    }
                    s.contains(".gif") -> {
                        holder.convertView.topImage.show()
                        holder.convertView.topImage.setImageResource(R.drawable.ic_gif_black)
                    }
                    else -> holder.convertView.topImage.hide()
                }
            }
            onItemClick { _, s, _ ->
                findNavController().navigate(
                    R.id.action_courseFragment_to_previewFragment,
                    bundleOf("path" to s)
                )
            }
        }

        // The first load starts once the adapter exists, so results always have a list to fill.
        obtainFiles()
    }

    /**
     * model.obtainFiles runs only as the block given to checkPermissions. It is not called
     * directly.
     */
    private fun obtainFiles() = checkPermissions {
        model.obtainFiles()
    }

    override fun initialSubscribe() {
        model.filesLiveData.observe(viewLifecycleOwner, Observer {
            // Empty results are skipped, so the hint stays visible and any earlier rows remain.
            if (it.isNotEmpty()) {
                hitTextView.hide()
                adapter.dataList.clear()
                adapter.dataList.addAll(it)
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The raw result is forwarded to EasyPermissions. The library then calls this fragment's
        // onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Granting the permission retries the load through checkPermissions.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        obtainFiles()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A denial also calls obtainFiles, which goes back through checkPermissions.
        obtainFiles()
    }
}

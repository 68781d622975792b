/*
 * Lists file path strings from CourseViewModel in a two-column grid, marks video and GIF entries
 * with an icon overlay, and opens a preview when an entry is clicked. Loading goes through
 * checkPermissions. EasyPermissions then sends the permission result back to this fragment, which
 * calls obtainFiles again. initialSubscribe refreshes the adapter only when a non-empty list
 * arrives.
 */
package com.zaltabex.module_host.ui.course

import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaltabex.module_host.BR
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.extension.hide
import com.zaltabex.module_host.extension.show
import com.zaltabex.module_host.recycler.GridItemDecoration
import com.zaltabex.module_host.recycler.RecyclerAdapter
import com.zaltabex.module_host.recycler.deployAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

import pub.devrel.easypermissions.EasyPermissions

class CourseFragment : BaseFragment(), EasyPermissions.PermissionCallbacks{

    private val model : CourseViewModel by viewModel()

    /**
     * Holds the raw path strings, which each cell binds through BR.path and which are passed on to
     * the preview.
     */
    private lateinit var adapter :RecyclerAdapter<String>

    override fun getLayout(): Int =R.layout.fragment_course

    override fun initialView() {
        //设置列表
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridItemDecoration(resources.getDimensionPixelSize(R.dimen.interval),2))

        //适配列表
        adapter= requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter(R.layout.item_preview,BR.path){
            setLayoutManger(GridLayoutManager(context,2))
            //绑定数据
            onConvert { holder, s, _ ->
                if (s.contains(".mp4")){
                    // The checks use contains rather than a suffix test, so "a.mp4.bak" gets the
                    // play icon. A path containing both ".mp4" and ".gif" also gets the play icon,
                    // because that branch is tested first.
                    holder.convertView.findViewById<ImageView>(R.id.topImage).show()
                    holder.convertView.findViewById<ImageView>(R.id.topImage).setImageResource(R.drawable.ic_play_circle_filled_black)
                }else if (s.contains(".gif")){
                    holder.convertView.findViewById<ImageView>(R.id.topImage).show()
                    holder.convertView.findViewById<ImageView>(R.id.topImage).setImageResource(R.drawable.ic_gif_black)
                }else{
                    // Hiding the icon here stops a recycled cell from keeping the previous item's
                    // icon.
                    holder.convertView.findViewById<ImageView>(R.id.topImage).hide()
                }
            }

            //预览
            onItemClick { _, s, _ ->
                findNavController().navigate(R.id.action_courseFragment_to_previewFragment, bundleOf("path" to s))
            }
        }

        //获取文件
        obtainFiles()

    }

    /**
     * The load runs only inside the checkPermissions block, and both permission callbacks below
     * call this method again.
     */
    private fun obtainFiles() = checkPermissions {
        model.obtainFiles()
    }

    override fun initialSubscribe() {
        model.filesLiveData.observe(viewLifecycleOwner,{
            // An empty list leaves the hint and any earlier items on screen unchanged.
            if (it.isNotEmpty()){
                requireView().findViewById<TextView>(R.id.hitTextView).hide()
                //刷新列表
                adapter.dataList.clear()
                adapter.dataList.addAll(it)
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Passing this fragment as the callbacks target makes EasyPermissions route the result to
        // onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        obtainFiles()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A denial runs the same path as a grant and retries obtainFiles.
        obtainFiles()
    }

}

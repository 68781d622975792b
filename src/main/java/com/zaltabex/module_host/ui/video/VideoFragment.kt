/*
 * Shows a video detail screen for the item whose pid comes from the fragment arguments, with a
 * horizontal episode strip, a favourite toggle and a 2-column grid of recommended items. The view
 * model loads the episode list for the pid, and the videosList observer fills the strip and plays
 * the first episode. Each episode pick asks the view model for that video's detail, and the video
 * observer then starts the player. oldVideo holds the highlighted strip position between picks.
 */
package com.zaltabex.module_host.ui.video

import android.graphics.Color
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.zaltabex.module_host.BR
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.constant.allClassImages
import com.zaltabex.module_host.constant.allResItems
import com.zaltabex.module_host.entity.ItemData
import com.zaltabex.module_host.entity.VideoListData
import com.zaltabex.module_host.recycler.GridItemDecoration
import com.zaltabex.module_host.recycler.RecyclerAdapter
import com.zaltabex.module_host.recycler.SpacesItemDecoration
import com.zaltabex.module_host.recycler.deployAdapter
import io.paperdb.Paper
import kotlinx.android.synthetic.main.video_fragment.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoFragment : BaseFragment(){

    private var isCollect = false

    private var isLike = false

    private var oldVideo = 0

    private lateinit var videoAdapter: RecyclerAdapter<VideoItem>

    /**
     * Falls back to an empty string when the fragment has no "pid" argument.
     */
    private val pid by lazy { arguments?.getString("pid") ?: "" }

    private val model: VideoViewModel by viewModel()

    override fun getLayout() = R.layout.video_fragment

    override fun initialView() {

        model.obtainVideoList(pid)

        videoRecyclerView.addItemDecoration(SpacesItemDecoration(30, 0))
        videoAdapter = videoRecyclerView.deployAdapter<VideoItem>(R.layout.item_video, BR.videoItem) {
            setLayoutManger(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
            // A tapped episode is played and highlighted through the same path used for the first
            // episode.
            onItemClick { view, data, position ->
                initialVideoPlay(position, data)
            }
        }

        collectTextView.setOnClickListener {
            // The local flag flips first, so the view model receives the new state.
            isCollect = !isCollect
            if (isCollect){
                collectTextView.setDrawableTop(R.drawable.icon_sel_shoucang)
                collectTextView.setTextColor(Color.parseColor("#FF4D4C"))
            } else {
                collectTextView.setDrawableTop(R.drawable.icon_nor_shoucang)
                collectTextView.setTextColor(Color.parseColor("#CACACA"))
            }
            model.collection(isCollect, pid)
        }

        recommendRecyclerView.addItemDecoration(GridItemDecoration(resources.getDimensionPixelSize(R.dimen.interval), 2))
        recommendRecyclerView.deployAdapter<ItemData>(R.layout.item_vertical, BR.itemData) {
            setLayoutManger(GridLayoutManager(context, 2))
            // Takes 4 random entries from allResItems, so that list needs at least 4 items. Each
            // picked item also gets a random image assigned in place.
            setDataList(allResItems.shuffled().subList(0, 4).map { item ->
                item.apply {
                    imageRes = allClassImages.random()
                }
            }.toMutableList())
            // Opens this same screen again with the tapped item's pid.
            onItemClick { view, data, position ->
                findNavController().navigate(R.id.action_videoFragment_self, bundleOf(Pair("pid", data.pid)))
            }
        }
        // Restores the favourite state saved in Paper storage before the user touches the toggle.
        initialCollect(pid)

        model.history(pid)
    }

    override fun initialSubscribe() {
        model.videosList.observe(viewLifecycleOwner, Observer {
            // An empty list leaves the strip unchanged and starts no playback.
            if (it.isNotEmpty()){
                initialVideoList(it)
            }
        })
        model.video.observe(viewLifecycleOwner, Observer {
            // Playback starts only when detail data arrives, not when an episode is tapped.
            jzvdStd.setUp(it.data ,"")
            jzvdStd.startVideo()
        })
    }


    private fun initialVideoList(videos: List<VideoListData.VideoDetail>){
        // Labels are numbered from 1. The title falls back to the description, then to a fixed
        // label. Only index 0 starts in the highlight colour.
        val videosList = videos.mapIndexed { index, videoDetail ->
            VideoItem((index+1).toString(), videoDetail.title.ifBlank { videoDetail.desc.ifBlank { "视频" } }, "13.1万人观看", if (index == 0) "#0490ED" else "#CCCCCC", videoDetail.vid)
        }
        videoAdapter.dataList.clear()
        videoAdapter.dataList.addAll(videosList)
        videoAdapter.notifyDataSetChanged()
        initialVideoPlay(0, videosList.first())
    }

    fun initialVideoPlay(position: Int, videoItem: VideoItem){
        model.obtainVideoDetail(videoItem.vid)
        titleTextView.text = videoItem.title
        subTitleTextView.text = videoItem.subTitle
        // Clears the old highlight before setting the new one. If position equals oldVideo, the
        // item stays highlighted because the second assignment wins.
        videoAdapter.dataList[oldVideo].textColor = "#CCCCCC"
        videoAdapter.dataList[position].textColor = "#0490ED"
        videoAdapter.notifyItemChanged(position)
        videoAdapter.notifyItemChanged(oldVideo)
        oldVideo = position
    }

    private fun initialCollect(pid: String) = lifecycleScope.launch {
        // Reads the "collection" list. A missing list or no pid match leaves the toggle off.
        Paper.book().read<List<ItemData>>("collection")
            ?.firstOrNull { itemData -> itemData.pid == pid }?.apply {
                collectTextView.setDrawableTop(R.drawable.icon_sel_shoucang)
                isCollect = true
            }
    }

    override fun onPause() {
        super.onPause()
        // Stops all player instances so playback does not continue while the fragment is paused.
        Jzvd.releaseAllVideos()
    }

    private fun TextView.setDrawableTop(image: Int){
        val drawable = this@VideoFragment.resources.getDrawable(image, null)
        // setCompoundDrawablesRelative draws with the drawable's own bounds, so these bounds are
        // set first or the icon would not show.
        drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
        setCompoundDrawablesRelative(null, drawable, null, null)
    }

}

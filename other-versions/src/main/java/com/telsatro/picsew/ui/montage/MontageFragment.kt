/*
 * Hosts a video editor screen where one clip plays in a looping player and the user sets rotation,
 * a trim range and playback speed, adds an audio track, reverses the clip or splices in more
 * clips. The player's first move to ready asks MontageViewModel for thumbnails, and their arrival
 * fills the trim strip and sets the default range. Clip start, end and path are kept in fields
 * that the save button hands to the model. Long-running model work is shown in a progress dialog
 * driven by the model's state, progress and completion LiveData. Results from the audio picker and
 * the video picker come back through onActivityResult, told apart by request code.
 */
package com.telsatro.picsew.ui.montage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import com.telsatro.picsew.R
import com.telsatro.picsew.base.BaseFragment
import com.telsatro.picsew.extension.hide
import com.telsatro.picsew.extension.show
import com.telsatro.picsew.recycler.deployAdapter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import java.io.File
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Editing screen that links the player, the bottom-sheet controls and the view model; views are
 * looked up on each use, so every handler needs the fragment's view to exist.
 */
class MontageFragment: BaseFragment() {

    private val model by viewModel<MontageViewModel>()

    /**
     * Created on first use and released in onDestroy; a new path re-prepares this same instance
     * instead of making another player.
     */
    private val player by lazy {
        ExoPlayerFactory.newSimpleInstance(context)
    }

    private val dataSourceFactory by lazy {
        DefaultDataSourceFactory(context, Util.getUserAgent(context, "stuck"))
    }

    private val dialog by lazy {
        ProgressDialog("视频处理中...")
    }

    /**
     * Lazy because the view must exist before the sheet can be found; initialView is the first to
     * use it.
     */
    private val behavior by lazy {
        BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(R.id.bottomSheet))
    }

    /**
     * Set from the "path" argument, or to an empty string if there is none, and replaced when the
     * model reports an audio-merged file.
     */
    lateinit var videoPath: String

    /**
     * Trim range in milliseconds: clipStart begins at 0, clipEnd is set to the full duration once
     * thumbnails arrive, and both then follow the thumbnail strip's borders.
     */
    var clipStart = 0L
    var clipEnd = 0L

    override val layout: Int
        get() = R.layout.montage_fragment

    override fun initialView() {
        videoPath = arguments?.getString("path") ?: ""

        // Hiding the sheet hides all three control groups, so the next opening shows only the
        // group its button picks.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN){
                    requireView().findViewById<Group>(R.id.xuanzhuanGroup).hide()
                    requireView().findViewById<Group>(R.id.jianjiGroup).hide()
                    requireView().findViewById<Group>(R.id.biansuGroup).hide()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

        })

        requireView().findViewById<TextView>(R.id.backText).setOnClickListener {
            findNavController().navigateUp()
        }
        requireView().findViewById<TextView>(R.id.saveText).setOnClickListener {
            checkVip {
                val process = requireView().findViewById<AppCompatSeekBar>(R.id.spinSeekBar).progress
                val duration = player.duration
                val speed = toOneFloat(requireView().findViewById<AppCompatSeekBar>(R.id.speedSeekBar).progress).toFloat()
                // The model gets a start and a length, not an end; for example, a range of 2000 to
                // 7000 ms is sent as start 2000 and length 5000. Speed goes through toOneFloat, so
                // it matches the rounded value the player uses.
                model.obtainSaveVideo(videoPath,process,clipStart,clipEnd-clipStart,duration,speed)
            }
        }

        initialEditType()
        initialPlayer(videoPath)
        initialFilterView()
        initialSpecialView()
        initialSpeedView()
        initialAudioView()
        initialReverseView()
        initialSpliceView()
    }

    private fun initialEditType() {
        // The "pid" argument picks which control group opens first: 1, 2 or 3 opens a group, and
        // any other value, including a missing one, hides the sheet.
        when(arguments?.getInt("pid") ?: 0){
            1 -> {
                requireView().findViewById<Group>(R.id.xuanzhuanGroup).show()
                requireView().findViewById<TextView>(R.id.modeName).text = "旋转"
            }

            2 -> {
                requireView().findViewById<Group>(R.id.jianjiGroup).show()
                requireView().findViewById<TextView>(R.id.modeName).text = "剪辑"
            }

            3 -> {
                requireView().findViewById<Group>(R.id.biansuGroup).show()
                requireView().findViewById<TextView>(R.id.modeName).text = "变速"
            }

            else -> behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun initialFilterView(){
        requireView().findViewById<TextView>(R.id.filterText).setOnClickListener {
            requireView().findViewById<Group>(R.id.xuanzhuanGroup).show()
            requireView().findViewById<TextView>(R.id.modeName).text = "旋转"
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        requireView().findViewById<AppCompatSeekBar>(R.id.spinSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label shows 360 minus the progress while the texture view turns by the
                // progress itself; for example, progress 90 rotates the preview 90° and shows
                // "270°".
                requireView().findViewById<TextView>(R.id.spinText).text = "${360-progress}°"
                requireView().findViewById<TextureView>(R.id.textureView).rotation = progress.toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
    }

    private fun initialSpecialView(){
        requireView().findViewById<TextView>(R.id.specialText).setOnClickListener {
            requireView().findViewById<Group>(R.id.jianjiGroup).show()
            requireView().findViewById<TextView>(R.id.modeName).text = "剪辑"
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    /**
     * Runs each time the model publishes thumbnails, which follows the player reaching ready, so
     * player.duration is known by then.
     */
    private fun initialViewData(bitmapList: List<Bitmap>){
        val adapter = requireView().findViewById<RecyclerView>(R.id.bitmapRecyclerView).deployAdapter(R.layout.item_choose_view,2){
            setLayoutManger(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false))
            setDataList(bitmapList.toMutableList())
        }
        requireView().findViewById<RecyclerView>(R.id.bitmapRecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
        requireView().findViewById<RecyclerView>(R.id.bitmapRecyclerView).adapter = adapter
        requireView().findViewById<ThumbnailView>(R.id.thumbnailView).setDuration(player.duration)
        // Resets the trim end to the whole clip and shows it as minutes:seconds with no padding;
        // for example, 125000 ms shows as "2:5".
        clipEnd = player.duration
        requireView().findViewById<TextView>(R.id.endTextView).text = "${clipEnd/1000/60}:${clipEnd/1000%60}"
        player.playWhenReady = true
        requireView().findViewById<ThumbnailView>(R.id.thumbnailView).setOnScrollBorderListener(object : ThumbnailView.OnScrollBorderListener{
            override fun OnScrollBorder(startTime: Long, endTime: Long) {
                // Only a moved start border seeks the player, so the preview jumps to the new
                // start; a moved end border only updates the field and label.
                if (startTime != clipStart){
                    player.seekTo(startTime)
                    clipStart = startTime
                    requireView().findViewById<TextView>(R.id.startTextView).text = "${startTime/1000/60}:${startTime/1000%60}"
                }
                if (endTime != clipEnd){
                    clipEnd = endTime
                    requireView().findViewById<TextView>(R.id.endTextView).text = "${endTime/1000/60}:${endTime/1000%60}"
                }
            }

            override fun onScrollStateChange() {

            }

        })
    }

    private fun initialSpeedView(){
        requireView().findViewById<TextView>(R.id.stickerText).setOnClickListener {
            requireView().findViewById<Group>(R.id.biansuGroup).show()
            requireView().findViewById<TextView>(R.id.modeName).text = "变速"
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        requireView().findViewById<AppCompatSeekBar>(R.id.speedSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The player speed is parsed back from the one-decimal string, so it always equals
                // the text shown and the value used on save.
                val speed = toOneFloat(progress)
                requireView().findViewById<TextView>(R.id.speedText).text = speed
                player.playbackParameters = PlaybackParameters(speed.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
    }

    private fun initialAudioView(){
        requireView().findViewById<TextView>(R.id.musicText).setOnClickListener {
            // Opens the file picker for a single audio file, skipping zero-size files; the result
            // returns with request code 0.
            val intent = Intent(context,FilePickerActivity::class.java)
            intent.putExtra(
                "CONFIGS", Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowImages(false)
                    .setShowVideos(false)
                    .setShowAudios(true)
                    .setMaxSelection(1)
                    .setSkipZeroSizeFiles(true)
                    .build())
            startActivityForResult(intent,0)
        }
    }

    private fun initialReverseView(){
        requireView().findViewById<TextView>(R.id.upsideText).setOnClickListener {
            model.reverseVideo(videoPath)
        }
    }

    private fun initialSpliceView(){
        requireView().findViewById<TextView>(R.id.spliceText).setOnClickListener {
            // Lets the user pick up to three videos; the result returns with request code 1.
            Matisse.from(this)
                .choose(MimeType.ofVideo())
                .imageEngine(GlideEngine())
                .maxSelectable(3)
                .theme(R.style.Matisse_Dark)
                .forResult(1)
        }
    }

    override fun initialSubscribe() {
        model.messageLiveData.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context,it,Toast.LENGTH_SHORT).show()
        })

        model.bitmapsLiveData.observe(viewLifecycleOwner, Observer {
            initialViewData(it)
        })

        // When the model reports needMake, playback stops and the progress dialog opens, then the
        // progress and completion observers drive it.
        model.stateLiveData.observe(viewLifecycleOwner, Observer {
            if (it == model.needMake){
                player.stop()
                dialog.show(childFragmentManager,null)
            }
        })

        model.progressLiveData.observe(viewLifecycleOwner, Observer {
            dialog.setProgress(it)
        })

        model.completeLiveData.observe(viewLifecycleOwner, Observer {
            dialog.completeLoading(it)
        })

        // A merged audio result becomes the current video and is loaded into the same player, so
        // later saves, reversals and splices use it.
        model.dubedPath.observe(viewLifecycleOwner, Observer {
            videoPath = it
            initialPlayer(videoPath)
        })
    }

    /**
     * Wraps the file in a looping source so the preview repeats, and attaches the control view and
     * texture view to the shared player before preparing it.
     */
    private fun initialPlayer(path: String){
        val videoSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.fromFile(File(path)))
        requireView().findViewById<PlayerControlView>(R.id.playerControlView).player = player
        player.setVideoTextureView(requireView().findViewById(R.id.textureView))
        player.addListener(playerEvent)
        player.prepare(LoopingMediaSource(videoSource))
        requireView().findViewById<TextureView>(R.id.textureView).setOnClickListener {
            requireView().findViewById<PlayerControlView>(R.id.playerControlView).visibility =
                if (requireView().findViewById<PlayerControlView>(R.id.playerControlView).visibility == View.VISIBLE) View.GONE
                else View.VISIBLE
        }
    }

    /**
     * Declared as a property so the same listener object is passed on every initialPlayer call.
     */
    private val playerEvent = object : Player.EventListener{

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Each time the player reaches ready, the model is asked to set up data for the
            // current path and duration.
            if (playbackState == Player.STATE_READY)
                model.initialData(videoPath,player.duration)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 0 is the audio picker; an empty or missing result returns quietly, otherwise the
        // first file is merged only after the user confirms.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK){
            val directMediaFiles = data?.getParcelableArrayListExtra<MediaFile?>(
                "MEDIA_FILES"
            ) ?: return
            if (directMediaFiles.isEmpty()){
                return
            }

            val path = directMediaFiles[0]!!.path

            AlertDialog.Builder(requireContext(),
                R.style.CustomAlertDialog
            )
                .setMessage("是否将此音频并入视频？")
                .setNegativeButton("取消",null)
                .setPositiveButton("确定"){ _, _ ->
                    model.dubAudio(videoPath,path)
                }.show()
        }else if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            val selectedPath = Matisse.obtainPathResult(data)
            if (selectedPath.isNotEmpty()){
                // The player stops and clears its source before splicing, and the current video is
                // put first, so the model gets it followed by the picked clips: up to four paths.
                player.stop(true)
                dialog.show(childFragmentManager,null)
                selectedPath.add(0,videoPath)
                model.spliceVideos(selectedPath)
            }
        }

    }

    override fun onPause() {
        // Pauses without releasing, so playback can resume where it stopped.
        player.playWhenReady = false
        super.onPause()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    // Maps speed seek bar progress to a playback speed: 0..100 gives 0.5..1.0, above 100 adds 0.01 per step
    fun toOneFloat(progress: Int) : String {
        // Worked values: progress 0 gives 0.5, 37 gives 0.685, shown as "0.7", 100 gives 1.0, and
        // 130 gives 1.3.
        val float = if (progress<=100){
            progress * 0.005 + 0.5
        }else{
            (progress-100)/100f + 1.0
        }
        // Locale.US keeps a dot as the decimal separator, so the string can be parsed back with
        // toFloat.
        return String.format(Locale.US,"%.1f",float)
    }
}

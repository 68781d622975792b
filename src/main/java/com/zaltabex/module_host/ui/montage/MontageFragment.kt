/*
 * Runs a video editing screen for one file: the video named by the path argument plays in a
 * looping ExoPlayer drawn on a TextureView. A bottom sheet offers rotate, trim and speed controls,
 * and buttons start audio dubbing, reversing and splicing through MontageViewModel. initialView
 * wires the listeners and prepares the player, and playerEvent asks the model for data once the
 * player is ready. The model's LiveData return through initialSubscribe to build the thumbnail
 * strip, drive a progress dialog, or replace videoPath and reload the player. The callbacks share
 * videoPath, clipStart, clipEnd and the player, and the save action reads them along with the
 * rotation and speed seek bars.
 */
package com.zaltabex.module_host.ui.montage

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

import com.zaltabex.libbasecoreui.baseswitch.PublicFunction
import com.zaltabex.module_host.BR
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.extension.hide
import com.zaltabex.module_host.extension.show
import com.zaltabex.module_host.recycler.deployAdapter
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import java.io.File
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

class MontageFragment : BaseFragment() {

    override fun getLayout(): Int = R.layout.montage_fragment

    private val TAG = "MontageFragment"

    /**
     * Current source file, which starts as the "path" argument and is replaced when the model
     * posts a dubbed result on dubedPath.
     */
    private var videoPath: String? = null

    private val model by viewModel<MontageViewModel>()

    /**
     * Built lazily on first use in initialView, so requireContext() runs only once the fragment is
     * attached; the same instance is reused for every reload and released in onDestroy.
     */
    private val player: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(requireContext()).build()
    }

    private val dataSourceFactory by lazy {
        DefaultDataSourceFactory(
            requireContext(),
            Util.getUserAgent(requireContext(),"stuck")
        )
    }

    /**
     * A single dialog instance is shared by the state observer and the splice result, so both show
     * the same progress and completion feedback.
     */
    private val dialog by lazy {
        ProgressDialog("视频处理中...")
    }

    /**
     * Lazy because the bottom sheet lookup needs the inflated view, which exists only from
     * initialView onward.
     */
    private val behavior by lazy {
        BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(R.id.bottomSheet))
    }

    override fun initialView() {
        // Falls back to an empty string when no path is passed, so the later videoPath!! calls get
        // "" rather than null.
        videoPath=arguments?.getString("path")?:""

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Hiding every group when the sheet closes means the next button tap shows only
                // the group it selects.
                if (newState == BottomSheetBehavior.STATE_HIDDEN){
                    requireView().findViewById<Group>(R.id.xuanzhuanGroup).hide()
                    requireView().findViewById<Group>(R.id.jianjiGroup).hide()
                    requireView().findViewById<Group>(R.id.biansuGroup).hide()
                }
            }

        })

        requireView().findViewById<TextView>(R.id.backText).setOnClickListener {
            findNavController().navigateUp()
        }

        requireView().findViewById<TextView>(R.id.saveText).setOnClickListener {
            if (!PublicFunction.checkCanNext()) return@setOnClickListener
            // Trim length goes as clipEnd-clipStart, so a selection of 2000..7000 ms sends start
            // 2000 and length 5000. The speed comes from the same one-decimal string the speed
            // label shows.
            model.obtainSaveVideo(videoPath!!,
                requireView().findViewById<AppCompatSeekBar>(R.id.spinSeekBar).progress,
                clipStart,
                clipEnd-clipStart,
                player.duration,
                toOneFloat(requireView().findViewById<AppCompatSeekBar>(R.id.speedSeekBar).progress).toFloat()
            )
        }

        initialEditType()
        initialPlayer(videoPath!!)
        initialFilterView()
        initialSpecialView()
        initialSpeedView()
        initialAudioView()
        initialReverseView()
        initialSpliceView()
    }

    private fun initialEditType(){
        // The "pid" argument picks which panel opens first: 1, 2 or 3 shows the matching group,
        // and a missing or other value starts with the sheet hidden.
        when(arguments?.getInt("pid")?:0){
            1->{
                requireView().findViewById<Group>(R.id.xuanzhuanGroup).show()
                requireView().findViewById<TextView>(R.id.modeName).text="旋转"
            }
            2->{
                requireView().findViewById<Group>(R.id.jianjiGroup).show()
                requireView().findViewById<TextView>(R.id.modeName).text="剪辑"
            }
            3->{
                requireView().findViewById<Group>(R.id.biansuGroup).show()
                requireView().findViewById<TextView>(R.id.modeName).text="变速"
            }
            else->{
                behavior.state=BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }
    
    private fun initialFilterView(){
        requireView().findViewById<TextView>(R.id.filterText).setOnClickListener {
            requireView().findViewById<Group>(R.id.xuanzhuanGroup).show()
            requireView().findViewById<TextView>(R.id.modeName).text="旋转"
            behavior.state=BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        requireView().findViewById<AppCompatSeekBar>(R.id.spinSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?,progress: Int,fromUser: Boolean) {
                // The label shows 360 minus the progress while the view itself turns by the
                // progress, so progress 90 rotates the preview 90 degrees clockwise and labels it
                // 270°.
                requireView().findViewById<TextView>(R.id.spinText).text=(360-progress).toString()+"°"
                requireView().findViewById<TextureView>(R.id.textureView).rotation=progress.toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    private fun initialSpecialView(){
        requireView().findViewById<TextView>(R.id.specialText).setOnClickListener {
            requireView().findViewById<Group>(R.id.jianjiGroup).show()
            requireView().findViewById<TextView>(R.id.modeName).text="剪辑"
            behavior.state=BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    /**
     * Runs each time the model posts a new thumbnail list, and fills the strip and the trim range
     * from the player's current duration.
     */
    private fun initialViewData(bitmapList:List<Bitmap>){
        val adapter = requireView().findViewById<RecyclerView>(R.id.bitmapRecyclerView).deployAdapter(R.layout.item_choose_view,BR.bitmap){
            setLayoutManger(LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false))
            dataList=bitmapList.toMutableList()
        }
        requireView().findViewById<RecyclerView>(R.id.bitmapRecyclerView).layoutManager=LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        requireView().findViewById<RecyclerView>(R.id.bitmapRecyclerView).adapter= adapter
        requireView().findViewById<ThumbnailView>(R.id.thumbnailView).setDuration(player.duration)
        // Resets the selection end to the full length, so a fresh thumbnail list means the whole
        // video is selected until the user drags a border.
        clipEnd=player.duration
        // Formats milliseconds as minutes:seconds without zero padding, so 65000 ms shows as
        // "1:5".
        requireView().findViewById<TextView>(R.id.endTextView).text = ((clipEnd / 1000) / 60).toString() + ":" + (((clipEnd) / 1000) % 60).toString()
        player.playWhenReady=true
        requireView().findViewById<ThumbnailView>(R.id.thumbnailView).setOnScrollBorderListener(object : ThumbnailView.OnScrollBorderListener{
            override fun OnScrollBorder(start: Long, end: Long) {
                // Only a moved start border seeks the player, so the preview jumps to the new
                // start. A moved end border only updates clipEnd and its label.
                if (start != clipStart){
                    player.seekTo(start)
                    clipStart=start
                    requireView().findViewById<TextView>(R.id.startTextView).text = ((clipStart / 1000) / 60).toString() + ":" + (((clipStart) / 1000) % 60).toString()
                }
                if (end != clipEnd){
                    clipEnd=end
                    requireView().findViewById<TextView>(R.id.endTextView).text = ((clipEnd / 1000) / 60).toString() + ":" + (((clipEnd) / 1000) % 60).toString()
                }
            }

            override fun onScrollStateChange() {
                
            }

        })
    }

    private fun initialSpeedView(){
        requireView().findViewById<TextView>(R.id.stickerText).setOnClickListener {
            requireView().findViewById<Group>(R.id.biansuGroup).show()
            requireView().findViewById<TextView>(R.id.modeName).text="变速"
            behavior.state=BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        requireView().findViewById<AppCompatSeekBar>(R.id.speedSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The speed text is applied to the player too, so playback speed always matches
                // the label and moves in steps of a tenth.
                val spedd=toOneFloat(progress)
                requireView().findViewById<TextView>(R.id.speedText).text=spedd
                player.playbackParameters= PlaybackParameters(spedd.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    private fun initialAudioView(){
        requireView().findViewById<TextView>(R.id.musicText).setOnClickListener {
            if (!PublicFunction.checkCanNext()) return@setOnClickListener
            val intent=Intent(context,FilePickerActivity::class.java)
            intent.putExtra(FilePickerActivity.CONFIGS, Configurations.Builder()
                .setCheckPermission(true)
                .setShowImages(false)
                .setShowVideos(false)
                .setShowAudios(true)
                .setMaxSelection(1)
                .setSkipZeroSizeFiles(true)
                .build()
            )
            // Request code 0 marks the audio picker result that onActivityResult handles first.
            startActivityForResult(intent,0)
        }
    }

    private fun initialReverseView(){
        requireView().findViewById<TextView>(R.id.upsideText).setOnClickListener {
            if (!PublicFunction.checkCanNext()) return@setOnClickListener
            model.reverseVideo(videoPath!!)
        }
    }

    private fun initialSpliceView(){
        requireView().findViewById<TextView>(R.id.spliceText).setOnClickListener {
            if (!PublicFunction.checkCanNext()) return@setOnClickListener
            // Allows up to three extra videos, returned under request code 1.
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
        model.stateLiveData.observe(viewLifecycleOwner, Observer {
            // When the model reports needMake, playback stops and the progress dialog opens before
            // processing continues.
            if (it==model.needMake){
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
        model.dubedPath.observe(viewLifecycleOwner, Observer {
            // Replacing videoPath before reloading makes later saves, reverses and dubs work on
            // the new file.
            videoPath=it
            initialPlayer(videoPath!!)
        })
    }

    /**
     * Called at startup and after each dub. Each call prepares a fresh looping source in place of
     * the old one, so the player restarts on the new file.
     */
    private fun initialPlayer(path:String){
        requireView().findViewById<PlayerControlView>(R.id.playerControlView).player=player
        player.setVideoTextureView(requireView().findViewById<TextureView>(R.id.textureView))
        val mediaSource=ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.fromFile(File(path)))
        // The same playerEvent object is passed on every call.
        player.addListener(playerEvent)
        // Looping makes playback restart at the end of the video instead of stopping there.
        player.prepare(LoopingMediaSource(mediaSource))
        // Tapping the video toggles the playback controls between visible and gone.
        requireView().findViewById<TextureView>(R.id.textureView).setOnClickListener {
            requireView().findViewById<PlayerControlView>(R.id.playerControlView).visibility=
                if (requireView().findViewById<PlayerControlView>(R.id.playerControlView).visibility==View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    private val playerEvent=object : Player.EventListener{
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when(playbackState){
                // Each time the player reaches the ready state, the model is handed the current
                // path and duration. Its thumbnail list then comes back through bitmapsLiveData
                // into initialViewData.
                Player.STATE_READY->{
                    model.initialData(videoPath!!,player.duration)
                }
            }
        }
    }

    /**
     * Both hold milliseconds within the player's duration. Because they are set when the fragment
     * is constructed, they hold 0 before initialViewData sets clipEnd.
     */
    private var clipStart: Long=0
    private var clipEnd: Long=0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode==0&&resultCode==Activity.RESULT_OK){
            if (data!=null){
                // The picker allows a single selection, so only the first returned file is used,
                // and a missing list ends handling.
                val files=data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?:return
                if (files.isNotEmpty()){
                    val audioPath=files[0].path
                    AlertDialog.Builder(requireContext(),R.style.CustomAlertDialog)
                        .setMessage("是否将此音频并入视频？")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("确定"){ _, _ ->
                            if (!PublicFunction.checkCanNext()) return@setPositiveButton
                            model.dubAudio(videoPath!!,audioPath)
                        }
                        .show()
                }
            }
        }else if (requestCode==1&&resultCode==Activity.RESULT_OK){
            val list=Matisse.obtainPathResult(data)
            if (list.isNotEmpty()){
                // stop(true) also clears the prepared source before the splice begins.
                player.stop(true)
                dialog.show(childFragmentManager,null)
                // The current video goes in at index 0, so it comes first in the spliced output,
                // ahead of the picked clips.
                list.add(0,videoPath!!)
                model.spliceVideos(list)
            }
        }
    }

    override fun onPause() {
        // Stops playback while the screen is paused but keeps the source prepared for resuming.
        player.playWhenReady=false
        super.onPause()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    /**
     * Maps seek bar progress to a playback speed with one decimal:
     * 0..100 covers 0.5..1.0, above 100 adds 0.01 per step.
     */
    fun toOneFloat(progress: Int): String {
        // The result is rounded to one decimal, so progress 40 gives 0.7, progress 150 gives 1.5,
        // and progress 101..104 all give "1.0".
        val speed = if (progress <= 100) progress * 0.005 + 0.5 else (progress - 100) / 100.0f + 1.0
        return String.format(Locale.ROOT, "%.1f", speed)
    }

}

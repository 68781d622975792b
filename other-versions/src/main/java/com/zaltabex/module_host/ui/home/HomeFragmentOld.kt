/*
 * Lets the user pick images or videos with Matisse and routes each pick to an editing step. Each
 * tool starts the picker with its own request code: 0 to 2 come from positions in the horizontal
 * list, and 3 to 7 come from the text buttons. onActivityResult maps that code to a navigation
 * target, to PuzzleActivity, or to GIF creation through the view model. initialSubscribe watches
 * the view model's LiveData so the progress dialog closes when GIF work reports back. Setting up
 * the view also configures the banner pager and may show a policy dialog.
 */
package com.zaltabex.module_host.ui.home

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zaltabex.module_host.BR
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.extension.getCameraDir
import com.zaltabex.module_host.recycler.deployAdapter
import com.zaltabex.module_host.ui.policy.PolicyDialog
import com.xinlan.imageeditlibrary.puzzle.PuzzleActivity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import io.paperdb.Paper
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragmentOld : BaseFragment() {
    companion object {
        private const val TAG = "HomeFragment"
    }

    /**
     * Supplied by Koin. obtainGif starts work on it, and its two LiveData fields report the
     * outcome back to initialSubscribe.
     */
    private val model by viewModel<HomeViewModel>()
    /**
     * Built on first use. It is not cancellable, so the user cannot close it while the GIF is
     * built; only the observers in initialSubscribe dismiss it.
     */
    private val progressDialog by lazy {
        ProgressDialog(context).apply {
            setMessage("制作GIF中...")
            setCancelable(false)
        }
    }

    override fun getLayout(): Int = R.layout.fragment_home
    override fun initialView() {
        view!!.findViewById<ViewPager2>(R.id.bannerViewPager).apply {
            deployAdapter(R.layout.item_home_banner, BR.imageRes) {
                setDataList(
                    arrayListOf(
                        R.drawable.banner1,
                        R.drawable.banner2,
                        R.drawable.banner3
                    )
                )
            }
            // Index 1 is the middle of the three banners, so a neighbouring page exists on each
            // side.
            setCurrentItem(1)
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).apply {
                // Side padding on the pager's inner RecyclerView with clipToPadding off lets the
                // neighbouring pages show at both edges. offscreenPageLimit 1 keeps those
                // neighbours laid out.
                val recyclerViewPadding =
                    context.resources.getDimensionPixelSize(R.dimen.interval)
                setPadding(recyclerViewPadding, 0, recyclerViewPadding, 0)
                clipToPadding = false
            }
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            deployAdapter(R.layout.item_home_way, BR.imageRes) {
                setDataList(
                    arrayListOf(
                        R.drawable.changtupinjie,
                        R.drawable.shipinpingjie,
                        R.drawable.shipinbianji
                    )
                )
                setLayoutManger(LinearLayoutManager(this@HomeFragmentOld.context, LinearLayoutManager.HORIZONTAL, false))
                // The clicked position doubles as the request code, so list items use 0 to 2 and
                // cannot clash with the button codes 3 to 7. Position 0 picks up to 5 still
                // images, and positions 1 and 2 pick a single video.
                onItemClick { _, _, position ->
                    checkPermissions {
                        Matisse.from(this@HomeFragmentOld)
                            .choose(
                                when (position) {
                                    0 -> MimeType.of(
                                        MimeType.JPEG,
                                        MimeType.PNG,
                                        MimeType.BMP,
                                        MimeType.WEBP
                                    )
                                    else -> MimeType.ofVideo()
                                }
                            )
                            .imageEngine(GlideEngine())
                            .maxSelectable(
                                when (position) {
                                    0 -> 5
                                    else -> 1
                                }
                            )
                            .theme(R.style.Matisse_Dark)
                            .forResult(position)
                    }
                }
            }
        }
        view!!.findViewById<TextView>(R.id.imageEdit).setOnClickListener(onClick)
        view!!.findViewById<TextView>(R.id.tietuText).setOnClickListener(onClick)
        view!!.findViewById<TextView>(R.id.markText).setOnClickListener(onClick)
        view!!.findViewById<TextView>(R.id.gifText).setOnClickListener(onClick)
        view!!.findViewById<TextView>(R.id.picSplice).setOnClickListener(onClick)
        initialPolicy()
    }

    override fun initialSubscribe() {
        // Any emission closes the dialog; the emitted value itself is not read.
        model.messageLiveData.observe(viewLifecycleOwner) { progressDialog.dismiss() }
        model.gifPathLiveData.observe(viewLifecycleOwner) {
            // Cleared once shown, so coming back to this screen does not repeat the toast.
            if (it == null) return@observe
            progressDialog.dismiss()
            toast("GIF图已保存至相册..")
            model.gifPathLiveData.value = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks fall through here, so nothing is navigated or started.
        if (resultCode == Activity.RESULT_OK) {
            val path: MutableList<String> = Matisse.obtainPathResult(data)
            when (requestCode) {
                // Request 0 passes the whole selection, up to 5 image paths, to the picture
                // screen.
                0 -> findNavController().navigate(
                    R.id.action_homeFragment_to_pictureFragment,
                    bundleOf("path" to path)
                )
                // Only the first path is sent because these picks allow a single video. The
                // montage screen also receives a fixed pid of 0.
                1, 2 -> findNavController().navigate(
                    R.id.action_homeFragment_to_montageFragment,
                    bundleOf("pid" to 0, "path" to path[0])
                )
                // The edit, sticker and mark buttons all open the same edit screen with one image.
                3, 4, 5 -> findNavController().navigate(
                    R.id.action_homeFragment_to_editFragment,
                    bundleOf("path" to path[0])
                )
                // The dialog stays up until either LiveData in initialSubscribe emits, since both
                // call dismiss().
                6 -> {
                    progressDialog.show()
                    model.obtainGif(path)
                }
                7 -> {
                    // The selection is copied into an ArrayList because putStringArrayListExtra
                    // requires that type. Output goes to the camera directory with file names
                    // prefixed "puzzle".
                    startActivity(Intent(requireContext(), PuzzleActivity::class.java).apply {
                        putStringArrayListExtra("keyOfPuzzleFiles", ArrayList(path))
                        putExtra("keyOfPuzzleSaveDir", requireContext().getCameraDir())
                        putExtra("keyOfPuzzleSaveNamePrefix", "puzzle")
                    })
                }
            }
        }
    }

    // Picks images for the clicked tool; the request code selects the follow-up in onActivityResult
    private val onClick: (View) -> Unit = { view ->
        checkPermissions {
            Matisse.from(this@HomeFragmentOld)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                .imageEngine(GlideEngine())
                .maxSelectable(
                    when (view.id) {
                        // GIF creation allows up to 10 frames and splicing up to 5 images; every
                        // other button picks one image.
                        R.id.gifText -> 10
                        R.id.picSplice -> 5
                        else -> 1
                    }
                )
                .theme(R.style.Matisse_Dark)
                .forResult(
                    when (view.id) {
                        // An unknown view id falls back to request 3, the plain edit path.
                        R.id.imageEdit -> 3
                        R.id.tietuText -> 4
                        R.id.markText -> 5
                        R.id.gifText -> 6
                        R.id.picSplice -> 7
                        else -> 3
                    }
                )
        }
    }

    private fun initialPolicy() {
        // The default is true when the key is absent, so the dialog appears on every view setup
        // until something stores false. Nothing in this class writes the key.
        val isPro: Boolean = Paper.book().read("pro_flag", true)
        if (isPro) {
            PolicyDialog().show(childFragmentManager, "")
        }
    }
}

/*
 * Drives the home screen: a banner pager, a horizontal row of three entries and four text buttons,
 * each of which opens the Matisse picker. Every entry sends its own request code, so
 * onActivityResult can tell which one started the pick. The row positions use codes 0 to 2 and the
 * text buttons use codes 3 to 6. For code 6, the picked images go to HomeViewModel.obtainGif while
 * a blocking progress dialog is shown. The dialog closes when that model posts either a message or
 * a GIF path. Every other code navigates to another screen and passes along the picked path or
 * paths.
 */
package com.telsatro.picsew.ui.home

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
import com.telsatro.picsew.R
import com.telsatro.picsew.base.BaseFragment
import com.telsatro.picsew.recycler.deployAdapter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseFragment() {

    private val model: HomeViewModel by viewModel()

    /**
     * Created lazily and not cancelable, so the user stays blocked until one of the two observers
     * in initialSubscribe dismisses it.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context).apply {
            setMessage("制作GIF中...")
            setCancelable(false)
        }
    }

    override val layout: Int
        get() = R.layout.fragment_home

    override fun initialView() {

        requireView().findViewById<ViewPager2>(R.id.bannerViewPager)
            .deployAdapter(R.layout.item_home_banner, 4) {

                setDataList(
                    arrayListOf(
                        R.drawable.banner1,
                        R.drawable.banner2,
                        R.drawable.banner3
                    )
                )

            }

        requireView().findViewById<ViewPager2>(R.id.bannerViewPager).apply {
            // Starts on the second banner rather than the first.
            currentItem = 1
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).apply {
                val interval = resources.getDimensionPixelSize(R.dimen.interval)
                setPadding(interval, 0, interval, 0)
                clipToPadding = false
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .deployAdapter(R.layout.item_home_way, 4) {

                setDataList(
                    arrayListOf(
                        R.drawable.changtupinjie,
                        R.drawable.shipinpingjie,
                        R.drawable.shipinbianji
                    )
                )
                setLayoutManger(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
                // The position decides both the media type and the request code. Position 0 allows
                // up to five images and opens the picture screen. Positions 1 and 2 allow one
                // video and open the montage screen. For example, tapping the third entry returns
                // code 2, which navigates with pid 0.
                onItemClick { _, _, position ->
                    checkPermissions {
                        Matisse.from(this@HomeFragment)
                            .choose(if (position == 0) MimeType.of(
                                MimeType.JPEG,
                                MimeType.PNG,
                                MimeType.BMP,
                                MimeType.WEBP
                            ) else MimeType.ofVideo())
                            .imageEngine(GlideEngine())
                            .maxSelectable(if (position == 0) 5 else 1)
                            .theme(R.style.Matisse_Dark)
                            .forResult(position)
                    }
                }

            }

        // All four buttons share one handler, which branches on the clicked view's id.
        requireView().findViewById<TextView>(R.id.imageEdit).setOnClickListener(onClick)
        requireView().findViewById<TextView>(R.id.tietuText).setOnClickListener(onClick)
        requireView().findViewById<TextView>(R.id.markText).setOnClickListener(onClick)
        requireView().findViewById<TextView>(R.id.gifText).setOnClickListener(onClick)

    }

    override fun initialSubscribe() {
        // Any posted message, such as the GIF failure text, also ends the wait.
        model.messageLiveData.observe(viewLifecycleOwner) {
            progressDialog.dismiss()
        }
        model.gifPathLiveData.observe(viewLifecycleOwner) {
            // Cleared once shown, so coming back to this screen does not repeat the toast.
            if (it == null) return@observe
            progressDialog.dismiss()
            toast("GIF图已保存至相册..")
            model.gifPathLiveData.value = null
        }
    }

    /**
     * Picks images only, up to 10 for gifText and 1 for the others. The request codes are 3 for
     * imageEdit, 5 for markText and 6 for gifText. tietuText falls through to 4.
     */
    private val onClick: (View) -> Unit = {
        checkPermissions {
            Matisse.from(this)
                .choose(
                    MimeType.of(
                        MimeType.JPEG,
                        MimeType.PNG,
                        MimeType.BMP,
                        MimeType.WEBP
                    )
                )
                .imageEngine(GlideEngine())
                .maxSelectable(if (it.id == R.id.gifText) 10 else 1)
                .theme(R.style.Matisse_Dark)
                .forResult(
                    when (it.id) {
                        R.id.imageEdit -> 3
                        R.id.markText -> 5
                        R.id.gifText -> 6
                        else -> 4
                    }
                )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns before any paths are read.
        if (resultCode != Activity.RESULT_OK) return
        // Gives the selected file paths in a list, read by position below.
        val select = Matisse.obtainPathResult(data)
        when (requestCode) {
            6 -> {
                // The dialog is shown before the encoding starts, so a quick result still finds it
                // open to dismiss.
                progressDialog.show()
                model.obtainGif(select)
            }
            // These codes come from single-pick buttons, so only the first path is used.
            5, 4, 3 -> findNavController().navigate(
                R.id.action_homeFragment_to_editFragment,
                bundleOf("path" to select[0])
            )
            // Codes 2 and 1 both go to the montage screen and differ only in pid: code 2 sends 0
            // and code 1 sends 1.
            2 -> findNavController().navigate(
                R.id.action_homeFragment_to_montageFragment,
                bundleOf("pid" to 0, "path" to select[0])
            )
            1 -> findNavController().navigate(
                R.id.action_homeFragment_to_montageFragment,
                bundleOf("pid" to 1, "path" to select[0])
            )
            // Passes the whole list of up to five images instead of a single path.
            0 -> findNavController().navigate(
                R.id.action_homeFragment_to_pictureFragment,
                bundleOf("path" to select)
            )
        }
    }

}

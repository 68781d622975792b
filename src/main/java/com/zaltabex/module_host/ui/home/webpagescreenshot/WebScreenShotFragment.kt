/*
 * Shows the saved list of visited URLs, kept by Paper under the key "url_history", and plays three
 * looping decorative animations. initialView fills the adapter from storage. Each change then goes
 * to both the adapter's list and storage: deleting one row, clearing everything after a confirm
 * dialog, tapping a row to open it in a web view, or long-pressing to copy it. updateList keeps
 * the empty-state views in step with the list. The animators are created in initialView, so
 * onPause, onResume and onDestroy depend on initialView having run first.
 */
package com.zaltabex.module_host.ui.home.webpagescreenshot

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltabex.module_host.BR
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.dialog.TipTextDialog
import com.zaltabex.module_host.extension.dp2px
import com.zaltabex.module_host.extension.hide
import com.zaltabex.module_host.extension.invisible
import com.zaltabex.module_host.extension.show
import com.zaltabex.module_host.recycler.RecyclerAdapter
import com.zaltabex.module_host.recycler.deployAdapter
import io.paperdb.Paper

class WebScreenShotFragment : BaseFragment() {
    companion object {
        private const val TAG = "WebScreenShotFragment"
    }

    override fun getLayout(): Int {
        return R.layout.fragment_web_screen_shot
    }

    /**
     * Set in initialView; updateList and clearHistory read it, so calling them earlier throws
     * because the property is still uninitialized.
     */
    private lateinit var historyAdapter: RecyclerAdapter<String>

    /**
     * Built and started by initAnimate, then paused, restarted and cancelled by the lifecycle
     * overrides below.
     */
    private lateinit var ivTongue: ObjectAnimator
    private lateinit var ivXinxi: ObjectAnimator
    private lateinit var ivShou: ObjectAnimator

    override fun initialView() {
        requireView().findViewById<LinearLayout>(R.id.toolbar_back).setOnClickListener { findNavController().navigateUp() }

        initAnimate()
        historyAdapter = requireView().findViewById<RecyclerView>(R.id.rcl_history).deployAdapter(R.layout.item_rcl_history, BR.url) {
            // A missing key reads as null and falls back to an empty list, so dataList starts
            // non-null.
            dataList = Paper.book().read<MutableList<String>?>("url_history") ?: mutableListOf()
            setLayoutManger(LinearLayoutManager(requireContext()))

            onConvert { holder, data, position ->
                holder.convertView.findViewById<AppCompatImageView>(R.id.btn_delete).setOnClickListener {
                    // Uses adapterPosition at click time rather than the bound position, which
                    // goes stale once earlier rows are removed. It is read before
                    // notifyItemRemoved, so removeAt and updateList get the same index.
                    dataList?.removeAt(holder.adapterPosition)
                    updateList(holder.adapterPosition)
                    // Rewrites the whole remaining list after every single delete.
                    Paper.book().write("url_history", dataList)
                }
            }

            onItemClick { view, data, position ->
                findNavController().navigate(WebSearchFragmentDirections.actionToWebViewFragment().setUrl(data))
            }

            onItemLongClick { view, data, position ->
                val clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The URL serves as both the clip label and the copied text.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(data, data))
                toast("内容已复制")
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.btn_delete).setOnClickListener { clearHistory() }
        requireView().findViewById<AppCompatButton>(R.id.btn_input).setOnClickListener {
            findNavController().navigate(R.id.action_to_webSearchFragment)
        }
        // Sets the initial empty or non-empty state of the views.
        updateList()
    }

    private fun clearHistory() {
        TipTextDialog.newInstance("是否清空历史记录", "").apply {
            mOnclcikListenr = object : TipTextDialog.OnclickListen {
                override fun onRight(deleteDialog: TipTextDialog) {
                    // Clears the list in memory and removes the stored key, then does a full
                    // refresh through the default position of -1.
                    historyAdapter.dataList.clear()
                    Paper.book().delete("url_history")
                    updateList()
                }

                override fun oncacel(deleteDialog: TipTextDialog) {

                }
            }
        }.show(childFragmentManager, "tip_dialog")
    }

    /**
     * A position of -1 means a full refresh, and any other value animates the removal of that one
     * row. For example, deleting row 2 calls notifyItemRemoved(2).
     */
    fun updateList(position: Int = -1) {
        if (position == -1) {
            historyAdapter.notifyDataSetChanged()
        } else {
            historyAdapter.notifyItemRemoved(position)
        }
        // Checked after notifying, so removing the last row swaps in the empty placeholder and
        // hides the clear button.
        if (historyAdapter.dataList.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rcl_history).hide()
            requireView().findViewById<AppCompatTextView>(R.id.tv_empty).show()
            requireView().findViewById<AppCompatImageView>(R.id.btn_delete).invisible()
        } else {
            requireView().findViewById<RecyclerView>(R.id.rcl_history).show()
            requireView().findViewById<AppCompatImageView>(R.id.btn_delete).show()
            requireView().findViewById<AppCompatTextView>(R.id.tv_empty).hide()
        }
    }

    private fun initAnimate() {
        // Converts 26dp to pixels. The first image slides that far left and the second the same
        // distance right.
        val distance = requireContext().dp2px(26f)
        ivTongue = ObjectAnimator.ofFloat(requireView().findViewById<AppCompatImageView>(R.id.iv_tongue), "translationX", 0f, -distance).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
        ivXinxi = ObjectAnimator.ofFloat(requireView().findViewById<AppCompatImageView>(R.id.iv_xinxi), "translationX", 0f, distance).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
        // Swings between 0 and 10 degrees. With REVERSE, each 2000 ms pass runs forward and then
        // back, so a full cycle takes 4000 ms.
        ivShou = ObjectAnimator.ofFloat(requireView().findViewById<AppCompatImageView>(R.id.iv_shou), "rotation", 0f, 10f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    override fun onPause() {
        super.onPause()
        ivTongue.pause()
        ivXinxi.pause()
        ivShou.pause()
    }

    override fun onResume() {
        super.onResume()
        // isPaused is true only after pause() from onPause. On the first resume after creation the
        // animators are already running, so start() is skipped.
        if (ivTongue.isPaused) {
            ivTongue.start()
        }
        if (ivXinxi.isPaused) {
            ivXinxi.start()
        }
        if (ivShou.isPaused) {
            ivShou.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling ends the infinite repeats so the animators stop once the fragment is
        // destroyed.
        ivTongue.cancel()
        ivXinxi.cancel()
        ivShou.cancel()
    }
}

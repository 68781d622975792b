/*
 * Lets the user stack a set of image files vertically, resize the selected one, reorder, delete
 * and add images, then hand the list view to HomeViewModel.luanchPic for preview. The mutable
 * picturePaths list is the adapter's only data source, and every edit path changes it and then
 * notifies the adapter. canScrollVertically switches between a scrolling mode and an edit mode; in
 * edit mode the list is locked, and the slider and delete act on the image at indexSelect. Custom
 * heights live in the adapter's flHeight list, keyed by adapter position. Drag sorting works only
 * while switchButtonCtrol is set, and tempPicturePaths keeps the order from before the sort so it
 * can be undone.
 */
package com.zaltabex.module_host.ui.home.linessplicing

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltabex.module_host.BR
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.dialog.TipTextDialog
import com.zaltabex.module_host.extension.dp2px
import com.zaltabex.module_host.extension.hide
import com.zaltabex.module_host.extension.initCustomToolbar
import com.zaltabex.module_host.extension.show
import com.zaltabex.module_host.recycler.deployAdapter
import com.zaltabex.module_host.ui.home.HomeViewModel
import com.google.android.material.slider.RangeSlider
import com.shizhefei.view.largeimage.LargeImageView
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import me.leefeng.promptlibrary.PromptDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Collections

class LinesSplicingFragment : BaseFragment() {

    companion object {
        private const val TAG = "LinesSplicingFragment"
    }

    /**
     * Koin supplies the HomeViewModel, which drives the loading dialog and the messages and builds
     * the preview image.
     */
    private val model by viewModel<HomeViewModel>()
    /**
     * Lazy, so requireActivity is only called once the fragment is attached and the dialog is
     * first used.
     */
    private val promptDialog by lazy { PromptDialog(requireActivity()) }
    private val args: LinesSplicingFragmentArgs by navArgs()
    /**
     * A mutable copy of the navigation argument, so that swaps, removals and additions never touch
     * the argument itself; the `!!` throws if the argument is null.
     */
    private val picturePaths by lazy { args.picturePath!!.toMutableList() }
    /**
     * This holds the order captured when the first drag of a sort starts. btn_close copies it back,
     * btn_correct drops it, and it is empty when there is nothing to restore.
     */
    private val tempPicturePaths = mutableListOf<String>()
    /**
     * Default pixel height of the first image, and also the slider's upper bound.
     */
    private val topHeight: Int by lazy { requireContext().dp2px(413f).toInt() }
    private val picWidth: Int by lazy { requireContext().dp2px(311f).toInt() }
    /**
     * Default pixel height of every image after the first; updateParams and onBindViewHolder
     * ignore custom heights below it.
     */
    private val secondHeight: Int by lazy {
        requireContext().dp2px(60f).toInt()
    }
    private lateinit var linesSplicingAdapter: LinesSplicingAdapter
    private lateinit var onChangeListener: RangeSlider.OnChangeListener
    /**
     * True means scroll mode: the list scrolls, no border is drawn, and the slider and delete
     * refuse to act. False means edit mode on the selected image.
     */
    private var canScrollVertically = false
    /**
     * Adapter position of the selected image; it starts at the first image and goes back to 0
     * after a delete.
     */
    var indexSelect = 0
    /**
     * True only while the sort group is shown; the long-press handler checks it before starting a
     * drag.
     */
    var switchButtonCtrol = false

    override fun getLayout(): Int {
        return R.layout.fragment_lines_splicing
    }

    override fun initialSubscribe() {
        model.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                promptDialog.showLoading("图片生成中，请稍等...")
            } else {
                promptDialog.dismiss()
                requireView().findViewById<SwipeMenuRecyclerView>(
                    R.id.lines_splicing_view
                ).requestLayout()
            }
        }
        model.messageLiveData.observe(viewLifecycleOwner) {
            toast(it)
        }
    }

    override fun initialView() {
        initToolbar()
        initBottomTab()
        initLinesSplicing()
    }

    private fun initLinesSplicing() {
        // canScrollVertically is read on every scroll query, so toggling the flag takes effect
        // without replacing the layout manager.
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = this@LinesSplicingFragment.canScrollVertically
        }
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.lines_splicing_view).layoutManager =
            layoutManager
        linesSplicingAdapter = LinesSplicingAdapter()
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.lines_splicing_view).adapter =
            linesSplicingAdapter
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.lines_splicing_view)
            .setOnItemMoveListener(object : OnItemMoveListener {
                override fun onItemMove(
                    srcHolder: RecyclerView.ViewHolder,
                    targetHolder: RecyclerView.ViewHolder
                ): Boolean {
                    // Positions come from the holders at the moment of the move, and each drag
                    // step swaps one pair of neighbouring entries.
                    val fromPosition = srcHolder.adapterPosition
                    val toPosition = targetHolder.adapterPosition
                    // 更新数据集合的位置
                    Collections.swap(picturePaths, fromPosition, toPosition)
                    // 通知adapter数据改变了
                    linesSplicingAdapter.notifyItemMoved(fromPosition, toPosition)
                    // Both moved rows are rebound so their click handlers, borders and height
                    // lookups use their new positions.
                    linesSplicingAdapter.notifyItemChanged(fromPosition)
                    linesSplicingAdapter.notifyItemChanged(toPosition)

                    // Returning true tells the drag helper the move was accepted, so it keeps
                    // dragging from the new slot.
                    return true
                }

                override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
                }
            })
    }

    /**
     * 设置底部button
     */
    private fun initBottomTab() {
        // Both thumbs start at the ends of 0..topHeight, so the first span matches the default
        // height of the top image.
        requireView().findViewById<RangeSlider>(R.id.range_slider).setValues(0f, topHeight.toFloat())
        requireView().findViewById<RangeSlider>(R.id.range_slider).valueFrom = 0f
        requireView().findViewById<RangeSlider>(R.id.range_slider).valueTo = topHeight.toFloat()
        // Each change passes both thumb values, and updateParams uses the distance between them as
        // the new height.
        onChangeListener = object : RangeSlider.OnChangeListener {
            override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
                Log.d(TAG, "initBottomTab: ${requireView().findViewById<RangeSlider>(R.id.range_slider).values}")
                linesSplicingAdapter.updateParams(requireView().findViewById<RangeSlider>(R.id.range_slider).values)
            }
        }
        requireView().findViewById<RangeSlider>(R.id.range_slider).addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) {
                // The change listener is attached only when a touch starts in edit mode; in scroll
                // mode it is removed, so dragging the thumbs changes no image.
                if (canScrollVertically) {
                    requireView().findViewById<RangeSlider>(R.id.range_slider).removeOnChangeListener(onChangeListener)
                    toast("请选择要操作的图片")
                } else {
                    requireView().findViewById<RangeSlider>(R.id.range_slider).addOnChangeListener(onChangeListener)
                }
            }

            override fun onStopTrackingTouch(slider: RangeSlider) {
            }

        })
        // Four tab icons; the click handler below acts on the tab's position (0 mode, 1 sort, 2
        // delete, 3 add).
        deployAdapter<Int>(requireView().findViewById(R.id.rcl_tab), R.layout.item_rcl_tab, BR.imageRes) {
            setDataList(
                arrayListOf(
                    R.mipmap.aa_tcpj_xz_fw,
                    R.mipmap.aa_tcpj_wxz_px,
                    R.mipmap.aa_sc,
                    R.mipmap.aa_td
                )
            )
            setLayoutManger(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            onConvert { holder, _, _ ->
                if (holder.adapterPosition == 0) {
                    holder.convertView.findViewById<AppCompatImageView>(R.id.iv_icon).imageTintList =
                        ColorStateList.valueOf(
                            resources.getColor(
                                if (!canScrollVertically) R.color.color333333 else R.color.shrine_pink_bg
                            )
                        )
                }
            }
            onItemClick { _, _, position ->
                when (position) {
                    0 -> {
                        // Flipping the mode rebinds the mode tab for its tint and the selected
                        // image so its border shows or hides.
                        canScrollVertically = !canScrollVertically
                        requireView().findViewById<RecyclerView>(R.id.rcl_tab).adapter?.notifyItemChanged(
                            0
                        )
                        requireView().findViewById<SwipeMenuRecyclerView>(R.id.lines_splicing_view).adapter?.notifyItemChanged(
                            indexSelect
                        )
                    }
                    1 -> {
                        // 排序开关
                        show(requireView().findViewById(R.id.group_sort))
                        hide(requireView().findViewById(R.id.group_default))
                        switchButtonCtrol = true
                    }
                    2 -> {
                        linesSplicingAdapter.delete()
                    }
                    3 -> {
                        // Caps the list at nine images; for example, with 6 images the picker lets
                        // the user choose at most 3 more.
                        if (picturePaths.size >= 9) {
                            toast("最多只能选择9个文件")
                            return@onItemClick
                        }
                        // Opens the picker for JPEG, PNG, BMP and WEBP with request code 3, which
                        // onActivityResult checks for.
                        Matisse.from(this@LinesSplicingFragment)
                            .choose(
                                MimeType.of(
                                    MimeType.JPEG,
                                    MimeType.PNG,
                                    MimeType.BMP,
                                    MimeType.WEBP
                                )
                            )
                            .imageEngine(GlideEngine())
                            .maxSelectable(9 - picturePaths.size)
                            .theme(R.style.Matisse_Dark)
                            .forResult(3)
                    }
                }
            }
        }
        // Cancelling the sort hides the sort controls and turns off the sort flag, so later long
        // presses only toast.
        requireView().findViewById<AppCompatImageView>(R.id.btn_close).setOnClickListener {
            hide(requireView().findViewById(R.id.group_sort))
            show(requireView().findViewById(R.id.group_default))
            switchButtonCtrol = false
            // Closing discards the sort by restoring the snapshot taken at its first drag.
            if (tempPicturePaths.isNotEmpty()) {
                picturePaths.clear()
                picturePaths.addAll(tempPicturePaths)
                tempPicturePaths.clear()
                requireView().findViewById<SwipeMenuRecyclerView>(R.id.lines_splicing_view).adapter?.notifyDataSetChanged()
            }
        }
        // Confirming keeps the new order and empties the snapshot, so the next sort takes a fresh
        // one.
        requireView().findViewById<AppCompatImageView>(R.id.btn_correct).setOnClickListener {
            hide(requireView().findViewById(R.id.group_sort))
            show(requireView().findViewById(R.id.group_default))
            switchButtonCtrol = false
            tempPicturePaths.clear()
        }
    }

    private fun initToolbar() {
        initCustomToolbar(
            requireContext(),
            requireView().findViewById(R.id.toolbar_cunstom),
            getString(R.string.edit),
            getString(R.string.preview),
            R.color.color333333,
            null,
            null,
            44f,
            {
                findNavController().navigateUp()
            },
            {
                // The preview action passes the whole list view and the activity to the view
                // model, which shows loading while it works.
                model.luanchPic(
                    requireView().findViewById<SwipeMenuRecyclerView>(R.id.lines_splicing_view),
                    requireActivity()
                )
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so cancelling the picker leaves the list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            val pictureSelect = Matisse.obtainPathResult(data)
            when(requestCode) {
                3 -> {
                    // 添加成功
                    val size = picturePaths.size
                    picturePaths.addAll(pictureSelect)
                    linesSplicingAdapter.notifyItemRangeInserted(size, pictureSelect.size)
                }
            }
        }
    }

    /**
     * recycler adapter
     */
    inner class LinesSplicingAdapter : RecyclerView.Adapter<LinesSplicingAdapter.ViewHolder>() {
        inner class ViewHolder(val holderItem: View) :
            RecyclerView.ViewHolder(holderItem) {

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(layoutInflater.inflate(R.layout.item_image, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val picturePath = picturePaths[position]
            val imageView = holder.holderItem.findViewById<LargeImageView>(R.id.imageView)
            imageView.setImage(FileBitmapDecoderFactory(picturePath))
            val params = imageView.layoutParams as ConstraintLayout.LayoutParams
            // A stored height is used only if it is at least secondHeight; otherwise row 0 gets
            // topHeight and the other rows get secondHeight. A row with no entry at position 2
            // gets secondHeight.
            val flItem = flHeight.find { it.first == position }
            val itemHeight = if (flItem != null && (flItem.second >= secondHeight)) {
                flItem.second.toInt()
            } else {
                if (position == 0) topHeight else secondHeight
            }
            params.height = itemHeight
            imageView.layoutParams = params
            // Tapping another image moves the selection; both the old and new rows are rebound to
            // update their borders, and tapping the selected one does nothing.
            imageView.setOnClickListener {
                if (indexSelect == holder.adapterPosition) return@setOnClickListener
                val index = indexSelect
                indexSelect = holder.adapterPosition
                notifyItemChanged(holder.adapterPosition)
                notifyItemChanged(index)
            }
            // The border marks the selected image only in edit mode and is always hidden while
            // scrolling.
            if (canScrollVertically) {
                hide(holder.holderItem.findViewById(R.id.iv_border))
            } else {
                if (indexSelect == position) {
                    show(holder.holderItem.findViewById(R.id.iv_border))
                } else {
                    hide(holder.holderItem.findViewById(R.id.iv_border))
                }
            }
            // A long press on the handle enables drag and starts dragging this holder, but only in
            // sort mode; otherwise it turns long-press drag off and asks the user to turn sorting
            // on.
            holder.holderItem.findViewById<AppCompatImageView>(R.id.btn_switch).setOnLongClickListener {
                if (switchButtonCtrol) {
                    // 配置拖拽排序
                    requireView().findViewById<SwipeMenuRecyclerView>(R.id.lines_splicing_view).setLongPressDragEnabled(true)
                    // Only the first drag of a sort takes the snapshot, so btn_close restores the
                    // order from before all of its drags.
                    if (tempPicturePaths.isEmpty()) {
                        tempPicturePaths.addAll(picturePaths)
                    }
                    requireView().findViewById<SwipeMenuRecyclerView>(R.id.lines_splicing_view).startDrag(holder)
                } else {
                    requireView().findViewById<SwipeMenuRecyclerView>(R.id.lines_splicing_view).setLongPressDragEnabled(false)
                    toast("请打开排序开关")
                }
                // Returning true consumes the long press so no click follows it.
                true
            }
        }

        /**
         * 记录每张图的高度（位置, 高度）
         */
        var flHeight = mutableListOf<Pair<Int, Float>>()

        override fun getItemCount(): Int {
            return picturePaths.size
        }

        /**
         * Refuses to delete the last image, and in scroll mode only asks the user to pick one;
         * otherwise it removes the selected image after the dialog's right button is pressed.
         */
        fun delete() {
            if (picturePaths.size <= 1) {
                toast("最后一张图，请不要删除")
                return
            }
            if (canScrollVertically) {
                this@LinesSplicingFragment.toast("请选择要删除的图片")
            } else {
            val dialog = TipTextDialog()
            dialog.mOnclcikListenr = object : TipTextDialog.OnclickListen {
                override fun onRight(deleteDialog: TipTextDialog) {
                    // index keeps the removed position because indexSelect is reset to 0 before
                    // the adapter is notified.
                    val index = indexSelect
                    val flItem = flHeight.find { it.first == indexSelect }
                    if (flItem != null) {
                        flHeight.remove(flItem)
                    }
                    // The selected image's height entry is dropped before its path is removed.
                    picturePaths.removeAt(indexSelect)
                    // Heights stored for the images after it move up one position with them.
                    flHeight = flHeight.map { if (it.first > index) Pair(it.first - 1, it.second) else it }.toMutableList()
                    indexSelect = 0
                    linesSplicingAdapter.notifyItemRemoved(index)
                    // Row 0 is rebound so the reset selection shows its border.
                    linesSplicingAdapter.notifyItemChanged(
                        indexSelect
                    )
                }

                override fun oncacel(deleteDialog: TipTextDialog) {
                }
            }
                dialog.show(childFragmentManager, "tip_dialog")
            }
        }

        /**
         * Sets the selected image's height to the span between the two thumbs. Values [50, 300]
         * give 250, which is stored if it exceeds secondHeight; the entry for indexSelect is
         * replaced or added, and the row is rebound to apply it. Spans of secondHeight or less
         * change nothing.
         */
        fun updateParams(values: List<Float>) {
            val fl = values[1] - values[0]
            if (fl > secondHeight) {
                val pairPosition = flHeight.find { it.first == indexSelect }
                if (pairPosition != null) {
                    flHeight[flHeight.indexOf(pairPosition)] = Pair(indexSelect, fl)
                } else {
                    flHeight.add(Pair(indexSelect, fl))
                }
                notifyItemChanged(indexSelect)
            }
        }
    }
}

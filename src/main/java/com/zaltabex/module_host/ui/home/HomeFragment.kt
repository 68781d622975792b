/*
 * Drives a home screen with a horizontal row of five mipmap tiles and a hidden bottom sheet
 * listing three ItemData tools. Each tile or tool opens a Matisse picker, a navigation action or
 * the sheet itself. Picker launches carry a request code that onActivityResult maps back to a
 * destination: tile positions 1–3 use codes 1–3, and sheet items use position+5, giving 5–7.
 * Results from PosterActivity and NightActivity return under 102 and are ignored. behavior is
 * assigned in initBottomSheet and then shared by the tile handler, the sheet callback and
 * onActivityResult, while ads load on every onResume and are destroyed in onDestroy.
 */
package com.zaltabex.module_host.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaltabex.lib_ad.AdShowUtils
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_host.BR
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.entity.ItemData
import com.zaltabex.module_host.extension.hide
import com.zaltabex.module_host.extension.show
import com.zaltabex.module_host.recycler.deployAdapter
import com.zaltabex.module_host.ui.home.night.NightActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import mydemo.pos.PosterActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseFragment() {

    companion object {
        private const val TAG = "HomeFragment"
    }

    private val model: HomeViewModel  by viewModel()


    override fun getLayout(): Int {
        return R.layout.fragment_home1
    }

    /**
     * Assigned only in initBottomSheet; like any lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * initBottomSheet runs first so behavior is assigned before any tile click or picker result
     * can use it.
     */
    override fun initialView() {

        initBottomSheet()


        // Each tile's data is a mipmap resource id bound to BR.imageRes in item_rcl_home; the list
        // order fixes the position the click handler switches on.
        deployAdapter<Int>(requireView().findViewById(R.id.rcl_home), R.layout.item_rcl_home,BR.imageRes) {
            setDataList(arrayListOf<Int>(R.mipmap.aa_sye_gn1,R.mipmap.aa_sye_gn2,R.mipmap.aa_sye_gn3,R.mipmap.aa_sye_gn4,R.mipmap.aa_sye_gn5))
            setLayoutManger(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            onItemClick { _, _, position ->
                if (((position==2||position==4||position==3||position==1)&&PublicFunction.checkCanNext())||(!(position==2||position==4||position==3||position==1))){
                    // The action runs inside the block handed to checkPermissions, so whether and
                    // when it runs depends on that BaseFragment method.
                    checkPermissions {
                        when(position){
                            0-> {
                                // The sheet callback then shows the fl_bg backdrop.
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                            1-> {
                                // Code 1 returns to onActivityResult as the montage case; with
                                // position fixed at 1 the ternaries pick video and a limit of one
                                // item.
                                Matisse.from(this@HomeFragment)
                                    .choose(if (position==1)MimeType.ofVideo() else MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))//图片类型
                                    .imageEngine(GlideEngine())
                                    .maxSelectable(if ( position==1)1 else 9)//图片选择的最多数量
                                    .theme(R.style.Matisse_Dark)
                                    .forResult(position)
                            }
                            2-> {
                                // With position 2 the ternaries resolve to the four image types
                                // and up to nine picks; code 2 routes to the line splicing screen.
                                Matisse.from(this@HomeFragment)
                                    .choose(if (position==1)MimeType.ofVideo() else MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))//图片类型
                                    .imageEngine(GlideEngine())
                                    .maxSelectable(if ( position==1)1 else 9)//图片选择的最多数量
                                    .theme(R.style.Matisse_Dark)
                                    .forResult(position)
                            }
                            3-> {
                                // Same picker as position 2 (images, up to nine), but code 3 leads
                                // to PosterActivity, which needs at least two images.
                                Matisse.from(this@HomeFragment)
                                    .choose(if (position==1)MimeType.ofVideo() else MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))//图片类型
                                    .imageEngine(GlideEngine())
                                    .maxSelectable(if ( position==1)1 else 9)//图片选择的最多数量
                                    .theme(R.style.Matisse_Dark)
                                    .forResult(position)
                            }
                            4-> {
                                // No picker is opened here, so this tile produces no activity
                                // result.
                                findNavController().navigate(R.id.action_homeFragment_to_webScreenShotFragment)
                            }
                        }
                    }
                }

            }
        }
    }




    private fun initBottomSheet() {
        // BottomSheetBehavior.from throws IllegalArgumentException unless cl_bottom_sheet is a
        // CoordinatorLayout child carrying a BottomSheetBehavior.
        behavior = BottomSheetBehavior.from(requireView().findViewById(R.id.cl_bottom_sheet))
        // Starting hidden means nothing appears until tile 0 or request code 0 expands the sheet.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN

        // Tapping either the sheet or the fl_bg backdrop hides the sheet, and the callback below
        // then calls hide() on the backdrop.
        requireView().findViewById<ConstraintLayout>(R.id.cl_bottom_sheet).setOnClickListener { behavior.state = BottomSheetBehavior.STATE_HIDDEN }
        requireView().findViewById<FrameLayout>(R.id.fl_bg).setOnClickListener {
            behavior.state=BottomSheetBehavior.STATE_HIDDEN
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Called when the view changes state
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only STATE_EXPANDED calls show() and only hidden or collapsed call hide();
                // dragging, settling and half-expanded leave the backdrop unchanged.
                when(newState) {
                    BottomSheetBehavior.STATE_EXPANDED-> {
                        requireView().findViewById<FrameLayout>(R.id.fl_bg).show()
                    }
                    BottomSheetBehavior.STATE_HIDDEN,BottomSheetBehavior.STATE_COLLAPSED-> {
                        requireView().findViewById<FrameLayout>(R.id.fl_bg).hide()
                    }
                }
            }

            // Called when the view is sliding
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        deployAdapter<ItemData>(requireView().findViewById(R.id.rcl_bottom_sheet), R.layout.item_rcl_bottom_sheet, BR.itemData) {
            // Three tools in fixed order; their positions 0–2 become request codes 5–7.
            setDataList(arrayListOf<ItemData>( ItemData("图片编辑","专业图片处理工具",R.drawable.ic_tupianbianjji),ItemData("多格切图","单选一张图",R.drawable.ic_aa_pt_dgqt),ItemData("长图拼接","选择2~5张图片",R.drawable.ic_aa_pt_changtu)))
            setLayoutManger(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            onItemClick { _, _, position ->
                if (PublicFunction.checkCanNext()) {
                    checkPermissions {
                        // Only the third item (position 2, code 7) allows up to five images and
                        // the others allow one, which matches onActivityResult reading only
                        // list[0] for codes 5 and 6. Example: tapping the first item launches with
                        // forResult(5).
                        Matisse.from(this@HomeFragment)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))//图片类型
                            .imageEngine(GlideEngine())
                            .maxSelectable(if ( position==2)5 else 1)//图片选择的最多数量
                            .theme(R.style.Matisse_Dark)
                            .forResult(position+5)
                    }
                }
            }
        }

    }


    override fun initialSubscribe() {

    }

    lateinit var destinationUri: Uri

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers or any other result code fall through with no action.
        if (resultCode == Activity.RESULT_OK) {
            // 102 is the request code used to start PosterActivity and NightActivity, whose
            // results are not read.
            if (requestCode == 102){
                return
            }else{
                // Paths chosen in Matisse; each branch below is keyed by the code given to
                // forResult at launch.
                val list =  Matisse.obtainPathResult(data)
                when(requestCode) {
                    0->{
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    1-> {
                        // The montage destination receives pid 0 and only the first chosen path.
                        findNavController().navigate(R.id.action_homeFragment_to_montageFragment, bundleOf("pid" to 0,"path" to list[0]))
                    }
                    2->{
                        // The Safe Args action takes every chosen path as a String array.
                        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToLinesSplicingFragment(list.toTypedArray<String>()))
                    }
                    3-> {
                        // Matisse enforces only the upper limit of nine, so the lower limit of two
                        // is checked here and answered with a toast.
                        if(list.size < 2){
                            toast("最少选择2张图片")
                            return;
                        }
                        var intent = Intent(context, PosterActivity::class.java)
                        // putStringArrayListExtra takes an ArrayList, so the paths are copied into
                        // one.
                        var l = arrayListOf<String>()
                        for (m in list){
                            l.add(m)
                        }
                        intent.putStringArrayListExtra("paths",l)
                        startActivityForResult(intent,102)
                    }
                    5-> {
                        // Code 5 was launched with a limit of one, so list[0] is the only path.
                        findNavController().navigate(R.id.action_homeFragment_to_editFragment, bundleOf("path" to list[0]))
                    }
                    6-> {

                        var intent = Intent(context, NightActivity::class.java)
                        // NightActivity receives the single chosen path under the "filepath"
                        // extra.
                        intent.putExtra("filepath",list[0])
                        startActivityForResult(intent,102)
                    }
                    7-> {
                        // Code 7 allows up to five picks; as with code 3, fewer than two stops
                        // here with a toast.
                        if(list.size < 2){
                            toast("最少选择2张图片")
                            return;
                        }
                        findNavController().navigate(R.id.action_homeFragment_to_pictureFragment, bundleOf("path" to list))
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, passing the ad switch and VIP flag to AdShowUtils; the
        // "HomeFragment" tag pairs this load with the destroy calls in onDestroy.
        AdShowUtils.getInstance()
            .loadInteractionAd(true, SwitchKeyUtils.getAdStatus(), UserInfoUtils.getInstance().isVip(),
                requireActivity(), "HomeFragment")
        // The banner is requested only when the ad switch is on and the user is not VIP, and it
        // goes into flAdContainer.
        if (SwitchKeyUtils.getAdStatus() && !UserInfoUtils.getInstance()
                .isVip())
            AdShowUtils.getInstance()
                .loadBannerAd(
                    false, false, false, requireActivity(), "HomeFragment", "YOUR_BANNER_AD_ID", 600f, 90f, requireView().findViewById(R.id.flAdContainer))
    }
    override fun onDestroy() {
        super.onDestroy()

        // Both release calls use the same "HomeFragment" tag as the loads in onResume.
        AdShowUtils.getInstance().destroyInteractionAd("HomeFragment")
        AdShowUtils.getInstance().destroyBanner("HomeFragment")
    }
}

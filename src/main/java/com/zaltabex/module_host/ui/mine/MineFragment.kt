/*
 * Builds the "mine" screen: a VIP icon, a list of settings entries and a banner ad. The VIP icon
 * and the first list entry send logged-in users to user pages and everyone else to login, via
 * ARouter. When the pay switch is off, the first entry is removed and click positions are shifted
 * by one so each entry still reaches its own branch. The banner is loaded on every resume when ads
 * are switched on and the user is not VIP, and destroyed in onDestroy under the same TAG key.
 */
package com.zaltabex.module_host.ui.mine

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltabex.lib_ad.AdShowUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils
import com.zaltabex.module_host.BR
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.recycler.deployAdapter
import com.sy.module_permission_center_hmy.PrivacySettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MineFragment : BaseFragment() {

    /**
     * Key shared by loadBannerAd and destroyBanner so the same banner is released.
     */
    private val TAG = "MineFragment"

    override fun getLayout(): Int = R.layout.mine_fragment

    override fun initialView() {
        requireView().findViewById<ImageView>(R.id.vip).setOnClickListener {
            if (UserInfoUtils.getInstance().isLogin) {
                ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation()
            } else {
                ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation()
            }
        }

        // The adapter gets the row layout and the BR.content binding id; the block below fills its
        // list and click handler.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter(
            R.layout.item_mine,
            BR.content,
        ) {
            dataList = arrayListOf(
                "个人中心",
                "清除缓存",
                "帮助与反馈",
                "给我们好评",
                "关于我们",
                "隐私政策",
                "联系客服"
            )
            // With the pay switch off, "个人中心" is removed and the list holds six entries.
            if (!SwitchKeyUtils.getPayStatus()) {
                dataList?.removeAt(0)
            }

            // With pay off, tapping "清除缓存" at position 0 gives 0 + 1 = 1, so the clear-cache
            // branch runs; with pay on, positions match the branches directly.
            onItemClick { _, _, position ->
                when (if (!SwitchKeyUtils.getPayStatus()) position + 1 else position) {
                    0 -> {
                        if (UserInfoUtils.getInstance().isLogin) {
                            ARouter.getInstance().build("/usermodule/route/USER_INFO_ACTIVITY")
                                .navigation()
                        } else {
                            ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation()
                        }
                    }
                    1 -> {
                        clearCache()
                    }
                    2 -> findNavController().navigate(R.id.action_mineFragment_to_opinionFragment)
                    3 -> {
                        // Builds a store link for this app's own package name.
                        val uri = Uri.parse("market://details?id=" + context?.packageName)
                        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                            // NEW_TASK lets the store open as its own task.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // With no app for store links nothing opens.
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                    4 -> {
                        JumpActivityUtils.goAboutUsActivity(requireContext())
                    }
                    5 -> {
                        startActivity(Intent(activity, PrivacySettingActivity::class.java))
                    }

                    6 -> {
                        CustomerServiceActivity.start(requireContext())
                    }

                }
            }
        }

    }

    //清除缓存方法
    // Tied to the view, so leaving the screen within the second cancels the message.
    internal fun clearCache() {
        // Runs on the main thread and only waits one second before showing the completion dialog;
        // it does not block the click.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            val alert = AlertDialog.Builder(requireContext())
            alert.setMessage("清理缓存完成").setPositiveButton("确认", null).show()
        }
    }


    override fun onResume() {
        super.onResume()
        // Checked on each resume, so a user who becomes VIP no longer has the banner loaded.
        if(SwitchKeyUtils.getAdStatus()){
            if (!UserInfoUtils.getInstance().isVip)
                AdShowUtils.getInstance().loadBannerAd(requireActivity(), TAG, requireView().findViewById<FrameLayout>(R.id.flAdContainer))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner that onResume loaded under TAG.
        AdShowUtils.getInstance().destroyBanner(TAG)
    }
}

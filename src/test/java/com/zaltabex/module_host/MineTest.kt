/*
 * Covers the mine tab and the pages reached from it. Helpers switch to the tab through the bottom
 * bar, tap a mine row by its exact text, and press a toolbar's navigation icon. Another helper
 * joins a dialog's non-empty texts with bars so a whole dialog can be compared as one string. The
 * tests cover each row's action, including a delayed cache message that is dropped if the tab is
 * left, the feedback page's loading and result dialogs, and the policy dialog's agreement link and
 * the Paper flag its confirm button writes.
 */
package com.zaltabex.module_host

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sy.module_permission_center_hmy.PrivacySettingActivity
import com.zaltabex.libbasecoreui.ui.AboutUsActivity
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity
import com.zaltabex.module_host.ui.policy.PolicyDialog
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class MineTest : AppTest() {

    /**
     * Advances the main looper by an exact number of milliseconds, so timed steps can be probed on
     * either side of a delay.
     */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun AppCompatActivity.openMine() {
        findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.mineFragment
        idle()
    }

    /** Taps the mine row that reads [text]. */
    private fun AppCompatActivity.tapRow(text: String) {
        // Only attached children are searched, each cast to TextView; single fails when no row, or
        // more than one, shows the text.
        val list = currentFragment().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.single { it.text == text }.performClick()
        idle()
    }

    /** Taps the toolbar's navigation button (up arrow, close icon). */
    private fun Toolbar.tapNavigation() {
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        idle()
    }

    /** The texts the dialog shows. */
    private fun Dialog.texts(): String {
        // Walks the tree depth-first, so texts join in layout order; a message "A" above a button
        // "B" gives "A|B".
        fun texts(v: View): List<CharSequence> = when (v) {
            is TextView -> listOf(v.text)
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(window!!.decorView).filter { it.isNotEmpty() }.joinToString("|")
    }

    @Test
    fun eachMineRowDoesItsJob() {
        val activity = start()
        activity.openMine()
        val started = shadowOf(activity)

        // The completion dialog comes after a delay between 900 and 1000 ms: there is none at 900
        // ms and one after another 100.
        activity.tapRow("清除缓存")
        later(900)
        assertNull(ShadowDialog.getLatestDialog())
        later(100)
        assertEquals("清理缓存完成|确认", ShadowDialog.getLatestDialog().texts())

        activity.tapRow("给我们好评")
        val market = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        // The rate row opens a store-details link for this app's own package.
        assertEquals("market://details?id=${activity.packageName}", market.dataString)
        // A device with no app for store links: nothing opens and the tab stays.
        shadowOf(activity.application).checkActivities(true)
        activity.tapRow("给我们好评")
        shadowOf(activity.application).checkActivities(false)
        assertEquals(R.id.mineFragment, activity.destinationId())

        activity.tapRow("关于我们")
        assertEquals(AboutUsActivity::class.java.name, started.nextStartedActivity.component!!.className)
        activity.tapRow("隐私政策")
        assertEquals(PrivacySettingActivity::class.java.name, started.nextStartedActivity.component!!.className)
        activity.tapRow("联系客服")
        assertEquals(CustomerServiceActivity::class.java.name, started.nextStartedActivity.component!!.className)

        // Nobody is signed in and the user module is absent: both go to its login route, which
        // ARouter does not find (its debug toast names the path), and the mine tab stays.
        ARouter.openDebug()
        activity.tapRow("个人中心")
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/usermodule/route/USER_LOGIN"))
        ShadowToast.reset()
        activity.findViewById<View>(R.id.vip).performClick()
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/usermodule/route/USER_LOGIN"))
        // Neither login attempt started an activity.
        assertNull(started.nextStartedActivity)
        assertEquals(R.id.mineFragment, activity.destinationId())

        // Leaving the tab within the second of clearing the cache drops the message.
        ShadowDialog.reset()
        activity.tapRow("清除缓存")
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.homeFragment
        // 1.5 s is well past the delay measured above, so a message still pending would have shown
        // by now.
        later(1500)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun helpAndFeedbackSubmitsAndTheUpArrowReturns() {
        val activity = start()
        activity.openMine()
        activity.tapRow("帮助与反馈")
        assertEquals(R.id.opinionFragment, activity.destinationId())
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(View.VISIBLE, toolbar.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.navView).visibility)

        // Submit shows a loading dialog, which closes within two seconds and is followed by the
        // success dialog.
        activity.currentFragment().requireView().findViewById<Button>(R.id.commitBtn).performClick()
        idle()
        val loading = ShadowDialog.getLatestDialog()
        assertEquals("提交中...", loading.texts())
        later(2000)
        assertFalse(loading.isShowing)
        assertEquals("提交成功|确认", ShadowDialog.getLatestDialog().texts())
        ShadowDialog.getLatestDialog().dismiss()

        // Up returns to mine and brings back the bottom bar that the feedback page hid.
        toolbar.tapNavigation()
        assertEquals(R.id.mineFragment, activity.destinationId())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.navView).visibility)
    }

    @Test
    fun policyDialogLinkOpensTheAgreementAndConfirmIsStored() {
        val activity = start()
        val appName = activity.getString(R.string.app_name)
        // Nothing in this version shows the dialog; it is shown over the home screen as the old one did.
        fun showPolicy(): DialogFragment = PolicyDialog().also {
            it.show(activity.currentFragment().childFragmentManager, "")
            idle()
        }

        val policy = showPolicy()
        val message = policy.requireView().findViewById<TextView>(R.id.messageText)
        (message.text as Spanned).getSpans(17, 23, ClickableSpan::class.java).single().onClick(message)
        idle()
        assertEquals(R.id.policyFragment, activity.destinationId())
        val page = activity.currentFragment().requireView()
        assertEquals("用户协议", page.findViewById<Toolbar>(R.id.toolbar).title)
        val text = page.findViewById<TextView>(R.id.policyText).text.toString()
        // The agreement text contains the app name and contains neither *** nor ###.
        assertTrue(text.contains(appName) && !text.contains("***") && !text.contains("###"))

        page.findViewById<Toolbar>(R.id.toolbar).tapNavigation()
        // Back from the agreement lands on home, where the dialog was shown.
        assertEquals(R.id.homeFragment, activity.destinationId())
        // Before confirm, pro_flag has not been written, so read returns the default true;
        // confirming stores false.
        assertEquals(true, Paper.book().read("pro_flag", true))
        showPolicy().requireView().findViewById<Button>(R.id.confirmButton).performClick()
        idle()
        assertEquals(false, Paper.book().read("pro_flag", true))
    }
}

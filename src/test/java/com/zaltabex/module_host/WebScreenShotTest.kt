/*
 * Robolectric test of the web screenshot screen, home tile 4. Typing and searching loads the url
 * in the web view, and each search is stored in Paper under "url_history", newest first. The test
 * then checks several steps in turn: the failure toast on save, that cancel destroys the web view,
 * and that back returns to the history list. It also checks that deleting one row, and clearing
 * all through the tip dialog, both hold after the screen is left and reopened.
 */
package com.zaltabex.module_host

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class WebScreenShotTest : AppTest() {

    private fun AppCompatActivity.search(text: String): WebView {
        // Sending the search action to the input field stands in for the keyboard's search key;
        // idle then lets the move to the web fragment finish.
        findViewById<EditText>(R.id.edt_iput).apply { setText(text) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertEquals(R.id.WebViewFragment, destinationId())
        return findViewById(R.id.mWebView)
    }

    /** The texts of the history rows shown now. */
    private fun AppCompatActivity.history(): List<String> {
        // Runs the main-looper tasks due within 100 ms so the list has bound its rows; a row not
        // yet laid out gives a null holder and the !! throws.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val list = findViewById<RecyclerView>(R.id.rcl_history)
        return (0 until list.adapter!!.itemCount).map {
            ((list.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup).getChildAt(0) as TextView).text.toString()
        }
    }

    private fun AppCompatActivity.reopen() {
        findViewById<View>(R.id.toolbar_back).performClick()
        idle()
        assertEquals(R.id.homeFragment, destinationId())
        openScreen()
    }

    /** Home tile 4, scrolled into view first: it lies past the screen's edge. */
    private fun AppCompatActivity.openScreen() {
        // Scrolling, then running the looper for a second, lays tile 4 out so it can be tapped.
        findViewById<RecyclerView>(R.id.rcl_home).scrollToPosition(4)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        tapItem(R.id.rcl_home, 4)
        assertEquals(R.id.webScreenShotFragment, destinationId())
    }

    @Test
    fun searchedUrlsAreKeptNewestFirstDeletedClearedAndSurviveReopening() {
        val activity = start(paid = true)
        activity.openScreen()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_empty).visibility)

        activity.findViewById<View>(R.id.btn_input).performClick()
        idle()
        assertEquals("http://example.com", shadowOf(activity.search(" example.com ")).lastLoadedUrl)
        activity.findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        val page = activity.search("https://example.org/a")
        assertEquals("https://example.org/a", shadowOf(page).lastLoadedUrl)
        // The later search heads the stored list.
        assertEquals(listOf("https://example.org/a", "example.com"), Paper.book().read<List<String>>("url_history"))

        // The page goes to the view model; under Robolectric the web view has no size, so it reports failure.
        activity.findViewById<View>(R.id.btn_save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "图片生成失败..." }

        activity.findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        assertTrue(shadowOf(page).wasDestroyCalled())
        // Back from there returns to the history screen, which lists both urls newest first.
        activity.onBackPressed()
        idle()
        assertEquals(R.id.webScreenShotFragment, activity.destinationId())
        assertEquals(listOf("https://example.org/a", "example.com"), activity.history())

        activity.findViewById<RecyclerView>(R.id.rcl_history).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.btn_delete).performClick()
        // Deleting row 0 removes the newest url at once, with no confirmation; reopening shows the
        // removal was stored.
        assertEquals(listOf("example.com"), activity.history())
        activity.reopen()
        assertEquals(listOf("example.com"), activity.history())

        // The screen's own btn_delete clears the whole history, but only after btn_yes is tapped
        // in the "tip_dialog" confirmation.
        activity.findViewById<View>(R.id.btn_delete).performClick()
        idle()
        (activity.currentFragment().childFragmentManager.findFragmentByTag("tip_dialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.btn_yes).performClick()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_empty).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rcl_history).visibility)
        // Clearing removes the key rather than storing an empty list, so the read gives null.
        assertNull(Paper.book().read<List<String>>("url_history"))
        activity.reopen()
        // After reopening, the empty adapter yields no rows and the empty text shows again.
        assertEquals(emptyList<String>(), activity.history())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_empty).visibility)
    }
}

/*
 * Checks that selecting bottom-navigation items moves the host's navigation destination, and that
 * the toolbar is hidden on home and mine but shown on course, while the bottom bar stays visible.
 */
package com.zaltabex.module_host

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test

class MainActivityTest : AppTest() {

    @Test
    fun bottomBarSwitchesTabsAndTheToolbarFollows() {
        val activity = start()
        val toolbar = activity.findViewById<View>(R.id.toolbar)
        val navView = activity.findViewById<BottomNavigationView>(R.id.navView)
        assertEquals(R.id.homeFragment, activity.destinationId())
        assertEquals(View.GONE, toolbar.visibility)

        navView.selectedItemId = R.id.courseFragment
        idle()
        assertEquals(R.id.courseFragment, activity.destinationId())
        assertEquals(View.VISIBLE, toolbar.visibility)
        assertEquals(View.VISIBLE, navView.visibility)

        navView.selectedItemId = R.id.mineFragment
        idle()
        assertEquals(R.id.mineFragment, activity.destinationId())
        assertEquals(View.GONE, toolbar.visibility)
    }
}

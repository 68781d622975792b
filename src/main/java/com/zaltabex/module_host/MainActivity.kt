/*
 * Hosts the app's screens under one NavController, which is looked up lazily from the nav host
 * fragment. onCreate lays out the view, links the toolbar and bottom bar to that controller and
 * registers a destination listener. It then refreshes user info through the provider, if one
 * exists, and checks for updates. On each navigation, the listener picks the status bar text
 * colour and whether the toolbar and bottom bar are visible.
 */
package com.zaltabex.module_host

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.zaltabex.lib_provider.ProviderManager
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.module_host.R
import com.zaltabex.module_host.extension.hide
import com.zaltabex.module_host.extension.show
import com.zaltabex.module_host.extension.statusBarHeight
import com.github.zackratos.ultimatebar.UltimateBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity() {

    // Lazy, so the lookup runs only after setContentView has put nav_host_fragment in the view
    // tree.
    private val navController by lazy { findNavController(R.id.nav_host_fragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The support action bar must be set before setupActionBarWithNavController, which updates
        // its title and up arrow.
        setSupportActionBar(toolbar)
        initialToolbar()
        val navView: BottomNavigationView = findViewById(R.id.navView)
        // 首页、课程、我的 作为顶级目的地，不显示返回按钮
        val appBarConfiguration = AppBarConfiguration.Builder(setOf(
            R.id.homeFragment, R.id.courseFragment, R.id.mineFragment
        )).setOpenableLayout(null).setFallbackOnNavigateUpListener {false}.build()
        setupActionBarWithNavController(navController , appBarConfiguration)
        navView.setupWithNavController(navController)
        // onDestinationChange is a property initialised at construction, so it is already set here
        // even though it is declared further down.
        navController.addOnDestinationChangedListener(  onDestinationChange   )
        // Up clicks on the toolbar call navigateUp directly; at the three top-level destinations
        // no up button is shown.
        toolbar.setNavigationOnClickListener {
            navController.navigateUp()
        }
        // The call is skipped when no user module provider is registered.
        if ( ProviderManager.getInstance().userModuleProvider != null )
            ProviderManager.getInstance().userModuleProvider.updateUserInfoByToken()
        
        checkAppUpdate()
    }

    // 初始化工具栏，顶部留出状态栏高度
    private fun initialToolbar() {
        // 沉浸栏
        UltimateBar.with(this).statusDark(true).create().immersionBar()
        // Only the top padding changes, set to the status bar height so the toolbar clears the
        // immersive status bar.
        toolbar.setPadding(toolbar.paddingLeft, statusBarHeight(), toolbar.paddingRight, toolbar.paddingBottom)
    }

    // 根据目的地切换状态栏样式及工具栏、底部导航的显示
    private val onDestinationChange: (NavController, NavDestination, Bundle?) -> Unit = { _, destination, arguments ->
        when (destination.id) {
            R.id.courseFragment  -> {
                // 沉浸栏
                UltimateBar.with(this).statusDark(true).create().immersionBar()
                toolbar.show()
                navView.show()
            }
            R.id.homeFragment, R.id.mineFragment -> {
                // 沉浸栏
                UltimateBar.with(this).statusDark(true).create().immersionBar()
                toolbar.hide()
                navView.show()
            }
            R.id.opinionFragment,R.id.aboutFragment,R.id.privacyFragment -> {
                // 沉浸栏
                UltimateBar.with(this).statusDark(true).create().immersionBar()
                toolbar.show()
                navView.hide()
            }

            // These are the only destinations that call statusDark(false); both bars are hidden.
            R.id.montageFragment,R.id.pictureFragment,R.id.editFragment,R.id.previewFragment,R.id.webScreenShotFragment,R.id.webSearchFragment -> {
                // 沉浸栏
                UltimateBar.with(this).statusDark(false).create().immersionBar()
                toolbar.hide()
                navView.hide()
            }

            // Both bars are hidden here too, but with statusDark(true); any other destination
            // leaves the previous bar state as it was.
            R.id.policyFragment,R.id.WebViewFragment,R.id.linesSplicingFragment -> {
                // 沉浸栏
                UltimateBar.with(this).statusDark(true).create().immersionBar()
                toolbar.hide()
                navView.hide()
            }
            else -> {}
        }
    }

}

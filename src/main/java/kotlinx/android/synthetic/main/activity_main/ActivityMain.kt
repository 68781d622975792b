// Stands in for the view accessors that the kotlin-android-extensions plugin generated for
// layout activity_main (the plugin does not run with this build's Kotlin compiler).
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaltabex.module_host.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)

val Activity.navView: BottomNavigationView get() = findViewById(R.id.navView)

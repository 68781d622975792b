// Stands in for the view accessors that the kotlin-android-extensions plugin generated for
// layout video_fragment (the plugin does not run with this build's Kotlin compiler).
package kotlinx.android.synthetic.main.video_fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdStd
import com.zaltabex.module_host.R

val Fragment.collectTextView: TextView get() = requireView().findViewById(R.id.collectTextView)
val Fragment.titleTextView: TextView get() = requireView().findViewById(R.id.titleTextView)
val Fragment.subTitleTextView: TextView get() = requireView().findViewById(R.id.subTitleTextView)
val Fragment.jzvdStd: JzvdStd get() = requireView().findViewById(R.id.jzvdStd)
val Fragment.videoRecyclerView: RecyclerView get() = requireView().findViewById(R.id.videoRecyclerView)
val Fragment.recommendRecyclerView: RecyclerView get() = requireView().findViewById(R.id.recommendRecyclerView)

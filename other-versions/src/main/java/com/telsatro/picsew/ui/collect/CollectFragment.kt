/*
 * Shows the saved collection as a two-column grid of items. initialView asks CollectViewModel to
 * read the list, and initialSubscribe copies each non-empty result into the adapter. Tapping an
 * item opens the video screen with that item's pid. The clear button deletes the stored
 * "collection" entry and empties the on-screen list, and the hint text is shown whenever nothing
 * is listed.
 */
package com.telsatro.picsew.ui.collect

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.telsatro.picsew.R
import com.telsatro.picsew.base.BaseFragment
import com.telsatro.picsew.entity.ItemData
import com.telsatro.picsew.recycler.GridItemDecoration
import com.telsatro.picsew.recycler.RecyclerAdapter
import com.telsatro.picsew.recycler.deployAdapter
import io.paperdb.Paper
import kotlinx.android.synthetic.main.collect_fragment.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CollectFragment : BaseFragment() {

    private val model by lazy { getViewModel(CollectViewModel::class) }

    private lateinit var adapter: RecyclerAdapter<ItemData>

    override val layout: Int
        get() = R.layout.collect_fragment

    override fun initialView() {
        model.obtainCollect()
        //add margin
        recyclerView.addItemDecoration(
            GridItemDecoration(
                resources.getDimensionPixelSize(R.dimen.interval),
                span = 2
            )
        )
        adapter = recyclerView.deployAdapter(
            R.layout.item_vertical, 5
        ) {
            setLayoutManger(GridLayoutManager(context, 2))
            onItemClick { _, itemData, _ ->
                findNavController().navigate(
                    R.id.action_collectFragment_to_videoFragment,
                    bundleOf("pid" to itemData.pid)
                )
            }
        }

        clearFlaButton.setOnClickListener {
            // This removes the stored list, so a later obtainCollect reads the empty default.
            Paper.book().delete("collection")
            // The collects LiveData is not updated here, so the adapter is emptied by hand. The
            // observer would not do it anyway, because it ignores empty lists.
            adapter.dataList.clear()
            adapter.notifyDataSetChanged()
            hitTextView.visibility = View.VISIBLE
        }
    }

    override fun initialSubscribe() {
        model.collects.observe(viewLifecycleOwner, Observer {
            // An empty result only shows the hint and leaves the adapter as it is. Existing rows
            // therefore stay until the clear button empties them.
            if (it.isEmpty()) {
                hitTextView.visibility = View.VISIBLE
            } else {
                hitTextView.visibility = View.GONE
                // The list is replaced rather than appended, so sending the same items twice does
                // not duplicate rows.
                adapter.dataList.clear()
                adapter.dataList.addAll(it)
                adapter.notifyDataSetChanged()
            }
        })
    }

}

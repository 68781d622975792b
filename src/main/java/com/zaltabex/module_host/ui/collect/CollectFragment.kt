/*
 * Shows the items saved under the Paper key "collection" in a two-column grid, and lets the user
 * delete them all. initialView asks CollectViewModel to load the saved list, sets up the
 * RecyclerView with spacing and an adapter that binds item_vertical through BR.itemData, and wires
 * the clear button. initialSubscribe copies each list that collects emits into that adapter. The
 * lateinit adapter is set in initialView and read by the observer and the clear handler, so it
 * must be assigned before either of them runs.
 */
package com.zaltabex.module_host.ui.collect

import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaltabex.module_host.BR
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.entity.ItemData
import com.zaltabex.module_host.recycler.GridItemDecoration
import com.zaltabex.module_host.recycler.RecyclerAdapter
import com.zaltabex.module_host.recycler.deployAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.paperdb.Paper

import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectFragment : BaseFragment() {

    private val model: CollectViewModel by viewModel()

    private lateinit var adapter: RecyclerAdapter<ItemData>

    override fun getLayout(): Int =R.layout.collect_fragment

    override fun initialView() {
        model.obtainCollect()
        requireView().run {

            // The spacing goes to GridItemDecoration with 2, which matches the span count of 2
            // given to GridLayoutManager below.
            val interval =this@CollectFragment.resources.getDimensionPixelSize(R.dimen.interval)
            findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GridItemDecoration(interval,2))
            adapter=findViewById<RecyclerView>(R.id.recyclerView).deployAdapter(R.layout.item_vertical,BR.itemData){
                setLayoutManger(GridLayoutManager(this@CollectFragment.context,2))
                // Only the clicked item's pid is passed, under the key "pid", to the video
                // destination.
                onItemClick { _, itemData, _ ->
                    findNavController().navigate(R.id.action_collectFragment_to_videoFragment, bundleOf("pid" to itemData.pid))
                }
            }

            findViewById<FloatingActionButton>(R.id.clearFlaButton).setOnClickListener {
                // Deleting the key makes the next obtainCollect read the empty default. The
                // on-screen list is then cleared and the hint shown, because the observer does not
                // clear anything on an empty list.
                Paper.book().delete("collection")
                adapter.dataList.clear()
                adapter.notifyDataSetChanged()
                requireView().findViewById<TextView>(R.id.hitTextView).visibility=View.VISIBLE
            }
        }
    }

    override fun initialSubscribe() {
        model.collects.observe(viewLifecycleOwner,{
            // An empty list only shows the hint and leaves the adapter's current items in place.
            if (it.isEmpty()){
                requireView().findViewById<TextView>(R.id.hitTextView).visibility=View.VISIBLE
            }else{
                requireView().findViewById<TextView>(R.id.hitTextView).visibility=View.GONE
                // The adapter's list is replaced whole and then fully redrawn.
                adapter.dataList.clear()
                adapter.dataList.addAll(it)
                adapter.notifyDataSetChanged()
            }
        })
    }

}

package com.zaltabex.module_host.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over [dataList]: each row inflates the data-bound [layoutId] and gets its item as the
 * binding variable [variableId] (a BR id).
 */
class RecyclerAdapter<T>(private val layoutId: Int, private val variableId: Int) :
    RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        val convertView: View get() = binding.root
    }

    var dataList: MutableList<T> = mutableListOf()
        @JvmName("assignDataList") set

    /**
     * Applied to the RecyclerView by deployAdapter; a list without one gets a vertical list.
     */
    var layoutManger: RecyclerView.LayoutManager? = null
        @JvmName("assignLayoutManger") set

    private var itemClick: ((View, T, Int) -> Unit)? = null
    private var itemLongClick: ((View, T, Int) -> Unit)? = null
    private var convert: ((ViewHolder, T, Int) -> Unit)? = null

    fun setDataList(list: MutableList<T>) {
        dataList = list
    }

    fun setLayoutManger(manager: RecyclerView.LayoutManager) {
        layoutManger = manager
    }

    fun onItemClick(block: (view: View, data: T, position: Int) -> Unit) {
        itemClick = block
    }

    fun onItemLongClick(block: (view: View, data: T, position: Int) -> Unit) {
        itemLongClick = block
    }

    /**
     * Runs after the item is bound, for work the layout's bindings do not cover.
     */
    fun onConvert(block: (holder: ViewHolder, data: T, position: Int) -> Unit) {
        convert = block
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layoutId, parent, false
        )
        return ViewHolder(binding).apply {
            // The position is read at click time, so rows moved by inserts or removals report
            // their current index.
            convertView.setOnClickListener { view ->
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) itemClick?.invoke(view, dataList[position], position)
            }
            convertView.setOnLongClickListener { view ->
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION || itemLongClick == null) return@setOnLongClickListener false
                itemLongClick?.invoke(view, dataList[position], position)
                true
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        holder.binding.setVariable(variableId, data)
        holder.binding.executePendingBindings()
        convert?.invoke(holder, data, position)
    }

    override fun getItemCount(): Int = dataList.size
}

/**
 * Builds a [RecyclerAdapter], lets [block] configure it, then sets it and its layout manager on
 * this list.
 */
fun <T> RecyclerView.deployAdapter(
    layoutId: Int,
    variableId: Int,
    block: RecyclerAdapter<T>.() -> Unit
): RecyclerAdapter<T> {
    val adapter = RecyclerAdapter<T>(layoutId, variableId).apply(block)
    layoutManager = adapter.layoutManger ?: layoutManager ?: LinearLayoutManager(context)
    this.adapter = adapter
    return adapter
}

@JvmName("deployAdapterOn")
fun <T> deployAdapter(
    recyclerView: RecyclerView,
    layoutId: Int,
    variableId: Int,
    block: RecyclerAdapter<T>.() -> Unit
): RecyclerAdapter<T> = recyclerView.deployAdapter(layoutId, variableId, block)

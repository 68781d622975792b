/*
 * Lets the user enter or assemble a web address, keeps a persisted history of submitted addresses,
 * and opens the web view fragment with the chosen address. initialView wires everything: a clear
 * button, a grid of text snippets that append to the input, a search action that saves the trimmed
 * entry to history and navigates, and a history list whose rows can be deleted, opened or
 * long-pressed to copy. The history list is stored with Paper under "url_history" and rewritten
 * after each change. updateList follows every history change, notifying the adapter and switching
 * between the list and the empty-state text.
 */
package com.zaltabex.module_host.ui.home.webpagescreenshot

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltabex.module_host.BR
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.dialog.TipTextDialog
import com.zaltabex.module_host.extension.hide
import com.zaltabex.module_host.extension.invisible
import com.zaltabex.module_host.extension.show
import com.zaltabex.module_host.recycler.RecyclerAdapter
import com.zaltabex.module_host.recycler.deployAdapter
import io.paperdb.Paper

class WebSearchFragment : BaseFragment() {

    /**
     * Assigned near the end of initialView; the search and clear listeners registered earlier only
     * read it when triggered later, after it is set.
     */
    private lateinit var historyAdapter: RecyclerAdapter<String>
    override fun getLayout(): Int {
        return R.layout.fragment_websearch
    }

    override fun initialView() {
        requireView().findViewById<AppCompatImageView>(R.id.btn_clear).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.edt_iput).text?.clear()
        }
        val symbolList = arrayListOf<String>("www.",".com","http://","https://")
        requireView().findViewById<RecyclerView>(R.id.rcl_search_tab).deployAdapter(R.layout.item_rcl_search_tab,BR.content){
            layoutManger = GridLayoutManager(requireContext(),4)
            dataList = symbolList
            onItemClick { view, data, position ->
                requireView().findViewById<AppCompatEditText>(R.id.edt_iput).text?.append(data)
            }
        }
        requireView().findViewById<AppCompatEditText>(R.id.edt_iput).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs only on text changes, so the clear button's visibility before the first edit
            // comes from the layout.
            override fun afterTextChanged(s: Editable?) {
                if(s.isNullOrEmpty()){
                    requireView().findViewById<AppCompatImageView>(R.id.btn_clear).hide()
                }else{
                    requireView().findViewById<AppCompatImageView>(R.id.btn_clear).show()
                }
            }

        })
        requireView().findViewById<AppCompatEditText>(R.id.edt_iput).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val url = requireView().findViewById<AppCompatEditText>(R.id.edt_iput).text?.toString()
                // An empty or blank entry is neither stored nor opened.
                if(!url.isNullOrBlank()){
                    // The trimmed value is both stored and opened; no duplicate check is made, so
                    // submitting the same address twice adds a second entry at the top.
                    val finalUrl = url.trim()
                    //保存历史记录
                    historyAdapter.dataList.add(0,finalUrl)
                    // A single insertion at 0 is announced rather than a full refresh, and the
                    // list is then scrolled so the new entry is visible.
                    updateList(ADD,0)
                    requireView().findViewById<RecyclerView>(R.id.rcl_history).scrollToPosition(0)
                    Paper.book().write("url_history",historyAdapter.dataList)
                    findNavController().navigate(WebSearchFragmentDirections.actionToWebViewFragment().setUrl(finalUrl))
                    KeybordUtil.hideKeybord(requireActivity())
                }
                // The search action is consumed even for blank input, while any other action
                // returns false so default handling still applies.
                true
            } else {
                false
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.btn_delete).setOnClickListener {
            clearHistory()
        }
        historyAdapter = requireView().findViewById<RecyclerView>(R.id.rcl_history).deployAdapter(R.layout.item_rcl_history,BR.url){
            // The list read here, or a new empty one, is mutated in place by add, removeAt and
            // clear, and that same list is what gets written back.
            dataList = Paper.book().read("url_history") ?: arrayListOf()
            layoutManger = LinearLayoutManager(requireContext())
            onConvert { holder, data, position ->
                holder.convertView.findViewById<AppCompatImageView>(R.id.btn_delete).setOnClickListener {
                    // The holder's current position is read at click time instead of the bound
                    // position, since inserts and removals shift rows without rebinding them.
                    dataList?.removeAt(holder.adapterPosition)
                    updateList(DELETE,holder.adapterPosition)
                    Paper.book().write("url_history",dataList)
                }
            }
            onItemClick { view, data, position ->
                findNavController().navigate(WebSearchFragmentDirections.actionToWebViewFragment().setUrl(data))
            }
            onItemLongClick { view, data, position ->
                val cm = requireActivity(). getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 创建普通字符型ClipData
                val mClipData = ClipData.newPlainText(data, data)
                // 将ClipData内容放到系统剪贴板里。
                cm. setPrimaryClip(mClipData)
                // Long-pressing copies the address to the system clipboard as plain text, using it
                // as both label and content.
                toast("内容已复制")
            }
        }
        // Omitting the position uses the default -1, which forces a full refresh and sets the
        // initial empty-state visibility.
        updateList(ADD)
    }

    companion object {
        /**
         * These select the notification updateList sends; any other type with a real position
         * falls back to a full refresh.
         */
        const val ADD = 10
        const val DELETE = 11
        private const val TAG = "WebSearchFragment"
    }

    fun isUrl(url: String): Boolean {
        return (url.startsWith("http://")
                || url.startsWith("https://"))
    }

    /**
     * History is cleared only when the dialog's right button is pressed; the stored key is
     * deleted, so the next read returns null and the elvis fallback yields an empty list.
     */
    private fun clearHistory(){
        TipTextDialog.newInstance("是否清空历史记录","").apply {
            mOnclcikListenr = object : TipTextDialog.OnclickListen {
                override fun onRight(deleteDialog: TipTextDialog) {
                    historyAdapter.dataList.clear()
                    updateList(DELETE)
                    Paper.book().delete("url_history")
                }

                override fun oncacel(deleteDialog: TipTextDialog) {
                }
            }
        }.show(childFragmentManager,"tip_dialog")
    }

    /**
     * For example updateList(ADD, 0) calls notifyItemInserted(0), while updateList(DELETE) with no
     * position calls notifyDataSetChanged; visibility is then set from the list size, with the
     * delete button made invisible rather than hidden when empty.
     */
    private fun updateList(type:Int, position: Int = -1){
        if(position == -1){
            historyAdapter.notifyDataSetChanged()
        }else{
            if(type == ADD){
                historyAdapter.notifyItemInserted(position)
            }else if(type == DELETE){
                historyAdapter.notifyItemRemoved(position)
            }else {
                historyAdapter.notifyDataSetChanged()
            }
        }
        if(historyAdapter.dataList.isEmpty()){
            requireView().findViewById<RecyclerView>(R.id.rcl_history).hide()
            requireView().findViewById<AppCompatTextView>(R.id.tv_empty).show()
            requireView().findViewById<AppCompatImageView>(R.id.btn_delete).invisible()

        }else{
            requireView().findViewById<RecyclerView>(R.id.rcl_history).show()
            requireView().findViewById<AppCompatImageView>(R.id.btn_delete).show()
            requireView().findViewById<AppCompatTextView>(R.id.tv_empty).hide()
        }
    }
}

/*
 * Shows a full-window dialog with a text field and a horizontal colour row. The colour last picked
 * is kept in colorCode and applied to the field as it changes. Pressing done hides the keyboard,
 * closes the dialog and passes any non-empty text with that colour to the TextEditor listener.
 */
package com.zaltabex.module_host.ui.edit.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zaltabex.module_host.databinding.AddTextDialogBinding

/**
 * Full-window dialog to type a text and pick its colour; done hands both to the listener.
 */
class TextEditorDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "TextEditorDialogFragment"

        /**
         * Returns the shown instance, so the caller can set the listener afterwards. The listener
         * is read only when done is pressed.
         */
        @JvmStatic
        fun show(activity: AppCompatActivity): TextEditorDialogFragment =
            TextEditorDialogFragment().apply { show(activity.supportFragmentManager, TAG) }
    }

    interface TextEditor {
        fun onDone(inputText: String?, colorCode: Int)
    }

    private var textEditor: TextEditor? = null

    /**
     * Starts as white and is not saved in a Bundle, so a recreated dialog starts white again.
     */
    private var colorCode = Color.WHITE

    fun setOnTextEditorListener(textEditor: TextEditor) {
        this.textEditor = textEditor
    }

    /**
     * Sizing happens here, because the dialog window exists by onStart.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#B3000000")))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = AddTextDialogBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = AddTextDialogBinding.bind(view)
        // Gives the field the current colour before the user picks one.
        binding.addTextEditText.setTextColor(colorCode)
        binding.addTextColorPickerRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.addTextColorPickerRecyclerView.adapter = ColorPickerAdapter {
            // The field keeps the colour that onDone later reports.
            colorCode = it
            binding.addTextEditText.setTextColor(it)
        }
        // Focus goes to the field so typing can start at once.
        binding.addTextEditText.requestFocus()
        binding.addTextDoneTv.setOnClickListener {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard before dismiss, while the field's window token is still valid.
            imm.hideSoftInputFromWindow(binding.addTextEditText.windowToken, 0)
            dismiss()
            // Read after dismiss through the binding held in this closure.
            val inputText = binding.addTextEditText.text.toString()
            // Empty text closes the dialog without a callback, so onDone never receives null or
            // "".
            if (inputText.isNotEmpty()) {
                textEditor?.onDone(inputText, colorCode)
            }
        }
    }
}

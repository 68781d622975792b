/*
 * Dialog fragment that shows a loading message, optionally with a 0–100 progress bar and
 * percentage, and then a completion message. The owner shows it, sends values through setProgress
 * and finishes with completeLoading; both calls do nothing unless the fragment is visible. It
 * becomes non-cancelable once shown and cancelable again at exactly 100 or on completion.
 * onDismiss puts the loading layout back.
 */
package com.zaltabex.module_host.ui.montage

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment

import com.zaltabex.module_host.R

/**
 * With showProgress false, only the message is shown, without the bar or percentage. The defaults
 * give the no-argument constructor that the fragment manager recreates it with.
 */
class ProgressDialog(private val loadingMsg: String = "", private val showProgress: Boolean = true) : DialogFragment()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // A recreated instance gets no updates from its owner, which shows a new one for work
        // still running, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // A transparent window background leaves only the inflated layout visible.
        dialog?.also {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return inflater.inflate(R.layout.progress_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        requireView().findViewById<TextView>(R.id.messageTextView).text = loadingMsg
        requireView().findViewById<TextView>(R.id.progressTextView).text = "0%"
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).max = 100
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).progress = 0
        if (!showProgress)
        {
            requireView().findViewById<TextView>(R.id.progressTextView).visibility = View.GONE
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
                View.GONE
        }
        // Cancelability is switched off in the show listener, after the dialog appears, so back
        // presses and outside touches can't close it while loading.
        dialog?.also {
            it.setOnShowListener {
                isCancelable = false
            }
        }
    }

    fun setProgress(progress: Int)
    {
        if (isVisible)
        {
            // Clamps to 0..100; for example, 130 shows 100 and -5 shows 0.
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).setProgress(
                if (progress < 0) 0 else if (progress > 100) 100 else progress
            )
            // The label reads the bar's stored value, so it shows the clamped number.
            requireView().findViewById<TextView>(R.id.progressTextView).text =
                "${requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).progress}%"
            // Tests the raw argument, so 130 displays 100% but leaves the dialog non-cancelable.
            if (progress == 100 && dialog != null)
            {
                isCancelable = true
            }
        }
    }

    fun completeLoading(completeMsg: String)
    {
        if (isVisible)
        {
            isCancelable = true
            // INVISIBLE keeps the group's space reserved while the completion text takes its
            // place.
            requireView().findViewById<Group>(R.id.loadingGroup).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.completeTextView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.completeTextView).text = completeMsg
        }
    }

    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
        // Resets the bar to 0, shows the loading group again and hides the completion text.
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).progress = 0
        requireView().findViewById<Group>(R.id.loadingGroup).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.completeTextView).visibility = View.INVISIBLE
    }
}

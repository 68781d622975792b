/*
 * Shows a modal message in a fragment and, unless turned off, a percentage bar that setProgress
 * fills; completeLoading swaps the loading views for a completion text. The view is inflated in
 * onCreateView and filled in onViewCreated. Both update methods act only while the fragment is
 * visible, so calls made before showing or after hiding are dropped. Dismissal resets the bar and
 * the views, so the same instance can be shown again from the loading state.
 */
package com.telsatro.picsew.ui.montage

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import com.telsatro.picsew.R

/**
 * Shows a loading message with an optional 0-100 bar. It cannot be dismissed from the moment it is
 * shown until progress reaches exactly 100 or completeLoading runs. The defaults give the
 * no-argument constructor that the fragment manager recreates it with.
 */
class ProgressDialog(
    private val loadingMsg: String = "",
    private val showProgress: Boolean = true
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance gets no updates from its owner, which shows a new one for work
        // still running, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transparent window background lets only the inflated layout's own shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        return inflater.inflate(R.layout.progress_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.messageTextView).text = loadingMsg
        requireView().findViewById<TextView>(R.id.progressTextView).text = "0%"
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).max = 100
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).progress = 0
        if (!showProgress) {
            requireView().findViewById<TextView>(R.id.progressTextView).visibility = View.GONE
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
                View.GONE
        }
        // Dismissal is locked once the window is shown, so dismissing it before that point still
        // works.
        dialog?.setOnShowListener {
            isCancelable = false
        }
    }


    fun setProgress(progress: Int) {
        // Values are clamped to 0..100 and the text is read back from the bar, so 150 shows 100%.
        // Only a raw value of exactly 100 unlocks dismissal, so 150 leaves the dialog locked.
        if (isVisible) {
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).progress =
                progress.run { if (this < 0) 0 else if (this > 100) 100 else this }
            requireView().findViewById<TextView>(R.id.progressTextView).text =
                "${requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).progress}%"
            if (progress == 100) dialog?.let { isCancelable = true }
        }
    }

    fun completeLoading(completeMsg: String) {
        if (isVisible) {
            isCancelable = true
            // INVISIBLE rather than GONE keeps the loading group's space in the layout while the
            // completion text is shown in its place.
            requireView().findViewById<Group>(R.id.loadingGroup).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.completeTextView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.completeTextView).text = completeMsg
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).progress = 0
        requireView().findViewById<Group>(R.id.loadingGroup).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.completeTextView).visibility = View.INVISIBLE
    }
}

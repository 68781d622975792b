// Stands in for the view accessors that the kotlin-android-extensions plugin generated for
// layout edit_fragment (the plugin does not run with this build's Kotlin compiler).
package kotlinx.android.synthetic.main.edit_fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zaltabex.module_host.R
import ja.burhanrashid52.photoeditor.PhotoEditorView

/**
 * Each getter looks the view up again through requireView on every access. Use them only while the
 * fragment has a view; outside that window requireView throws IllegalStateException.
 */
val Fragment.photoEditView: PhotoEditorView get() = requireView().findViewById(R.id.photoEditView)
/**
 * The declared type is what findViewById is cast to, so a layout view of another type fails at the
 * access.
 */
val Fragment.brushText: TextView get() = requireView().findViewById(R.id.brushText)
val Fragment.textText: TextView get() = requireView().findViewById(R.id.textText)
val Fragment.eraserText: TextView get() = requireView().findViewById(R.id.eraserText)
val Fragment.stickerText: TextView get() = requireView().findViewById(R.id.stickerText)
val Fragment.emojiText: TextView get() = requireView().findViewById(R.id.emojiText)
val Fragment.currentModeText: TextView get() = requireView().findViewById(R.id.currentModeText)
/**
 * There is no caching, so code that reads these in a loop can keep the result in a local.
 */
val Fragment.undoButton: ImageView get() = requireView().findViewById(R.id.undoButton)
val Fragment.redoButton: ImageView get() = requireView().findViewById(R.id.redoButton)
val Fragment.closeButton: ImageView get() = requireView().findViewById(R.id.closeButton)
/**
 * A missing id makes findViewById return null, which fails at the access because of the non-null
 * type.
 */
val Fragment.saveButton: ImageView get() = requireView().findViewById(R.id.saveButton)

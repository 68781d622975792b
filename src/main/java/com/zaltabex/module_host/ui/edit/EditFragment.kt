/*
 * Shows the image named by the "path" argument in a photo editing view and lets the user draw,
 * erase, add text, stickers and emoji, undo, redo and save. initialView loads the image and builds
 * the PhotoEditor; onClick and every listener use that editor, so they rely on initialView having
 * run first. Lazily created bottom sheets pass each pick through listener fields that forward it
 * to the editor and update the mode label. Saving writes a timestamped PNG to the camera directory
 * behind a non-cancelable progress dialog, which is dismissed on every outcome. Closing with
 * pending edits first asks whether to save.
 */
package com.zaltabex.module_host.ui.edit

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.extension.getCameraDir
import com.zaltabex.module_host.ui.edit.dialog.EmojiBSFragment
import com.zaltabex.module_host.ui.edit.dialog.PropertiesBSFragment
import com.zaltabex.module_host.ui.edit.dialog.StickerBSFragment
import com.zaltabex.module_host.ui.edit.dialog.TextEditorDialogFragment

import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder

import kotlinx.android.synthetic.main.edit_fragment.*

import java.io.File

class EditFragment : BaseFragment(), View.OnClickListener {

    private val TAG = "EditFragment"

    /**
     * Assigned only in initialView; any click or callback before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var photoEditor: PhotoEditor

    /**
     * Read once from the fragment arguments on first access; a missing argument falls back to an
     * empty string.
     */
    private val path by lazy { arguments?.getString("path") ?: "" }

    /**
     * Lazy, so one sheet instance is reused on every brush click and its listener is attached only
     * once. It also defers reading onPropertiesChange, which is declared later and is not yet
     * initialized while this delegate is being created.
     */
    private val propertiesBSFragment: PropertiesBSFragment by lazy {
        PropertiesBSFragment().apply {
            setPropertiesChangeListener(onPropertiesChange)
        }
    }

    /**
     * Same single-instance pattern as the properties sheet; emojiCallback is read only on the
     * first show.
     */
    private val emojiBSFragment: EmojiBSFragment by lazy {
        EmojiBSFragment().apply {
            setEmojiListener(emojiCallback)
        }
    }

    private val stickerBSFragment: StickerBSFragment by lazy {
        StickerBSFragment().apply {
            setStickerListener(stickerCallback)
        }
    }

    /**
     * Not cancelable, so the user cannot dismiss it while a save is running; both save outcomes
     * dismiss it.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage("保存中...")
        }
    }

    override fun getLayout(): Int = R.layout.edit_fragment

    /**
     * The image load and the editor build both target photoEditView, and the click listeners are
     * set only after photoEditor exists.
     */
    override fun initialView() {
        Glide.with(this)
            .load(path)
            .into(photoEditView.source)

        photoEditor = PhotoEditor
            .Builder(requireContext(), photoEditView)
            .setPinchTextScalable(true)
            .build()

        brushText.setOnClickListener(this)
        textText.setOnClickListener(this)
        eraserText.setOnClickListener(this)
        stickerText.setOnClickListener(this)
        emojiText.setOnClickListener(this)
        undoButton.setOnClickListener(this)
        redoButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        saveButton.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Every button in the layout routes here by view id; ids that are not listed are ignored.
        when (view.id) {
            R.id.brushText -> {
                photoEditor.setBrushDrawingMode(true)
                currentModeText.text = "涂鸦"
                propertiesBSFragment.show(childFragmentManager, propertiesBSFragment.tag)
            }
            R.id.textText -> {
                // The dialog is hosted by the activity, so this cast requires an AppCompatActivity
                // host. A null input from onDone is added as empty text.
                TextEditorDialogFragment.show(activity as AppCompatActivity)
                    .setOnTextEditorListener(object : TextEditorDialogFragment.TextEditor {
                        override fun onDone(inputText: String?, colorCode: Int) {
                            val textStyleBuilder = TextStyleBuilder()
                            textStyleBuilder.withTextColor(colorCode)
                            photoEditor.addText(inputText ?: "", textStyleBuilder)
                            currentModeText.text = "水印"
                        }
                    })
            }
            R.id.eraserText -> {
                photoEditor.brushEraser()
                currentModeText.text = "擦除"
            }
            R.id.stickerText -> {
                stickerBSFragment.show(childFragmentManager, stickerBSFragment.tag)
            }
            R.id.emojiText -> {
                emojiBSFragment.show(childFragmentManager, emojiBSFragment.tag)
            }
            R.id.closeButton -> {
                // When the editor has no added views in its cache, the screen closes directly;
                // otherwise the user is asked whether to save first.
                if (photoEditor.isCacheEmpty) {
                    findNavController().navigateUp()
                } else {
                    showSaveDialog()
                }
            }
            R.id.undoButton -> photoEditor.undo()
            R.id.redoButton -> photoEditor.redo()
            R.id.saveButton -> {
                // Saving proceeds only when PublicFunction.checkCanNext() returns true.
                if (PublicFunction.checkCanNext()) {
                    saveImage()
                }
            }
        }
    }

    /**
     * Each change goes straight to the editor and resets the mode label to the brush label, even
     * if eraser mode was active.
     */
    private val onPropertiesChange = object : PropertiesBSFragment.Properties {
        override fun onColorChanged(colorCode: Int) {
            photoEditor.brushColor = colorCode
            currentModeText.text = "涂鸦"
        }

        override fun onOpacityChanged(opacity: Int) {
            photoEditor.setOpacity(opacity)
            currentModeText.text = "涂鸦"
        }

        override fun onBrushSizeChanged(brushSize: Int) {
            photoEditor.brushSize = brushSize.toFloat()
            currentModeText.text = "涂鸦"
        }
    }

    private val emojiCallback: (emojiName: String) -> Unit = { emoji ->
        photoEditor.addEmoji(emoji)
        currentModeText.setText(R.string.emoji)
    }

    private val stickerCallback: (bitmap: Bitmap) -> Unit = { bitmap ->
        photoEditor.addImage(bitmap)
        currentModeText.setText(R.string.sticker)
    }

    private fun showSaveDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("有未保存的编辑，需要保存吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("保存") { _, _ -> saveImage() }
            .show()
    }

    /**
     * Completes the work started in saveImage. On success, the media scanner indexes the new file
     * with a MIME type that matches its .png extension, so gallery apps can find it.
     */
    private val saveCallback = object : PhotoEditor.OnSaveListener {
        override fun onSuccess(imagePath: String) {
            MediaScannerConnection.scanFile(context, arrayOf(imagePath), arrayOf("image/png"), null)
            // dismiss() releases its window; the next save calls show() on the same instance again.
            progressDialog.dismiss()
            toast("已保存至相册")
        }

        override fun onFailure(exception: Exception) {
            progressDialog.dismiss()
            toast("保存出错...")
        }
    }

    /**
     * The file name is picsew_ followed by the current milliseconds, so two saves in different
     * milliseconds never collide.
     */
    private fun saveImage() {
        progressDialog.show()
        val file = File("${context?.getCameraDir()}/picsew_${System.currentTimeMillis()}.png")
        // Only file creation and settings building are guarded; saving itself reports through saveCallback
        runCatching {
            file.createNewFile()
            // setClearViewsEnabled(false) keeps the added views on screen after saving, so the
            // user can keep editing.
            SaveSettings.Builder()
                .setClearViewsEnabled(false)
                .setTransparencyEnabled(true)
                .build()
        }.onSuccess { saveSettings ->
            photoEditor.saveAsFile(file.absolutePath, saveSettings, saveCallback)
        }.onFailure {
            // Covers a failure to create the file or to build the settings; saveCallback is never
            // called in that case.
            progressDialog.dismiss()
            toast("保存出错...")
        }
    }

}

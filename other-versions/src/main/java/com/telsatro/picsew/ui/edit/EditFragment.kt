/*
 * Runs the photo editing screen. initialView loads the image at the path argument into the editor
 * view with Glide and routes every tool button to onClick, which switches brush, eraser or text
 * modes or opens bottom-sheet pickers. Each picker reports back through a listener field that
 * forwards the choice to photoEditor and updates currentModeText. The close prompt and the save
 * button both lead to saveImage, which writes a PNG into the camera folder and reports through
 * saveCallback. photoEditor is lateinit, so clicks and picker listeners rely on initialView having
 * run first.
 */
package com.telsatro.picsew.ui.edit

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.telsatro.picsew.R
import com.telsatro.picsew.base.BaseFragment
import com.telsatro.picsew.extension.getCameraDir
import com.telsatro.picsew.ui.edit.dialog.EmojiBSFragment
import com.telsatro.picsew.ui.edit.dialog.PropertiesBSFragment
import com.telsatro.picsew.ui.edit.dialog.StickerBSFragment
import com.telsatro.picsew.ui.edit.dialog.TextEditorDialogFragment
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import kotlinx.android.synthetic.main.edit_fragment.*
import java.io.File

class EditFragment : BaseFragment(), View.OnClickListener {
    /**
     * Falls back to an empty string when the arguments have no path entry.
     */
    private val path: String by lazy {
        arguments?.getString("path") ?: ""
    }
    /**
     * Created on the first brush click, with its listener attached once, so later clicks show the
     * same sheet without adding listeners again.
     */
    private val propertiesBSFragment: PropertiesBSFragment by lazy {
        PropertiesBSFragment().also {
            it.setPropertiesChangeListener(onPropertiesChange)
        }
    }
    /**
     * The listener lambda only defers to emojiCallback, so that field is read when an emoji is
     * picked, not when the sheet is built.
     */
    private val emojiBSFragment: EmojiBSFragment by lazy {
        EmojiBSFragment().also { it.setEmojiListener { emojiCallback(it) } }
    }
    private val stickerBSFragment: StickerBSFragment by lazy {
        StickerBSFragment().also { it.setStickerListener { stickerCallback(it) } }
    }
    private lateinit var photoEditor: PhotoEditor
    /**
     * Built on first save and reused for every later save. It cannot be cancelled, so it stays up
     * until a save callback or failure dismisses it.
     */
    private val progressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage("保存中...")
        }
    }

    /**
     * Called by photoEditor.saveAsFile. On success the media scanner is told about the new PNG so
     * it can be indexed before the progress dialog closes.
     */
    private val saveCallback = object : PhotoEditor.OnSaveListener {
        override fun onSuccess(imagePath: String) {
            MediaScannerConnection.scanFile(context, arrayOf(imagePath), arrayOf("image/png"), null)
            progressDialog.dismiss()
            toast("已保存至相册")
        }

        override fun onFailure(exception: Exception) {
            progressDialog.dismiss()
            toast("保存出错...")
        }
    }

    /**
     * Every property change is applied to photoEditor and also sets the label back to the one the
     * brush button uses.
     */
    private val onPropertiesChange = object : PropertiesBSFragment.Properties {
        override fun onColorChanged(colorCode: Int) {
            photoEditor.setBrushColor(colorCode)
            currentModeText.text = "涂鸦"
        }

        override fun onOpacityChanged(opacity: Int) {
            photoEditor.setOpacity(opacity)
            currentModeText.text = "涂鸦"
        }

        override fun onBrushSizeChanged(brushSize: Int) {
            photoEditor.setBrushSize(brushSize)
            currentModeText.text = "涂鸦"
        }
    }

    private val emojiCallback: (String) -> Unit = {
        photoEditor.addEmoji(it)
        currentModeText.setText(R.string.emoji)
    }

    private val stickerCallback: (Bitmap) -> Unit = {
        photoEditor.addImage(it)
        currentModeText.setText(R.string.sticker)
    }

    /**
     * Views whose id is not listed here are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.brushText -> {
                photoEditor.setBrushDrawingMode(true)
                currentModeText.text = "涂鸦"
                propertiesBSFragment.show(childFragmentManager, propertiesBSFragment.tag)
            }
            R.id.eraserText -> {
                photoEditor.brushEraser()
                currentModeText.text = "擦除"
            }
            R.id.undoButton -> photoEditor.undo()
            R.id.redoButton -> photoEditor.redo()
            R.id.emojiText -> emojiBSFragment.show(childFragmentManager, emojiBSFragment.tag)
            R.id.stickerText -> stickerBSFragment.show(childFragmentManager, stickerBSFragment.tag)
            R.id.closeButton -> {
                // When there are no edits, the screen leaves at once. Otherwise it asks first, and
                // choosing save in that prompt stays on this screen.
                if (!photoEditor.isCacheEmpty) {
                    showSaveDialog()
                } else {
                    findNavController().navigateUp()
                }
            }
            R.id.saveButton -> saveImage()
            R.id.textText -> {
                // The text dialog is shown through the activity, and onDone adds the text with
                // only its colour set in the style.
                TextEditorDialogFragment.show(activity as AppCompatActivity).setOnTextEditorListener(object : TextEditorDialogFragment.TextEditor {
                    override fun onDone(s: String, color: Int) {
                        photoEditor.addText(s, TextStyleBuilder().apply {
                            withTextColor(color)
                        })
                        currentModeText.text = "水印"
                    }
                })
            }
        }
    }

    override val layout: Int = R.layout.edit_fragment

    override fun initialView() {
        Glide.with(this).load(path).into(photoEditView.source)
        photoEditor = PhotoEditor.Builder(context, photoEditView)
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

    private fun showSaveDialog() {
        // The double-bang call throws if the fragment has no context. Choosing cancel only closes
        // the prompt and keeps the edits.
        AlertDialog.Builder(context!!)
            .setMessage("有未保存的编辑，需要保存吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("保存", { _, _ ->
                saveImage()
            })
            .show()
    }

    private fun saveImage() {
        progressDialog.show()
        // If currentTimeMillis returns 1234, the file is picsew_1234.png in the camera folder.
        // With a null context, the folder part becomes the text null.
        val file = File("${context?.getCameraDir()}/picsew_${System.currentTimeMillis()}.png")
        // A thrown createNewFile, such as a missing folder, ends in onFailure, which dismisses the
        // dialog.
        runCatching {
            file.createNewFile()
            // Added views stay on screen after saving, and transparency is kept in the PNG.
            SaveSettings.Builder()
                .setClearViewsEnabled(false)
                .setTransparencyEnabled(true)
                .build()
        }.onSuccess {
            photoEditor.saveAsFile(file.absolutePath, it, saveCallback)
        }.onFailure {
            // saveAsFile is never reached on this path, so the dialog has to be closed here.
            progressDialog.dismiss()
            toast("保存出错...")
        }
    }
}

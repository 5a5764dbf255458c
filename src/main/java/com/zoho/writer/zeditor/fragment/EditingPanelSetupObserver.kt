/*
 * Waits for the editor state to report a loaded document, then performs the panel's one-time
 * setup. First it injects dependencies and builds the popup window. It wires the font family
 * spinner and starts the font download stream. It then observes the view model's toolbar and
 * activity-result live data. Toolbar states are mirrored onto the
 * bold/italic/alignment/font/heading/size/comment controls. Activity results for gallery (1) and
 * camera (353) requests are decoded, rotated and handed to prepareImageInsert.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity.RESULT_OK
import android.content.CursorLoader
import android.provider.MediaStore
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.adapter.ZWSpinnerAdapter
import com.zoho.writer.zeditor.model.ActivityResult
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.ZWSpinnerData
import com.zoho.writer.zeditor.popupwindows.CustomPopupWindow
import com.zoho.writer.zeditor.render.FontManager
import com.zoho.writer.zeditor.utils.AndroidUtil
import com.zoho.writer.zeditor.utils.EditorUtils
import com.zoho.writer.zeditor.utils.ImageUtils
import com.zoho.writer.zutils.general.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class EditingPanelSetupObserver(val panel: EditingBottomPanel): Observer<EditorState> {
    override fun onChanged(editorState: EditorState) {
        // Status 1: document has finished loading
        if (editorState.documentStatus == 1) {
            // Detaching first means the setup runs only once; later state changes would otherwise
            // register duplicate listeners and observers.
            panel.mEditorViewModel.editorStateLiveDate.removeObserver(this)
            // Injection happens before the steps below that use members of the panel.
            panel.mEditorViewModel.documentViewModel.editorComponent.inject(panel)
            panel.customPopupWindow = CustomPopupWindow(panel.activity!!, panel.mEditorViewModel)
            // One handler object serves as both the touch listener and the item-selected listener,
            // so the userSelect flag set by the dropdown click is seen by the selection callback.
            val fontFamilyListener = panel.ToolbarSpinnerHandler()
            val fontFamilyDropDown = panel.view!!.findViewById<TextView>(R.id.fontFamilyDropDown)!!
            panel.ffView.setOnTouchListener(fontFamilyListener)
            panel.ffView.setOnItemSelectedListener(fontFamilyListener)
            // Tapping the label opens the spinner programmatically; userSelect marks the coming
            // selection as made by the user.
            fontFamilyDropDown.setOnClickListener {
                fontFamilyListener.userSelect = true
                panel.ffView.performClick()
            }
            // The doOnSubscribe block fills the font list and starts downloads when the
            // subscription is made. Each name the status stream emits then refreshes that one item
            // on the main thread. Disposal goes through the panel's compositeDisposable.
            panel.compositeDisposable.add(
                panel.fontManager.downloadStatusStream.observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        val fontsList = panel.mEditorViewModel.fontsList
                        panel.updateFontItems(fontsList)
                        panel.fontManager.downloadFontsAsync(fontsList,
                            FontManager.getFontURL(panel.documentData))
                    }
                    .subscribe(Consumer<String> { s -> panel.updateFontItem(s) }))
            // Bound to the view lifecycle, so each toolbar state received while the view is active
            // resyncs every toolbar control.
            panel.mEditorViewModel.toolbarLiveData.observe(panel.viewLifecycleOwner, Observer{ toolbarState ->
                //Apply/Remove highlight for Bold, Italic, Underline, Strikethrough
                panel.bold.isActivated = toolbarState.isBold
                panel.italic.isActivated = toolbarState.isItalic
                panel.underline.isActivated = toolbarState.isUnderLine
                panel.strikethrough.isActivated = toolbarState.isStrikeThrough

                val align = toolbarState.alignment
                // Alignment codes map 0 to left, 1 to center and 2 to right; any other value, e.g.
                // 3, shows justify.
                panel.alignLeft.text = when(align) {
                    0 -> panel.context!!.getResources()
                        .getString(R.string.toolbar_alignleft)
                    1 -> panel.context!!.getResources()
                        .getString(R.string.toolbar_aligncenter)
                    2 -> panel.context!!.getResources()
                        .getString(R.string.toolbar_alignright)
                    else -> panel.resources.getString(R.string.toolbar_alignjustify)
                }

                //Set Font Family
                val fontFamilyString = toolbarState.fontFamily!!
                // The same item-update call used by the download stream runs before the spinner is
                // set to this family.
                panel.updateFontItem(fontFamilyString)
                panel.ffView.setValue(fontFamilyString)

                //set Paragraph Style (Heading)
                try {
                    // A heading counts as custom only when the document defaults hold
                    // styles.para.h<heading>.info. For example, heading 2 reads
                    // styles.para.h2.info.
                    val headingSpinnerData =
                        panel.headingView.getAdapter() as ZWSpinnerAdapter
                    val currentHeading = headingSpinnerData.spinnerData
                    val heading =  toolbarState.heading
                    val docStyle = panel.documentData.doc.defaults.getJSONObject("styles")
                    val infoObj = docStyle.getJSONObject("para")
                        .getJSONObject("h$heading").optJSONObject("info")
                    if (infoObj != null) { // Custom heading
                        val heading_name = infoObj.optString("cs_name")
                        var present: ZWSpinnerData? = null
                        for (data in currentHeading) {
                            if (data.value == heading) {
                                present = data
                                break
                            }
                        }
                        // && binds tighter than ||. A missing entry is added even when cs_name is
                        // empty. An existing entry is replaced only when the name is non-empty and
                        // differs from its text.
                        if (present == null || heading_name != "" && present.spinnerText != heading_name) {
                            val data = ZWSpinnerData(heading_name, heading, true)
                            headingSpinnerData.updateElement(data)
                        }
                    }
                }catch (e: java.lang.Exception){
                    // A missing style key or a failed adapter cast lands here and is reported as
                    // non-fatal; the heading value below is still applied.
                    panel.editorStreams.nonFatalLogger.sendNonFatal("EditingBottomPanel", e)
                }
                panel.headingView.setValue(toolbarState.heading)

                //Set font size
                panel.fSizeView.setValue(toolbarState.fontSize!!)

                //Enable / Disable Insert Comment
                if (panel.appSettingsAPI.canShowAddComment()) {
                    // The comment button is dimmed to half opacity when disabled, and restored to
                    // full when enabled.
                    panel.insComment.isEnabled = true
                    panel.insComment.alpha = 1.0f
                } else {
                    panel.insComment.setEnabled(false)
                    panel.insComment.setAlpha(0.5f)
                }
                // Keeps the most recent toolbar state on the panel.
                panel.lastToolbarState = toolbarState
            })
            // Activity results reach this observer through the view model rather than through the
            // fragment's own result callback.
            panel.mEditorViewModel.activityResultLiveData.observe(panel.viewLifecycleOwner, Observer { result: ActivityResult? ->
                if (result != null) {
                    try {
                        val requestCode = result.requestCode
                        val resultCode = result.resultCode
                        val data = result.data
                        // 1: image picked from gallery
                        if (requestCode == 1) {
                            // Returning here skips setActivityResultConsumed below, so this result
                            // is not marked consumed.
                            if (data == null) {
                                return@Observer
                            }
                            // Insert only valid images.
                            if (ImageUtils.isValidImage(panel.activity, data)) {
                                var temp = EditorUtils.getBitmap(panel.activity, data)
                                val imagePath = AndroidUtil.getPath(panel.activity, data)
                                if (temp != null) {
                                    if (imagePath!= null) {
                                        // The file path is used only to correct rotation; without
                                        // a path the bitmap is inserted as decoded.
                                        temp = EditingBottomPanel.getRotatedImage(imagePath, temp)
                                    }
                                    panel.prepareImageInsert(temp)
                                } else {
                                    Logger.d(ImageUtils::class.java.simpleName,
                                        "Image not found")
                                }
                            } else {
                                // Data that fails the image check shows the import error dialog
                                // instead of inserting anything.
                                panel.dataBus.alertDialogAPI.showImportErrorDialog(null)
                            }
                        } else if (requestCode == 353) { // 353: image taken with the camera
                            //get image path from uri
                            if (resultCode == RESULT_OK) {
                                // The DATA column of the capture URI gives the file path needed
                                // for rotation.
                                val PROJECTION = arrayOf(MediaStore.Images.Media.DATA)
                                    val loader = CursorLoader(
                                        panel.context, panel.cameraPathURI, PROJECTION,
                                        null, null, null
                                    )
                                    val cursor = loader.loadInBackground()
                                    // use closes the cursor after the first row's path is read.
                                    val picturePath = cursor.use {
                                        val column_index =
                                            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                                        cursor.moveToFirst()
                                        cursor.getString(column_index)
                                    }
                                    //Create Bitmap from Image URI.
                                    //Downscaling bitmap
                                    if(picturePath != null) {
                                        // The bitmap itself is decoded, downscaled, from the URI;
                                        // the path only drives the rotation.
                                        var imageToInsert = EditorUtils.getDownScaledImage(panel.activity, panel.cameraPathURI)
                                        //Rotating image
                                        if(imageToInsert != null) {
                                            imageToInsert = EditingBottomPanel.getRotatedImage(picturePath, imageToInsert)
                                            // The camera entry is deleted after its bitmap is in
                                            // memory and before the insert.
                                            panel.context!!.getContentResolver().delete(panel.cameraPathURI!!, null, null)
                                            panel.prepareImageInsert(imageToInsert)
                                        }
                                    }
                            }
                        }
                        // Reached for every non-null result that neither returns early nor throws,
                        // including request codes other than 1 and 353.
                        panel.mEditorViewModel.setActivityResultConsumed()
                    } catch (ex: Exception) {
                        // After an exception the stack trace is printed and the result stays
                        // unconsumed.
                        ex.printStackTrace()
                    }
                }
            })
        }
    }
}

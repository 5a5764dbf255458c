/*
 * Hosts the rendered document editor and connects it to the editor's state, operations and
 * selection. Each mode change from the EditorViewModel turns key input on or off for the
 * renderer's edit texts and moves the keyboard, focus and overlays to match. Document indexes from
 * selectionAPI are mapped through MobileViewSelection to the view holding them, then applied there
 * as a selection, a span or a row highlight. Image taps draw a rotated resize overlay, and resize
 * and backspace results go back as ops through editorActionsAPI. The host activity must implement
 * DataBus before anything else runs, and a thumbnail of the body is saved on pause.
 */
package com.zoho.writer.zeditor.fragment

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.ThumbnailUtils
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.Spanned
import android.text.method.TextKeyListener
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.DocumentFileAPI
import com.zoho.writer.zeditor.DocumentManagerAPI
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.ImageHandlingAPI
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.api.EditorCallbacksAPI
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.interfaces.ImageResizeListener
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.OverlayRect
import com.zoho.writer.zeditor.model.RenderReloadDocument
import com.zoho.writer.zeditor.model.SelectionObj
import com.zoho.writer.zeditor.op.OpUtils
import com.zoho.writer.zeditor.popupwindows.CustomPopupWindow
import com.zoho.writer.zeditor.render.FontManager
import com.zoho.writer.zeditor.render.RenderListener
import com.zoho.writer.zeditor.render.Renderer
import com.zoho.writer.zeditor.render.WriterInputFilter
import com.zoho.writer.zeditor.render.ZWEditorViewManager
import com.zoho.writer.zeditor.span.ImgSpan
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zeditor.utils.DocUtil
import com.zoho.writer.zeditor.utils.EditorUtils
import com.zoho.writer.zeditor.utils.ImageUtils
import com.zoho.writer.zeditor.utils.ListUtils
import com.zoho.writer.zeditor.utils.SpanRemover
import com.zoho.writer.zeditor.utils.WriterIndexUtils
import com.zoho.writer.zeditor.view.BodyOverlay
import com.zoho.writer.zeditor.view.EditAreaViewGroup
import com.zoho.writer.zeditor.view.EditorScrollView
import com.zoho.writer.zeditor.view.ImageResizeOverlay
import com.zoho.writer.zeditor.view.TableCellElement
import com.zoho.writer.zeditor.view.TableRowElement
import com.zoho.writer.zeditor.view.WriterEditText
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.model.DocInfo

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as the Renderer's RenderListener and as the ImageResizeOverlay's ImageResizeListener, so
 * render callbacks (missing images, span clicks, key, touch and text events) and resize results
 * all arrive here.
 */
class MobileViewFragment : RenderingFragment() , RenderListener, ImageResizeListener {
    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI
    internal lateinit var scrollView: EditorScrollView

    @Inject
    lateinit var selectionAPI: ZWSelectionAPI

    /**
     * Read without an isInitialized check by onDetach and by setEditorKeyListener, so it must be
     * assigned before either runs; removeAllSpans is the only reader here that checks first.
     */
    lateinit var renderer: Renderer

    @Inject
    lateinit var imageHandlingAPI: ImageHandlingAPI

    @Inject
    lateinit var documentManagerAPI: DocumentManagerAPI

    @Inject
    lateinit var documentFileAPI: DocumentFileAPI

    @Inject
    lateinit var fontManager: FontManager

    @Inject
    lateinit var documentData: DocumentData

    @Inject
    lateinit var editorActionsAPI: EditorActionsAPI

    /**
     * Root of the rendered edit views. getEditTextFromModelIndex walks its children,
     * Renderer.absIndexForView measures against it, and drawResizeOverlay casts its parent to
     * BodyOverlay.
     */
    internal lateinit var bodyLayout : EditAreaViewGroup

     /**
      * Asked whether an image's overlay is showing, and told to drop the overlay on text changes
      * and on entering mode 0.
      */
     lateinit var bodyFrame: BodyOverlay

    @Inject
    lateinit var editorStreams: EditorStreams


    /**
     * flag for KeyBoard visibility
     */
    var isKeyboardOpened:Boolean=false

    /**
     * Returns whatever the DataBus reports as the current edit text, so it is null whenever the
     * activity reports none.
     */
    override fun getEditorView(): View? {
        return getCurrentEditText()
    }

    /**
     * Assigned in onAttach from the host activity; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var dataBus: DataBus


    /**
     * Disposed in onDetach; with RxJava's CompositeDisposable, anything added after that is
     * disposed at once.
     */
    val disposable = CompositeDisposable()

    // Use MobileViewSelection to make selection changes in MobileView
    val mobileViewSelection=MobileViewSelection()


    /**
     * Throws a plain Exception when the host activity does not implement DataBus, because
     * getCurrentEditText and the dialog and callback APIs are reached only through it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DataBus) {
            dataBus = context
        } else {
            throw Exception("DataBus not implemented in Activity")
        }
    }

    /**
     * DataBus interface between view and activity
     */
    interface DataBus {
        val editorCallbacksAPI: EditorCallbacksAPI
        val alertDialogAPI: ZWAlertDialogAPI
        /**
         * Backs getCurrentEditText; because it is nullable, callers here either check it or assert
         * it with !!.
         */
        val currentEditText: WriterEditText?
        val progressDialogAPI: ZWProgressDialogAPI
    }

    /**
     * Tears down in a fixed order: the renderer is told the fragment is closing, subscriptions are
     * disposed, then the keyboard is hidden, against the current edit text when there is one and
     * otherwise against the activity.
     */
    override fun onDetach() {
        super.onDetach()
        renderer.onFragmentClose()
        disposable.dispose()
        if(getCurrentEditText()!=null) AndroidUtils.hideSoftKeyboard(activity!!, getCurrentEditText()!!)
        else AndroidUtils.hideSoftKeyboard(activity!!)
    }



    /**
     * Inflated without attaching to the container; the cast throws if the layout's root stops
     * being a RelativeLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.device_view_fragment, container, false) as RelativeLayout
    }


    /**
     * Dismissed on every touch-up in onTouchEvent, so it must be assigned before the first touch
     * reaches this listener.
     */
    lateinit var  customPopupWindow:CustomPopupWindow


    /**
     * Obtained with the activity as scope, so its state is shared at activity level rather than
     * tied to this fragment's view.
     */
    lateinit var editorViewModel : EditorViewModel

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop receiving states once the
     * fragment's view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        editorViewModel = ViewModelProviders.of(activity!!, EditorActivity.getViewModelFactory(activity as EditorActivity)).get(EditorViewModel::class.java)
        // The document observer goes first: it injects the fragment, which the mode observer reads.
        editorViewModel.getEditorStateLiveDate().observe(viewLifecycleOwner, MobileViewDocumentStateObserver(this))
        // invalidateEditorMode runs only when the mode differs from the last state seen. The first
        // emission always counts as a change, because oldEditorState starts null and null never
        // equals a mode value.
        editorViewModel.getEditorStateLiveDate().observe(viewLifecycleOwner, Observer<EditorState> { editorState ->
            if (oldEditorState?.mode?.currentMode != editorState.mode.currentMode) {
                invalidateEditorMode(false)
            }
            // Saved after the comparison so that the next emission is compared against this state.
            oldEditorState = editorState
        })
    }

    /**
     * invalidate edit modes
     * @param fromRendering true if from rendering , else from stream
     */
    fun invalidateEditorMode(fromRendering: Boolean) {

        // Reads the mode from the state stream, not from the emitted state, and throws if the
        // stream has no value yet. Modes other than 0, 1 and 2 do nothing.
        when (editorStreams.editorStateStream.value!!.mode.currentMode) {
            // Mode 0 turns off key input in every edit text. A call from rendering stops there;
            // any other call also hides the keyboard, drops the overlay, and clears focus and the
            // cursor.
            0 -> {
                setEditorKeyListener(false)
                if(fromRendering) return
                AndroidUtils.hideSoftKeyboard(activity!!)
                bodyFrame.removeOverlay()
                if (getCurrentEditText() != null) {
                    getCurrentEditText()!!.clearFocus()
                    getCurrentEditText()!!.isCursorVisible = false
                }
            }
            // Mode 1 turns key input back on. A call from rendering skips reselecting once
            // isKeyboardOpened is set, so a re-render does not reapply the stored selection.
            1 -> {
                setEditorKeyListener(true)
                if(fromRendering&&isKeyboardOpened) return
                 setSelection();
            }
            // Mode 2 only turns off key input and leaves focus, keyboard and overlays as they are.
            2 -> { setEditorKeyListener(false)

            }
        }
    }

    /**
     * Restores the selection stored in selectionAPI and, when none is stored, places and records
     * the cursor at index 1. It shows the keyboard for the view found at that range and posts the
     * real selection to the current thread's looper. isKeyboardOpened is set only when that view
     * is a WriterEditText.
     */
    fun setSelection()
    {
        var start=0
        var end=0
        // Either end being set is enough. Start 5 with end -1 keeps both values; getSelectionObj
        // clamps the local end to 0, and the posted MobileViewSelection.setSelection then ignores
        // the pair because one end is -1.
        if(selectionAPI.getCursorStart()!=-1 || selectionAPI.getCursorEnd()!=-1)
        {
            start=selectionAPI.getCursorStart()
            end=selectionAPI.getCursorEnd()
        }
        else
        {
            start=1
            end=1
            selectionAPI.setSelection(start, end)
        }
        val so= mobileViewSelection.getSelectionObj(start,end)
        if(so.editText!=null && so.editText is WriterEditText)
        {
            AndroidUtils.showSoftKeyboard(activity!!, so.editText as WriterEditText )
            // Deferred by one looper message, so the selection is applied after showSoftKeyboard
            // has been called.
            Handler().post(object :Runnable
            {
                override fun run()
                {
                    mobileViewSelection.setSelection( start, end)
                }
            })
            isKeyboardOpened=true
        }
    }

    /**
     * Throws if called before onAttach, because dataBus is lateinit.
     */
    fun getCurrentEditText(): WriterEditText? {
        return dataBus.currentEditText
    }

    /**
     * After a render, adjusts the selection according to the label selectionAPI recorded for the
     * last operation, then clears the label so each adjustment happens once. An empty label means
     * nothing to do; labels not listed below are only cleared.
     */
    fun postRenderingTasks(start: Int, end: Int, isTypingOp:Boolean) {

         val lastOperation = selectionAPI.getLastOperation()
         if (lastOperation != ""){
             // Typing after undo/redo or a table insert or delete. When the character after start
             // is a table marker and the range is not collapsed, the start moves forward by one:
             // start 10 and end 14 with the marker at 11 select 11..14, while a collapsed 10..10
             // is left unshifted.
             if(isTypingOp && (lastOperation == "undo/redo" || lastOperation == "tableInsert"||lastOperation == "tableDelete")){
                 var offset = 0
                 val charAtPos = WriterIndexUtils.getCharAt(documentData.doc, start+1)
                 if(charAtPos != null && charAtPos == WriterConstants.UNICODE.TABLE.code && start != end){
                     offset = 1
                 }
                 setSelection(start + offset, end)
             }
             else if(lastOperation == "rowInsert"){
                 var rowStart = DocUtil.getRowStart(documentData.doc,start)
                 setSelection(rowStart, end + 1)
                 val so =  mobileViewSelection.getSelectionObj(rowStart,end + 1)
                 if(so.editText is WriterEditText)
                     AndroidUtils.showSoftKeyboard(context!!, so.editText as WriterEditText )
             }
             else if(lastOperation == "rowDelete"){
                 var rowStart = DocUtil.getRowStart(documentData.doc,start - 1)
                 setSelection(rowStart, end + 1)
                 val so =  mobileViewSelection.getSelectionObj(rowStart,end + 1)
                 if(so.editText is WriterEditText)
                     AndroidUtils.showSoftKeyboard(context!!, so.editText as WriterEditText )
             }
             else if (lastOperation == "listRemoved"){
                 // no need to handle anything
             }
             else if (lastOperation == "insertLink"){
                 // After a link insert, the selection collapses to the range end.
                 setSelection(end, end)
             }
             else if(lastOperation == "imageInsert") {
                 // Collapses to end, then shows the keyboard on the edit text the DataBus reports
                 // as current, not on the view found for end.
                 setSelection(end)
                 val editText: WriterEditText? = getCurrentEditText()

                 if (editText != null && context!=null) {

                     AndroidUtils.showSoftKeyboard(context!!, editText)

                 }
             }
             // Cleared for every non-empty label, whether or not it was handled above.
             selectionAPI.setLastOperation("")
         }
    }

    /**
     * Collapsed-selection helper, used after an image insert.
     */
    fun setSelection(start: Int) {
        setSelection(start, start)
    }

    /**
     * Delegates straight to MobileViewSelection, which ignores -1 ends and logs rather than
     * rethrows errors.
     */
    override fun setSelection(start : Int, end : Int) {
        mobileViewSelection.setSelection(start, end)
    }

    /**
     * Enabling gives every renderer edit text a TextKeyListener with sentence capitalisation and
     * autotext. A null keyListener stops key input, which is how modes 0 and 2 lock the text.
     */
    private fun setEditorKeyListener(enable: Boolean) {
        if(enable){
            for (et in renderer.allEditText) {
                et.keyListener = TextKeyListener(TextKeyListener.Capitalize.SENTENCES, true)
            }
        }
        else{
            for (et in renderer.allEditText) {
                et.keyListener = null
            }
        }
    }

    /**
     * Forwards a missing remote image source so ImageHandlingAPI can fetch it.
     */
    override fun onImageUnavailable(imageSRC: String) {
        imageHandlingAPI.requestImage(imageSRC)
    }

    override fun onLocalImageUnavailable(androidSRC: String) {
        imageHandlingAPI.requestLocalImage(androidSRC)
    }

    /**
     * A tap on an image builds and draws a fresh resize overlay.
     */
    override fun onImageSpanClick(imgSpan: ImgSpan) {
        drawResizeOverlay(imgSpan, false)
    }

    /**
     * When an image redraws while its overlay is showing, only the overlay region is invalidated
     * at the new position; the overlay is not registered again.
     */
    override fun onImageSpanDraw(imgSpan: ImgSpan) {
        if (bodyFrame.isOverLayShowing(imgSpan.source)) {
            drawResizeOverlay(imgSpan, true)
        }
    }

    /**
     * Any text change drops the image overlay, because its position was computed from the span's
     * coordinates before the edit.
     */
    override fun onTextChanged() {
        bodyFrame.removeOverlay()
        editorActionsAPI.sendMessage() // the typed text WriterInputFilter queued, before the new selection is read
    }

    /**
     * Delete with the caret at offset 0 of an edit text. The view's absolute index gives the
     * paragraph end, and the format there is read; when it is a list paragraph or has an indent,
     * ListUtils builds a list/indent op from that index and the op is processed and sent.
     */
    override fun onKeyUp(et: EditText, keyCode: Int, event: KeyEvent) {
        if (et.selectionStart == 0 && keyCode == KeyEvent.KEYCODE_DEL) {
            val start = Renderer.absIndexForView(et, bodyLayout)
            val index = start + 0
            val end = DocUtil.getParaEnd(documentData.doc, index)
            val format = WriterIndexUtils.getFormatAt(documentData.doc, end)
            if (format != null && (ListUtils.isListParagraph(format)||WriterInputFilter.hasIndent(format))) {
                ListUtils.listHandlinginoutandindent(documentData.doc, true, false, start, start, false)
                val listOp = ListUtils.getListOp()

                // ListUtils.getListOp returns the op built by the call above; nothing is sent when
                // it is null or empty.
                if (listOp != null && listOp.size != 0) {
                    editorActionsAPI.processMessage(listOp)
                    editorActionsAPI.sendMessage()
                }
            }
        }
    }

    /**
     * Every touch-up closes the action-mode popup and clears any row highlight, so each tap starts
     * with no row selection shown.
     */
    override fun onTouchEvent(event : MotionEvent) {
        if(event.action == MotionEvent.ACTION_UP) {
            customPopupWindow.dismissActionMode()
            mobileViewSelection.removeRowSelectionOverlay()
        }
    }


    /**
     * Last state seen by the mode observer; null until the first emission.
     */
    var oldEditorState : EditorState? = null

    /**
     * Requests a re-render of the whole document, from index 0 to the content length, through the
     * render stream.
     */
    override fun forceRedraw() {
        editorStreams.renderStream.accept(RenderReloadDocument(0, documentData.doc.contentStringLength, false))
    }

    /**
     * This method is used for draw Resize overlay for imagespan
     * @param isRedraw - true for Redraw, false for initial draw
     */
    private fun drawResizeOverlay(imgSpan: ImgSpan, isRedraw: Boolean)
    {
            // The overlay is drawn only in mode 1 and only while the document is editable; in all
            // other cases taps and redraws draw nothing.
            if (editorStreams.editorStateStream.value!!.mode.currentMode != 1 || !appSettingsAPI.isDocumentEditable())
                return

            val imagePoints = FloatArray(2) //[0] - x, [1] - y

            val drawable: Drawable = imgSpan.drawable

            val angle: Int = imgSpan.rotateAngle

            //Add the padding value in Absolute point
            var paddingLeftValue = 0
            var paddingTopValue = 0
            var editTextView: View

            // Adds up the top/left plus padding of the current edit text and each ancestor,
            // stopping below the EditAreaViewGroup; table cells add their position without
            // padding. An edit text at top 40 with padding 8 inside a row at top 100 with padding
            // 0 gives 148. The parent cast throws if no EditAreaViewGroup is above the edit text.
            if (getCurrentEditText() != null) {
                editTextView = getCurrentEditText()!!
                var top: Int
                var left: Int
                do {
                    top = editTextView.top
                    left = editTextView.left
                    top += editTextView.paddingTop
                    left += editTextView.paddingLeft

                    if (editTextView is TableCellElement) {
                        top -= editTextView.paddingTop
                        left -= editTextView.paddingLeft
                    }
                    paddingLeftValue += left
                    paddingTopValue += top
                    editTextView = editTextView.parent as ViewGroup

                } while (editTextView !is EditAreaViewGroup)
            }

            /**
             * editor_paddingLeft & editor_paddingTop is used for add default padding for Image resize position
             */
            imagePoints[0] = imgSpan.spanLeft + context!!.resources.getDimension(R.dimen.editor_paddingLeft) + paddingLeftValue
            // Y is built like x: span top, plus editor_paddingTop, plus the summed ancestor tops.
            imagePoints[1] = imgSpan.spanTop + context!!.resources.getDimension(R.dimen.editor_paddingTop) + paddingTopValue


            val rect = Rect()
            val x = imagePoints[0].toInt()
            val y = imagePoints[1].toInt()

            // bounds.right and bounds.bottom give the width and height only when the bounds start
            // at 0,0, which is how invalidate sets them.
            rect.set(x, y, x + drawable.bounds.right, y + drawable.bounds.bottom) // declare right, bottom with sum calculation is for resize overlay calculation

            val matrix = Matrix()
            // Corners are rotated about the rect's centre so the overlay follows a turned image. A
            // 100x50 rect at 0,0 turned 90 degrees has centre (50,25) and maps its top-left from
            // (0,0) to (75,-25).
            matrix.setRotate(angle.toFloat(), rect.centerX().toFloat(), rect.centerY().toFloat())//Based on image-center position on angle is calculated

            val pt1 = floatArrayOf(rect.left.toFloat(), rect.top.toFloat())
            matrix.mapPoints(pt1)
            val pt2 = floatArrayOf(rect.right.toFloat(), rect.top.toFloat())
            matrix.mapPoints(pt2)

            val pt3 = floatArrayOf(rect.left.toFloat(), rect.bottom.toFloat())
            matrix.mapPoints(pt3)
            val pt4 = floatArrayOf(rect.right.toFloat(), rect.bottom.toFloat())
            matrix.mapPoints(pt4)

            // Height over width, for example 0.5 for a 200x100 drawable. A zero width gives
            // Infinity or NaN in float division rather than throwing.
            val ratio = drawable.bounds.height().toFloat() / drawable.bounds.width()

            val resizeOverlay = ImageResizeOverlay(requireActivity(), imgSpan, this@MobileViewFragment, ratio, true, true)
            // Assumes bodyLayout sits directly inside a BodyOverlay; any other parent causes a
            // ClassCastException.
            val etFrame = bodyLayout.parent as BodyOverlay


            val overlayRect = OverlayRect(pt1, pt2, pt3, pt4)//Declare the four points to reference , points from matrix for angle images
            // The minimum area is 50dp times 50dp, with each side converted to pixels by
            // DisplayUtils.
            overlayRect.setMinRectArea(DisplayUtils.convertDpToPixel(50f, context) * DisplayUtils.convertDpToPixel(50f, context))


            // The first draw registers the overlay under the image's source and posts an
            // invalidate of the edit text. A redraw only invalidates the region, so the overlay
            // built above goes unused in that case.
            if (!isRedraw) {
                etFrame.drawOverlay(imgSpan.source, overlayRect, resizeOverlay)


                val editText = getCurrentEditText()
                if (editText != null) {
                    editText.post(Runnable { editText.invalidate() })
                }

            } else {

                etFrame.invalidate(overlayRect)
            }


    }



    /**
     * This method is used for imagespan resize process while selected on imgspan
     * onResize listener invoke from ImageResizeOverlay
     * @param span - which span is resized
     * @param width - resized width
     * @param height - resized height
     */
    override fun onResize(span: ImgSpan, width: Int, height: Int) {

        // The on-screen size is converted through EditorUtils.getOriginalWidth before it is
        // written into the document; index 0 is used as the width and index 1 as the height.
        val imgSize = EditorUtils.getOriginalWidth(activity, documentData.doc, width, height)


        // The image is located by its source; -1 means no image matched and the resize is dropped.
        val pos = getIndex(span.source)

        if (pos != -1) {
            val imageResizeOp = OpUtils.getImageResizeOp(pos, imgSize[0], imgSize[1])
            val messageBuffer = DocOpBuffer(JSONArray(imageResizeOp))

            // Processed locally and then sent, the same pair of calls onKeyUp uses for list ops.
            editorActionsAPI.processMessage(messageBuffer)
            editorActionsAPI.sendMessage()
        }


    }

    /**
     * Scans every image marker in the content string and returns the first whose src or a_src
     * contains src as a substring; "a.png" would also match "data/a.png". A marker without a
     * format throws through the !!.
     */
    private fun getIndex(src: String): Int {
        val doc = documentData.doc
        val docString = doc.contentString
        val formatArray = doc.getFormatArray()
        val len = docString.length
        var format: JSONObject?
        var source: String
        for (index in 0 until len) {
            if (docString[index] == WriterConstants.UNICODE.IMAGE.code) {
                format = formatArray[index]
                source = format!!.optString("src")
                if (source.contains(src) || format.optString("a_src").contains(src)) return index
            }
        }
        return -1
    }





    /**
     * Called with the new size. The drawable's bounds become 0,0,width,height, then each ImgSpan
     * in the current edit text with the same source is removed and replaced by span over the same
     * range, using SPAN_EXCLUSIVE_INCLUSIVE. Only the current edit text is searched.
     */
    override fun invalidate(span: ImgSpan, width: Int, height: Int) {
        val drawable = span.drawable
        drawable.setBounds(0, 0, width, height)
        val editText = getCurrentEditText()
        if(editText != null) {
            val spanArray = editText.editableText.getSpans(0, editText.text!!.length, ImgSpan::class.java)
            if (spanArray.isNotEmpty()) {
                for (imgSpan in spanArray) {
                    if (imgSpan.source == span.source) {
                        val spannableString = editText.text!!
                        val spanStart = spannableString.getSpanStart(imgSpan)
                        val spanEnd = spannableString.getSpanEnd(imgSpan)
                        spannableString.removeSpan(imgSpan)
                        spannableString.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                }
            }
        }
    }

    /**
     * The highlight added to rowElement's overlay, kept so that removeRowSelectionOverlay can
     * remove that same drawable.
     */
    var currentSelectionDrawable:Drawable?=null

    /**
     * Portrait only; any other orientation returns null. Focus is cleared before capture. The size
     * is screen width by screen height minus the navigation, status and action bar heights, e.g.
     * 1080 x (2340 - (126 + 63 + 147)) = 1080 x 2004. Nothing is captured unless both are
     * positive.
     */
    fun getThumbnail(): Bitmap? {

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getCurrentEditText()?.clearFocus()

            var bitmap: Bitmap? = null
            val width = DisplayUtils.getScreenWidthinPx(context!!)
            val height = DisplayUtils.getScreenHeightinPx(activity!!) -
                    ( DisplayUtils.getNavigationBarHeight(activity!!)
                    + DisplayUtils.getStatusBarHeight(context!!)
                    + DisplayUtils.getActionBarHeight(context!!).toInt())

            if (width > 0 && height > 0) {
                bitmap = ThumbnailUtils.extractThumbnail(getBitmapFromView(bodyLayout, width, height), width, height)
            }

            return bitmap
        }

        return null
    }

    /**
     * Draws the view over a white fill into an ARGB_8888 bitmap of the given size. Content beyond
     * width x height is clipped, and the layout call reuses the view's current bounds, so its
     * position does not change.
     */
    fun getBitmapFromView(view: View, width: Int, height: Int): Bitmap {
        val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(b)
        view.layout(view.left, view.top, view.right, view.bottom)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return b
    }


    /**
     * With a collapsed caret, widens the selection to the word DocUtil.getCurrentWordObj reports
     * there; a range, or no word found, leaves it unchanged. Throws when there is no current edit
     * text.
     */
    fun selectWordIfPossible() {
        val e: EditText = getCurrentEditText()!!

        val cursor = e.selectionStart

        if(cursor == e.selectionEnd) {
            val wordObj = DocUtil.getCurrentWordObj(e, cursor)

            if(wordObj != null) {
                e.setSelection(wordObj["start"] as Int, wordObj["end"] as Int)
            }
        }
    }

    /**
     * The isInitialized check skips all of this until injection has run. In mode 1 the stored
     * selection is reapplied, and the keyboard is reopened 500 ms later through a post on the edit
     * text, only if the fragment still has a context.
     */
    override fun onResume() {
        super.onResume()


        if (this::editorStreams.isInitialized) {
            when(editorStreams.editorStateStream.value!!.mode.currentMode){
                1 -> {

                    val start = selectionAPI.getCursorStart()
                    val end = selectionAPI.getCursorEnd()
                    setSelection(start, end)

                    val editText = getCurrentEditText()


                    if (editText != null) {
                        editText.postDelayed(object : Runnable {
                            override fun run() {

                                if (context != null) {

                                    AndroidUtils.showSoftKeyboard(context!!, editText)

                                }
                            }

                        }, 500)
                    }
                }

            }

        }
    }


    /**
     * For offline documents outside dark mode, saves the portrait thumbnail as resourceId.jpeg
     * under documentFileAPI's thumbnail path for zuID, then evicts that file from Picasso's cache.
     * In landscape getThumbnail returns null and nothing is written.
     */
    override fun onPause() {
        super.onPause()

        if(this::documentData.isInitialized) {
            if (shouldIGenerateThumb(requireContext(), documentData.docInfo))
                getThumbnail()?.let { bitmap: Bitmap ->
                    val docInfo = documentData.docInfo
                    val fileName = "${docInfo.resourceId}.jpeg"
                    val path: File = documentFileAPI.getThumbnailParentPath(
                            context!!, docInfo.zuID)
                    val file: File = ImageUtils.writerImage(path, bitmap, fileName)
                    Picasso.get().invalidate(file)
                }
        }
    }

    /**
     * Maps document model indexes onto the view tree. It finds the view holding an index, converts
     * the range to offsets local to that edit text, and applies selections, spans and the row
     * highlight there.
     */
    inner class MobileViewSelection{
         /**
          * Ignores -1 on either end. When isRow accepts the range, any earlier highlight is
          * removed and a selection-coloured drawable is added to the row element's overlay on API
          * 18 and above; other ranges are selected locally. Exceptions are logged and not
          * rethrown.
          */
         fun setSelection(start: Int, end: Int){
            if(start==-1 || end ==-1)
                return
            try {
                val so=getSelectionObj(start, end)
                val editText = so.editText
                val etStartIndex = so.etStartIndex
                val etEndIndex = so.etEndIndex
                if(isRow(start, end)){
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                        removeRowSelectionOverlay()
                        // The view at start must be a TableRowElement here; any other view fails
                        // the cast, and the failure is caught below.
                        rowElement = getEditTextFromModelIndex(start) as TableRowElement
                        val colorDrawable = ColorDrawable( context!!.resources.getColor(R.color.textColorSelection))
                        colorDrawable.setBounds(0, 0, rowElement!!.width, rowElement!!.height)
                        rowElement!!.overlay.add(colorDrawable)
                        currentSelectionDrawable = colorDrawable
                    }
                }
                else {
                    if (editText is WriterEditText) editText.setSelection(etStartIndex, etEndIndex)
                }
                if(editText is WriterEditText) {
                    makeEtFocusable(editText)
                }
            }
            catch (e: Exception){
                Logger.d("MobileViewFragment", e.message.toString())
            }
        }

         /**
          * Applies span over the local range with SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at
          * either edge does not take it. A range starting on a structure marker collapses to the
          * edit text's end and gives an empty range.
          */
         fun setSpan(start: Int, end: Int, span : Any){
            val so=getSelectionObj(start, end)
            val editText =so.editText
            val etStartIndex = so.etStartIndex
            val etEndIndex = so.etEndIndex
            if (editText != null && editText is EditText) {
                val spannable = editText.editableText
                spannable.setSpan(span, etStartIndex, etEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

         fun focusAt(start: Int, end: Int) {
            setSelection(start, end)
        }

         /**
          * Row ranges have no text span to remove, so the row highlight is cleared instead.
          */
         fun removeSpan(start:Int, end:Int, span : Class<*>){
            if(!isRow(start, end)) {

                val so = getSelectionObj(start, end)
                val editText = so.editText
                val etStartIndex = so.etStartIndex
                val etEndIndex = so.etEndIndex
                if (editText is WriterEditText) {
                    val remover = SpanRemover()
                    val et = editText
                    var spannable = et.editableText as Spannable
                    remover.removeOneSpan(spannable, etStartIndex, etEndIndex, span)
                }
            }
            else {
                removeRowSelectionOverlay()
            }
        }

         /**
          * Removes spans of the given class from the full text of every rendered edit text; does
          * nothing before the renderer is assigned.
          */
         fun removeAllSpans(span: Class<*>) {
            if(!this@MobileViewFragment::renderer.isInitialized){
                return 
            }
            for (et in renderer.allEditText) {
                val remover = SpanRemover()
                var spannable = et.text as Spannable
                remover.removeOneSpan(spannable, 0, et.length(), span)
            }
        }

         /**
          * Removes only the drawable this class added, then forgets the row, so calling it again
          * does nothing.
          */
         fun removeRowSelectionOverlay(){
            if(rowElement != null) {
                if(currentSelectionDrawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                    rowElement!!.overlay.remove(currentSelectionDrawable!!)
                }
                rowElement = null
            }
        }

        /**
         * Also turns the cursor back on, which mode 0 switches off.
         */
        private fun makeEtFocusable(et: EditText) {
            et.requestFocus()
            et.isFocusable=true
            et.isFocusableInTouchMode=true
            et.isCursorVisible=true
        }

         /**
          * True when both ends sit on row markers, or whenever end sits on a table-end marker
          * whatever start is, because && binds tighter than ||. Start on text with end on TABLEEND
          * still counts as a row. Throws if getCharAt returns null for either index.
          */
         fun isRow(start: Int, end: Int): Boolean {
            var isRow = false
            val format = documentData.doc
            val s = WriterIndexUtils.getCharAt(format, start)!!
            val e = WriterIndexUtils.getCharAt(format, end)!!
            if (s == WriterConstants.UNICODE.ROW.code && e == WriterConstants.UNICODE.ROW.code || e == WriterConstants.UNICODE.TABLEEND.code) {
                isRow = true
            }

            return isRow
        }

         /**
          * For a non-collapsed range starting on a table, row or cell marker, the start moves
          * forward by 3, 2 or 1, and the local range collapses to the length of the edit text
          * found there. Otherwise the local offsets are the model indexes minus getEtStart,
          * clamped to 0: etStart 20 with range 23..27 gives 3..7.
          */
         fun getSelectionObj(start: Int, end: Int): SelectionObj {


            var myStart = start
            val format = documentData.doc
            val unicodeCharValue = WriterIndexUtils.getCharAt(format, myStart)!!
            //EditText Start IndexValue.
            var StartIndex = -1
            //EditText End IndexValue.
            var EndIndex = -1

            var isStructure = false


            if (myStart != end) {
                if (unicodeCharValue == WriterConstants.UNICODE.TABLE.code) {
                    myStart += 3
                    isStructure = true
                } else if (unicodeCharValue == WriterConstants.UNICODE.ROW.code) {
                    myStart += 2
                    isStructure = true
                } else if (unicodeCharValue == WriterConstants.UNICODE.CELL.code) {
                    myStart += 1
                    isStructure = true
                } else {
                    isStructure = false
                }
            }

            // Resolved from the shifted start, not from the original one.
            val editText = getEditTextFromModelIndex(myStart)


            val etStart = WriterIndexUtils.getEtStart(format.contentString, myStart)

            if (!isStructure) {
                StartIndex = myStart - etStart
                EndIndex = end - etStart
                if (StartIndex < 0)
                    StartIndex = 0
            } else if (editText is WriterEditText) {
                StartIndex = editText.length()
                EndIndex = StartIndex
            }
            if (StartIndex < 0)
                StartIndex = 0
            if (EndIndex < 0)
                EndIndex = 0

            return SelectionObj(editText, StartIndex, EndIndex)
        }

        /**
         * Adds up each view's count increment in order and returns the first view whose running
         * total reaches index; increments 5, 7, 4 with index 10 give totals 5 and 12 and return
         * the second view. If the total never reaches index, the last view visited is returned, or
         * null when there is none. childCount is fixed at 1, so only what getAllChildren returns
         * for bodyLayout is walked.
         */
        fun getEditTextFromModelIndex(index: Int): View? {
            var editorView: View? = null
            var modelIndex = 0
            //first create array of the structure
            val children = ArrayList<View>()
            children.add(bodyLayout)

            val childCount = children.size
            for (i in 0 until childCount) {
                //collect the child views of the group
                val newChildren = ZWEditorViewManager.getAllChildren(children[i])
                if (newChildren.isEmpty()) {
                    continue
                }

                val newChildCount = newChildren.size
                for (j in 0 until newChildCount) {
                    //add the model index count of each view until the given index is reached
                    editorView = newChildren[j]
                    modelIndex += ZWEditorViewManager.getCountIncrement(editorView)
                    if (modelIndex >= index) {
                        return editorView
                    }
                }
            }
            return editorView
        }
    }

    /**
     * Row currently highlighted by MobileViewSelection.setSelection; null when no row highlight is
     * shown.
     */
    var rowElement: TableRowElement?=null

    companion object
    {
        // Thumbnails are generated only for offline documents, and only when the device is not in
        // dark mode.
        fun shouldIGenerateThumb(context: Context, docInfo: DocInfo): Boolean {
            return docInfo.isDocumentOffline && !AndroidUtils.isInDarkMode(context)
        }
        // Replaces the contents of device_view_fragment with a new instance tagged
        // "mobileViewFragment". commit() is asynchronous, so the returned fragment is not yet
        // attached and its lateinit fields are still unset.
        fun openFragment(activity: AppCompatActivity): MobileViewFragment{
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val fragment = MobileViewFragment()
            transaction.replace(R.id.device_view_fragment, fragment, "mobileViewFragment").commit()
            return fragment
        }
    }

    val compositeDisposable=CompositeDisposable()



}

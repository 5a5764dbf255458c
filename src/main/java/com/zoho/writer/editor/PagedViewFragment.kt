/*
 * Hosts the paged editor: it binds the editor views and turns touch, drag-and-drop, IME and
 * hardware key input into pageViewAPI calls. Once the engine status reaches
 * INITIALIZATION_SUCCESS, it starts the collectors that redraw from the engine's streams.
 * Lifecycle order matters: onCreateView binds the views, onViewCreated builds the handles and
 * listeners, and onActivityCreated injects the APIs, applies the theme and starts the collectors.
 * Copy, cut and drag produce either inline text plus a FileProvider URI or, when external paste is
 * restricted, a private file whose URI alone goes into the clip; paste and drop read the content
 * back through the matching path. Top-level helpers size the scrollbar thumb and shorten text for
 * the drag shadow.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.constant.WriterConstants
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.DragAndDropPermissions
import android.view.DragEvent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.hieupt.android.standalonescrollbar.FadeVisibilityManager
import com.hieupt.android.standalonescrollbar.HorizontalScrollableView
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar
import com.hieupt.android.standalonescrollbar.VerticalScrollableView
import com.hieupt.android.standalonescrollbar.VisibilityManager
import com.zoho.writer.editor.cmd.Command
import com.zoho.writer.editor.cmd.DeleteCommand
import com.zoho.writer.editor.cmd.InsertCommand
import com.zoho.writer.editor.cmd.ReplaceCommand
import com.zoho.writer.editor.copypaste.ClipDataHandler
import com.zoho.writer.editor.delegates.CommentsAPI
import com.zoho.writer.editor.delegates.CursorHandleListener
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.KeyboardEventListener
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.delegates.ProofingAPI
import com.zoho.writer.editor.delegates.SelectionGestureListener
import com.zoho.writer.editor.delegates.ZWBottomSheetDialogAPI
import com.zoho.writer.editor.delegates.ZWUIEventsListener
import com.zoho.writer.editor.fragments.EditorSearchFragment
import com.zoho.writer.editor.fragments.InsertLinkFragment
import com.zoho.writer.editor.impl.DocumentSearchHandler
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.DismissDialogData
import com.zoho.writer.editor.model.V8EngineInfo
import com.zoho.writer.editor.model.ProgressDialogData
import com.zoho.writer.editor.model.ProofingModel
import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.model.ZWMenuItem
import com.zoho.writer.editor.model.ZwMenuBaseModel
import com.zoho.writer.editor.navigation.EditorClickReceiver
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.utils.DisplayUtils
import com.zoho.writer.editor.v8nodes.ZWPage
import com.zoho.writer.editor.view.CursorHandler
import com.zoho.writer.editor.view.EditorOptionOverlay
import com.zoho.writer.editor.view.PageInfoTextView
import com.zoho.writer.editor.view.ResizeAndRotateOverLay
import com.zoho.writer.editor.view.SelectionHandler
import com.zoho.writer.editor.view.Theme
import com.zoho.writer.editor.view.ZWPopupMenu
import com.zoho.writer.editor.view.ZWZoomableEditor
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo
import java.io.File
import javax.inject.Inject
import kotlin.Pair
import kotlin.Triple
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import okio.utf8Size

/**
 * To calculate the thumb length based on the ratio on the scroll view length to the content length.
 */
fun getThumbLength(scrollViewLength: Int, contentLength: Int): Int {
    // A zero view or content length returns 0 rather than dividing by zero. Otherwise the result
    // is at least 150; a 1000 view over 2000 content gives 500.
    return if (scrollViewLength != 0 && contentLength != 0) {
        (scrollViewLength * (scrollViewLength.toFloat() / contentLength)).toInt().coerceAtLeast(150)
    } else
        0
}

/**
 * To calculate the thumb offset based on the ratio of the scroll offset to the scroll offset range.
 */
fun getThumbOffset(scrollOffsetRange: Int, scrollOffset: Int, viewHeight: Int): Int {
    // Scales viewHeight by the offset's share of the range. A range or offset of zero or less
    // gives 0, and an offset at or past the range gives viewHeight. With range 1000, offset 250
    // and viewHeight 800 the result is 200.
    return if (scrollOffsetRange > 0 &&
        scrollOffset > 0) {
        if (scrollOffset < scrollOffsetRange)
            (viewHeight * (scrollOffset.toFloat() / scrollOffsetRange)).toInt()
        else
            viewHeight
    } else
        0
}

/**
 * Shortens text for the drag shadow. Every character outside allowedChars is kept, while spaces
 * and the UNICODE codes are dropped; an IMAGE or TABLE code is kept only when it comes before any
 * kept character. So " a b" becomes "ab", and a single IMAGE code followed by spaces becomes that
 * code alone, which MyDragShadowBuilder matches to show the image glyph.
 */
fun getTrimmedText(text: String): String {
    // This set holds the characters that are filtered out: every WriterConstants.UNICODE code plus
    // the space.
    val allowedChars: Set<Char> = WriterConstants.UNICODE.values().map{ it.code }.toSet() + ' '
    val trimmedString = StringBuilder()

    for (char in text) {
        when (char) {
            !in allowedChars -> {
                trimmedString.append(char)
            }
            // An IMAGE or TABLE code is appended only while the builder is still empty; once
            // anything has been appended, later ones are dropped.
            WriterConstants.UNICODE.IMAGE.code -> {
                if (trimmedString.contentEquals("")) {
                    trimmedString.append(char)
                }
            }
            WriterConstants.UNICODE.TABLE.code -> {
                if (trimmedString.contentEquals("")) {
                    trimmedString.append(char)
                }
            }
        }
    }
    return trimmedString.toString()
}

/**
 * Receives hardware key and mouse-selection callbacks through KeyboardEventListener, registered
 * with editorView in onCreateView.
 */
class PagedViewFragment : Fragment(),KeyboardEventListener {
    private var density: Float = 0f
    var verticalTrackView:View?=null
    /**
     * Holds the companion's IDLE, DRAG_COLLAPSED, DRAG_START or DRAG_END. The cursor handle
     * listener and the mouse selection overrides set it from the kind of drag they last forwarded
     * to pageViewAPI.
     */
    var draggingStatus:Int = IDLE
    var editorclickReceiver: EditorClickReceiver? = null
    /**
     * Within this class it names the command only while pageViewAPI handles an insert, delete or
     * replace, and it is set back to null once that call returns. The two flags below are cleared
     * before each such call.
     */
    var executingCommand: Command? = null
    var insertReceived: Boolean = false
    var deleteReceived: Boolean = false
    var oldEditorState = EditorState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @Inject
    lateinit var coreData: CoreData

    @Inject
    lateinit var pageViewAPI: PageViewAPI

    @Inject
    lateinit var proofingAPI: ProofingAPI

    @Inject
    lateinit var commentsAPI: CommentsAPI

    @Inject
    lateinit var v8Manager: EditorV8ManagerAPI

    @Inject
    lateinit var searchHandler: DocumentSearchHandler

    /**
     * Assigned in onCreateView only when the host activity is a WriterBaseActivity; otherwise it
     * stays uninitialised.
     */
    lateinit var bottomSheetDialogApi: ZWBottomSheetDialogAPI
    lateinit var verticalScrollBar: StandaloneScrollBar
    lateinit var horizontalScrollBar: StandaloneScrollBar

    lateinit var editorRootView: ConstraintLayout
    lateinit var editorView: ZWZoomableEditor
    lateinit var resizeView: ResizeAndRotateOverLay
    lateinit var pageInfo: PageInfoTextView
    lateinit var mEditorViewModel: EditorViewModel
    lateinit var selectionHandler: SelectionHandler
    lateinit var cursorHandler: CursorHandler
    lateinit var popUp: ZWPopupMenu
    lateinit var editorOptionOverlay: EditorOptionOverlay

    /**
     * Inflates the layout and binds the views that the rest of the fragment uses as lateinit
     * fields. onViewCreated and onActivityCreated read these views, and the fragment lifecycle
     * runs them after this method.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.paged_view_fragment_new, container, false)
        editorView = view.findViewById<View>(R.id.editor_view) as ZWZoomableEditor

        // isFocusedByDefault exists only from API 26 (O); older versions rely on the two focusable
        // flags set just after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editorView.isFocusedByDefault = true
        }
        editorView.isFocusable = true
        editorView.isFocusableInTouchMode = true
        editorRootView = view.findViewById<View>(R.id.editor_root_view) as ConstraintLayout
        // Hardware keys and mouse selection from the editor arrive at this fragment's onKeyEvent
        // and mouseSelect overrides.
        editorView.setKeyboardActionListener(this)
        pageInfo = view.findViewById<View>(R.id.editor_page_count) as PageInfoTextView

        verticalScrollBar = view.findViewById<View>(R.id.vertical_scrollbar) as StandaloneScrollBar
        horizontalScrollBar = view.findViewById<View>(R.id.horizontal_scrollbar) as StandaloneScrollBar
        pageInfo.setZwZoomableEditor(editorView)
        // Runs on every layout pass of the inflated view. Posting defers the block to a later turn
        // of the main loop, after that pass, before the visible rect is read and the last
        // selection handle state is emitted again.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            view.post {
                editorRootView.getGlobalVisibleRect(rootLayoutVisibleRect)
                // the handles placed again from their last state once the page has its new place (after a turn)
                pageViewAPI.selectionHandleStream.replayCache.lastOrNull()?.let { pageViewAPI.selectionHandleStream.tryEmit(it) }
            }
        }
        if(activity is WriterBaseActivity) {
            bottomSheetDialogApi = (activity as WriterBaseActivity).bottomSheetDialogAPI
        }
        resizeView = view.findViewById<View>(R.id.resize_rotate_view) as ResizeAndRotateOverLay
        // Installed before onActivityCreated sets mEditorViewModel; the drop handler reads the
        // view model only when a drop arrives.
        setDropHandler()
        editorOptionOverlay = view.findViewById<EditorOptionOverlay>(R.id.editor_overlay) as EditorOptionOverlay
        return view
    }

    /**
     * Auto-scrolls while a drag nears an edge. The parent's visible rect is inset on all sides by
     * 10% of the editor's width. A point left of or above the inset scrolls back one step, a point
     * right of or below it scrolls forward, and a point inside does not scroll on that axis. For a
     * 1000-wide editor whose parent shows 0..1000 by 0..1600, the inset rect is 100..900 by
     * 100..1500; x 50 gives -step, x 500 gives 0 and x 950 gives +step.
     */
    private fun handleScrollOnDragLocation(x: Float, y: Float) {
        val rect = Rect()
        val editorParent = editorView.parent as ViewGroup
        editorParent.getLocalVisibleRect(rect)
        val editorWidth = editorView.measuredWidth
        val insetVal = (editorWidth * .1f).toInt()
        rect.inset(insetVal, insetVal)
        // The step per drag event is the intrinsic height of editorView.drawableStart vertically
        // and its intrinsic width horizontally.
        var scrollY = editorView.drawableStart.intrinsicHeight
        var scrollX = editorView.drawableStart.intrinsicWidth
        if (x < rect.right) {
            scrollX = if (x <= rect.left) -scrollX else 0
        }
        if (y < rect.bottom) {
            scrollY = if (y <= rect.top) -scrollY else 0
        }
        if (scrollX != 0 || scrollY != 0) {
            editorView.scrollBy(scrollX, scrollY)
        }
    }

    /**
     * One listener handles the whole drag. DRAG_STARTED stores the editor's current selection in
     * selectionInfo, and DRAG_LOCATION scrolls and forwards the point to pageViewAPI. DROP pastes
     * either a file from this app's filesDir or the clip data. Returning true for every action
     * keeps the editor receiving events for the rest of the drag, because a listener that returns
     * false for DRAG_STARTED gets no further events.
     */
    private fun setDropHandler() {
        val selectionInfo = Ref.ObjectRef<TextSelection>()
        editorView.setOnDragListener { _, event ->
            when (event.action) {
                DragEvent.ACTION_DROP -> {
                    val dragPermissions = Ref.ObjectRef<DragAndDropPermissions>()
                    // requestDragAndDropPermissions exists from API 24 (N) and grants read access
                    // to the content URIs in the drop's clip data. On older versions the element
                    // stays null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        dragPermissions.element = requireActivity().requestDragAndDropPermissions(event)
                    }
                    val cd = event.clipData

                    // With external paste restricted, a drop whose first URI resolves to an
                    // existing file under filesDir is pasted from that file with the saved
                    // selection, and nothing else runs. Any other drop falls through to the clip
                    // data path.
                    if (!mEditorViewModel.restrictionAPI.isExternalPasteAllowed()) {
                        if (cd.itemCount == 0) return@setOnDragListener true
                        val item = cd.getItemAt(0)
                        val uri: String = item.uri.toString()
                        val f = fileInFilesDir(uri)
                        if (f != null && f.exists() && f.isFile) {
                            lifecycleScope.launch {
                                pasteDroppedFile(f, selectionInfo.element)
                            }
                            return@setOnDragListener true
                        }
                    }

                    if (cd.itemCount > 0) {
                        val item = cd.getItemAt(0)
                        // An item with no URI leaves the saved selection as it is.
                        if (item.uri != null) {
                            val uri: String = item.uri.toString()
                            // Content not dragged from this editor's clipboard file: drop the saved selection
                            if (!uri.endsWith(mEditorViewModel.fileAPI.clipboardContentFileName))
                                selectionInfo.element = null
                        }
                    }
                    // The drop is handled in a coroutine so the listener can return at once; the
                    // permissions and the selection are passed as they stand at this point.
                    lifecycleScope.launch {
                        handleDroppedClipData(cd, dragPermissions.element, selectionInfo.element)
                    }
                    true
                }
                // The selection stored here is the one from drag start. DRAG_LOCATION events keep
                // forwarding points to pageViewAPI during the drag, and the drop uses this stored
                // value.
                DragEvent.ACTION_DRAG_STARTED -> {
                    selectionInfo.element = editorView.selectionInfo.selection.copy()
                    true
                }
                DragEvent.ACTION_DRAG_ENDED -> true
                DragEvent.ACTION_DRAG_EXITED -> true
                DragEvent.ACTION_DRAG_ENTERED -> true
                // Each location event may scroll the editor, then maps the window point to editor
                // coordinates and forwards it as a DRAG_COLLAPSED handle drag.
                DragEvent.ACTION_DRAG_LOCATION -> {
                    handleScrollOnDragLocation(event.x, event.y)
                    val points = editorView.fitPointsFromWindowToEditor(event.x, event.y)
                    pageViewAPI.onCursorHandleDrag(points, DRAG_COLLAPSED)
                    true
                }
                else -> true
            }
        }
    }

    /**
     * Shows the page label by scaling it from 0 to full size over 300 ms, pivoted horizontally at
     * 1.4 times its own width. The label is made visible at once.
     */
    private fun fadeInHorizontal() {
        val animationSet = AnimationSet(true)
        val scale: Animation = ScaleAnimation(
            0f,
            1f,
            0f,
            1f,
            Animation.RELATIVE_TO_SELF,
            1.4f,
            Animation.ABSOLUTE,
            pageInfo.y + (pageInfo.height / 2)
        )
        scale.duration = 300
        animationSet.addAnimation(scale)
        pageInfo.startAnimation(animationSet)
        pageInfo.visibility = View.VISIBLE
    }

    /**
     * Shrinks the label to nothing over 300 ms and makes it INVISIBLE when the shrink ends. The
     * set is kept in pageInfoShrink so that showScrollbar can tell a running shrink from a hidden
     * label.
     */
    private fun fadeOutHorizontal() {
        val animationSet = AnimationSet(true)
        val move: Animation =
            TranslateAnimation(0f, pageInfo.width.toFloat(), 0f, 0f)
        move.duration = 1000
        val fade: Animation = AlphaAnimation( 1f,0f)
        val scale: Animation = ScaleAnimation(
            1f,
            0f,
            1f,
            0f,
            Animation.RELATIVE_TO_SELF,
            1.4f,
            Animation.ABSOLUTE,
            pageInfo.y + (pageInfo.height / 2)
        )
        scale.duration = 300
        animationSet.addAnimation(scale)
        pageInfoShrink = animationSet
        pageInfo.startAnimation(animationSet)
        animationSet.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {

            }
            override fun onAnimationEnd(animation: Animation?) {
                pageInfo.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })


    }

    /**
     * The last shrink started; showScrollbar compares it by identity with pageInfo.animation to
     * see whether the label is still shrinking.
     */
    private var pageInfoShrink: Animation? = null

    /**
     * Delegates scrollbar visibility to the wrapped FadeVisibilityManager and adds the page label,
     * which grows in when the scrollbar shows and shrinks out when it hides. It also records the
     * track view that the draw listener in onActivityCreated uses to place the label.
     */
    inner class VerticalVisibilityManager(private val fadeVisibilityManager: FadeVisibilityManager) : VisibilityManager {
        override fun isTrackViewShowing(trackView: View): Boolean {
            return fadeVisibilityManager.isTrackViewShowing(trackView)
        }

        override fun isThumbViewShowing(thumbView: View): Boolean {
            return fadeVisibilityManager.isThumbViewShowing(thumbView)
        }

        override fun showScrollbar(trackView: View, thumbView: View, isLayoutRtl: Boolean) {
            pageInfo.setTrackView(trackView)
            verticalTrackView = trackView
            // The label appears only in page view and only if it is not already showing or is
            // still shrinking away.
            if(coreData.isInPageView() && (pageInfo.visibility !=View.VISIBLE
                        || (pageInfoShrink != null && pageInfo.animation === pageInfoShrink))) {
                // Detaching the listener stops a running shrink from setting the label INVISIBLE
                // after the fade-in has started.
                pageInfoShrink?.setAnimationListener(null)
                fadeInHorizontal()
            }
            fadeVisibilityManager.showScrollbar(trackView, thumbView, isLayoutRtl)
        }

        override fun hideScrollbar(trackView: View, thumbView: View, isLayoutRtl: Boolean) {
            fadeVisibilityManager.hideScrollbar(trackView, thumbView, isLayoutRtl)
            // A label that is already INVISIBLE is not animated again.
            if(pageInfo.visibility !=View.INVISIBLE)
                fadeOutHorizontal()
        }
    }
    fun getVerticalScrollView(
            editorView: ZWZoomableEditor,
            view: View,
            standaloneScrollBar: StandaloneScrollBar
    ): VerticalScrollableView {
        return createVerticalScrollableView(editorView, this, view, standaloneScrollBar)
    }

    fun getHorizontalScrollView(editorView: ZWZoomableEditor, scrollBar: StandaloneScrollBar): HorizontalScrollableView {
        return createHorizontalScrollableView(editorView, this)
    }

    /**
     * Builds the touch handles and popup and attaches the editor listeners. These read pageViewAPI
     * and mEditorViewModel only when an event arrives, not while they are being attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        density = requireActivity().resources.displayMetrics.density

        // Shared by the cursor handle and the selection handles. Drag points come in window
        // coordinates and are mapped into editor coordinates before pageViewAPI sees them.
        val cursorHandleListener = object : CursorHandleListener{
            override fun onScroll(point: FloatArray, dragType: Int): Boolean {
                val points = editorView.fitPointsFromWindowToEditor(point[0], point[1])
                // Any drag type other than DRAG_COLLAPSED or DRAG_START is recorded as DRAG_END,
                // while the original type still goes to pageViewAPI.
                this@PagedViewFragment.draggingStatus = when(dragType) {
                    DRAG_COLLAPSED-> DRAG_COLLAPSED
                    DRAG_START-> DRAG_START
                    else -> DRAG_END
                }
                return pageViewAPI.onCursorHandleDrag(points, dragType)
            }

            override fun onSingleTap(): Boolean {
                pageViewAPI.onCursorHandleTap()
                return true
            }

            override fun onActionUp(): Boolean {
                pageViewAPI.onCursorHandleDragComplete()
                return true
            }
        }
        cursorHandler = CursorHandler(
            requireActivity().applicationContext,editorView, cursorHandleListener);
        selectionHandler =  SelectionHandler(
            requireActivity().applicationContext,editorView, cursorHandleListener);
        // Created after cursorHandler, whose handleHeight it takes.
        popUp = ZWPopupMenu(
            requireContext(),
            editorView, cursorHandler.handleHeight
        )
        // Each callback forwards to pageViewAPI, with tap and press points first mapped into
        // editor coordinates; most then invalidate the editor so it redraws.
        editorView.addSelectionListener(object : SelectionGestureListener {
            override fun onScaleStart() {
                pageViewAPI.onScaleStart(editorView.zoomFactor)
                editorView.invalidate()
            }

            override fun onScale() {
                pageViewAPI.onScale(editorView.zoomFactor)
                editorView.invalidate()
            }

            override fun onScaleEnd() {
                pageViewAPI.onScaleEnd(editorView.zoomFactor)
                editorView.invalidate()
            }

            override fun onScrollEnd() {
                pageViewAPI.actionOnScrollEnd()
                editorView.invalidate()
            }

            override fun onLongPress(event: MotionEvent) {
                // A long press inside the current selection starts dragging it; anywhere else it
                // goes to pageViewAPI as an ordinary long press.
                if(isSelectionLongPressed(event)) {
                    startDragOnSelectionStart()
                } else {
                    val points = editorView.fitPointsFromWindowToEditor(event.x, event.y)
                    pageViewAPI.actionOnLongPress(points)
                }
            }

            override fun onScroll(l: Int, t: Int) {
                // Keeps the resize and option overlays at the editor's scroll position before
                // pageViewAPI gets the scroll.
                resizeView.setScroll(editorView.scrollX,editorView.scrollY)
                editorOptionOverlay.setScroll(editorView.scrollX,editorView.scrollY)
                editorOptionOverlay.invalidate()
                pageViewAPI.actionOnScroll(l, t)

                editorView.invalidate()
            }

            override fun onSingleTap(event: MotionEvent) {
                val points = editorView.fitPointsFromWindowToEditor(event.x, event.y)
                pageViewAPI.actionOnClick(points)
                mEditorViewModel.actionEditorClick()
            }

            override fun onDoubleTap(event: MotionEvent) {
                val points = editorView.fitPointsFromWindowToEditor(event.x, event.y)
                pageViewAPI.actionDoubleTap(points)
                editorOptionOverlay.invalidate()
            }

        })

        editorView.addUIEventsListener(object : ZWUIEventsListener{
            override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
                // Back is consumed here on key-down, so the page types nothing for it, and on key-up, which only hides the keyboard.
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    if(event.action == KeyEvent.ACTION_UP) closeKeyboard()
                    return true
                }
                return false
            }

            // Both flags are cleared, and executingCommand is set only for the duration of
            // pageViewAPI.onInsert. onDelete and onReplace below follow the same steps.
            override fun onInsert(command: InsertCommand) {
                insertReceived = false
                deleteReceived = false
                executingCommand = command
                pageViewAPI.onInsert(command)
                executingCommand = null
            }

            override fun onDelete(command: DeleteCommand) {
                insertReceived = false
                deleteReceived = false
                executingCommand = command
                pageViewAPI.onDelete(command)
                executingCommand = null
            }

            override fun onReplace(command: ReplaceCommand) {
                insertReceived = false
                deleteReceived = false
                executingCommand = command
                pageViewAPI.onReplace(command)
                executingCommand = null
            }
        })
    }

    /**
     * True when the event point lies strictly inside any selection rect. Each rect is first
     * rounded out to whole pixels and passed through popUp.applyTransformation. A rect from x 10
     * to 50 does not contain x 10 or x 50, and an empty selection gives false.
     */
    fun isSelectionLongPressed(event: MotionEvent) : Boolean{
        for (r in editorView.selectionInfo.rect) {
            val adjusted = Rect()
            r.roundOut(adjusted)
            val applied = popUp.applyTransformation(adjusted)
            val left = applied.left
            val right = applied.right
            val top = applied.top
            val bottom = applied.bottom

            if (left < event.x && event.x < right && top < event.y && event.y < bottom) {
                return true
            }
        }
        return false
    }

    /**
     * Starts a drag of the selection on API 24 (N) and later, where startDragAndDrop exists; on
     * older versions nothing happens. With external paste allowed, the clip carries inline text
     * and a content URI, and the global flags let the drag leave the app with read access to that
     * URI. Otherwise the flags are 0, which keeps the drag inside this app. In that case the HTML,
     * or the plain text, is written to the drag-and-drop file, and a URI parsed from
     * fileAPI.dragDropFileDir becomes the only clip item.
     */
    fun startDragOnSelectionStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            v8Manager.launchInV8Scope {
                val texts = pageViewAPI.copyText()
                val plainText = texts.plainText
                val htmlText = texts.htmlText
                val dragCB: ClipData
                val transferFlags: Int
                if (mEditorViewModel.restrictionAPI.isExternalPasteAllowed()) {
                    transferFlags = View.DRAG_FLAG_GLOBAL or View.DRAG_FLAG_GLOBAL_URI_READ
                    dragCB = getContentClipData(plainText ?: "", htmlText = htmlText)
                } else {
                    transferFlags = 0
                    val dropFile = File(mEditorViewModel.fileAPI.dragAndDropFileFullPath)
                    if (htmlText != null) {
                        mEditorViewModel.fileAPI.writeFile(dropFile.path, htmlText)
                    } else {
                        mEditorViewModel.fileAPI.writeFile(dropFile.path, plainText)
                    }
                    val uri = Uri.parse(mEditorViewModel.fileAPI.dragDropFileDir)
                    dragCB =
                        ClipData.newUri(requireActivity().contentResolver, "plain_text", uri)
                }

                val editorContext = context
                // If the fragment has been detached by the time the copy returns, context is null
                // and no drag starts.
                if (editorContext != null) {
                    val dragShadowBuilder = MyDragShadowBuilder(editorContext, plainText ?: "")
                    editorView.startDragAndDrop(dragCB, dragShadowBuilder, null, transferFlags)
                }
            }
        }
    }

    companion object {

        /**
         * tryEmit does not suspend; if the alert stream cannot take the value, it returns false
         * and the alert is dropped.
         */
        fun showCopyRestrictionAlertDialog(resources: Resources, mEditorViewModel: EditorViewModel) {
            val title = resources.getString(R.string.title_copy_restricted)
            val info = resources.getString(R.string.content_copy_restricted)
            val okButton = resources.getString(R.string.title_ok)
            val streams = mEditorViewModel.editorStreams.uiStreams
            streams.alertDialogStream.tryEmit(AlertDialogData(title, info, okButton))
        }

        /**
         * Drag types passed to onCursorHandleDrag and stored in draggingStatus; IDLE is the
         * starting value of draggingStatus.
         */
        const val DRAG_COLLAPSED = 0
        const val DRAG_START = 1
        const val DRAG_END = 2
        const val IDLE = -1

        /**
         * Replaces whatever is in R.id.editor_fragment with a new fragment tagged
         * "pageViewFragment". commitAllowingStateLoss lets this run even after the activity has
         * saved its state, though the change is then lost if that state is restored.
         * executePendingTransactions applies the transaction before the fragment is returned.
         */
        fun openFragment(activity: WriterBaseActivity): PagedViewFragment {
            val fm = activity.supportFragmentManager
            val ft: FragmentTransaction = fm.beginTransaction()
            val frag = PagedViewFragment()
            ft.replace(R.id.editor_fragment, frag, "pageViewFragment")
            ft.commitAllowingStateLoss()
            fm.executePendingTransactions()

            return frag
        }

        fun openLink(context: Context, url: String) {
            ZWLogger.addEvent("OPEN LINK")
            var optimumUrl: String = url
            if (optimumUrl != "") {
                val matchPrefx = "://"
                if (!optimumUrl.contains(matchPrefx) && !optimumUrl.startsWith("mailto:", true) && !optimumUrl.startsWith("tel:", true)) {
                    val sb = StringBuilder(optimumUrl)
                    sb.insert(0, "http://")
                    optimumUrl = sb.toString()
                }
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(optimumUrl)))
                } catch (e: ActivityNotFoundException) {
                    ZWLogger.printLog(e)
                }
            }
        }
    }

    /**
     * LIGHT picks the gray background and light scrollbar thumbs; every other theme gets the black
     * background and dark thumbs. The handle tint and the editor view follow the same theme. This
     * needs the views from onCreateView and the handles from onViewCreated.
     */
    internal fun setEditorTheme(theme: Theme) {
        if(theme == Theme.LIGHT) {
            editorRootView.setBackgroundResource(R.color.lt_gray)
            verticalScrollBar.setCustomThumbDrawable(ResourcesCompat.getDrawable(resources, R.drawable.scroll_bar_vertical_thumb, null))
            horizontalScrollBar.setCustomThumbDrawable(ResourcesCompat.getDrawable(resources, R.drawable.scroll_bar_horizontal_thumb, null))

        } else {
            editorRootView.setBackgroundResource(R.color.black)
            verticalScrollBar.setCustomThumbDrawable(ResourcesCompat.getDrawable(resources, R.drawable.scroll_bar_vertical_thumb_dark, null))
            horizontalScrollBar.setCustomThumbDrawable(ResourcesCompat.getDrawable(resources, R.drawable.scroll_bar_horizontal_thumb_dark, null))
        }
        setCursorHandleTheme(theme)
        editorView.setTheme(theme)
    }

    /**
     * mutate gives each wrapped drawable its own state, so setting the tint does not change other
     * drawables loaded from the same resource. Handles are black on LIGHT and white otherwise.
     */
    private fun setCursorHandleTheme(theme: Theme) {
        val color = if (theme == Theme.LIGHT) R.color.black else R.color.white
        val drawables = listOf(cursorHandler.drawable, selectionHandler.startHandle.drawable, selectionHandler.endHandle.drawable)
        drawables.forEach { drawable ->
            val mWrappedDrawable = DrawableCompat.wrap(drawable).mutate()
            DrawableCompat.setTint(mWrappedDrawable, ContextCompat.getColor(requireContext(), color)) }
    }

    /**
     * Wires the injected APIs into the views and starts the editor's data flow. The host must be
     * an EditorActivity, or the cast throws, and the view model is obtained from the activity, so
     * the two share it. Injection has to come before any use of pageViewAPI, v8Manager or coreData
     * below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val parentActivity = requireActivity()
        val edActivity = activity as EditorActivity
        mEditorViewModel = ViewModelProviders.of(parentActivity,
            EditorActivity.getViewModelFactory(edActivity))
            .get(EditorViewModel::class.java)
        mEditorViewModel.editorComponent.inject(this@PagedViewFragment)
        editorView.pageViewAPI = pageViewAPI
        resizeView.pageViewAPI = pageViewAPI
        editorOptionOverlay.pageViewAPI = pageViewAPI
        // The overlay's exit point is mapped from window to editor coordinates before onHFClose.
        editorOptionOverlay.onClickExit = {
            val point = editorView.fitPointsFromWindowToEditor(it.first, it.second)
            pageViewAPI.onHFClose(point)
        }
        editorView.editorViewModel = mEditorViewModel

        // mobileViewTheme.value must already hold a Theme; a null or any other value makes this
        // cast throw.
        setEditorTheme(mEditorViewModel.pageViewAPI.mobileViewTheme.value as Theme)
        // Shows an undimmed progress bar until suspendTillEditorReady returns, then dismisses it.
        // If lifecycleScope is cancelled first, the dismiss is never emitted.
        lifecycleScope.launch {
            mEditorViewModel.coreData.uiStreams.progressDialogStream.tryEmit(ProgressDialogData.progressBarNotDimmed)
            v8Manager.suspendTillEditorReady()
            mEditorViewModel.coreData.uiStreams.progressDialogStream.tryEmit(DismissDialogData())
        }

        // launchWhenStarted pauses this block whenever the fragment is below STARTED. The
        // takeWhile collect returns at the first status that is not below INITIALIZATION_SUCCESS.
        // Only then are the zoom limits, scrollbars and stream collectors set up.
        lifecycleScope.launchWhenStarted {
            mEditorViewModel.v8Manager.v8EngineStatus
                .takeWhile { onActivityCreatedPredicate(it) }.collect {}

            editorView.maxZoom = pageViewAPI.maxZoom
            editorView.minZoom = pageViewAPI.minZoom

            verticalScrollBar.setVisibilityManager(VerticalVisibilityManager(FadeVisibilityManager()))
            val verticalScrollableView = getVerticalScrollView(editorView, editorRootView.rootView!!, verticalScrollBar)
            pageInfo.setScrollableView(verticalScrollableView)
            // On each draw of the scrollbar, while the track shows, the page label's y follows the
            // thumb, scaled to the track height less the label's height. A 1000-high track, a
            // 100-high label and an offset halfway through the range put the label at y 450.
            verticalScrollBar.viewTreeObserver.addOnDrawListener {
                val trackView = verticalTrackView
                if(trackView!=null
                    && verticalScrollBar.visibilityManager!!.isTrackViewShowing(trackView)) {

                    val evaluatedHeight = getThumbOffset(
                        verticalScrollableView.getScrollOffsetRange(),
                        verticalScrollableView.getScrollOffset(),
                        trackView.height - pageInfo.height,
                    )
                    pageInfo.setY(evaluatedHeight.toFloat())

                }
            }
            verticalScrollBar.attachTo(verticalScrollableView)


            val horizontalScrollableView = getHorizontalScrollView(editorView, horizontalScrollBar)
            // Lets the scrollbar size the horizontal thumb itself.
            horizontalScrollBar.setAutoThumbLength(true)
            horizontalScrollBar.attachTo(horizontalScrollableView)

            // The engine's streams, each drawn by its collector while the fragment is started.
            launch { collectLayoutUpdates() }
            // a view or page the engine or a fetched picture changed: its cached recording dropped, the page drawn again
            launch { pageViewAPI.pageModifierStream.collect { ZWPage.viewCache.remove(it); editorView.invalidate() } }
            // These collectors are children of the launchWhenStarted coroutine, so they share its
            // pausing and end when lifecycleScope is cancelled.
            launch { collectDocContent() }
            launch { collectSelectionRect() }
            launch { collectPageInfoStream() }
            launch { collectHomeBottomPanelVisibility() }
            launch { collectThumbGenerationStream() }
            launch { collectCommentRects() }
            launch { collectProofingRects() }
            launch { collectCollaboratorCursors() }
            launch { collectUiEvents() }
            launch { collectKeyboardActions(this) }
            launch { observeHorizontalPopupMenus() }
            launch { observeVerticalPopupMenus() }
            launch { observeSelectionHandles() }
            launch { EditorStateObserver(this@PagedViewFragment).observe() }
            launch { MobileViewThemeObserver(this@PagedViewFragment).observe() }
            launch { FindHighlightStreamObserver(this@PagedViewFragment).observe() }
            launch { FindRectStreamObserver(this@PagedViewFragment).observe() }
            launch { ScrollNavigationObserver(this@PagedViewFragment).observe() }
            launch { SelectionHighlightStreamObserver(this@PagedViewFragment).observe() }
            launch { OverlayNodeStreamCollector(this@PagedViewFragment)() }
            launch { ResizeDataStreamCollector(this@PagedViewFragment)() }
            launch { ScaleDataStreamCollector(this@PagedViewFragment)() }
            launch { ScrollDataStreamCollector(this@PagedViewFragment)() }
            launch { DarkModeWarningFlow(this@PagedViewFragment)() }
        }
    }

    private fun scrollEditorAfterTimeout() {
        Handler().postDelayed({
            val rects = editorView.selectionInfo.rect
            if(rects.isNotEmpty()){
                editorView.scrollTo(rects.last())
            }
        }, 500L)
    }

    /**
     * selectionHandler is lateinit and is made in onViewCreated right after cursorHandler, so
     * checking it also covers cursorHandler. Both handles are hidden whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        if(::selectionHandler.isInitialized) {
            selectionHandler.hide()
            cursorHandler.dismiss()
        }
    }

    /**
     * Handles hardware shortcuts only in edit mode; true means the key was consumed and false
     * passes it on. Modifiers are tested in layers: Tab with any modifiers, Ctrl+Alt without
     * Shift, Ctrl+Shift+Alt, Ctrl+Shift, Ctrl alone, Shift+Alt, Shift alone, then neither Ctrl nor
     * Shift. Within each layer an unlisted key returns false, so Ctrl+Alt+Q passes through while
     * Ctrl+Alt+M opens the comment panel.
     */
    override fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        ZWLogger.d("OnKeyEvent::: ${keyEvent.keyCode}, isAltPressed:: ${keyEvent.isAltPressed}, isCtrlPressed:: ${keyEvent.isCtrlPressed}, isShiftPressed:: ${keyEvent.isShiftPressed}")

        if(!coreData.isInEditMode()) {
            return false
        }

        // Tab goes to onTab with the Shift state, whatever other modifiers are held.
        if(keyEvent.keyCode == KeyEvent.KEYCODE_TAB) {
            pageViewAPI.onTab(keyEvent.isShiftPressed)
            return true
        }

        if(keyEvent.isCtrlPressed) {
            if(keyEvent.isAltPressed && !keyEvent.isShiftPressed) {
                when(keyEvent.keyCode) {
                    KeyEvent.KEYCODE_M -> {
                        mEditorViewModel.actionAddCommentPanel()
                    }
                    else -> return false
                }
            } else if(keyEvent.isShiftPressed) {
                if(keyEvent.isAltPressed) {
                    when (keyEvent.keyCode) {
                        KeyEvent.KEYCODE_J -> pageViewAPI.moveToTableStart()
                        KeyEvent.KEYCODE_K -> pageViewAPI.moveToTableEnd()
                        else -> {
                            return false
                        }
                    }
                } else {
                    when (keyEvent.keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> pageViewAPI.selectToPrevWordStart()
                        KeyEvent.KEYCODE_DPAD_RIGHT -> pageViewAPI.selectToCurrentWordEnd()
                        KeyEvent.KEYCODE_DPAD_DOWN -> pageViewAPI.selectToParaEnd()
                        KeyEvent.KEYCODE_DPAD_UP -> pageViewAPI.selectToParaStart()
                        KeyEvent.KEYCODE_MOVE_HOME -> pageViewAPI.selectToDocumentStart()
                        KeyEvent.KEYCODE_MOVE_END -> pageViewAPI.selectToDocumentEnd()
                        KeyEvent.KEYCODE_J -> pageViewAPI.alignJustify()
                        KeyEvent.KEYCODE_R -> pageViewAPI.alignRight()
                        KeyEvent.KEYCODE_L -> pageViewAPI.alignLeft()
                        KeyEvent.KEYCODE_E -> pageViewAPI.alignCenter()
                        KeyEvent.KEYCODE_O -> pageViewAPI.applyOrderedList()
                        KeyEvent.KEYCODE_U -> pageViewAPI.applyUnOrderedList()
                        KeyEvent.KEYCODE_M -> pageViewAPI.applyOutdent()
                        KeyEvent.KEYCODE_X -> pageViewAPI.applyStrikeThrough()
                        // Ctrl+Shift+F9 removes a link only when the function modifier is also
                        // held; otherwise the key passes through.
                        KeyEvent.KEYCODE_F9 -> if (keyEvent.isFunctionPressed) pageViewAPI.removeLink() else return false
                        else -> return false
                    }
                }
            } else {
                when (keyEvent.keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> pageViewAPI.moveToPrevWordStart()
                    KeyEvent.KEYCODE_DPAD_RIGHT -> pageViewAPI.moveToCurrentWordEnd()
                    KeyEvent.KEYCODE_DPAD_DOWN -> pageViewAPI.moveToParaEnd()
                    KeyEvent.KEYCODE_DPAD_UP -> pageViewAPI.moveToParaStart()
                    KeyEvent.KEYCODE_MOVE_HOME -> pageViewAPI.moveToDocumentStart()
                    KeyEvent.KEYCODE_MOVE_END -> pageViewAPI.moveToDocumentEnd()
                    KeyEvent.KEYCODE_A -> pageViewAPI.selectAll()
                    KeyEvent.KEYCODE_Z -> pageViewAPI.performUndo()
                    // Cut, copy and paste run in lifecycleScope because setClipBoardText and
                    // pasteClipboardContent suspend. A copy with empty plain text leaves the
                    // clipboard unchanged, while a cut always writes it.
                    KeyEvent.KEYCODE_X -> {
                        lifecycleScope.launch {
                            val cutText= pageViewAPI.cutText()
                            setClipBoardText(cutText.plainText, cutText.htmlText)
                        }
                    }
                    KeyEvent.KEYCODE_C -> lifecycleScope.launch {
                        val copiedText = pageViewAPI.copyText()
                        if(copiedText.plainText != "") {
                            setClipBoardText(copiedText.plainText, copiedText.htmlText)
                            ZWLogger.addEvent("COPY")
                        }
                    }
                    KeyEvent.KEYCODE_V -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            pasteClipboardContent()
                        }
                    }
                    KeyEvent.KEYCODE_Y -> pageViewAPI.performRedo()
                    KeyEvent.KEYCODE_B -> pageViewAPI.applyBold()
                    KeyEvent.KEYCODE_I -> pageViewAPI.applyItalic()
                    KeyEvent.KEYCODE_U -> pageViewAPI.applyUnderline()
                    KeyEvent.KEYCODE_M -> pageViewAPI.applyIndent()
                    KeyEvent.KEYCODE_K -> insertLink()
                    KeyEvent.KEYCODE_BACKSLASH -> pageViewAPI.clearFormat()
                    KeyEvent.KEYCODE_F -> EditorSearchFragment.openFragment(activity as EditorActivity)
                    KeyEvent.KEYCODE_FORWARD_DEL -> pageViewAPI.onForwardDelete()
                    else -> return false
                }
            }
        } else if(keyEvent.isShiftPressed) {
            if(keyEvent.isAltPressed) {
                when (keyEvent.keyCode) {
                    // Shift+Alt+Up/Down, and Page Up/Down with Shift or with neither modifier, are
                    // consumed without any action.
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                    }
                    else -> {
                        return false
                    }
                }
            } else {
                when (keyEvent.keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> pageViewAPI.selectLeft()
                    KeyEvent.KEYCODE_DPAD_RIGHT -> pageViewAPI.selectRight()
                    KeyEvent.KEYCODE_DPAD_DOWN -> pageViewAPI.selectDown()
                    KeyEvent.KEYCODE_DPAD_UP -> pageViewAPI.selectUp()
                    KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_PAGE_DOWN -> {
                    }
                    KeyEvent.KEYCODE_MOVE_HOME -> pageViewAPI.selectToLineStart()
                    KeyEvent.KEYCODE_MOVE_END -> pageViewAPI.selectToLineEnd()
                    else -> return false
                }
            }
        } else {
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> pageViewAPI.onDPadLeft()
                KeyEvent.KEYCODE_DPAD_RIGHT -> pageViewAPI.onDPadRight()
                KeyEvent.KEYCODE_DPAD_DOWN -> pageViewAPI.onDPadDown()
                KeyEvent.KEYCODE_DPAD_UP -> pageViewAPI.onDPadUp()
                KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_PAGE_DOWN -> {
                }
                KeyEvent.KEYCODE_MOVE_HOME -> pageViewAPI.moveToLineStart()
                KeyEvent.KEYCODE_MOVE_END -> pageViewAPI.moveToLineEnd()
                KeyEvent.KEYCODE_FORWARD_DEL -> pageViewAPI.onForwardDelete()
                else -> return false
            }
        }
        return true
    }

    /**
     * Reads the selected text from the view manager and opens InsertLinkFragment with it; the host
     * must be an AppCompatActivity for the cast.
     */
    fun insertLink() {
        lifecycleScope.launch {
            val textInSelection = v8Manager.viewManager.getTextInSelection()
            InsertLinkFragment.openInsertLinkFragment(activity as AppCompatActivity, textInSelection)
            ZWLogger.addEvent("INSERT LINK")
        }
    }

    /**
     * If copying is restricted and the document is read-only, a restriction alert is shown and
     * nothing is copied; if copying is restricted but the document is not read-only, the copy goes
     * ahead. With external paste allowed, the system clipboard gets inline text plus a content URI
     * from getContentClipData. Otherwise the HTML, or the plain text when there is no HTML, is
     * written to the private clipboard file. The clipboard then holds only a URI parsed from
     * fileAPI.clipboardFileDir, labelled "plain_text".
     */
    suspend fun setClipBoardText(plainText: String, htmlText: String? = null) {
        if (!mEditorViewModel.restrictionAPI.isCopyAllowed()) {
            if(mEditorViewModel.appSettingsAPI.isReadOnly()) {
                val resource = resources
                showCopyRestrictionAlertDialog(resource, mEditorViewModel)
                return
            }
        }

        val clipData: ClipData?
        if(mEditorViewModel.restrictionAPI.isExternalPasteAllowed()) {
            val clipboard: ClipboardManager? = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipData = getContentClipData(plainText, htmlText)

            clipboard?.setPrimaryClip(clipData)
        } else {
            val dropFile = File(mEditorViewModel.fileAPI.privateClipboardFileFullPath)
            if (htmlText != null) {
                mEditorViewModel.fileAPI.writeFile(dropFile.path, htmlText)
            } else {
                mEditorViewModel.fileAPI.writeFile(dropFile.path, plainText)
            }
            val uri = Uri.parse(mEditorViewModel.fileAPI.clipboardFileDir)
            clipData = ClipData.newUri(requireActivity().contentResolver, "plain_text", uri);
            val clipboardManager: ClipboardManager? = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager?.setPrimaryClip(clipData)
        }
    }

    /**
     * Writes the HTML, or the plain text when there is no HTML, to clipboardContentPath and builds
     * one clip item holding inline text and a FileProvider URI for that file. The authority is the
     * package name plus ".provider". When the fragment has no context or activity, the URI is left
     * null.
     */
    private suspend fun getContentClipData(plainText: String, htmlText: String? = null): ClipData {
        val path = mEditorViewModel.fileAPI.clipboardContentPath

        val textToWrite = if (htmlText == null) plainText else htmlText
        mEditorViewModel.fileAPI.writeDecryptedFile(path, textToWrite)
        val context: Context? = getContext()
        val activity: Activity? = getActivity()
        var uri: Uri? = null
        if (context != null && activity != null) {
            val authority = activity.applicationContext?.packageName + ".provider"
            uri = FileProvider.getUriForFile(context, authority, File(path))
        }

        // Inline text beyond this many UTF-8 bytes is left out of the clip; the file URI still carries it
        val maxClipDataSize = 800000
        var localPlainText: String? = plainText
        var localHtmlText: String? = htmlText
        // Both texts count toward the limit, but when it is exceeded only the HTML is always
        // dropped. For example, 300,000 plain bytes with 600,000 HTML bytes make 900,000, so the
        // HTML goes and the plain text stays. 900,000 plain bytes drop both, leaving the URI
        // alone.
        val bytes = (htmlText?.utf8Size() ?: 0L) + plainText.utf8Size()
        if (bytes > maxClipDataSize) {
            if (plainText.utf8Size() > maxClipDataSize)
                localPlainText = null
            localHtmlText = null
        }

        // text/html stays in the description whenever HTML was given, even when its inline copy
        // was dropped above.
        val mimeTypes: MutableList<String> = arrayListOf(ClipDescription.MIMETYPE_TEXT_PLAIN)
        if (htmlText != null) {
            mimeTypes.add(ClipDescription.MIMETYPE_TEXT_HTML)
        }
        val clipData = ClipData(ClipDescription("", mimeTypes.toTypedArray()),
            ClipData.Item(localPlainText, localHtmlText, null, uri))
        return clipData
    }

    /** The clipboard's first item pasted as plain text. */
    private fun pastePlainText() {
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboardManager.primaryClip ?: return
        if (clip.itemCount == 0) return
        // coerceToText yields text for items holding only HTML or a URI as well. The second
        // argument to paste is true here, while the file paste in pasteClipboardContent passes
        // false.
        pageViewAPI.paste(clip.getItemAt(0).coerceToText(requireContext()).toString(), true)
    }

    /**
     * When external paste is restricted and the first clip item's URI resolves to an existing file
     * under filesDir, that file's text is pasted directly. Every other clip goes to
     * ClipDataHandler. Any exception, including a missing clip reaching the !!, is logged and the
     * paste is skipped.
     */
    suspend fun pasteClipboardContent() {
        try {
            if (!mEditorViewModel.restrictionAPI.isExternalPasteAllowed()) {
                val clipboardManager: ClipboardManager? = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val cd = clipboardManager?.primaryClip!!
                if (cd.itemCount == 0) return
                val item = cd.getItemAt(0)
                val uri: String = item.uri.toString()
                val f = fileInFilesDir(uri)
                if (f != null && f.exists() && f.isFile) {
                    val data: String = mEditorViewModel.fileAPI.readFile(f.path) as String
                    pageViewAPI.paste(data, false)
                    return
                }
            }

            val clipboardManager: ClipboardManager? = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = clipboardManager?.primaryClip!!
            ClipDataHandler.handleClipData(
                pageViewAPI, clipData, requireActivity().contentResolver, v8Manager, activity = requireActivity())
        } catch (e: Exception) {
            ZWLogger.printLog(e)
        }
    }

    /**
     * Resolves name against filesDir and returns the file only when its canonical path lies
     * strictly below filesDir. Canonicalising first resolves "..", so "a/../../x" yields null, and
     * filesDir itself also yields null. An IOException during canonicalisation gives null.
     */
    private fun fileInFilesDir(name: String): File? {
        return try {
            val base = requireContext().filesDir.canonicalFile
            val f = File(base, name).canonicalFile
            if (f.path.startsWith(base.path + File.separator)) f else null
        } catch (e: java.io.IOException) {
            null
        }
    }

    /**
     * Maps a document selection into the editor's input connection, which uses offsets relative to
     * the current paragraph start. Offsets are shifted by paraStart and clamped from above to the
     * content length. For example, paraStart 100, selection 105 to 140 and content length 30 give
     * 5 to 30. Invalid selections are ignored.
     */
    fun updateKeyboardSelection(selection: TextSelection) {
        if(selection.isInvalid()) {
            return
        }

        val paraStart = v8Manager.viewManager.getParaStart()
        val start = selection.start - paraStart
        val end = selection.end - paraStart

        val contentLength = editorView.inputConnection.getContent().length

        val verifiedEnd = if(end > contentLength) contentLength else end
        val verifiedStart = if(start > contentLength) contentLength else start

        editorView.paraStart = paraStart
        editorView.setSelection(verifiedStart, verifiedEnd)
    }

    fun openKeyboard() {
        editorView.let { activity?.let { it1 -> AndroidUtils.showSoftKeyboard(it1, it) } }
    }

    fun closeKeyboard() {
        activity?.let { AndroidUtils.hideSoftKeyboard(requireActivity(), editorView) }
    }

    /**
     * Shows proofing suggestions; menuDataModel must be a ProofingModel, or the cast throws.
     * Ignoring or applying a suggestion also dismisses the vertical popup, while more options and
     * error detail leave it open.
     */
    internal fun drawPopupWindow(boundingRect: Rect, items: List<ZWMenuItem>, menuDataModel: ZwMenuBaseModel) {
        val proofingModel = menuDataModel as ProofingModel
        popUp.showPopUp(boundingRect, items, proofingModel, object : ZWPopupMenu.PopupMenuItemClickListener{
            override fun ignore() {
                proofingAPI.ignoreSuggestion(proofingModel)
                pageViewAPI.dismissVerticalPopup()
            }

            override fun onItemClick(suggestion: String) {
                proofingAPI.applyProofingSuggestion(proofingModel, suggestion)
                pageViewAPI.dismissVerticalPopup()
            }
            override fun showMoreOption() {
                        lifecycleScope.launch {
                            showMoreProofingOptions(this@PagedViewFragment, proofingModel)
                        }
            }

            override fun showGrammarErrorDetail() {
                bottomSheetDialogApi.showProofingErrorDetailDialog(proofingModel.errorTitle, proofingModel.errorContent) { }
            }
        })
    }

    /**
     * Each entry is a drawable, a label and an optional string resource, in this order: add to
     * dictionary for the "spellcheck" type only, then report suggestion when canShowReportNow
     * allows it, then suggestion preferences always. A spellcheck error with reporting allowed
     * yields three entries; any other type without reporting yields one.
     */
    internal suspend fun getProofingMoreOptionList(proofingModel: ProofingModel):List<Triple<Int,String,Int?>>{
        val list = ArrayList<Triple<Int,String,Int?>>()
        val spellCheckType = "spellcheck"
        if(proofingModel.type == spellCheckType) {
            list.add(Triple(R.drawable.ic_add_to_dictionary, resources.getString(R.string.add_to_dictionary),null))
        }
        val zwViewManager = v8Manager.viewManager
        if(zwViewManager.canShowReportNow()) {
            list.add(Triple(R.drawable.ic_report_suggestion, resources.getString(R.string.report_suggestion),R.string.proofing_info))
        }

        list.add(Triple(R.drawable.ic_zia, resources.getString(R.string.suggestion_preferences),null))
        return list
    }

    /**
     * Maps popup item ids to actions, and an id with no branch runs nothing. The menu is dismissed
     * after every click, even while a launched action is still running. Ids 2 and 15 need
     * item.extras to be non-null. Id 5 pastes plain text, while id 6 runs the full clipboard
     * paste.
     */
    internal fun drawPopup(boundingRect: Rect, items: List<ZWMenuItem>) {
        popUp.showItems(boundingRect, items, object : ZWPopupMenu.ItemClickListener {
            override fun onItemClick(item: ZWMenuItem, menu: ZWPopupMenu) {
                when(item.id){
                    0 -> lifecycleScope.launch { pageViewAPI.clearFormat() }
                    1 -> mEditorViewModel.actionAddCommentPanel()
                    2 -> with(item.extras!!) {
                        mEditorViewModel.actionOpenComment(this, null)
                    }
                    3 -> pageViewAPI.selectAll()
                    4 -> lifecycleScope.launch(Dispatchers.Main) {
                        val cutText=  pageViewAPI.cutText()
                        setClipBoardText(cutText.plainText, cutText.htmlText);
                    }
                    5 -> lifecycleScope.launch(Dispatchers.Main) { pastePlainText() }
                    9 -> lifecycleScope.launch {
                        val copiedText = pageViewAPI.copyText()
                        setClipBoardText(copiedText.plainText, copiedText.htmlText)
                    }
                    7 -> insertLink()
                    8 -> pageViewAPI.removeLink()
                    6 -> lifecycleScope.launch {
                        pasteClipboardContent()
                    }
                    10 -> pageViewAPI.clearFormat()
                    14 -> pageViewAPI.deleteRow()
                    11 -> pageViewAPI.deleteTable()
                    12 -> pageViewAPI.insertRowBefore()
                    13 -> pageViewAPI.insertRowAfter()
                    15 -> with(item.extras!!) {
                        mEditorViewModel.actionOpenChanges(this.toInt())
                    }
                }
                pageViewAPI.dismissPopupMenu()
            }
        })
    }

    /**
     * True only outside the preview library, when isDocumentOffline and isDirectWDDocument both
     * hold and the device is not in dark mode.
     */
    fun shouldGenerateThumbnail(docInfo: DocInfo):Boolean {

        if (!coreData.isPreviewLibrary && docInfo.isDocumentOffline && docInfo.isDirectWDDocument) {
            return !AndroidUtils.isInDarkMode(requireActivity())
        }
        return false
    }

    /**
     * Captures the editor in portrait only. The height is the screen height less the navigation,
     * status and action bar heights, so 2400 - (100 + 80 + 150) gives 2070. Landscape or a
     * non-positive size returns null.
     */
    fun getThumbnail(): Bitmap?{
        var bitmap: Bitmap? = null
            if(resources.configuration.orientation==Configuration.ORIENTATION_PORTRAIT){
                val screenWidth = DisplayUtils.getScreenWidthinPx(requireContext())
                val screenHeight = DisplayUtils.getScreenHeightinPx(activity!!)
                val height = screenHeight - (DisplayUtils.getNavigationBarHeight(activity!!) + DisplayUtils.getStatusBarHeight(requireContext()) + DisplayUtils.getActionBarHeight(requireContext()))
                if (screenWidth > 0 && height > 0){
                    bitmap = getBitmapFromView(editorView,screenWidth,height)
                }
            }

        return bitmap
    }

    /**
     * Renders view into a new ARGB_8888 bitmap on a white background at four bytes per pixel, so
     * 1080 by 2070 takes 8,942,400 bytes. The layout call reuses the view's current bounds.
     */
    fun getBitmapFromView(view: View, width: Int, height: Int): Bitmap {

        val returnedBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        /** Bind a canvas to it */
        val canvas = Canvas(returnedBitmap)

        view.layout(view.left,view.top,view.right,view.bottom)

            /** draw the view on the canvas */
            canvas.drawColor(Color.WHITE)
        view.draw(canvas)

        /** return the bitmap */
        return returnedBitmap
    }

    /**
     * Start and end of a mouse selection. Unlike mouseSelectLeft and mouseSelectRight below, the
     * point goes to pageViewAPI as given, without fitPointsFromWindowToEditor.
     */
    override fun mouseSelectCursorStart(x: Float, y: Float) {
        val points = Pair(x, y)
        draggingStatus = DRAG_START
        pageViewAPI.onCursorHandleDrag(points, DRAG_START)
    }

    override fun mouseSelectCursorEnd(x: Float, y: Float) {
        val points = Pair(x, y)
        draggingStatus = DRAG_END
        pageViewAPI.onCursorHandleDrag(points, DRAG_END)
    }

    override fun mouseSelectLeft(x: Float, y: Float): Boolean {
        val points = editorView.fitPointsFromWindowToEditor(x, y)
        draggingStatus = DRAG_START
        return pageViewAPI.onCursorHandleDrag(points, DRAG_START)
    }
    override fun mouseSelectRight(x: Float, y: Float): Boolean {
        val points = editorView.fitPointsFromWindowToEditor(x, y)
        draggingStatus = DRAG_END
        return pageViewAPI.onCursorHandleDrag(points, DRAG_END)
    }

    /**
     * Maps the point into editor coordinates and returns pageViewAPI's selection rects for it,
     * which may be null.
     */
    override fun getSelectionRect(point: Pair<Float,Float>): List<RectF>? {
        val points = editorView.fitPointsFromWindowToEditor(point.first, point.second)
        return pageViewAPI.getCursorSelection(points)
    }

    /**
     * Updated by the global layout listener in onCreateView with the root layout's visible rect.
     */
    private val rootLayoutVisibleRect = Rect()

    /**
     * The point is in scrolled editor coordinates, the same space that getVisibleRect returns.
     */
    internal fun isInVisibleRect(x: Float, y: Float):Boolean{
        return getVisibleRect().contains(x.toInt(), y.toInt())
    }

    private fun isInVisibleRect(rect: RectF):Boolean{
        return RectF(getVisibleRect()).contains(rect)
    }

    /**
     * The parent's locally visible rect shifted by the editor's scroll, which gives the visible
     * area in scrolled content coordinates. A parent showing 0,0,1000,1600 with scroll 0,500 gives
     * 0,500,1000,2100.
     */
    private fun getVisibleRect(): Rect {
        val rect = Rect()
        val editorParent = editorView.parent as View
        editorParent.getLocalVisibleRect(rect)
        rect.left = (rect.left + editorView.scrollX)
        rect.right = (rect.right + editorView.scrollX)
        rect.top = (rect.top + editorView.scrollY)
        rect.bottom = (rect.bottom + editorView.scrollY)
        return rect
    }

}

/** The fragment waits for the engine until it has either started or failed to. */
internal fun onActivityCreatedPredicate(info: V8EngineInfo) = info.status < V8EngineInfo.INITIALIZATION_SUCCESS

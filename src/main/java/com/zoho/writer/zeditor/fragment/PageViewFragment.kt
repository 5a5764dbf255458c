/*
 * Hosts the paged document editor in an Android fragment. It builds cursor and selection handles
 * and a popup menu over the zoomable editor view, and passes handle drags, taps and releases to
 * PageViewAPI after converting touch points into editor coordinates. The host activity must
 * implement DataBus, or attach fails. The activity-scoped EditorViewModel's state is observed
 * through PageViewObserver once the activity exists. Keyboard, selection, clipboard and link
 * helpers all act on editorView, so they need onViewCreated to have run, and onDetach dismisses
 * the handles and popup, disposes subscriptions and hides the keyboard.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders

import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.PageViewAPI
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.V8API
import com.zoho.writer.zeditor.backpress.BackNavigationReceiver
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.interfaces.CursorHandleListener
import com.zoho.writer.zeditor.model.Command
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.model.ZWMenuItem
import com.zoho.writer.zeditor.popupwindows.ZWPopupMenu
import com.zoho.writer.zeditor.repository.DocumentLoader
import com.zoho.writer.zeditor.rx.exceptions.NotImplementedException
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.view.CursorHandle
import com.zoho.writer.zeditor.view.SelectionHandler
import com.zoho.writer.zeditor.view.ZWZoomableEditor
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.NetworkProgressView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PageViewFragment : RenderingFragment(), BackNavigationReceiver {
    /**
     * Disposed in onDetach; per RxJava, a disposed CompositeDisposable disposes anything added to
     * it afterwards at once.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Read by clearFocus/requestFocus through isInEditMode and by onResume through
     * mode.currentMode to decide whether the keyboard should be reopened.
     */
    var oldEditorState: EditorState = EditorState()

    @Inject
    lateinit var documentLoader: DocumentLoader

    @Inject
    lateinit var authenticatorAPI: AuthenticatorAPI

    @Inject
    lateinit var pageViewAPI: PageViewAPI

    @Inject
    lateinit var v8Manager: V8API

    @Inject
    lateinit var editorStreams: EditorStreams

    @Inject
    lateinit var documentData: DocumentData

    internal lateinit var editorViewModel: EditorViewModel

    var isEditingAllowed = false

    internal lateinit var pageCount: TextView

    internal lateinit var editorView: ZWZoomableEditor

    //Represents the data that needs to be passed from fragment to activity
    interface DataBus {
        fun performActivityBackPress()

        val progressDialogAPI: ZWProgressDialogAPI

        val alertDialogAPI: ZWAlertDialogAPI

        fun showFAB(): Boolean
    }

    /**
     * Assigned in onAttach from the host context, which must implement DataBus.
     */
    lateinit var dataBus: DataBus

    var deleteReceived: Boolean = false
    var insertReceived: Boolean = false
    internal lateinit var cursorHandle: CursorHandle
    private var density: Float = 0f
    var executingCommand: Command? = null

    /**
     * Shared by cursorHandle and selectionHandler, so drags and taps on either reach PageViewAPI
     * through the same path; each callback returns true to consume the event.
     */
    private val cursorHandleListener = object : CursorHandleListener {
        override fun onScroll(coordinates: FloatArray, type: Int): Boolean {
            val editorPoints = fitPointsFromWindowToEditor(coordinates[0], coordinates[1])
            pageViewAPI.onCursorHandleDrag(editorPoints, type)
            // Records which handle is moving: type 1 gives DRAG_START (1), and every other type, 2
            // included, gives DRAG_END (2).
            curDraggingView = if (type == 1) DRAG_START else DRAG_END
            return true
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

    internal lateinit var selectionHandler: SelectionHandler
    internal val uiEventsListener = PageViewUiEventsListener(this)
    internal val selectionListener = PageViewSelectionListener(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time rather than on first use of dataBus, which is lateinit and would
        // otherwise throw later.
        if (context is DataBus) {
            dataBus = context
        } else {
            throw NotImplementedException()
        }
    }

    /**
     * Waits 500 ms, then scrolls to the last rect of the selection; an empty rect list means
     * nothing is scrolled. Handler() binds to the calling thread's Looper, so this must be called
     * from a thread that has one.
     */
    internal fun scrollEditorAfterTimeout() {
        val handler = Handler()
        handler.postDelayed({
            val rect = editorView.selectionInfo.rect
            if (rect.isNotEmpty()) {
                editorView.scrollTo(rect.last())
            }
        }, 500)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.editor_paged_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context: Activity = activity!!

        // The root layout is looked up in the activity, not in this fragment's view, and its
        // background is forced to white.
        val editorRootView = context.findViewById<RelativeLayout>(R.id.editor_rootView)!!
        editorRootView.setBackgroundResource(R.color.white)
        editorView = view.findViewById<ZWZoomableEditor>(R.id.editor_view)!!

        val contextApp = context.applicationContext
        // Both handles use the application context and the same listener, so their callbacks are
        // interchangeable.
        cursorHandle = CursorHandle(contextApp, editorView, cursorHandleListener)
        selectionHandler = SelectionHandler(contextApp, editorView, cursorHandleListener)
        // ZWPopupMenu takes cursorHandle's handleHeight, so cursorHandle must be built first.
        popUp = ZWPopupMenu(this.context!!, editorView, cursorHandle.handleHeight)
        pageCount = view.findViewById<TextView>(R.id.page_count)!!

        val metrics = context.resources.displayMetrics
        // Density stays 0 until this point; fitPointsFromWindowToEditor divides by it, so it must
        // not run earlier.
        density = metrics.density
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val fragmentActivity = activity!!
        // Scoped to the activity, so this fragment shares the EditorViewModel instance with the
        // host and other fragments of that activity.
        editorViewModel = ViewModelProviders.of(
            fragmentActivity,
            EditorActivity.getViewModelFactory(activity as EditorActivity)
        ).get(EditorViewModel::class.java)

        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed, even while
        // the fragment lives on.
        editorViewModel.editorStateLiveDate.observe(viewLifecycleOwner, PageViewObserver(this))
    }

    /**
     * Whether a point is inside the visible rect of the editor or not, on its edges too (a handle stands at its text's bottom,
     * which a page scrolled to show the text puts on the edge).
     * This rect is in the coordinate system of the EditorView.
     *
     * @param x x coordinate.
     * @param y y coordinate.

     * @return true if the point is inside the rect, false otherwise.
     */
    internal fun isInVisibleRect(x: Float, y: Float): Boolean {
        // Both ends of the ranges are inclusive, and the coordinates are truncated: with right
        // 100, x = 100.7 becomes 100 and counts as inside.
        val rect = getVisibleRect()
        return x.toInt() in rect.left..rect.right && y.toInt() in rect.top..rect.bottom
    }

    /**
     * RectF.contains needs the whole rectF inside the visible rect; a rect equal to it counts as
     * contained.
     */
    private fun isInVisibleRect(rectF: RectF): Boolean {
        val rectCanvasRect = RectF(getVisibleRect())
        return rectCanvasRect.contains(rectF)
    }

    private fun getVisibleRect(): Rect {
        val rect = Rect()
        (editorView.getParent() as View).getLocalVisibleRect(rect)
        // The visible rect should be in the coordinate system of the document.
        // Without this step, the rect will be inside the editorView (0 to width,0  to height).
        rect.left += editorView.scrollX
        // Example: a parent visible from top 0 to bottom 1920 with scrollY 500 gives a rect from
        // top 500 to bottom 2420.
        rect.right += editorView.scrollX

        rect.top += editorView.scrollY
        rect.bottom += editorView.scrollY
        return rect
    }


    /**
     * Converts document offsets to offsets from the paragraph start, then clamps both to the input
     * connection's content length. Example: selection 120..130, paraStart 100, length 25 gives
     * start 20, end 25. Invalid selections are ignored.
     */
    suspend fun updateKeyboardSelection(selection: TextSelection) {
        if (selection.isInvalid) {
            return
        }
        val paraStart = pageViewAPI.getParaStartSuspended().toInt()

        var start = selection.start - paraStart
        var end = selection.end - paraStart

        val contentLength = editorView.inputConnection.getContent().length

        if (end > contentLength) {
            end = contentLength
        }

        if (start > contentLength) {
            start = contentLength
        }
        editorView.setSelection(start, end)
    }

    /**
     * The view is made focusable before the soft keyboard is requested, and isKeyboardOpen records
     * the new state for later checks.
     */
    fun openKeyboard() {
        editorView.isFocusable = true
        editorView.isFocusableInTouchMode = true

        AndroidUtils.showSoftKeyboard(activity!!, editorView)

        isKeyboardOpen = true
    }

    /**
     * Making the view non-focusable also keeps a touch from refocusing it and bringing the
     * keyboard back.
     */
    public fun closeKeyboard() {
        editorView.isFocusable = false
        editorView.isFocusableInTouchMode = false
        AndroidUtils.hideSoftKeyboard(activity!!, editorView)

        isKeyboardOpen = false
    }


    /**
     * The clip is stored as plain text labelled "plain_text", replacing the current primary clip.
     */
    fun setClipBoardText(text: String) {
        val clip = ClipData.newPlainText("plain_text", text)
        val clipboard = (activity?.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
        clipboard.setPrimaryClip(clip)
    }

    lateinit var popUp: ZWPopupMenu

    var isKeyboardOpen: Boolean = false

    internal fun drawPopup(boundingRect: Rect, items: List<ZWMenuItem>) {
        // Each call shows the given items with a new PageViewFragmentItemClickListener bound to
        // this fragment.
        popUp.showItems(boundingRect as android.graphics.Rect, items, PageViewFragmentItemClickListener(this))
    }

    internal fun insertLink() {
        // Runs on the main thread; if the fragment is no longer hosted by an AppCompatActivity
        // when the text is ready, nothing is opened.
        GlobalScope.launch(Dispatchers.Main) {
            val selectedText = v8Manager.viewManager.getTextInSelection()

            val hostActivity = activity as? AppCompatActivity ?: return@launch
            InsertLinkFragment.openInsertLinkFragment(hostActivity, selectedText)
        }
    }

    internal fun modifyLink() {
        // Link text and URL are read in order from the same viewManager before the modify-link
        // screen is opened.
        GlobalScope.launch(Dispatchers.Main) {
            val viewManager = v8Manager.viewManager
            val anchorText = viewManager.getLinkText()
            val linkURL = viewManager.getLinkURL()
            val imageURL = ""

            val hostActivity = activity as? AppCompatActivity ?: return@launch
            InsertLinkFragment.openModifyLinkFragment(hostActivity, anchorText, linkURL, imageURL)
        }
    }

    internal fun openLink() {
        GlobalScope.launch(Dispatchers.Main) { openLink(v8Manager.viewManager.getLinkURL()) }
    }

    internal fun openLink(link: String){
        var url=link
        if (url != "") {
            if (!url.contains("://") && !url.startsWith("mailto:", true) && !url.startsWith("tel:", true))
                url = StringBuilder(url).insert(0, "http://").toString()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This function translated a point from view to the editor's ZoomFactor and ScaledFactor.
     */
    fun fitPointsFromWindowToEditor(
        x: Float,
        y: Float
    )
            : Pair<Float, Float> {

        // The combined factor is 1 / (scaleFactor * zoomFactor * density). Example: scale 1, zoom
        // 2, density 2 gives 0.25, so x = 100 with scrollX 300 maps to (100 + 300) * 0.25 = 100.
        val scaled = 1f / editorView.scaleFactor
        val zoom = scaled / editorView.zoomFactor
        val scrollFactor = zoom / density

        val scaledX = (x + editorView.scrollX) * scrollFactor
        val scaledY = (y + editorView.scrollY) * scrollFactor

        return Pair(scaledX, scaledY)
    }

    fun clearFocus(){
        // pageViewAPI is injected, so this guard lets clearFocus be called before injection
        // without throwing.
        if (this::pageViewAPI.isInitialized) {
            pageViewAPI.clearFocus()
            if (oldEditorState.isInEditMode()) closeKeyboard()
        }
    }
    fun requestFocus(){
        // Same guard as clearFocus; the keyboard is reopened after a delay only when the last
        // state was in edit mode.
        if (this::pageViewAPI.isInitialized) {
            pageViewAPI.requestFocus()
            if (oldEditorState.isInEditMode()) openKeyboardDelayed()
        }
    }
    companion object {

        /**
         * DRAG_START and DRAG_END match the values curDraggingView takes in
         * cursorHandleListener.onScroll, and NOT_DRAGGING is its starting value.
         */
        const val DRAG_START = 1
        const val DRAG_END = 2
        const val MENU_ADD_COMMENT = 1
        const val MENU_VIEW_COMMENT = 2
        const val MENU_COPY = 0
        const val MENU_SELECT_ALL = 3
        const val MENU_CUT = 4
        const val MENU_PASTE = 5
        const val NOT_DRAGGING = -1
        const val MENU_LINK_INSERT = 7
        const val MENU_LINK_MODIFY = 9
        const val MENU_LINK_REMOVE = 8
        const val MENU_LINK_OPEN = 6
        const val MENU_CLEAR_FORMATTING = 10
        const val MENU_TABLE_DELETE = 11
        const val MENU_TABLE_INSERT_ROW_BEFORE = 12
        const val MENU_TABLE_INSERT_ROW_AFTER = 13
        const val MENU_TABLE_DELETE_ROW = 14


        fun openFragment(activity: EditorActivity): PageViewFragment {
            val supportFragmentManager = activity.supportFragmentManager
            val transaction = supportFragmentManager.beginTransaction()
            val pageViewFragment = PageViewFragment()
            transaction.replace(R.id.device_view_fragment, pageViewFragment, "pageViewFragment")
            transaction.commit()
            // Running the pending transaction here makes the replace happen at once, so the
            // fragment has been added by the time it is returned.
            supportFragmentManager.executePendingTransactions()
            return pageViewFragment
        }

    }

    var progressDialog: NetworkProgressView? = null
    /**
     * Set by cursorHandleListener.onScroll and starts as NOT_DRAGGING.
     */
    var curDraggingView = NOT_DRAGGING

    private fun openKeyboardDelayed() {

        val handler = Handler()
        handler.postDelayed({
            // The fragment may have been detached during the 500 ms wait, and openKeyboard uses
            // activity!!, so a null activity skips it.
            if (activity != null) openKeyboard()
        }, 500)
    }

    override fun getEditorView(): View {
        return editorView
    }

    override fun onResume() {
        super.onResume()
        // Reopens the keyboard after a delay when the last stored state's currentMode is 1; a null
        // mode does nothing.
        oldEditorState.mode.currentMode?.let {
            if (it == 1) openKeyboardDelayed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards the change so PageViewAPI can react to it; the fragment does no layout work
        // itself.
        pageViewAPI.onConfigurationChange()
    }

    /**
     * Dismisses both handles and the popup, unregisters from back navigation, finishes any
     * progress view, disposes subscriptions and hides the keyboard.
     */
    override fun onDetach() {
        super.onDetach()
        cursorHandle.dismiss()
        selectionHandler.hide()
        popUp.dismiss()
        editorViewModel.removeBackNavigation(this)
        progressDialog?.onFinished()
        compositeDisposable.dispose()
        AndroidUtils.hideSoftKeyboard(activity!!, editorView)
    }

    override fun onHandleBack(): Boolean {
        // Always returns false, so this fragment never consumes a back press.
        return false
    }
}

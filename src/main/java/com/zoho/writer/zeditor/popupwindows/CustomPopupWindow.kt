/*
 * Builds and shows floating option bars over the editor for comments, links, the insertion point,
 * selections, tracked changes and alignment. Each show method records the anchor, inflates one
 * item per label from a string array resource and maps each label to a view id by comparing it
 * with string resources. Most bars keep only the options windowUtilAPI.canAddOption allows, while
 * the alignment bar filters on editor state. createPopupWindow replaces any current PopupWindow
 * with a fresh one and computes the x, y position that the draw and redraw methods share. When an
 * item's text is cut short, EllipsisListener splits the options into a horizontal bar ending in a
 * more button and a vertical list headed by a back button, which drawHorizontalPopupWindow and
 * drawVerticalPopupWindow display.
 */
package com.zoho.writer.zeditor.popupwindows

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.ActionMode
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.span.CommentSpan
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zeditor.view.WriterEditText
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.general.Logger
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

/**
 * activity must be an EditorActivity, because the constructor casts it for PopupActionsHandler;
 * editorViewModel supplies the component that injects the fields below.
 */
class CustomPopupWindow(private var activity: Activity, editorViewModel: EditorViewModel) {

    /**
     * Anchor of the latest show call. The draw, redraw and dismiss-positioning code all read it,
     * and createPopupWindow computes a position only when it is a WriterEditText.
     */
    private var anchorView: View? = null

    companion object {
        private val TAG = CustomPopupWindow::class.java.simpleName
        /**
         * Lives in the companion object, so the display is measured only once, by the first
         * instance constructed.
         */
        private var screenHeight = 0
    }

    /**
     * Replaced by every createPopupWindow call and set to null by onDismissActions, so callers
     * must read it again after any show or dismiss.
     */
    var popupWindow: PopupWindow? = null
        private set
    lateinit var windowUtilAPI: PopupWindowUtilAPI
    /**
     * Content for the shortened horizontal bar. It is null until EllipsisListener splits the
     * options, and each show method resets it to null.
     */
    private var horizontalList: LinearLayout? = null
    var currentActionMode: ActionMode? = null
        private set
    /**
     * Content for the overflow list opened from the more button. Like horizontalList, it is built
     * on the first split and reset by each show method.
     */
    private var verticalList: LinearLayout? = null
    /**
     * Limits EllipsisListener to one split per window; createPopupWindow clears it for each new
     * window.
     */
    private var ellipsisDrawn: Boolean = false

    val compositeDisposable = CompositeDisposable()
    /**
     * Measured width of the latest horizontal content, kept so drawVerticalPopupWindow can line
     * the list up with the bar's right end.
     */
    private var popupWindowWidth: Int = 0
    private var popupWindowHeight: Int = 0
    /**
     * Offsets passed to showAtLocation. They are recomputed only for horizontal layouts on a
     * WriterEditText anchor; otherwise the previous values stay.
     */
    private var x: Int = 0
    private var y: Int = 0
    val actionHandler: PopupActionsHandler

    @Inject
    @field:Named("contexual_toolbar_page_view")
    lateinit var editorActionsAPI: EditorActionsAPI

    @Inject
    lateinit var selectionAPI: ZWSelectionAPI

    @Inject
    lateinit var editorStreams: EditorStreams

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var documentData: DocumentData

    init {
        // Injection must run first, because windowUtilAPI below reads appSettingsAPI and
        // editorStreams, which are lateinit and would throw if read before this call.
        editorViewModel.documentViewModel.editorComponent.inject(this)
        if (screenHeight == 0) {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay
                    .getMetrics(displayMetrics)
            screenHeight = displayMetrics.heightPixels
        }
        actionHandler = PopupActionsHandler(activity as EditorActivity, editorViewModel)
        windowUtilAPI = PopupWindowUtilAPI(activity.applicationContext, appSettingsAPI, editorStreams.editorStateStream)
    }

    /**
     * Dismiss any shown popup window and create a new one with default settings and the given
     * content view. Horizontal layouts are measured and positioned relative to the anchor text.
     */
    private fun createPopupWindow(contentView: View?,
                                  canCancelOnTouchOutside: Boolean,
                                  isHorizontalLayout: Boolean,
                                  onDismissListener: PopupWindow.OnDismissListener? = null): PopupWindow {
        ellipsisDrawn = false

        // dismissPopupWindow always ends by nulling popupWindow, so the branch below always builds
        // a new window, and the onDismissListener argument is always installed on it.
        dismissPopupWindow()
        if (popupWindow == null) {
            popupWindow = PopupWindow(activity)
            // Makes the popup a sub-panel of the anchor's window. The setter is only called on API
            // 23 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                popupWindow!!.windowLayoutType =
                        WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
            }
            popupWindow!!.width = WindowManager.LayoutParams.WRAP_CONTENT
            popupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
            popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupWindow!!.isTouchable = true
            // Runs on every dismissal, including one the framework makes on an outside touch, so
            // the reference is cleared and the caller's listener is notified either way.
            popupWindow!!.setOnDismissListener {
                onDismissActions()
                onDismissListener?.onDismiss()
            }
        }
        popupWindow!!.contentView = contentView
        popupWindow!!.isOutsideTouchable = canCancelOnTouchOutside
        if (isHorizontalLayout) {
            // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size
            // before it is shown.
            popupWindow!!.contentView.measure(0, 0)
            if (popupWindowHeight == 0) {
                popupWindowHeight = popupWindow!!.contentView.measuredHeight
            }
            popupWindowWidth = popupWindow!!.contentView.measuredWidth
            // For any other anchor, x and y keep the values from the last positioned popup.
            if (anchorView is WriterEditText) {
                val location: FloatArray = CommentSpan.getPopupWindowPosition(anchorView as WriterEditText, popupWindow!!.contentView)
                x = location[0].toInt()
                y = location[1].toInt()
            }
        }
        return popupWindow!!
    }

    /**
     * Display Comment Action Mode.
     */
    fun showCustomCommentActionMode(anchorView: EditText, commentId: String) {
        Logger.d(TAG, "Showing comment Popup Window")
        this.anchorView = anchorView
        verticalList = null
        horizontalList = null

        val contentView =
                activity.layoutInflater.inflate(R.layout.popup_custom_layout,
                        null) as LinearLayout
        val optionArray = activity.resources.getStringArray(R.array.comment_actionmode)
        // The options go into this inner row, while the outer inflated layout becomes the window's
        // content.
        val optionListView = contentView.findViewById<LinearLayout>(R.id.selection_ll)!!
        optionListView.orientation = LinearLayout.HORIZONTAL

        val resources = activity.resources
        for (option in optionArray) {
            // Only the view-comment label gets a real id; any other label gets 0, and canAddOption
            // decides whether such an item appears.
            var optionId = if (option == resources.getString(R.string.title_view_comment)) {
                R.id.comment_view
            } else {
                0
            }
            // The anchor is cast for the option check, so the caller must pass a WriterEditText.
            val canCreateOption = windowUtilAPI.canAddOption(anchorView as WriterEditText, optionId)
            if (canCreateOption) {
                val optionView = activity.layoutInflater.inflate(R.layout.popup_custom_item, null) as PopupItemTextView
                optionView.text = option
                optionView.id = optionId
                // Uses the plain tag for commentId, whereas the link bar stores its range under
                // keyed tags.
                optionView.tag = commentId
                optionView.setOnClickListener(CustomPopupWindowListener(this, actionHandler))
                addPopupView(optionListView, optionView)
            }
        }
        // An outside touch closes this bar. createPopupWindow positions it from the anchor before
        // it is drawn.
        createPopupWindow(contentView, true, true)
        drawPopupWindow()
    }

    /**
     * Display Link Action Mode.
     */
    fun showCustomLinkActionMode(anchorView: EditText, startIndex: Int, endIndex: Int) {
        Logger.d(TAG, "Showing Link Popup Window")
        this.anchorView = anchorView
        verticalList = null
        horizontalList = null
        val contentView =
                activity.layoutInflater.inflate(R.layout.popup_custom_layout,
                        null) as LinearLayout
        val optionArray = activity.resources.getStringArray(R.array.link_actionmode)
        val optionListView = contentView.findViewById<LinearLayout>(R.id.selection_ll)!!
        optionListView.orientation = LinearLayout.HORIZONTAL

        val resources = activity.resources
        for (option in optionArray) {
            // Labels are matched against string resources, so the array entries and these strings
            // must be identical in every locale; an unmatched label gets id 0.
            var optionId = when (option) {
                resources.getString(R.string.title_open_link) -> R.id.link_open
                resources.getString(R.string.title_modify_link) -> R.id.link_modify
                resources.getString(R.string.title_remove_link) -> R.id.link_remove
                else -> 0
            }

            val canCreateOption = windowUtilAPI.canAddOption(anchorView as WriterEditText, optionId)
            if (canCreateOption) {
                val optionView = activity.layoutInflater.inflate(R.layout.popup_custom_item, null) as PopupItemTextView
                optionView.text = option
                optionView.id = optionId
                // Both ends of the link range are kept on every link item under separate keys.
                optionView.setTag(R.id.popup_window_startIndex, startIndex)
                optionView.setTag(R.id.popup_window_endIndex, endIndex)
                optionView.setOnClickListener(CustomPopupWindowListener(this, actionHandler))
                addPopupView(optionListView, optionView)
            }
        }
        createPopupWindow(contentView, true, true)
        drawPopupWindow()
    }

    /**
     * Display Insertion Action Mode.
     */
    fun showCustomInsertionActionMode(anchorView: EditText) {
        Logger.d(TAG, "Showing Insertion Popup Window")
        this.anchorView = anchorView
        verticalList = null
        horizontalList = null
        val contentView =
                activity.layoutInflater.inflate(R.layout.popup_custom_layout,
                        null) as LinearLayout
        val optionArray = activity.resources.getStringArray(R.array.insertion_actionmode)
        val optionListView = contentView.findViewById<LinearLayout>(R.id.selection_ll)!!
        optionListView.orientation = LinearLayout.HORIZONTAL

        val resources = activity.resources
        for (option in optionArray) {
            var optionId = when (option) {
                // Paste reuses the selection bar's id, so both bars share one action id for it.
                resources.getString(R.string.title_paste) -> R.id.selection_paste
                resources.getString(R.string.title_insert_row_before) -> R.id.insertion_insert_row_before
                resources.getString(R.string.title_insert_row_after) -> R.id.insertion_insert_row_after
                resources.getString(R.string.title_delete_row) -> R.id.insertion_delete_row
                resources.getString(R.string.title_delete_table) -> R.id.insertion_delete_table
                else -> 0
            }
            val canCreateOption = windowUtilAPI.canAddOption(anchorView as WriterEditText, optionId)
            if (canCreateOption) {
                val optionView = activity.layoutInflater.inflate(R.layout.popup_custom_item, null) as PopupItemTextView
                optionView.text = option
                optionView.id = optionId
                optionView.setOnClickListener(CustomPopupWindowListener(this, actionHandler))
                addPopupView(optionListView, optionView)
            }
        }
        createPopupWindow(contentView, true, true)
        drawPopupWindow()
    }

    /**
     * Display Selection Action Mode.
     */
    fun showSelectionPopupWindow(anchorView: EditText) {
        verticalList = null
        horizontalList = null
        Logger.d(TAG, "Showing Selection Popup Window")
        this.anchorView = anchorView
        val contentView =
                activity.layoutInflater.inflate(R.layout.popup_custom_layout,
                        null) as LinearLayout
        val optionArray = activity.resources.getStringArray(R.array.selection_actionmode)
        val optionListView = contentView.findViewById<LinearLayout>(R.id.selection_ll)!!
        optionListView.orientation = LinearLayout.HORIZONTAL

        val resources = activity.resources
        for (option in optionArray) {
            val optionId = when (option) {
                resources.getString(R.string.title_cut) -> R.id.selection_cut
                resources.getString(R.string.title_copy) -> R.id.selection_copy
                resources.getString(R.string.title_paste) -> R.id.selection_paste
                resources.getString(R.string.title_select_all) -> R.id.selection_select_all
                resources.getString(R.string.title_insert_link) -> R.id.selection_insert_link
                resources.getString(R.string.title_add_comment) -> R.id.selection_add_comment
                resources.getString(R.string.title_clear_formatting) -> R.id.selection_clear_formatting
                else -> 0
            }
            val canCreateOption = windowUtilAPI.canAddOption(anchorView as WriterEditText, optionId)
            if (canCreateOption) {
                val optionView = activity.layoutInflater.inflate(R.layout.popup_custom_item, null) as PopupItemTextView
                optionView.text = option
                optionView.id = optionId
                optionView.setOnClickListener(CustomPopupWindowListener(this, actionHandler))
                addPopupView(optionListView, optionView)
            }
        }
        // This is the only bar built with canCancelOnTouchOutside false, so an outside touch
        // leaves it showing.
        createPopupWindow(contentView, false, true)
        drawPopupWindow()
    }

    /**
     * Display Review Changes Action Mode.
     */
    fun showCustomTcActionMode(anchorView: View) {
        Logger.d(TAG, "Showing Selection Popup Window")
        this.anchorView = anchorView
        verticalList = null
        horizontalList = null
        val contentView =
                activity.layoutInflater.inflate(R.layout.popup_custom_layout,
                        null) as LinearLayout
        val optionArray = activity.resources.getStringArray(R.array.tc_actionmode)
        val optionListView = contentView.findViewById<LinearLayout>(R.id.selection_ll)!!
        optionListView.orientation = LinearLayout.HORIZONTAL

        val resources = activity.resources
        for (option in optionArray) {
            var optionId = when (option) {
                resources.getString(R.string.popup_review_changes) -> R.id.tc_review_changes
                else -> 0
            }

            // The parameter accepts any View, but it is cast to WriterEditText here, so callers
            // must pass one.
            val canCreateOption = windowUtilAPI.canAddOption(anchorView as WriterEditText, optionId)
            if (canCreateOption) {
                val optionView = activity.layoutInflater.inflate(R.layout.popup_custom_item, null) as PopupItemTextView
                optionView.text = option
                optionView.id = optionId
                optionView.setOnClickListener(CustomPopupWindowListener(this, actionHandler))
                addPopupView(optionListView, optionView)
            }
        }
        createPopupWindow(contentView, true, true)
        drawPopupWindow()
    }

    /**
     * Pass-through to appSettingsAPI.
     */
    fun canEnableAccept(): Boolean {
        return appSettingsAPI.canEnableAccept()
    }

    /**
     * Pass-through to appSettingsAPI for the given zuID.
     */
    fun canEnableReject(zuID: String): Boolean {
        return appSettingsAPI.canEnableReject(zuID)
    }

    /**
     * Gravity 0 is no gravity, so x and y act as offsets from the top-left of the anchor's window.
     */
    private fun drawPopupWindow(gravity: Int = 0) {
        popupWindow!!.showAtLocation(anchorView, gravity, x, y)
    }

    fun drawVerticalPopupWindow() {
        // Captured before the window is rebuilt. It is the width of the last measured horizontal
        // bar, because a vertical layout is not measured by createPopupWindow.
        val parentViewWidth = popupWindowWidth
        // The old window's outside-touch setting is read as the argument is evaluated, before
        // createPopupWindow replaces the window, so the list keeps it.
        createPopupWindow(verticalList, popupWindow!!.isOutsideTouchable, false)
        // The local x shadows the field. Example: bar at x 100 and 600 px wide, with 80dp at
        // density 2 equal to 160 px, gives 540, so the list starts 80dp left of the bar's right
        // end.
        val x = this.x + parentViewWidth - DisplayUtils.convertDpToPixel(80f, activity).toInt()
        popupWindow!!.showAtLocation(anchorView, 0, x, y)
    }

    fun drawHorizontalPopupWindow() {
        // Rebuilds the window around horizontalList, which recomputes x and y and clears
        // ellipsisDrawn, so a cut-short item can split the options again.
        createPopupWindow(horizontalList, popupWindow!!.isOutsideTouchable, true)
        popupWindow!!.showAtLocation(anchorView, 0, x, y)
    }

    fun redrawPopupWindow() {
        try {
            if (popupWindow != null) {
                anchorView?.let {
                    // Only a window that is showing and attached is moved. Otherwise nothing
                    // happens until the next show call.
                    if (popupWindow!!.isShowing && isAttachedToWindow(popupWindow!!.contentView)) {
                        val location: FloatArray = CommentSpan.getPopupWindowPosition(anchorView as WriterEditText, popupWindow!!.contentView)
                        x = location[0].toInt()
                        y = location[1].toInt()
                        // Moves the popup to follow the anchor without rebuilding it; -1 keeps the
                        // current width and height. Any exception, including from the anchor cast,
                        // is only printed.
                        popupWindow!!.update(x, y, -1, -1)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isAttachedToWindow(hostView: View): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hostView.isAttachedToWindow
        } else {
            // Before KitKat, a view has a handler only while it is attached, so a non-null handler
            // stands in for isAttachedToWindow.
            hostView.handler != null
        }
    }

    fun dismissPopupWindow() {
        // dismiss is skipped for a window that is not showing or has been detached, because
        // dismissing it could fail.
        if (popupWindow != null && popupWindow!!.isShowing &&
                isAttachedToWindow(popupWindow!!.contentView)) {
            popupWindow!!.dismiss()
        }
        // Runs even when nothing was shown, so the reference is always cleared. After a real
        // dismiss the listener has already cleared it, and clearing it again is harmless.
        onDismissActions()
    }

    fun setActionMode(actionMode: ActionMode) {
        currentActionMode = actionMode
    }

    /**
     * Finishes the stored action mode once and drops it, so a second call does nothing.
     */
    fun dismissActionMode() {
        if (currentActionMode != null) {
            currentActionMode!!.finish()
            currentActionMode = null
        }
    }

    fun onDismissActions() {
        popupWindow = null
    }

    /**
     * Append contentView to parentView.
     *
     * @param parentView  view to which contentView is added.
     * @param contentView PopupItemTextView option to add.
     */
    private fun addPopupView(parentView: LinearLayout, contentView: PopupItemTextView) {
        parentView.addView(contentView)
        // The listener is attached after the item joins the row, so its ellipsis check runs when
        // the row lays the item out.
        contentView.setOnLayoutListener(EllipsisListener())
    }

    /**
     * Handles an option that does not fit the horizontal bar. Items before the cut-short item move
     * to horizontalList, the cut-short item and the items after it move to verticalList under a
     * back button, and a "more" button is appended to the horizontal bar. The popup is then
     * rebuilt around horizontalList.
     */
    inner class EllipsisListener : PopupItemTextView.LayoutListener {
        /**
         * Example: a row of Cut, Copy, Paste and Select all with Paste cut short gives index 2.
         * Paste and then Select all move to the vertical list, and Cut and Copy move to the
         * horizontal list. The emptied row has no more button, so one is appended, giving Cut,
         * Copy, More and Back, Paste, Select all.
         */
        override fun onLayout(addedItemView: PopupItemTextView) {
            val viewLines = addedItemView.lineCount
            // Only the last line is checked, so a wrapped item counts as cut short only when its
            // final line is ellipsized.
            if (addedItemView.layout.getEllipsisCount(viewLines - 1) > 0 && !ellipsisDrawn) {
                val layout = popupWindow!!.contentView as LinearLayout
                // The option row is taken to be the first child of the current window's content.
                val horizontalLayout = layout.getChildAt(0) as LinearLayout
                val vl: LinearLayout
                val hl: LinearLayout
                // On the first split for this bar, the vertical list is built with a back button
                // on top and the horizontal list starts empty. Later splits reuse both.
                if (verticalList == null) {
                    verticalList = activity.layoutInflater.inflate(R.layout.popup_custom_layout,
                            null) as LinearLayout
                    vl = verticalList!!.findViewById<LinearLayout>(R.id.selection_ll)!!
                    vl.orientation = LinearLayout.VERTICAL
                    val backButton = (activity.layoutInflater
                            .inflate(R.layout.popup_custom_option, null)) as TextView
                    backButton.id = R.id.popupmenu_back
                    backButton.text = activity.resources.getString(R.string.back_arrow)
                    backButton.setOnClickListener(CustomPopupWindowListener(this@CustomPopupWindow, actionHandler))
                    vl.addView(backButton)

                    horizontalList = activity.layoutInflater.inflate(R.layout.popup_custom_layout,
                            null) as LinearLayout
                    hl = horizontalList!!.findViewById<LinearLayout>(R.id.selection_ll)!!
                    hl.orientation = LinearLayout.HORIZONTAL
                } else {
                    vl = verticalList!!.findViewById<LinearLayout>(R.id.selection_ll)!!
                    hl = horizontalList!!.findViewById<LinearLayout>(R.id.selection_ll)!!
                }
                var index = horizontalLayout.indexOfChild(addedItemView)
                val addedItemNode = horizontalLayout.getChildAt(index)
                horizontalLayout.removeView(addedItemNode)
                vl.addView(addedItemNode)
                // The items after the cut-short one follow it into the vertical list.
                var laterIndex = index
                // Each removal shifts the remaining children down, so laterIndex advances only
                // past a more button, which stays in the old row.
                while (laterIndex < horizontalLayout.childCount) {
                    val laterItemNode = horizontalLayout.getChildAt(laterIndex)
                    if (laterItemNode.id == R.id.popupmenu_more) {
                        laterIndex++
                    } else {
                        horizontalLayout.removeView(laterItemNode)
                        vl.addView(laterItemNode)
                    }
                }
                // Always takes child 0, because each removal shifts the row. A more button found
                // here is dropped rather than copied.
                while (index > 0) {
                    val removedItemNode = horizontalLayout.getChildAt(0)
                    horizontalLayout.removeView(removedItemNode)
                    index--
                    if (removedItemNode.id != R.id.popupmenu_more) {
                        hl.addView(removedItemNode)
                    }
                }
                // Searches the old row, where the later-items loop leaves any more button, to
                // decide whether hl needs a new one.
                var isMoreAbsent = true
                for (i in 0 until horizontalLayout.childCount) {
                    val childView = horizontalLayout.getChildAt(i)
                    if (childView.id == R.id.popupmenu_more) {
                        isMoreAbsent = false
                        break
                    }
                }
                if (isMoreAbsent) {
                    val moreButton = activity.layoutInflater
                            .inflate(R.layout.popup_custom_option, null) as TextView
                    moreButton.id = R.id.popupmenu_more
                    moreButton.text = activity.resources.getString(R.string.more)
                    moreButton.setOnClickListener(CustomPopupWindowListener(this@CustomPopupWindow, actionHandler))
                    hl.addView(moreButton)
                }

                // Read before createPopupWindow replaces the window, so the rebuilt bar keeps the
                // old outside-touch setting.
                val cancelOnOutside = popupWindow!!.isOutsideTouchable
                createPopupWindow(horizontalList, cancelOnOutside, true)
                // Set after createPopupWindow, which clears it.
                ellipsisDrawn = true
                drawPopupWindow()
            }
        }
    }

    /**
     * Items here are plain option views added directly, so they get no ellipsis handling and no
     * canAddOption check. The item whose label equals the anchor's text is marked activated, which
     * requires the anchor to be a TextView.
     */
    fun showAlignmentPopupWindow(anchorView: View) {
        this.anchorView = anchorView
        verticalList = null
        horizontalList = null
        val contentView =
                activity.layoutInflater.inflate(R.layout.popup_custom_layout,
                        null) as LinearLayout

        val optionArray = activity.resources.getStringArray(R.array.alignment_actionmode)
        val optionListView = contentView.findViewById<LinearLayout>(R.id.selection_ll)!!
        optionListView.orientation = LinearLayout.HORIZONTAL

        val resources = activity.resources
        for (option in optionArray) {
            var optionId = when (option) {
                resources.getString(R.string.toolbar_alignleft) -> R.id.align_left
                resources.getString(R.string.toolbar_aligncenter) -> R.id.align_center
                resources.getString(R.string.toolbar_alignright) -> R.id.align_right
                resources.getString(R.string.toolbar_alignjustify) -> R.id.align_justify
                else -> 0
            }

            // Justify is left out when the current view type is 0
            val state = editorStreams.editorStateStream.value
            if (state == null || state.currentView != 0 || (optionId != R.id.align_justify)) {
                val optionView = activity.layoutInflater.inflate(R.layout.popup_custom_option, null) as TextView
                optionView.text = option
                optionView.id = optionId
                optionView.setOnClickListener(CustomPopupWindowListener(this, actionHandler))
                optionView.setBackgroundResource(R.drawable.alignment_background)
                optionView.contentDescription = null
                // The current alignment is recognised only by its label, so the anchor must
                // display exactly the resource string.
                if (option == (anchorView as TextView).text.toString()) {
                    optionView.isActivated = true
                }
                optionListView.addView(optionView)

            }

        }
        // createPopupWindow computes x and y only for a WriterEditText anchor, so this bar is
        // placed with showAsDropDown offsets from a fresh measure.
        createPopupWindow(contentView, true, true)
        val popupContentView = popupWindow!!.contentView

        popupContentView.measure(0, 0)
        // Float sum, because the dp conversion returns a Float. Example: anchor 100 px and popup
        // 120 px, with 8dp at 16 px, gives 236, so the popup's bottom sits 16 px above the
        // anchor's top.
        val popupHeight = anchorView.height + popupWindow!!.contentView.measuredHeight + DisplayUtils.convertDpToPixel(8F, activity)
        var popupWidth = popupContentView.measuredWidth
        popupWidth -= anchorView.width
        // Centres the popup over the anchor. Example: popup 400 px wide and anchor 100 px gives
        // 300 and an x offset of -150, putting both centres 50 px right of the anchor's left edge.
        popupWindow!!.showAsDropDown(anchorView, -(popupWidth / 2), -popupHeight.toInt())
    }
}

package com.zoho.writer.editor

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.utils.DisplayUtils
import com.zoho.writer.zeditor.popupwindows.PopupItemTextView

import javax.inject.Inject

import kotlin.annotation.AnnotationRetention

class CustomPopupWindow(private val activity: Activity, editorViewModel : EditorViewModel) {
    /**
     * Current Popup Instance
     */

    var popupWindow: PopupWindow? = null
        private set

    @Inject lateinit var pageViewAPI : PageViewAPI
    private var verticalList : LinearLayout? = null
    private var horizontalList : LinearLayout? = null
    private var anchorView: View? = null
    private var popupWindowWidth: Int = 0
    private var ellipsisDrawn: Boolean = false
    private var popupWindowHeight : Int = 0

    inner class EllipsisListener : PopupItemTextView.LayoutListener {
        override fun onLayout(popupItemTextView: PopupItemTextView) { // When an item gets ellipsized, it and the items before it are moved out of the current horizontal list.
                val actionLines = popupItemTextView.lineCount
                // Only the last line is checked, because an ellipsis on a truncated item appears
                // there.
                if (popupItemTextView.layout.getEllipsisCount(actionLines - 1) > 0 && !ellipsisDrawn) {
                        val popup = popupWindow!!
                        val popupContent = popup.contentView as LinearLayout
                        // Assumes the row of items is the first child of the popup content, as in
                        // the layout built by showAlignmentPopupWindow.
                        val oldHorizontalLayout = popupContent.getChildAt(0) as LinearLayout
                        // Both lists are built together, once per showAlignmentPopupWindow call
                        // (it resets them to null), so a later ellipsis reuses them. The vertical
                        // list always starts with the back item.
                        if (verticalList == null) {
                            val inflater = activity.layoutInflater
                            verticalList = inflater.inflate(R.layout.popup_custom_layout_new, null) as LinearLayout
                                                verticalList!!.findViewById<LinearLayout>(R.id.selection_ll).apply {
                                this.orientation = LinearLayout.VERTICAL
                                val view = activity.layoutInflater
                                    .inflate(R.layout.popup_custom_option_new, null) as TextView
                                view.id = R.id.popupmenu_back
                                view.text = activity.resources.getString(R.string.back_arrow)
                                view.setOnClickListener(CustomPopupWindowListener(this@CustomPopupWindow, pageViewAPI))
                                this.addView(view)

                                horizontalList = inflater.inflate(R.layout.popup_custom_layout_new, null) as LinearLayout
                                horizontalList!!.findViewById<LinearLayout>(R.id.selection_ll).apply {
                                    this.orientation = LinearLayout.HORIZONTAL
                                }
                            }
                        }
                        val verticalLayout: LinearLayout = verticalList!!.findViewById(R.id.selection_ll)
                        val horizontalLayout: LinearLayout = horizontalList!!.findViewById(R.id.selection_ll)
                        // Example: for row [A, B, C, D] with C ellipsized at index 2, C goes to
                        // the vertical list, A and B move in order to the new horizontal list, and
                        // D follows C into the vertical list.
                        var popupItemTextIndex = oldHorizontalLayout.indexOfChild(popupItemTextView)
                        oldHorizontalLayout.apply {
                            val popupItemTextViewValue = this.getChildAt(popupItemTextIndex)
                            this.removeView(popupItemTextViewValue)
                            verticalLayout.addView(popupItemTextViewValue) // moving the popupItemTextView from horizontal to vertical list
                            var laterIndex = popupItemTextIndex
                            while (laterIndex < this.childCount) {
                                val laterView = this.getChildAt(laterIndex) // moving the views placed after the ellipsized item into the vertical list
                                if (laterView.id == R.id.popupmenu_more) {
                                    laterIndex += 1
                                } else {
                                    this.removeView(laterView)
                                    verticalLayout.addView(laterView)
                                }
                            }
                            while (popupItemTextIndex > 0) {
                                // Taking child 0 each time keeps the original left-to-right order.
                                val secondView = this.getChildAt(0)  // moving the views placed before the ellipsized item into the new horizontal list
                                this.removeView(secondView) // the more option is not carried over
                                popupItemTextIndex -= 1
                                if (secondView.id != R.id.popupmenu_more) {
                                    horizontalLayout.addView(secondView)
                                }
                            }
                            // A more item is added to the new row only when the remaining old row
                            // holds none.
                            var moreViewRequired = true
                            for (i in 0 until this.childCount) {
                                if (this.getChildAt(i).id == R.id.popupmenu_more) {
                                    moreViewRequired = false
                                    break
                                }
                            }
                            if (moreViewRequired) {
                                val view = activity.layoutInflater
                                    .inflate(R.layout.popup_custom_option_new, null) as TextView
                                view.id = R.id.popupmenu_more
                                view.text = activity.resources.getString(R.string.more)
                                view.setOnClickListener(CustomPopupWindowListener(this@CustomPopupWindow, pageViewAPI))
                                horizontalLayout.addView(view)
                            }
                        }
                        // Read before createPopupWindow replaces the popup, so the outside-touch
                        // setting carries over.
                        val popupFocusable = popup.isOutsideTouchable
                        // createPopupWindow dismisses the current popup first, so the new row
                        // replaces it rather than stacking on it.
                        createPopupWindow(horizontalList as View, popupFocusable, true)
                        ellipsisDrawn = true
                        // Offsets 0,0 with NO_GRAVITY place the popup at the top-left of the
                        // anchor's window.
                        popupWindow?.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
                    }
                }
            }

    init {
        editorViewModel.editorComponent.inject(this)
        // screenHeight lives in the companion, so it is read from the display once and shared by
        // all instances.
        if (screenHeight == 0) {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenHeight = displayMetrics.heightPixels
        }
    }
        /**
     * This method is for creating a PopupWindow with parameters and returns the popup instance
     * If the popup is already there it will be dismissed and returns a new PopupWindow instance with current values
     *
     * @param view Popup contents to be displayed
     * @param setFocusable Outside touchable property of PopupWindow
     * @param drawHeight Whether the content is measured to store the popup height and width
     * @param onDismissListener custom OnDismissListener implementation
     * @return Returns generated PopupWindow instance
     */


    private fun createPopupWindow(
        view: View,
        setFocusable: Boolean,
        drawHeight: Boolean,
        onDismissListener: PopupWindow.OnDismissListener? = null
    ): PopupWindow {
        ellipsisDrawn = false // ellipsisDrawn is false so at any onLayout we are going to check whether there is an ellipsis and moving the view from horizontal to vertical list.
        // dismissPopupWindow always sets popupWindow to null, so the branch below always runs and
        // each call builds a fresh PopupWindow.
        dismissPopupWindow()
            if (popupWindow == null) {
            popupWindow = PopupWindow(activity)
            popupWindow?.windowLayoutType =
                WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
            popupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupWindow?.isTouchable = true
            // Clears this instance's reference before the caller's listener runs.
            popupWindow?.setOnDismissListener {
                onDismissActions()
                onDismissListener?.onDismiss()
            }
        }
        popupWindow?.contentView = view
        popupWindow?.isOutsideTouchable = setFocusable
        if (drawHeight) {
            popupWindow?.contentView?.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            // Height is stored only the first time. Later calls update the width but keep the
            // first measured height.
            if (popupWindowHeight == 0) {
                popupWindowHeight = popupWindow?.contentView?.measuredHeight ?: 0
            }
            popupWindowWidth = popupWindow?.contentView?.measuredWidth ?: 0
        }
        return popupWindow as PopupWindow
    }

    private fun isAttachedToWindow(view: View): Boolean {
        return view.isAttachedToWindow
    }

    /**
     * This method is for dismissing the current PopupWindow if it is showing else this method ensures
     * that popup should be null.
     */
    fun dismissPopupWindow() {
        popupWindow?.let { popupWindow ->
            if (popupWindow.isShowing) {
                // A popup whose content is no longer attached is not dismissed, but its reference
                // is still dropped below.
                if (isAttachedToWindow(popupWindow.contentView)) {
                    popupWindow.dismiss()
                }
            }
        }
        onDismissActions()
    }

    /**
     * Handles all operations that should be performed upon dismissing the PopupWindow.
     */
    fun onDismissActions() {
        popupWindow = null
    }

    private fun addPopupView(parent: LinearLayout, view: PopupItemTextView) {
        parent.addView(view)
        view.setOnLayoutListener(EllipsisListener())
    }

    /** Shows the items moved out of the row (more), or the row again (back), over the same anchor. */
    internal fun switchList(toVertical: Boolean) {
        val list = (if (toVertical) verticalList else horizontalList) ?: return
        (list.parent as? ViewGroup)?.removeView(list)
        createPopupWindow(list, true, true)
        popupWindow?.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
    }

    fun showAlignmentPopupWindow(anchorView: View) {
        // Kept so the ellipsis handler can reshow the rebuilt popup over the same anchor.
        this.anchorView = anchorView
        horizontalList = null
        verticalList = null
        val inflater = activity.layoutInflater
        val parent = inflater.inflate(R.layout.popup_custom_layout_new, null) as LinearLayout
        val array = activity.resources.getStringArray(R.array.alignment_actionmode)
        val resources = activity.resources
        val selectionLl = parent.findViewById<LinearLayout>(R.id.selection_ll)
        selectionLl.orientation = LinearLayout.HORIZONTAL
        // This for loop is for adding the alignment options in the action mode

        for (item in array) {
            var id = 0
            var stringId = 0
            when (item) {
                resources.getString(R.string.toolbar_alignleft) -> {
                    id = R.id.align_left
                    stringId = R.string.align_left_tooltip_txt
                }
                resources.getString(R.string.toolbar_aligncenter) -> {
                    id = R.id.align_center
                    stringId = R.string.align_center_tooltip_txt
                }
                resources.getString(R.string.toolbar_alignright) -> {
                    id = R.id.align_right
                    stringId = R.string.align_right_tooltip_txt
                }
                resources.getString(R.string.toolbar_alignjustify) -> {
                    id = R.id.align_justify
                    stringId = R.string.justify_tooltip_txt
                }
            }
            val alignView = inflater.inflate(R.layout.popup_custom_option_new, null) as TextView
            alignView.text = item
            // View.tooltipText exists only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val tooltipText = resources.getString(stringId)
                alignView.tooltipText = tooltipText
            }
            alignView.id = id
            alignView.setOnClickListener(CustomPopupWindowListener(this, pageViewAPI))
            alignView.setBackgroundResource(R.drawable.alignment_background)
            alignView.contentDescription = null
            // The anchor must be a TextView. Its text marks the current alignment as activated.
            if (item == (anchorView as TextView).text.toString()) {
                alignView.isActivated = true
            }
            selectionLl.addView(alignView)
        }
        createPopupWindow(parent, true, true)
        val contentView = popupWindow!!.contentView
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val anchorViewHeight = anchorView.height
        // Example: anchor 40px, popup 60px, and 8dp at density 2 gives 16px, so fullHeight is 116.
        // showAsDropDown starts below the anchor, so -116 leaves the popup's bottom 16px above the
        // anchor's top.
        val fullHeight = anchorViewHeight + popupWindow!!.contentView.measuredHeight + DisplayUtils.convertDpToPixel(8f, activity)
        // Centres the popup on the anchor. For example, a content width of 200 and an anchor width
        // of 80 give -(120 / 2) = -60. Integer division drops any odd pixel.
        val offsetX =  -((contentView.measuredWidth - anchorView.width) / 2)
        popupWindow!!.showAsDropDown(anchorView, offsetX, -fullHeight.toInt())
    }

    companion object {
        private var screenHeight = 0
        private val TAG = "CustomPopupWindow"
        const val ALIGN_LEFT = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_RIGHT = 2
        const val ALIGN_JUSTIFY = 3

        /**
         * Maps each alignment constant to itself.
         */
        val alignmentType = object: SparseArray<Int>() {
            init {
                put(ALIGN_LEFT, ALIGN_LEFT)
                put(ALIGN_CENTER, ALIGN_CENTER)
                put(ALIGN_RIGHT, ALIGN_RIGHT)
                put(ALIGN_JUSTIFY, ALIGN_JUSTIFY)
            }
        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class StyleFormat
    }
}

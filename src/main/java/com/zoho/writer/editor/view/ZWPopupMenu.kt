/*
 * Shows two kinds of menus over a zoomable editor: a floating ActionMode toolbar listing
 * ZWMenuItem titles, and a PopupWindow offering proofing suggestions for a spelling or grammar
 * issue. showItems stores the rect, items and listener, so redraw can restart the toolbar and
 * ActionModeCallback can read contentRect again whenever the framework asks where to place it.
 * showPopUp picks the spell-check or grammar layout from the model's type. It wires each button to
 * call the listener and then dismiss the popup, sizes the suggestion list from measured rows, and
 * places the window below or above the source rect. Rects passed in are unscaled, and
 * applyTransformation maps them into the editor's scaled, scrolled view space.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.ProofingModel
import com.zoho.writer.editor.model.ZWMenuItem

class ZWPopupMenu(
        val context : Context,
        private val anchorView : ZWZoomableEditor,
        val cursorHandleHeight: Int
)
{
    /**
     * Receives the chosen ZWMenuItem together with this menu, so the caller can dismiss or redraw
     * the same instance.
     */
    interface ItemClickListener
    {
        fun onItemClick(item : ZWMenuItem, popupMenu: ZWPopupMenu)
    }
    /**
     * Callbacks from the proofing popup; every wired handler calls one of these and then
     * dismissVerticalPopup. The empty-string default for onItemClick is what the grammar "delete"
     * row sends, since it passes no suggestion.
     */
    interface PopupMenuItemClickListener
    {
        fun onItemClick(suggestion : String =  "")
        fun showMoreOption()
        fun showGrammarErrorDetail()
        fun ignore()
    }
    /**
     * Non-null while a floating toolbar is active; isShowing reports this, and dismiss or
     * onDestroyActionMode clears it.
     */
    private var actionMode : ActionMode? = null
    private var popupWindow : PopupWindow? = null
    /**
     * The last rect, items and listener given to showItems, kept so redraw can rebuild the toolbar
     * with the same content.
     */
    var contentRect = Rect()
    var items: List<ZWMenuItem> = ArrayList<ZWMenuItem>()
    var listener : ItemClickListener? = null

    fun showItems(sourceRect: Rect, items: List<ZWMenuItem>, itemClickListener: ItemClickListener?)
    {
        this.contentRect = sourceRect
        this.items = items
        this.listener = itemClickListener
        // The callback keeps the list passed here, so a later assignment to the items field
        // reaches the toolbar only through redraw.
        this.actionMode = anchorView.startActionMode(ActionModeCallback(items, itemClickListener), ActionMode.TYPE_FLOATING)
    }

    fun showPopUp(sourceRect: Rect, items: List<ZWMenuItem>, proofingModel: ProofingModel, popupWindowListener: PopupMenuItemClickListener?)
    {
        // Any type other than exactly "spellcheck" goes to the grammar popup.
        if (proofingModel.type == "spellcheck")
            showSpellCheckPopup(sourceRect, items, popupWindowListener)
        else
            showGrammarCheckPopup(sourceRect, items, proofingModel, popupWindowListener)
    }

    private fun showSpellCheckPopup(sourceRect: Rect, items: List<ZWMenuItem>, itemClickListener: PopupMenuItemClickListener?)
    {
        val contentView = LayoutInflater.from(context).inflate(R.layout.proofing_spell_check_popup_layout, null)
        val suggestoinListView = contentView.findViewById<ListView>(R.id.suggestion_list_view)
        val ignoreSuggestion = contentView.findViewById<TextView>(R.id.ignore_suggestion)
        val bottomViews = contentView.findViewById<LinearLayout>(R.id.bottom_view)
        val moreOption = contentView.findViewById<ImageView>(R.id.more_option)
        suggestoinListView.setDivider(null)

        moreOption.setOnClickListener{
            itemClickListener?.showMoreOption()
            dismissVerticalPopup()
        }
        // Titles are collected in order, so list position i in the click handler is the title of
        // items[i].
        var itemList = ArrayList<String>()
        for (item in items)
        {
            itemList.add(item.title)
        }
        val proofingSuggestionAdapter = ProofingSuggestionAdapter(context, itemList)
        // measure(0, 0) passes an UNSPECIFIED spec for both dimensions, giving each view its
        // natural size.
        bottomViews.measure(0, 0)
        moreOption.measure(0, 0)
        val bottomViewWidth = bottomViews.measuredWidth + moreOption.measuredWidth
        // The list is as wide as the wider of its widest row and the bottom bar. For example, with
        // rows of 180 and 240 px and a bottom bar of 200 + 48 px, the width is 248.
        suggestoinListView.layoutParams.width =
                if (getWidestView(
                                context,
                                proofingSuggestionAdapter
                        ) > bottomViewWidth
                ) getWidestView(context, proofingSuggestionAdapter) else bottomViewWidth
        // The height is the sum of the first three rows, so a longer list scrolls inside that
        // space.
        suggestoinListView.layoutParams.height = getWidestViewHt(
                context,
                proofingSuggestionAdapter
        )
        suggestoinListView.adapter = proofingSuggestionAdapter
        suggestoinListView.onItemClickListener =
                AdapterView.OnItemClickListener { adapterView, view, i, l ->
                    val suggestion: String = itemList[i]
                    itemClickListener?.onItemClick(suggestion)
                    dismissVerticalPopup()
                }
        ignoreSuggestion.setOnClickListener{
            itemClickListener?.ignore()
            dismissVerticalPopup()
        }
        val rect = applyTransformation(sourceRect)
        showPopUpWindow(contentView, rect)
    }

    private fun showGrammarCheckPopup(sourceRect: Rect, items: List<ZWMenuItem>, proofingModel: ProofingModel, itemClickListener: PopupMenuItemClickListener?)
    {
        val contentView = LayoutInflater.from(context).inflate(R.layout.proofing_grammar_check_popup_layout, null)
        val suggestion = contentView.findViewById<TextView>(R.id.suggestion_text)
        val errorType = contentView.findViewById<TextView>(R.id.error_type)
        val ignoreSuggestion = contentView.findViewById<TextView>(R.id.ignore_suggestion)
        val moreOption = contentView.findViewById<ImageView>(R.id.more_option)
        val bottomViews = contentView.findViewById<LinearLayout>(R.id.bottom_view)
        val suggestoinListView = contentView.findViewById<ListView>(R.id.suggestion_list_view)
        suggestoinListView.setDivider(null)
        // For a "delete" action, the flagged text is shown struck through in place of the
        // suggestion list, and the list stays hidden.
        if (proofingModel.action == "delete")
        {
            suggestion.visibility = View.VISIBLE
            suggestoinListView.visibility = View.GONE
            suggestion.paintFlags =suggestion.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            suggestion.text = proofingModel.text
        }
        else
        {
            suggestion.visibility = View.GONE
            suggestoinListView.visibility = View.VISIBLE
            var itemList = ArrayList<String>()
            for (item in items)
            {
                itemList.add(item.title)
            }
            val proofingSuggestionAdapter = ProofingSuggestionAdapter(context, itemList)
            bottomViews.measure(0, 0)
            moreOption.measure(0, 0)
            val bottomViewWidth = bottomViews.measuredWidth + moreOption.measuredWidth
            suggestoinListView.layoutParams.width =
                    if(getWidestView(context, proofingSuggestionAdapter) > bottomViewWidth) getWidestView(context, proofingSuggestionAdapter) else bottomViewWidth
            suggestoinListView.layoutParams.height = getWidestViewHt(context, proofingSuggestionAdapter)
            suggestoinListView.adapter = proofingSuggestionAdapter
            suggestoinListView.onItemClickListener =
                    AdapterView.OnItemClickListener { adapterView, view, i, l ->
                        val suggestion: String = itemList[i]
                        itemClickListener?.onItemClick(suggestion)
                        dismissVerticalPopup()
                    }
        }
        // The "%icon%" placeholder, after two spaces, is the range the info icon's ImageSpan later
        // replaces.
        var defaultErrorType = "" + proofingModel.errorTitle + "  %icon%"
        val spannableString = SpannableString(defaultErrorType)
        val ss1 = SpannableString(spannableString)

        val infoIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_grammar_info, null)
        // The icon is 1.1 times the text size in pixels, truncated; for example, 40 px text gives
        // a 44 px square.
        val imageSize = (errorType.textSize * 1.1).toInt()
        infoIcon?.setBounds(0, 0, imageSize, imageSize)
        // If the drawable cannot be loaded, the plain title is shown, so the placeholder text
        // never appears.
        if (infoIcon != null)
        {
            // The span covers exactly the placeholder characters, from its index to index plus 6.
            ss1.setSpan(
                    ImageSpan(infoIcon, ImageSpan.ALIGN_BOTTOM),
                    defaultErrorType.indexOf("%icon%"),
                    defaultErrorType.indexOf("%icon%") + "%icon%".length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            errorType.setText(ss1)
        }
        else
        {
            errorType.text = proofingModel.errorTitle
        }
        moreOption.setOnClickListener{
            itemClickListener?.showMoreOption()
            dismissVerticalPopup()
        }
        // Tapping the error title, including its icon, asks the listener for the grammar error
        // detail.
        errorType.setOnClickListener{
            itemClickListener?.showGrammarErrorDetail()
            dismissVerticalPopup()
        }
        ignoreSuggestion.setOnClickListener{
            itemClickListener?.ignore()
            dismissVerticalPopup()
        }
        suggestion.setOnClickListener{
            itemClickListener?.onItemClick()
            dismissVerticalPopup()
        }
        val rect = applyTransformation(sourceRect)
        showPopUpWindow(contentView, rect)
    }

    private fun showPopUpWindow(contentView: View, rect: Rect) {
        // Natural height of the popup content, used to decide whether it fits below the source
        // rect.
        contentView.measure(0, 0)
        val contentHeight = contentView.measuredHeight
        val reverseScaleFactor = anchorView.reverseScaleFactor
        val reverseScale = anchorView.reverseScaleFactor
        val rectf = Rect()
        // Takes the visible area of the editor's parent, multiplies it by reverseScaleFactor and
        // adds the scroll offset, so it can be compared with the source rect in the same terms.
        val view = anchorView.parent as View
        view.getLocalVisibleRect(rectf)
        rectf.left = (rectf.left * reverseScaleFactor).toInt() + anchorView.scrollX
        rectf.right = (rectf.right * reverseScaleFactor).toInt() + anchorView.scrollX
        rectf.top = (rectf.top * reverseScaleFactor).toInt() + anchorView.scrollY
        rectf.bottom = (rectf.bottom * reverseScaleFactor).toInt() + anchorView.scrollY
        // Not focusable, so the popup does not take focus from the editor; touches outside it
        // dismiss it.
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow?.setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL)
        // Transparent, so only the inflated layout's own background shows.
        popupWindow?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        popupWindow?.setTouchable(true)
        popupWindow?.setOnDismissListener {
            popupWindow = null
        }
        popupWindow?.setOutsideTouchable(true)
        val scrolX = anchorView.scrollX
        val scrolY = anchorView.scrollY
        //Check if there is enough space below anchor view to show the contentview.
        //If not then the contentview needs to be displayed above the anchor view
        if ((rect.bottom * reverseScale).toInt() + scrolY + (contentHeight * reverseScaleFactor).toInt() <= rectf.bottom) {
            popupWindow?.showAsDropDown(anchorView, rect.left, rect.bottom)
        } else {
            popupWindow?.showAsDropDown(anchorView, rect.left, (rect.top - contentHeight))
        }
    }

    /**
     * Multiplies each edge by scale times zoom, then subtracts the scroll offset, truncating
     * toward zero. For example, top 100 with scale 2, zoom 1.5 and scrollY 50 gives 250.
     */
    fun applyTransformation(boundingRect : Rect) : Rect
    {
        var rect = Rect()
        var scale = anchorView.scaleFactor
        var zoom = anchorView.zoomFactor
        var scrollX = anchorView.scrollX
        var scrollY = anchorView.scrollY

        rect.top = (boundingRect.top * (scale * zoom)).toInt() - scrollY
        rect.left = (boundingRect.left * (scale * zoom)).toInt() - scrollX
        rect.right = (boundingRect.right * (scale * zoom)).toInt() - scrollX
        rect.bottom = (boundingRect.bottom * (scale * zoom)).toInt() - scrollY

        return rect
    }

    /**
     * Inflates every row without a recycled view into a throwaway FrameLayout parent and keeps the
     * largest natural width; an empty adapter returns 0, which leaves the bottom bar width in
     * charge.
     */
    private fun getWidestView(context: Context, adapter: ProofingSuggestionAdapter): Int
    {
        var maxWidth = 0
        var view: View? = null
        val fakeParent = FrameLayout(context)
        val adapterCount = adapter.count
        for (i in 0 until adapterCount)
        {
            view = adapter.getView(i, null, fakeParent)
            view.measure(0, 0)
            val itemWidth: Int = view.measuredWidth
            if (itemWidth > maxWidth)
            {
                maxWidth = itemWidth
            }
        }
        return maxWidth
    }

    /**
     * Adds up the natural heights of rows 0 to 2 only, skipping zero heights; an empty adapter
     * gives a height of 0.
     */
    private fun getWidestViewHt(context: Context, adapter: ProofingSuggestionAdapter): Int {
        var maxWidth = 0
        var view: View? = null
        val fakeParent = FrameLayout(context)
        val adapterCount = adapter.count
        for (i in 0 until adapterCount)
        {
            if(i < 3) {
                view = adapter.getView(i, null, fakeParent)
                view.measure(0, 0)
                val itemWidth: Int = view.measuredHeight
                if (itemWidth > 0) {
                    maxWidth += itemWidth
                }
            }
        }
        return maxWidth
    }

    /**
     * Called before any showItems, this uses the initial empty rect and empty item list.
     */
    fun redraw()
    {
        this.showItems(contentRect, items, listener)
    }

    fun dismiss()
    {
        // Finishing the mode also runs onDestroyActionMode, which clears the field when the modes
        // match; the assignment here also covers a null mode.
        actionMode?.finish()
        actionMode = null
    }
    fun dismissVerticalPopup()
    {
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * Both dismissVerticalPopup and the dismiss listener clear popupWindow, so an outside-touch
     * dismissal reports false here.
     */
    fun isVerticalPopupShowing() :Boolean
    {
       return popupWindow != null
    }

    fun isShowing() : Boolean
    {
        return actionMode != null
    }

    inner class ActionModeCallback(val items : List<ZWMenuItem>, val itemClickListener : ItemClickListener?) : ActionMode.Callback2()
    {
        /**
         * Called by the framework whenever it positions the floating toolbar.
         */
        override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect) {
            // Reads contentRect each time it is called, so the toolbar follows the latest rect
            // stored by showItems.
            var rect = applyTransformation(contentRect)
            rect.bottom = rect.bottom + cursorHandleHeight//Consider the height of cursor handle..
            outRect.set(rect)
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Matches by id, so every item sharing the clicked id is reported; returning true
            // marks the click as handled.
            for (i in items)
            {
                if(i.id == item.itemId)
                {
                    itemClickListener?.onItemClick(i, this@ZWPopupMenu)
                }
            }
            return true
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            for (item in items)
            {
                // Uses group 0 and order 0 for every entry, with the item's own id so
                // onActionItemClicked can map the click back.
                menu.add(0, item.id, 0, item.title)
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // The identity check stops the end of an older mode from clearing a newer one started
            // by showItems or redraw.
            if (actionMode === mode) actionMode = null
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean
        {
            // The menu is built once in onCreateActionMode, so there is nothing to update here.
            return true
        }

    }
}

/*
 * A bottom panel in the editor that lists navigation targets for the active filter (headings,
 * bookmarks, sections, fields) and scrolls the page to whichever item is tapped. Once the host
 * activity exists, it gets the activity-scoped EditorViewModel, injects PageViewAPI and starts
 * three collectors: first-pagination status, filter type and slide-animation requests. The
 * pagination collector sets isFirstTimePaginationCompleted and the filter collector reads it, so a
 * filter change before pagination completes only shows the progress bar. Closing the panel resets
 * the navigation origin and hands the back press to the host activity through DataBus.
 */
package com.zoho.writer.editor.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.annotation.StringDef
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.common.base.Optional
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.R
import com.zoho.writer.editor.adapter.DocNavAdapter
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.exceptions.NotImplementedException
import com.zoho.writer.editor.impl.PageScrollData
import com.zoho.writer.editor.model.DocNavigationModel
import com.zoho.writer.editor.model.EditorModel
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.view.ReviewBottomPanel
import javax.inject.Inject
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlinx.coroutines.launch

class DocNavigationBottomPanel : ReviewBottomPanel(), BackNavigationReceiver,
    DocNavAdapter.OnItemClickListener {

    /**
     * Assigned in onAttach from the host activity and used only by onClose.
     */
    private lateinit var dataBus: DataBus

    // From ReviewBottomPanel
    override fun showDownAnimation() {
        // Sends a slide-down request with canAnimate set to true, so the animation collector in
        // onActivityCreated retitles the panel for the current filter and slides it using the .05f
        // slide percent.
        editorViewModel.docNavAnimationWatcherStream.tryEmit(
            Optional.of(
                DocNavAnimationData(
                    isSlideDown = true, animationListener = null,
                    slidePercent = .05f, canAnimate = true,
                    filterType = pageViewAPI.docNavFilterStream.value
                )
            )
        )
    }

    /**
     * These ReviewBottomPanel callbacks do nothing in this panel; list taps arrive through
     * onItemClick instead.
     */
    override fun clickOnPagerBackIcon() {}
    override fun clickOnPagerLeftOption(modelData: EditorModel) {}
    override fun clickOnPagerNext() {}
    override fun clickOnPagerPrevious() {}
    override fun clickOnPagerRightOption(modelData: EditorModel) {}
    override fun clickOnSubFilterPanel() {}
    override fun onListItemClicked(data: EditorModel) {}
    override fun pageSelected(modelData: EditorModel) {}

    /**
     * Must be implemented by the host activity; onAttach casts the context to it, and that cast
     * throws if the activity does not implement it.
     */
    interface DataBus {
        fun performActivityBackPress()
    }

    /**
     * The filter ids run from 0 to 6, and NONE is treated by updateFilterTitle as "use the current
     * filter stream value".
     */
    companion object {
        const val NONE = 0
        const val HEADINGS = 1
        const val BOOKMARKS = 2
        const val SECTIONS = 3
        const val FIELDS = 4
        const val COMMENTS = 5
        const val CHANGES = 6
        const val OPEN_FROM_COMMENTS = "COMMENT"
        const val OPEN_FROM_TRACK_CHANGE = "TRACK CHANGE"
        const val OPEN_FROM_DOCUMENT_NAVIGATION = "DOCUMENT NAVIGATION"
        const val RESET = "RESET"
        val validFilters = setOf(
            NONE,
            HEADINGS,
            BOOKMARKS,
            SECTIONS,
            FIELDS,
            COMMENTS,
            CHANGES
        )

        /**
         * SOURCE retention makes this a lint-time check only; any Int can still reach an annotated
         * parameter at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            flag = false,
            value = [
                NONE,
                HEADINGS,
                BOOKMARKS,
                SECTIONS,
                FIELDS,
                COMMENTS,
                CHANGES
            ]
        )
        @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
        annotation class DocNavFilters

        /**
         * The allowed navigation-origin strings, likewise checked only at lint time.
         */
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(
            value = [
                OPEN_FROM_COMMENTS,
                OPEN_FROM_TRACK_CHANGE,
                OPEN_FROM_DOCUMENT_NAVIGATION,
                RESET
            ]
        )
        @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
        annotation class NavigationAccess
    }

    @Inject
    lateinit var pageViewAPI: PageViewAPI

    private lateinit var editorViewModel: EditorViewModel
    /**
     * Written by the pagination collector after each status value and read by the filter collector
     * to decide whether the list can be loaded yet.
     */
    internal var isFirstTimePaginationCompleted: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host other than EditorActivity fails at once, before the DataBus cast.
        if (context !is EditorActivity) {
            throw NotImplementedException()
        }
        dataBus = context as DataBus
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No filter icon required in doc-nav
        val subFilterPanel: LinearLayout = inflatedCommentListPanel.findViewById(R.id.sub_filter_panel)
        subFilterPanel.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Non-null here because onActivityCreated only runs while the fragment is attached.
        val activity: FragmentActivity = activity!!
        editorViewModel = ViewModelProviders.of(
            activity,
            EditorActivity.getViewModelFactory(this.activity!! as EditorActivity)
        )[EditorViewModel::class.java]
        // Must run before updateFilterTitle and the collectors below, all of which read the
        // injected pageViewAPI.
        editorViewModel.editorComponent.inject(this)
        // Registers this panel for back handling; onDetach removes it again.
        editorViewModel.addBackNavigation(this)
        AndroidUtils.hideSoftKeyboard(activity)
        updateFilterTitle()

        // While pagination is not done, only the progress bar shows; once it is, the list for the
        // current filter is loaded, and the first item is selected only when no adapter exists
        // yet, so later status values keep the user's selection.
        lifecycleScope.launch {
            pageViewAPI.firstTimePaginationStatusStream.collect { isFirstTimePaginationCompleted ->
                if (!isFirstTimePaginationCompleted) {
                    showContentLoadingProgressBar()
                } else {
                    updateData(
                        pageViewAPI.getFilterListForDocNav(
                            filterType = pageViewAPI.docNavFilterStream.value
                        ).toMutableList(),
                        mListRecyclerView.adapter == null
                    )
                    hideContentLoadingProgressBar()
                }
                // Set after the list is loaded, so a filter change arriving later knows it may
                // reload.
                this@DocNavigationBottomPanel.isFirstTimePaginationCompleted =
                    isFirstTimePaginationCompleted
            }
        }

        // Each filter value sets the header icon and the empty-list message; COMMENTS, CHANGES and
        // NONE fall into the else branch, which sets the comments message and leaves the header
        // icon unchanged.
        lifecycleScope.launch {
            pageViewAPI.docNavFilterStream.collect { filterType ->
                showContentLoadingProgressBar()
                val emptyView = mListRecyclerView.emptyView!!
                val messageTextView: TextView = emptyView.findViewById(R.id.comments_list_panel1_no_comments)
                val headerTextView: TextView = inflatedCommentList.findViewById(R.id.main_filter_header_icon)
                when (filterType) {
                    HEADINGS -> {
                        headerTextView.text = resources.getString(R.string.heading_icon)
                        messageTextView.text = resources.getString(R.string.ui_no_heading)
                    }
                    BOOKMARKS -> {
                        headerTextView.text = resources.getString(R.string.bookmark_icon)
                        messageTextView.text = resources.getString(R.string.ui_no_bookmark)
                    }
                    SECTIONS -> {
                        headerTextView.text = resources.getString(R.string.section_icon)
                        messageTextView.text = resources.getString(R.string.ui_no_section)
                    }
                    FIELDS -> {
                        headerTextView.text = resources.getString(R.string.field_icon)
                        messageTextView.text = resources.getString(R.string.ui_no_field)
                    }
                    else -> messageTextView.text = resources.getString(R.string.ui_no_comments)
                }
                // Before the first pagination completes, the progress bar shown above stays up
                // until the pagination collector loads data and hides it.
                if (this@DocNavigationBottomPanel.isFirstTimePaginationCompleted) {
                    updateData(
                        pageViewAPI.getFilterListForDocNav(filterType).toMutableList(), true
                    )
                    hideContentLoadingProgressBar()
                }
            }
        }

        // Skips absent values and any value whose canAnimate is false; otherwise retitles for the
        // carried filter and slides the layout.
        lifecycleScope.launch {
            editorViewModel.docNavAnimationWatcherStream
                .collect { docNavAnimationData ->
                    if (docNavAnimationData.isPresent && docNavAnimationData.get().canAnimate) {
                        val data = docNavAnimationData.get()
                        updateFilterTitle(data.filterType)
                        mInflatedLayout.slideLayout(
                            data.slidePercent,
                            data.isSlideDown, data.animationListener
                        )
                    }
                }
        }
        // Because canAnimate is false, the collector above skips this value, so it neither
        // retitles nor slides the panel.
        editorViewModel.docNavAnimationWatcherStream.tryEmit(
            Optional.of(
                DocNavAnimationData(
                    isSlideDown = false, animationListener = null,
                    canAnimate = false,
                    filterType = pageViewAPI.docNavFilterStream.value
                )
            )
        )
    }

    /**
     * Builds the DocNavAdapter on the first call and afterwards passes new lists to
     * notifyDataChanged; item 0 is selected only when requested and the list is not empty, so an
     * empty list selects nothing.
     */
    internal fun updateData(
        docNavigationModels: MutableList<DocNavigationModel>,
        isSelectFirstElement: Boolean
    ) {
        if (mListRecyclerView.adapter == null) {
            mListRecyclerView.adapter = DocNavAdapter(docNavigationModels, this)
        } else {
            (mListRecyclerView.adapter as DocNavAdapter).notifyDataChanged(docNavigationModels)
        }
        if (mListRecyclerView.adapter!!.itemCount > 0 && isSelectFirstElement) {
            (mListRecyclerView.adapter as DocNavAdapter).selectItem(0)
        }
    }

    /**
     * For example, filter 3 gives the section name directly, while the default NONE reads the
     * stream: a stream value of 5 gives the comment name, and a stream value of 0 gives the
     * unknown name.
     */
    internal fun updateFilterTitle(@DocNavFilters filter: Int = NONE) {
        val currentFilter = if (filter == NONE) pageViewAPI.docNavFilterStream.value else filter
        val titleTextView: TextView = inflatedCommentList.findViewById(R.id.main_filter_header_title)
        val finalNameResource: Int = when (currentFilter) {
            HEADINGS -> R.string.ui_filter_heading_name
            BOOKMARKS -> R.string.ui_filter_bookmark_name
            SECTIONS -> R.string.ui_filter_section_name
            FIELDS -> R.string.ui_filter_field_name
            COMMENTS -> R.string.ui_filter_comment_name
            CHANGES -> R.string.ui_filter_change_name
            else -> R.string.ui_filter_unknown_name
        }
        titleTextView.text = resources.getText(finalNameResource)
    }

    override fun onHandleBack(): Boolean {
        // Popping removes the last slide entry even when it is not 0.
        val previousSlide: Int? = panelBackNavigation.popLastItem()
        if (previousSlide != null) {
            // Only a slide value of 0 is consumed here, by animating back to the main list; a null
            // or any other value returns false so other back receivers can act.
            if (previousSlide == 0) {
                showMainListViewAnimated()
                return true
            }
        }
        return false
    }

    override fun onDetach() {
        super.onDetach()
        // Matches the addBackNavigation call in onActivityCreated.
        editorViewModel.removeBackNavigation(this)
    }

    override fun onItemClick(
        itemList: List<DocNavigationModel>,
        previousSelectedItemPosition: Int?,
        selectedItemPosition: Int
    ) {
        // The previous item is cleared only if its index is still inside the list, and on a first
        // click (null) only the new item is redrawn.
        if (previousSelectedItemPosition != null && previousSelectedItemPosition < itemList.size) {
            itemList[previousSelectedItemPosition].isClicked = false
            (mListRecyclerView.adapter as DocNavAdapter)
                .notifyItemChanged(previousSelectedItemPosition)
        }
        val clickedElement = itemList[selectedItemPosition]
        clickedElement.isClicked = true
        (mListRecyclerView.adapter as DocNavAdapter).notifyItemChanged(selectedItemPosition)
        // Scrolls to the clicked item's start and end indices with an empty list; the last
        // argument is true for every filter except SECTIONS.
        pageViewAPI.scrollForNavigation(
            PageScrollData(
                emptyList(),
                clickedElement.startIndex,
                clickedElement.endIndex,
                !(pageViewAPI.docNavFilterStream.value == SECTIONS)
            )
        )
    }

    override fun clickOnMainFilterClose() {
        // The close button follows the same path as onClose.
        onClose()
    }

    override fun onClose() {
        // The navigation origin is reset on the view model before the activity handles the back
        // press.
        resetNavigationOpenFrom(editorViewModel)
        dataBus.performActivityBackPress()
    }
}

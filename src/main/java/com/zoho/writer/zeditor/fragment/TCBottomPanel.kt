/*
 * Runs the track-changes review panel in the editor's bottom area. It binds a change list, two
 * filter lists and a pager to LiveData from the injected TrackChangeAPI, and rebuilds them
 * whenever the filter metadata, the filtered list or the requested position changes. A filter
 * choice goes through onFilterSelected into applyFilter, and the result comes back through the
 * observers into the list, the pager and the titles. Selecting a pager page highlights that
 * change's range in the editor, and the last highlighted bounds are kept so only one highlight
 * exists at a time. The host must implement DataBus and be an EditorActivity, and injected fields
 * are only usable once onActivityCreated has run the injection.
 */
package com.zoho.writer.zeditor.fragment

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.google.common.base.Optional
import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.backpress.BackNavigationReceiver
import com.zoho.writer.zeditor.comments.EditorModel
import com.zoho.writer.zeditor.comments.adapter.CommentsPagerAdapter
import com.zoho.writer.zeditor.comments.adapter.TCFilterAdapter
import com.zoho.writer.zeditor.comments.model.AllFiltersModel
import com.zoho.writer.zeditor.comments.model.AuthorsFilterModel
import com.zoho.writer.zeditor.comments.model.FiltersModel
import com.zoho.writer.zeditor.comments.model.TcRenderData
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.rx.exceptions.NotImplementedException
import com.zoho.writer.zeditor.span.TcHighlightSpan
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI
import com.zoho.writer.zeditor.trackchange.TrackChangeAPIImpl
import com.zoho.writer.zeditor.trackchange.TrackChangeAPIImplJS
import com.zoho.writer.zeditor.trackchange.adapter.TcAdapter
import com.zoho.writer.zeditor.trackchange.model.TcFilterData
import com.zoho.writer.zeditor.trackchange.model.TcNode
import com.zoho.writer.zeditor.trackchange.model.js.TCFillableFieldValueUpdate
import com.zoho.writer.zeditor.trackchange.model.js.TCMeta
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.PrivateURLApi

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Filter types are integer codes used throughout the class: 0 all, 1 added, 2 deleted, 3 replaced,
 * 4 field-value updates, 5 one author (identified by zuID).
 */
class TCBottomPanel: ReviewBottomPanel(), BackNavigationReceiver, TcAdapter.OnItemClickListener {

    @Inject
    lateinit var documentData: DocumentData

    @Inject
    lateinit var picasso : Picasso

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    /**
     * The implementation class matters: getFilterItems picks its string array by it, and
     * pageSelected fetches ranges asynchronously only for TrackChangeAPIImplJS.
     */
    @Inject
    @Named("contextual_tc_api")
    lateinit var trackChangeAPI: TrackChangeAPI

    @Inject
    lateinit var selectionAPI: ZWSelectionAPI

    /**
     * Decides whether the accept and reject controls are enabled in updatePagerPanelUI.
     */
    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    /**
     * Assigned in onAttach from the host context; used for every back press the panel triggers.
     */
    lateinit var mDataBus: DataBus

    /**
     * Assigned in onActivityCreated; onDetach reads it to unregister this panel from back
     * navigation.
     */
    lateinit var mEditorViewModel: EditorViewModel

    /**
     * Contract the host activity has to fulfil; the panel closes itself or steps back by asking
     * the host for a back press rather than popping fragments itself.
     */
    interface DataBus {

        val progressDialogAPI : ZWProgressDialogAPI

        val alertDialogAPI: ZWAlertDialogAPI

        fun performActivityBackPress()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time when the host lacks DataBus, instead of failing later on the first
        // click.
        if (context !is DataBus) {
            throw NotImplementedException()
        } else {
            mDataBus = context
        }
    }

    companion object {
        /**
         * Replaces whatever sits in bottom_area with a new panel tagged "TcPanel", using slide
         * animations.
         */
        fun openFragment(activity: AppCompatActivity): TCBottomPanel {
            val supportFragmentManager = activity.supportFragmentManager
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val bottomPanel = TCBottomPanel()
            fragmentTransaction.setCustomAnimations(
                    R.anim.bottom_top,
                    R.anim.top_bottom)
            fragmentTransaction.replace(R.id.bottom_area, bottomPanel, "TcPanel")
            fragmentTransaction.commit()
            // Runs the commit right away, so the returned panel is already attached when the
            // caller gets it.
            supportFragmentManager.executePendingTransactions()
            return bottomPanel
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Undoes addBackNavigation from onActivityCreated, so back presses stop reaching a
        // detached panel.
        mEditorViewModel.removeBackNavigation(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared review layouts come from the base class; only their headings are changed to
        // the track-changes strings. The !! throws if a layout lacks the id.
        val title = inflatedCommentList.findViewById<TextView>(R.id.comments_list_panel1_commenIcon)!!
        title.text = resources.getString(R.string.track_changes)
        val filterTitle = inflatedCommentFilter.findViewById<TextView>(R.id.comments_list_filter_heading)!!
        filterTitle.text = resources.getString(R.string.ui_filter_changes)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so the same view model is shared with the rest of the editor; it
        // has to exist before inject because injection goes through its editor component.
        mEditorViewModel = ViewModelProviders.of(activity!!, EditorActivity.getViewModelFactory(activity as EditorActivity)).get(EditorViewModel::class.java)
        mEditorViewModel.documentViewModel.editorComponent.inject(this)
        // Registers this panel so onHandleBack receives back presses while the panel is open.
        mEditorViewModel.addBackNavigation(this)
        mEditorViewModel.removeFullScreen()
        AndroidUtils.hideSoftKeyboard(activity!!)

        val mDocumentImages = documentData.documentImages
        val mCollaboratorInfo = mEditorViewModel.documentViewModel.documentData.collaboratorInfo
        val editorURLApi = networkAPI.getEditorURLApi() as PrivateURLApi
        // The adapter reports taps to this panel through onListItemClicked.
        val mListAdapter = TcAdapter(trackChangeAPI, mDocumentImages, mCollaboratorInfo, editorURLApi, picasso, this)
        // Two separate adapters both report to onFilterSelected, which tells them apart by the
        // model type (AllFiltersModel or AuthorsFilterModel).
        val filtersAdapter = TCFilterAdapter(this)
        val authorFiltersAdapter = TCFilterAdapter(this)

        mListRecyclerView.adapter = mListAdapter
        mAuthorFiltersRecyclerView.adapter = authorFiltersAdapter
        mAllFiltersRecyclerView.adapter = filtersAdapter

        // Every new filter and metadata pair rebuilds both filter lists and the header, so the
        // counts shown always match the latest metadata.
        trackChangeAPI.getTCFilterDetailsLiveData().observe(viewLifecycleOwner, object : Observer<Pair<TcFilterData, TCMeta>> {
            override fun onChanged(t: Pair<TcFilterData, TCMeta>) {
                val filterTypeData = t.first
                val tcDetails = t.second
                val filterItems = getFilterItems(filterTypeData, tcDetails)
                filtersAdapter.submitList(filterItems)
                val authorItems = getAuthorItems(filterTypeData, tcDetails)
                authorFiltersAdapter.submitList(authorItems)

                updateTitle(filterTypeData, tcDetails)
            }
        })

        // Each emission of the filtered list refreshes the list adapter and the pager; the pager
        // adapter is created on the first emission and only notified after that.
        trackChangeAPI.getCurrentFilteredListLiveData().observe(viewLifecycleOwner, object : Observer<List<TcNode>> {
            override fun onChanged(t: List<TcNode>) {
                mListAdapter.submitList(t)
                if (mViewPager.adapter == null) {
                    val mCommentsPagerAdapter = CommentsPagerAdapter(activity?.supportFragmentManager, t)
                    mViewPager.adapter = mCommentsPagerAdapter
                } else {
                    val adapter = mViewPager.adapter as CommentsPagerAdapter
                    adapter.notifyDataChanged(t)
                }
                // The empty-view labels are filled only when the list is empty; the message tells
                // "no changes at all" (hasHistory false) apart from "the filter hides every
                // change".
                val placeHolder1 = mListRecyclerView.emptyView!!.findViewById<TextView>(R.id.comments_list_panel1_placeholder1)!!
                val placeHolder2 = mListRecyclerView.emptyView!!.findViewById<TextView>(R.id.comments_list_panel1_placeholder2)!!
                val noComments = mListRecyclerView.emptyView!!.findViewById<TextView>(R.id.comments_list_panel1_no_comments)!!

                if (t.isEmpty()) {
                    val NO_TRACK_CHANGES = resources.getString(R.string.ui_no_changes)
                    val placeHolder1Text = resources.getString(R.string.tc_placeholder1)
                    val placeHolder2Text = resources.getString(R.string.tc_placeholder2)
                    val noFIlters = resources.getString(R.string.ui_no_changes_filter)

                    placeHolder1.text = placeHolder1Text
                    placeHolder2.text = placeHolder2Text
                    if (!trackChangeAPI.hasHistory()) {
                        noComments.text = NO_TRACK_CHANGES
                    } else {
                        noComments.text = noFIlters
                    }
                }

                // Reads any pending position request directly. If its id is no longer in the new
                // list (for example after an accept), the pager falls back to the nearest
                // position. Clearing it with absent makes the request used only once.
                val currentTcRenderData = trackChangeAPI.getCurrentTcPositionLiveData().value

                if (currentTcRenderData != null && currentTcRenderData.isPresent) {
                    if (!openPagerPanel(currentTcRenderData.get().id)) {
                        updatePagerWithNearestPosition()
                    }
                    trackChangeAPI.setCurrentPosition(Optional.absent())
                } else {
                    updatePagerWithNearestPosition()
                }

                // If accepting, rejecting or filtering empties the list while the pager is
                // showing, a back press takes the user out of the empty pager.
                if (t.isEmpty() && isPagerOpen) {
                    mDataBus.performActivityBackPress()
                }

            }
        })

        // A present position, such as one set by onListItemClicked, opens the pager on that id
        // once the list is available. LiveData delivers its current value when an observer is
        // added, so the inner observer usually fires at once and then removes itself. Example:
        // tapping id "x" sets Optional.of(x), which leads to openPagerPanel("x").
        trackChangeAPI.getCurrentTcPositionLiveData().observe(viewLifecycleOwner, object : Observer<Optional<TcRenderData>> {
            override fun onChanged(t: Optional<TcRenderData>) {
                if (t == null)
                    return
                if (t.isPresent) {
                    val tcRenderData = t.get()
                    trackChangeAPI.getCurrentFilteredListLiveData().observe(viewLifecycleOwner, object : Observer<List<TcNode>> {
                        override fun onChanged(t: List<TcNode>) {
                            openPagerPanel(tcRenderData.id)
                            trackChangeAPI.getCurrentFilteredListLiveData().removeObserver(this)
                        }
                    })
                    // Clearing the position emits absent again, which this observer ignores
                    // because it only acts on present values.
                    trackChangeAPI.setCurrentPosition(Optional.absent())
                }

            }
        })

        // One-shot observer: falls back to the list view when no position is set
        trackChangeAPI.getCurrentTcPositionLiveData().observe(viewLifecycleOwner, object : Observer<Optional<TcRenderData>>{
            // Only the first value decides the starting view: absent shows the main list, and
            // present is left to the observer above. Removing itself afterwards stops later absent
            // values, produced by clearing a request, from forcing the list view back.
            override fun onChanged(position: Optional<TcRenderData>) {
                if(position == null)
                    return
                if(!position.isPresent) {
                    showMainListView()
                }
                trackChangeAPI.getCurrentTcPositionLiveData().removeObserver(this)
            }

        })
    }

    /**
     * getFilterNameFromType gives the long label, and the when matches it against the same
     * localized strings to choose the header text and a shorter pager title. For code 2 the header
     * uses ui_deleted_changes plus the count and the pager uses ui_deleted. For code 5 the label
     * is ui_filter_by_author, which matches no branch, so both titles come from the author's
     * collaborator name.
     */
    fun updateTitle(filterTypeData: TcFilterData, tcDetails: TCMeta) {
        val count = getFilterCount(filterTypeData, tcDetails)

        val title = inflatedCommentList.findViewById<TextView>(R.id.comments_list_panel1_header)!!
        val pagerTitle = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_title)!!

        val resources = context!!.resources
        var filterType = getFilterNameFromType(filterTypeData.filterType)

        var displayText = ""
        var unformattedText = ""
        when (filterType) {
            resources.getString(R.string.ui_all_changes) -> {
                displayText = resources.getString(R.string.ui_all_changes)
                filterType = resources.getString(R.string.ui_all)
            }
            resources.getString(R.string.ui_added_changes) -> {
                displayText = resources.getString(R.string.ui_added_changes)
                filterType = resources.getString(R.string.ui_added)
            }
            resources.getString(R.string.ui_deleted_changes) -> {
                displayText = resources.getString(R.string.ui_deleted_changes)
                filterType = resources.getString(R.string.ui_deleted)
            }
            resources.getString(R.string.ui_replaced_changes) -> {
                displayText = resources.getString(R.string.ui_replaced_changes)
                filterType = resources.getString(R.string.ui_replaced)
            }
            resources.getString(R.string.ui_field_updated_changes) -> {
                displayText = resources.getString(R.string.ui_field_updated_changes)
                filterType = resources.getString(R.string.ui_field_updated)
            }
        }


        if (filterTypeData.filterType == 5) {
            // Code 5 requires a zuID; the !! throws when the filter carries none.
            unformattedText = mEditorViewModel.getCollaboratorInfo(filterTypeData.zuID!!).name
            filterType = unformattedText
        } else {
            unformattedText = displayText
        }

        val titleText = SpannableStringBuilder()
        // Header format is "label (count) ", for example "Added changes (3) " when count is 3.
        titleText.append(unformattedText).append(" (").append(count.toString()).append(") ")

        title.text = titleText
        pagerTitle.text = filterType
        val filter2 = inflatedCommentList.findViewById<TextView>(R.id.comments_list_panel1_filter2)!!

        // The second filter indicator is visible only for filters other than "all"; visibility is
        // checked before being set so unchanged views are not touched.
        if (filterTypeData.filterType == 0) {
            if (filter2.visibility != View.GONE)
                filter2.visibility = View.GONE
        } else {
            if (filter2.visibility != View.VISIBLE)
                filter2.visibility = View.VISIBLE
        }
    }

    /**
     * getUpdatedPosition comes from the base class; a negative value means there is nothing to
     * open, so the pager is left as it is.
     */
    fun updatePagerWithNearestPosition() {
        val updatedPosition = getUpdatedPosition()
        if (updatedPosition >= 0) {
            openPagerPanel(updatedPosition)
        }
    }

    /**
     * Builds one row per entry of the string array chosen for the implementation. The active
     * filter's row gets the theme colour, and label rows get their count appended. The author row
     * gets the forward glyph and is marked empty when there are no authors.
     */
    fun getFilterItems(filterTypeData: TcFilterData, tcDetails: TCMeta): List<AllFiltersModel> {
        var filterType = getFilterNameFromType(filterTypeData.filterType)

        val resources = context!!.resources

        var items: Array<String>
        if (trackChangeAPI is TrackChangeAPIImpl) {
            items = resources.getStringArray(R.array.tc_filter)
        } else {
            items = resources.getStringArray(R.array.tc_filter_js)
        }
        val filter = ArrayList<AllFiltersModel>()
        for (item in items) {

            var isColored = resources.getColor(android.R.color.transparent)
            var drawableXXXX = resources.getString(R.string.tick)

            if (filterType == item) {
                isColored = resources.getColor(R.color.theme_color)
            }
            var isEmpty = false
            var title = item

            if (item == resources.getString(R.string.ui_filter_by_author)) {
                isEmpty = tcDetails.authors.isEmpty()
                // The author row's colour is always overwritten with gray here, so it never shows
                // the selected highlight, even while an author filter is active.
                isColored = resources.getColor(android.R.color.darker_gray)
                drawableXXXX = resources.getString(R.string.forward)
            } else {
                // A label that matches none of the known strings keeps a count of 0.
                var count = 0

                if (item == resources.getString(R.string.ui_all_changes)) {
                    count = tcDetails.all
                } else if (item == resources.getString(R.string.ui_deleted_changes)) {
                    count = tcDetails.deletions
                } else if (item == resources.getString(R.string.ui_added_changes)) {
                    count = tcDetails.insertions
                } else if (item == resources.getString(R.string.ui_replaced_changes)) {
                    count = tcDetails.replacments
                } else if (item == resources.getString(R.string.ui_field_updated_changes)) {
                    count = tcDetails.ffValueUpdates
                }

                // For example, the added-changes label with tcDetails.insertions = 3 gives "label
                // (3)".
                title = "$item ($count)"
            }

            // The first argument is the bare label, which onFilterSelected maps back to a code
            // through getFilterType; the title carries the count only for display.
            val items = AllFiltersModel(item, title, drawableXXXX, isColored, isEmpty)
            filter.add(items)
        }

        return filter
    }

    /**
     * Mirrors the type codes. For code 5 it looks up the author's count and returns 0 when that
     * author is missing from the map; unknown codes also return 0.
     */
    fun getFilterCount(filterData: TcFilterData, tcDetails: TCMeta): Int {
        when (filterData.filterType) {
            0 -> return tcDetails.all
            1 -> return tcDetails.insertions
            2 -> return tcDetails.deletions
            3 -> return tcDetails.replacments
            4 -> return tcDetails.ffValueUpdates
            5 -> return if (tcDetails.authors[filterData.zuID] != null) tcDetails.authors[filterData.zuID]!! else 0
        }
        return 0
    }

    /**
     * One row per entry of the authors map, in the map's iteration order. The row whose key equals
     * the current filter's zuID gets the theme colour. The name comes from collaborator info and
     * the title reads "name (count)".
     */
    fun getAuthorItems(filterTypeData: TcFilterData, tcDetails: TCMeta): List<AuthorsFilterModel> {
        val filter = ArrayList<AuthorsFilterModel>()
        val drawableXXXX = resources.getString(R.string.tick)

        for ((key, value) in tcDetails.authors){

            val isColored: Int
            if (filterTypeData.zuID == key) {
                isColored = resources.getColor(R.color.theme_color)
            } else {
                isColored = resources.getColor(android.R.color.transparent)
            }

            val title = mEditorViewModel.getCollaboratorInfo(key).name

            val titleText = "$title ($value)"

            val authorsFiltersModels = AuthorsFilterModel(key, title, titleText, drawableXXXX, isColored, false)
            filter.add(authorsFiltersModels)
        }

        return filter
    }

    /**
     * Converts a type code to its localized label; any unknown code falls back to the
     * added-changes label.
     */
    private fun getFilterNameFromType(type: Int): String {
        val resources = context!!.resources
        when (type) {
            5 -> return resources.getString(R.string.ui_filter_by_author)
            1 -> return resources.getString(R.string.ui_added_changes)
            2 -> return resources.getString(R.string.ui_deleted_changes)
            3 -> return resources.getString(R.string.ui_replaced_changes)
            4 -> return resources.getString(R.string.ui_field_updated_changes)
            0 -> return resources.getString(R.string.ui_all_changes)
        }
        return resources.getString(R.string.ui_added_changes)
    }

    /**
     * Inverse of getFilterNameFromType for codes 0 to 4. Any other name, including the author
     * label, gives 5. The name has to come from the same localized resources for the comparison to
     * match.
     */
    fun getFilterType(context: Context, name: String): Int {
        val resources = context.resources
        when (name) {
            resources.getString(R.string.ui_all_changes) -> return 0
            resources.getString(R.string.ui_added_changes) -> return 1
            resources.getString(R.string.ui_deleted_changes) -> return 2
            resources.getString(R.string.ui_replaced_changes) -> return 3
            resources.getString(R.string.ui_field_updated_changes) -> return 4

        }
        return 5
    }

    override fun clickOnListPanelLeftIcon() {
        // Goes through the host's back press, so onHandleBack and the activity decide what closes.
        mDataBus.performActivityBackPress()
    }

    override fun clickOnFilterIcon() {
        showAllFiltersAnimatedFromList()
    }

    override fun clickOnAllFilterBackIcon() {
        mDataBus.performActivityBackPress()
    }

    /**
     * goBack clears the editor highlight when the pager view (4) is showing; when it returns
     * false, the list view is shown.
     */
    override fun clickOnPagerBackIcon() {
        if (goBack()) {
            return
        }
        showMainListViewAnimated()
    }

    override fun clickOnPagerNext() {
        // Moves one page with smooth scrolling from the current page.
        val position = mViewPager.currentItem
        mViewPager.setCurrentItem(position + 1,true)
    }

    override fun clickOnPagerPrevious() {
        val position = mViewPager.currentItem
        mViewPager.setCurrentItem(position - 1,true)
    }

    /**
     * The left option rejects and the right option accepts, which matches the swapped slots set up
     * in updatePagerPanelUI. The cast throws if the model is not a TcNode.
     */
    override fun clickOnPagerLeftOption(modelData: EditorModel) {
        modelData as TcNode
        trackChangeAPI.rejectChange(modelData)
    }

    override fun clickOnPagerRightOption(modelData: EditorModel) {
        modelData as TcNode
        trackChangeAPI.acceptChange(modelData)
    }

    override fun pageSelected(modelData: EditorModel) {
        modelData as TcNode
        // The JS implementation gets the range through a suspending call inside lifecycleScope, so
        // the work is cancelled when the fragment's lifecycle is destroyed; its pair is used as
        // start and end as-is.
        if(trackChangeAPI is TrackChangeAPIImplJS) {
            lifecycleScope.launch {
                val nodeRange = (trackChangeAPI as TrackChangeAPIImplJS).getNodeRange(modelData)
                highlightSelection(nodeRange.first, nodeRange.second)
                updatePagerPanelUI(modelData)
            }
        } else {
            // For the other implementation the end is passed as node end + 1. Example: start 10
            // and end 14 give a span from 10 to 15, covering the character at index 14.
            highlightSelection(modelData.start, modelData.end + 1)
            updatePagerPanelUI(modelData)
        }
    }

    /**
     * Removing the previous span first keeps a single TcHighlightSpan in the editor. The stored
     * bounds let removeLastHighlight find the span later, and focusAt moves the editor to the
     * range.
     */
    fun highlightSelection(start: Int, end: Int) {
        removeLastHighlight()
        lastFocusedStartIndex = start
        lastFocusedEndIndex = end
        getEditorActivity().setSpan(
                start,
                end,
                TcHighlightSpan(context!!)
        )
        getEditorActivity().focusAt(start, end)
    }

    fun removeLastHighlight() {
        // -1 in either bound marks "no highlight"; the bounds are reset after removal, so repeated
        // calls do nothing.
        if (lastFocusedStartIndex != -1 && lastFocusedEndIndex != -1) {
            getEditorActivity().removeSpan(
                    lastFocusedStartIndex,
                    lastFocusedEndIndex,
                    TcHighlightSpan::class.java
            )

            lastFocusedStartIndex = -1
            lastFocusedEndIndex = -1
        }
    }

    fun getEditorActivity() = activity as EditorActivity

    /**
     * A field-value update shows the note and a separate reject button and hides the accept/reject
     * row. Any other change shows that row, enabled according to app settings. Reject permission
     * is checked against the change's own zuID.
     */
    fun updatePagerPanelUI(document: EditorModel) {
        document as TcNode
        if (document is TCFillableFieldValueUpdate) {
            noteView.visibility = View.VISIBLE
            tcRejectButton.visibility = View.VISIBLE
            reviewActionLayout.visibility = View.GONE
        } else {
            noteView.visibility = View.GONE
            tcRejectButton.visibility = View.GONE
            reviewActionLayout.visibility = View.VISIBLE
            val layout_resolve = inflatedCommentPagerPanel.findViewById<LinearLayout>(R.id.comment_pager_resolve_layout)!!
            val resolve_text = layout_resolve.findViewById<TextView>(R.id.comment_pager_resolve_text)!!
            val resolve_icon = layout_resolve.findViewById<TextView>(R.id.comment_pager_resolve_icon)!!

            val layout_reply = inflatedCommentPagerPanel.findViewById<LinearLayout>(R.id.comment_pager_reply_layout)!!
            val reply_text = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_reply_text)!!
            val reply_icon = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_reply_icon)!!

            val isAcceptEnabled = appSettingsAPI.canEnableAccept()
            val isRejectEnabled = appSettingsAPI.canEnableReject(document.zuID)

            val resolveText = context!!.resources.getString(R.string.ui_accept).uppercase()
            val replyText = context!!.resources.getString(R.string.ui_reject).uppercase()
            val resolveIcon = context!!.resources.getString(R.string.tick)
            val replyIcon = context!!.resources.getString(R.string.close)

            // The resolve slot holds "reject", the reply slot holds "accept"
            val resolve_enabled_alpha = if (isRejectEnabled) 1.0f else 0.3f
            layout_resolve.isEnabled = isRejectEnabled
            layout_resolve.alpha = resolve_enabled_alpha
            resolve_text.text = replyText
            resolve_icon.text = replyIcon

            // The slot labelled "accept" follows the accept permission and is dimmed to 0.3 alpha
            // when accepting is not allowed.
            val reply_enabled_alpha = if (isAcceptEnabled) 1.0f else 0.3f
            layout_reply.isEnabled = isAcceptEnabled
            layout_reply.alpha = reply_enabled_alpha
            reply_text.text = resolveText
            reply_icon.text = resolveIcon
        }
    }

    override fun onListItemClicked(data: EditorModel) {
        // A tap does not open the pager itself; it sets the current position, and the position
        // observer opens the page.
        trackChangeAPI.setCurrentPosition(Optional.of(TcRenderData(data.id)))
    }

    /**
     * getPagerPosition returns -1 when the id is not in the current list; the Boolean result lets
     * callers fall back to the nearest position.
     */
    fun openPagerPanel(id : String): Boolean {
        val position = getPagerPosition(id)
        if(position != -1) {
            openPagerPanel(position)
            return true
        }
        return false
    }

    /**
     * The author row opens the author list instead of applying a filter. Other rows map their
     * label to a code, apply it, pop one back-stack entry and return to the list.
     */
    override fun onFilterSelected(filterData: FiltersModel) {
        if(filterData is AllFiltersModel){
            val name = filterData.baseText
            if(context!!.resources.getString(R.string.ui_filter_by_author) == name){
                showAuthorFiltersViewAnimated()
            } else {
                val filterType = getFilterType(context!!, name)
                trackChangeAPI.applyFilter(TcFilterData(filterType, null))
                panelBackNavigation.popLastItem()
                showMainListViewAnimated()
            }
        } else {
            // An author choice applies code 5 with that zuID. It pops two back-stack entries
            // because the author list was opened from the filters list, then returns to the list.
            val zuid = (filterData as AuthorsFilterModel).zuID
            trackChangeAPI.applyFilter(TcFilterData(5, zuid))
            panelBackNavigation.popLastItem()
            panelBackNavigation.popLastItem()
            showMainListViewAnimated()
        }
    }

    /**
     * goBack runs first for its highlight clearing, and isPagerOpen is reset. A popped 1 goes from
     * the author list back to all filters, and a popped 0 returns to the main list. An empty stack
     * or any other value returns false, so the activity handles the back press itself.
     */
    override fun onHandleBack(): Boolean {

        if(goBack()){
            return true
        }
        isPagerOpen = false

        val popLastItem = panelBackNavigation.popLastItem()?:return false

        when(popLastItem) {
            1 -> {
                showAllFiltersAnimatedFromAuthor()
                return true
            }
            0 -> {
                showMainListViewAnimated()
                return true
            }
            else->{
                return false
            }
        }
    }

    /**
     * Only view code 4 (the pager) triggers work, which is clearing the highlight; every path
     * returns false, so callers always continue with their own navigation.
     */
    private fun goBack(): Boolean {
        val currentView = this.currentView
        when(currentView){
            4 -> {
                removeLastHighlight()
                return false
            } else ->{
            }
        }
        return false
    }

    /**
     * When the top back-stack entry is 0 and the pager (view 4) is showing, entry 0 is removed
     * before the host back press is issued below.
     */
    override fun onClose() {
        val peekLastItem = panelBackNavigation.peekLastItem()

        when(peekLastItem){
            0 ->{
                val currentView = this.currentView
                when(currentView){
                    4->{
                        panelBackNavigation.removeFromBackStack(0)
                    } else ->{
                    }
                }
            } else ->{
            }
        }
        mDataBus.performActivityBackPress()
    }

}

/*
 * Runs the editor's bottom panel for reviewing tracked changes: it shows a filtered list of
 * changes, header titles with counts, and a pager for accepting or rejecting each change. The host
 * must implement DataBus, which onAttach checks. onActivityCreated then gets the activity's
 * EditorViewModel, injects the dependencies and registers for back handling. It then waits for the
 * editor to be ready before building the TcAdapter and starting four collectors on the lifecycle
 * scope. Selecting a pager page highlights that change's range in the document and records it as
 * the current position. The last highlighted range is kept in
 * lastFocusedStartIndex/lastFocusedEndIndex, with -1 meaning none.
 */
package com.zoho.writer.editor.fragments

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.common.base.Optional
import com.squareup.picasso.Picasso
import com.zoho.writer.editor.model.CollaboratorInfo
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.R
import com.zoho.writer.editor.adapter.TcAdapter
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.delegates.TrackChangeAPI
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.editor.exceptions.NotImplementedException
import com.zoho.writer.editor.impl.TrackChangeAPIImpl
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.EditorModel
import com.zoho.writer.editor.model.TcFilterData
import com.zoho.writer.editor.model.tc.TCMeta
import com.zoho.writer.editor.model.tc.TcNode
import com.zoho.writer.editor.model.tc.TcRenderData
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.view.ReviewBottomPanel
import com.zoho.writer.zutils.network.PrivateURLApi
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The Class TCBottomPanel
 *
 * Provides track changes fragment
 *
 */
class TCBottomPanel : ReviewBottomPanel(), BackNavigationReceiver, TcAdapter.OnItemClickListener {

    /**
     * The injected fields are filled by editorComponent.inject in onActivityCreated, so reading
     * any of them before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var pageViewAPI: PageViewAPI
    @Inject
    lateinit var v8ManagerAPI: EditorV8ManagerAPI

    @Inject
    lateinit var coreData: CoreData

    @Inject
    lateinit var trackChangeAPI: TrackChangeAPI

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var networkAPI: EditorNetworkAPI


    /**
     * Assigned in onActivityCreated; onDetach reads it, so a detach before that point would throw
     * on this uninitialised property.
     */
    lateinit var mEditorViewModel: EditorViewModel
    /**
     * Set from the host context in onAttach; onClose and clickOnMainFilterClose route back presses
     * through it.
     */
    lateinit var mDataBus: DataBus


    /**
     * goBack returns false on every path and only clears the highlight as a side effect, so the
     * popped back-stack entry decides the result: 1 reopens the filter list animated from the
     * author view and 0 returns to the main list. Any other value, or an empty stack, returns
     * false and leaves the back press to other receivers.
     */
    override fun onHandleBack(): Boolean {
        if (goBack()) {
            return true
        }
        isPagerOpen = false
        val lastItem = panelBackNavigation.popLastItem()
        lastItem?.let {
            if (lastItem == 1) {
                showAllFiltersAnimatedFromAuthor()
                return true
            } else if (lastItem == 0) {
                showMainListViewAnimated()
                return true
            }
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement DataBus; any other host fails the attach with
        // NotImplementedException.
        if (context is DataBus) {
            mDataBus = context
        } else {
            throw NotImplementedException()
        }
    }

    override fun onDetach() {
        super.onDetach()
        mEditorViewModel.removeBackNavigation(this)
    }


    /**
     * When currentView is 4, the stored highlight is removed from the document. Both branches
     * return false, so callers always continue with their own navigation.
     */
    private fun goBack(): Boolean {
        if (currentView == 4) {
            removeLastHighlight()
            return false
        }
        return false
    }

    override fun onClose() {
        // If the top entry is 0 while currentView is 4, that entry is dropped before the activity
        // back press runs.
        val peekLastItem = panelBackNavigation.peekLastItem()
        if(peekLastItem!=null){
            if(peekLastItem == 0 && currentView==4){
                panelBackNavigation.removeFromBackStack(0)
            }
        }
        mDataBus.performActivityBackPress()
    }

    override fun showDownAnimation() {
        mEditorViewModel.docNavAnimationWatcherStream.tryEmit(Optional.of(DocNavAnimationData(true, null, 0.05f, true, pageViewAPI.docNavFilterStream.value)))
    }

    companion object {
        /**
         * Replaces whatever occupies bottom_area, under the tag "TcPanel".
         * executePendingTransactions runs the commit at once, so the returned fragment is already
         * attached when the caller receives it.
         */
        fun openFragment(activity: AppCompatActivity): TCBottomPanel {
            val fragmentTransactor = activity.supportFragmentManager
            val fragmentTransaction = fragmentTransactor.beginTransaction()
            val fragment = TCBottomPanel()
            fragmentTransaction.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom)
            fragmentTransaction.replace(R.id.bottom_area, fragment, "TcPanel")
            fragmentTransaction.commit()
            fragmentTransactor.executePendingTransactions()
            return fragment
        }
    }

    /**
     * The adapter is cleared and a progress bar is shown here; onActivityCreated installs the real
     * adapter only after the editor reports ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflatedCommentList.findViewById<TextView>(R.id.main_filter_header_icon).text = resources.getString(R.string.track_changes)
        inflatedCommentList.findViewById<TextView>(R.id.main_filter_header_title).text = resources.getText(R.string.ui_filter_change_name)
        inflatedCommentFilter.findViewById<TextView>(R.id.comments_list_filter_heading).text = resources.getString(R.string.ui_filter_changes)
        showContentLoadingProgressBar()
        mListRecyclerView.adapter = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity, so it is shared with the editor. The cast
        // means a host other than EditorActivity throws ClassCastException.
        mEditorViewModel = ViewModelProviders.of(requireActivity(), EditorActivity.getViewModelFactory(requireActivity() as EditorActivity))
                .get(EditorViewModel::class.java)
        mEditorViewModel.editorComponent.inject(this)
        mEditorViewModel.addBackNavigation(this)
        mEditorViewModel.removeFullScreen()
        AndroidUtils.hideSoftKeyboard(requireActivity())
        lifecycleScope.launch {
            mEditorViewModel.suspendTillEditorReady()
            // The collaborators map is copied into a new HashMap, so the adapter works on its own
            // map instead of the one held by coreData.
            val adapter = TcAdapter(trackChangeAPI, v8ManagerAPI.imageHandlingAPI.imageCache, HashMap<String, CollaboratorInfo?>(coreData.collaboratorsInfo), networkAPI.editorURLApi as PrivateURLApi, picasso, this@TCBottomPanel)
            hideContentLoadingProgressBar()
            mListRecyclerView.adapter = adapter
            // Each collector gets its own child coroutine so they run side by side; all are
            // cancelled with the fragment's lifecycle scope.
            launch { observeTrackChanges() }
            launch { observeAdapterItems(adapter) }
            launch { observeCurrentPosition() }
            launch { observeDocNavFilter() }
        }
        // These two emissions run as soon as launch returns, without waiting for the editor to be
        // ready. The current change position is reset to absent.
        mEditorViewModel.docNavAnimationWatcherStream.tryEmit(Optional.of(DocNavAnimationData(false, null, canAnimate = false, filterType = pageViewAPI.docNavFilterStream.value)))
        trackChangeAPI.currentTcPositionStream.tryEmit(Optional.absent())
    }

    /**
     * The title is chosen by comparing the localized filter name against each string resource. For
     * example, filterType 2 maps to ui_deleted_changes, which gives the header "<deleted title>
     * (count) " and the deleted subtitle in the pager. An unknown type gets the added-changes name
     * from getFilterNameFromType, so it is titled as added changes while getFilterCount returns 0.
     */
    fun updateTitle(currentFilter: TcFilterData, tcDetails: TCMeta) {
        val count = getFilterCount(currentFilter, tcDetails)
        val subFilterTitle = inflatedCommentList.findViewById<TextView>(R.id.sub_filter_header_title)
        val pagerTitle = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_title)
        val resources: Resources = requireContext().resources
        val filterName = getFilterNameFromType(currentFilter.filterType)
        var title = ""
        var subTitle = filterName
        if (filterName == resources.getString(R.string.ui_all_changes)) {
            title = resources.getString(R.string.ui_all_changes)
            subTitle = resources.getString(R.string.ui_all)
        } else if (filterName == resources.getString(R.string.ui_added_changes)) {
            title = resources.getString(R.string.ui_added_changes)
            subTitle = resources.getString(R.string.ui_added)
        } else if (filterName == resources.getString(R.string.ui_deleted_changes)) {
            title = resources.getString(R.string.ui_deleted_changes)
            subTitle = resources.getString(R.string.ui_deleted)
        } else if (filterName == resources.getString(R.string.ui_replaced_changes)) {
            title = resources.getString(R.string.ui_replaced_changes)
            subTitle = resources.getString(R.string.ui_replaced)
        } else if (filterName == resources.getString(R.string.ui_field_updated_changes)) {
            title = resources.getString(R.string.ui_field_updated_changes)
            subTitle = resources.getString(R.string.ui_field_updated)
        }

        // Author filter shows the collaborator's name in both titles
        if (currentFilter.filterType == 5) {
            title = mEditorViewModel.getCollaboratorInfo(currentFilter.zuID!!).name
            subTitle = title
        }
        val builder = SpannableStringBuilder()
        builder.append(title).append(" (").append(count.toString()).append(") ")

        subFilterTitle.text = builder
        pagerTitle.text = subTitle
        val linearLayout = inflatedCommentList.findViewById<LinearLayout>(R.id.sub_filter_panel)
        // View.tooltipText exists only from API 26 (Android O), hence the version check.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            linearLayout.tooltipText = resources.getString(R.string.filter_track_changes_tooltip_txt)
        }

    }

    fun updatePagerWithNearestPosition() {
        // A negative position means none was found, and the pager stays closed.
        val updatePos = getUpdatedPosition()
        if (updatePos >= 0) {
            openPagerPanel(updatePos)
        }
    }

    override fun clickOnMainFilterClose() {
        resetNavigationOpenFrom(mEditorViewModel)
        mDataBus.performActivityBackPress()
    }

    /**
     * Each filter type 0 to 4 reads the matching total from TCMeta. Type 5 looks up the author's
     * count by zuID and falls back to 0 when the author has no entry; any other type yields 0.
     */
    fun getFilterCount(filterData: TcFilterData, tcDetails: TCMeta): Int {
        return when (filterData.filterType) {
            0 -> {
                tcDetails.all
            }
            1 -> {
                tcDetails.insertions
            }
            2 -> {
                tcDetails.deletions
            }
            3 -> {
                tcDetails.replacments
            }
            4 -> {
                tcDetails.ffValueUpdates
            }
            5 -> {
                tcDetails.authors[filterData.zuID] ?: 0
            }
            else -> {
                0
            }
        }
    }

    /**
     * The else branch returns the added-changes name, so unknown types display like type 1.
     */
    private fun getFilterNameFromType(type: Int): String {
        val resources: Resources = requireContext().resources
        return when (type) {
            0 -> {
                resources.getString(R.string.ui_all_changes)
            }
            1 -> {
                resources.getString(R.string.ui_added_changes)
            }
            2 -> {
                resources.getString(R.string.ui_deleted_changes)
            }
            3 -> {
                resources.getString(R.string.ui_replaced_changes)
            }
            4 -> {
                resources.getString(R.string.ui_field_updated_changes)
            }
            5 -> {
                resources.getString(R.string.ui_filter_by_author)
            }
            else -> {
                resources.getString(R.string.ui_added_changes)
            }
        }
    }

    override fun clickOnSubFilterPanel() {
        val docNavSubFilterBottomSheet = DocNavSubFilterBottomSheet()
        docNavSubFilterBottomSheet.subFilterOpenFrom = 1
        docNavSubFilterBottomSheet.show(requireActivity().supportFragmentManager, DocNavSubFilterBottomSheet.TAG)

    }

    override fun clickOnPagerBackIcon() {
        if (goBack()) {
            return
        }
        showMainListViewAnimated()
    }

    override fun clickOnPagerNext() {
        // Each step moves one page with smooth scrolling; the result is judged only from the
        // pager's current item.
        val currentItem = mViewPager.currentItem
        mViewPager.setCurrentItem(currentItem + 1, true)
    }

    override fun clickOnPagerPrevious() {
        val currentItem = mViewPager.currentItem
        mViewPager.setCurrentItem(currentItem - 1, true)
    }

    override fun clickOnPagerLeftOption(modelData: EditorModel) {
        // Both pager options cast to TcNode, so any other model type throws ClassCastException.
        // notifyTcChanges follows each accept or reject so the page view reflects the change.
        trackChangeAPI.rejectChange(modelData as TcNode)
        pageViewAPI.notifyTcChanges()
    }

    override fun clickOnPagerRightOption(modelData: EditorModel) {
        trackChangeAPI.acceptChange(modelData as TcNode)
        pageViewAPI.notifyTcChanges()
    }

    override fun pageSelected(modelData: EditorModel) {
        val tcNode = modelData as TcNode
        // Runs on the fragment's lifecycle scope on the main thread, so it is cancelled when the fragment goes away.
        lifecycleScope.launch {
            // The range comes from the concrete TrackChangeAPIImpl, so any other TrackChangeAPI
            // implementation would fail this cast. If either bound is -1, the change is not
            // located and nothing is highlighted, animated or recorded.
            val impl = trackChangeAPI as TrackChangeAPIImpl
            val tcNodeRange = impl.getNodeRange(tcNode)
            if (tcNodeRange.first == -1 || tcNodeRange.second == -1) {
                return@launch
            }
            highlightSelection(tcNodeRange.first, tcNodeRange.second)
            updatePagerPanelUI(modelData)
            // The current position is set only after the highlight and pager update succeed.
            trackChangeAPI.setCurrentPosition(Optional.of(TcRenderData(modelData.id)))
        }
    }

    fun highlightSelection(start: Int, end: Int) {
        // The previous range is cleared first, so at most one range is highlighted. The new bounds
        // are stored so removeLastHighlight can undo this exact range later.
        removeLastHighlight()
        lastFocusedStartIndex = start
        lastFocusedEndIndex = end
        pageViewAPI.highlightSelection(start, end)
    }

    /**
     * Reading this when the fragment has no activity throws, because null cannot be cast to the
     * non-null EditorActivity type.
     */
    val editorActivity: EditorActivity
        get() = activity as EditorActivity

    override fun onListItemClicked(data: EditorModel) {
        // A list click only updates the shared current-position state with the item's id and does
        // not open the pager itself.
        trackChangeAPI.setCurrentPosition(Optional.of(TcRenderData(data.id)))
    }

    fun updatePagerPanelUI(model: EditorModel) {
        lifecycleScope.launch {
            animatePagerPanel(model)
        }
    }

    fun removeLastHighlight() {
        // -1 in either index means nothing is highlighted. After removal both are reset, so a
        // second call does nothing.
        if (lastFocusedStartIndex != -1 && lastFocusedEndIndex != -1) {
            pageViewAPI.removeSelectionHighlight(lastFocusedStartIndex, lastFocusedEndIndex)
            lastFocusedStartIndex = -1
            lastFocusedEndIndex = -1
        }
    }


    fun openPagerPanel(id: String): Boolean {
        // The id is mapped to a pager index; -1 means no page holds that id, and false is returned
        // without opening anything.
        val pagerPosition = getPagerPosition(id)
        if (pagerPosition != -1) {
            openPagerPanel(pagerPosition)
            return true
        }
        return false
    }

    override fun onItemClick(item: EditorModel) {
        onListItemClicked(item)
    }

    /**
     * The host activity provides this contract: dialog helpers and a back press that the panel
     * triggers when it closes.
     */
    interface DataBus {
        val progressDialogAPI: ZWProgressDialogAPI
        val alertDialogAPI: ZWAlertDialogAPI
        fun performActivityBackPress()

    }
}

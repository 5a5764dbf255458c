/*
 * Shows the document's comments in a bottom panel with four views: a filtered comment list, a
 * pager with one thread per page, a list of all filters, and a list of filters by author.
 * setListItems is the refresh path, and each call pushes new data into all four adapters and
 * rewrites the headers and empty-state texts. Selecting a page highlights that comment's range in
 * the editor and queues its thread for mark-read. commentPostOp later sends the queued ids. Back
 * presses, pager icons and touches share the currentView value, the panelBackNavigation stack and
 * the last highlighted range, so the options sheet and reply field are closed before the panel
 * stack is unwound.
 */
package com.zoho.writer.zeditor.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.SnackBarManager
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.backpress.BackNavigationReceiver
import com.zoho.writer.zeditor.backpress.WindowTouchReceiver
import com.zoho.writer.zeditor.comments.AtMentionFilter
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.comments.EditorModel
import com.zoho.writer.zeditor.comments.ReplyCommentTextWatcher
import com.zoho.writer.zeditor.comments.adapter.CommentsFilterAdapter
import com.zoho.writer.zeditor.comments.adapter.CommentsListAdapter
import com.zoho.writer.zeditor.comments.adapter.CommentsPagerAdapter
import com.zoho.writer.zeditor.comments.adapter.SuggestionAdapter
import com.zoho.writer.zeditor.comments.model.AllFiltersModel
import com.zoho.writer.zeditor.comments.model.AuthorsFilterModel
import com.zoho.writer.zeditor.comments.model.CommentDetails
import com.zoho.writer.zeditor.comments.model.CommentFilterData
import com.zoho.writer.zeditor.comments.model.CommentPanelData
import com.zoho.writer.zeditor.comments.model.FiltersModel
import com.zoho.writer.zeditor.comments.view.CommentAutoCompleteEditText
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.model.DialogPriority
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.PersonalContactsManager
import com.zoho.writer.zeditor.rx.exceptions.NotImplementedException
import com.zoho.writer.zeditor.span.CommentHightlightSpan
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.EditorNetworkAPI

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

/**
 * Drives the views and fields it gets from ReviewBottomPanel, such as inflatedCommentList,
 * mViewPager, currentView and the last focused range. It also acts as a back-press and
 * window-touch receiver, and onDetach unregisters it from the editor view model for both.
 */
class CommentsBottomPanel : ReviewBottomPanel(), BackNavigationReceiver, WindowTouchReceiver {

    /**
     * Parent ids of threads that still had unread content when shown in the pager. markCommentRead
     * adds each id at most once, and commentPostOp removes ids only after the server call
     * succeeds.
     */
    private val markReadCommentIdList: ArrayList<String> = ArrayList()
    /**
     * Holds the watcher attached by the last showReplyView call, so the next call can detach it
     * first and only one watcher listens to the reply field.
     */
    private var replyCommentTextWatcher: ReplyCommentTextWatcher? = null

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var selectionAPI: ZWSelectionAPI

    @Inject
    lateinit var editorStreams: EditorStreams

    /**
     * Set from the host in onAttach rather than injected, so it is ready before any view or click
     * callback runs.
     */
    lateinit var mDataBus: DataBus

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var documentData: DocumentData

    @Inject
    lateinit var personalContactsManager: PersonalContactsManager

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    /**
     * The qualifier picks which CommentsAPI binding is injected. Every filter, pager and
     * comment-panel call in this class goes through this instance.
     */
    @Inject
    @field:Named("contextual_comments_api")
    lateinit var contextualCommentsAPI: CommentsAPI

    @Inject
    @field:Named("contexual_toolbar_page_view")
    lateinit var editorActionsAPI: EditorActionsAPI

    /**
     * Assigned only in onActivityCreated. Any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mEditorViewModel: EditorViewModel

    lateinit var currentPanelData: CommentPanelData

    /**
     * The services this panel needs from its host: dialogs, progress, snackbars and a way to
     * trigger the activity's back press. onAttach enforces it.
     */
    interface DataBus {
        val alertDialogAPI: ZWAlertDialogAPI
        val progressDialogAPI: ZWProgressDialogAPI
        val snackBarManager: SnackBarManager
        fun performActivityBackPress()
    }


    /**
     * Keeps the attaching context as the DataBus. It throws NotImplementedException when the host
     * does not implement DataBus, so this fragment can only live inside such a host.
     */
    override fun onAttach(context: Context) {
        Logger.v(TAG, "onAttach called")
        super.onAttach(context)
        if (context is DataBus) {
            mDataBus = context
        } else {
            throw NotImplementedException()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.v(TAG, "onViewCreated called")
        super.onViewCreated(view, savedInstanceState)


        // Both headings are looked up with !!, so a layout without these ids crashes here instead
        // of leaving a blank title.
        val headingTextParent = inflatedCommentList.findViewById<TextView>(R.id.comments_list_panel1_commenIcon)!!
        headingTextParent.text = resources.getString(R.string.comment)

        val filterHeadingText = inflatedCommentFilter.findViewById<TextView>(R.id.comments_list_filter_heading)!!
        filterHeadingText.text = resources.getString(R.string.ui_filter_comments)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.v(TAG, "onActivityCreated called")
        // The view model comes from the activity scope, so it is shared with anything else that
        // asks this activity for an EditorViewModel. The cast fails unless the host is an
        // EditorActivity.
        mEditorViewModel = ViewModelProviders.of(requireActivity(), EditorActivity.getViewModelFactory(requireActivity() as EditorActivity)).get(EditorViewModel::class.java)
        // Observing through viewLifecycleOwner stops delivery when the view is destroyed, even
        // though the fragment itself may remain.
        mEditorViewModel.editorStateLiveDate.observe(viewLifecycleOwner, EditorStateObserver(this))
    }

    /**
     * Each adapter is created on the first call and fed new data on later calls. The method then
     * fills the empty-state texts, builds the headers from the current filter, shows or hides the
     * filter icon, and repositions or closes the pager to match the new list.
     */
    fun setListItems(listItems: List<CommentModel>) {
        if (mListRecyclerView.adapter == null) {
            mListRecyclerView.adapter = CommentsListAdapter(requireActivity(), listItems, documentData.collaboratorInfo, mEditorViewModel.documentViewModel.editorComponent, mDataBus.alertDialogAPI, this)
        } else {
            (mListRecyclerView.adapter as CommentsListAdapter).notifyDataChanged(listItems)
        }

        // Pager pages come from contextualCommentsAPI rather than from listItems, so the pager and
        // the list are refreshed from separate sources.
        val pagerComments = contextualCommentsAPI.getPagerComments()
        if (mViewPager.adapter == null) {
            mViewPager.adapter = CommentsPagerAdapter(requireActivity().supportFragmentManager, pagerComments)
        } else {
            (mViewPager.adapter as CommentsPagerAdapter).notifyDataChanged(pagerComments)
        }

        val allFiltersItems = getFilterItems()
        if (mAllFiltersRecyclerView.adapter == null) {
            mAllFiltersRecyclerView.adapter = CommentsFilterAdapter(requireContext(), allFiltersItems, this)
        } else {
            (mAllFiltersRecyclerView.adapter as CommentsFilterAdapter).updateItems(allFiltersItems)
        }

        val authorFiltersItems = getAuthorItems()
        if (mAuthorFiltersRecyclerView.adapter == null) {
            mAuthorFiltersRecyclerView.adapter = CommentsFilterAdapter(requireContext(), authorFiltersItems, this)
        } else {
            (mAuthorFiltersRecyclerView.adapter as CommentsFilterAdapter).updateItems(authorFiltersItems)
        }

        // The placeholder texts are written only when the list is empty. A non-empty list leaves
        // whatever text these views held before.
        val placeHolderTV1 = mListRecyclerView.emptyView!!.findViewById<TextView>(R.id.comments_list_panel1_placeholder1)!!
        val placeHolderTV2 = mListRecyclerView.emptyView!!.findViewById<TextView>(R.id.comments_list_panel1_placeholder2)!!
        val noCommentsTV = mListRecyclerView.emptyView!!.findViewById<TextView>(R.id.comments_list_panel1_no_comments)!!
        if (listItems.isEmpty()) {
            val message = resources.getString(R.string.ui_no_comments)
            val placeHolderText1 = resources.getString(R.string.comment_placeholder1)
            val placeHolderText2 = resources.getString(R.string.comment_placeholder2)
            val noComments = resources.getString(R.string.ui_no_comments_filter)
            placeHolderTV1.text = placeHolderText1
            placeHolderTV2.text = placeHolderText2
            // The message tells apart a document with no comments at all from one where only the
            // current filter hides every comment.
            if (!documentData.doc.hasComments()) {
                noCommentsTV.text = message
            } else {
                noCommentsTV.text = noComments
            }
        }

        val currentFilter = contextualCommentsAPI.currentFilter()
        val commentsCount = listItems.size
        val panelParentHeader = inflatedCommentList.findViewById<TextView>(R.id.comments_list_panel1_header)!!
        val panelPagerHeader = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_title)!!
        // The long filter name goes to the list header and a short form goes to the pager header.
        // Type 5 maps to the by-author label, which matches no branch below, so it is handled
        // separately.
        var panelTitle = getFilterNameFromType(currentFilter.filterType)
        var panelParentTitle = ""
        when {
            panelTitle == requireContext().resources.getString(R.string.ui_unresolved_comments) -> {
                panelParentTitle = requireContext().resources.getString(R.string.ui_unresolved_comments)
                panelTitle = requireContext().resources.getString(R.string.ui_unresolved)
            }
            panelTitle == requireContext().resources.getString(R.string.ui_resolved_comments) -> {
                panelParentTitle = requireContext().resources.getString(R.string.ui_resolved_comments)
                panelTitle = requireContext().resources.getString(R.string.ui_resolved)
            }
            panelTitle == requireContext().resources.getString(R.string.ui_unread_comments) -> {
                panelParentTitle = requireContext().resources.getString(R.string.ui_unread_comments)
                panelTitle = requireContext().resources.getString(R.string.ui_unread)
            }
            panelTitle == requireContext().resources.getString(R.string.ui_all_comments) -> {
                panelParentTitle = requireContext().resources.getString(R.string.ui_all_comments)
                panelTitle = requireContext().resources.getString(R.string.ui_all)
            }
        }

        // Filtered by author: show the author's name as title
        if (currentFilter.filterType == 5) {
            val info = mEditorViewModel.getCollaboratorInfo(currentFilter.authorZUID.toString())
            panelTitle = info.name
            panelParentTitle = info.name
        }

        // The parent title is followed by the count. For example, filter type 3 with 7 items
        // produces the unresolved-comments string followed by " (7) ".
        val builder = SpannableStringBuilder()
        builder.append(panelParentTitle).append(" (").append(commentsCount.toString()).append(") ")
        panelParentHeader.text = builder
        panelPagerHeader.text = panelTitle

        val filterImageView = inflatedCommentList.findViewById<TextView>(R.id.comments_list_panel1_filter2)!!
        // Only filter type 1, the all-comments filter, hides this icon; every other filter shows
        // it. Visibility is compared first so an unchanged view is not set again.
        if (currentFilter.filterType == 1) {
            if (filterImageView.visibility != View.GONE) {
                filterImageView.visibility = View.GONE
            }
        } else {
            if (filterImageView.visibility != View.VISIBLE) {
                filterImageView.visibility = View.VISIBLE
            }
        }

        // After a data change, the open pager is moved to the updated position of its comment. A
        // negative position means the comment was not found, and the pager is left where it is.
        if (isPagerVisible()) {
            val position = getUpdatedPosition()
            if (position >= 0)
                openPagerPanel(position)
        }

        // If the new filter leaves no comments while the pager is open, the panel returns to the
        // list. A top stack entry of 0 is dropped, because popping it later would only show the
        // list that is already on screen.
        if (listItems.isEmpty() && isPagerVisible()) {
            showMainListViewAnimatedInternal()
            val backNavigationType = panelBackNavigation.peekLastItem()
            if (backNavigationType != null && backNavigationType == 0) {
                panelBackNavigation.popLastItem()
            }
        }
    }

    /**
     * When currentView is 4, the value this class sets once the options sheet or reply field
     * closes back to the pager, the API is told the pager closed and the editor highlight is
     * removed before animating back to the list.
     */
    private fun showMainListViewAnimatedInternal() {
        if (currentView == 4) {
            contextualCommentsAPI.onPagerClose()
            removeLastFocusedComment()
        }
        showMainListViewAnimated()
    }

    /**
     * Types 1 to 4 map to their filter names. Any other value, including 5, yields the by-author
     * label.
     */
    private fun getFilterNameFromType(type: Int): String {
        var filter = ""
        when (type) {
            1 -> filter = requireContext().resources.getString(R.string.ui_all_comments)

            2 -> filter = requireContext().resources.getString(R.string.ui_unread_comments)

            3 -> filter = requireContext().resources.getString(R.string.ui_unresolved_comments)

            4 -> filter = requireContext().resources.getString(R.string.ui_resolved_comments)

            else -> filter = requireContext().resources.getString(R.string.ui_filter_by_author)
        }
        return filter
    }

    /**
     * This is the inverse of getFilterNameFromType, but any name other than the four filter names,
     * whether the by-author label or an author's name, becomes 5. For example, getFilterType(ctx,
     * getFilterNameFromType(3)) returns 3. This method never returns 0.
     */
    fun getFilterType(context: Context, name: String): Int {
        var type = 0
        val resource = context.resources
        when (name) {
            resource.getString(R.string.ui_unresolved_comments) -> type = 3

            resource.getString(R.string.ui_resolved_comments) -> type = 4

            resource.getString(R.string.ui_unread_comments) -> type = 2

            resource.getString(R.string.ui_all_comments) -> type = 1

            else -> type = 5
        }
        return type
    }

    /**
     * Builds one row per entry of the comments_filter array. The current filter gets a
     * theme-colored tick and the others a transparent one. The by-author row gets a gray forward
     * icon, no count, and is disabled when there are no authors. Every other row shows how many of
     * all comments its filter matches.
     */
    fun getFilterItems(): List<AllFiltersModel> {
        val currentFilterText = getFilterNameFromType(contextualCommentsAPI.currentFilter().filterType)
        val resources = requireContext().resources
        val list = resources.getStringArray(R.array.comments_filter)
        val allFiltersData = ArrayList<AllFiltersModel>()
        for (item in list) {
            var fontColor = resources.getColor(android.R.color.transparent)
            var fontIcon = resources.getString(R.string.tick)
            if (currentFilterText == item) {
                fontColor = resources.getColor(R.color.theme_color)
            }
            var isDisable: Boolean
            var itemTitle = item
            if (item == resources.getString(R.string.ui_filter_by_author)) {
                // This throws if the authors live data has not received a value yet.
                isDisable = contextualCommentsAPI.getAuthorsListLiveData().value!!.isEmpty()
                fontColor = resources.getColor(android.R.color.darker_gray)
                fontIcon = resources.getString(R.string.forward)
            } else {
                isDisable = false
                val type = getFilterType(requireContext(), item)
                val filterData = CommentFilterData(type, null)
                val filterList = contextualCommentsAPI.filterCommentList(filterData, contextualCommentsAPI.getAllComments())
                // The count comes from running the row's own filter over all comments, not over
                // the current list. For example, with 4 unresolved comments the row title is the
                // unresolved name followed by " (4)".
                itemTitle = "$item (${filterList.size})"
            }
            // Both the plain name and the counted title go into the model. onFilterSelected
            // compares the model's base text against filter names.
            val filterModel = AllFiltersModel(item, itemTitle, fontIcon, fontColor, isDisable)
            filterModel.let { allFiltersData.add(it) }
        }
        return allFiltersData
    }

    /**
     * Builds one row per author, ticked in the theme color when the current filter's author id
     * matches. Each count comes from filter type 5 with that author's id over all comments, and no
     * author row is disabled.
     */
    fun getAuthorItems(): List<AuthorsFilterModel> {
        val authorsListData = ArrayList<AuthorsFilterModel>()
        val currentFilter = contextualCommentsAPI.currentFilter()
        val fontIcon = resources.getString(R.string.tick)
        val authorsList = contextualCommentsAPI.getAuthorsListLiveData().value!!
        for (eachAuthor in authorsList) {
            var fontColor = resources.getColor(android.R.color.transparent)
            if (currentFilter.authorZUID == eachAuthor.zuID) {
                fontColor = resources.getColor(R.color.theme_color)
            }
            val filterData = CommentFilterData(5, eachAuthor.zuID)
            val filterList = contextualCommentsAPI.filterCommentList(filterData, contextualCommentsAPI.getAllComments())
            val itemTitle = eachAuthor.name + " (" + filterList.size + ")"
            val filterUserData = AuthorsFilterModel(eachAuthor.zuID, eachAuthor.name, itemTitle, fontIcon, fontColor, false)
            filterUserData.let {
                authorsListData.add(it)
            }
        }
        return authorsListData
    }

    /**
     * Every option row is tagged with the model and routed to onClick. The sheet slides up from
     * its own height to 0 over 300 ms. currentView becomes 6, which goBack, onHandleTouch and
     * getViewBounds read as "options sheet open".
     */
    fun showCommentOptions(model: CommentModel, options: List<Int>) {
        val moreOptionsLayout = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_moreoptions)!!
        val moreOptionsInflatedLayout = getCommentOptionsView(options)
        for (idx in 0 until moreOptionsInflatedLayout.childCount) {
            val childAt = moreOptionsInflatedLayout.getChildAt(idx)
            childAt.tag = model
            childAt.setOnClickListener(this)
        }
        moreOptionsLayout.removeAllViews()
        moreOptionsLayout.addView(moreOptionsInflatedLayout)
        // The sheet is measured unconstrained because it has not been laid out yet. Its measured
        // height is the start offset, so the slide begins fully below its final place.
        moreOptionsLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        moreOptionsLayout.translationY = moreOptionsLayout.measuredHeight.toFloat()
        moreOptionsLayout.animate()
                .translationY(0f)
                .setDuration(300)
                .setListener(ShowMoreOptionsListener(moreOptionsLayout))
        currentView = 6
    }

    /**
     * The base class handles its own views first. Option rows are identified by the ids that
     * getCommentOptionsView gives them, and the comment comes from the tag set in
     * showCommentOptions.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        val id = view.id
        if (id == R.id.comment_edit) {
            hideMoreOptionsView()
            val editModel = view.tag!! as CommentModel
            mEditorViewModel.actionEditComment(editModel)
        } else if (id == R.id.comment_delete) {
            hideMoreOptionsView()
            val model = view.tag!! as CommentModel
            mDataBus.alertDialogAPI.showDeleteCommentDialog(DeleteCommentCallback(this, model))
        } else if (id == R.id.comment_getlink) {
            hideMoreOptionsView()
            val model = view.tag as CommentModel
            // The link is built from the parent id, and the URL is then placed on the clipboard as
            // plain text.
            val finalUrl = networkAPI.getEditorURLApi().getCommentlinkURL(model.parentId)
            val clipboard: ClipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("URL", finalUrl)
            clipboard.setPrimaryClip(clip)
            mDataBus.snackBarManager.makeSnackBar(
                    requireContext().resources.getString(R.string.snackbar_url_copied),
                    true,
                    null,
                    NoOpSnackbarActionCallback,
                    object : Snackbar.Callback() {
                        override fun onShown(sb: Snackbar?) {
                            super.onShown(sb)
                            mEditorViewModel.addBackNavigation(mDataBus.snackBarManager as BackNavigationReceiver)
                            mEditorViewModel.addWindowTouchReceiver(mDataBus.snackBarManager as WindowTouchReceiver)
                        }

                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            super.onDismissed(transientBottomBar, event)
                            mEditorViewModel.removeBackNavigation(mDataBus.snackBarManager as BackNavigationReceiver)
                            mEditorViewModel.removeWindowTouchReceiver(mDataBus.snackBarManager as WindowTouchReceiver)
                        }
                    })
        }
    }

    /**
     * Builds a vertical layout with the shadow view first and then one row per option id, in the
     * given order. Each row's view id is set to its option id, which is how onClick tells the rows
     * apart. An unknown id gets a row with empty text.
     */
    private fun getCommentOptionsView(options: List<Int>): LinearLayout {
        val moreOptionLayout = LinearLayout(requireActivity())
        moreOptionLayout.orientation = LinearLayout.VERTICAL
        moreOptionLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.
                LayoutParams.WRAP_CONTENT)
        moreOptionLayout.removeAllViews()
        val inflater = LayoutInflater.from(requireActivity())
        val shadowView = inflater.inflate(R.layout.comments_more_options_shadow, null) as LinearLayout
        moreOptionLayout.addView(shadowView)
        val resources = requireContext().resources
        val optionsSize = options.size
        for (idx in 0 until optionsSize) {
            val option = options[idx]
            val layoutID = R.layout.comments_options_layout
            var text = ""
            var value = ""
            when (option) {
                R.id.comment_edit -> {
                    text = resources.getString(R.string.ui_edit)
                    value = resources.getString(R.string.edit)
                }
                R.id.comment_delete -> {
                    text = resources.getString(R.string.ui_delete)
                    value = resources.getString(R.string.delete)
                }
                R.id.comment_getlink -> {
                    text = resources.getString(R.string.ui_getlink)
                    value = resources.getString(R.string.insert_link)
                }
            }
            val optionsRowLayout: LinearLayout = inflater.inflate(layoutID, null) as LinearLayout
            val textView = optionsRowLayout.findViewById<TextView>(R.id.comment_more_text)!!
            textView.text = text
            val view = optionsRowLayout.findViewById<TextView>(R.id.comment_more_icon)!!
            view.text = value
            optionsRowLayout.id = option
            moreOptionLayout.addView(optionsRowLayout)
        }
        return moreOptionLayout
    }

    /**
     * Reads the ordered option ids from a typed array and keeps only those that canAddOption
     * allows. recycle releases the TypedArray, so it must come after the last read.
     */
    fun getCommentOptions(model: CommentModel): List<Int> {
        val moreOptions = ArrayList<Int>()
        val options = requireContext().resources.obtainTypedArray(R.array.comment_more_options_id)
        for (idx in 0 until options.length()) {
            val optionId = options.getResourceId(idx, 0)
            if (canAddOption(optionId, model)) {
                moreOptions.add(optionId)
            }
        }
        options.recycle()
        return moreOptions
    }

    /**
     * Edit and delete depend on the app settings' permission checks for this comment. Get-link is
     * offered only for comments whose type is 0. Any other id is refused.
     */
    private fun canAddOption(optionID: Int, model: CommentModel): Boolean {
        val isFloatingCommentAvailable = model.type == 0
        if (optionID == R.id.comment_edit) {
            if (appSettingsAPI.canEditComment(model)) {
                return true
            }
        } else if (optionID == R.id.comment_delete) {
            if (appSettingsAPI.canDeleteComment(model)) {
                return true
            }
        } else if (optionID == R.id.comment_getlink) {
            if (isFloatingCommentAvailable) {
                return true
            }
        }
        return false
    }

    /**
     * The resolve button toggles between Resolve and Reopen only when the user may resolve or
     * reopen this thread; otherwise it shows Resolve, disabled at 0.3 alpha. Reply is enabled only
     * when replies are allowed and the thread is not resolved. For example, a resolved thread with
     * both permissions shows an enabled REOPEN and a dimmed reply.
     */
    fun updatePagerCommentPanel(model: EditorModel) {
        val localCommentDetails = model as CommentModel
        val resolveReplyLayout = inflatedCommentPagerPanel.findViewById<LinearLayout>(R.id.comment_pager_resolve_layout)!!
        val resolveButton = resolveReplyLayout.findViewById<TextView>(R.id.comment_pager_resolve_text)!!
        val resolveIcon = resolveReplyLayout.findViewById<TextView>(R.id.comment_pager_resolve_icon)!!
        val editReplyLayout = inflatedCommentPagerPanel.findViewById<LinearLayout>(R.id.comment_pager_reply_layout)!!
        val editButton = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_reply_text)!!
        val replyIcon = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_reply_icon)!!
        // Labels are uppercased with the default locale, so casing follows the device language.
        val replyString = requireContext().resources.getString(R.string.ui_reply).uppercase(Locale.getDefault())
        val replyIconString = requireContext().resources.getString(R.string.reply)
        var resolveString: String
        var resolveFontIcon: String
        val enableResolveOption = appSettingsAPI.canResolveOrReOpen(localCommentDetails.parentZUID)
        val resolved = localCommentDetails.isResolved
        if (enableResolveOption) {
            if (!resolved) {
                resolveString = requireContext().resources.getString(R.string.ui_resolve).uppercase(Locale.getDefault())
                resolveFontIcon = requireContext().resources.getString(R.string.tick)
            } else {
                resolveString = requireContext().resources.getString(R.string.ui_reopen).uppercase(Locale.getDefault())
                resolveFontIcon = requireContext().resources.getString(R.string.reopen)
            }
        } else {
            resolveString = requireContext().resources.getString(R.string.ui_resolve).uppercase(Locale.getDefault())
            resolveFontIcon = requireContext().resources.getString(R.string.tick)
        }

        val enableReplyOption: Boolean
        if (appSettingsAPI.canAddReply()) {
            enableReplyOption = !resolved
        } else {
            enableReplyOption = false
        }

        val resolveOptionAlpha = if (enableResolveOption) 1f else 0.3f
        resolveReplyLayout.isEnabled = enableResolveOption
        resolveReplyLayout.alpha = resolveOptionAlpha
        resolveButton.text = resolveString
        resolveIcon.text = resolveFontIcon

        val replyOptionAlpha = if (enableReplyOption) 1f else 0.3f
        editReplyLayout.isEnabled = enableReplyOption
        editReplyLayout.alpha = replyOptionAlpha
        editButton.text = replyString
        replyIcon.text = replyIconString
    }

    /**
     * Flushes any pending mark-read and highlight through commentPostOp, which acts only when
     * currentView is 4. It then clears the UI events live data, unregisters from back and touch
     * handling, and dismisses dialogs that match the given priority.
     */
    override fun onDetach() {
        super.onDetach()
        commentPostOp()
        contextualCommentsAPI.getUiEventsLiveData().postValue(null)
        mEditorViewModel.removeBackNavigation(this)
        mEditorViewModel.removeWindowTouchReceiver(this)
        mDataBus.alertDialogAPI.dismissDialog(DialogPriority.CloseIf(5))
    }

    /**
     * The sheet slides down by its current laid-out height over 300 ms, and currentView returns to
     * 4.
     */
    private fun hideMoreOptionsView() {
        val moreOptionsLayout = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_moreoptions)!!
        moreOptionsLayout.animate()
                .translationY(moreOptionsLayout.height.toFloat())
                .setDuration(300)
                .setListener(HideMoreOptionsListener(moreOptionsLayout))
        currentView = 4
    }

    /**
     * Sets up the reply field with a mention filter built from the contacts stream, which throws
     * if the stream has no value. It also adds a suggestion adapter and a fresh text watcher, and
     * binds the send button to the pager position captured now. It then shows the edit layout,
     * opens the keyboard and sets currentView to 5.
     */
    private fun showReplyView() {
        val mentionZuidCollection = personalContactsManager.contactsStream.value!!
        val atMentionFilter = AtMentionFilter(mentionZuidCollection)
        val viewPagerPosition = mViewPager.currentItem
        val sendReplyButton = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_reply_button)!!
        sendReplyButton.setTextColor(resources.getColor(R.color.white))
        sendReplyButton.setBackgroundResource(R.drawable.reply_button_background)
        val replyEditText = inflatedCommentPagerPanel.findViewById<CommentAutoCompleteEditText>(R.id.comment_reply_edittext)!!
        val replyCommentTextWatcher = ReplyCommentTextWatcher(this.requireContext().applicationContext, replyEditText, sendReplyButton)
        replyEditText.setAdapter(SuggestionAdapter(requireContext(), mEditorViewModel.documentViewModel.editorComponent))
        replyEditText.dropDownVerticalOffset = DisplayUtils.convertDpToPixel(0.0f, requireActivity()).toInt()
        replyEditText.filters = arrayOf<InputFilter>(atMentionFilter)
        // The previous watcher is removed before the new one is added, so opening the reply view
        // again does not stack watchers on the same field.
        this.replyCommentTextWatcher?.let { replyEditText.removeTextChangedListener(it) }
        replyEditText.addTextChangedListener(replyCommentTextWatcher)
        this.replyCommentTextWatcher = replyCommentTextWatcher
        replyEditText.isFocusable = true
        replyEditText.isFocusableInTouchMode = true
        replyEditText.requestFocus()
        // The text is cleared after the new watcher is attached, so the watcher sees the field
        // start empty.
        replyEditText.setText("")
        sendReplyButton.setOnClickListener(ReplyClickListener(this, replyEditText, viewPagerPosition))
        val editCommentLayout = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_edittext)!!
        val replyCommentLayout = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_edittext_alternative)!!
        if (editCommentLayout.visibility != View.VISIBLE) editCommentLayout.visibility = View.VISIBLE
        if (replyCommentLayout.visibility != View.GONE) replyCommentLayout.visibility = View.GONE
        AndroidUtils.showSoftKeyboard(requireActivity(), replyEditText)

        // After 500 ms, the page at the captured position is treated as a RecyclerView and
        // scrolled to its last item, and focus is requested again.
        Handler().postDelayed({
            val recyclerView = (mViewPager.adapter as CommentsPagerAdapter).getViewAtPosition(viewPagerPosition) as RecyclerView
            recyclerView.scrollToPosition(recyclerView.adapter!!.getItemCount() - 1)
            replyEditText.requestFocus()
        }, 500)
        currentView = 5
    }

    /**
     * Restores the review action row and hides the reply field. The typed text is left in place,
     * and currentView returns to 4.
     */
    fun hideReplyView() {
        val editCommentLayout = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_edittext)!!
        if (reviewActionLayout.visibility != View.VISIBLE) reviewActionLayout.visibility = View.VISIBLE
        if (editCommentLayout.visibility != View.GONE) editCommentLayout.visibility = View.GONE
        currentView = 4
    }

    /**
     * Panel-local state is handled first through goBack. Only then is the panel stack popped: an
     * entry of 1 returns to all filters from the author list, and 0 returns to the main list. Any
     * other entry, or an empty stack, returns false so the host handles the press.
     */
    override fun onHandleBack(): Boolean {
        if (goBack()) return true
        else {
            val backNavigationType = panelBackNavigation.popLastItem()
            if (backNavigationType != null) {
                when (backNavigationType) {
                    1 -> {
                        showAllFiltersAnimatedFromAuthor()
                        return true
                    }
                    0 -> {
                        showMainListViewAnimatedInternal()
                        return true
                    }
                    else -> {
                        return false
                    }
                }
            } else {
                return false
            }
        }
    }

    /**
     * The options sheet is closed first. An open reply field with no text is closed at once. If it
     * has text, a discard dialog is shown instead, and the press counts as handled. When neither
     * applies, pending work is flushed through commentPostOp and false is returned.
     */
    private fun goBack(): Boolean {
        if (hideMoreOptions()) {
            return true
        } else if (currentView == 5) {
            val replyEditText = inflatedCommentPagerPanel.findViewById<CommentAutoCompleteEditText>(R.id.comment_reply_edittext)!!
            if (replyEditText.text.toString().length == 0) {
                hideReplyView()
                currentView = 4
            } else {
                mDataBus.alertDialogAPI.showDiscardCommentDialog(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        if (which == DialogAction.POSITIVE) {
                            replyEditText.text.clear()
                            // After the text is cleared, the back press is issued again. This time
                            // goBack finds the reply empty and closes it.
                            mDataBus.performActivityBackPress()
                        }
                    }
                })
            }
            return true
        }
        commentPostOp()
        return false
    }

    /**
     * Shared by the back path and the touch path. It closes the options sheet only when it is
     * open, which is when currentView is 6.
     */
    private fun hideMoreOptions(): Boolean {
        if (currentView == 6) {
            hideMoreOptionsView()
            currentView = 4
            return true
        }
        return false
    }

    /**
     * This runs only when currentView is 4, so the highlight and read queue are left alone while
     * the options sheet or reply field is open.
     */
    private fun commentPostOp() {
        if (currentView == 4) {
            // Remove comment selection highlight
            removeLastFocusedComment()
            // Mark the collected unread comments as read
            if (markReadCommentIdList.isNotEmpty()) {
                // A copy of the ids is sent, and the sent ids are removed only when the call succeeds.
                // If it fails, the ids stay and are sent again on the next call.
                val sentIds = markReadCommentIdList.toList()
                // Success runs the Action and failure goes to CommentPostErrorLogger. For example,
                // if ids a and b are sent and c is queued meanwhile, success removes only a and b,
                // and c waits for the next call.
                editorActionsAPI.markCommentsRead(sentIds).subscribe(Action {
                    markReadCommentIdList.removeAll(sentIds)
                }, CommentPostErrorLogger)
            }
        }
    }

    /**
     * Any window touch while the options sheet is open closes it and is consumed. Otherwise the
     * touch passes through.
     */
    override fun onHandleTouch(ev: MotionEvent): Boolean {
        return hideMoreOptions()
    }

    /**
     * Returns the sheet's on-screen rectangle only while the options sheet is open, and null
     * otherwise.
     */
    override fun getViewBounds(): Rect? {
        if (currentView == 6) {
            val moreOptionsLayout = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_moreoptions)!!
            val rect = Rect()
            moreOptionsLayout.getGlobalVisibleRect(rect)
            return rect
        } else return null
    }

    /**
     * If a new comment was flagged, the list switches to filter type 2, the unread filter, and the
     * flag is cleared. Otherwise the panel closes through the host's back press.
     */
    override fun clickOnListPanelLeftIcon() {
        if (contextualCommentsAPI.isNewCommentFound) {
            contextualCommentsAPI.applyFilter(CommentFilterData(2, null))
            contextualCommentsAPI.notifyNewCommentViewed()
        } else {
            mDataBus.performActivityBackPress()
        }
    }

    override fun clickOnFilterIcon() {
        showAllFiltersAnimatedFromList()
    }

    /**
     * Routes through the host's back press rather than switching panels directly, so it takes the
     * same path as the device back button.
     */
    override fun clickOnAllFilterBackIcon() {
        mDataBus.performActivityBackPress()
    }

    /**
     * If goBack consumed the press, nothing else happens. Otherwise a top stack entry of 0 is
     * dropped, since the list is shown right here and a later back press should not show it again.
     */
    override fun clickOnPagerBackIcon() {
        if (goBack()) return
        val backNavigationType = panelBackNavigation.peekLastItem()
        if (backNavigationType != null && backNavigationType == 0) {
            panelBackNavigation.popLastItem()
        }
        showMainListViewAnimatedInternal()
    }

    /**
     * No bounds check is made here; ViewPager clamps the requested item to its page range.
     */
    override fun clickOnPagerNext() {
        val currentItem = mViewPager.currentItem
        mViewPager.setCurrentItem(currentItem + 1, true)
    }

    override fun clickOnPagerPrevious() {
        val currentPosition = mViewPager.currentItem
        mViewPager.setCurrentItem(currentPosition - 1, true)
    }

    /**
     * Chooses reopen or resolve from the thread's current state. On success the returned string is
     * passed to setCommentPanel with mode 3. On failure the code 44 is emitted on the UI alert
     * stream.
     */
    override fun clickOnPagerLeftOption(data: EditorModel) {
        val model = data as CommentModel
        if (model.isResolved) {
            editorActionsAPI.reopenComment(model).subscribe(Consumer<String> {
                contextualCommentsAPI.setCommentPanel(CommentDetails(it, null, 3))
            }, Consumer<Throwable> {
                editorStreams.uiAlertStream.accept(44)
            })
        } else {
            editorActionsAPI.resolveComment(model).subscribe(Consumer<String> {
                contextualCommentsAPI.setCommentPanel(CommentDetails(it, null, 3))
            }, Consumer<Throwable> {
                editorStreams.uiAlertStream.accept(44)
            })
        }
    }

    override fun clickOnPagerRightOption(data: EditorModel) {
        showReplyView()
    }

    /**
     * Looks up the start and end of the thread's range by parent id, and the cast fails if there
     * is no entry. The old highlight is removed before the new range is recorded, so only one
     * comment is highlighted at a time. The thread is then queued for mark-read, listeners are
     * notified, the buttons are updated and a scroll is scheduled after 500 ms.
     */
    override fun pageSelected(data: EditorModel) {
        val range = contextualCommentsAPI.getCommentIndices()[data.parentId] as IntArray
        val startIndex = range[0]
        val endIndex = range[1]
        removeLastFocusedComment()
        lastFocusedStartIndex = startIndex
        lastFocusedEndIndex = endIndex
        getEditorActivity().setSpan(startIndex, endIndex, CommentHightlightSpan(requireActivity()))
        getEditorActivity().focusAt(startIndex, endIndex)
        markCommentRead(data as CommentModel)

        // Notify listeners of the currently shown comment
        contextualCommentsAPI.notifyCurrentComment(data)
        updatePagerCommentPanel(data)

        Handler().postDelayed(PageSelectedScroller(this, data), 500)
    }

    /**
     * A value of -1 in either index means no range is highlighted. Both indices are reset after
     * removal, so calling this again does nothing.
     */
    private fun removeLastFocusedComment() {
        if (lastFocusedStartIndex != -1 && lastFocusedEndIndex != -1) {
            getEditorActivity().removeSpan(lastFocusedStartIndex, lastFocusedEndIndex, CommentHightlightSpan::class.java)
            lastFocusedStartIndex = -1
            lastFocusedEndIndex = -1
        }
    }

    fun getEditorActivity(): EditorActivity {
        return requireActivity() as EditorActivity
    }

    /**
     * A type-0 item opens by its parent id. A type-1 item passes the parent id, its own id and
     * mode 2. Items of any other type are ignored.
     */
    override fun onListItemClicked(data: EditorModel) {
        val model = data as CommentModel
        if (model.type == 0) {
            contextualCommentsAPI.setCommentPanel(CommentDetails(data.parentId))
        } else if (model.type == 1) {
            contextualCommentsAPI.setCommentPanel(CommentDetails(data.parentId, data.id, 2))
        }
    }

    /**
     * Returns true when the comment has a pager page and opens it. Otherwise the unavailable
     * dialog appears only if the comment is no longer active and is not the comment most recently
     * deleted.
     */
    fun openPagerPanel(commentRenderData: CommentDetails): Boolean {
        val commentID = commentRenderData.commentID
        val position = getPagerPosition(commentID)
        if (position != -1) {
            openPagerPanel(position)
            return true
        } else {
            if (!contextualCommentsAPI.isCommentActive(commentID)) {
                if (deletedComment == null || deletedComment!!.id != commentID) {
                    mDataBus.alertDialogAPI.showCommentUnAvailableDialog(null)
                }
            }
            return false
        }
    }

    /**
     * A filter row opens the author list for the by-author entry. Any other row applies its filter
     * type, pops one stack entry and returns to the list. An author row applies type 5 with that
     * author's id and pops two entries, since the author list is reached through the all-filters
     * list.
     */
    override fun onFilterSelected(filterData: FiltersModel) {
        if (filterData is AllFiltersModel) {
            val filterType = filterData.baseText
            val filterByAuthor = requireContext().resources.getString(R.string.ui_filter_by_author)
            if (filterByAuthor == filterType) {
                showAuthorFiltersViewAnimated()
            } else {
                val type = getFilterType(requireContext(), filterType)
                contextualCommentsAPI.applyFilter(CommentFilterData(type, null))
                panelBackNavigation.popLastItem()
                showMainListViewAnimatedInternal()
            }
        } else {
            val filterData = filterData as AuthorsFilterModel
            contextualCommentsAPI.applyFilter(CommentFilterData(5, filterData.zuID))
            panelBackNavigation.popLastItem()
            panelBackNavigation.popLastItem()
            showMainListViewAnimatedInternal()
        }
    }

    /**
     * Queues the thread by parent id only when isUnreadFound reports unread content. An id already
     * queued is not added again.
     */
    fun markCommentRead(model: CommentModel) {
        val parentCommentID = model.parentId
        if (isUnreadFound(model)) {
            if (!markReadCommentIdList.contains(parentCommentID)) {
                markReadCommentIdList.add(parentCommentID)
            }
        }
    }

    /**
     * A thread counts as unread when the parent is unread or any reply of type 1 is unread.
     * Replies of other types are not checked.
     */
    private fun isUnreadFound(model: CommentModel): Boolean {
        if (!model.isRead) {
            return true
        }
        for (eachReply in model.replies) {
            if (eachReply.type == 1) {
                if (!eachReply.isRead) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reports whether the reply field is on screen by reading the edit layout's current
     * visibility.
     */
    override fun isReplyViewVisible(): Boolean {
        val editCommentLayout = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_edittext)!!
        return editCommentLayout.visibility == View.VISIBLE
    }

    /**
     * When the top entry is 0 and currentView is 4, that entry is removed from the stack before
     * the host's back press closes the panel.
     */
    override fun onClose() {
        val previousBackStackText = panelBackNavigation.peekLastItem()
        if (previousBackStackText != null && previousBackStackText == 0
                && currentView == 4) {
            panelBackNavigation.removeFromBackStack(0)
        }
        mDataBus.performActivityBackPress()
    }

    companion object {
        val TAG: String = CommentsBottomPanel::class.java.simpleName

        /**
         * Replaces the contents of bottom_area with a new panel. executePendingTransactions runs
         * the commit immediately, so the fragment is already attached when it is returned.
         */
        fun openFragment(activity: AppCompatActivity): CommentsBottomPanel {
            val fragmentManager = activity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val mFragment = CommentsBottomPanel()
            fragmentTransaction.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom)
            fragmentTransaction.replace(R.id.bottom_area, mFragment, "CommentPanel")
            fragmentTransaction.commit()
            fragmentManager.executePendingTransactions()
            return mFragment
        }
    }
}

/*
 * Runs the editor's comments review panel in the bottom area. It shows a filterable list of
 * comments, a pager that opens one comment thread at a time, and per-comment options, reply entry
 * and read tracking. openFragment puts the fragment in place, and onAttach takes its host
 * callbacks through DataBus. onActivityCreated injects dependencies, waits for the editor and then
 * observes the comment panel live data. Each emission goes through setListItems, which refreshes
 * both adapters and the headers and may reopen the pager. A currentView code (4 pager, 5 reply
 * box, 6 options) and the panel back stack decide what back presses, touches and close actions
 * undo.
 */
package com.zoho.writer.editor.view

import com.zoho.writer.zeditor.fragment.HideMoreOptionsListener
import com.zoho.writer.zeditor.fragment.ShowMoreOptionsListener

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.google.android.material.snackbar.Snackbar
import com.google.common.base.Optional
import com.squareup.picasso.Picasso
import com.zoho.writer.editor.AtMentionFilter
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.PersonalContactsManager
import com.zoho.writer.editor.R
import com.zoho.writer.editor.ReplyCommentTextWatcher
import com.zoho.writer.editor.SnackBarManager
import com.zoho.writer.editor.adapter.CommentsListAdapter
import com.zoho.writer.zeditor.comments.adapter.CommentsPagerAdapter
import com.zoho.writer.editor.adapter.SuggestionAdapter
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.CommentsAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.editor.exceptions.NotImplementedException
import com.zoho.writer.editor.fragments.AddCommentBottomPanel
import com.zoho.writer.editor.fragments.DocNavAnimationData
import com.zoho.writer.editor.fragments.DocNavSubFilterBottomSheet
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.DialogPriority
import com.zoho.writer.editor.model.EditorModel
import com.zoho.writer.editor.model.comment.CommentDetails
import com.zoho.writer.editor.model.comment.CommentPanelData
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.navigation.WindowTouchReceiver
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.utils.DisplayUtils
import com.zoho.writer.zutils.ZWLogger
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking






/**
 * Registers itself with the view model as a back navigation receiver and a window touch receiver
 * once the editor is ready, and unregisters in onDetach, so back presses and outside touches reach
 * onHandleBack and onHandleTouch only while the panel is attached.
 */
class CommentsBottomPanel : ReviewBottomPanel(), BackNavigationReceiver, WindowTouchReceiver {

    companion object {
        val TAG = "CommentsBottomPanel"

        /**
         * Replaces whatever sits in R.id.bottom_area with a new panel tagged "CommentPanel" and
         * slides it in. executePendingTransactions runs the commit at once, so the fragment
         * returned to the caller has already been added to the fragment manager.
         */
        fun openFragment(activity: AppCompatActivity): CommentsBottomPanel {
            val fragmentManager = activity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val commentsBottomPanel = CommentsBottomPanel()
            fragmentTransaction.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom)
            fragmentTransaction.replace(R.id.bottom_area, commentsBottomPanel, "CommentPanel")
            fragmentTransaction.commit()
            fragmentManager.executePendingTransactions()

            return commentsBottomPanel
        }
    }

    /**
     * All injected fields are lateinit and are filled only by editorComponent.inject in
     * onActivityCreated; reading any of them earlier, for example in onAttach or onViewCreated,
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var commentsAPI: CommentsAPI

    @Inject
    lateinit var pageViewAPI: PageViewAPI

    @Inject
    lateinit var editorStreams: EditorStreams

    @Inject
    lateinit var personalContactsManager: PersonalContactsManager

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var coreData: CoreData

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var resourceAPI: ResourceAPI

    /**
     * Callbacks the host activity must provide; onAttach throws NotImplementedException when the
     * context does not implement it. The panel closes itself through performActivityBackPress and
     * shows every snackbar and dialog through these APIs.
     */
    interface DataBus {
        fun performActivityBackPress()
        val snackBarManager: SnackBarManager
        val alertDialogAPI: ZWAlertDialogAPI
        val progressDialogAPI: ZWProgressDialogAPI
    }

    /**
     * Replaced on every commentPanelLiveData emission; pageSelected reads it inside a delayed
     * callback, so it must have been assigned by an emission before a page is selected.
     */
    lateinit var currentPanelData: CommentPanelData
    lateinit var mDataBus: DataBus
    /**
     * Parent ids of threads that still had unread content when their page was selected.
     * markCommentRead keeps each id once, and commentPostOp removes ids only after the server
     * accepts them.
     */
    private val markReadCommentIdList = ArrayList<String>()
    /**
     * The watcher added by the last showReplyView call, kept so the next call can detach it before
     * attaching a fresh one; without it, every reopening of the reply box would stack another
     * watcher on the same field.
     */
    private var replyTextWatcher: ReplyCommentTextWatcher? = null
    lateinit var mEditorViewModel: EditorViewModel

    /**
     * Fails fast when the host is not a DataBus, since nearly every user action later goes through
     * mDataBus.
     */
    override fun onAttach(context: Context) {
        ZWLogger.v("onAttach called")
        super.onAttach(context)
        if (context is DataBus) {
            mDataBus = context as DataBus
        } else {
            throw NotImplementedException()
        }
    }

    /**
     * Only sets header texts; the inflated list and filter views come from the parent class and
     * must already exist when this runs.
     */
    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        ZWLogger.v("onViewCreated called")
        super.onViewCreated(view, savedInstance)

        inflatedCommentList.findViewById<TextView>(R.id.main_filter_header_icon).text = resources.getString(R.string.comment)
        inflatedCommentList.findViewById<TextView>(R.id.main_filter_header_title).text = resources.getText(R.string.ui_filter_comment_name)

        inflatedCommentFilter.findViewById<TextView>(R.id.comments_list_filter_heading).text = resources.getString(R.string.ui_filter_comments)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        ZWLogger.v("onActivityCreated called")

        // The view model is scoped to the activity and built with EditorActivity's factory, so the
        // panel shares editor state with its host; the cast requires the host to be an
        // EditorActivity.
        mEditorViewModel = ViewModelProviders.of(requireActivity(), EditorActivity.getViewModelFactory(
                activity as EditorActivity)).get(EditorViewModel::class.java)
        // Must run before any coroutine below touches an injected field, which is why it precedes
        // both launches.
        mEditorViewModel.editorComponent.inject(this)
        // Collapses the cursor, then suspends until the editor is ready; registration, the
        // permission check and every observer wait behind that point.
        lifecycleScope.launch {
            pageViewAPI.collapseCursor()
            mEditorViewModel.suspendTillEditorReady()

            mEditorViewModel.addBackNavigation(this@CommentsBottomPanel)
            mEditorViewModel.addWindowTouchReceiver(this@CommentsBottomPanel)
            mEditorViewModel.removeFullScreen()
            AndroidUtils.hideSoftKeyboard(requireActivity())
            commentsAPI.updateCommentModel()
            val showAllCommentsResponse = appSettingsAPI.canShowAllComments()
            // Without permission to see all comments, the panel closes itself and shows the
            // permission error. The early return skips the observers, so no comment data is ever
            // rendered.
            if (!showAllCommentsResponse) {
                mDataBus.performActivityBackPress()
                mDataBus.alertDialogAPI.showCommentPermissionErrorDialog(null)
                return@launch
            }
            // Each emission pairs the filtered comment list with panel data; when the panel data
            // carries comment details, the pager opens on that comment right after the list is
            // refreshed.
            commentsAPI.commentPanelLiveData.observe(viewLifecycleOwner) { pair ->
                setListItems(pair.first)
                currentPanelData = pair.second
                if (currentPanelData.commentDetails.isPresent) {
                    openPagerPanel(currentPanelData.commentDetails.get())
                }
            }
            // Only events whose code is 0 reach onUiEvent, each in its own coroutine; the null
            // that onDetach posts is ignored, and LiveData would otherwise hand the last event to
            // a newly created panel.
            commentsAPI.uiEventsLiveData.observe(viewLifecycleOwner, { event ->
                if (event != null) {
                    if (event.event == 0) {
                        lifecycleScope.launch {
                            onUiEvent(this@CommentsBottomPanel, event)
                        }
                    }
                }
            })
            commentsAPI.newCommentsLiveData.observe(viewLifecycleOwner) {}
        }
        // These collectors start straight away and do not wait for editor readiness, unlike the
        // observers above.
        lifecycleScope.launch {
            commentsAPI.getNewCommentStream().collect(newCommentCollector(this@CommentsBottomPanel))
        }
        lifecycleScope.launch {
            mEditorViewModel.docNavAnimationWatcherStream.collect(docNavAnimationCollector(this@CommentsBottomPanel))
        }

        // The spinner stays until the first setListItems call hides it; clearing the adapter
        // forces that call to build a new CommentsListAdapter from the first data.
        showContentLoadingProgressBar()
        mListRecyclerView.setAdapter(null)
        // Emits an initial DocNavAnimationData built from the current doc nav filter value;
        // showDownAnimation emits the same kind of value with different arguments.
        mEditorViewModel.docNavAnimationWatcherStream.tryEmit(Optional.of(
                DocNavAnimationData(false, null, 0.0f,
                        false, pageViewAPI.docNavFilterStream.value)))
    }

    /**
     * GONE removes the red dot from layout rather than only hiding it.
     */
    fun updateRedDotIndicatorIcon(isFound: Boolean) {
        inflatedCommentList.findViewById<ImageView>(R.id.sub_filter_indicatior_icon).visibility = if (isFound) View.VISIBLE else View.GONE
    }

    /**
     * Refreshes the list, the pager, the empty-state texts and both filter titles from one
     * emission, then keeps the pager on a valid comment or falls back to the list.
     */
    private fun setListItems(listItems: List<CommentModel>) {
        // The first call creates the list adapter; later calls hand the new list to the existing
        // adapter through notifyDataChanged instead of rebuilding it.
        if (mListRecyclerView.getAdapter() == null) {
            val activity = requireActivity() as Activity
            val collaboratorsInfo = coreData.collaboratorsInfo
            val editorComponent = mEditorViewModel.editorComponent
            val alertDialogAPI = mDataBus.alertDialogAPI
            val commentsBottomPanel = this
            mListRecyclerView.setAdapter(CommentsListAdapter(activity, listItems, collaboratorsInfo, editorComponent, alertDialogAPI, commentsBottomPanel))
        } else {
            val adapter = mListRecyclerView.getAdapter()!!
            (adapter as CommentsListAdapter).notifyDataChanged(listItems)
        }
        hideContentLoadingProgressBar()
        // Pager Adapter

        val pagerList = commentsAPI.pagerComments
        // The pager is fed from commentsAPI.pagerComments rather than listItems, and the factory
        // lambda creates a fresh PagerComments for each page.
        if (mViewPager.adapter == null) {
            val fragmentManager = requireActivity().supportFragmentManager
            mViewPager.setAdapter(CommentsPagerAdapter(fragmentManager, pagerList) { PagerComments() })
        } else {
            val adapter = mViewPager.adapter!!
            (adapter as CommentsPagerAdapter).notifyDataChanged(pagerList)
        }

        // The three placeholder views live inside the recycler's empty view, which must be set, or
        // these !! casts throw.
        val mPlaceholder1 = mListRecyclerView.emptyView!!.findViewById<TextView>(R.id.comments_list_panel1_placeholder1)
        val mPlaceholder2 = mListRecyclerView.emptyView!!.findViewById<TextView>(R.id.comments_list_panel1_placeholder2)
        val mNoComments = mListRecyclerView.emptyView!!.findViewById<TextView>(R.id.comments_list_panel1_no_comments)
        var noFilterAvailable = ""
        var hasFilterAvailable = ""

        // Empty-state texts change only when the list is empty. hasComments tells apart a document
        // with no comments from one whose comments are all hidden by the active filter, which gets
        // the filter-specific message.
        if (listItems.isEmpty()) {
            noFilterAvailable = resources.getString(R.string.ui_no_comments)
            hasFilterAvailable = resources.getString(R.string.comment_placeholder1)
            val comment_placeholder2 = resources.getString(R.string.comment_placeholder2)
            val no_comment_filter = resources.getString(R.string.ui_no_comments_filter)
            mPlaceholder1.text = hasFilterAvailable
            mPlaceholder2.text = comment_placeholder2
            if (!commentsAPI.hasComments()) {
                mNoComments.text = noFilterAvailable
            } else {
                mNoComments.text = no_comment_filter
            }
        }
        val commentFilterData = commentsAPI.currentFilter()

        val totalCount = listItems.size

        val mainFilter_title = inflatedCommentList.findViewById<TextView>(R.id.sub_filter_header_title)
        val pagerFilter_title = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_title)

        val resources = requireContext().resources
        // The type is first turned into a long filter name, then matched back to choose the header
        // and the shorter pager title. For type 3 the unresolved-comments string becomes the
        // header and the shorter unresolved string the pager title. Type 5, or any unknown type,
        // gives the filter-by-author name, which matches no branch and leaves mainFilter empty.
        val filterName = getFilterNameFromType(commentFilterData.filterType)
        var mainFilter = ""
        var pagerFilter = filterName

        if (filterName == resources.getString(R.string.ui_unresolved_comments)) {
            mainFilter = resources.getString(R.string.ui_unresolved_comments)
            pagerFilter = resources.getString(R.string.ui_unresolved)
        } else if (filterName == resources.getString(R.string.ui_resolved_comments)) {
            mainFilter = resources.getString(R.string.ui_resolved_comments)
            pagerFilter = resources.getString(R.string.ui_resolved)
        } else if (filterName == resources.getString(R.string.ui_unread_comments)) {
            mainFilter = resources.getString(R.string.ui_unread_comments)
            pagerFilter = resources.getString(R.string.ui_unread)
        } else if (filterName == resources.getString(R.string.ui_all_comments)) {
            mainFilter = resources.getString(R.string.ui_all_comments)
            pagerFilter = resources.getString(R.string.ui_all)
        }

        // Filter type 5: comments of a single author
        if (commentFilterData.filterType == 5) {
            // The collaborator's name, looked up by zuID, replaces both titles.
            pagerFilter = mEditorViewModel.getCollaboratorInfo(commentFilterData.zuID.toString()).name
            mainFilter = pagerFilter
        }

        // For a header text T and three items the title reads "T (3) ", including the trailing
        // space.
        val spanTitle = SpannableStringBuilder()
        spanTitle.append(mainFilter).append(" (").append(totalCount.toString()).append(") ")
        mainFilter_title.text = spanTitle
        pagerFilter_title.text = pagerFilter

        // While the pager is open it is reopened at the position the parent class reports, so it
        // follows its comment after the list changes; a negative position leaves the pager
        // untouched.
        if (isPagerVisible()) {
            val position = getUpdatedPosition()
            if (position >= 0) {
                openPagerPanel(position)
            }
        }

        if (listItems.isEmpty() && isPagerVisible()) { // Back to the list if there is no comment in the list
            showMainListViewAnimatedInternal()

            // Only a pager entry (0) on top of the back stack is dropped; a filter entry (1)
            // stays.
            val removedAction = panelBackNavigation.peekLastItem()
            if (removedAction != null && removedAction == 0) {
                panelBackNavigation.popLastItem() // Removing pager data while emptying the comments from replace data
            }
        }
    }

    /**
     * Leaving from the pager also tells commentsAPI the pager closed and clears the document
     * highlight; from any other view it only animates back to the list.
     */
    private fun showMainListViewAnimatedInternal() {
        // View 4: comments pager
        if (currentView == 4) {
            commentsAPI.onPagerClose()
            removeLastFocusedComment()
        }
        showMainListViewAnimated()
    }

    /**
     * Types 1 to 4 map to fixed filter names; 5 and every other value fall back to the
     * filter-by-author name.
     */
    private fun getFilterNameFromType(filterType: Int): String {
        val resources = requireContext().resources
        val filterName: String
        filterName = when (filterType) {
            4 -> resources.getString(R.string.ui_resolved_comments)
            3 -> resources.getString(R.string.ui_unresolved_comments)
            2 -> resources.getString(R.string.ui_unread_comments)
            1 -> resources.getString(R.string.ui_all_comments)
            else -> resources.getString(R.string.ui_filter_by_author)
        }
        return filterName
    }

    /**
     * Every child of the built options layout, the leading shadow view included, gets the comment
     * as its tag and this panel as click listener, so onClick can read back which comment the
     * option applies to.
     */
    fun showCommentOptions(commentModel: CommentModel, commentMoreOptions: MutableList<Int>) {
        val layout = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_moreoptions)
        val linearLayout = getCommentOptionsView(commentMoreOptions)

        val childCount = linearLayout.childCount
        for (i in 0 until childCount) {
            val childView = linearLayout.getChildAt(i)
            childView.tag = commentModel
            childView.setOnClickListener(this@CommentsBottomPanel)
        }

        // Options from an earlier comment are discarded before the new set is added.
        layout.removeAllViews();
        layout.addView(linearLayout);
        // Measuring with UNSPECIFIED gives the height before layout. The panel starts shifted down
        // by that height and animates to 0 over 300 ms, so it slides up into view.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        layout.setTranslationY(layout.measuredHeight.toFloat())
        layout.animate().translationY(0f).setDuration(300).setListener(ShowMoreOptionsListener(layout))
        // View 6: comment options
        currentView = 6
    }

    /**
     * Option rows carry the option id as their view id, set in getCommentOptionsView, so the ids
     * matched here come straight from those rows; super handles the parent class's own clicks
     * first.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.comment_edit -> {
                hideMoreOptionsView()
                mEditorViewModel.actionEditComment(view.tag as CommentModel)
            }

            // The comment is deleted only after a positive answer. It is recorded in
            // deletedComment first, which openPagerPanel checks before showing the
            // comment-unavailable dialog.
            R.id.comment_delete -> {
                hideMoreOptionsView()
                mDataBus.alertDialogAPI.showDeleteCommentDialog { _, which ->
                    if (which == DialogAction.POSITIVE) {
                        val commentModel = view.tag as CommentModel
                        deletedComment = commentModel
                        // Success needs no handling here; failures go to deleteErrorHandler.
                        pageViewAPI.deleteComment(commentModel).subscribe(Action {
                    }, deleteErrorHandler(this))
                    }
                }
            }

            R.id.comment_getlink -> {
                hideMoreOptionsView()
                val commentModel = (view.tag as CommentModel)
                // The link is built from the thread's parent id, so copying from a reply still
                // links to its root comment.
                val link = networkAPI.editorURLApi.getCommentlinkURL((commentModel.parentId))
                val clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText("URL", link))
                // The snackbar is made a back and touch receiver only while it is visible and
                // removed again on dismissal, so a back press first closes the snackbar instead of
                // the panel.
                mDataBus.snackBarManager.makeSnackBar(resources.getString(R.string.snackbar_url_copied), true, null, {},
                        object : Snackbar.Callback() {
                            override fun onShown(sb: com.google.android.material.snackbar.Snackbar?) {
                                super.onShown(sb)
                                // Once the snackbar is shown, add back navigation to it
                                mEditorViewModel.addBackNavigation(mDataBus.snackBarManager)
                                mEditorViewModel.addWindowTouchReceiver(mDataBus.snackBarManager)
                            }
                            override fun onDismissed(transientBottomBar: com.google.android.material.snackbar.Snackbar?, event: Int) {
                                super.onDismissed(transientBottomBar, event)
                                mEditorViewModel.removeBackNavigation(mDataBus.snackBarManager)
                                mEditorViewModel.removeWindowTouchReceiver(mDataBus.snackBarManager)
                            }
                        })
            }
        }
    }

    /**
     * Builds a vertical container whose first child is the shadow layout, followed by one row per
     * approved option showing text and an icon string. The get-link row is added only for direct
     * WD documents, and ids with no matching text are skipped. For [edit, getlink] on a document
     * that is not direct WD, the result is shadow plus the edit row.
     */
    private fun getCommentOptionsView(commentMoreOptions: MutableList<Int>): LinearLayout {
        val linearLayout = LinearLayout(this.activity)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearLayout.removeAllViews()
        val mInflater = LayoutInflater.from(this.activity)
        val view = mInflater.inflate(R.layout.comments_more_options_shadow_new, null) as LinearLayout
        linearLayout.addView(view)

        val resources = requireContext().resources

        for (id in commentMoreOptions) {
            var moreOptionsText = ""
            var moreOptionsIcon = ""

            if (id == R.id.comment_edit) {
                moreOptionsText = resources.getString(R.string.ui_edit)
                moreOptionsIcon = resources.getString(R.string.edit)
            } else if (id == R.id.comment_delete) {
                moreOptionsText = resources.getString(R.string.ui_delete)
                moreOptionsIcon = resources.getString(R.string.delete)
            } else if (id == R.id.comment_getlink) {
                if (coreData.getDocInfo().isDirectWDDocument) {
                    moreOptionsText = resources.getString(R.string.ui_getlink)
                    moreOptionsIcon = resources.getString(R.string.insert_link)
                }
            }

            if (moreOptionsText.isNotEmpty() && moreOptionsIcon.isNotEmpty()) {
                val marginLayout = mInflater.inflate(R.layout.comments_options_layout_new, null) as LinearLayout
                val optionText = marginLayout.findViewById<TextView>(R.id.comment_more_text)
                optionText.text = moreOptionsText
                val optionIcon = marginLayout.findViewById<TextView>(R.id.comment_more_icon)
                optionIcon.text = moreOptionsIcon
                // Giving the row the option id is what lets onClick tell edit, delete and get link
                // apart.
                marginLayout.id = id
                linearLayout.addView(marginLayout)
            }
        }
        return linearLayout
    }

    // Check options are valid for current comment
    suspend fun getCommentOptions(commentModel: CommentModel): MutableList<Int> {
        // Candidates come in the order of R.array.comment_more_options_id, and that order is kept
        // for the ids canAddOption approves; the typed array is recycled only after the loop has
        // finished reading it.
        val idArr = mutableListOf<Int>()
        val typedArr = resources.obtainTypedArray(R.array.comment_more_options_id)
        val arrayLength = typedArr.length()

        for (i in 0 until arrayLength) {
            val typeId = typedArr.getResourceId(i, 0)
            if (canAddOption(typeId, commentModel)) {
                idArr.add(typeId)
            }
        }
        typedArr.recycle()
        return idArr
    }

    /**
     * Edit and delete defer to appSettingsAPI permission checks, get link is offered only on root
     * comments (type 0), and any other id is rejected.
     */
    suspend fun canAddOption(typeId: Int, commentModel: CommentModel): Boolean {
        // Type 0: root comment
        val isRootComment = commentModel.type == 0
        if (typeId == R.id.comment_edit) {
            val response = appSettingsAPI.canEditComment(commentModel)
            return response
        } else if (typeId == R.id.comment_delete) {
            val response = appSettingsAPI.canDeleteComment(commentModel)
            return response
        } else if (typeId == R.id.comment_getlink) {
            if (isRootComment) {
                return true
            }
        }
        return false
    }

    /**
     * Returns at once; the content update runs in a coroutine because its permission checks
     * suspend.
     */
    fun updatePagerCommentPanel(model: EditorModel) {
        lifecycleScope.launch {
            updatePagerCommentPanelContent(model)
        }
    }

    /**
     * Flushes pending read marks (only when the pager was showing), clears the UI event so it is
     * not replayed, unregisters both receivers and asks the alert dialog API to dismiss with
     * DialogPriority.CloseIf(5).
     */
    override fun onDetach() {
        super.onDetach()
        commentPostOp()
        commentsAPI.uiEventsLiveData.postValue(null)
        mEditorViewModel.removeBackNavigation(this)
        mEditorViewModel.removeWindowTouchReceiver(this)
        (mDataBus.alertDialogAPI.dismissDialog(DialogPriority.CloseIf(5)))
    }

    /**
     * Slides the options panel down by its own height over 300 ms and returns the state to the
     * pager view.
     */
    private fun hideMoreOptionsView() {
        val layout = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_moreoptions)
        layout.animate().translationY(layout.height.toFloat()).setDuration(300).setListener(HideMoreOptionsListener(layout))
        currentView = 4
    }

    /**
     * Opens the reply box for the page shown now. The contacts stream must already hold a value,
     * since the at-mention filter is built from it with !!.
     */
    private fun showReplyView() {
        val mContactsMap = personalContactsManager.contactsStream.value
        val contactFilter = AtMentionFilter(mContactsMap!!)
        // The page index is captured once; both the send action and the delayed scroll use this
        // page even if the pager moves in between.
        val curItem = mViewPager.currentItem
        val mReply = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_reply_button)
        mReply.setTextColor(resources.getColor(R.color.white))
        mReply.setBackgroundResource(R.drawable.reply_button_background)
        val replyText = inflatedCommentPagerPanel.findViewById<CommentAutoCompleteEditText>(R.id.comment_reply_edittext)
        // A new watcher is made on every opening and the previous one is detached below, so
        // exactly one watcher drives the reply button's state.
        val textWatcher = ReplyCommentTextWatcher(requireContext().applicationContext, replyText, mReply)

        replyText.setAdapter(SuggestionAdapter(requireContext(), mEditorViewModel.editorComponent))
        replyText.setDropDownVerticalOffset(DisplayUtils.convertDpToPixel(0f, requireActivity()).toInt())
        val filters = arrayOf<InputFilter>(contactFilter)
        replyText.setFilters(filters)
        replyTextWatcher?.let { replyText.removeTextChangedListener(it) }
        replyText.addTextChangedListener(textWatcher)
        replyTextWatcher = textWatcher
        replyText.setFocusable(true)
        replyText.setFocusableInTouchMode(true)
        replyText.requestFocus()
        // Cleared after the watcher is attached, so the watcher sees the reset to empty text.
        replyText.setText("")

        // Sending translates the editable text, hides the keyboard and then, in a posted runnable,
        // closes the box and sends the reply for the captured page's comment; success needs no
        // handling and errors go to replyErrorHandler.
        mReply.setOnClickListener { v: View? ->
            AddCommentBottomPanel.translateEditText(replyText.editableText)
            AndroidUtils.hideSoftKeyboard(requireActivity())
            replyText.post(Runnable {
                hideReplyView()
                pageViewAPI.addReply(getPagerItems()[curItem] as CommentModel, replyText.text.toString()).subscribe(Consumer { _ ->
                    }, replyErrorHandler(this@CommentsBottomPanel))
            }) }

        val replyEditText = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_edittext)
        val replyButtonLayout = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_edittext_alternative)

        // Swaps the alternative reply button layout for the edit box.
        if (replyEditText.visibility != View.VISIBLE) {
            replyEditText.visibility = View.VISIBLE
        }
        if (replyButtonLayout.visibility != View.GONE) {
            replyButtonLayout.visibility = View.GONE
        }
        AndroidUtils.showSoftKeyboard(requireActivity(), replyText)

        // After 500 ms the captured page's thread scrolls to its last item so the newest replies
        // are in view, and focus returns to the reply field.
        Handler().postDelayed({
            val adapter = mViewPager.getAdapter() as CommentsPagerAdapter
            val recyclerView = adapter!!.getViewAtPosition(curItem) as RecyclerView
            recyclerView.scrollToPosition(recyclerView.getAdapter()!!.itemCount - 1)
            replyText.requestFocus()
        }, 500)
        // View 5: reply text box
        currentView = 5
    }

    /**
     * Restores the review action bar, hides the reply box and returns the state to the pager view.
     */
    fun hideReplyView() {
        val replyEditText = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_edittext)
        if (reviewActionLayout.visibility != View.VISIBLE) {
            reviewActionLayout.visibility = View.VISIBLE
        }
        if (replyEditText.visibility != View.GONE) {
            replyEditText.visibility = View.GONE
        }
        currentView = 4
    }

    /**
     * goBack first gets a chance to close options or the reply box. If it does not consume the
     * press, the top back stack entry decides: 0 returns to the list, 1 returns to the filter list
     * opened from the author filter. An empty stack or any other entry returns false, leaving the
     * back press to the host.
     */
    override fun onHandleBack(): Boolean {
        if (!goBack()) {
            val removedAction = panelBackNavigation.popLastItem()
            if (removedAction != null) {
                val backAction = removedAction
                // Back stack item 0: comments pager, 1: filter list
                when (backAction) {
                    0 -> {
                        showMainListViewAnimatedInternal()
                        return true
                    }

                    1 -> {
                        showAllFiltersAnimatedFromAuthor()
                        return true
                    }
                }
            }
            return false
        }
        return true
    }

    /**
     * Order matters: open options close first, then the reply box. An empty reply closes at once,
     * while typed text asks to discard; on confirmation the text is cleared and the host asked for
     * a back press, so a back that reaches here again finds the text empty. Otherwise read marks
     * are flushed and false returned.
     */
    private fun goBack(): Boolean {
        if (!hideMoreOptions()) {
            if (currentView == 5) {
                val textView = inflatedCommentPagerPanel.findViewById<CommentAutoCompleteEditText>(R.id.comment_reply_edittext)
                val replyText = textView.text.toString()
                if (replyText.length == 0) {
                    hideReplyView()
                    currentView = 4
                } else {
                    mDataBus.alertDialogAPI.showDiscardCommentDialog { _, which ->
                        if (which == DialogAction.POSITIVE) {
                            textView.text.clear()
                            mDataBus.performActivityBackPress()
                        }
                    }
                }
                return true
            }
            commentPostOp()
            return false
        }
        return true
    }

    /**
     * True only when the options panel was open and has been closed.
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
     * Flushes pending read marks only while the pager is showing (view 4). The sent ids are removed
     * only after a successful request, so a failed request keeps the ids for the next flush.
     */
    private fun commentPostOp() {
        if (currentView == 4) {
            // Clears the document highlight of the focused comment before any read marks are sent.
            removeLastFocusedComment()
            if (!markReadCommentIdList.isEmpty()) {
                // toList sends a copy, so ids added while the request is in flight are not lost
                // when the sent ids are removed.
                val sentIds = markReadCommentIdList.toList()
                pageViewAPI.markCommentsRead(sentIds).subscribe(Action {
                    markReadCommentIdList.removeAll(sentIds)
                }, commentPostOpErrorHandler)
            }
        }
    }

    /**
     * Any window touch while options are open closes them and is consumed; otherwise the touch is
     * left to others.
     */
    override fun onHandleTouch(ev: MotionEvent): Boolean {
        return hideMoreOptions()
    }

    /**
     * Reports the options panel's on-screen rectangle only while options are shown, and null in
     * every other view.
     */
    override fun getViewBounds(): Rect? {
        if (currentView == 6) {
            val view = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_moreoptions)
            val compatRect = Rect()
            view.getGlobalVisibleRect(compatRect)
            return compatRect
        }
        return null
    }

    override fun clickOnSubFilterPanel() {
        val subFilterBottomSheet = DocNavSubFilterBottomSheet()
        subFilterBottomSheet.subFilterOpenFrom = 0
        subFilterBottomSheet.show(requireActivity().supportFragmentManager, DocNavSubFilterBottomSheet.TAG)
    }

    /**
     * Unlike a back press, the pager back icon always ends on the list unless goBack consumed the
     * click, dropping a pager entry on top of the back stack first.
     */
    override fun clickOnPagerBackIcon() {
        if (!goBack()) {
            val removedAction = panelBackNavigation.peekLastItem()
            if (removedAction == 0) {
                panelBackNavigation.popLastItem() // Back icon has been clicked we will open main list and will removed element from back stack to disable pagerview
            }
            showMainListViewAnimatedInternal()
        }
    }

    override fun clickOnPagerNext() {
        val currItem = mViewPager.currentItem
        // Moves one page with smooth scrolling; pageSelected then updates highlights and read
        // state for the new page.
        mViewPager.setCurrentItem(currItem + 1, true)
    }

    override fun clickOnPagerPrevious() {
        val currItem = mViewPager.currentItem
        mViewPager.setCurrentItem(currItem - 1, true)
    }

    override fun clickOnPagerLeftOption(modelData: EditorModel) {
        modelData as CommentModel
        // runBlocking runs the suspending resolve handler to completion on the calling thread
        // before the click returns.
        runBlocking() {
            ResolveCommentHandler().handleLeftOption(modelData, this@CommentsBottomPanel)
        }
    }

    override fun clickOnPagerRightOption(modelData: EditorModel) {
        showReplyView()
    }

    /**
     * The comment's parent id must have an entry in commentIndices, read with !!; element 0 is the
     * start and element 1 the end of its document range. The old highlight is removed, the new
     * range recorded and highlighted, and the thread marked for reading.
     */
    override fun pageSelected(modelData: EditorModel) {
        val indices = commentsAPI.commentIndices[modelData.getParentId()]!!
        val leftIndex = indices[0]
        val rightIndex = indices[1]

        removeLastFocusedComment()
        lastFocusedStartIndex = leftIndex
        lastFocusedEndIndex = rightIndex
        markCommentRead(modelData as CommentModel)

        commentsAPI.notifyCurrentComment(modelData)
        pageViewAPI.highlightSelection(leftIndex, rightIndex)
        updatePagerCommentPanel(modelData)

        // After 500 ms, if the panel is still added and the current panel data targets this
        // comment, the thread scrolls to a reply. replyID gives that reply's position; with no
        // replyID, focus 3 picks the last item, for example position 4 of 5, and any other focus
        // gives -1, which stops here.
        val mHandler = Handler()
        mHandler.postDelayed({
            if (!isAdded) {
                return@postDelayed
            }
            val mRenderData = currentPanelData.commentDetails
            // If the render data is absent we will not do anything further
            if (!mRenderData.isPresent) {
                return@postDelayed
            }

            val renderData = mRenderData.get()
            if (modelData.getParentId() == renderData.commentID) {
                val pos = getPagerPosition(renderData.commentID)
                val adapter = mViewPager.adapter as CommentsPagerAdapter
                val scrollView = adapter.getViewAtPosition(pos)
                if (scrollView == null) {
                    return@postDelayed
                }
                val recyclerView = scrollView as RecyclerView
                val replyPosition = if (renderData.replyID != null) {
                    getReplyCommentPosition(pos, renderData.replyID)
                } else { // else #replyID is absent. So reply focus is set
                    try {
                        // Reply focus 3: last reply
                        if (renderData.replyFocus == 3) {
                            recyclerView.getAdapter()!!.getItemCount() - 1
                        } else {
                            -1
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        -1
                    }
                }

                if (replyPosition == -1) { // if replyPosition is not present we won't do anything
                    return@postDelayed
                }

                recyclerView.smoothScrollToPosition(replyPosition)
                // Scroll to the matched position and then highlight the reply based on the focus type
                if (renderData.replyFocus == 2) {
                    Handler().postDelayed({
                        if (!isAdded) {
                            return@postDelayed
                        }
                        val replyView = (recyclerView.getLayoutManager() as LinearLayoutManager).findViewByPosition(replyPosition)
                        replyView?.let {
                            val res = resources
                            val forward = res.getDrawable(R.drawable.comments_unreadcolor_forward)
                            val reverse = res.getDrawable(R.drawable.comments_unread_reverse)
                            val transitionDrawable = replyView!!.background as TransitionDrawable?
                            if (transitionDrawable != null) {
                                transitionDrawable!!.startTransition(1500)
                                transitionDrawable!!.reverseTransition(1500)
                            }
                        }
                    }, 500)
                }
            }
        }, 500)
    }

    /**
     * -1 in both indices means nothing is highlighted; resetting after removal makes repeated
     * calls do nothing.
     */
    private fun removeLastFocusedComment() {
        if (lastFocusedStartIndex != -1 && lastFocusedEndIndex != -1) {
            pageViewAPI.removeSelectionHighlight(lastFocusedStartIndex, lastFocusedEndIndex)
            lastFocusedStartIndex = -1
            lastFocusedEndIndex = -1
        }
    }

    fun getEditorActivity(): EditorActivity {
        return activity as EditorActivity
    }

    override fun onListItemClicked(data: EditorModel) {
        // A root comment (type 0) targets its thread only. A reply (type 1) also passes its own id
        // and focus 2, so pageSelected scrolls to that reply and flashes it. Only setCommentPanel
        // is called here; the pager opens from the commentPanelLiveData observer when emitted
        // panel data carries comment details.
        data as CommentModel
        // Type 0: root comment, 1: reply
        if (data.type == 0) {
            val commentDetails = CommentDetails(data.getParentId())
            commentsAPI.setCommentPanel(commentDetails)
        } else if (data.type == 1) {
            val commentDetails = CommentDetails(data.getParentId(), data.getId(), 2)
                commentsAPI.setCommentPanel(commentDetails)
        }
    }

    /**
     * Returns true only when the pager holds a page for the comment and opens it. Otherwise, for a
     * comment that is not active, the unavailable dialog is shown when nothing was deleted here or
     * the deleted comment's id differs; every other path returns false.
     */
    fun openPagerPanel(commentRenderData: CommentDetails) : Boolean {
        val commentID = commentRenderData.commentID
        val pagerPos = getPagerPosition(commentID)
        // If the adapter has a proper position for it we will just open it from there
        if (pagerPos != -1) {
            openPagerPanel(pagerPos)
            return true
        }
        // Checks if the comment ID is active or not, if active then it will open pager panel
        if (!commentsAPI.isCommentActive(commentID)) {
            // If the comment is deleted we shouldn't show the comment is not available
            if (deletedComment != null && deletedComment!!.getId() != commentID) {
                mDataBus.alertDialogAPI.showCommentUnAvailableDialog(null)
            } else if (deletedComment == null) {
                mDataBus.alertDialogAPI.showCommentUnAvailableDialog(null)
            }
        }

        return false
    }

    /**
     * Queues the parent id once, and only when the root or one of its replies is unread.
     */
    fun markCommentRead(commentModel: CommentModel) {
        val parentID = commentModel.getParentId()
        if (isUnreadFound(commentModel) && !markReadCommentIdList.contains(parentID)) {
            markReadCommentIdList.add(parentID)
        }
    }

    /**
     * Unread when the root is unread or any type 1 reply is unread; a read root with no replies
     * gives false.
     */
    private fun isUnreadFound(model: CommentModel): Boolean {
        if (!model.isRead) {
            return true
        }

        for (commentModel in model.replies) {
            if (commentModel.type == 1 && !commentModel.isRead) {
                return true
            }
        }
        return false
    }

    override fun isReplyViewVisible() : Boolean {
        val replyEditText = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_edittext)
        return replyEditText.visibility == View.VISIBLE
    }

    override fun clickOnMainFilterClose() {
        // Resets where the navigation was opened from before the host closes the panel.
        resetNavigationOpenFrom(mEditorViewModel)
        mDataBus.performActivityBackPress()
    }

    override fun onClose() {
        val removedAction = panelBackNavigation.peekLastItem()

        // Drops a pager entry from the back stack only when the pager is the current view, before
        // the host closes the panel.
        if (removedAction != null && removedAction == 0 && currentView == 4) {
            panelBackNavigation.removeFromBackStack(0)
        }

        mDataBus.performActivityBackPress()
    }

    override fun showDownAnimation() {
        mEditorViewModel.docNavAnimationWatcherStream.tryEmit(Optional.of(
                DocNavAnimationData(true, null, 0.05f,
                        true, pageViewAPI.docNavFilterStream.value)))
    }


    /**
     * With resolve-or-reopen permission for the parent author, the resolve button is enabled at
     * full opacity and labelled resolve or reopen by state. Without permission it shows the
     * resolve label, disabled at 0.3 opacity. Reply needs reply permission and an unresolved
     * comment, so a resolved comment the user may reopen shows an enabled reopen button and a
     * dimmed, disabled reply button.
     */
    private suspend fun updatePagerCommentPanelContent(model: EditorModel) {
        model as CommentModel
        val pagerResolveView  =
            inflatedCommentPagerPanel.findViewById<LinearLayout>(R.id.comment_pager_resolve_layout)
        val resolveTextView   =
            pagerResolveView.findViewById<TextView>(R.id.comment_pager_resolve_text)
        val resolveIconView  =
            pagerResolveView.findViewById<TextView>(R.id.comment_pager_resolve_icon)

        val pagerReplyView  =
            inflatedCommentPagerPanel.findViewById<LinearLayout>(R.id.comment_pager_reply_layout)
        val replyTextView   =
            inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_reply_text)
        val replyIcon  =
            inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_reply_icon)

        val replyText = requireContext().resources.getString(R.string.ui_reply).uppercase()
        val replyIconCharacter = requireContext().resources.getString(R.string.reply)

        val parentZuid = model.getParentZUID()
        val canEdit = appSettingsAPI.canResolveOrReOpen(parentZuid)
        var resolveText: String
        val resolveStringCharacter: String
        val isResolved = model.isResolved
        if (canEdit) {
            if (!isResolved) {
                resolveText = requireContext().resources.getString(R.string.ui_resolve).uppercase()
                resolveStringCharacter = requireContext().resources.getString(R.string.tick)
            } else {
                resolveText = requireContext().resources.getString(R.string.ui_reopen).uppercase()
                resolveStringCharacter = requireContext().resources.getString(R.string.reopen)
            }
        }
        else {
            resolveText = requireContext().resources.getString(R.string.ui_resolve).uppercase()
            resolveStringCharacter = requireContext().resources.getString(R.string.tick)
        }
        val canAddReply = appSettingsAPI.canAddReply()
        // Replying is only offered on unresolved comments
        val canShowReplyOption = canAddReply && !isResolved
        val opacityValue = if (canEdit) 1.0f else 0.3f
        pagerResolveView.isEnabled = canEdit
        pagerResolveView.alpha = opacityValue
        resolveTextView.text = resolveText
        resolveIconView.text = resolveStringCharacter

        val replyOpacity = if (canShowReplyOption) 1.0f else 0.3f
        pagerReplyView.isEnabled = canShowReplyOption
        pagerReplyView.alpha = replyOpacity
        replyTextView.text = replyText
        replyIcon.text = replyIconCharacter
    }
}

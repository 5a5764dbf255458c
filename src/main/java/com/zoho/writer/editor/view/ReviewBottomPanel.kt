/*
 * Drives a bottom panel for reviewing document comments, which switches between a comment list, a
 * filter panel holding two lists (all filters and by author), and a pager that shows one comment
 * at a time. onCreateView inflates the stubs, registers this object as the click and page
 * listener, and shows the list state. The show methods then move between states, record the new
 * one in currentView and push return states onto panelBackNavigation. Page changes flow through
 * onPageSelected, which stores a snapshot of the focused comment so getUpdatedPosition can find it
 * again after the pager's items change. Subclasses supply every action through the abstract hooks.
 */
package com.zoho.writer.editor.view

import com.zoho.writer.zeditor.comments.view.CommentsViewPager
import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zoho.writer.editor.CommentNavigation
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.R
import com.zoho.writer.zeditor.comments.adapter.CommentsPagerAdapter
import com.zoho.writer.zeditor.comments.view.CommentsDraggableLayout
import com.zoho.writer.editor.adapter.ReviewAdapter
import com.zoho.writer.editor.fragments.BaseBottomPanel
import com.zoho.writer.editor.fragments.DocNavMainFilterBottomSheet
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.EditorModel
import kotlin.annotation.AnnotationRetention

/**
 * Abstract base that owns the views and the state transitions. Each click, page selection and
 * close is handed to the abstract methods declared near the end, so a concrete panel must
 * implement all of them.
 */
abstract class ReviewBottomPanel : BaseBottomPanel(), View.OnClickListener, ViewPager.OnPageChangeListener, CommentsDraggableLayout.ReviewPanel,
    ReviewAdapter.OnItemClickListener {

    lateinit var mInflatedLayout: CommentsDraggableLayout
    lateinit var mListRecyclerView: CommentsListRecyclerView
    /**
     * Set to true each time showPagerViewAnimated opens the pager from MAIN_LIST_VIEW or NONE.
     */
    var isPagerOpen = false

    private lateinit var mainFilterPanel: LinearLayout
    private lateinit var mainFilterCloseButton: TextView
    lateinit var mViewPager: CommentsViewPager
    lateinit var mAllFiltersRecyclerView: RecyclerView
    lateinit var mAuthorFiltersRecyclerView: RecyclerView
    lateinit var noteView:TextView
    lateinit var tcRejectButton:RelativeLayout
    lateinit var reviewActionLayout:RelativeLayout

    override lateinit var inflatedCommentPagerPanel: RelativeLayout
    lateinit var inflatedCommentListPanel: RelativeLayout
    override lateinit var inflatedCommentList: RelativeLayout
    lateinit var inflatedCommentFilter: RelativeLayout
    private lateinit var recyclerViewProgressBar: ProgressBar
    lateinit var loadingTextView: TextView

    /**
     * Index of the page last selected in the pager. It stays -1 until onPageSelected runs, and it
     * feeds the counter label and the arrow states.
     */
    private var currentPosition = -1
    var lastFocusedStartIndex = -1
    var lastFocusedEndIndex = -1

    /**
     * Snapshot taken on each page selection: the parent id of the shown comment, its page index
     * and the item count at that moment. getUpdatedPosition compares these with the current items,
     * and returns -1 while the id is null or the count is 0.
     */
    private var lastPagerCommentId:String? =null
    private var lastPagerCommentPosition = -1
    private var lastPagerCount = 0

    /**
     * Holds one of the view-state constants from the companion object. It starts at NONE (0), and
     * onCreateView leaves it there even though it shows the list, so the first animated show call
     * switches at once instead of animating.
     */
    override var currentView = 0
    /**
     * Kept as a field so that a later onCreateView can remove the decoration it added earlier
     * before it adds a fresh one.
     */
    var divider: DividerItemDecoration? =null

    /**
     * Return targets are pushed here by showPagerView, showAllFiltersView and
     * showAuthorFiltersView.
     */
    val panelBackNavigation = CommentNavigation()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Each ViewStub must be inflated before the look-ups below, because the panels that
        // replace them are not in the tree until then. attachToRoot is false because the fragment
        // returns the view itself.
        mInflatedLayout = inflater.inflate(R.layout.comment_fragment_layout_new, container, false) as CommentsDraggableLayout
        mInflatedLayout.findViewById<ViewStub>(R.id.comments_panel_list).inflate()
        mInflatedLayout.findViewById<ViewStub>(R.id.comments_panel_pager).inflate()
        mInflatedLayout.findViewById<ViewStub>(R.id.comments_list_panel1).inflate()
        mInflatedLayout.findViewById<ViewStub>(R.id.comments_list_panel2).inflate()

        // These look-ups use the ids of the inflated layouts, not the ids of the stubs they
        // replaced.
        inflatedCommentListPanel = mInflatedLayout.findViewById<RelativeLayout>(R.id.commentpanellist)
        inflatedCommentPagerPanel = mInflatedLayout.findViewById<RelativeLayout>(R.id.commentpagerpanel)
        inflatedCommentList = mInflatedLayout.findViewById<RelativeLayout>(R.id.commentslistpanel1)
        inflatedCommentFilter = mInflatedLayout.findViewById<RelativeLayout>(R.id.commentslistpanel2)

        noteView = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_note)!!
        tcRejectButton = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.tc_reject_all_layout)
        reviewActionLayout = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_edittext_alternative)

        mainFilterCloseButton = inflatedCommentList.findViewById<TextView>(R.id.main_filter_close_icon)!!
        mainFilterPanel = inflatedCommentList.findViewById<LinearLayout>(R.id.main_filter_panel)!!
        mListRecyclerView = inflatedCommentList.findViewById<CommentsListRecyclerView>(R.id.comments_list_panel1_listview)!!

        recyclerViewProgressBar= inflatedCommentList.findViewById<ProgressBar>(R.id.content_loading_progress_bar) as ProgressBar
        loadingTextView= inflatedCommentList.findViewById<TextView>(R.id.content_loading_text_view) as TextView

        // All three lists are set up the same way: a vertical LinearLayoutManager plus a divider
        // decoration drawn with the shared divider drawable.
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mListRecyclerView.layoutManager = layoutManager

        if (divider != null) {
            mListRecyclerView.removeItemDecoration(divider!!)
        }
        
        divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        divider!!.setDrawable(ContextCompat.getDrawable(context!!,R.drawable.recyclerview_divider)!!)
        mListRecyclerView.addItemDecoration(divider!!)
        // Fixed size tells RecyclerView that adapter changes do not change the list's own size, so
        // it can skip relaying out its parent.
        mListRecyclerView.setHasFixedSize(true)
        mListRecyclerView.emptyView = inflatedCommentList.findViewById(R.id.comments_list_panel1_emptylayout)

        mAllFiltersRecyclerView = inflatedCommentFilter.findViewById<RecyclerView>(R.id.comments_list_filter_listView)!!
        val layoutManager2 = LinearLayoutManager(activity)
        layoutManager2.orientation = LinearLayoutManager.VERTICAL
        mAllFiltersRecyclerView.layoutManager = layoutManager2
        val divider2 = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        divider2.setDrawable(ContextCompat.getDrawable(context!!,R.drawable.recyclerview_divider)!!)
        mAllFiltersRecyclerView.addItemDecoration(divider2)

        // Touches on the filter panel go to FilterAnimationListener, which receives this panel. An
        // activity must be attached at this point, or the !! throws.
        inflatedCommentFilter.setOnTouchListener(FilterAnimationListener(this,activity!!))

        mAuthorFiltersRecyclerView = inflatedCommentFilter.findViewById<RecyclerView>(R.id.comments_list_authorfilter_listView)!!
        val layoutManager3 = LinearLayoutManager(activity)
        layoutManager3.orientation = LinearLayoutManager.VERTICAL
        mAuthorFiltersRecyclerView.layoutManager = layoutManager3
        val divider3 = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        divider3.setDrawable(ContextCompat.getDrawable(context!!,R.drawable.recyclerview_divider)!!)
        mAuthorFiltersRecyclerView.addItemDecoration(divider3)

        mViewPager = inflatedCommentPagerPanel.findViewById<CommentsViewPager>(R.id.comments_pager_view)

        // Existing page listeners are cleared before this object registers, so each page change
        // reaches onPageSelected once.
        mViewPager.clearOnPageChangeListeners()
        mViewPager.removeOnPageListeners()

        mViewPager.addOnPageChangeListener(this)


        // Every control below routes to the single onClick of this class, which dispatches on the
        // view id.
        val mFilterOnMainPagerIcon = inflatedCommentListPanel.findViewById<TextView>(R.id.main_filter_header_icon)
        val mFilterOnMainPagerMenu = inflatedCommentListPanel.findViewById<LinearLayout>(R.id.sub_filter_panel)
        val mFilterBackIcon = inflatedCommentListPanel.findViewById<TextView>(R.id.comment_list_filter_backarrow)
        val mPagerBackIcon1 = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_backarrow)
        val mPagerPrevious = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_previous)
        val mPagerNext = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_next)
        val mPagerMarkAsResolved = inflatedCommentPagerPanel.findViewById<LinearLayout>(R.id.comment_pager_resolve_layout)
        val mPagerReply = inflatedCommentPagerPanel.findViewById<LinearLayout>(R.id.comment_pager_reply_layout)

        mFilterOnMainPagerIcon.setOnClickListener(this)
        mFilterOnMainPagerMenu.setOnClickListener(this)
        mFilterBackIcon.setOnClickListener(this)
        mPagerBackIcon1.setOnClickListener(this)
        mPagerPrevious.setOnClickListener(this)
        mPagerNext.setOnClickListener(this)
        mPagerMarkAsResolved.setOnClickListener(this)
        mPagerReply.setOnClickListener(this)
        mainFilterCloseButton!!.setOnClickListener(this)
        mainFilterPanel!!.setOnClickListener(this)
        tcRejectButton!!.setOnClickListener(this)

        // Start state: the list panel and comment list are visible, the pager and filter panel are
        // gone. This is the same layout showMainListView produces, except that currentView is not
        // changed.
        if (inflatedCommentListPanel.visibility != View.VISIBLE) {
            inflatedCommentListPanel.visibility = View.VISIBLE
        }
        if (inflatedCommentPagerPanel.visibility != View.GONE) {
            inflatedCommentPagerPanel.visibility = View.GONE
        }
        if (inflatedCommentList.visibility != View.VISIBLE) {
            inflatedCommentList.visibility = View.VISIBLE
        }
        if (inflatedCommentFilter.visibility != View.GONE) {
            inflatedCommentFilter.visibility = View.GONE
        }

        return mInflatedLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Forwards the draggable layout's closed event to the abstract onClose hook.
        mInflatedLayout.addEventListener(this, object : CommentsDraggableLayout.EventListener {
            override fun closed() {
                onClose()
            }
        })
    }

    /**
     * Returns to the comment list with 300 ms animations. From the pager, the pager slides right
     * by the list panel's width while the list panel scales back to full size, and the pager is
     * set GONE when the slide ends. From a filter view, the filter panel slides down by the panel
     * height while the comment list scales back. Only the NONE branch updates currentView here,
     * through showMainListView, and any other state does nothing.
     */
    fun showMainListViewAnimated() {
        if (currentView == PAGER_VIEW) {
            val width = inflatedCommentListPanel.measuredWidth
            inflatedCommentPagerPanel.translationX = 0F
            inflatedCommentPagerPanel.animate().translationX(width.toFloat()).setDuration(300).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // The scale starts when the slide starts, so both 300 ms animations run side
                    // by side.
                    inflatedCommentListPanel.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).setListener(MainListPanelScaleListener(this@ReviewBottomPanel)).start()
                }
                override fun onAnimationEnd(animator: Animator) {

                    if (inflatedCommentPagerPanel.visibility != View.GONE) {
                        inflatedCommentPagerPanel.visibility = View.GONE
                    }
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            }).start()
        } else if (currentView == ALL_FILTERS_VIEW || currentView == AUTHOR_FILTERS_VIEW) {
            val height = inflatedCommentListPanel.height
            inflatedCommentListPanel.translationY = 0F
            inflatedCommentFilter.animate().translationY(height.toFloat()).setDuration(300).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    inflatedCommentList.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).setListener(FilterListPanelScaleListener(this@ReviewBottomPanel)).start()
                }
                override fun onAnimationEnd(animator: Animator) {
                    if (inflatedCommentFilter.visibility != View.GONE) {
                        inflatedCommentFilter.visibility = View.GONE
                    }
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            }).start()
        } else if (currentView == NONE) {
            showMainListView()
        }
    }

    /**
     * Switches to the list without animation, clears any animation left on the comment list, and
     * records MAIN_LIST_VIEW.
     */
    fun showMainListView() {
        if (inflatedCommentListPanel.visibility != View.VISIBLE) {
            inflatedCommentListPanel.visibility = View.VISIBLE
        }
        if (inflatedCommentPagerPanel.visibility != View.GONE) {
            inflatedCommentPagerPanel.visibility = View.GONE
        }
        if (inflatedCommentList.visibility != View.VISIBLE) {
            inflatedCommentList.visibility = View.VISIBLE
        }
        if (inflatedCommentFilter.visibility != View.GONE) {
            inflatedCommentFilter.visibility = View.GONE
        }

        inflatedCommentList.clearAnimation()

        currentView = MAIN_LIST_VIEW
    }

    /**
     * Opens the pager from the list. The pager starts one list-panel width off to the right and
     * slides to 0, while the list panel shrinks to 90%. From NONE it switches at once. From any
     * other state it does nothing, and does not set isPagerOpen either.
     */
    private fun showPagerViewAnimated() {
        if (currentView == MAIN_LIST_VIEW) {
            isPagerOpen = true
            val width = inflatedCommentListPanel.measuredWidth
            inflatedCommentPagerPanel.translationX = width.toFloat()
            inflatedCommentPagerPanel.animate().translationX(0F).setDuration(300).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // The pager is made visible as its slide starts, because a view that is GONE
                    // would not be drawn during the slide.
                    if (inflatedCommentPagerPanel.visibility != View.VISIBLE) {
                        inflatedCommentPagerPanel.visibility = View.VISIBLE
                    }
                    inflatedCommentListPanel.animate().scaleX(0.9f).scaleY(0.9f).setDuration(300).setListener(PagerPanelScaleListener(this@ReviewBottomPanel)).start()
                }
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            }).start()
        } else if (currentView == NONE) {
            isPagerOpen = true
            showPagerView()
        }
    }

    /**
     * Switch without animation. NONE is pushed onto the back stack only when leaving the main
     * list, so calling this again from the pager adds no entry.
     */
    fun showPagerView() {
        if (inflatedCommentListPanel.visibility != View.GONE) {
            inflatedCommentListPanel.visibility = View.GONE
        }
        if (inflatedCommentPagerPanel.visibility != View.VISIBLE) {
            inflatedCommentPagerPanel.visibility = View.VISIBLE
        }

        if (currentView == MAIN_LIST_VIEW) {
            panelBackNavigation.addToBackStack(NONE)
        }

        currentView = PAGER_VIEW
    }

    /**
     * Reads the view's visibility rather than currentView, so the result turns true as soon as an
     * animated opening makes the pager visible.
     */
    fun isPagerVisible(): Boolean {
        return (inflatedCommentPagerPanel.visibility == View.VISIBLE)
    }


    // Slides the author filter list out and the all-filters list back in
    fun showAllFiltersAnimatedFromAuthor() {
        // The list panel's width is the slide distance for both lists: the author list moves from
        // 0 to +width and the all-filters list from -width to 0, each over 300 ms. The author list
        // is set GONE when its slide ends.
        val width = inflatedCommentListPanel.width
        mAuthorFiltersRecyclerView.animate().translationX(width.toFloat()).setDuration(300)
                .setListener(object : Animator.AnimatorListener
                {
                    override fun onAnimationStart(animator: Animator)
                    {
                        // Placing the list one width to the left before it animates makes it enter
                        // from the left edge while the author list leaves to the right.
                        mAllFiltersRecyclerView.translationX = -width.toFloat()

                        mAllFiltersRecyclerView.animate().translationX(0F).setDuration(300).setListener(AllFiltersSlideListener(this@ReviewBottomPanel)).start()
                    }

                    override fun onAnimationEnd(animator: Animator)
                    {
                        if (mAuthorFiltersRecyclerView.visibility != View.GONE)
                        {
                            mAuthorFiltersRecyclerView.visibility = View.GONE
                        }
                    }

                    override fun onAnimationCancel(animator: Animator)
                    {
                    }

                    override fun onAnimationRepeat(animator: Animator)
                    {
                    }
                }).start()
    }

    /**
     * Shows the filter panel with the all-filters list and the author list hidden, and labels the
     * header arrow with the down string. NONE is pushed on every call, including repeat calls.
     */
    fun showAllFiltersView() {
        if (inflatedCommentFilter.visibility != View.VISIBLE) {
            inflatedCommentFilter.visibility = View.VISIBLE
        }
        if (mAllFiltersRecyclerView.visibility != View.VISIBLE) {
            mAllFiltersRecyclerView.visibility = View.VISIBLE
        }
        if (mAuthorFiltersRecyclerView.visibility != View.GONE) {
            mAuthorFiltersRecyclerView.visibility = View.GONE
        }

        val downArrowText = inflatedCommentFilter.findViewById<View>(R.id.comment_list_filter_backarrow) as TextView
        downArrowText.text = resources.getString(R.string.down)

        panelBackNavigation.addToBackStack(NONE)

        currentView = ALL_FILTERS_VIEW
    }

    /**
     * Shows the author list in place of the all-filters list and labels the header with the
     * back-arrow string. MAIN_LIST_VIEW is pushed only when coming from ALL_FILTERS_VIEW.
     */
    fun showAuthorFiltersView() {
        if (inflatedCommentFilter.visibility != View.VISIBLE) {
            inflatedCommentFilter.visibility = View.VISIBLE
        }
        if (mAllFiltersRecyclerView.visibility != View.GONE) {
            mAllFiltersRecyclerView.visibility = View.GONE
        }
        if (mAuthorFiltersRecyclerView.visibility != View.VISIBLE) {
            mAuthorFiltersRecyclerView.visibility = View.VISIBLE
        }

        val backArrowText = inflatedCommentFilter.findViewById<View>(R.id.comment_list_filter_backarrow) as TextView
        backArrowText.text = resources.getString(R.string.back_arrow)

        if (currentView == ALL_FILTERS_VIEW) {
            panelBackNavigation.addToBackStack(MAIN_LIST_VIEW)
        }

        currentView = AUTHOR_FILTERS_VIEW
    }

    /**
     * Dispatches on the view id, and ids with no branch are ignored. The resolve and reject-all
     * buttons both pass the current page's item to clickOnPagerLeftOption, and reply passes it to
     * clickOnPagerRightOption. These calls index getPagerItems with currentItem, so the pager's
     * adapter must hold that item.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.sub_filter_panel) {
            clickOnSubFilterPanel()
        } else if (id == R.id.comment_pager_backarrow) {
            clickOnPagerBackIcon()
        } else if (id == R.id.comment_pager_previous) {
            clickOnPagerPrevious()
        } else if (id == R.id.comment_pager_next) {
            clickOnPagerNext()
        } else if (id == R.id.comment_pager_resolve_layout) {
            val index = mViewPager.currentItem
            clickOnPagerLeftOption(getPagerItems()[index])
        } else if (id == R.id.comment_pager_reply_layout) {
            val index = mViewPager.currentItem
            clickOnPagerRightOption(getPagerItems()[index])
        }else if (id == R.id.tc_reject_all_layout) {
            clickOnPagerLeftOption(getPagerItems()[mViewPager.currentItem])
        }else if (id == R.id.main_filter_close_icon) {
            clickOnMainFilterClose()
        } else if (id == R.id.main_filter_panel || id == R.id.main_filter_header_icon || id == R.id.main_filter_drop_down || id == R.id.main_filter_header_title) {
            showDownAnimation()
            DocNavMainFilterBottomSheet.openFragment(requireActivity() as AppCompatActivity,true)
        }
    }

    /**
     * -1 is the not-found value from getPagerPosition and leaves the panel as it is. The page is
     * set before the animation so the pager slides in already showing that comment. ViewPager
     * reports onPageSelected only when the index actually changes.
     */
    fun openPagerPanel(position: Int) {

        if (position != -1) {
            mViewPager.currentItem = position
            showPagerViewAnimated()
        }
    }

    /**
     * The reply view is always reported as not visible.
     */
    override fun isReplyViewVisible(): Boolean {
        return false
    }

    /**
     * Scans the pages in order and returns the first one whose parentId equals the id, or -1 if
     * none does.
     */
    fun getPagerPosition(commentId: String):Int{
        val items = getPagerItems()
        for (i in items.indices) {
            if (items[i].parentId == commentId) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns one more than the reply's index in the parent's replies, so a matching reply at
     * index 0 gives 1. It returns -1 for a negative parent position or when nothing matches. A
     * parent position past the end throws, and the casts need the parent and its replies to be
     * CommentModel.
     */
    fun getReplyCommentPosition(parentPosition:Int, replyCommenId:String):Int{
        val items = getPagerItems()
        if (parentPosition>=0) {
            val parentItem = items[parentPosition] as CommentModel
            for (i in parentItem.replies.indices) {
                val itemReply = parentItem.replies[i] as CommentModel
                // type 1 marks a reply entry
                if (itemReply.type == 1 && itemReply.id == replyCommenId) {
                    return i + 1
                }
            }
        }
        return -1
    }

    /**
     * Returns null only for an empty list. For a non-empty list the position must still be within
     * range.
     */
    fun getParentCommentId(position:Int):String?{
        val items = getPagerItems()
        return if(items.isNotEmpty()) items[position].parentId else null
    }

    /**
     * Both getters cast the current adapter. While showContentLoadingProgressBar has cleared the
     * list adapter, getListItems cannot succeed.
     */
    fun getListItems(): List<EditorModel> {
        return (mListRecyclerView.adapter as ReviewAdapter).adapterItems
    }

    fun getPagerItems(): List<EditorModel> {
        @Suppress("UNCHECKED_CAST")
        return (mViewPager.adapter as CommentsPagerAdapter).items as List<EditorModel>
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Stores the snapshot that getUpdatedPosition uses and refreshes the counter, arrows and reply
     * area. Only then does it call pageSelected, so the subclass sees an up-to-date header.
     */
    override fun onPageSelected(position: Int) {
        val commentSectionDataArrayList = getPagerItems()

        val data = commentSectionDataArrayList[position]
        currentPosition = position

        lastPagerCommentId  = data.parentId
        lastPagerCommentPosition = position
        lastPagerCount = commentSectionDataArrayList.size

        updateCommonPanelUI()
        pageSelected(data)
    }

    /**
     * The counter is one-based: currentPosition 2 with 7 items shows "3 of 7". On the first page
     * Previous is off and Next is on only if there is more than one page, so a single page
     * disables both arrows. On the last page only Previous is on, and on any other page both are
     * on.
     */
    private fun updateCommonPanelUI() {

        val count = getPagerItems().size
        val mTotalComment = inflatedCommentPagerPanel.findViewById<View>(R.id.comment_pager_total) as TextView
        mTotalComment.text = (currentPosition + 1).toString() + " of " + count

        val mPrevious = inflatedCommentPagerPanel.findViewById<View>(R.id.comment_pager_previous) as TextView
        val mNext = inflatedCommentPagerPanel.findViewById<View>(R.id.comment_pager_next) as TextView
        mPrevious.isEnabled = true
        mNext.isEnabled = true
        if (currentPosition == 0) {
            mPrevious.isEnabled = false
            mNext.isEnabled = count > 1
        } else if (currentPosition == count - 1) {
            mNext.isEnabled = false
            mPrevious.isEnabled = true
        } else {
            mPrevious.isEnabled = true
            mNext.isEnabled = true
        }

        // Each page change resets the reply area: the reply editor and its more-options menu are
        // hidden and the alternative layout is shown.
        val mReplyLayout = inflatedCommentPagerPanel.findViewById<View>(R.id.comment_pager_reply_edittext) as RelativeLayout
        if (mReplyLayout.visibility != View.GONE) {
            mReplyLayout.visibility = View.GONE
        }

        val mReplyEditTextViewLayout = inflatedCommentPagerPanel.findViewById<View>(R.id.comment_pager_reply_edittext_alternative) as RelativeLayout
        if (mReplyEditTextViewLayout.visibility != View.VISIBLE) {
            mReplyEditTextViewLayout.visibility = View.VISIBLE
        }

        val mEditReplyMenu = inflatedCommentPagerPanel.findViewById<View>(R.id.comment_pager_reply_moreoptions) as RelativeLayout
        if (mEditReplyMenu.visibility != View.GONE) {
            mEditReplyMenu.visibility = View.GONE
        }
    }

    /**
     * Dims the list to half opacity and detaches its adapter while the spinner and loading text
     * show. hideContentLoadingProgressBar restores opacity but does not reattach an adapter, so
     * the caller must set one.
     */
    fun showContentLoadingProgressBar(){
        mListRecyclerView.setAlpha(0.5f)
        recyclerViewProgressBar!!.visibility = View.VISIBLE
        mListRecyclerView.setAdapter(null)
        loadingTextView!!.visibility = View.VISIBLE

    }

    fun hideContentLoadingProgressBar(){
        mListRecyclerView.setAlpha(1f)
        recyclerViewProgressBar!!.visibility = View.GONE
        loadingTextView!!.visibility = View.GONE
    }

    /**
     * Taps from ReviewAdapter are passed unchanged to onListItemClicked.
     */
    override fun onItemClick(item: EditorModel) { onListItemClicked(item) }


    /**
     * Finds where the last shown comment sits after the pager items change, using the snapshot
     * from onPageSelected. It returns -1 if no page was selected yet or the stored count was 0. If
     * the list grew, the comment is looked up by id, which gives -1 if it is gone. If the count is
     * unchanged, the old position is returned without checking the id.
     */
    fun getUpdatedPosition():Int{
        if (lastPagerCommentId != null && lastPagerCount > 0 ){
            val updatedList = getPagerItems()
            val updatedCount = updatedList.size
            val difference = lastPagerCount - updatedCount

            return if(updatedCount> lastPagerCount) {
                getPagerPosition(lastPagerCommentId!!)

            } else if(updatedCount< lastPagerCount) {
                // When the list shrank, it first checks the same slot, then the slot moved back by
                // the number of removed items, comparing parentId each time. Example: 6 items with
                // comment X at 4, now 4 items. Slot 4 is skipped since 4 >= 4, then 4 - 2 = 2 is
                // tried, and the result is 2 if page 2 holds X.
                if (lastPagerCommentPosition < updatedCount && getParentCommentId(lastPagerCommentPosition) == lastPagerCommentId) {
                    lastPagerCommentPosition
                } else {
                    val updatedPosition = lastPagerCommentPosition - difference
                    if(updatedPosition >= 0 && getParentCommentId(updatedPosition) == lastPagerCommentId){
                        updatedPosition
                    }else{
                        // The comment itself is gone. If its slot is now past the end, step back to
                        // the last page so the position stays in range. Example: position 4 of 5
                        // becomes 3 when 4 items remain.
                        // Otherwise the page that moved into its slot is shown.
                        if(lastPagerCommentPosition>=updatedCount){
                            updatedCount-1
                        }else{
                            lastPagerCommentPosition
                        }
                    }
                }
            } else {
                lastPagerCommentPosition
            }
        }
        return -1
    }

    /**
     * Hooks the subclass implements. onItemClick, onClick, onPageSelected and the close listener
     * call them.
     */
    abstract fun onListItemClicked(data: EditorModel)
    abstract fun clickOnPagerRightOption(modelData: EditorModel)
    abstract fun clickOnPagerLeftOption(modelData: EditorModel)
    abstract fun clickOnPagerNext()
    abstract fun clickOnPagerPrevious()
    abstract fun clickOnPagerBackIcon()
    abstract fun clickOnSubFilterPanel()
    abstract fun clickOnMainFilterClose()
    abstract fun pageSelected(modelData: EditorModel)
    abstract fun onClose()
    abstract fun showDownAnimation()

    /**
     * Stores a fixed marker string in the view model's navigationOpenFrom.
     */
    fun resetNavigationOpenFrom(editorViewModel: EditorViewModel) {
        editorViewModel.navigationOpenFrom = "RESET"
    }

    companion object {
        /**
         * Values for currentView. The animated show methods branch on them, and NONE and
         * MAIN_LIST_VIEW are also pushed to panelBackNavigation.
         */
        const val NONE = 0
        const val MAIN_LIST_VIEW = 1
        const val ALL_FILTERS_VIEW = 2
        const val AUTHOR_FILTERS_VIEW = 3
        const val PAGER_VIEW = 4
        const val REPLY_VIEW = 5
        const val MORE_OPTIONS_VIEW = 6

        private const val COMMENT_PANEL_IDLE = 0

        private const val COMMENT_DELETED_BEFORE = 1
        private const val COMMENT_DELETED_CURRENT = 2
        private const val COMMENT_DELETED_AFTER = 3

        /**
         * Source retention means the annotation is not kept past compilation, so it cannot be read
         * at run time.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class PanelRefresh
    }
    var deletedComment: CommentModel? = null

}

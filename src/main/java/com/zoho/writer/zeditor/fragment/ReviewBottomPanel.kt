/*
 * Base fragment for a bottom panel that shows review comments in three stacked views: a scrolling
 * list, a pager showing one item at a time, and a filter panel holding an all-filters list and an
 * author-filters list. onCreateView inflates the layout, wires the buttons to onClick and
 * registers the panel as the pager's page listener. The show* methods then move between the views,
 * record the active one in currentView and push entries onto panelBackNavigation. Clicks, page
 * changes and adapter callbacks all end in abstract hooks that a subclass implements.
 * onPageSelected saves the shown item's parent id, position and the item count, so
 * getUpdatedPosition can find that item again after the pager's list changes.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.comments.CommentNavigation
import com.zoho.writer.zeditor.comments.CommentViewTouchListener
import com.zoho.writer.zeditor.comments.EditorModel
import com.zoho.writer.zeditor.comments.adapter.CommentsFilterAdapter
import com.zoho.writer.zeditor.comments.adapter.CommentsPagerAdapter
import com.zoho.writer.zeditor.comments.adapter.ReviewAdapter
import com.zoho.writer.zeditor.comments.model.FiltersModel
import com.zoho.writer.zeditor.comments.view.CommentsDraggableLayout
import com.zoho.writer.zeditor.comments.view.CommentsListRecyclerView
import com.zoho.writer.zeditor.comments.view.CommentsViewPager
import kotlin.annotation.AnnotationRetention

/**
 * The panel itself implements every listener interface, so one instance receives clicks, page
 * events, list-item taps and filter taps. Concrete subclasses must set the list and pager
 * adapters, because getListItems and getPagerItems cast them to ReviewAdapter and
 * CommentsPagerAdapter.
 */
abstract class ReviewBottomPanel : BaseBottomPanel(), View.OnClickListener,
    ViewPager.OnPageChangeListener, ReviewAdapter.OnItemClickListener,
    CommentsFilterAdapter.FilterItemClickListener {
    /**
     * Root view returned by onCreateView, and all other views are looked up inside it. The
     * lateinit fields below are assigned only in onCreateView, so reading them earlier throws.
     */
    lateinit var mInflatedLayout: CommentsDraggableLayout
    lateinit var inflatedCommentListPanel: RelativeLayout
    lateinit var inflatedCommentPagerPanel: RelativeLayout
    lateinit var inflatedCommentList: RelativeLayout
    lateinit var inflatedCommentFilter: RelativeLayout
    lateinit var mViewPager: CommentsViewPager
    lateinit var noteView: TextView
    lateinit var tcRejectButton: RelativeLayout
    lateinit var reviewActionLayout: RelativeLayout

    lateinit var mAllFiltersRecyclerView: RecyclerView
    lateinit var mAuthorFiltersRecyclerView: RecyclerView
    lateinit var mListRecyclerView: CommentsListRecyclerView
    /**
     * Held in a field so that a later onCreateView can remove the previous decoration from the
     * list before it adds a new one.
     */
    var divider: DividerItemDecoration? = null

    var lastFocusedStartIndex = -1
    var lastFocusedEndIndex = -1

    /**
     * Holds one of the companion's view constants. It starts at 0, which equals both NONE and
     * COMMENT_PANEL_IDLE, so while it is still 0, showMainListViewAnimated and
     * showPagerViewAnimated take their idle branch. Animated transitions update it only when their
     * animation ends, so during the 300 ms slide it still names the previous view.
     */
    var currentView = 0
    val panelBackNavigation = CommentNavigation()

    var deletedComment: CommentModel? = null
    var isPagerOpen = false
    /**
     * These four are written together in onPageSelected and read by updateCommonPanelUI and
     * getUpdatedPosition. Until a page is selected the id is null and the positions are -1, so
     * getUpdatedPosition returns -1.
     */
    private var lastPagerCommentId: String? = null
    private var lastPagerCount = 0
    private var currentPosition: Int = -1
    private var lastPagerCommentPosition = -1

    /**
     * Builds the view tree once per fragment view and leaves the panel showing the main list, with
     * the pager and the filters hidden.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mInflatedLayout = inflater.inflate(R.layout.comment_fragment_layout, container, false) as CommentsDraggableLayout

        // inflating the stubbed parts of the layout
        (mInflatedLayout.findViewById<ViewStub>(R.id.comments_panel_list)!!).inflate()
        (mInflatedLayout.findViewById<ViewStub>(R.id.comments_panel_pager)!!).inflate()
        (mInflatedLayout.findViewById<ViewStub>(R.id.comments_list_panel1)!!).inflate()
        (mInflatedLayout.findViewById<ViewStub>(R.id.comments_list_panel2)!!).inflate()


        // The four RelativeLayouts exist only after their ViewStubs are inflated, so these lookups
        // must follow the inflate calls above. Each !! throws if an id is missing from the layout.
        inflatedCommentListPanel = mInflatedLayout.findViewById<RelativeLayout>(R.id.commentpanellist)!!
        inflatedCommentPagerPanel = mInflatedLayout.findViewById<RelativeLayout>(R.id.commentpagerpanel)!!
        inflatedCommentList = mInflatedLayout.findViewById<RelativeLayout>(R.id.commentslistpanel1)!!
        inflatedCommentFilter = mInflatedLayout.findViewById<RelativeLayout>(R.id.commentslistpanel2)!!
        noteView = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_note)!!
        tcRejectButton = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.tc_reject_all_layout)!!
        reviewActionLayout = inflatedCommentPagerPanel.findViewById<RelativeLayout>(R.id.comment_pager_reply_edittext_alternative)!!
        mListRecyclerView = inflatedCommentList.findViewById<CommentsListRecyclerView>(R.id.comments_list_panel1_listview)!!
        val layoutManger = LinearLayoutManager(activity)
        layoutManger.orientation = LinearLayoutManager.VERTICAL
        mListRecyclerView.layoutManager = layoutManger

        if (divider != null)
            mListRecyclerView.removeItemDecoration(divider!!)
        divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        divider!!.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.recyclerview_divider)!!)
        mListRecyclerView.addItemDecoration(divider!!)
        mListRecyclerView.setHasFixedSize(true)
        mListRecyclerView.setEmptyView(inflatedCommentList.findViewById(R.id.comments_list_panel1_emptylayout))

        mAllFiltersRecyclerView = inflatedCommentFilter.findViewById<RecyclerView>(R.id.comments_list_filter_listView)!!
        val layoutAllFilterManager = LinearLayoutManager(activity)
        layoutAllFilterManager.orientation = LinearLayoutManager.VERTICAL
        mAllFiltersRecyclerView.layoutManager = layoutAllFilterManager
        val dividerAllFilter = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        dividerAllFilter.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.recyclerview_divider)!!)
        mAllFiltersRecyclerView.addItemDecoration(dividerAllFilter)
        // A downward swipe on the filter panel closes the whole panel through onClose, and then
        // the base listener's own swipe result is returned.
        inflatedCommentFilter.setOnTouchListener(object : CommentViewTouchListener(activity!!) {
            override fun onSwipeBottom(velocityY: Float): Boolean {
                onClose()
                return super.onSwipeBottom(velocityY)
            }
        })

        mAuthorFiltersRecyclerView = inflatedCommentFilter.findViewById<RecyclerView>(R.id.comments_list_authorfilter_listView)!!
        val layoutAuthorManager = LinearLayoutManager(activity)
        layoutAuthorManager.orientation = LinearLayoutManager.VERTICAL
        mAuthorFiltersRecyclerView.layoutManager = layoutAuthorManager
        val dividerAuthor = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        dividerAuthor.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.recyclerview_divider)!!)
        mAuthorFiltersRecyclerView.addItemDecoration(dividerAuthor)

        mViewPager = inflatedCommentPagerPanel.findViewById<CommentsViewPager>(R.id.comments_pager_view)!!
        mViewPager.clearOnPageChangeListeners()
        // drop any page listeners added earlier before registering this panel
        mViewPager.removeOnPageListeners()
        // Registering this panel makes onPageSelected run on every page change, which keeps the
        // position fields and the "x of y" counter current.
        mViewPager.addOnPageChangeListener(this)

        val mainListPanelLeftIcon: TextView = inflatedCommentListPanel.findViewById(R.id.comments_list_panel1_commenIcon)!!
        val mainListPanelFilters: RelativeLayout = inflatedCommentListPanel.findViewById(R.id.comments_list_panel1_filter)!!
        val allFiltersBackArrow: TextView = inflatedCommentListPanel.findViewById(R.id.comment_list_filter_backarrow)!!
        val pagerBackArrow: TextView = inflatedCommentPagerPanel.findViewById(R.id.comment_pager_backarrow)!!
        val pagerPrev: TextView = inflatedCommentPagerPanel.findViewById(R.id.comment_pager_previous)!!
        val pagerNext: TextView = inflatedCommentPagerPanel.findViewById(R.id.comment_pager_next)!!
        val pagerLeftOption: LinearLayout = inflatedCommentPagerPanel.findViewById(R.id.comment_pager_resolve_layout)!!
        val pagerRightOption: LinearLayout = inflatedCommentPagerPanel.findViewById(R.id.comment_pager_reply_layout)!!
        // Every clickable view routes to onClick, which dispatches on the view id.
        mainListPanelLeftIcon.setOnClickListener(this)
        mainListPanelFilters.setOnClickListener(this)
        allFiltersBackArrow.setOnClickListener(this)
        pagerBackArrow.setOnClickListener(this)
        pagerPrev.setOnClickListener(this)
        pagerNext.setOnClickListener(this)
        pagerLeftOption.setOnClickListener(this)
        pagerRightOption.setOnClickListener(this)
        tcRejectButton.setOnClickListener(this)
        // Same visibility state that showMainListView sets, except that currentView is left at its
        // initial 0 instead of being set to MAIN_LIST_VIEW.
        if (inflatedCommentListPanel.getVisibility() != View.VISIBLE)
            inflatedCommentListPanel.setVisibility(View.VISIBLE)
        if (inflatedCommentPagerPanel.getVisibility() != View.GONE)
            inflatedCommentPagerPanel.setVisibility(View.GONE)
        if (inflatedCommentList.getVisibility() != View.VISIBLE)
            inflatedCommentList.setVisibility(View.VISIBLE)
        if (inflatedCommentFilter.getVisibility() != View.GONE)
            inflatedCommentFilter.setVisibility(View.GONE)

        return mInflatedLayout
    }

    /**
     * The draggable layout's closed event ends in onClose, the same hook the filter panel's
     * downward swipe uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInflatedLayout.addEventListener(this, object : CommentsDraggableLayout.EventListener {
            override fun closed() {
                onClose()
            }
        })
    }

    /**
     * Returns to the list from whatever currentView holds. From the pager, it slides the pager
     * right by the list panel's measured width over 300 ms and only then calls showMainListView.
     * From either filter view, it slides the filter panel down by the list panel's height and then
     * hides it. From the idle value 0, it switches at once. When currentView is MAIN_LIST_VIEW,
     * REPLY_VIEW or MORE_OPTIONS_VIEW, no branch matches and nothing happens. None of these paths
     * adds to panelBackNavigation.
     */
    fun showMainListViewAnimated() {
        when (currentView) {
            PAGER_VIEW -> {
                val fullWidth = inflatedCommentListPanel.measuredWidth
                inflatedCommentPagerPanel.translationX = 0F
                inflatedCommentPagerPanel.animate()
                    .translationX(fullWidth.toFloat()).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            showMainListView()
                        }
                    })
                    .start()
            }
            ALL_FILTERS_VIEW, AUTHOR_FILTERS_VIEW -> {
                val fullHeight = inflatedCommentListPanel.height
                inflatedCommentListPanel.translationY = 0F
                inflatedCommentFilter.animate()
                    .translationY(fullHeight.toFloat()).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            inflatedCommentFilter.visibility = View.GONE
                            currentView = MAIN_LIST_VIEW
                        }
                    })
                    .start()
            }
            COMMENT_PANEL_IDLE -> {
                showMainListView()
            }
        }
    }

    /**
     * Non-animated switch to the list, and each visibility is set only when it differs. It is also
     * the final step of the pager's slide-out in showMainListViewAnimated.
     */
    fun showMainListView() {
        if (inflatedCommentListPanel.getVisibility() != View.VISIBLE)
            inflatedCommentListPanel.setVisibility(View.VISIBLE)
        if (inflatedCommentPagerPanel.getVisibility() != View.GONE)
            inflatedCommentPagerPanel.setVisibility(View.GONE)
        if (inflatedCommentList.getVisibility() != View.VISIBLE)
            inflatedCommentList.setVisibility(View.VISIBLE)
        if (inflatedCommentFilter.getVisibility() != View.GONE)
            inflatedCommentFilter.setVisibility(View.GONE)
        inflatedCommentList.clearAnimation()
        currentView = MAIN_LIST_VIEW
    }

    /**
     * Opens the pager only from the main list or from the idle value 0, and in any other state the
     * call does nothing. From the list, the pager is placed one measured width to the right, made
     * visible and slid to 0 over 300 ms. Only at the end is the inner comment list hidden and
     * currentView set to PAGER_VIEW. isPagerOpen becomes true at the start of both branches,
     * before the slide finishes.
     */
    private fun showPagerViewAnimated() {
        when (currentView) {
            MAIN_LIST_VIEW -> {
                isPagerOpen = true
                val fullWidth = inflatedCommentListPanel.measuredWidth
                inflatedCommentPagerPanel.translationX = fullWidth.toFloat()
                inflatedCommentPagerPanel.visibility = View.VISIBLE
                inflatedCommentPagerPanel.animate()
                    .translationX(0F).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            inflatedCommentList.visibility = View.GONE
                            if (inflatedCommentPagerPanel.getVisibility() != View.VISIBLE)
                                inflatedCommentPagerPanel.setVisibility(View.VISIBLE)
                            currentView = PAGER_VIEW
                        }
                    })
                    .start()
            }
            COMMENT_PANEL_IDLE -> {
                isPagerOpen = true
                showPagerView()
            }
        }

    }

    /**
     * Shows the pager by hiding the whole list panel, while the animated path hides only the inner
     * list. A NONE entry is pushed onto panelBackNavigation only when coming from MAIN_LIST_VIEW.
     * From the idle value 0, which is how showPagerViewAnimated reaches this method, nothing is
     * pushed.
     */
    internal fun showPagerView() {
        if (inflatedCommentListPanel.getVisibility() != View.GONE)
            inflatedCommentListPanel.setVisibility(View.GONE)
        if (inflatedCommentPagerPanel.getVisibility() != View.VISIBLE)
            inflatedCommentPagerPanel.setVisibility(View.VISIBLE)
        if (currentView == MAIN_LIST_VIEW)
            panelBackNavigation.addToBackStack(NONE)
        currentView = PAGER_VIEW
    }

    /**
     * Reads visibility directly, so it is already true from the start of showPagerViewAnimated's
     * slide, while currentView still says MAIN_LIST_VIEW.
     */
    fun isPagerVisible() = inflatedCommentPagerPanel.visibility == View.VISIBLE


    /**
     * Slides the author list right by the list panel's width. When the slide ends, it hides that
     * list, sets the back arrow text to the down string, switches to ALL_FILTERS_VIEW and records
     * AUTHOR_FILTERS_VIEW on panelBackNavigation. The author list keeps its shifted translationX,
     * and showAuthorFiltersViewAnimated sets that value again before it slides the list back in.
     */
    fun showAllFiltersAnimatedFromAuthor() {
        val fullWidth = inflatedCommentListPanel.width
        mAuthorFiltersRecyclerView!!.animate()
            .translationX(fullWidth.toFloat()).setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mAuthorFiltersRecyclerView!!.setVisibility(View.GONE)
                    inflatedCommentFilter.findViewById<TextView>(R.id.comment_list_filter_backarrow)!!.text = resources.getString(R.string.down)
                    currentView = ALL_FILTERS_VIEW
                    panelBackNavigation.addToBackStack(AUTHOR_FILTERS_VIEW)
                }
            })
            .start()

    }

    /**
     * Resets the all-filters list's sideways offset, places the filter panel one list-panel height
     * below and slides it up over 300 ms. When the slide ends, it makes the all-filters list the
     * visible one, sets the down-arrow text and records MAIN_LIST_VIEW on panelBackNavigation.
     */
    fun showAllFiltersAnimatedFromList() {
        mAllFiltersRecyclerView!!.translationX = 0F
        val fullHeight = inflatedCommentListPanel.height
        inflatedCommentFilter.translationY = fullHeight.toFloat()
        inflatedCommentFilter.visibility = View.VISIBLE
        inflatedCommentFilter.animate()
            .translationY(0F).setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (inflatedCommentFilter.getVisibility() != View.VISIBLE)
                        inflatedCommentFilter.setVisibility(View.VISIBLE)
                    inflatedCommentFilter.findViewById<TextView>(R.id.comment_list_filter_backarrow)!!.text = resources.getString(R.string.down)
                    if (mAuthorFiltersRecyclerView!!.getVisibility() != View.GONE)
                        mAuthorFiltersRecyclerView!!.setVisibility(View.GONE)
                    if (mAllFiltersRecyclerView!!.getVisibility() != View.VISIBLE)
                        mAllFiltersRecyclerView!!.setVisibility(View.VISIBLE)
                    currentView = ALL_FILTERS_VIEW
                    panelBackNavigation.addToBackStack(MAIN_LIST_VIEW)
                }
            })
            .start()

    }

    /**
     * Non-animated form of the all-filters view. Unlike the animated path, it always pushes NONE,
     * whatever the current view is.
     */
    fun showAllFiltersView() {
        if (inflatedCommentFilter.getVisibility() != View.VISIBLE)
            inflatedCommentFilter.setVisibility(View.VISIBLE)
        if (mAllFiltersRecyclerView!!.getVisibility() != View.VISIBLE)
            mAllFiltersRecyclerView!!.setVisibility(View.VISIBLE)
        if (mAuthorFiltersRecyclerView!!.getVisibility() != View.GONE)
            mAuthorFiltersRecyclerView!!.setVisibility(View.GONE)
        val tv: TextView = inflatedCommentFilter.findViewById(R.id.comment_list_filter_backarrow)!!
        tv.text = resources.getString(R.string.down)
        panelBackNavigation.addToBackStack(NONE)
        currentView = ALL_FILTERS_VIEW
    }

    /**
     * Places the author list one width to the right, shows it and slides it in over the
     * all-filters list. At the end, the arrow switches to the back-arrow string.
     * AUTHOR_FILTERS_VIEW is pushed only when currentView is ALL_FILTERS_VIEW at that moment, so a
     * repeat call made while already on the author view pushes nothing.
     */
    fun showAuthorFiltersViewAnimated() {
        val fullWidth = inflatedCommentListPanel.width
        mAuthorFiltersRecyclerView!!.translationX = fullWidth.toFloat()
        mAuthorFiltersRecyclerView!!.visibility = View.VISIBLE
        mAuthorFiltersRecyclerView!!.animate().translationX(0f).setDuration(300).setListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                inflatedCommentFilter.findViewById<TextView>(R.id.comment_list_filter_backarrow)!!.text = resources.getString(R.string.back_arrow)
                if (currentView == ALL_FILTERS_VIEW)
                    panelBackNavigation.addToBackStack(AUTHOR_FILTERS_VIEW)
                currentView = AUTHOR_FILTERS_VIEW
            }
        }).start()
        }

    /**
     * Non-animated author view. When coming from ALL_FILTERS_VIEW it records MAIN_LIST_VIEW on
     * panelBackNavigation, and from any other view it records nothing.
     */
    fun showAuthorFiltersView() {
        if (inflatedCommentFilter.getVisibility() != View.VISIBLE)
            inflatedCommentFilter.setVisibility(View.VISIBLE)
        if (mAllFiltersRecyclerView!!.getVisibility() != View.GONE)
            mAllFiltersRecyclerView!!.setVisibility(View.GONE)
        if (mAuthorFiltersRecyclerView!!.getVisibility() != View.VISIBLE)
            mAuthorFiltersRecyclerView!!.setVisibility(View.VISIBLE)
        val tv: TextView = inflatedCommentFilter.findViewById(R.id.comment_list_filter_backarrow)!!
        tv.text = resources.getString(R.string.back_arrow)

        if (currentView == ALL_FILTERS_VIEW)
            panelBackNavigation.addToBackStack(MAIN_LIST_VIEW)
        currentView = AUTHOR_FILTERS_VIEW
    }

    /**
     * Each id maps to one abstract hook. The three pager actions index the pager items with the
     * pager's current index, so the adapter must hold at least currentItem + 1 items. Both the
     * resolve layout and tc_reject_all_layout end in clickOnPagerLeftOption with that item.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.comments_list_panel1_commenIcon -> clickOnListPanelLeftIcon()
            R.id.comments_list_panel1_filter -> clickOnFilterIcon()
            R.id.comment_list_filter_backarrow -> clickOnAllFilterBackIcon()
            R.id.comment_pager_backarrow -> clickOnPagerBackIcon()
            R.id.comment_pager_previous -> clickOnPagerPrevious()
            R.id.comment_pager_next -> clickOnPagerNext()
            R.id.comment_pager_resolve_layout-> {
                val currentPosition = mViewPager!!.currentItem
                clickOnPagerLeftOption(getPagerItems()[currentPosition])
            }
            R.id.comment_pager_reply_layout-> {
                val currentPosition = mViewPager!!.currentItem
                clickOnPagerRightOption(getPagerItems()[currentPosition])
            }
            R.id.tc_reject_all_layout -> {
                val modelData = getPagerItems()[mViewPager!!.currentItem]
                clickOnPagerLeftOption(modelData)
            }
        }
    }

    /**
     * position usually comes from getPagerPosition, and its -1 for "not found" leaves the panel
     * unchanged. The pager index is set before the slide starts, so the chosen page is already in
     * place when the pager appears.
     */
    fun openPagerPanel(position: Int) {
        if(position != -1) {
            mViewPager!!.currentItem = position
            showPagerViewAnimated()
        }
    }

    /**
     * Scans the pager items in order and returns the index of the first item whose parentId equals
     * commentId, or -1 if none does. For example, parentIds [a, b, b] with commentId b give 1.
     */
    fun getPagerPosition(commentId: String) : Int {
        val itemsList = getPagerItems()
        for (i in itemsList.indices) {
            if (itemsList[i].parentId == commentId) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns a 1-based index within the parent's replies. Only replies whose type is 1 can match,
     * but every reply counts toward the index. For example, replies [type 0, type 1 with id "r"]
     * and replyCommenId "r" give 2. A negative parentPosition or no match gives -1. The item at
     * parentPosition must be a CommentModel, or the cast throws.
     */
    fun getReplyCommentPosition(parentPosition : Int, replyCommenId : String) : Int {
        val itemsList = getPagerItems()
        if(parentPosition >= 0) {
            val parentModel = itemsList[parentPosition] as CommentModel
            parentModel.replies.forEachIndexed { i, it ->
                if (it.type == 1) {
                    if (it.id == replyCommenId) {
                        return i + 1
                    }
                }
            }
        }
        return -1
    }

    /**
     * Subclasses override this, and the base panel reports no reply view.
     */
    open fun isReplyViewVisible(): Boolean = false

    /**
     * Returns null only when the pager list is empty. Otherwise position must be in range, because
     * it is used as an index without a check.
     */
    fun getParentCommentId(position: Int): String? {
        val adapterItems = getPagerItems()
        if (!adapterItems.isNullOrEmpty()) {
            return adapterItems[position].parentId
        }
        return null
    }

    /**
     * Both accessors cast the current adapter, so they may be called only after the matching
     * adapter has been set.
     */
    fun getListItems(): List<EditorModel> {
        return (mListRecyclerView!!.adapter as ReviewAdapter).adapterItems
    }

    fun getPagerItems(): List<EditorModel> {
        return (mViewPager!!.adapter as CommentsPagerAdapter).pagerItems
    }

    /**
     * Hooks for the subclass. The first six and the two pager options are reached through onClick.
     * onListItemClicked and onFilterSelected are reached through the adapter callbacks below,
     * pageSelected through onPageSelected, and onClose through the swipe and drag-close listeners.
     */
    abstract fun clickOnListPanelLeftIcon()
    abstract fun clickOnFilterIcon()
    abstract fun clickOnAllFilterBackIcon()
    abstract fun clickOnPagerBackIcon()
    abstract fun clickOnPagerPrevious()
    abstract fun clickOnPagerNext()
    abstract fun onListItemClicked(data: EditorModel)
    abstract fun pageSelected(modelData: EditorModel)
    abstract fun clickOnPagerLeftOption(modelData: EditorModel)
    abstract fun clickOnPagerRightOption(modelData: EditorModel)
    abstract fun onFilterSelected(filterData: FiltersModel)
    abstract fun onClose()

    /**
     * Required by ViewPager.OnPageChangeListener, and only page selection is acted on.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Adapter callbacks are passed unchanged to the abstract hooks.
     */
    override fun onItemClick(item: EditorModel) {
        onListItemClicked(item)
    }

    override fun onItemClicked(data: FiltersModel) {
        onFilterSelected(data)
    }

    /**
     * The position fields are stored before updateCommonPanelUI runs, because it reads
     * currentPosition for the counter, and before the subclass hook runs. Saving parentId and the
     * item count here lets getUpdatedPosition track the same item after the list is rebuilt.
     */
    override fun onPageSelected(position: Int) {
        val items = getPagerItems()
        val commentModel = items[position]
        currentPosition = position
        lastPagerCommentId = commentModel.parentId
        lastPagerCommentPosition = position
        lastPagerCount = items.size
        updateCommonPanelUI()
        pageSelected(commentModel)
    }

    /**
     * Shows a 1-based counter, so index 2 of 5 items reads "3 of 5". Previous is disabled on the
     * first page and Next on the last. With a single item, index 0 and size 1 disable both. It
     * also resets the reply area: the edit field and the more-options layout are hidden, and the
     * alternative action row is shown.
     */
    private fun updateCommonPanelUI() {
        val size = getPagerItems().size
        val totalText = inflatedCommentPagerPanel.findViewById<TextView>(R.id.comment_pager_total)!!
        val pageOf = currentPosition + 1
        totalText.text = "$pageOf of $size"
        val pagerPrev: TextView = inflatedCommentPagerPanel.findViewById(R.id.comment_pager_previous)!!
        val pagerNext: TextView = inflatedCommentPagerPanel.findViewById(R.id.comment_pager_next)!!
        pagerPrev.isEnabled = true
        pagerNext.isEnabled = true
        if (currentPosition == 0) {
            pagerPrev.isEnabled = false
            pagerNext.isEnabled = !(size <= 1)
        } else {
            if (currentPosition == size - 1) {
                pagerNext.isEnabled = false
                pagerPrev.isEnabled = true
            } else {
                pagerPrev.isEnabled = true
                pagerNext.isEnabled = true
            }
        }
        val editText: RelativeLayout = inflatedCommentPagerPanel.findViewById(R.id.comment_pager_reply_edittext)!!
        if (editText.visibility != View.GONE)
            editText.visibility = View.GONE
        val editAlternative: RelativeLayout = inflatedCommentPagerPanel.findViewById(R.id.comment_pager_reply_edittext_alternative)!!
        if (editAlternative.visibility != View.VISIBLE)
            editAlternative.visibility = View.VISIBLE
        val moreOptions: RelativeLayout = inflatedCommentPagerPanel.findViewById(R.id.comment_pager_reply_moreoptions)!!
        if (moreOptions.visibility != View.GONE)
            moreOptions.visibility = View.GONE
    }

    /**
     * Works out which pager index should show the last-selected item after the pager list changed,
     * using the id, position and count saved by onPageSelected. It returns -1 when no page has
     * been selected or when the saved count was 0. If the list grew, the item is found again by
     * parentId, which can also give -1. If the counts are equal, the saved position is kept.
     */
    fun getUpdatedPosition(): Int {
        lastPagerCommentId?.let {
            val lastId = it
            val currentPosition = lastPagerCommentPosition
            var totalCount = lastPagerCount
            val updatedListItems = getPagerItems()
            val updatedTotalCount = updatedListItems.size
            // Positive when items were removed. For example, a saved count of 5 with 4 now gives
            // 1.
            val totalDeletedCount = totalCount - updatedTotalCount
            if (totalCount > 0) {
                if (updatedTotalCount > totalCount) {
                    //return the position same as the one having the same lastId
                    return getPagerPosition(lastId)
                } else if (updatedTotalCount < totalCount) {
                    // When the list shrank but the saved slot still holds the same parent id, the
                    // saved position is kept.
                    if (currentPosition < updatedTotalCount && getParentCommentId(
                            currentPosition
                        ) == lastId) {
                        //if the same position has the same last id then resolve or delete of that comment card
                    } else {
                        // Otherwise the code assumes the removed items sat before the card. Saved
                        // position 3 with one removal checks index 2 for the saved id. If that
                        // misses and the slot is now past the end, for example saved position 4
                        // with 4 items left, the last index 3 is returned. Any other miss keeps
                        // the saved position. Because the saved position is below the saved count,
                        // this computed index is always below the new count.
                        val lastPositionIfDeletedBefore = currentPosition - totalDeletedCount
                        if (lastPositionIfDeletedBefore >= 0 && getParentCommentId(
                                lastPositionIfDeletedBefore
                            ) == lastId) {
                            return lastPositionIfDeletedBefore
                        } else if (currentPosition >= updatedTotalCount) {
                            //the card's slot is now past the end
                            // return the last card
                            return updatedTotalCount-1
                        }
                    }
                }
                // otherwise keep the last position
                return currentPosition
            }
        }
        return -1
    }

    /**
     * View-state values that are stored in currentView and pushed onto panelBackNavigation.
     */
    companion object {
        const val NONE = 0
        const val MAIN_LIST_VIEW = 1
        const val ALL_FILTERS_VIEW = 2
        const val AUTHOR_FILTERS_VIEW = 3
        const val PAGER_VIEW = 4
        const val REPLY_VIEW = 5
        const val MORE_OPTIONS_VIEW = 6

        /**
         * COMMENT_PANEL_IDLE has the same value 0 as NONE, which is why the idle branches in the
         * show*Animated methods match the initial currentView.
         */
        private const val COMMENT_PANEL_IDLE = 0
        private const val COMMENT_DELETED_BEFORE = 1
        private const val COMMENT_DELETED_CURRENT = 2
        private const val COMMENT_DELETED_AFTER = 3

        /**
         * Lint limits ints annotated with PanelRefresh to these four constants, and SOURCE
         * retention keeps the annotation out of the compiled classes.
         */
        @IntDef(COMMENT_PANEL_IDLE, COMMENT_DELETED_BEFORE, COMMENT_DELETED_CURRENT, COMMENT_DELETED_AFTER)
        @Retention(AnnotationRetention.SOURCE)
        annotation class PanelRefresh
    }
}

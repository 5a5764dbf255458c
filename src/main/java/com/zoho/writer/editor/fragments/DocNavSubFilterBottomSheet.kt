/*
 * Shows a bottom sheet of filter choices for either comments or tracked changes, picked by
 * subFilterOpenFrom, whose value is read when the view is built and again on every data update.
 * onViewCreated sets up two stacked lists, one of all filters and one of authors, and opens on the
 * all-filters list. onActivityCreated injects the two APIs and, once the editor is ready, refills
 * the lists from the comment panel LiveData or the track-change filter flow. A click goes through
 * onItemClicked to the comment or change handler, which either slides over to the author list or
 * applies a filter and dismisses. Filter types are ints, mapped to and from resource string
 * labels.
 */
package com.zoho.writer.editor.fragments

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.R
import com.zoho.writer.editor.adapter.CommentsFilterAdapter
import com.zoho.writer.editor.adapter.TCFilterAdapter
import com.zoho.writer.editor.delegates.CommentsAPI
import com.zoho.writer.editor.delegates.TrackChangeAPI
import com.zoho.writer.editor.impl.TrackChangeAPIImpl
import com.zoho.writer.editor.model.AllFiltersModel
import com.zoho.writer.editor.model.AuthorsFilterModel
import com.zoho.writer.editor.model.FiltersModel
import com.zoho.writer.editor.model.TcFilterData
import com.zoho.writer.editor.model.comment.CommentFilterData
import com.zoho.writer.editor.model.tc.TCMeta
import com.zoho.writer.editor.view.CommentViewTouchListener

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Filter bottom sheet for comments and changes
 */
class DocNavSubFilterBottomSheet : BaseBottomSheet(), CommentsFilterAdapter.FilterItemClickListener {

    /** [COMMENTS_BOTTOM_PANEL] -> filter for comments, [TC_BOTTOM_PANEL] -> filter for changes */
    var subFilterOpenFrom: Int = -1

    /** Recycler views with filters */
    lateinit var mAllFiltersRecyclerView : RecyclerView
    /**
     * Author list. It stays hidden until the author row of the all-filters list is clicked. Its
     * adapter is a CommentsFilterAdapter or a TCFilterAdapter, depending on the mode.
     */
    private lateinit var mAuthorFiltersRecyclerView: RecyclerView

    /**
     * Root view kept from onViewCreated. It is used to look up the heading and arrow views, and
     * its width sets how far the slide animations travel. Because it is lateinit, reading it
     * before onViewCreated throws.
     */
    lateinit var currentView: View

    /**
     * Injected in onActivityCreated. Whether it is a TrackChangeAPIImpl decides which string array
     * getTCFilterItems uses.
     */
    @Inject
    lateinit var trackChangeAPI: TrackChangeAPI

    /**
     * Injected in onActivityCreated. It supplies the current comment filter, all comments, the
     * author list and the filtering used for row counts.
     */
    @Inject
    lateinit var commentsAPI: CommentsAPI

    /**
     * Only inflates the layout; the child views are looked up in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.comment_list_panel2_new, container, false)
    }

    /**
     * Both lists get the same vertical layout and divider setup. The final showAllFiltersView call
     * makes the sheet open on the all-filters list, with the heading chosen from subFilterOpenFrom
     * as it is at this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        currentView=view
        mAllFiltersRecyclerView = view.findViewById(R.id.comments_list_filter_listView)
        val layoutManagerSub = LinearLayoutManager(activity)
        layoutManagerSub.orientation = LinearLayoutManager.VERTICAL
        mAllFiltersRecyclerView.layoutManager = layoutManagerSub

        val mDividerItemDecorationSub = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        // context!! and the trailing !! throw a NullPointerException if the fragment is detached
        // or the drawable cannot be loaded.
        val mDrawableSub = ContextCompat.getDrawable(context!!, R.drawable.recyclerview_divider)!!
        mDividerItemDecorationSub.setDrawable(mDrawableSub)
        mAllFiltersRecyclerView.addItemDecoration(mDividerItemDecorationSub)

        view.setOnTouchListener(object : CommentViewTouchListener(activity!!) {
            override fun onSwipeBottom(velocityY: Float): Boolean {
                return super.onSwipeBottom(velocityY)
            }
        })

        mAuthorFiltersRecyclerView = view.findViewById(R.id.comments_list_authorfilter_listView)
        val layoutManagerAuth = LinearLayoutManager(activity)
        layoutManagerAuth.orientation = LinearLayoutManager.VERTICAL
        mAuthorFiltersRecyclerView.layoutManager = layoutManagerAuth

        val mDividerItemDecorationAuth = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        val mDrawableAuth = ContextCompat.getDrawable(context!!, R.drawable.recyclerview_divider)!!
        mDividerItemDecorationAuth.setDrawable(mDrawableAuth)
        mAuthorFiltersRecyclerView.addItemDecoration(mDividerItemDecorationAuth)

        showAllFiltersView()

    }
    /**
     * Activity-scoped view model. getTCAuthorItems reads collaborator names from it, so change
     * lists can only be built after onActivityCreated has assigned it.
     */
    private lateinit var editorViewModel: EditorViewModel

    /**
     * The factory call casts the host to EditorActivity and throws a ClassCastException under any
     * other activity. inject must run before either API field is read, and it does run before the
     * coroutine below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        editorViewModel = ViewModelProviders.of(
            requireActivity(),
            EditorActivity.getViewModelFactory(activity as EditorActivity)
        ).get(EditorViewModel::class.java)
        editorViewModel.editorComponent.inject(this)
        // The observers below are set up only after the editor is ready.
        lifecycleScope.launch {
            // Suspends until the editor is ready, so neither observer is registered, and neither
            // list is filled, before then.
            editorViewModel.suspendTillEditorReady()

            // The emitted value is ignored. Each emission rebuilds both comment lists, but only in
            // comment mode, and observing with viewLifecycleOwner stops the updates when the view
            // is destroyed.
            commentsAPI.commentPanelLiveData.observe(viewLifecycleOwner) {
                if (subFilterOpenFrom == COMMENTS_BOTTOM_PANEL)
                    setCommentsFilterData()
            }

            // collect keeps suspending while the flow emits, so it runs in its own child
            // coroutine. That keeps it from blocking the outer block, and it is cancelled with the
            // fragment's lifecycleScope.
            launch {
                trackChangeAPI.currentFilter.collect {
                    if (subFilterOpenFrom == TC_BOTTOM_PANEL)
                        setTCFilterData(it)
                }
            }
        }

    }

    /**
     * Sets data to comments filter
     */
    private fun setCommentsFilterData() {
        // The first call creates the adapters; later calls only pass new items to the existing
        // adapters. The cast assumes the adapter already set is a CommentsFilterAdapter.
        val filterList = getCommentsFilterItems()

        if(mAllFiltersRecyclerView.adapter == null)
            mAllFiltersRecyclerView.adapter = CommentsFilterAdapter(requireContext(), filterList, this)
        else
            (mAllFiltersRecyclerView.adapter as CommentsFilterAdapter).updateItems(filterList)

        val authorList = getCommentsAuthorItems()

        if(mAuthorFiltersRecyclerView.adapter == null)
            mAuthorFiltersRecyclerView.adapter = CommentsFilterAdapter(requireContext(), authorList, this)
        else
            (mAuthorFiltersRecyclerView.adapter as CommentsFilterAdapter).updateItems(authorList)

    }

    /**
     * Sets data to track changes filter
     */
    fun setTCFilterData(tcFilterDetails: Pair<TcFilterData, TCMeta>) {
        // Unlike the comment path, every emission builds two new adapters and replaces the old
        // ones. The pair carries the current filter first and the change counts second, and toList
        // hands each adapter its own copy of the list.
        val allChanges = TCFilterAdapter(this)
        val authorChanges = TCFilterAdapter(this)

        mAuthorFiltersRecyclerView.adapter = authorChanges
        mAllFiltersRecyclerView.adapter = allChanges

        val currentFilter = tcFilterDetails.first
        val tcDetails = tcFilterDetails.second
        allChanges.submitList(getTCFilterItems(currentFilter, tcDetails).toList())
        authorChanges.submitList(getTCAuthorItems(currentFilter, tcDetails).toList())
    }

    /**
     * Get comments filter list
     */
    private fun getCommentsFilterItems(): MutableList<AllFiltersModel> {
        // Builds one row per label in the comments_filter array. The row whose label matches the
        // current filter's name gets theme_color; every other row is transparent.
        val currentFilter = commentsAPI.currentFilter()
        val currentFilterType = currentFilter.filterType
        val currentFilterName = getCommentsFilterNameFromType(currentFilterType)
        val resources = requireContext().resources
        val items = resources.getStringArray(R.array.comments_filter).toList()
        val retItems: MutableList<AllFiltersModel> = mutableListOf()
        for (s in items) {
            var color = resources.getColor(android.R.color.transparent)
            val tick = resources.getString(R.string.tick)
            if (currentFilterName == s)
                color = resources.getColor(R.color.theme_color)
            val name: String
            var shouldNotAddTo: Boolean
            val hasNoSubMenu: Boolean
            if (s == resources.getString(R.string.ui_filter_by_author)) {
                name = s
                shouldNotAddTo = true
                // The author row shows no count. Its hasNoSubMenu flag is true when there are no
                // authors, and the double !! throws if the author LiveData or its value is null.
                hasNoSubMenu = commentsAPI.authorsListLiveData!!.value!!.isEmpty()
            } else {
                hasNoSubMenu = false

                // Each other row's count is the size of allComments filtered by that row's type
                // with no author. For example, 3 unresolved comments give "<label> (3)".
                name = s + " (" + commentsAPI.filterCommentList(CommentFilterData(getCommentsFilterType(requireContext(), s), null),commentsAPI.allComments).size + ")"

                shouldNotAddTo = false
            }
            // True only for the unread row, and only while the new-comment stream holds true.
            // Casting a null stream value to Boolean throws.
            var hasSubMenu = s == resources.getString(R.string.ui_unread_comments)
                    && (commentsAPI.getNewCommentStream().value as Boolean)

            retItems.add(AllFiltersModel(s, name, tick, color,hasNoSubMenu, shouldNotAddTo, hasSubMenu))
        }
        return retItems
    }


    /**
     * Get list of track changes author items
     */
    private fun getTCAuthorItems(currentFilter: TcFilterData, tcDetails: TCMeta): MutableList<AuthorsFilterModel> {
        // Each author entry destructures to an id t and a change count u. An author id of 42 with
        // 4 changes gives the row "<name> (4)", highlighted when 42 is the current filter's zuID.
        // Names come from editorViewModel.getCollaboratorInfo.
        val tick = resources.getString(R.string.tick)
        val retItems: MutableList<AuthorsFilterModel> = mutableListOf()
        tcDetails.authors.forEach { (t, u) ->
            val color = if (currentFilter.zuID == t)  resources.getColor(R.color.theme_color) else resources.getColor(android.R.color.transparent)
            val authorName = editorViewModel.getCollaboratorInfo(t).name
            val nameCount = "$authorName ($u)"
            retItems.add(AuthorsFilterModel(t, authorName, nameCount, tick, color, false))
        }

        return retItems
    }


    /**
     * Get list of tcfilterItems
     */
    private fun getTCFilterItems(currentFilter: TcFilterData, tcDetails: TCMeta): MutableList<AllFiltersModel> {
        // Works like getCommentsFilterItems, except the counts come from TCMeta instead of from
        // filtering.
        val currentFilterType = currentFilter.filterType
        val currentFilterName = getTCFilterNameFromType(currentFilterType)
        val resources = context!!.resources
        // The label set depends on the concrete API class: tc_filter for TrackChangeAPIImpl,
        // tc_filter_js for any other implementation.
        val items: Array<String> = if (trackChangeAPI is  TrackChangeAPIImpl) {
            resources.getStringArray(R.array.tc_filter)
        }else {
            resources.getStringArray(R.array.tc_filter_js)
        }
        val retItems: MutableList<AllFiltersModel> =  mutableListOf()
        for (s in items.indices) {
            val s1 = items[s]
            var color = resources.getColor(android.R.color.transparent)
            val tick = resources.getString(R.string.tick)
            if (currentFilterName == s1)
                color = resources.getColor(R.color.theme_color)
            val name: String
            var shouldNotAddTo: Boolean
            val hasDropDown: Boolean
            if (s1 == resources.getString(R.string.ui_filter_by_author)) {
                name = s1
                shouldNotAddTo = true
                hasDropDown = tcDetails.authors.isEmpty()
            } else {
                hasDropDown = false
                // The count is matched by label. A label with no branch here, other than the
                // author row, shows (0).
                val count = when (s1) {
                    resources.getString(R.string.ui_all_changes) -> tcDetails.all
                    resources.getString(R.string.ui_deleted_changes) -> tcDetails.deletions
                    resources.getString(R.string.ui_added_changes) -> tcDetails.insertions
                    resources.getString(R.string.ui_replaced_changes) -> tcDetails.replacments
                    resources.getString(R.string.ui_field_updated_changes) -> tcDetails.ffValueUpdates
                    else -> 0
                }
                name = s1 + " (" + count + ")"
                shouldNotAddTo = false
            }

            retItems.add(AllFiltersModel(s1,name, tick, color, hasDropDown,shouldNotAddTo))

        }
        return retItems
    }

    /**
     * Get tc filter Name from its type
     */
    private fun getTCFilterNameFromType(currentFilterType: Int): String {
        // The reverse of getTCFilterType. For example, 0 maps to the all-changes label, which
        // getTCFilterType maps back to 0. An unknown type falls back to the added-changes label,
        // so that row is highlighted.
        val resources = context!!.resources
        return when (currentFilterType) {
            2 -> resources.getString(R.string.ui_deleted_changes)
            1 -> resources.getString(R.string.ui_added_changes)
            3 -> resources.getString(R.string.ui_replaced_changes)
            4 -> resources.getString(R.string.ui_field_updated_changes)
            0 -> resources.getString(R.string.ui_all_changes)
            5 -> resources.getString(R.string.ui_filter_by_author)
            else -> resources.getString(R.string.ui_added_changes)
        }
    }

    /**
     * Get list of comment author items
     */
    private fun getCommentsAuthorItems(): MutableList<AuthorsFilterModel> {
        // The ?. only guards the LiveData; the !! on its value still throws when either is null.
        // Each author's count is the size of allComments filtered by type 5 with that author's
        // zuid, and the row is highlighted when that zuid is the current filter's.
        val retItems: MutableList<AuthorsFilterModel> = mutableListOf()
        val currentFilter = commentsAPI.currentFilter()
        val tick = resources.getString(R.string.tick)
        commentsAPI.authorsListLiveData?.value!!.forEach { author->
            val color = if (currentFilter.zuID == author.zuid)  resources.getColor(R.color.theme_color) else resources.getColor(android.R.color.transparent)
            // 5 is the author filter type
            val commentsList = commentsAPI.filterCommentList(CommentFilterData(5,author.zuid), commentsAPI.allComments)
            val nameCount = "${author.name} (${commentsList.size})"
            retItems.add(AuthorsFilterModel(author.zuid, author.name, nameCount, tick, color, false))
        }

        return retItems
    }

    /**
     * Get comment filter name from its type
     */
    private fun getCommentsFilterNameFromType(currentFilterType: Int): String {
        // Types 1 to 4 map to fixed labels. 5 and any other value map to the author label, so the
        // author row is highlighted in those cases.
        val resources = requireContext().resources
        return when (currentFilterType) {
            1 -> resources.getString(R.string.ui_all_comments)
            2 -> resources.getString(R.string.ui_unread_comments)
            3 -> resources.getString(R.string.ui_unresolved_comments)
            4 -> resources.getString(R.string.ui_resolved_comments)
            5 -> resources.getString(R.string.ui_filter_by_author)
            else -> resources.getString(R.string.ui_filter_by_author)
        }
    }

    /**
     * Any other subFilterOpenFrom value, including the default -1, makes clicks do nothing.
     */
    override fun onItemClicked(filterData: FiltersModel) {
        if (subFilterOpenFrom == COMMENTS_BOTTOM_PANEL)
            itemsClickedCommentsFilter(filterData)
        else if (subFilterOpenFrom == TC_BOTTOM_PANEL)
            itemsClickedTCFilter(filterData)
    }

    /**
     * Handle comments filter items clicked
     */
    private fun itemsClickedCommentsFilter(model: FiltersModel) {
        // Rows are matched on baseText, the label without its count suffix. The author row only
        // slides to the author list and keeps the sheet open; every other row applies a filter and
        // dismisses. Any model that is not an AllFiltersModel is cast to AuthorsFilterModel.
        if(model is AllFiltersModel) {
            val filterType =  model.baseText
            if (requireContext().resources.getString(R.string.ui_filter_by_author) == filterType)
                showAuthorFiltersViewAnimated()
            else {
                if (filterType == resources.getString(R.string.ui_unread_comments))
                    // Clears the new-comment flag before filtering. The same flag decides
                    // hasSubMenu on the unread row in getCommentsFilterItems.
                    commentsAPI.getNewCommentStream().value = false
                val type  = getCommentsFilterType(requireContext(), filterType)
                commentsAPI.applyFilter(CommentFilterData(type, null))
                dismiss()
            }
        }else{
            val authorFilter = model as AuthorsFilterModel
            // Type 5 together with a zuID asks for that author's comments, matching the filtering
            // getCommentsAuthorItems uses for its counts.
            commentsAPI.applyFilter(CommentFilterData(5, authorFilter.zuID))
            dismiss()
        }
    }

    /**
     * Handle items clicked
     */
    private fun itemsClickedTCFilter(model: FiltersModel) {
        // Same flow as the comment handler, but through trackChangeAPI with TcFilterData. The
        // author row slides over, and other rows apply their type and dismiss.
        if(model is AllFiltersModel) {
            val filterType =  model.baseText
            if (context!!.resources.getString(R.string.ui_filter_by_author) == filterType)
                showAuthorFiltersViewAnimated()
            else {
                val type  = getTCFilterType(context!!, filterType)
                trackChangeAPI.applyFilter(TcFilterData(type, null))
                dismiss()
            }
        }else{
            val author  = model as AuthorsFilterModel
            trackChangeAPI.applyFilter(TcFilterData(5,author.zuID))
            dismiss()
        }
    }

    /**
     * Gets filter type from [name]
     */
    fun getCommentsFilterType(context: Context, name: String): Int {
        // The reverse of getCommentsFilterNameFromType for labels 1 to 4. Any unmatched name,
        // including the author label, gives 5.
        val resources = context.resources
        return when (name) {
            resources.getString(R.string.ui_unresolved_comments) -> 3
            resources.getString(R.string.ui_resolved_comments) -> 4
            resources.getString(R.string.ui_unread_comments) -> 2
            resources.getString(R.string.ui_all_comments) -> 1
            else -> 5
        }
    }

    /**
     * Gets tc type from [name]
     */
    fun getTCFilterType(context: Context, name: String): Int {
        // The reverse of getTCFilterNameFromType. Any label not listed, including the author
        // label, gives 5.
        val resources = context.resources
        return when (name) {
            resources.getString(R.string.ui_added_changes) -> 1
            resources.getString(R.string.ui_deleted_changes) -> 2
            resources.getString(R.string.ui_all_changes) -> 0
            resources.getString(R.string.ui_replaced_changes) -> 3
            resources.getString(R.string.ui_field_updated_changes) -> 4
            else -> 5
        }
    }

    /**
     * Show author filters view animated
     */
    private fun showAuthorFiltersViewAnimated() {
        // The author list starts one view width to the right and slides to 0 over 300 ms. When
        // that animation starts, the author list gets a minimum height equal to the all-filters
        // list's measured height and becomes visible. At the same time, the all-filters list
        // slides one width to the left.
        val vw = currentView.width
        mAuthorFiltersRecyclerView.translationX = vw.toFloat()
        mAuthorFiltersRecyclerView.animate().translationX(0f).setDuration(300).setListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // The author list is now at least as tall as the list it replaces.
                    mAuthorFiltersRecyclerView.minimumHeight = mAllFiltersRecyclerView.measuredHeight
                    mAuthorFiltersRecyclerView.visibility = View.VISIBLE
                    mAllFiltersRecyclerView.translationX = 0f
                    mAllFiltersRecyclerView.animate().translationX(-vw.toFloat()).setDuration(300).setListener(
                        object : Animator.AnimatorListener{
                            override fun onAnimationStart(p0: Animator) {}
                            override fun onAnimationCancel(p0: Animator) {}
                            override fun onAnimationEnd(p0: Animator) {
                                // The all-filters list is hidden only after it has fully slid out;
                                // then the heading and arrows switch to author mode.
                                mAllFiltersRecyclerView.visibility = View.GONE
                                showAuthorFiltersView()
                            }
                            override fun onAnimationRepeat(p0: Animator) {}

                        }).start()

                }
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            }).start()
    }

    /**
     * Reset header and recycler views to show authors recycler view
     */
    fun showAuthorFiltersView() {
        // Sets the author heading. It hides the back arrow, which dismisses the sheet, and shows
        // the left arrow, which slides back to all filters.
        currentView.findViewById<TextView>(R.id.comments_list_filter_heading).text = resources.getString(R.string.ui_filter_authors)
        val back_arrow = currentView.findViewById<TextView>(R.id.comment_list_filter_backarrow)
        back_arrow.visibility = View.GONE
        val left_arrow = currentView.findViewById<TextView>(R.id.comment_list_filter_leftarrow)
        left_arrow.visibility = View.VISIBLE
        left_arrow.setOnClickListener{
            showAllFiltersAnimatedFromAuthor()
        }
        mAuthorFiltersRecyclerView.visibility = View.VISIBLE
        mAllFiltersRecyclerView.visibility = View.GONE
    }

    /**
     * Show animated view from author layout
     */
    private fun showAllFiltersAnimatedFromAuthor() {
        // The reverse of showAuthorFiltersViewAnimated. The author list slides one width to the
        // right, while the all-filters list is placed one width to the left and slides in to 0.
        val vw = currentView.width
        mAuthorFiltersRecyclerView.animate().translationX(vw.toFloat()).setDuration(300).setListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    mAllFiltersRecyclerView.translationX = -vw.toFloat()
                    mAllFiltersRecyclerView.animate().translationX(0f).setDuration(300).setListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(p0: Animator) {
                                // The all-filters list is made visible when its slide starts, so
                                // it is seen moving in.
                                mAllFiltersRecyclerView.visibility = View.VISIBLE
                            }
                            override fun onAnimationCancel(p0: Animator) {}
                            override fun onAnimationEnd(p0: Animator) {
                                // After the slide in, this restores the heading, the arrows and
                                // the visibility of both lists.
                                showAllFiltersView()
                            }
                            override fun onAnimationRepeat(p0: Animator) {}
                        }
                    ).start()
                }
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    // The author list may already be GONE, because showAllFiltersView hides it at
                    // the end of the inner animation.
                    if (mAuthorFiltersRecyclerView.visibility != View.GONE)
                        mAuthorFiltersRecyclerView.visibility = View.GONE
                }
                override fun onAnimationRepeat(p0: Animator) {}
            }
        ).start()
    }

    /**
     * Reset header and recycler views to show all filters recycler view
     */
    fun showAllFiltersView() {
        // COMMENTS_BOTTOM_PANEL gets the comments heading; any other value gets the changes
        // heading.
        currentView.findViewById<TextView>(R.id.comments_list_filter_heading).text =
            if (subFilterOpenFrom== COMMENTS_BOTTOM_PANEL) resources.getString(R.string.ui_filter_comments)
            else resources.getString(R.string.ui_filter_changes)

        val back_arrow = currentView.findViewById<TextView>(R.id.comment_list_filter_backarrow)
        back_arrow.visibility = View.VISIBLE
        // In all-filters mode the back arrow closes the whole sheet. The left arrow returns to
        // this view from the author list.
        back_arrow.setOnClickListener { dismiss() }
        val left_arrow = currentView.findViewById<TextView>(R.id.comment_list_filter_leftarrow)
        left_arrow.visibility = View.GONE
        mAuthorFiltersRecyclerView.visibility = View.GONE
        mAllFiltersRecyclerView.visibility = View.VISIBLE
    }

    /**
     * The two panel constants are the values subFilterOpenFrom is compared against. getTAG returns
     * TAG unchanged.
     */
    companion object {
        /** Identifier to open comments filter*/
        const val COMMENTS_BOTTOM_PANEL = 0
        /** Identifier to open TC filter*/
        const val TC_BOTTOM_PANEL =1
        const val TAG="DocNavSubFilterBottomSheet"

        fun getTAG() = TAG
    }
}

/*
 * Shows one item of the comments pager as a vertical RecyclerView list inside a CommentsViewPager
 * page. The host activity must implement DataBus, and the page index comes from the
 * "commentPosition" argument. onCreateView builds the list and keeps the container as the pager.
 * Once the editor state reports document status 1, the fragment injects its dependencies, reads
 * its item from the pager adapter's pagerItems and attaches a track-change adapter for a TcNode or
 * a comment adapter otherwise. Like, more-options and show-likes clicks from the comment adapter
 * come back through the listener methods below.
 */
package com.zoho.writer.zeditor.comments.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.comments.CommentsAPIImpl
import com.zoho.writer.zeditor.comments.view.CommentsViewPager
import com.zoho.writer.zeditor.dagger.EditorComponent
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.PersonalContactsManager
import com.zoho.writer.zeditor.rx.exceptions.NotImplementedException
import com.zoho.writer.zeditor.trackchange.adapter.TCPagerAdapter
import com.zoho.writer.zeditor.trackchange.model.TcNode
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.network.EditorNetworkAPI
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Named

class PagerComments : Fragment(), PagerRecyclerViewAdapter.CommentClickListener {
    /**
     * Taken from the container in onCreateView. Its adapter must be a CommentsPagerAdapter, or the
     * cast in onActivityCreated throws.
     */
    private var viewPager: CommentsViewPager? = null
    private var mInflatedLayout: RecyclerView? = null
    /**
     * Kept in a field so that, before a new divider is added, any previous instance is removed
     * from the list.
     */
    private var divider:DividerItemDecoration? = null
    /**
     * Index into the pager adapter's pagerItems. An index outside that list makes the lookup
     * throw.
     */
    internal var commentPosition: Int = 0

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var selectionAPI: ZWSelectionAPI

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var documentData: DocumentData

    @Inject
    @Named("contexual_toolbar_page_view")
    lateinit var editorActionsAPI: EditorActionsAPI

    @Inject
    lateinit var personalContactsManager: PersonalContactsManager

    @Inject
    lateinit var editorStreams: EditorStreams

    @Inject
    @Named("contextual_comments_api")
    lateinit var contextualCommentsAPI: CommentsAPI

    /**
     * Assigned in onAttach, so it can be used from any later lifecycle step.
     */
    lateinit var mDataBus: DataBus
    lateinit var mEditorViewModel: EditorViewModel

    interface DataBus {
        val alertDialogAPI: ZWAlertDialogAPI
        val progressDialogAPI: ZWProgressDialogAPI
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement DataBus, otherwise attaching fails with NotImplementedException.
        if (context is DataBus) {
            mDataBus = context
        } else {
            throw NotImplementedException()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments. A missing key reads as 0, the
        // first page item.
        commentPosition = arguments!!.getInt("commentPosition")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null container leaves viewPager null, and the later viewPager!! then throws. A
        // container of another type throws ClassCastException here.
        viewPager = container as CommentsViewPager?
        val parent = inflater.inflate(R.layout.comment_pager_recyclerview, container, false) as RecyclerView
        mInflatedLayout = parent
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mInflatedLayout!!.layoutManager = mLayoutManager

        if(this.divider != null) {
            mInflatedLayout!!.removeItemDecoration(this.divider!!)
        }
        this.divider = DividerItemDecoration(context!!, LinearLayoutManager.VERTICAL)
        this.divider!!.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.recyclerview_divider)!!)
        this.mInflatedLayout!!.addItemDecoration(this.divider!!)

        mInflatedLayout!!.setHasFixedSize(true)
        return mInflatedLayout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Activity-scoped, so the same EditorViewModel is shared with the host. The cast requires
        // the host to be an EditorActivity.
        mEditorViewModel = ViewModelProviders.of(activity!!, EditorActivity.getViewModelFactory(activity as EditorActivity)).get(EditorViewModel::class.java)
        mEditorViewModel.editorStateLiveDate.observe(this, object : Observer<EditorState> {
            override fun onChanged(it: EditorState) {
                // Once the document status becomes 1, inject dependencies and attach the adapter for this page's item
                if (it!!.documentStatus == 1) {

                    // Removed on the first ready state, so injection and adapter creation run only
                    // once and later state changes don't replace the adapter.
                    mEditorViewModel.editorStateLiveDate.removeObserver(this)

                    mEditorViewModel.documentViewModel.editorComponent.inject(this@PagerComments)

                    // The item for this page is looked up by commentPosition in the pager
                    // adapter's own list.
                    val modelContainer = viewPager!!.adapter as CommentsPagerAdapter
                    val model =  modelContainer.pagerItems[commentPosition]
                    // A TcNode gets the track-change adapter. Any other item is cast to
                    // CommentModel and gets the comment adapter, with this fragment as click
                    // listener; a non-CommentModel item would throw.
                    val adapter = when (model) {
                        is TcNode -> TCPagerAdapter(context!!, mEditorViewModel.documentViewModel.editorComponent, model)
                        else -> PagerRecyclerViewAdapter(context!!, mEditorViewModel.documentViewModel.editorComponent, model as CommentModel, this@PagerComments)
                    }
                    mInflatedLayout!!.adapter = adapter
                }
            }
        })
    }

    override fun onLike(commentModel: CommentModel) {
        // Success does nothing. A failure sends an alert code to the UI alert stream instead of
        // surfacing the error.
        editorActionsAPI.likeComment(commentModel).subscribe(
            Action {
            },
            Consumer {
                editorStreams.uiAlertStream.accept(44)
            }
        )
    }

    override fun onMoreOptions(commentModel: CommentModel) {
        // The request is forwarded as a UiEvent on the contextual comments LiveData. postValue
        // delivers it on the main thread.
        contextualCommentsAPI.getUiEventsLiveData().postValue(CommentsAPIImpl.UiEvent(0, commentModel))
    }

    override fun onShowLikes(commentModel: CommentModel) {
        // Requires the fragment to be attached, since activity!! throws otherwise.
        Companion.showLikes(activity!!, commentModel, mEditorViewModel.documentViewModel.editorComponent, mDataBus.alertDialogAPI)
    }


    companion object {
        /**
         * Builds a list of user IDs from the comment's likes JSON array and shows them in a
         * dialog. For example, an array of two IDs gives a two-row list, while an empty array
         * shows no dialog.
         */
        fun showLikes(activity: Activity, commentModel: CommentModel, editorComponent: EditorComponent, alertDialogAPI: ZWAlertDialogAPI) {
            val likesArray = commentModel.likesArray
            if (likesArray.length() > 0) {
                val zuidList = ArrayList<String>()
                likesArray.let {
                    for (i in 0 until it.length()) {
                        // optString converts each entry to a string.
                        zuidList.add(it.optString(i))
                    }
                }
                val inv = activity.layoutInflater
                // Inflated without a parent because the dialog hosts the list.
                val contentView = inv.inflate(R.layout.comments_like_listview, null)
                val listView = contentView.findViewById<ListView>(R.id.comments_list_like_listview)
                val commentsLikesAdapter = CommentsLikesAdapter(activity, editorComponent, zuidList)
                listView.adapter = commentsLikesAdapter
                alertDialogAPI.showCommentLikesDialog(listView)
            }
        }
    }
}

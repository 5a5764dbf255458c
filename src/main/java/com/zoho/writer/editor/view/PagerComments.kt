/*
 * Shows one page of a comments pager as a vertical list with dividers, built for the comment or
 * tracked-change item at commentPosition in the parent pager's adapter. Setup runs in lifecycle
 * order: onAttach requires the host to implement DataBus, onCreate reads the position argument,
 * and onCreateView inflates the RecyclerView and takes the container as the pager.
 * onActivityCreated then gets the activity-scoped EditorViewModel, injects dependencies and, once
 * the editor is ready, attaches the matching list adapter. Like, show-likes and more-options
 * clicks from PagerRecyclerViewAdapter come back through the CommentClickListener callbacks.
 */
package com.zoho.writer.editor.view

import com.zoho.writer.zeditor.comments.view.CommentsViewPager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.PersonalContactsManager
import com.zoho.writer.editor.R
import com.zoho.writer.editor.adapter.CommentsLikesAdapter
import com.zoho.writer.zeditor.comments.adapter.CommentsPagerAdapter
import com.zoho.writer.editor.adapter.PagerRecyclerViewAdapter
import com.zoho.writer.editor.adapter.TCPagerAdapter
import com.zoho.writer.editor.dagger.EditorComponent
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.CommentsAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.editor.exceptions.NotImplementedException
import com.zoho.writer.editor.impl.CommentsAPIImpl
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.tc.TcNode
import kotlinx.coroutines.launch
import javax.inject.Inject

class PagerComments : Fragment(), PagerRecyclerViewAdapter.CommentClickListener {

    /**
     * Assigned in onActivityCreated, so reading it earlier, as onShowLikes does for
     * editorComponent, throws for an uninitialized lateinit.
     */
    lateinit var mEditorViewModel: EditorViewModel
    lateinit var mDataBus: DataBus
    private lateinit var mInflatedLayout: RecyclerView
    /**
     * Index into CommentsPagerAdapter.items, taken from the "commentPosition" argument in
     * onCreate.
     */
    internal var commentPosition = 0

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var editorStreams: EditorStreams

    @Inject
    lateinit var resourceAPI: ResourceAPI

    @Inject
    lateinit var personalContactsManager: PersonalContactsManager

    @Inject
    lateinit var editorActionsAPI: PageViewAPI

    @Inject
    lateinit var contextualCommentsAPI: CommentsAPI

    /**
     * Held outside the view; each onCreateView builds a fresh decoration for the new RecyclerView.
     */
    private var divider: DividerItemDecoration? = null
    private var viewPager: CommentsViewPager? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement DataBus fails here with NotImplementedException instead
        // of later, when the dialog APIs are needed.
        if (context !is DataBus) {
            throw NotImplementedException()
        }
        mDataBus = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with an arguments Bundle; if the key is absent, getInt
        // returns 0 and the first pager item is shown.
        commentPosition = arguments!!.getInt("commentPosition")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null container leaves viewPager null, so onActivityCreated attaches no adapter and the
        // list stays empty.
        viewPager = container as CommentsViewPager?
        mInflatedLayout = inflater.inflate(R.layout.comment_pager_recyclerview_new, container, false) as RecyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mInflatedLayout.layoutManager = layoutManager
        divider?.let {
            mInflatedLayout.removeItemDecoration(it)
        }
        divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        divider!!.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.recyclerview_divider)!!)
        mInflatedLayout.addItemDecoration(divider!!)
        mInflatedLayout.setHasFixedSize(true)
        return mInflatedLayout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping the view model to the activity shares it with the editor; the cast requires the
        // host to be an EditorActivity.
        mEditorViewModel = ViewModelProviders.of(requireActivity(), EditorActivity.getViewModelFactory(requireActivity() as EditorActivity)).get(EditorViewModel::class.java)
        // Injection comes before the coroutine so the click callbacks can use the injected APIs.
        mEditorViewModel.editorComponent.inject(this)
        // lifecycleScope cancels this wait if the fragment is destroyed before the editor is
        // ready.
        lifecycleScope.launch {
            // The pager items are only usable once the editor has finished loading
            mEditorViewModel.suspendTillEditorReady()
            viewPager?.let {
                if (it.adapter != null) {
                    val adapter: CommentsPagerAdapter = it.adapter as CommentsPagerAdapter
                    val editorNodeModel = adapter.items[commentPosition]
                    // A TcNode item gets a TCPagerAdapter; any other item is cast to CommentModel,
                    // and only that adapter gets this fragment as its click listener.
                    val recyclerViewAdapter = if (editorNodeModel is TcNode) TCPagerAdapter(requireContext(), mEditorViewModel.editorComponent, editorNodeModel) else PagerRecyclerViewAdapter(requireContext(), mEditorViewModel.editorComponent, editorNodeModel as CommentModel, this@PagerComments)
                    mInflatedLayout.adapter = recyclerViewAdapter
                }
            }
        }
    }

    interface DataBus {
        val alertDialogAPI: ZWAlertDialogAPI
        val progressDialogAPI: ZWProgressDialogAPI
    }

    override fun onLike(commentModel: CommentModel) {
        // The success callback does nothing; any error is reported as a not-connected alert
        // through the shared alert dialog stream.
        val completable = editorActionsAPI.likeComment(commentModel)
        completable.subscribe( {

        }, {
            e ->
            editorStreams.uiStreams.alertDialogStream.tryEmit(AlertDialogData.getNotConnected(resourceAPI))
        })
    }

    override fun onShowLikes(commentModel: CommentModel) {
        showLikes(requireActivity(), commentModel, mEditorViewModel.editorComponent, mDataBus.alertDialogAPI)
    }

    override fun onMoreOptions(commentModel: CommentModel) {
        // The event code 0 and the comment are posted with postValue, so observers receive it on
        // the main thread.
        contextualCommentsAPI.uiEventsLiveData.postValue(CommentsAPIImpl.UiEvent(0, commentModel))
    }

    companion object {

        /**
         * Copies each likes entry as a string and shows them in a list inside the comment-likes
         * dialog; an empty array shows no dialog at all.
         */
        fun showLikes(activity: Activity, commentModel: CommentModel, editorComponent: EditorComponent, alertDialogAPI: ZWAlertDialogAPI) {
            val array = commentModel.likesArray
            if (array.length() > 0) {
                val likes = ArrayList<String>()
                for (i in 0 until array.length()) {
                    likes.add(array.optString(i))
                }
                // Inflated without a parent because the dialog, not this call, hosts the view.
                val view = activity.layoutInflater.inflate(R.layout.comments_like_listview_new, null)
                val likeListView = view.findViewById<ListView>(R.id.comments_list_like_listview)
                likeListView.adapter = CommentsLikesAdapter(activity, editorComponent, likes)
                alertDialogAPI.showCommentLikesDialog(likeListView)
            }
        }
    }
}

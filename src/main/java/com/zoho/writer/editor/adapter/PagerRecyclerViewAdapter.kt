/*
 * Shows one comment thread as a RecyclerView list, with the thread's root comment at position 0
 * and each reply after it, and forwards taps on likes, like counts and option buttons to a host
 * CommentClickListener. Each item's view type comes from its model's type field: 0 is a full
 * comment, 1 a reply, 2 a resolved note and 3 a reopened note. Every bind resolves its row through
 * getItem, reads author name and border colour from the collaborator map taken from CoreData at
 * construction, and loads avatars through Picasso. Dependencies are injected in init, so they can
 * be used only after construction; the host swaps the whole thread through notifyDataChanged.
 */
package com.zoho.writer.editor.adapter

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.PersonalContactsManager
import com.zoho.writer.editor.R
import com.zoho.writer.editor.dagger.EditorComponent
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.CommentsAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.ViewElementClickListener
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.CollaboratorInfo
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.EditorModel
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.utils.CommentUtils
import com.zoho.writer.editor.view.CircularImageView
import com.zoho.writer.zeditor.view.CustomSmallBangView
import com.zoho.writer.editor.view.EditCommentBottomPanel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Recycler view adapter for the comment pager
 */

@SuppressLint("NotifyDataSetChanged")
class PagerRecyclerViewAdapter(private val context: Context, val editorComponent: EditorComponent, private var commentThread: CommentModel?, val commentClickListener: CommentClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by editorComponent.inject in init; as lateinit properties, reading any of these
     * before that call throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var coreData: CoreData
    @Inject lateinit var appSettingsAPI: AppSettingsAPI
    @Inject lateinit var contextualCommentsAPI: CommentsAPI
    @Inject lateinit var editorStreams: EditorStreams
    @Inject lateinit var resourceAPI: ResourceAPI
    @Inject lateinit var personalContactsManager: PersonalContactsManager
    @Inject lateinit var picasso : Picasso
    @Inject lateinit var privateURLApi : EditorNetworkAPI

    /**
     * Maps a collaborator zuID to its name and colour; getUserName, getBorderColor and
     * constructResolveView look authors up here, falling back to defaults when an id is missing.
     */
    private val collaboratorInfo: HashMap<String, CollaboratorInfo>

    /**
     * Injection must be the first step, because the collaborator map below is read from the
     * injected coreData.
     */
    init{
        editorComponent.inject(this)
        // Read only after injection, coreData is not set before
        collaboratorInfo = coreData.collaboratorsInfo
    }

    /**
     * Replaces the whole thread and redraws every row, because root, replies and counts may all
     * have changed; the class-level lint suppression covers this full refresh.
     */
    fun notifyDataChanged(commentThread: CommentModel){
        this.commentThread = commentThread
        notifyDataSetChanged()
    }

    /**
     * Picks the layout from getItemViewType: 0 gives the parent layout and 1 the reply layout,
     * while 2 and any other value inflate the same resolved layout but with different holder
     * classes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val itemView: View = LayoutInflater.from(context).inflate(R.layout.comment_pager_parent_item_new, parent, false)
                ParentViewHolder(itemView)
            }
            1 -> {
                val itemView: View = LayoutInflater.from(context).inflate(R.layout.comment_pager_reply_item_new, parent, false)
                ReplyViewHolder(itemView)
            }
            2 -> {
                val itemView: View = LayoutInflater.from(context).inflate(R.layout.comment_pager_resolved_new, parent, false)
                ResolvedViewHolder(itemView)
            }
            else -> {
                val itemView: View = LayoutInflater.from(context).inflate(R.layout.comment_pager_resolved_new, parent, false)
                ReOpenViewHolder(itemView)
            }
        }
    }

    /**
     * Binds by view type; every click listener is set again on each bind, so a recycled holder
     * always acts on the item now at this position instead of the one it last showed.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when {
            viewHolder.itemViewType == 0 -> {
                // The non-null assertion relies on getItemCount being 0 while the thread is null,
                // so binding happens only when a thread exists.
                val item = getItem(position)!!
                viewHolder as ParentViewHolder
                // A missing zuID becomes an empty id for the URL; the ic_user placeholder shows
                // while the image loads.
                picasso.load(privateURLApi.editorURLApi.getProfileImageURL(getZuID(position) ?: ""))
                    .placeholder(R.drawable.ic_user)
                    .into(viewHolder.userImage)
                // Falls back to the colour string from getBorderColor when the author is not in
                // the collaborator map.
                viewHolder.userImage.setBorderColor(getBorderColor(position))
                viewHolder.userName.text = getUserName(position)
                // getCommentTime gives null when the stored time string is not a number, and that
                // null is passed on unchanged.
                viewHolder.commentTime.text = AndroidUtils.getRelativeTime(getCommentTime(position))
                CommentUtils.setLikeColor(context, viewHolder.likeIcon, isLiked(position))
                CommentUtils.setLikeCount(context, viewHolder.likeCount, getLikeCount(position))
                viewHolder.replyCount.text = getReplyCount(position).toString()

                // Rich text, when present, takes priority; otherwise the plain text is turned into
                // spans using the current contacts, and a null text is shown as an empty string.
                viewHolder.comment.text = if ((item as CommentModel).richText != null) {
                    EditCommentBottomPanel.getSpannable(context, item.richText!!)
                } else {
                    // The contacts stream must already hold a value, or the non-null assertion
                    // throws during binding.
                    CommentUtils.getCommentSpanned(context, personalContactsManager.contactsStream.value!!, getText(position) ?: "")
                }

                // The model passed to the listener is the one captured at this bind.
                viewHolder.likeCount.setOnClickListener(RecyclerViewElementListener(viewHolder, item, object : ViewElementClickListener {
                    override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                        commentClickListener?.onShowLikes(model as CommentModel)
                    }
                }))
                // Liking while offline shows a not-connected dialog instead of changing anything.
                viewHolder.smallBangView.setOnClickListener(RecyclerViewElementListener(viewHolder, item, object : ViewElementClickListener {
                    override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                        holder as ParentViewHolder
                        if(contextualCommentsAPI.canProcessComments()) {
                            // For an unliked comment the icon turns to the liked colour at once
                            // and onLike is sent only after the burst animation ends; for a liked
                            // comment onLike is sent at once with no animation.
                            if (!(model as CommentModel).isLiked) {
                                CommentUtils.setLikeColor(context, holder.likeIcon, true)
                                holder.smallBangView.likeAnimation(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animation: Animator) {

                                    }

                                    override fun onAnimationEnd(animation: Animator) {
                                        commentClickListener?.onLike(model)
                                    }

                                    override fun onAnimationStart(animation: Animator) {

                                    }

                                    override fun onAnimationCancel(animation: Animator) {

                                    }

                                })
                            } else
                                commentClickListener?.onLike(model)
                        }
                        else{
                            // tryEmit does not suspend, so it can be called from this click
                            // callback on the main thread.
                            editorStreams.uiStreams.alertDialogStream.tryEmit(AlertDialogData.getNotConnected(resourceAPI))
                        }
                    }
                }))
                // The parent's options button stays as laid out; only the reply branch changes its
                // visibility.
                viewHolder.commenOptions.setOnClickListener(RecyclerViewElementListener(viewHolder, item, object : ViewElementClickListener {
                    override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                        commentClickListener?.onMoreOptions(model as CommentModel)
                    }
                }))
            }
            // Binds a reply the same way as the parent, without a reply count but with
            // tap-to-expand text and options shown only when allowed.
            viewHolder.itemViewType == 1 -> {
                val item = getItem(position)!!
                viewHolder as ReplyViewHolder
                picasso.load(privateURLApi.editorURLApi.getProfileImageURL(getZuID(position) ?: ""))
                    .placeholder(R.drawable.ic_user)
                    .into(viewHolder.userImage)

                viewHolder.userImage.setBorderColor(getBorderColor(position))
                viewHolder.userName.text = getUserName(position)
                viewHolder.commentTime.text = AndroidUtils.getRelativeTime(getCommentTime(position))
                CommentUtils.setLikeColor(context, viewHolder.likeIcon, isLiked(position))
                CommentUtils.setLikeCount(context, viewHolder.likeCount, getLikeCount(position))

                // Restores the line limit taken from the layout, so a reply expanded before
                // recycling is collapsed again when the holder is reused.
                viewHolder.comment.maxLines = viewHolder.commentMaxLines
                viewHolder.comment.text = if ((item as CommentModel).richText != null) {
                    EditCommentBottomPanel.getSpannable(context, item.richText!!)
                } else {
                    CommentUtils.getCommentSpanned(context, personalContactsManager.contactsStream.value!!, getText(position) ?: "")
                }

                viewHolder.likeCount.setOnClickListener(RecyclerViewElementListener(viewHolder, item, object : ViewElementClickListener {
                    override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                        commentClickListener?.onShowLikes(model as CommentModel)
                    }
                }))
                // Same like flow as the parent row, with the holder cast to ReplyViewHolder.
                viewHolder.smallBangView.setOnClickListener(RecyclerViewElementListener(viewHolder, item, object : ViewElementClickListener {
                    override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                        holder as ReplyViewHolder
                        if(contextualCommentsAPI.canProcessComments()) {
                            if (!(model as CommentModel).isLiked) {
                                CommentUtils.setLikeColor(context, holder.likeIcon, true)
                                holder.smallBangView.likeAnimation(object : Animator.AnimatorListener {
                                    override fun onAnimationEnd(animation: Animator) {
                                        commentClickListener?.onLike(model)
                                    }

                                    override fun onAnimationRepeat(animation: Animator) {

                                    }

                                    override fun onAnimationStart(animation: Animator) {

                                    }

                                    override fun onAnimationCancel(animation: Animator) {

                                    }

                                })
                            } else
                                commentClickListener?.onLike(model)
                        }
                        else{
                            editorStreams.uiStreams.alertDialogStream.tryEmit(AlertDialogData.getNotConnected(resourceAPI))
                        }
                    }
                }))

                viewHolder.moreOptions.setOnClickListener(RecyclerViewElementListener(viewHolder, item, object : ViewElementClickListener {
                    override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                        commentClickListener?.onMoreOptions(model as CommentModel)
                    }
                }))

                // Expands an ellipsized comment to its full text on tap
                viewHolder.comment.setOnClickListener(RecyclerViewElementListener(viewHolder, item, object : ViewElementClickListener {
                    // Expands only when the last visible line was cut short; a text that already
                    // fits is left unchanged.
                    override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                        val tv = view as TextView
                        val lineCount = tv.layout.lineCount
                        if (tv.layout.getEllipsisCount(lineCount - 1) > 0) {
                            // Removing the line limit and setting the text again makes the
                            // TextView lay out and show the whole comment.
                            tv.maxLines = Int.MAX_VALUE
                            tv.text = tv.text
                        }
                    }
                }))

                // Sets the options visibility in a coroutine on the main dispatcher, so it is
                // applied after this bind returns rather than during it.
                CoroutineScope(Job()).launch(Dispatchers.Main) {
                    // The options button shows only when the reply can be both edited and deleted;
                    // failing either check hides it.
                    if(!appSettingsAPI.canEditComment(item as CommentModel))
                        viewHolder.moreOptions.visibility = View.GONE
                        else
                            if(!appSettingsAPI.canDeleteComment(item as CommentModel))
                                viewHolder.moreOptions.visibility = View.GONE
                                else
                                    viewHolder.moreOptions.visibility = View.VISIBLE
                }
            }
            // Resolved and reopened notes show one formatted line naming who changed the thread's
            // state and when.
            viewHolder.itemViewType == 2 -> {
                val item = getItem(position)
                viewHolder as ResolvedViewHolder
                // The string resource is used as a format pattern that takes the author name and
                // the relative time.
                val resolvedText = context.resources.getString(R.string.ui_resolved_state)
                constructResolveView(viewHolder.resolvedText, item as CommentModel, resolvedText)
            }
            viewHolder.itemViewType == 3 -> {
                val item = getItem(position)
                viewHolder as ReOpenViewHolder
                val resolvedText = context.resources.getString(R.string.ui_reopened_state)
                constructResolveView(viewHolder.reopenText, item as CommentModel, resolvedText)
            }
        }
    }

    /**
     * Gives an empty name when the author's zuID is not in the collaborator map.
     */
    private fun getUserName(position: Int): String {
        val item: EditorModel = getItem(position)!!
        val whoInfo = collaboratorInfo.get(item.zuID)
        return whoInfo?.name ?: ""
    }

    /**
     * The returned value is a colour string; unknown authors get the fixed dark grey fallback.
     */
    private fun getBorderColor(position: Int): String {
        val item: EditorModel = getItem(position)!!
        val whoInfo = collaboratorInfo.get(item.zuID)
        return whoInfo?.color ?: "#222222"
    }

    private fun getText(position: Int): String? {
        val item: EditorModel = getItem(position)!!
        return item.text
    }

    private fun getZuID(position: Int): String? {
        val item: EditorModel = getItem(position)!!
        return item.zuID
    }

    /**
     * The model stores time as a string; any value that is not a whole number gives null.
     */
    private fun getCommentTime(position: Int): Long? {
        val item: EditorModel = getItem(position)!!
        return item.time.toLongOrNull()
    }

    private fun getLikeColor(position: Int): Int {
        return if (isLiked(position)) {
            context.resources.getColor(R.color.likeColor)
        } else {
            0
        }
    }

    /**
     * The like count is the length of the comment's likes JSON array, so an empty array shows 0.
     */
    private fun getLikeCount(position: Int): Int {
        val likeArray = getLikesArray(position)
        return likeArray.length()
    }

    private fun getLikesArray(position: Int): JSONArray {
        val item : CommentModel = getItem(position) as CommentModel
        return item.likesArray
    }

    /**
     * Valid only for CommentModel items, like the helpers below that cast getItem's result.
     */
    private fun getReplyCount(position: Int): Int {
        val item : CommentModel = getItem(position) as CommentModel
        return item.getReplyCount()
    }

    private fun isLiked(position: Int): Boolean {
        val item: CommentModel = getItem(position) as CommentModel
        return item.isLiked
    }

    private fun isRead(position: Int): Boolean {
        val item: CommentModel = getItem(position) as CommentModel
        return item.isRead
    }

    private fun getParentId(position: Int): String? {
        val item: EditorModel = getItem(position)!!
        return item.parentId
    }

    private fun getParentZuID(position: Int): String? {
        val item: EditorModel = getItem(position)!!
        return item.parentZUID
    }

    /**
     * Maps list positions onto the thread: position 0 is the root and position p is reply p − 1.
     * For example, with 3 replies, position 2 returns replies[1]. Returns null when no thread is
     * set.
     */
    fun getItem(position: Int): EditorModel? {
        val item = commentThread
        return item?.let {
            if (position == 0) {
                item
            } else {
                commentThread!!.replies[position - 1]
            }
        }
    }

    /**
     * One row for the root plus one per reply, so a thread with 3 replies gives 4 rows; with no
     * thread the list is empty.
     */
    override fun getItemCount(): Int {
        return commentThread?.let { commentThread!!.replies.size + 1 } ?: 0
    }

    /**
     * Uses the same position mapping as getItem; the 0 fallback for a missing thread is never
     * reached in binding, since the count is then 0.
     */
    override fun getItemViewType(position: Int): Int {
        return commentThread?.let {
            if (position == 0) {
                commentThread!!.type
            } else {
                commentThread!!.replies[position - 1].type
            }
        } ?: 0
    }

    /**
     * Formats the state text and makes the author name and the time bold by finding where each one
     * occurs in the finished string.
     */
    private fun constructResolveView(textView: TextView, commentModel: CommentModel, middleText: String) {
        val zuid = commentModel.zuID
        val time = commentModel.time!!
        val who = collaboratorInfo[zuid]?.name ?: ""
        val `when` = AndroidUtils.getRelativeTime(time)
        // The pattern's placeholders take the name first and the time second.
        val text = String.format(middleText, who, `when`)
        val resolveStrBuilder = SpannableStringBuilder(text)

        // indexOf finds the first match, so the bold span covers the name wherever the pattern put
        // it; a name of length 5 found at index 0 spans 0 to 5.
        var startIndex = text.indexOf(who)
        resolveStrBuilder.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + who.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The time's span is located the same way, separately from the name.
        startIndex = text.indexOf(`when`)
        resolveStrBuilder.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + `when`.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = resolveStrBuilder
    }

    /**
     * Implemented by the host to handle like toggles, the options menu and the list of users who
     * liked a comment.
     */
    interface CommentClickListener {
        fun onLike(commentModel: CommentModel)
        fun onMoreOptions(commentModel: CommentModel)
        fun onShowLikes(commentModel: CommentModel)
    }

    /**
     * Holds the views of the root comment row, found once when the holder is created.
     */
    inner class ParentViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var userImage: CircularImageView = itemView.findViewById(R.id.comment_pager_parent_image)
        internal var userName: TextView = itemView.findViewById(R.id.comment_pager_parent_name)
        internal var commentTime: TextView = itemView.findViewById(R.id.comment_pager_parent_time)
        internal var smallBangView: CustomSmallBangView = itemView.findViewById(R.id.comment_pager_likeLayout)
        internal var likeIcon: TextView = itemView.findViewById(R.id.comment_pager_parent_like_icon2)
        internal var likeCount: TextView = itemView.findViewById(R.id.comment_pager_parent_like_text)
        internal var replyCount: TextView = itemView.findViewById(R.id.comment_pager_parent_reply_text)
        internal var comment: TextView = itemView.findViewById(R.id.comment_pager_parent_comment)
        internal var commenOptions: TextView = itemView.findViewById(R.id.comment_pager_parent_options)
    }

    /**
     * Holds the views of a reply row, including the options button whose visibility
     * onBindViewHolder sets.
     */
    inner class ReplyViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var userImage: CircularImageView = itemView.findViewById(R.id.comment_pager_reply_image)
        internal var userName: TextView = itemView.findViewById(R.id.comment_pager_reply_name)
        internal var commentTime: TextView = itemView.findViewById(R.id.comment_pager_reply_time)
        internal var smallBangView: CustomSmallBangView = itemView.findViewById(R.id.comment_pager_reply_like_layout)
        internal var likeIcon: TextView = itemView.findViewById(R.id.comment_pager_reply_like_icon2)
        internal var likeCount: TextView = itemView.findViewById(R.id.comment_pager_reply_like_text)
        internal var moreOptions: TextView = itemView.findViewById(R.id.comment_pager_reply_comment_options)
        internal var comment: TextView = itemView.findViewById(R.id.comment_pager_reply_comment)
        /**
         * Keeps the layout's original line limit so each bind can restore it after a tap expanded
         * the text.
         */
        internal val commentMaxLines: Int = comment.maxLines
    }

    /**
     * Resolved and reopened rows share one layout and view id; only the holder class and the bound
     * string differ.
     */
    private inner class ResolvedViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var resolvedText: TextView = itemView.findViewById(R.id.comments_pager_resolved)
    }

    private inner class ReOpenViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var reopenText: TextView = itemView.findViewById(R.id.comments_pager_resolved)
    }

    /**
     * Adapts View.OnClickListener to ViewElementClickListener by also passing the holder and model
     * captured when the row was bound.
     */
    inner class RecyclerViewElementListener(internal var viewHolder: RecyclerView.ViewHolder, internal var model: EditorModel, internal var viewElementClickListener: ViewElementClickListener) : View.OnClickListener {

        override fun onClick(v: View) {
            viewElementClickListener.onClick(v, viewHolder, model)
        }
    }

}

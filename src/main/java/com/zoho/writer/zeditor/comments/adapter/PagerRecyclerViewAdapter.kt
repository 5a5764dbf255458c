/*
 * Shows one comment thread in a RecyclerView: the thread's own comment at position 0, followed by
 * its replies. Each row's layout is chosen by the model's type field: parent, reply, resolved
 * notice or reopened notice. Dependencies are injected in init through the EditorComponent, and
 * collaborator names and colors come from documentData's map, which is read once. Binding fills in
 * the avatar, name, relative time, like state, like count and text. Clicks are wrapped in
 * RecyclerViewElementListener and forwarded to the CommentClickListener, with likes first checked
 * against contextualCommentsAPI. Callers swap the thread through notifyDataChanged, which rebinds
 * every row.
 */
package com.zoho.writer.zeditor.comments.adapter

import android.animation.Animator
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
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.collaboration.CollaboratorInfo
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.comments.CommentUtils
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.comments.EditorModel
import com.zoho.writer.zeditor.comments.ViewElementClickListener
import com.zoho.writer.zeditor.dagger.EditorComponent
import com.zoho.writer.zeditor.fragment.EditCommentBottomPanel
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.PersonalContactsManager
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.view.CircularImageView
import com.zoho.writer.zeditor.view.CustomSmallBangView
import com.zoho.writer.zutils.network.EditorNetworkAPI
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONArray

/**
 * commentThread may be null, which gives an empty list; commentClickListener may be null, in which
 * case clicks run their checks and animations but forward nothing.
 */
class PagerRecyclerViewAdapter(private val context : Context, val editorComponent: EditorComponent, private var commentThread: CommentModel?, val commentClickListener: CommentClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by editorComponent.inject in init; none of these injected fields may be read before
     * that call.
     */
    @Inject lateinit var documentData : DocumentData
    @Inject lateinit var privateURLApi : EditorNetworkAPI
    @Inject lateinit var picasso : Picasso
    @Inject @field:Named("contextual_comments_api") lateinit var contextualCommentsAPI : CommentsAPI
    @Inject lateinit var personalContactsManager : PersonalContactsManager
    @Inject lateinit var appSettingsAPI : AppSettingsAPI
    @Inject lateinit var editorStreams : EditorStreams
    /**
     * Maps an author's zuID to their name and color; read once at construction and used both for
     * row binding and for the resolve notice text.
     */
    private val collaboratorInfo: HashMap<String, CollaboratorInfo>

    init {
        // Injection has to come first, because documentData is lateinit and reading it before
        // inject throws.
        editorComponent.inject(this)
        this.collaboratorInfo = documentData.collaboratorInfo
    }

    /**
     * Replaces the shown thread and rebinds every row, since the item count, the item types and
     * every bound value all derive from commentThread.
     */
    fun notifyDataChanged(commentThread: CommentModel){
        this.commentThread = commentThread
        this.notifyDataSetChanged()
    }

    /**
     * viewType is the model's type field from getItemViewType: 0 is parent, 1 is reply and 2 is
     * resolved; every other value gets ReOpenViewHolder, which inflates the same layout as the
     * resolved row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ParentViewHolder(LayoutInflater.from(context).inflate(R.layout.comment_pager_parent_item, parent, false))
            1 -> ReplyViewHolder(LayoutInflater.from(context).inflate(R.layout.comment_pager_reply_item, parent, false))
            2 -> ResolvedViewHolder(LayoutInflater.from(context).inflate(R.layout.comment_pager_resolved, parent, false))
            else -> ReOpenViewHolder(LayoutInflater.from(context).inflate(R.layout.comment_pager_resolved, parent, false))
        }
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder creates for the same type,
     * so the type checks here must stay in step with the ones there.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == 0) {
            val model = getItem(position)!!
            val holder = viewHolder as ParentViewHolder
            // Picasso loads the avatar from the author's profile image URL, showing ic_user while
            // it loads.
            picasso.load(privateURLApi.getEditorURLApi().getProfileImageURL(getZuID(position))).placeholder(R.drawable.ic_user).into(holder.userImage)
            // The border uses the collaborator's color, or the fixed fallback string from
            // getBorderColor when the author has no entry.
            holder.userImage.setBorderColor(getBorderColor(position))
            holder.userName.text = getUserName(position)
            holder.commentTime.text = AndroidUtils.getRelativeTime(getCommentTime(position))
            CommentUtils.setLikeColor(context, holder.likeIcon, isLiked(position))
            CommentUtils.setLikeCount(context, holder.likeCount, getLikeCount(position))
            holder.replyCount.text = getReplyCount(position).toString()
            // Rich text takes priority when present; otherwise the plain text is spanned against
            // the current contacts list, which must already hold a value because of the !!.
            holder.comment.text = if ((model as CommentModel).richText != null) EditCommentBottomPanel.getSpannable(context, model.richText!!) else CommentUtils.getCommentSpanned(context, personalContactsManager.contactsStream.value!!, getText(position))
            // Each listener captures this holder and model at bind time, so a recycled holder gets
            // fresh listeners on its next bind.
            var viewElementClickListener = RecyclerViewElementListener(holder, model, viewElementClickListener = object: ViewElementClickListener{
                    override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                        commentClickListener?.onShowLikes(model as CommentModel)
                    }
            })
            holder.likeCount.setOnClickListener(viewElementClickListener)
            viewElementClickListener = RecyclerViewElementListener(holder, model, viewElementClickListener = object: ViewElementClickListener{
                    override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                        val holder = holder as ParentViewHolder
                        // When comments can't be processed, an alert code is pushed to
                        // uiAlertStream and the like state is left untouched.
                        if (!contextualCommentsAPI.canProcessComments()) {
                            editorStreams.uiAlertStream.accept(44)
                            return
                        }
                        val commentModel = model as CommentModel
                        // A new like colors the icon at once and calls onLike only in
                        // onAnimationEnd; an existing like skips the animation and calls onLike
                        // straight away.
                        if (!commentModel.isLiked) {
                            // Show the like right away and report it once the animation ends
                            CommentUtils.setLikeColor(context, holder.likeIcon, true)
                            holder.smallBangView.likeAnimation(object : Animator.AnimatorListener {
                                override fun onAnimationEnd(animation: Animator) {
                                    commentClickListener?.onLike(model as CommentModel)
                                }

                                override fun onAnimationCancel(animation: Animator) {}

                                override fun onAnimationRepeat(animation: Animator) {}

                                override fun onAnimationStart(animation: Animator) {}
                            })
                        } else {
                            commentClickListener?.onLike(commentModel)
                        }
                    }
            })
            holder.smallBangView.setOnClickListener(viewElementClickListener)
            viewElementClickListener = RecyclerViewElementListener(holder, model, viewElementClickListener = object: ViewElementClickListener{
                override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                    commentClickListener?.onMoreOptions(model as CommentModel)
                }
            })
            holder.commenOptions.setOnClickListener(viewElementClickListener)
        } else if (viewHolder.itemViewType == 1) {
            val model = getItem(position)!!
            val holder = viewHolder as ReplyViewHolder
            picasso.load(privateURLApi.getEditorURLApi().getProfileImageURL(getZuID(position))).placeholder(R.drawable.ic_user).into(holder.userImage)
            holder.userImage.setBorderColor(getBorderColor(position))
            holder.userName.text = getUserName(position)
            holder.commentTime.text = AndroidUtils.getRelativeTime(getCommentTime(position))
            CommentUtils.setLikeColor(context, holder.likeIcon, isLiked(position))
            CommentUtils.setLikeCount(context, holder.likeCount, getLikeCount(position))
            // Resets the line limit captured when the holder was created, since the expand click
            // below raises it to Integer.MAX_VALUE and a recycled holder would otherwise stay
            // expanded.
            holder.comment.maxLines = holder.commentMaxLines
            holder.comment.text = if ((model as CommentModel).richText != null) EditCommentBottomPanel.getSpannable(context, model.richText!!) else CommentUtils.getCommentSpanned(context, personalContactsManager.contactsStream.value!!, getText(position))
            var viewElementClickListener = RecyclerViewElementListener(holder, model, viewElementClickListener = object: ViewElementClickListener{
                override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                    commentClickListener?.onShowLikes(model as CommentModel)
                }
            })
            holder.likeCount.setOnClickListener(viewElementClickListener)
            viewElementClickListener = RecyclerViewElementListener(holder, model, viewElementClickListener = object: ViewElementClickListener{
                override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                    val viewHolder = holder as ReplyViewHolder
                    if (!contextualCommentsAPI.canProcessComments()) {
                        editorStreams.uiAlertStream.accept(44)
                        return
                    }
                    val commentModel = model as CommentModel
                    if (!commentModel.isLiked) {
                        // Show the like right away and report it once the animation ends
                        CommentUtils.setLikeColor(context, viewHolder.likeIcon, true)
                        viewHolder.smallBangView.likeAnimation(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                commentClickListener?.onLike(model as CommentModel)
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {}
                        })
                    } else {
                        commentClickListener?.onLike(commentModel)
                    }
                }
            })
            holder.smallBangView.setOnClickListener(viewElementClickListener)
            viewElementClickListener = RecyclerViewElementListener(holder, model, viewElementClickListener = object: ViewElementClickListener{
                override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                    commentClickListener?.onMoreOptions(model as CommentModel)
                }
            })
            holder.moreOptions.setOnClickListener(viewElementClickListener)

            viewElementClickListener = RecyclerViewElementListener(holder, model, viewElementClickListener = object : ViewElementClickListener{
                override fun onClick(view: View, holder: RecyclerView.ViewHolder, model: EditorModel) {
                    // Expand a truncated comment to its full length
                    val commentView = view as TextView
                    // A truncating ellipsis sits on the last laid-out line, so a nonzero count
                    // there means the text is cut off; for example, with a limit of 3 the check
                    // reads line index 2.
                    val totalLines = commentView.layout.lineCount
                    val ellipsisCount = commentView.layout.getEllipsisCount(totalLines - 1)
                    if(ellipsisCount > 0){
                        commentView.maxLines = Integer.MAX_VALUE
                        // Assigning the same text again makes the view lay itself out under the
                        // new limit.
                        commentView.setText(commentView.text)
                    }

                }
            })

            holder.comment.setOnClickListener(viewElementClickListener)

            // The options button is shown only when the user may both edit and delete this reply;
            // failing either check hides it.
            if(appSettingsAPI.canEditComment(model)) {
                if(appSettingsAPI.canDeleteComment(model)) {
                    holder.moreOptions.visibility = View.VISIBLE
                } else{
                    holder.moreOptions.visibility = View.GONE
                }
            } else{
                holder.moreOptions.visibility = View.GONE
            }
        }
        else if(viewHolder.itemViewType == 2){
            val model = getItem(position)!!
            val holder = viewHolder as ResolvedViewHolder
            // This resource string is used as a format, filled by constructResolveView with the
            // author's name and the relative time, in that order.
            val resolvedState = context.resources.getString(R.string.ui_resolved_state)
            constructResolveView(holder.resolvedText, model = model as CommentModel, middleText = resolvedState)
        }
        else if(viewHolder.itemViewType == 3){
            val model = getItem(position)!!
            val holder = viewHolder as ReOpenViewHolder
            val reopenedState = context.resources.getString(R.string.ui_reopened_state)
            constructResolveView(holder.reopenText, model = model as CommentModel, middleText = reopenedState)
        }
    }

    /**
     * Returns an empty string when the zuID has no collaborator entry or the entry has no name.
     */
    private fun getUserName(position: Int): String {
        if(collaboratorInfo[getItem(position)!!.zuID]?.name!=null)
            return collaboratorInfo[getItem(position)!!.zuID]?.name as String
        return ""
    }

    /**
     * Falls back to a fixed color string when the author has no collaborator entry or the entry
     * has no color.
     */
    private fun getBorderColor(position: Int): String {
        if(collaboratorInfo[getItem(position)!!.zuID]?.color!=null)
            return collaboratorInfo[getItem(position)!!.zuID]?.color as String
        return "#222222"
    }

    private fun getText(position: Int): String{
        return getItem(position)!!.text
    }

    private fun getZuID(position: Int): String{
        return getItem(position)!!.zuID
    }

    private fun getCommentTime(position: Int): Long{
        return getItem(position)!!.time
    }

    private fun getLikeColor(position: Int): Int{
        if (isLiked(position))
            return context.resources.getColor(R.color.likeColor)
        else
            return 0
    }

    /**
     * Likes are counted as the length of the comment's likesArray, not read from a stored total.
     */
    private fun getLikeCount(position: Int): Int {
        return getLikesArray(position).length()
    }

    private fun getLikesArray(position: Int) : JSONArray {
        return (getItem(position) as CommentModel).likesArray
    }

    private fun getReplyCount(position: Int): Int{
        return (getItem(position) as CommentModel).replyCount
    }

    private fun isLiked(position: Int): Boolean {
        return (getItem(position) as CommentModel).isLiked
    }

    private fun isRead(position: Int): Boolean {
        return (getItem(position) as CommentModel).isRead
    }

    private fun getParentId(position: Int): String {
        return getItem(position)!!.parentId
    }

    private fun getParentZuID(position: Int): String {
        return getItem(position)!!.parentZUID
    }

    // Position 0 is the thread itself, the rest are its replies
    fun getItem(position: Int): EditorModel? {
        // Returns null only when no thread is set; for example, with 3 replies, position 2 gives
        // replies[1].
        var model: EditorModel? = null
        if(commentThread!=null) {
            model = if (position == 0) commentThread else commentThread!!.replies[position - 1]
        }
        return model
    }

    override fun getItemCount(): Int {
        // One row for the thread plus one per reply, so 3 replies give 4 rows; no thread gives 0.
        return if (commentThread != null) commentThread!!.replies.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        var viewType = 0
        if(commentThread!=null) {
            // Any item, thread or reply, picks its holder through its own type field; 0 is
            // returned when there is no thread.
            viewType = if (position == 0) commentThread!!.type else commentThread!!.replies[position - 1].type
        }
        return viewType
    }

    /**
     * Adapts View.OnClickListener to ViewElementClickListener by passing along the clicked view
     * together with the holder and model given at creation.
     */
    inner class RecyclerViewElementListener(internal var viewHolder: RecyclerView.ViewHolder, internal var model: EditorModel, internal var viewElementClickListener: ViewElementClickListener) : View.OnClickListener{
        override fun onClick(view: View) {
            viewElementClickListener.onClick(view, viewHolder, model)
        }
    }

    /**
     * Views are looked up once, when the holder is created, and reused on every bind.
     */
    inner class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var userImage : CircularImageView = itemView.findViewById<CircularImageView>(R.id.comment_pager_parent_image)
        internal var userName : TextView = itemView.findViewById<TextView>(R.id.comment_pager_parent_name)!!
        internal var commentTime : TextView = itemView.findViewById<TextView>(R.id.comment_pager_parent_time)!!
        internal var smallBangView: CustomSmallBangView = itemView.findViewById<CustomSmallBangView>(R.id.comment_pager_likeLayout)
        internal var likeIcon : TextView = itemView.findViewById<TextView>(R.id.comment_pager_parent_like_icon2)!!
        internal var likeCount : TextView = itemView.findViewById<TextView>(R.id.comment_pager_parent_like_text)!!
        internal var replyCount : TextView = itemView.findViewById<TextView>(R.id.comment_pager_parent_reply_text)!!
        internal var comment : TextView = itemView.findViewById<TextView>(R.id.comment_pager_parent_comment)!!
        internal var commenOptions : TextView = itemView.findViewById<TextView>(R.id.comment_pager_parent_options)!!
    }

    inner class ReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var userImage : CircularImageView = itemView.findViewById<CircularImageView>(R.id.comment_pager_reply_image)
        internal var userName : TextView = itemView.findViewById<TextView>(R.id.comment_pager_reply_name)!!
        internal var commentTime : TextView = itemView.findViewById<TextView>(R.id.comment_pager_reply_time)!!
        internal var smallBangView: CustomSmallBangView = itemView.findViewById<CustomSmallBangView>(R.id.comment_pager_reply_like_layout)
        internal var likeIcon : TextView = itemView.findViewById<TextView>(R.id.comment_pager_reply_like_icon2)!!
        internal var likeCount : TextView = itemView.findViewById<TextView>(R.id.comment_pager_reply_like_text)!!
        internal var moreOptions : TextView = itemView.findViewById<TextView>(R.id.comment_pager_reply_comment_options)!!
        internal var comment: TextView = itemView.findViewById(R.id.comment_pager_reply_comment)!!
        /**
         * Read from the freshly inflated layout before any bind, so it keeps the layout's own
         * limit for later resets.
         */
        internal val commentMaxLines: Int = comment.maxLines
    }

    private inner class ResolvedViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        internal var resolvedText : TextView = itemView.findViewById(R.id.comments_pager_resolved)!!
    }

    /**
     * Uses the same view id as the resolved row because both inflate the same layout.
     */
    private inner class ReOpenViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        internal var reopenText : TextView = itemView.findViewById(R.id.comments_pager_resolved)!!
    }

    /**
     * Builds the notice by formatting middleText with the author name and relative time, then
     * bolding the first occurrence of each inside the formatted result.
     */
    private fun constructResolveView(view: TextView, model: CommentModel, middleText: String) {
        val zuid = model.zuID
        val time = model.time
        val info = collaboratorInfo[zuid]
        val name = if (info != null) info.name else ""
        val relativeTime = AndroidUtils.getRelativeTime(time)
        val htmlText = String.format(middleText, name, relativeTime)
        val resolveString = SpannableStringBuilder(htmlText)
        // indexOf finds the first match, so if the name also appears earlier in the surrounding
        // format text, that earlier occurrence is the one made bold.
        var index = htmlText.indexOf(name)
        resolveString.setSpan(StyleSpan(Typeface.BOLD), index, index + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        index = htmlText.indexOf(relativeTime)
        resolveString.setSpan(StyleSpan(Typeface.BOLD), index, index + relativeTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = resolveString
    }

    /**
     * Callbacks the adapter forwards to its owner; each one receives the CommentModel of the row
     * that was clicked.
     */
    interface CommentClickListener {
        fun onLike(commentModel: CommentModel)
        fun onShowLikes(commentModel: CommentModel)
        fun onMoreOptions(commentModel: CommentModel)
    }
}

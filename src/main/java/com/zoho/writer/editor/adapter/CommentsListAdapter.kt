/*
 * Shows a list of comments and their replies in a RecyclerView, using one of two row layouts
 * picked by each item's type. Construction injects the dependencies through editorComponent and
 * takes one snapshot of the personal contacts, which is used to render comments that have no rich
 * text. Each bind loads the author's avatar with Picasso, colours its border from the collaborator
 * info, and fills in the relative time, like state and count, and the comment text. A tap on the
 * like view goes through fireLikeComment, which checks that comments can be processed, plays the
 * animation and sends the like through pageView. A tap on the like count opens the likes list, and
 * a tap on the whole row goes to the listener.
 */
package com.zoho.writer.editor.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.PersonalContactsManager
import com.zoho.writer.editor.R
import com.zoho.writer.editor.dagger.EditorComponent
import com.zoho.writer.editor.delegates.CommentsAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.ViewElementClickListener
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.CollaboratorInfo
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.Contact
import com.zoho.writer.editor.model.EditorModel
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.utils.CommentUtils
import com.zoho.writer.editor.utils.DisplayUtils
import com.zoho.writer.editor.view.CircularImageView
import com.zoho.writer.zeditor.view.CustomSmallBangView
import com.zoho.writer.editor.view.EditCommentBottomPanel
import com.zoho.writer.editor.view.PagerComments

import io.reactivex.functions.Action

import javax.inject.Inject

import org.json.JSONArray

/**
 * items and collaboratorInfo go to ReviewAdapter, which supplies getItem, adapterItems, context
 * and getUserInfo here; listener gets every whole-row tap from both kinds of row.
 */
class CommentsListAdapter(val activity: Activity, items: List<EditorModel>,
                                   collaboratorInfo: HashMap<String, CollaboratorInfo>,
                                   val editorComponent: EditorComponent,
                                   val alertDialogAPI: ZWAlertDialogAPI,
                                   private val listener: ReviewAdapter.OnItemClickListener)
    : ReviewAdapter(activity, items, collaboratorInfo) {

    /**
     * This class assigns it only in init, so contacts that reach the stream after construction are
     * not used when rendering plain comment text.
     */
    lateinit var personalContacts: HashSet<Contact>

    init {
        // Injection has to run before the next line reads contactsManager. The @Inject fields
        // below are lateinit and have no initializers, so declaring them after this block does not
        // reset what inject set.
        editorComponent.inject(this)
        // The !! throws if the contacts stream holds no value yet when the adapter is built.
        this.personalContacts = contactsManager.contactsStream.value!!
    }

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var editorStreams: EditorStreams

    @Inject
    lateinit var resourceAPI: ResourceAPI

    @Inject
    lateinit var contextualCommentsAPI: CommentsAPI

    @Inject
    lateinit var pageView: PageViewAPI

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var contactsManager: PersonalContactsManager


    /**
     * View type 0 inflates the parent-comment row and view type 1 the reply row; getItemViewType
     * passes on CommentModel.type unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when(viewType) {
            0 -> {
                val layoutInflater = LayoutInflater.from(context)
                val outerView = layoutInflater.inflate(R.layout.comment_list_parent_item_new,
                        parent, false)
                outerView.background = AndroidUtils.getBorderedRippleBackgroundDrawable(context)
                viewHolder = AddCommentViewHolder(outerView)
            }
            1 -> {
                val layoutInflater = LayoutInflater.from(context)
                val outerView = layoutInflater.inflate(R.layout.comment_list_reply_item_new,
                        parent, false)
                outerView.background = AndroidUtils.getBorderedRippleBackgroundDrawable(context)
                viewHolder = ReplyCommentViewHolder(outerView)
            }
        }

        // Any view type other than 0 or 1 leaves viewHolder null, so this !! throws; item types
        // must stay in that range.
        return viewHolder!!
    }

    private fun getParentCommentId(position: Int): String {
        return getItem(position).parentId
    }

    private fun getCommentId(position: Int): String {
        return getItem(position).id
    }

    private fun getZUID(position: Int): String {
        return getItem(position).zuID
    }

    private fun getUserName(position: Int): String {
        // An author with no collaborator entry gets an empty name rather than null.
        return getUserInfo(getZUID(position))?.name ?: ""
    }

    private fun getCommentTime(position: Int): Long? {
        // A time string that is not a plain number, such as an empty one, becomes null here and is
        // passed to getRelativeTime as null.
        return getItem(position).time.toLongOrNull()
    }

    private fun getLikeColor(position: Int): Int {
        // When the comment is not liked this returns 0, which as an ARGB colour int is fully
        // transparent.
        return if(isLiked(position)) {
            context.resources.getColor(R.color.likeColor)
        }
        else 0
    }

    private fun getLikeCount(position: Int): Int {
        // The cast throws ClassCastException if an item is not a CommentModel; the other like,
        // reply and read getters below rely on the same cast.
        val model: CommentModel = getItem(position) as CommentModel
        return model.likesArray.length()
    }

    private fun getLikesArray(position: Int): JSONArray {
        val model: CommentModel = getItem(position) as CommentModel
        return model.likesArray
    }

    private fun getReplyCount(position: Int): Int {
        val model: CommentModel = getItem(position) as CommentModel
        return model.getReplyCount()
    }

    private fun getCommentText(position: Int): String {
        return getItem(position).text
    }

    private fun getBorderColor(position: Int): String {
        val collaboratorInfo: CollaboratorInfo? = getUserInfo(getZUID(position))
        // An author with no collaborator entry gets the default white border.
        return collaboratorInfo?.getColor() ?: "#FFFFFF"
    }

    private fun isLiked(position: Int): Boolean {
        val model: CommentModel = getItem(position) as CommentModel
        return model.isLiked
    }

    private fun isRead(position: Int): Boolean {
        val model: CommentModel = getItem(position) as CommentModel
        return model.isRead
    }

    /**
     * Type 0 binds a parent comment with its reply count, and every other type is bound as a reply
     * whose header shows the author's name inside a sentence.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder.itemViewType) {
            0 -> {
                val holder = viewHolder as AddCommentViewHolder
                holder.bind(adapterItems[position] as CommentModel, listener)
                // Picasso shows the ic_user placeholder while the avatar loads, and a new load
                // into a recycled holder's image view replaces that view's earlier request.
                val url = networkAPI.editorURLApi.getProfileImageURL(getZUID(position))
                picasso
                        .load(url)
                        .centerCrop()
                        .fit()
                        .placeholder(R.drawable.ic_user)
                        .into(holder.userImage)
                // Color.parseColor throws IllegalArgumentException if the collaborator's colour
                // string is malformed.
                holder.userImage.setBorderColor(Color.parseColor(getBorderColor(position)))
                holder.userName.text = getUserName(position)
                holder.time.text = AndroidUtils.getRelativeTime(getCommentTime(position))
                CommentUtils.setLikeColor(context, holder.likeIcon, isLiked(position))
                CommentUtils.setLikeCount(context, holder.likeCount, getLikeCount(position))
                holder.replyCount.text = getReplyCount(position).toString()
                // Rich text wins when it is present; otherwise the plain text is rendered by
                // CommentUtils using the personalContacts snapshot.
                val text: CharSequence = (adapterItems[position] as CommentModel).richText.takeIf {
                    it != null
                }?.let { EditCommentBottomPanel.getSpannable(context,
                        it) } ?: CommentUtils.getCommentSpanned(context, personalContacts,
                        getCommentText(position))
                holder.commentText.text = text
                // New listeners are set on every bind, so a recycled holder never keeps listeners
                // from its earlier row.
                holder.smallBangView.setOnClickListener(RecyclerViewElementListener(holder, adapterItems,
                        object: ViewElementClickListener {
                            override fun onClick(view: View, viewHolder: RecyclerView.ViewHolder, model: EditorModel) {
                                // model is looked up at tap time by RecyclerViewElementListener,
                                // not taken from this bind's position.
                                fireLikeComment((viewHolder as AddCommentViewHolder).smallBangView, model as CommentModel)
                            }

                        }))

                holder.likeCount.setOnClickListener(RecyclerViewElementListener(holder, adapterItems,
                        object: ViewElementClickListener {
                            override fun onClick(view: View, viewHolder: RecyclerView.ViewHolder, model: EditorModel) {
                                // Tapping the count opens the list of likes instead of toggling
                                // the like.
                                PagerComments.showLikes(activity, model as CommentModel, editorComponent, alertDialogAPI)
                            }

                        }))
            }
            else -> {
                val holder = viewHolder as ReplyCommentViewHolder
                holder.bind(adapterItems[position] as CommentModel, listener)
                val url = networkAPI.editorURLApi.getProfileImageURL(getZUID(position))
                picasso
                        .load(url)
                        .centerCrop()
                        .fit()
                        .placeholder(R.drawable.ic_user)
                        .into(holder.userImage)
                holder.userImage.setBorderColor(Color.parseColor(getBorderColor(position)))
                val userName = getUserName(position)
                // The string resource is a template with a %1$s slot for the name.
                val  content = context.resources.getString(R.string.ui_has_made_reply)
                // For a template such as "%1$s replied" and the name "Ann", formattedContent is
                // "Ann replied".
                val formattedContent = String.format(content, userName)
                // In that example userNameIndex is 0, so the name span covers characters 0 to 3.
                val userNameIndex = formattedContent.indexOf(userName)
                // Taking out the placeholder leaves the template's own words, " replied" in the
                // example, which at index 3 are the span target for the normal text colour.
                val replaceContent = content.replace("%1\$s", "")
                val userCommentIndex = formattedContent.indexOf(replaceContent)
                val ssb = SpannableStringBuilder(formattedContent)
                // The name is set in bold and at 16dp, converted to pixels for this display.
                ssb.setSpan(
                        StyleSpan(Typeface.BOLD),
                        userNameIndex, userNameIndex + userName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(
                        AbsoluteSizeSpan(DisplayUtils.convertDpToPixel(16f, context).toInt()),
                        userNameIndex, userNameIndex + userName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Only the template's own words get the textColorNormal colour, which sets them
                // apart from the styled name.
                ssb.setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.textColorNormal)),
                        userCommentIndex, userCommentIndex + replaceContent.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.userName.text = ssb
                holder.time.text = AndroidUtils.getRelativeTime(getCommentTime(position))
                CommentUtils.setLikeColor(context, holder.likeIcon, isLiked(position))
                CommentUtils.setLikeCount(context, holder.likeCount, getLikeCount(position))
                val text: CharSequence = (adapterItems[position] as CommentModel).richText.takeIf {
                   it != null
                }?.let { EditCommentBottomPanel.getSpannable(context,
                   it) } ?: CommentUtils.getCommentSpanned(context, personalContacts,
                        getCommentText(position))
                holder.commentText.text = text
                holder.smallBangView.setOnClickListener(RecyclerViewElementListener(holder,
                        adapterItems, object: ViewElementClickListener {
                    override fun onClick(view: View, viewHolder: RecyclerView.ViewHolder, model: EditorModel) {
                        fireLikeComment((viewHolder as ReplyCommentViewHolder).smallBangView, model as CommentModel)
                    }

                }))
                holder.likeCount.setOnClickListener(RecyclerViewElementListener(holder, adapterItems,
                        object: ViewElementClickListener {
                            override fun onClick(view: View, viewHolder: RecyclerView.ViewHolder, model: EditorModel) {
                                PagerComments.showLikes(activity, model as CommentModel, editorComponent, alertDialogAPI)
                            }

                        }))
            }
        }
    }

    /**
     * The like request goes out only when contextualCommentsAPI says comments can be processed; if
     * not, a not-connected alert is emitted and nothing else happens.
     */
    fun fireLikeComment(bangView: CustomSmallBangView, model: CommentModel) {
        if(!contextualCommentsAPI.canProcessComments()){
            editorStreams.uiStreams.alertDialogStream
                    .tryEmit(AlertDialogData.getNotConnected(resourceAPI))
            return
        }
        // The burst animation plays only when the comment is not liked yet, so a tap on an already
        // liked comment sends the request without it.
        if(!model.isLiked) {
            bangView.likeAnimation()
        }

        // Completion is ignored because the view is not updated here; any error emits the same
        // not-connected alert as the guard above.
        pageView.likeComment(model)
                .subscribe(Action {  },
                        {
                            editorStreams.uiStreams.alertDialogStream
                                    .tryEmit(
                                            AlertDialogData.getNotConnected(resourceAPI)
                                    )
                        })
    }

    /**
     * Looks up the tapped item when the click happens, so a row that moved after binding still
     * acts on the item it shows now.
     */
    inner class RecyclerViewElementListener(var viewHolder: RecyclerView.ViewHolder,
                                            var model: List<EditorModel>,
                                            var viewElementClickListener: ViewElementClickListener)
        : View.OnClickListener {
        override fun onClick(v: View) {
            // adapterPosition is read at click time and indexes into model, which is adapterItems
            // as passed in onBindViewHolder.
            val position = viewHolder.adapterPosition
            // NO_POSITION means the row was removed or a layout is still pending, so the tap is
            // dropped instead of indexing the list.
            if (position == RecyclerView.NO_POSITION) return
            viewElementClickListener.onClick(v, viewHolder, this.model.get(position))
        }

    }

    /**
     * Holds the reply row's views, found once here so that each bind does not call findViewById
     * again.
     */
    private inner class ReplyCommentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        internal var replyCommentLayout: LinearLayout
        internal var userImage: CircularImageView
        internal var userName: TextView
        internal var time: TextView
        internal var smallBangView: CustomSmallBangView
        internal var likeIcon: TextView
        internal var likeCount: TextView
        internal var commentText: TextView

        init {
            replyCommentLayout = itemView.findViewById(R.id.reply_comment_layout)
            userImage = itemView.findViewById(R.id.comment_list_image1)
            userName = itemView.findViewById(R.id.comment_list_name1)
            time = itemView.findViewById(R.id.comment_list_time1)
            smallBangView = itemView.findViewById(R.id.comment_list_like_layout_icon11)
            likeIcon = itemView.findViewById(R.id.comment_list_like_icon21)
            likeCount = itemView.findViewById(R.id.comment_list_like_text1)
            commentText = itemView.findViewById(R.id.comment_list_commenttext11)
        }

        /**
         * Unlike the like listeners, the row click captures the item given at bind time.
         */
        fun bind(item: CommentModel, listener: OnItemClickListener) {
            itemView.setOnClickListener { listener.onItemClick(item) }
        }
    }

    /**
     * Each item must be a CommentModel whose type is 0 or 1 to match onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return (getItem(position) as CommentModel).type
    }

    /**
     * Holds the parent-comment row's views, including the reply icon and count that reply rows do
     * not have.
     */
    private inner class AddCommentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        internal var addCommentLayout: LinearLayout
        internal var userImage: CircularImageView
        internal var userName: TextView
        internal var time: TextView
        internal var smallBangView: CustomSmallBangView
        internal var likeIcon: TextView
        internal var likeCount: TextView
        internal var replyIcon: TextView
        internal var replyCount: TextView
        internal var commentText: TextView

        init {
            addCommentLayout = itemView.findViewById(R.id.add_comment_layout)
            userImage = itemView.findViewById(R.id.comment_list_image_parent)
            userName = itemView.findViewById(R.id.comment_list_name_parent)
            time = itemView.findViewById(R.id.comment_list_time_parent)
            smallBangView = itemView.findViewById(R.id.comment_list_like_layout_parent)
            likeIcon = itemView.findViewById(R.id.comment_list_like_icon2_parent)
            likeCount = itemView.findViewById(R.id.comment_list_like_text_parent)
            replyIcon = itemView.findViewById(R.id.comment_list_reply_icon_parent)
            replyCount = itemView.findViewById(R.id.comment_list_reply_text_parent)
            commentText = itemView.findViewById(R.id.comment_list_commenttext1_parent)
        }

        /**
         * The whole row sends this bind's item to the adapter's OnItemClickListener.
         */
        fun bind(item: CommentModel, listener: OnItemClickListener) {
            itemView.setOnClickListener { listener.onItemClick(item) }
        }
    }
}

/*
 * Binds comment models into a RecyclerView row by row, picking a parent-comment layout or a reply
 * layout from each model's type value. Construction runs Dagger injection first and then reads the
 * personal contacts set, which every row uses when it turns plain comment text into spans. On each
 * bind, the row loads the author's avatar with Picasso, colours its border from collaborator info,
 * shows the relative time, the like state and the comment text, and attaches click listeners.
 * Those listeners look up the item by the holder's current adapter position when clicked, then
 * either send a like through fireLikeComment or open the likes list.
 */
package com.zoho.writer.zeditor.comments.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.collaboration.CollaboratorInfo
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.comments.CommentUtils
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.comments.EditorModel
import com.zoho.writer.zeditor.comments.ViewElementClickListener
import com.zoho.writer.zeditor.comments.model.Contact
import com.zoho.writer.zeditor.dagger.EditorComponent
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.fragment.EditCommentBottomPanel
import com.zoho.writer.zeditor.model.PersonalContactsManager
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zeditor.view.CircularImageView
import com.zoho.writer.zeditor.view.CustomSmallBangView
import com.zoho.writer.zutils.network.EditorNetworkAPI

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONArray

/**
 * items and collaboratorInfo go to ReviewAdapter, which supplies getItem, getUserInfo,
 * adapterItems and context here; listener is kept for whole-row taps.
 */
class CommentsListAdapter(val activity: Activity, items: List<EditorModel>, collaboratorInfo: HashMap<String, CollaboratorInfo>, val editorComponent: EditorComponent, val alertDialogAPI: ZWAlertDialogAPI, listener: ReviewAdapter.OnItemClickListener) : ReviewAdapter(activity, items, collaboratorInfo) {

    @Inject
    lateinit var contactsManager: PersonalContactsManager

    /**
     * Filled once in init from the contacts stream's current value and not refreshed afterwards,
     * so rows bound later still use that first snapshot.
     */
    lateinit var personalContacts: HashSet<Contact>

    /**
     * Named binding used here only to send like requests from fireLikeComment.
     */
    @Inject
    @field:Named("contexual_toolbar_page_view")
    lateinit var editorActionsAPI: EditorActionsAPI

    /**
     * Consulted only as a gate before a like is sent; when it refuses, no request is made.
     */
    @Inject
    @field:Named("contextual_comments_api")
    lateinit var contextualCommentsAPI: CommentsAPI

    /**
     * Only its uiAlertStream is used, both for the refusal case and for a failed like request.
     */
    @Inject
    lateinit var editorStreams: EditorStreams

    /**
     * Has no initializer, so init must assign it; both view holders receive it in bind.
     */
    private val listener: ReviewAdapter.OnItemClickListener

    private fun getParentCommentId(position:Int):String
    {
        return getItem(position).parentId
    }
    private fun getCommentId(position:Int):String
    {
        return getItem(position).id
    }
    private fun getZUID(position:Int):String{
        return getItem(position).zuID
    }
    /**
     * A zuID with no collaborator entry gives an empty name; in a reply row indexOf("") then
     * returns 0, so the bold span covers zero characters.
     */
    private fun getUserName(position:Int):String{
        val userInfo = getUserInfo(getZUID(position))
        return userInfo?.name?:""
    }
    private fun getCommentTime(position:Int):Long?{
        return getItem(position).time
    }
    private fun getLikeColor(position:Int):Int{
        return if(isLiked(position)) context.resources.getColor(R.color.likeColor) else 0
    }

    /**
     * Casts to CommentModel, so every item in the list must be one; the count is simply the number
     * of entries in likesArray.
     */
    private fun getLikeCount(position:Int):Int{
        return (getItem(position) as CommentModel).likesArray.length()
    }
    private fun getLikesArray(position:Int):JSONArray{
        return (getItem(position) as CommentModel).likesArray
    }

    private fun getReplyCount(position:Int):Int{
        return (getItem(position) as CommentModel).replyCount
    }
    private fun getCommentText(position:Int):String{
        return getItem(position).text
    }
    /**
     * White is the fallback for unknown users; Color.parseColor throws IllegalArgumentException on
     * a malformed string, so collaborator colours must be in a form it accepts.
     */
    private fun getBorderColor(position:Int):String{
        val userInfo=getUserInfo(getZUID(position))
        return userInfo?.color?:"#FFFFFF"
    }
    private fun isLiked(position:Int):Boolean{
        return (getItem(position) as CommentModel).isLiked
    }
    private fun isRead(position:Int):Boolean{
        return (getItem(position) as CommentModel).isRead
    }

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var picasso: Picasso

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // view type 0 is a parent comment, anything else is a reply
        if(viewHolder.itemViewType == 0) {
            val holder=viewHolder as AddCommentViewHolder
            holder.bind(adapterItems.get(position) as CommentModel, listener)
            // The avatar URL is built from the author's zuID; fit() makes Picasso wait until the
            // image view has its size, and ic_user shows until the load finishes or if it fails.
            val url = networkAPI.getEditorURLApi().getProfileImageURL(getZUID(position))
            picasso.load(url).centerCrop().fit().placeholder(R.drawable.ic_user).into(holder.userImage)

            holder.userImage.borderColor = Color.parseColor(getBorderColor(position))
            holder.userName.setText(getUserName(position))
            holder.time.setText(AndroidUtils.getRelativeTime(getCommentTime(position)))
            CommentUtils.setLikeColor(context, holder.likeIcon, isLiked(position))
            CommentUtils.setLikeCount(context, holder.likeCount, getLikeCount(position))
            holder.replyCount.setText(getReplyCount(position).toString())
            val view=holder.commentText
            val model=adapterItems.get(position) as CommentModel
            val spannable:CharSequence
            // Rich text wins whenever present; only a null richText falls back to spanning the
            // plain text with the personal contacts snapshot.
            if(model.richText!=null){
                spannable= EditCommentBottomPanel.getSpannable(context, model.richText!!)
            } else{
                spannable = CommentUtils.getCommentSpanned(context,personalContacts, getCommentText(position))
            }
            view.setText(spannable)

            // A new listener is made on every bind; because it reads the adapter position at click
            // time, a recycled holder acts on the item it currently shows, not on this bind's
            // position.
            holder.smallBangView.setOnClickListener(RecyclerViewElementListener(holder, adapterItems, object:ViewElementClickListener{
                override fun onClick(view: View, viewHolder: RecyclerView.ViewHolder, model: EditorModel) {
                    fireLikeComment((viewHolder as AddCommentViewHolder).smallBangView, model as CommentModel)
                }
            }))
            // Tapping the like count opens the list of likers for the clicked model rather than
            // toggling a like.
            holder.likeCount.setOnClickListener(RecyclerViewElementListener(holder, adapterItems, object : ViewElementClickListener {
                override fun onClick(view: View, viewHolder: RecyclerView.ViewHolder, model: EditorModel) {
                    PagerComments.showLikes(activity, model as CommentModel, editorComponent, alertDialogAPI)
                }
            }))
        } else {
            val holder=viewHolder as ReplyCommentViewHolder
            holder.bind(adapterItems.get(position) as CommentModel, listener)
            val url = networkAPI.getEditorURLApi().getProfileImageURL(getZUID(position))
            picasso.load(url).centerCrop().fit().placeholder(R.drawable.ic_user).into(holder.userImage)

            holder.userImage.borderColor = Color.parseColor(getBorderColor(position))
            // Example, if the resource were "%1$s replied" and the name "Ann": replyUser is "Ann
            // replied", start is 0, replyString is " replied", end is 3; chars 0 to 3 become bold
            // at 16dp and chars 3 to 11 get the normal text colour.
            val userName = getUserName(position)
            val replyUser = String.format(context.resources.getString(R.string.ui_has_made_reply),
                    userName)
            // indexOf finds the first match, so the bold span lands on the name only if the name
            // does not also occur earlier in the resource text.
            val start = replyUser.indexOf(userName)
            // Stripping the exact "%1$s" placeholder leaves the fixed wording, whose position in
            // the formatted text marks where the plain-coloured span starts.
            val replyString = context.resources.getString(R.string.ui_has_made_reply).replace("%1\$s", "")
            val end = replyUser.indexOf(replyString)

            val spanReplyUser = SpannableStringBuilder(replyUser)
            spanReplyUser.setSpan(StyleSpan(Typeface.BOLD), start,
                    start + userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanReplyUser.setSpan(AbsoluteSizeSpan(DisplayUtils.convertDpToPixel(16f, context).toInt()), start,
                    start + userName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanReplyUser.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.textColorNormal)), end,
                    end + replyString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.userName.setText(spanReplyUser)

            //only the name will be bold and the rest will be normal

            holder.time.setText(AndroidUtils.getRelativeTime(getCommentTime(position)))
            CommentUtils.setLikeColor(context, holder.likeIcon, isLiked(position))
            CommentUtils.setLikeCount(context, holder.likeCount, getLikeCount(position))
            val view=holder.commentText
            val model=adapterItems.get(position) as CommentModel
            val spannable:CharSequence
            if(model.richText!=null){
                spannable= EditCommentBottomPanel.getSpannable(context, model.richText!!)
            } else{
                spannable = CommentUtils.getCommentSpanned(context,personalContacts, getCommentText(position))
            }
            view.setText(spannable)
            holder.smallBangView.setOnClickListener(RecyclerViewElementListener(holder, adapterItems, object:ViewElementClickListener{
                override fun onClick(view: View, viewHolder: RecyclerView.ViewHolder, model: EditorModel) {
                    fireLikeComment((viewHolder as ReplyCommentViewHolder).smallBangView, model as CommentModel)
                }
            }))
            holder.likeCount.setOnClickListener(RecyclerViewElementListener(holder, adapterItems, object : ViewElementClickListener {
                override fun onClick(view: View, viewHolder: RecyclerView.ViewHolder, model: EditorModel) {
                    PagerComments.showLikes(activity, model as CommentModel, editorComponent, alertDialogAPI)
                }
            }))
        }
    }

    /**
     * Both row kinds get the same bordered ripple background; only the inflated layout and holder
     * class differ.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder:RecyclerView.ViewHolder?=null
        if(viewType == 0) {
            var itemView=LayoutInflater.from(context).inflate(R.layout.comment_list_parent_item, parent, false)
            itemView.setBackground(AndroidUtils.getBorderedRippleBackgroundDrawable(context))
            holder= AddCommentViewHolder(itemView)
        } else if(viewType == 1){
            var itemView=LayoutInflater.from(context).inflate(R.layout.comment_list_reply_item, parent, false)
            itemView.setBackground(AndroidUtils.getBorderedRippleBackgroundDrawable(context))
            holder= ReplyCommentViewHolder(itemView)
        }
        // Only view types 0 and 1 create a holder; any other value leaves holder null and the !!
        // throws, so getItemViewType must return one of those two.
        return holder!!
    }

    /**
     * The view type is read straight from the model, so it decides both which layout is inflated
     * and which branch of onBindViewHolder runs.
     */
    override fun getItemViewType(position: Int): Int {
        return (getItem(position) as CommentModel).type
    }

    /**
     * Parent-comment row; unlike the reply row it also has reply icon and count views, and
     * onBindViewHolder fills in the count.
     */
    private class AddCommentViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var addCommentLayout: LinearLayout = itemView.findViewById(R.id.add_comment_layout)!!
        internal var userImage: CircularImageView = itemView.findViewById(R.id.comment_list_image_parent)
        internal var userName: TextView = itemView.findViewById(R.id.comment_list_name_parent)!!
        internal var time: TextView = itemView.findViewById(R.id.comment_list_time_parent)!!
        internal var smallBangView: CustomSmallBangView = itemView.findViewById(R.id.comment_list_like_layout_parent)
        internal var likeIcon: TextView = itemView.findViewById(R.id.comment_list_like_icon2_parent)!!
        internal var likeCount: TextView = itemView.findViewById(R.id.comment_list_like_text_parent)!!
        internal var replyIcon: TextView = itemView.findViewById(R.id.comment_list_reply_icon_parent)!!
        internal var replyCount: TextView = itemView.findViewById(R.id.comment_list_reply_text_parent)!!
        internal var commentText: TextView = itemView.findViewById(R.id.comment_list_commenttext1_parent)!!
        /**
         * The click lambda captures this item, so each rebind replaces it and a tap always reports
         * the model last bound to the row.
         */
        fun bind(item: CommentModel, listener: ReviewAdapter.OnItemClickListener) {
            itemView.setOnClickListener { listener.onItemClick(item) }
        }
    }
    /**
     * Reply row; it has no reply count, and its name line carries the styled "made a reply" text
     * built in onBindViewHolder.
     */
    private class ReplyCommentViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var replyCommentLayout: LinearLayout = itemView.findViewById(R.id.reply_comment_layout)!!
        internal var userImage: CircularImageView = itemView.findViewById(R.id.comment_list_image1)
        internal var userName: TextView = itemView.findViewById(R.id.comment_list_name1)!!
        internal var time: TextView = itemView.findViewById(R.id.comment_list_time1)!!
        internal var smallBangView: CustomSmallBangView = itemView.findViewById(R.id.comment_list_like_layout_icon11)
        internal var likeIcon: TextView = itemView.findViewById(R.id.comment_list_like_icon21)!!
        internal var likeCount: TextView = itemView.findViewById(R.id.comment_list_like_text1)!!
        internal var commentText: TextView = itemView.findViewById(R.id.comment_list_commenttext11)!!
        fun bind(item: CommentModel, listener: ReviewAdapter.OnItemClickListener) {
            itemView.setOnClickListener { listener.onItemClick(item) }
        }
    }
    /**
     * inject must run first because contactsManager is lateinit and reading it earlier throws; the
     * !! then requires the contacts stream to already hold a value when the adapter is built.
     */
    init {
        editorComponent.inject(this)
        this.listener=listener
        personalContacts = contactsManager.contactsStream.value!!
    }

    /**
     * model is the list passed in at bind time and is indexed by the holder's current adapter
     * position, so that list must match the adapter's present contents.
     */
    internal inner class RecyclerViewElementListener(internal var viewHolder: RecyclerView.ViewHolder,
                                                     internal var model: List<EditorModel>,
                                                     internal var viewElementClickListener: ViewElementClickListener):View.OnClickListener{
        override fun onClick(v: View) {
            val adapterPosition = viewHolder.adapterPosition
            // NO_POSITION comes back when the holder is no longer tied to an item, such as during
            // removal, and the click is then dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            viewElementClickListener.onClick(v, viewHolder, model[adapterPosition])
        }}

    /**
     * Reads model.isLiked before the request, so the burst animation plays only when the comment
     * was not yet liked; the request itself is sent in both cases.
     */
    fun fireLikeComment(bangView: CustomSmallBangView, model: CommentModel) {
        // alert 44 is shown when comments cannot be processed
        if (!contextualCommentsAPI.canProcessComments()) {
            editorStreams.uiAlertStream.accept(44)
            return
        }
        if (!model.isLiked) {
            bangView.likeAnimation()
        }
        // The success handler does nothing here, and any error only pushes the same alert value
        // used for the refusal case above.
        editorActionsAPI.likeComment(model).subscribe(Action { }, Consumer { editorStreams.uiAlertStream.accept(44) })
    }
}

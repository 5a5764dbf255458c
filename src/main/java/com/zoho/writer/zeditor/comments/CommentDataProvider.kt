/*
 * Keeps an in-memory, JSON-backed model of a document's comment threads and publishes it through
 * relays. Each document emission reloads the comment JSON, rebuilds the document-ordered index of
 * live comment anchors and their authors, stamps per-user liked/read flags, and rebuilds the
 * flattened list of comment models. The public mutators each edit the shared parentCommentJSON in
 * place and then re-emit the list, and some of them also re-index. Every mutator needs the first
 * document emission to have arrived, and replies show up in the list only through entries in their
 * parent's activityLog.
 */
package com.zoho.writer.zeditor.comments

import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.comments.model.Author
import com.zoho.writer.zeditor.comments.model.CommentActivityInfo
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.utils.DocUtil
import com.zoho.writer.zutils.general.Logger
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every relay emits the same list or map instance that this class clears and refills in place, so
 * a subscriber that holds an emitted value sees it change on the next refresh and must copy it to
 * keep a snapshot.
 */
class CommentDataProvider (val documentData: DocumentData) {

    /**
     * Assigned only inside the docStream subscription, so reading it, or calling any method that
     * uses it, before the first document emission throws UninitializedPropertyAccessException.
     */
    lateinit var commentJSON: JSONObject
    /**
     * The object under the "comments" key, mapping each parent comment id to its JSON. All
     * mutators edit this object in place, so the document's comment JSON changes along with it.
     */
    lateinit var parentCommentJSON: JSONObject
    /**
     * Maps each live, anchored comment id to {start, end} positions in the document content. Key
     * order is the order in which anchors are first met while scanning the content.
     */
    val sortedMap: LinkedHashMap<String, IntArray> = LinkedHashMap()
    private val sortedCommentIdList = ArrayList<String>()
    private val authorsList :ArrayList<Author> = ArrayList()
    /**
     * Holds every comment id anchored in the content once, including ids whose comment is missing
     * or marked deleted, unlike sortedMap.
     */
    val allCommentIds: ArrayList<String> = ArrayList()
    private val allCommentsList: ArrayList<CommentModel> = ArrayList()

    val allCommentsListStream: BehaviorRelay<ArrayList<CommentModel>> = BehaviorRelay.createDefault(allCommentsList)
    val authorsListStream: BehaviorRelay<ArrayList<Author>> = BehaviorRelay.createDefault(authorsList)
    val sortedListStream: BehaviorRelay<ArrayList<String>> = BehaviorRelay.createDefault(sortedCommentIdList)
    val commentIndicesStream: BehaviorRelay<LinkedHashMap<String, IntArray>> = BehaviorRelay.createDefault(sortedMap)

    val compositeDisposable = CompositeDisposable()

    /**
     * The order of steps matters: indices must be rebuilt before the list, because
     * filterCommentList walks sortedCommentIdList, and the flags must be stamped before the list,
     * because getCommentInfo reads "liked" and "read".
     */
    init {
        compositeDisposable.add(
            documentData.doc.docStream.subscribe {
                commentJSON = documentData.doc.comments
                parentCommentJSON = commentJSON.optJSONObject("comments")
                migrateOldComments(commentJSON)
                updateModel()
                addAllExtras()
                updateCommentListStream()
            }
        )
    }

    /**
     * Drops a nested "comments" entry from the comment map, when it exists and is not empty, so
     * that later passes do not treat it as a comment id.
     */
    private fun migrateOldComments(comment: JSONObject) {
        Logger.d(TAG, "Migrating old comments")
        val comments = comment.optJSONObject("comments")
        if (comments != null && "" != comments.optString("comments")) {
            comments.remove("comments")
        }
    }

    /**
     * Scans the content character by character. For each character whose code is 14 and whose
     * format unit at the same index has type "comment", it records the unit's id and its range
     * from the anchor to DocUtil.getRangeEnd. If one id appears twice, for example "a" at 5 and
     * again at 20, the LinkedHashMap keeps "a" in its first position but its value becomes {20,
     * end of that range}.
     */
    private fun refreshIndexBasedCommentsList() {

        Logger.d(TAG, "Refreshing comment model indexes ")

        // All four collections are cleared before refilling, so the relays re-emit complete lists
        // and never a mix of old and new entries.
        allCommentIds.clear()
        sortedMap.clear()
        sortedCommentIdList.clear()
        authorsList.clear()

        val doc = documentData.doc
        val contentJSONString = doc.contentString
        val compactUnits = doc.getFormatArray()
        for (i in 0 until contentJSONString.length) {
            if (contentJSONString[i].toInt() == 14) {
                val unit = compactUnits[i]
                if ((unit != null) && "comment" == unit.optString("type")) {
                    val start = i
                    val end = DocUtil.getRangeEnd(doc, start)
                    val commentId = unit.optString("id")
                    if (!allCommentIds.contains(commentId)) {
                        allCommentIds.add(commentId)
                    }
                    if (isCommentFoundAndAlive(commentId)) {
                        val startEnd = intArrayOf(start, end)
                        sortedMap[commentId] = startEnd
                    }
                }
            }
        }

        // Snapshots the key order, so the id list follows the document order of first anchors.
        sortedCommentIdList.addAll(ArrayList(sortedMap.keys))

        // Authors are collected only for live, anchored parent comments, without duplicates by
        // zuid and in document order. A zuid unknown to collaboratorInfo gets an empty name.
        for (commentId in sortedCommentIdList) {
            val zuID = parentCommentJSON.optJSONObject(commentId).optString("zuid")
            if (!hasAuthor(zuID, authorsList)) {
                val authorModel = documentData.collaboratorInfo[zuID]
                val name: String = authorModel?.name ?: ""
                authorsList.add(Author(zuID, name))
            }
        }

        authorsListStream.accept(authorsList)
        sortedListStream.accept(sortedCommentIdList)
        commentIndicesStream.accept(sortedMap)
    }

    /**
     * Linear scan, so the dedup pass grows quadratically with the number of distinct authors.
     */
    private fun hasAuthor(zuID: String, authors: List<Author>): Boolean {
        for (author in authors) {
            if (zuID == author.zuID) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false both when no entry exists for the id and when the entry's "deleted" flag is
     * true. A missing flag counts as not deleted.
     */
    fun isCommentFoundAndAlive(commentId: String): Boolean {
        val commentJson = parentCommentJSON.optJSONObject(commentId)
        return commentJson != null && !commentJson.optBoolean("deleted")
    }

    /**
     * Walks every parent comment in the map, including deleted and unanchored ones, so each of
     * them carries up-to-date "liked"/"read" flags.
     */
    private fun addAllExtras() {
        val keys = parentCommentJSON.keys()
        while (keys.hasNext()) {
            val parentComment = parentCommentJSON.optJSONObject(keys.next())
            addAllExtras(parentComment)
        }
    }

    /**
     * Stamps flags on the parent and on its direct children only. The code descends exactly one
     * level.
     */
    fun addAllExtras(parentComment: JSONObject) {
        addLikeAndReadStatus(parentComment)
        val children = parentComment.optJSONObject("children")
        if (children != null && children.length() > 0) {
            val nestedKeys = children.keys()
            while (nestedKeys.hasNext()) {
                val childComment = children.optJSONObject(nestedKeys.next())
                addLikeAndReadStatus(childComment)
            }
        }
    }

    /**
     * Compares each entry, as a string, with the string form of docInfo.zuID, so both flags always
     * describe the current user. A missing or empty "likes" or "reads" array leaves that flag
     * false, and both keys are always overwritten.
     */
    private fun addLikeAndReadStatus(firstComment: JSONObject) {
        val docInfo = documentData.docInfo
        var liked = false
        val likes = firstComment.optJSONArray("likes")
        if (likes != null && likes.length() > 0) {
            for (j in 0 until likes.length()) {
                if (likes.optString(j) == "" + docInfo.zuID) {
                    liked = true
                }
            }
        }
        var read = false
        val reads = firstComment.optJSONArray("reads")
        if (reads != null && reads.length() > 0) {
            for (j in 0 until reads.length()) {
                if (reads.optString(j) == "" + docInfo.zuID) {
                    read = true
                }
            }
        }
        try {
            firstComment.put("liked", liked)
            firstComment.put("read", read)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }


    /**
     * Does nothing when no parent has this id.
     */
    fun updateExtrasInParent(commentId: String) {
        val parentComment = parentCommentJSON.optJSONObject(commentId)
        if (parentComment != null) {
            addAllExtras(parentComment)
        }
    }

    /**
     * Recomputes flags for the whole parent, including all of its replies, but only when the named
     * reply exists under "children".
     */
    fun updateExtrasInReply(parentId: String, replyCommentId: String) {
        val parentComment = parentCommentJSON.optJSONObject(parentId)
        val replies = parentComment.optJSONObject("children")
        if (replies != null && replies.optJSONObject(replyCommentId) != null) {
            addAllExtras(parentComment)
        }
    }

    /**
     * Refills the same list instance and emits it. It does not re-index, so callers that change
     * which parents are live must call updateModel first.
     */
    fun updateCommentListStream() {
        allCommentsList.clear()
        allCommentsList.addAll(filterCommentList())
        allCommentsListStream.accept(allCommentsList)
    }

    /**
     * Follows sortedCommentIdList order and passes the parent's own "id" field, not the map key,
     * as the parent id of every model built. A null result, which means a deleted parent, is
     * skipped.
     */
    private fun filterCommentList(): ArrayList<CommentModel> {
        val list = ArrayList<CommentModel>()
        for (i in 0 until sortedCommentIdList.size) {
            val commentId = sortedCommentIdList[i]
            val parentComment = parentCommentJSON.optJSONObject(commentId)
            val parentCommentZuID = parentComment.optString("zuid")
            val parentCommentID = parentComment.optString("id")
            val commentInfo = getCommentInfo(parentCommentID, parentCommentZuID, parentComment, 0)
            if (commentInfo != null) {
                list.add(commentInfo)
            }
        }
        return list
    }

    /**
     * Builds the reply list from the parent's activityLog rather than from "children", so replies
     * appear in log order, one model per recognised log entry. For example, a log of [added r1,
     * action 3, added r2 where r2 is deleted] yields two entries: r1's reply and the action-3
     * entry.
     */
    private fun getCommentInfo(parentCommentID: String, parentCommentZuID: String, parentComment: JSONObject, commentType: Int): CommentModel? {
        var model: CommentModel? = null
        val commentText = parentComment.optString("text")
        val createdAt = parentComment.optString("createdAt")
        val zuID = parentComment.optString("zuid")
        val id = parentComment.optString("id")
        val liked = parentComment.optBoolean("liked")
        val read = parentComment.optBoolean("read")
        var likes = parentComment.optJSONArray("likes")
        val deleted = parentComment.optBoolean("deleted")
        val isResolved = parentComment.optBoolean("isResolved")
        val commentJSONArr = parentComment.optJSONObject("children")
        val richTextJson = parentComment.optJSONObject("richtext")
        if (likes == null) {
            likes = JSONArray()
        }
        val replyList = ArrayList<CommentModel>()
        val parentCommentActivityArr = parentComment.optJSONArray("activityLog")
        var action: Int
        // Each pass resets action to 0. Only action values 1, 2 and 3 set it, so any other action
        // in the log produces no entry.
        for (i in 0 until parentCommentActivityArr.length()) {

            action = 0
            val actionJSON = parentCommentActivityArr.optJSONObject(i)
            val actionType = actionJSON.optInt("action")
            var likesArr: JSONArray? = JSONArray()
            var commentID = ""
            var zuId = ""
            var childCommentText = ""
            var childCommentCreatedAt = ""
            var isLiked = false
            var isRead = false
            var isDeleted: Boolean
            var richText : JSONObject? = null
            if (1 == actionType) {
                // added action for comment
                commentID = actionJSON.optString("commentId")
                // An "added" entry whose reply is absent from "children" is skipped entirely.
                val commentJSON = commentJSONArr.optJSONObject(commentID) ?: continue
                childCommentText = commentJSON.optString("text")
                zuId = commentJSON.optString("zuid")
                childCommentCreatedAt = commentJSON.optString("createdAt")
                isDeleted = commentJSON.optBoolean("deleted")
                isLiked = commentJSON.optBoolean("liked")
                richText = commentJSON.optJSONObject("richtext")
                likesArr = commentJSON.optJSONArray("likes")
                if (likesArr == null) {
                    likesArr = JSONArray()
                }
                isRead = commentJSON.optBoolean("read")
                // For a deleted reply, action stays 0, so the check below adds no model for it,
                // and the cleared fields are never used.
                if (!isDeleted) {
                    action = 1
                } else {
                    /*For deleted comments reset all variables to default. Since the deleted comments are to be excluded while forming
                     * the list
                     */
                    commentID = ""
                    zuId = ""
                    childCommentCreatedAt = ""
                    childCommentText = ""
                    isLiked = false
                    isRead = false
                }

            } else if (2 == actionType) {
                action = 2
                childCommentCreatedAt = actionJSON.optString("time")
                zuId = actionJSON.optString("zuid")
            } else if (3 == actionType) {
                action = 3
                childCommentCreatedAt = actionJSON.optString("time")
                zuId = actionJSON.optString("zuid")
            }

            if (action != 0) {
                // Reply models always get isResolved false and an empty reply list. The parent's
                // zuid is passed along with the reply's own zuid.
                val childComment = CommentModel(action, commentID, parentCommentID,
                        zuId, parentCommentZuID, childCommentCreatedAt, isLiked, likesArr!!, childCommentText,
                        false, isRead, ArrayList())

                childComment.richText = richText as JSONObject?
                replyList.add(childComment)
            }

        }

        // A deleted parent yields null even if it has replies. Its first constructor argument is
        // commentType, which is 0 from filterCommentList.
        if (!deleted) {
            val parentModel = CommentModel(commentType, id, parentCommentID, zuID,
                    parentCommentZuID, createdAt, liked, likes, commentText, isResolved, read, replyList)
            parentModel.richText = richTextJson
            model = parentModel
        }
        return model
    }

    /**
     * Stores the data under its own "id" and writes no activity log. updateModel then re-scans the
     * content, so the comment is listed only once an anchor with that id exists in the document.
     */
    fun addComment(commentData: JSONObject) {
        Logger.d(TAG, "Processing AddComment. DATA: $commentData")
        val parentId = commentData.optString("id")
        parentCommentJSON.put(parentId, commentData)
        this.updateExtrasInParent(parentId)
        this.updateModel()
        this.updateCommentListStream()
    }

    /**
     * The reply must be put into "children" before the log entry is added. getCommentInfo lists a
     * reply only through an "added" log entry whose commentId resolves in "children", so without
     * the log call the reply would not appear at all. No re-index is done, so authorsList does not
     * gain the reply author.
     */
    fun addReply(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing ReplyComment. DATA: $commentData")
        val commentId = commentData.optString("id")
        val parentId = commentData.optString("parentId")
        val parentComment = parentCommentJSON.optJSONObject(parentId)
        parentComment.optJSONObject("children").put(commentId, commentData)
        this.updateExtrasInReply(parentId, commentId)
        addActivityLog(parentComment, commentData, activityInfo)
        this.updateCommentListStream()
    }

    /**
     * Changes only the text. An absent "richtext" leaves the stored rich text unchanged.
     */
    fun updateComment(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing UpdateComment. DATA: $commentData")
        val commentId = commentData.optString("id")
        val text = commentData.optString("text")
        val richText = commentData.optJSONObject("richtext")
        val parentComment = parentCommentJSON.optJSONObject(commentId)
        parentComment.put("text", text)
        if (richText != null) {
            parentComment.put("richtext", richText)
        }
        addActivityLog(parentComment, commentData, activityInfo)
        this.updateCommentListStream()
    }

    fun updateReply(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing UpdateReply. DATA: $commentData")
        val commentId = commentData.optString("id")
        val parentId = commentData.optString("parentId")
        val text = commentData.optString("text")
        val richText = commentData.optJSONObject("richtext")
        val parentComment = parentCommentJSON.optJSONObject(parentId)
        val reply = parentComment.optJSONObject("children").optJSONObject(commentId)
        reply.put("text", text)
        if (richText != null) {
            reply.put("richtext", richText)
        }
        addActivityLog(parentComment, commentData, activityInfo)
        this.updateCommentListStream()
    }

    /**
     * Sets the flag on the parent only. Resolved parents stay in the list, with isResolved set on
     * their model.
     */
    fun resolveComment(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing ResolveComment. DATA: $commentData")
        val commentId = commentData.optString("id")
        val parentComment = parentCommentJSON.optJSONObject(commentId)
        parentComment.put("isResolved", true)
        addActivityLog(parentComment, commentData, activityInfo)
        this.updateCommentListStream()
    }

    fun reopenComment(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing ReopenComment. DATA: $commentData")
        val commentId = commentData.optString("id")
        val parentComment = parentCommentJSON.optJSONObject(commentId)
        parentComment.put("isResolved", false)
        addActivityLog(parentComment, commentData, activityInfo)
        this.updateCommentListStream()
    }

    /**
     * The comment is marked deleted before updateModel, which is what drops it from sortedMap, the
     * id list and the author list before the list is rebuilt.
     */
    fun deleteComment(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing DeleteComment. DATA: $commentData")
        val commentId = commentData.optString("id")
        val parentComment = parentCommentJSON.optJSONObject(commentId)
        parentComment.put("deleted", true)
        this.updateModel()
        addActivityLog(parentComment, commentData, activityInfo)
        this.updateCommentListStream()
    }

    /**
     * Marking the reply deleted is enough to hide it, because getCommentInfo skips "added" entries
     * for deleted replies. The index covers parents only, so no re-index is needed.
     */
    fun deleteReply(commentData: JSONObject, commentActivityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing DeleteReply. DATA: $commentData")
        val commentId = commentData.optString("id")
        val parentId = commentData.optString("parentId")
        val parentComment = parentCommentJSON.optJSONObject(parentId)
        val reply = parentComment.optJSONObject("children").optJSONObject(commentId)
        reply.put("deleted", true)
        addActivityLog(parentComment, commentData, commentActivityInfo)
        this.updateCommentListStream()
    }

    /**
     * Adds the actor's zuid to the parent's and every reply's "reads" array, then recomputes
     * flags. The "read" flag is computed from docInfo.zuID, so a mark made by another user changes
     * the arrays but not the current user's flag.
     */
    fun markRead(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing MarkRead. DATA: $commentData")
        val idList = commentData.optJSONArray("idList")
        for (i in 0 until idList.length()) {
            val parentId = idList.optString(i)
            val parentComment = parentCommentJSON.optJSONObject(parentId)
            var reads = parentComment.optJSONArray("reads")
            insertIfNotExist(reads, activityInfo.zuId)
            this.updateExtrasInParent(parentId)
            val replies = parentComment.optJSONObject("children")
            val iterator = replies.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                reads = replies.optJSONObject(key).optJSONArray("reads")
                insertIfNotExist(reads, activityInfo.zuId)
                this.updateExtrasInReply(parentId, key)
            }
        }
        this.updateCommentListStream()
    }

    /**
     * Unlike markRead, this touches only the parent's "reads" and leaves replies as they are.
     */
    fun markUnread(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing MarkUnread. DATA: $commentData")
        val idList = commentData.optJSONArray("idList")
        for (i in 0 until idList.length()) {
            val parentId = idList.optString(i)
            val parentComment = parentCommentJSON.optJSONObject(parentId)
            val reads = parentComment.optJSONArray("reads")
            removeIfExist(reads, activityInfo.zuId)
            this.updateExtrasInParent(parentId)
        }
        this.updateCommentListStream()
    }

    /**
     * A parent without a "likes" array is left unchanged, because insertIfNotExist ignores null.
     */
    fun likeParentComment(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing LikeParentComment. DATA: $commentData")
        val commentId = commentData.optString("id")
        val parentComment = parentCommentJSON.optJSONObject(commentId)
        val likes = parentComment.optJSONArray("likes")
        insertIfNotExist(likes, activityInfo.zuId)
        this.updateExtrasInParent(commentId)
        addActivityLog(parentComment, commentData, activityInfo)
        this.updateCommentListStream()
    }

    fun unlikeParentComment(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing UnlikeParentComment. DATA: $commentData")
        val commentId = commentData.optString("id")
        val parentComment = parentCommentJSON.optJSONObject(commentId)
        val likes = parentComment.optJSONArray("likes")
        removeIfExist(likes, activityInfo.zuId)
        this.updateExtrasInParent(commentId)
        addActivityLog(parentComment, commentData, activityInfo)
        this.updateCommentListStream()
    }

    fun likeReplyComment(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing likeReplyComment. DATA: $commentData")
        val commentId = commentData.optString("id")
        val parentId = commentData.optString("parentId")
        val parentComment = parentCommentJSON.optJSONObject(parentId)
        val likes = parentComment.optJSONObject("children").optJSONObject(commentId).optJSONArray("likes")
        insertIfNotExist(likes, activityInfo.zuId)
        this.updateExtrasInReply(parentId, commentId)
        addActivityLog(parentComment, commentData, activityInfo)
        this.updateCommentListStream()
    }

    fun unlikeReplyComment(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing UnlikeReplyComment. DATA: $commentData")
        val commentId = commentData.optString("id")
        val parentId = commentData.optString("parentId")
        val parentComment = parentCommentJSON.optJSONObject(parentId)
        val likes = parentComment.optJSONObject("children").optJSONObject(commentId).optJSONArray("likes")
        removeIfExist(likes, activityInfo.zuId)
        this.updateExtrasInReply(parentId, commentId)
        addActivityLog(parentComment, commentData, activityInfo)
        this.updateCommentListStream()
    }


    /**
     * Reuses the one activityInfo object for every id, overwriting commentId, time and activityId
     * on each pass. This works because each log entry is copied into a new JSONObject before the
     * next pass, and all entries share the request's time and activityId.
     */
    fun resolveAllComments(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing ResolveAllComments. DATA: $commentData")
        val idList = commentData.optJSONArray("idList")
        for (i in 0 until idList.length()) {
            val commentId = idList.optString(i)
            val parentComment = parentCommentJSON.optJSONObject(commentId)
            parentComment.put("isResolved", true)
            activityInfo.commentId = commentId
            activityInfo.time = commentData.optString("time")
            activityInfo.activityId = commentData.optString("activityId")
            addActivityLog(parentComment, activityInfo)
        }
        this.updateCommentListStream()
    }

    /**
     * Ids with no matching parent are skipped. No activity log is written, and the model is
     * re-indexed once after all marks.
     */
    fun deleteAllComments(commentData: JSONObject, activityInfo: CommentActivityInfo) {
        Logger.d(TAG, "Processing DeleteAllComments. DATA: $commentData")
        val idList = commentData.optJSONArray("idList")
        for (i in 0 until idList.length()) {
            val commentId = idList.optString(i)
            val parentComment = parentCommentJSON.optJSONObject(commentId)
            parentComment?.put("deleted", true)
        }
        this.updateModel()
        this.updateCommentListStream()
    }

    /**
     * Appends only when no entry equals the value, so repeated likes or reads from one user are
     * stored once.
     */
    private fun insertIfNotExist(array: JSONArray?, value: String) {
        if (array != null) {
            var exist = false
            for (i in 0 until array.length()) {
                val vid = array.optString(i)
                if (vid == value) {
                    exist = true
                }
            }
            if (!exist) {
                array.put(value)
            }
        }
    }

    /**
     * Only the last matching index is removed. For ["7","9","7"] with value "7", index 2 is
     * removed and ["7","9"] remains.
     */
    private fun removeIfExist(array: JSONArray?, value: String) {
        if (array != null) {
            var index = -1
            var exist = false
            for (i in 0 until array.length()) {
                val vid = array.optString(i)
                if (vid == value) {
                    index = i
                    exist = true
                }
            }
            if (exist) {
                array.remove(index)
            }
        }
    }

    /**
     * Overwrites the caller's info with the request's activityId, id and createdAt, so the
     * caller's object is changed by this call.
     */
    private fun addActivityLog(commentJSON: JSONObject, commentData: JSONObject, info: CommentActivityInfo) {
        val activityId = commentData.optString("activityId")
        val commentId = commentData.optString("id")
        val actionTime = commentData.optString("createdAt")
        info.activityId = activityId
        info.commentId = commentId
        info.time = actionTime
        addActivityLog(commentJSON, info)
    }

    /**
     * Appends to the comment's existing "activityLog" array. The parent's log is where
     * getCommentInfo later finds reply entries.
     */
    private fun addActivityLog(commentJSON: JSONObject, info: CommentActivityInfo) {
        val activityLogJSON = getActivityLogJSON(info)
        commentJSON.optJSONArray("activityLog").put(activityLogJSON)
    }

    /**
     * Writes the same keys that getCommentInfo reads back ("action", "commentId", "time", "zuid"),
     * which keeps new entries readable by the list builder.
     */
    private fun getActivityLogJSON(activityInfo: CommentActivityInfo): JSONObject {
        val logJSON = JSONObject()
        try {
            logJSON.put("activityId", activityInfo.activityId)
            logJSON.put("action", activityInfo.action)
            logJSON.put("commentId", activityInfo.commentId)
            logJSON.put("time", activityInfo.time)
            logJSON.put("zuid", activityInfo.zuId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return logJSON
    }

    /**
     * Public entry for rebuilding the anchor index, id list and author list from the current
     * content and comment JSON.
     */
    fun updateModel() {
        refreshIndexBasedCommentsList()
    }

    /**
     * Clearing the composite disposes the docStream subscription, so later document emissions no
     * longer reload comments, while the relays keep their last values.
     */
    fun onClose() {
        compositeDisposable.clear()
    }

    companion object {
        val TAG: String = CommentDataProvider::class.java.simpleName
    }
}

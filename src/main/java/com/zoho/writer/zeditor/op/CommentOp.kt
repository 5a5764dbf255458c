package com.zoho.writer.zeditor.op

import com.zoho.writer.zeditor.model.DocumentData
import java.util.Stack
import org.json.JSONArray
import org.json.JSONObject

/**
 * Comment operations generation class.
 *
 */
class CommentOp(private val documentData: DocumentData) {


    /**
     * Generate op for add comment.
     *
     * @param startIndex The starting retain index
     * @param range Range between comment tag start and end index.
     *
     * @return The object of generated op array.
     */
    fun createAddCommentOp(startIndex: Int, range: Int) : String {

        // A new id is drawn per call, so calling twice for the same selection yields two unrelated
        // comments.
        val commntID = generateCommentId()

        val jsonArray = Stack<String>().apply {
            push("{'r':${startIndex}}")
            push("{'as':{'start':{'type':'comment','id':'${commntID}'}}}")
            push("{'is':'\u000E'}")
            // Every 'as' start is followed by an end after one inserted character, so the
            // attribute covers only that marker character.
            push("{'as':{'end':['type','id']}}")
            // The second 'r' follows the first marker's insert, so range is counted from just
            // after the opening marker. It is interpolated as given, with no check for zero or
            // negative values.
            push("{'r':${range}}")
            push("{'as':{'start':{'type':'comment','id':'${commntID}'}}}")
            push("{'is':'\u000F'}")
            push("{'as':{'end':['type','id']}}")
        }

        // Stack.toString() prints the elements bottom to top as "[a, b, ...]", so the push order
        // above is the op order. The items use single-quoted keys, so the result is not strict
        // JSON.
        return jsonArray.toString()
    }

    /**
     * Generate op for delete comment.
     *
     * @param startIndex The starting retain index
     * @param range Range between comment tag start and end index.
     *
     * @return The object of generated op array.
     */
    fun createDeleteCommentOp(startIndex: Int, range: Int) : String {

        // This mirrors the add op step for step: the 'ds' entries must sit at the same offsets
        // where the add op inserted the markers. Otherwise a different character is removed.
        val jsonArray = Stack<String>().apply {
            push("{'r':${startIndex}}")
            push("{'ds':'\u000E'}")
            push("{'r':${range}}")
            push("{'ds':'\u000F'}")
        }

        return jsonArray.toString()
    }

    /**
     * Data to be sent to server for add comment.
     *
     * @param parentCommentId ID of comment to be added.
     * @param editorText Text selected in the editor.
     * @param commentText Comment text added by the user
     *
     * @return The object of generated comment data.
     */
    fun getAddCommentData(parentCommentId: String, editorText: String, commentText : String): JSONArray{
        // Every builder in this class wraps its single action object in a one-element JSONArray.
        val jSonArray = JSONArray()
        val commentData = JSONObject().apply {
            put("action", "addComment")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)

            val commentDataJSONArray = JSONObject().apply {
                // The id comes from the caller here rather than from generateCommentId(), unlike
                // getAddReplyCommentData.
                put("id", parentCommentId)
                // createdAt and contentUpdatedAt read the clock separately, so they can differ by
                // a millisecond.
                put("createdAt", System.currentTimeMillis())
                put("zuid", documentData.docInfo.zuID)
                put("activityLog", JSONArray())
                put("text", commentText) //Comment Text
                // The same plain text fills both "text" and "html"; no markup is produced here.
                put("html", commentText) //Comment Text
                put("doctext", editorText)  //Selection Text
                put("children", JSONObject())
                // JSONObject.NULL keeps the key and serialises it as null. Passing Kotlin null to
                // put() would drop the key in org.json. A null parentId is what marks a top-level
                // comment here, whereas replies set it.
                put("parentId", JSONObject.NULL)
                put("isResolved", false)
                put("contentUpdatedAt", System.currentTimeMillis())
            }

            put("commentData", commentDataJSONArray)

        }
        jSonArray.put(commentData)
        return jSonArray
    }


    /**
     * Data to be sent to server for Updating of Comment
     *
     * @param commentId This parameter is for the ID of comment to be updated.
     * @param commentText Comment text added by the user
     * @param richTextJSON Optional rich text content of the comment.
     *
     * @return The object of generated comment data.
     */
    fun getUpdateCommentData(commentId: String, commentText : String, richTextJSON: JSONObject? ): JSONArray{

        val jSonArray = JSONArray()
        val commentData = JSONObject().apply {
            put("action", "updateComment")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply {
                put("id", commentId)  //Parent Comment Id
                put("text", commentText)  //Parent Comment Text
                // activityId is a fresh random value on every call, so retrying the same update
                // sends a different activityId.
                put("activityId",generateCommentId())
                // Without rich text the "richtext" key is left out entirely rather than sent as
                // null.
                if (richTextJSON != null) {
                    put("richtext",richTextJSON)
                }
            }
            put("commentData",docDataObj)
        }
        jSonArray.put(commentData)
        return jSonArray
    }

    /**
     * Data to be sent to server for Deleting of Comment
     *
     * @param commentId This parameter is for the ID of comment to be deleted.
     *
     * @return The object of generated comment data.
     */
    fun getDeleteCommentData(commentId: String): JSONArray {
        val jSonArray = JSONArray()
        val commentData = JSONObject().apply {
            put("action", "deleteComment")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply {
                put("id", commentId)  //Parent Comment Id
            }
            put("commentData",docDataObj)
            // Here activityId sits on the outer action object, beside commentData, not inside it
            // as in the other builders.
            put("activityId",generateCommentId())
        }
        jSonArray.put(commentData)
        return jSonArray
    }


    /**
     * Data to be sent to Server for Adding of ReplyComment
     *
     * @param parentCommentId This parameter is for the ID of the parent comment.
     * @param commentText Comment text added by the user
     *
     * @return The object of generated comment data.
     */
    fun getAddReplyCommentData(parentCommentId: String, commentText : String): JSONArray{

        val jSonArray = JSONArray()
        val commentData = JSONObject().apply {
            put("action", "addReplyComment")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply {
                // generateCommentId() is called twice, so the reply's id and its activityId are
                // independent random values.
                put("id", generateCommentId())  //Reply Comment Id
                put("createdAt",System.currentTimeMillis())
                put("updatedAt", System.currentTimeMillis())
                put("zuid", documentData.docInfo.zuID)
                put("activityLog", JSONArray())
                put("text", commentText)  //Reply Comment Text
                put("html" , commentText)   //Reply Comment Text
                // A reply has no selected document text, so doctext is sent as an explicit null.
                put("doctext" , JSONObject.NULL)
                put("children" , JSONObject())
                put("parentId" , parentCommentId)//Parent Comment Id
                put("isResolved" , false)
                put("contentUpdatedAt", System.currentTimeMillis())
                put("activityId" , generateCommentId())
            }
            put("commentData",docDataObj)
        }
        jSonArray.put(commentData)
        return jSonArray
    }


    /**
     * Data to be sent to server for Updating of ReplyComment
     *
     * @param parentCommentId This parameter is for the ID of the parent comment.
     * @param childCommentid This parameter is for the ID of the child comment.
     * @param commentText Comment text to be edited.
     * @param richTextJSON Optional rich text content of the reply.
     *
     * @return The object of generated comment data.
     */
    fun getUpdateReplyCommentData(parentCommentId : String, childCommentid: String,commentText : String,richTextJSON: JSONObject?): JSONArray {
        val jSonArray = JSONArray()
        val commentData = JSONObject().apply {
            put("action", "updateReplyComment")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply {
                put("id", childCommentid)
                put("text", commentText)
                put("parentId", parentCommentId)//Parent Comment Id
                put("activityId", generateCommentId())
                if (richTextJSON != null) {
                    put("richtext",richTextJSON)
                }
            }
            put("commentData", docDataObj)
        }
        jSonArray.put(commentData)
        return jSonArray
    }

    /**
     * Data to be sent to server for Deleting of ReplyComment
     *
     * @param parentCommentId This parameter is for the ID of the parent comment.
     * @param childCommentId This parameter is for the ID of the child comment.
     *
     * @return The object of generated comment data.
     */
    fun getDeleteReplyCommentData(parentCommentId: String, childCommentId: String): JSONArray {
        val jSonArray = JSONArray()
        val commentData = JSONObject().apply {
            put("action", "deleteReplyComment")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply {
                put("parentId", parentCommentId)
                put("id", childCommentId)
                put("activityId",generateCommentId())
            }
            put("commentData", docDataObj)
        }
        jSonArray.put(commentData)
        return jSonArray
    }

    /**
     * Data to be sent to server for Resolving of Comment
     *
     * @param parentCommentId This parameter is for the ID of comment to be resolved.
     *
     * @return The object of generated comment data.
     */
    fun getResolveCommentData(parentCommentId: String): JSONArray {
        val jSonArray = JSONArray()
        val commentData = JSONObject().apply {
            put("action", "resolveComment")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply {
                put("id", parentCommentId) //Parent Comment Id
                put("activityId",generateCommentId())
            }
            put("commentData", docDataObj)
        }
        jSonArray.put(commentData)
        return jSonArray
    }

    /**
     * Data to be sent to server for Re-Opening of Comment
     *
     * @param parentCommentId This parameter is for the ID of comment to be opened.
     *
     * @return The object of generated comment data.
     */
    fun getReOpenCommentData(parentCommentId: String): JSONArray {
        val jSONArray = JSONArray()
        val commentData = JSONObject().apply {
            put("action", "reopenComment")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply {
                put("id", parentCommentId) //Parent Comment Id
                put("activityId",generateCommentId())
            }
            put("commentData", docDataObj)
        }

        jSONArray.put(commentData)
        return jSONArray
    }

    /**
     * Data to be sent to server for Like in a Comment
     *
     * @param parentCommentId This parameter is for the ID of comment which is to be liked.
     *
     * @return The object of generated comment data for Like Bid.
     */
    fun getParentLikeCommentData(parentCommentId: String): JSONArray{
        val jSonArray = JSONArray()
        val commentData = JSONObject().apply {
            put("action", "likeComment")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply {
                put("id", parentCommentId)  //Parent Comment Id
                put("activityId",generateCommentId())
            }
            put("commentData",docDataObj)
        }
        jSonArray.put(commentData)
        return jSonArray
    }


    /**
     * Data to be sent to server for Liking a Reply Comment
     *
     * @param parentCommentId This parameter is for the ID of the parent comment.
     * @param childCommentId This parameter is for the ID of the child comment.
     *
     * @return The object of generated comment data for Like Bid.
     */
    fun getReplyLikeCommentData(parentCommentId : String, childCommentId: String): JSONArray{
        val jSonArray = JSONArray()
        val commentData = JSONObject().apply {
            put("action", "likeReplyComment")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply {
                put("id", childCommentId)
                put("activityId",generateCommentId())
                put("parentId", parentCommentId)  //Parent Comment Id
            }
            put("commentData",docDataObj)
        }
        jSonArray.put(commentData)
        return jSonArray
    }


    /**
     * Data to be send to server for UnLike in Comment
     *
     * @param commentId This parameter is for the ID of comment which is to be Unliked.
     *
     * @return The object of generated comment data for Un-Like Bid.
     */
    fun getParentUnLikeCommentData(commentId: String): JSONArray {
        val jSonArray = JSONArray()
        val commentData = JSONObject().apply {
            put("action", "unlikeComment")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply {
                put("id", commentId)  //Parent Comment Id
                put("activityId",generateCommentId())
            }
            put("commentData",docDataObj)
        }
        jSonArray.put(commentData)
        return jSonArray
    }

    /**
     * Data to be sent to server for Unliking a Reply Comment
     *
     * @param parentCommentId This parameter is for the ID of the parent comment.
     * @param childCommentId This parameter is for the ID of the child comment.
     *
     * @return The object of generated comment data for Un-Like Bid.
     */
    fun getReplyUnLikeCommentData(parentCommentId : String, childCommentId: String): JSONArray {
        val jSonArray = JSONArray()
        val commentData = JSONObject().apply {
            put("action", "unlikeReplyComment")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply {
                put("id", childCommentId)
                put("activityId",generateCommentId())
                put("parentId", parentCommentId)  //Parent Comment Id
            }
            put("commentData",docDataObj)
        }
        jSonArray.put(commentData)
        return jSonArray
    }

    /**
     * Data to be sent to server for Following a Comment
     *
     * @param parentCommentId This parameter is for the ID of comment which is to be followed.
     *
     * @return The object of generated comment data for follow Bid.
     */
    fun getFollowCommentData(parentCommentId: String): JSONArray {
        val jSonArray = JSONArray()
        val commentData = JSONObject().apply{
            put("action" , "followComment")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply{
                // A single id is still sent as a one-element idList, the same shape the read and
                // unread builders use for many ids.
                val arrcommenId = JSONArray().apply {
                    put(parentCommentId)
                }
                put("idList",arrcommenId)
                put("activityId",generateCommentId())
            }
            put("commentData",docDataObj)
        }
        jSonArray.put(commentData)
        return jSonArray
    }


    /**
     * Data to be sent to server for Marking a Comment as Read
     *
     * @param parentCommentId IDs of the comments to be marked as read.
     *
     * @return The object of generated comment data for Read Bid.
     */
    fun getMarkReadCommentData(parentCommentId: List<String>): JSONArray {
        val jSonArray = JSONArray()
        val commentData = JSONObject().apply{
            put("action" , "markRead")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply{
                // JSONArray copies the list's current contents. An empty list yields an empty
                // idList, which is still sent.
                val arrcommentId = JSONArray(parentCommentId)
                put("idList" , arrcommentId)
                put("activityId",generateCommentId())
            }
            put("commentData",docDataObj)
        }
        jSonArray.put(commentData)
        return jSonArray
    }


    /**
     * Data to be sent to server for Marking a Comment as UnRead
     *
     * @param parentCommentId IDs of the comments to be marked as unread.
     *
     * @return The object of generated comment data for UnRead Bid.
     */
    fun getMarkUnreadCommentData(parentCommentId: ArrayList<String>): JSONArray{
        val jSonArray = JSONArray()
        val commentData = JSONObject().apply{
            put("action" , "markUnread")
            put("rid", documentData.docInfo.resourceId)
            put("sid", documentData.sessionID)
            val docDataObj = JSONObject().apply{
                // This takes ArrayList where getMarkReadCommentData takes List; the output shape
                // is the same.
                val arrcommentId = JSONArray(parentCommentId)
                put("idList" , arrcommentId)
                put("activityId",generateCommentId())
            }
            put("commentData",docDataObj)
        }
        jSonArray.put(commentData)
        return jSonArray
    }

    /**
     * generateCommentId is public here, so ids can be made without a CommentOp instance.
     */
    companion object {

        /**
         * 36 symbols, uppercase only; generateCommentId lowercases the result afterwards.
         */
        private const val ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"


        /**
         * Generates random alphanumeric characters based on the provided length.
         *
         * @param length The length of the generated string.
         *
         * @return Generated random alphanumeric string.
         */
        private fun randomAlphaNumeric(length: Int): String {
            val builder = StringBuilder()
            var count = length
            // Post-decrement runs the body exactly length times, and a length of zero returns an
            // empty string.
            while (count-- != 0) {
                // Math.random() is in [0, 1), so the index is 0 to 35 and never reaches the
                // string's length. It is not a secure random source.
                val character = (Math.random() * ALPHA_NUMERIC_STRING.length).toInt()
                builder.append(ALPHA_NUMERIC_STRING[character])
            }
            return builder.toString()
        }

        /**
         * Generates the comment ID.
         *
         * @return Comment ID.
         */
        fun generateCommentId(): String {
            // Locale-independent lowercasing keeps the ID plain ASCII on every device locale
            return "zw${randomAlphaNumeric(12)}".lowercase()
        }

    }

}

/*
 * Holds the editor's comment state (comments, sorted strings, an index map, rectangles and
 * authors) and mirrors each value into its own BehaviorRelay. Subscribers get the current value on
 * subscribe and then every later replacement.
 */
package com.zoho.writer.zeditor.model

import android.graphics.RectF
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.comments.model.Author

class CommentData {
    /**
     * Each setter stores the value and then pushes it to its relay, so only reassignment emits;
     * changing a list in place does not.
     */
    var commentsList: List<CommentModel> = ArrayList()
        set(value) {
            field = value
            commentsListStream.accept(value)
        }

    var sortedList: List<String> = ArrayList()
        set(value) {
            field = value
            sortedListStream.accept(value)
        }

    var commentIndices: Map<String, IntArray> = HashMap()
        set(value) {
            field = value
            commentIndicesStream.accept(value)
        }

    var commentRect: List<RectF> = ArrayList()
        set(value) {
            field = value
            commentRectStream.accept(value)
        }

    var authors: List<Author> = ArrayList()
        set(value) {
            field = value
            authorStream.accept(value)
        }

    /**
     * The backing-field initializers above run without calling the setters, so no relay is touched
     * before it exists; each relay starts with its property's empty value.
     */
    val commentsListStream: BehaviorRelay<List<CommentModel>> = BehaviorRelay.createDefault(commentsList)
    val sortedListStream: BehaviorRelay<List<String>> = BehaviorRelay.createDefault(sortedList)
    val commentIndicesStream: BehaviorRelay<Map<String, IntArray>> = BehaviorRelay.createDefault(commentIndices)
    val commentRectStream: BehaviorRelay<List<RectF>> = BehaviorRelay.createDefault(commentRect)
    val authorStream: BehaviorRelay<List<Author>> = BehaviorRelay.createDefault(authors)

    /**
     * Each assignment goes through its setter, so each of the five relays emits one fresh empty
     * value, in this order.
     */
    fun clearAllComments() {
        commentsList = ArrayList()
        sortedList = ArrayList()
        commentIndices = HashMap()
        commentRect = ArrayList()
        authors = ArrayList()
    }
}

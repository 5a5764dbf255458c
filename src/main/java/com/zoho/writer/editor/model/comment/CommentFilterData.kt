package com.zoho.writer.editor.model.comment

/**
 * Which comments the list shows: a CommentsAPI filter type (all comments by default), and the
 * author for the author filter.
 */
data class CommentFilterData(val filterType: Int = 1, val zuID: String? = null)

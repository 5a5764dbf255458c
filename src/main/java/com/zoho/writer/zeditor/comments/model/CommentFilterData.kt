/*
 * Filter selection: a filter type (default 1) and an optional author ZUID.
 */
package com.zoho.writer.zeditor.comments.model

data class CommentFilterData(
    @CommentsExtensionConstants.CommentFilterType val filterType: Int = 1,
    val authorZUID: String? = null,
)

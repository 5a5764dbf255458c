/*
 * Pairs filter settings with an optional comment target, absent by default.
 */
package com.zoho.writer.zeditor.comments.model

import com.google.common.base.Optional

data class CommentPanelData(
    val filterData: CommentFilterData = CommentFilterData(),
    val commentDetails: Optional<CommentDetails> = Optional.absent()
)

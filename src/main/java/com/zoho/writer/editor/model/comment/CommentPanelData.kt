/*
 * Pairs comment filter settings with an optional CommentDetails, defaulting to Guava's
 * Optional.absent() when no details are set.
 */
package com.zoho.writer.editor.model.comment

import com.google.common.base.Optional

data class CommentPanelData(
    val filterData: CommentFilterData = CommentFilterData(),
    val commentDetails: Optional<CommentDetails> = Optional.absent()
)

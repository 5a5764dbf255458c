/*
 * Serializable holder that maps string keys to ZWComment entries under the key "comments", next to
 * a comment sequence number.
 */
package com.zoho.writer.docTree.styles.comments

import com.zoho.writer.ds.ZWMap
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault makes the sequence number appear in output even at its default 0.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWComments(
    @SerialName("comments") val zwCommentsStyle: ZWMap<String, ZWComment>,
    @EncodeDefault @SerialName("comment_sequence_number") val commentSequenceNumber: Int = 0,
)

/*
 * Serializable record of one activity on a comment: its ids, time, comment sequence number and
 * zuid, keyed by property name except where renamed.
 */
package com.zoho.writer.docTree.styles.comments

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * action is written even at its default 1, while version is left out when it equals "1.0" unless
 * the format encodes defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ActivityLogValue(
    val activityId: String,
    val commentId: String,
    val time: Long,
    @SerialName("comment_sequence_number") val commentSequenceNumber: Int,
    val version: String = "1.0",
    @EncodeDefault val action: Int = 1,
    val zuid: String
)

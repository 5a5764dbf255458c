/*
 * Holds one serializable comment record whose children map nests further comments of the same
 * type, so a whole thread serializes as a tree.
 */
package com.zoho.writer.docTree.styles.comments

import com.zoho.writer.ds.ZWMap
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes most defaulted fields even when they keep their defaults, but fname and
 * richText lack it; parentId is the only var, and richText and commentSequenceNumber use other
 * serial names.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWComment(val id: String, val text: String, val zuid: String, val createdAt: Long, val fname: String? = null,
                     @EncodeDefault val children: ZWMap<String, ZWComment> = ZWMap(), @SerialName("richtext") val richText: ZWRichText? = null,
                     @EncodeDefault var parentId: String = "", @EncodeDefault val followers: List<String> = listOf(), @EncodeDefault val likes: List<String> = listOf(),
                     @EncodeDefault val activityLog: List<ActivityLogValue> = arrayListOf(), @EncodeDefault val doctext: String = "", @EncodeDefault val isResolved: Boolean = false,
                     @EncodeDefault val contentUpdatedAt: Long=-1, @EncodeDefault val deleted:Boolean = false, @EncodeDefault @SerialName("comment_sequence_number") val commentSequenceNumber: Int = 0)

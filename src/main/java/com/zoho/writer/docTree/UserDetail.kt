/*
 * Holds a flat record of boolean, integer, long and string values plus an optional Proofing
 * object, encoded and decoded through kotlinx.serialization.
 */
package com.zoho.writer.docTree

import kotlinx.serialization.Serializable

/**
 * The generated serializer requires every property except proofing, so decoding input that lacks
 * any of them fails, while a missing proofing becomes null.
 */
@Serializable
data class UserDetail(
    val bookmarkVisibility: Boolean,
    val color: String,
    val cstatus: Int,
    val editor_mode: Int,
    val fname: String,
    val fname_HTML: String,
    val fname_JS: String,
    val last_closed_time: Long,
    val light_color: String,
    val nickname: String,
    val nickname_HTML: String,
    val nickname_JS: String,
    val pageview_type: Int,
    val pinNavigationPane: Boolean,
    val proofing: Proofing? = null,
    val showNavigationPane: Boolean,
    val tc_view: Int,
    val uuids: String,
    val zoomfactor: String,
)

package com.zoho.writer.zeditor.model

import org.json.JSONArray

/**
 * Data class to hold the data of sync
 * serverVer: server version
 * serverRev: server revision
 * changes: jsonArray of changes done
 * commentSequenceNumber: sequence number of the comment
 * versionID: version ID
 */
data class SyncData(
    val serverVer: Long,
    val serverRev: Int,
    val changes: JSONArray,
    val commentSequenceNumber: Int,
    val versionID: Long
)

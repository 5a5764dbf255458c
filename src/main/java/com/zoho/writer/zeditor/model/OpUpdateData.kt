/*
 * Bundles a server Version, a comment sequence number and a Long version ID.
 */
package com.zoho.writer.zeditor.model

data class OpUpdateData(val serverVersion: Version, val commentSequenceNumber: Int, val versionID: Long)

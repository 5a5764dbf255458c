/*
 * Immutable data class of integer counts: an all total, one count per change kind, and one count
 * for each key in the authors map.
 */
package com.zoho.writer.zeditor.trackchange.model.js

data class TCMeta(
    val all: Int,
    val deletions: Int,
    val insertions: Int,
    val replacments: Int,
    val ffValueUpdates: Int,
    val authors: Map<String, Int>
)

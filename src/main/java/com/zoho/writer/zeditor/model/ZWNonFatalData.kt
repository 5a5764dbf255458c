/*
 * Pairs a throwable with an optional extra message for non-fatal reporting.
 */
package com.zoho.writer.zeditor.model

data class ZWNonFatalData(val throwable: Throwable, val extraMsg: String? = null)

/*
 * Single visibility flag for page information, hidden by default.
 */
package com.zoho.writer.zeditor.model

data class ZWPageInfo(val shouldShow: Boolean = false)

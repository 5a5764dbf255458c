/*
 * Page number display state; pageNumber may be null and has no default.
 */
package com.zoho.writer.editor.model

data class ZWPageInfo(val shouldShow : Boolean = false, val pageNumber : Int?)

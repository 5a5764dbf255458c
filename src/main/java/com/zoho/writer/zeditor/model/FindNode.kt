package com.zoho.writer.zeditor.model

/** One match of a search: its range in the document's content string and the matched text. */
data class FindNode(val nodeStart: Int, val nodeEnd: Int, val text: String)

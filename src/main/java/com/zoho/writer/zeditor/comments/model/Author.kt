package com.zoho.writer.zeditor.comments.model

/** A user who wrote comments in the document. */
data class Author(val zuID: String, val name: String)

package com.zoho.writer.editor.model

/** A comment author: the user's zuid and the name shown for them. */
data class Author(val zuid: String, val name: String)

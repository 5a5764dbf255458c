/*
 * Immutable data class holding one integer count, with value-based equality and copy.
 */
package com.zoho.writer.zeditor.trackchange.model.js

public data class Author(
    val all: Int
)

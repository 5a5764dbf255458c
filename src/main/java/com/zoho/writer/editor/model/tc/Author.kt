package com.zoho.writer.editor.model.tc

/**
 * This is just a baby model declaration of the Author params of TC in the zdocs
 * App.
 *
 */
data class Author(val all: Int)

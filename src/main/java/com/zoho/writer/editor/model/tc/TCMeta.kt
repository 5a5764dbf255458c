package com.zoho.writer.editor.model.tc

/**
 * This is just a baby model declaration of the TC counts and authors in the zdocs
 * App.
 *
 */
data class TCMeta(val all: Int, val deletions: Int, val insertions: Int, val replacments: Int, val ffValueUpdates: Int, val authors: Map<String, Int>)

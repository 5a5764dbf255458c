/*
 * Tree node pairing a name with an optional list node and child tags.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders

import com.zoho.writer.editor.copypaste.ZWListCopy

data class ListTag(val name: String, val node: ZWListCopy? = null, val children: ArrayList<ListTag>)

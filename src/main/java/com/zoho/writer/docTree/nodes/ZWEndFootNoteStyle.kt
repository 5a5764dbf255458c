package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWTextStyle
import kotlinx.serialization.Serializable

/**
 * The reference mark of a footnote or endnote (cls "footnote"/"endnote"); id is the note's section.
 */
@Serializable
open class ZWEndFootNoteStyle(var cls: String, var id: String = "") : ZWTextStyle()

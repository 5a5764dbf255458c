/*
 * Holds note numbering settings: format, pgrst, position, start number and optional custom
 * reference characters; fmt and stnum are encoded even at their defaults.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWNoteProps(
    @EncodeDefault
    val fmt: ZWNoteFormat? = ZWNoteFormat.num,
    var pgrst: Int? = null,
    var position: ZWNotePosition? = null,
    @EncodeDefault
    var stnum: Int = 1,
    var refchars: List<Char>? = null // Custom reference characters
){
    companion object{
        /**
         * A fixed symbol list shared by all instances, separate from each instance's refchars.
         */
        val referenceChar = listOf('*', '†', '‡', '§')
    }
}

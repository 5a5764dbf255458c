package com.zoho.writer.docTree.styles.bodyFormat

import com.zoho.writer.docTree.styles.ZWStyleInsideParaStyle
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * EncodeDefault makes startsWith always serialized, even when it holds the default value of 1.
 */
@Serializable
data class ZWListLevel(
    var type: ZWListType,
    val ltype : ZWListType? = null,
    @EncodeDefault var startsWith: Int = 1,
    var paraFormat: ZWStyleInsideParaStyle? = null,
    var c: String? = null,
    var bullet_id: Int? = null,
    var htype: Int? = null
) : ZWListLevelStyle {

    companion object{
        // A new level on every read, so changing one level never changes another or later defaults.
        val default get() = ZWListLevel(ZWListType.defaultUnorderedList, ZWListType.defaultUnorderedList,1)
    }
}

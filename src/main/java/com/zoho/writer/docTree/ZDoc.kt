package com.zoho.writer.docTree

import com.zoho.writer.docTree.styles.ZWStyle
import com.zoho.writer.docTree.styles.bodyFormat.ZWDefaults
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The document.json of a ZDoc archive: the content string, one style per content character, the
 * document defaults and the section list.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZDoc(
    @EncodeDefault val rev: Int = 0,
    @EncodeDefault val ver: Int = 1,
    @EncodeDefault val mig_ver: Int = 14,
    val defaults: ZWDefaults = createDefaultBodyFormat(),
    val styles: MutableList<ZWStyle?>,
    var content: String,
    val sections: JsonElement? = null
)

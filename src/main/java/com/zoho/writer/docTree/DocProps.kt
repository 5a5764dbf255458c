/*
 * Serializable container for document-level properties: an optional name-to-name map, document
 * info, per-user data keyed by string, and highlight styles keyed by string. Since userInfos
 * carries @EncodeDefault, it is written out even when left empty.
 */
package com.zoho.writer.docTree

import com.zoho.writer.ds.ZWMap
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class DocProps(
    var IMPORT_USERNAME: ZWMap<String,String>? = null,
    val docInfo: DocInfo = DocInfo(),
    @EncodeDefault val userInfos: ZWMap<String, UserData> = ZWMap(),
    var highlights: ZWMap<String, HighLight> = ZWMap()
)

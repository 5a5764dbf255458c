/*
 * Serializable floating-object style holding shape data as raw, untyped JSON alongside sizes and
 * units.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class ZWDummyShapeStyle(override var  ht: Double, @EncodeDefault override var  ht_un: String = "px", override var wid: Double, @EncodeDefault override var wid_un: String = "px", val shapeData: JsonElement, val isGroup: Boolean? = null, override var fid: String? = null, override var id: String? = null) : ZWFloatObjStyle() {
}

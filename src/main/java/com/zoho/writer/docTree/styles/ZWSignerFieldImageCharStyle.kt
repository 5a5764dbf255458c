/*
 * Serializable style for a signer-field image, with height and width plus units; @EncodeDefault
 * writes "px" units even when left at the default.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
class ZWSignerFieldImageCharStyle(override val id: String,
                                  override var ht: Double,
                                  @EncodeDefault override var ht_un: String = "px",
                                  override var wid: Double,
                                  @EncodeDefault override var wid_un: String = "px",
                                  override val sfInfo: JsonObject,
                                  val src: String? = null,
                                  val cls: String) : ZWFloatObjStyle(), ZWSignerFieldStyle {
    /**
     * Declared in the body, so not a constructor argument; while null it is omitted unless the
     * Json format encodes defaults.
     */
    override var fid: String? = null
}

/*
 * Serializable style for a fillable image field, holding size with units, alt text, field info
 * under "ffInfo", and a source path set after construction.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers omit src, alt and cls; cls is still written to output at its
 * default.
 */
@Serializable
data class ZWImageFieldStyle @JvmOverloads constructor(
    var src : String? = null,
    override var alt : String ="",
    override var id: String,
    override var ht: Double,
    override var ht_un: String,
    override var wid: Double,
    override var wid_un: String,
    @EncodeDefault val cls:String = "fillablefield",
    @SerialName("ffInfo") val fillableFieldInfo: ZWImageFieldInfo
) : ZWCommonImageStyle() {

    override var fid: String? = null

    fun setImagePath(path: String){
        this.src = path
    }
}

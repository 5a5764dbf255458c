package com.zoho.writer.docTree.styles

import com.zoho.writer.utils.Utils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault makes the units and alt always appear in serialized output, even when they equal
 * their defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWImageStyle @JvmOverloads constructor(
    override var ht: Double,
    @EncodeDefault override var ht_un: String = "px",
    override var wid: Double,
    @EncodeDefault override var wid_un: String = "px",
    var src: String,
    @EncodeDefault override var alt: String = "",
    override var id: String = Utils.getRandomString(6),
    var left: Double = 0.0
) : ZWCommonImageStyle() {
    /**
     * Not a constructor parameter, so each new instance gets a fresh six-character random fid.
     */
    override var fid: String = Utils.getRandomString(6)

    fun setImagePath(path:String) {
        this.src = path
    }
}

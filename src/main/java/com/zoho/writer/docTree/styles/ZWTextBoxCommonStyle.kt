/*
 * Shared serializable base for text box styles, built on ZWFloatObjStyle: subclasses must supply
 * width, height and their units, while this class adds background colour and image, four paddings,
 * vertical alignment, a sub type and an id.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.utils.Utils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
abstract class ZWTextBoxCommonStyle : ZWFloatObjStyle() {
    abstract override var wid: Double
    abstract override var wid_un: String
    abstract override var ht: Double
    abstract override var ht_un: String

    var bgc: String? = null
    var bgimg: String? = null

    // Paddings, sub type and id are always written, even when they hold their defaults.
    @EncodeDefault
    var paddingTop = "0in"
    @EncodeDefault
    var paddingRight = "0in"
    @EncodeDefault
    var paddingBottom = "0in"
    @EncodeDefault
    var paddingLeft = "0in"

    open var verticalAlign: VerticalAlign? = null
    @EncodeDefault
    open val subType = "textbox"

    @EncodeDefault
    override val id: String = Utils.getRandomString(12)
    override var fid: String? = null

    /**
     * Applies one value to all four sides, e.g. "0.2in".
     */
    fun setPadding(padding: String) {
        paddingTop = padding
        paddingRight = padding
        paddingBottom = padding
        paddingLeft = padding
    }
}

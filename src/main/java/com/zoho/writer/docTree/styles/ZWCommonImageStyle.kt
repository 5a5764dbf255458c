/*
 * Serializable image style base that extends the floating-object style with alt text, title,
 * original size, crop and fit fields.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
abstract class ZWCommonImageStyle : ZWFloatObjStyle() {
    abstract var alt: String
    var orginalHt:Double? = null
    var orginalWid:Double? = null
    var i_title: String = ""
    var cropRect: ZWCropRect? = null
    var zindex:Int? = null
    var img_fit: String? = null

    /**
     * Assigns through the abstract alt property, so each subclass supplies the storage.
     */
    fun setAlternativeText(text: String) {
        this.alt = text
    }
}

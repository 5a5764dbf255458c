/*
 * Holds a shape's non-visual drawing properties for serialization as "nvDProps", with three fields
 * stored under shorter names.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.utils.Utils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When no id is passed, each construction calls Utils.getRandomString(8) anew.
 */
@SerialName("nvDProps")
@Serializable
data class ZWNonVisualDrawingProps @JvmOverloads constructor(
    var id: String = Utils.getRandomString(8),
    var name: String? = null,
    @SerialName("descr") var description: String? = null,
    var title: String? = null,
    var hidden: Boolean? = null,
    var click: ZWShapeNVDPropsHyperLink? = null,
    @SerialName("hover") var hyperLink: ZWShapeNVDPropsHyperLink? = null,
    var versionId: String? = null,
    @SerialName("nameIsUserDefined") var isCustomName: Boolean? = null
) {
    companion object {
        /**
         * Sets hidden to false, whereas the bare constructor leaves it null.
         */
        fun getDefault() = ZWNonVisualDrawingProps(hidden = false)
    }
}

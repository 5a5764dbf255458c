/*
 * Holds a link URL as a scheme string, a domain and an optional path, serialized as "linkUrl".
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("linkUrl")
data class ZWShapeLinkUrl(
    var scheme: String,
    var domain: ZWShapeNVDLinkDomain,
    var path: String? = null
) {
    /**
     * Replaces the raw scheme string with the given type's value text.
     */
    fun setZWShapeNVDLinkSchemeType(zwShapeNVDLinkSchemeType: ZWShapeNVDLinkSchemeType) {
        scheme = zwShapeNVDLinkSchemeType.value
    }
}

/*
 * Holds one optional flag, serialized under the key "textbox"; null leaves it unset.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nvODProps")
data class ZWNonVisualShapeDrawingProps(
    @SerialName("textbox")
    var nonVisualDrawingProps: Boolean? = null
)

/*
 * Lists the geometry kinds; each entry carries a fixed uppercase string code.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName

@SerialName("type")
enum class ZWShapeGeometryType(val value: String){
        Preset("PRESET"),
        Custom("CUSTOM"),
        Preset_Smart("PRESET_SMART");
}

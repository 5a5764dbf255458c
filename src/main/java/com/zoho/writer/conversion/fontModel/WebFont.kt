/*
 * Serializable font record holding a font name and a string map named directory_name; fontName
 * just returns font_name.
 */
package com.zoho.writer.conversion.fontModel

import kotlinx.serialization.Serializable

@Serializable
data class WebFont(val directory_name: Map<String, String>, val font_name: String){
    val WebFont.fontName: String
        get() {
            return font_name
        }
}

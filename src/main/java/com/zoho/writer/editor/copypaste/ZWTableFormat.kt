/*
 * Serializable table formatting data built from a theme string, an optional column list, borders
 * and several optional string fields.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decodes missing fields to those values,
 * such as theader becoming 1.
 */
@Serializable
data class ZWTableFormat(var rawTheme: String? = "", var cols: ArrayList<ZWCellCol>? = null, var wid: String? = null, var bgc: String? = null, var bgimg: String? = null,
                         var dir: String? = null, var al: String? = null, var ml: String? = null, var borders: ZWBorders? = null, var theader: Int = 1)

/*
 * Serializable holder of a chart identifier and its sheet identifier, both nullable strings.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWChartInfo(
    var chartId: String? = "",
    var sheetId: String? = ""
)

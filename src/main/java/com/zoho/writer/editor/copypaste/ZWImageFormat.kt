/*
 * Holds one image's format properties as a serializable value, mostly nullable strings plus nested
 * position, crop, chart, barcode and border objects; numeric size fields pair with separate unit
 * strings that default to "px", and four length strings default to "0px".
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * The generated serializer fills any key absent from the input with the default shown here, so a
 * partial record still decodes.
 */
@Serializable
data class ZWImageFormat(
    var docId : String? = null,
    var sheetInfo : String? = null,
    var bgimg: String? = null,
    var bgc: String? = null,
    val id: String? = null,
    var ffInfo: String? = null,
    var wrapType: String? = null,
    var renderType: String? = null,
    var subType: String? = null,
    var positionV: ZWImagePositionV? = null,
    var cropRect : ZWCropRect? = null,
    var shapeData : String? = null,
    var positionH: ZWImagePositionH? = null,
    var chartInfo: ZWChartInfo? = null,
    var barcodeInfo: ZWBarcodeInfo? = null,
    var qrCodeInfo: String? = null,
    var mminfo: String? = null,
    var src: String? = "",
    var widgetSrc: String = "",
    var thumbnail: String? = null,
    var rotation : Double? = null,
    var tooltip: String = "",
    var mr: String? = "0px",
    var mt: String? = "0px",
    var ml: String? = "0px",
    var mb: String? = "0px",
    var pl: String? = null,
    var pr: String? = null,
    var pt: String? = null,
    var pb: String? = null,
    var widUn: String = "px",
    var ht: Double = 0.0,
    var wid: Double = 0.0,
    var htUn: String = "px",
    var op: Double? = null,
    var borders: ZWBorders? = null,
    var tapLink: String? = null,
)

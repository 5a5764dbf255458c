/*
 * Holds data-* attribute names as compile-time string constants that carry image and shape
 * properties alongside a copied HTML element. These include position, wrap type, crop rectangle,
 * chart, barcode, QR code and fillable field data, and each constant's value is the literal
 * attribute name.
 */
package com.zoho.writer.editor.copypaste.copy

/** The list of custom attributes used for copying the image/shape elements to html*/
object ImageCustomAttributes {
    const val DOC_ID = "data-doc-id"
    const val SUBTYPE = "data-subtype-info"
    const val SHAPE_DATA = "data-shapedata-info"
    const val SHEET_INFO = "data-sheet-info"
    const val THUMBNAIL = "data-thumbnail"
    const val THUMBNAIL_SRC = "data-thumbnail-src"
    const val POSITIONH = "data-positionh-info"
    const val POSITIONV = "data-positionv-info"
    const val WRAP_TYPE = "data-wrap-type-info"
    const val CHART_DATA = "data-chart-info"
    const val CROP_RECT = "data-croprect-info"
    const val MMINFO = "data-mminfo"
    const val BARCODE_INFO = "data-barcode-info"
    const val QRCODE_INFO = "data-qrcode-info"
    const val RENDER_TYPE = "data-render-type-info"
    const val FFINFO = "data-fillablefield-info"
}

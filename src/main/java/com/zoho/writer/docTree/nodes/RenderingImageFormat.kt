/*
 * Turns a floating object's style into a serializable rendering format: each margin and border
 * width goes through ConvertUtil.anyToPx, absent values become zero, and drawInfo starts as an
 * empty JSON object.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWFloatObjStyle
import com.zoho.writer.utils.ConvertUtil

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

@Serializable
class RenderingImageFormat(val margin: Margin, val borders: RenderingImageBorders, val drawInfo: JsonObject) {
    companion object {
        fun constructImageRenderingFormat(style: ZWFloatObjStyle): RenderingImageFormat {
            val margin = Margin(
                style.ml?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 0f,
                style.mr?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 0f,
                style.mt?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 0f,
                style.mb?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 0f
            );
            // Starting every side at zero lets a style without borders keep all four widths at 0.
            val borders = RenderingImageBorders.setDefault();
            style.borders?.let {
                // A side without a width falls back to "0px" and still goes through the same
                // conversion.
                borders.borderLeft = ConvertUtil.anyToPx(it.borderLeft?.width ?: "0px").toFloat();
                borders.borderRight = ConvertUtil.anyToPx(it.borderRight?.width ?: "0px").toFloat();
                borders.borderTop = ConvertUtil.anyToPx(it.borderTop?.width ?: "0px").toFloat();
                borders.borderBottom = ConvertUtil.anyToPx(it.borderBottom?.width ?: "0px").toFloat();
            }
            // Parsing an empty object literal leaves drawInfo with no keys.
            val drawInfo = Json.decodeFromString<JsonObject>("{}");
            return RenderingImageFormat(margin, borders, drawInfo);
        }
    }
}

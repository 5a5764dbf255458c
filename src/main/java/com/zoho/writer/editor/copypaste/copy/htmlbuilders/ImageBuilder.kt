/*
 * Turns one copied image node into an HTML string, choosing the markup by the format's subtype.
 * Plain images, charts, bar codes, QR codes, signatures and initials become an img, wrapped in a
 * clipping span when cropped; widgets become an iframe. For a textbox, a div is built and appended
 * to the shared textboxes list, and only a numbered anchor is returned inline. Styles come from
 * ImageStyle, base64 image data from ImageShapeBuilderUtils, and textbox content from
 * CommonCopyUtil, and every element built here receives the same data- attributes from the format.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders

import com.zoho.writer.editor.copypaste.ZWImageCopy
import com.zoho.writer.editor.copypaste.ZWImageFormat
import com.zoho.writer.editor.copypaste.copy.CommonCopyUtil
import com.zoho.writer.editor.copypaste.copy.ImageShapeBuilderUtils
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders.ImageStyle

import kotlinx.html.a
import kotlinx.html.classes
import kotlinx.html.div
import kotlinx.html.id
import kotlinx.html.iframe
import kotlinx.html.img
import kotlinx.html.impl.DelegatingMap
import kotlinx.html.role
import kotlinx.html.span
import kotlinx.html.stream.createHTML
import kotlinx.html.style
import kotlinx.html.title
import kotlinx.html.unsafe
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * textboxes is shared with the caller and grows here. Its size right after each add becomes that
 * textbox's marker number, so the order of buildImageNode calls fixes the numbering.
 */
public class ImageBuilder(private val commonCopyUtil: CommonCopyUtil, private val imageShapeBuilderUtils: ImageShapeBuilderUtils, private val textboxes: ArrayList<String> ) {

    /**
     * For a subtype outside the handled ones, imgAsHtml stays empty. If that node has a usable tap
     * link, the result is an anchor around empty content.
     */
    public suspend fun buildImageNode(node: ZWImageCopy): String {

        //Creating style string
        val backgroundImage = if (node.format.bgimg != null) {
            imageShapeBuilderUtils.getImageBase64(node.format.bgimg!!)
        } else ""
        val imageStyle = ImageStyle(node.format, backgroundImage)
        val styleString = imageStyle.buildStylesString()
        var imgAsHtml = ""
        // A null subtype is treated as a plain image.
        if (node.format.subType == null || arrayOf("chart","BarCode","QRCode","signature", "initial").contains(node.format.subType)) {
            // shapeData takes precedence over src. When shapeData is null, src must be non-null or
            // the !! throws.
            val imageUrl = if (node.format.shapeData != null) imageShapeBuilderUtils.getShapeImageBase64(node.format.shapeData!!) else imageShapeBuilderUtils.getImageBase64(node.format.src!!)
            // In the cropped layout the outer span has the visible size and hides overflow, while
            // the inner img is enlarged and shifted so that only the uncropped region shows.
            if (node.format.cropRect != null) {
                imgAsHtml = createHTML().span {
                    style = getCropImageParentDivStyle(node.format) + styleString

                    img {
                        setImageCustomAttributes(this.attributes, node.format)
                        src = imageUrl
                        title = node.format.tooltip
                        // No height or width attributes are set here, because the size comes
                        // entirely from the cropped style.
                        style = getCroppedImageStyle(node.format)
                    }
                }
            } else {
                imgAsHtml = createHTML().img {
                    setImageCustomAttributes(this.attributes, node.format)
                    src = imageUrl
                    title = node.format.tooltip
                    style = styleString
                    height = "${node.format.ht}${node.format.htUn}"
                    width = "${node.format.wid}${node.format.widUn}"
                }
            }
        } else if (node.format.subType == "widget") {
            imgAsHtml = createHTML()
                .iframe {
                    setImageCustomAttributes(this.attributes, node.format)
                    // A javascript: or vbscript: widget source is dropped, so the iframe is
                    // emitted without any src.
                    if (!isScriptUrl(node.format.widgetSrc)) src = node.format.widgetSrc
                    style = styleString
                    title = node.format.tooltip
                    height = "${node.format.ht}${node.format.htUn}"
                    width = "${node.format.wid}${node.format.widUn}"
                }
        } else if (node.format.subType == "textbox") {
            val textBoxChildrenBuilder: StringBuilder = StringBuilder("")
            // Children are rendered to HTML first so they can be inlined raw into the div below.
            // Null children give an empty box.
            if (node.children != null) textBoxChildrenBuilder.append(commonCopyUtil.buildChildrenNodes(node.children!!))
            val textBoxChildren = textBoxChildrenBuilder.toString()
            // The textbox content is collected separately; inline only a link showing its index
            val portalDiv = createHTML()
                .div {
                    setImageCustomAttributes(this.attributes, node.format)
                    if (backgroundImage != "") attributes["data-background-image"] = backgroundImage
                    id = node.format.id ?: ""
                    role = "textbox-node"
                    style = styleString + TextboxBuilder.getTextBoxStyle(node.format)
                    title = node.format.tooltip
                    unsafe { raw(textBoxChildren) }
                }
            // The div is stored rather than returned. Example: with two textboxes already listed,
            // this add makes the size 3, so the inline marker reads "[3]".
            textboxes.add(portalDiv)
            val textSpan = createHTML()
                .span {
                    classes = setOf("textbox")
                    unsafe { raw("[${textboxes.size}]") }
                }
            // The early return means the tap-link wrapping below never applies to textboxes. The
            // anchor points at the textbox id.
            return createHTML()
                .a {
                    href = "#" + node.format.id
                    unsafe { raw(textSpan) }
                }
        }
        // The check applies to both img and iframe results. A script URL leaves the markup
        // unwrapped, although the data-tap-link attribute was still set on the element.
        if (node.format.tapLink != null && !isScriptUrl(node.format.tapLink!!)) {
            imgAsHtml = createHTML().a() {
                href = node.format.tapLink!!
                unsafe { raw(imgAsHtml) }
            }
        }
        return imgAsHtml
    }

    private fun isScriptUrl(url: String): Boolean {
        // Whitespace and control characters are removed anywhere in the string and the result is
        // lowercased, so " Java\tScript:" is still caught.
        val normalized = url.filter { !it.isWhitespace() && !it.isISOControl() }.lowercase()
        return normalized.startsWith("javascript:") || normalized.startsWith("vbscript:")
    }

    /**
     * Uses the format's own height and width, which is the visible box after cropping.
     */
    private fun getCropImageParentDivStyle(imageFormat: ZWImageFormat): String {
        val heightStyle = "height: " + imageFormat.ht + imageFormat.htUn + ";"
        val widthStyle = "width: " + imageFormat.wid + imageFormat.widUn + ";"
        return "position: relative;overflow: hidden;" + heightStyle + widthStyle
    }

    /**
     * Example: wid 80 with cropLeft "10%" and cropRight "10%" gives actualWid 100*80/80 = 100 and
     * left -0.1*100 = -10. The 100-wide image is shifted left by 10, and the 80-wide parent shows
     * its middle.
     */
    private fun getCroppedImageStyle(imageFormat: ZWImageFormat): String {
        val style = StringBuilder("")
        if (imageFormat.cropRect != null ) {
            val cropRect = imageFormat.cropRect!!
            // Width uses the left and right crops, height uses the top and bottom crops.
            val actualWid = calculateActualHtWid(imageFormat.wid, cropRect.cropLeft, cropRect.cropRight)
            val actualHt = calculateActualHtWid(imageFormat.ht, cropRect.cropTop, cropRect.cropBottom)
            style.append("position: absolute;")
            style.append("width: " + actualWid + imageFormat.widUn + ";")
            style.append("height: " + actualHt + imageFormat.htUn + ";")
            style.append("left: " + calculatePercentage(cropRect.cropLeft, actualWid) + imageFormat.widUn + ";")
            style.append("top: " + calculatePercentage(cropRect.cropTop, actualHt) + imageFormat.htUn + ";")
        }
        return style.toString()
    }

    /**
     * Scales the visible size back up to the full image size. If the two percentages sum to 100,
     * the Double division yields Infinity rather than throwing.
     */
    private fun calculateActualHtWid(actualValue: Double, per1: String, per2:String): Double {
        return 100 * actualValue / (100 - (percentStrAsDouble(per1) + percentStrAsDouble(per2)))
    }

    /**
     * Returns a negative offset: the cropped fraction of the full size, moved toward the top or
     * left.
     */
    private fun calculatePercentage(percent: String, value: Double): Double {
        return -1 * (percentStrAsDouble(percent) / 100) * value
    }

    private fun percentStrAsDouble(percent: String): Double {
        return percent.replace("%" , "").toDouble()
    }


    /**
     * Only non-null fields are written. Double quotes in free-form strings and in the JSON
     * encodings are replaced with single quotes, so the attribute values carry no double quotes.
     */
    private fun setImageCustomAttributes(attributes: DelegatingMap, imageFormat: ZWImageFormat) {
        if (imageFormat.docId != null) {
            attributes["data-doc-id"] = imageFormat.docId!!
        }
        if (imageFormat.sheetInfo != null) {
            attributes["data-sheet-info"] = imageFormat.sheetInfo!!
        }
        if (imageFormat.tapLink != null) {
            attributes["data-tap-link"] = imageFormat.tapLink!!
        }
        if (imageFormat.ffInfo != null) {
            attributes["data-fillablefield-info"] = imageFormat.ffInfo!!.replace("\"","'")
        }
        if (imageFormat.qrCodeInfo != null) {
            attributes["data-qrcode-info"] = imageFormat.qrCodeInfo!!.replace("\"","'")
        }
        if (imageFormat.mminfo != null) {
            attributes["data-mminfo"] = imageFormat.mminfo!!.replace("\"","'")
        }
        if (imageFormat.wrapType != null) {
            attributes["data-wrap-type-info"] = imageFormat.wrapType!!
        }
        if (imageFormat.renderType != null) {
            attributes["data-render-type-info"] = imageFormat.renderType!!
        }
        if (imageFormat.subType != null) {
            attributes["data-subtype-info"] = imageFormat.subType!!
        }
        if (imageFormat.positionH != null) {
            attributes["data-positionh-info"] = Json.encodeToString(imageFormat.positionH).replace("\"","'")
        }
        if (imageFormat.positionV != null) {
            attributes["data-positionv-info"] = Json.encodeToString(imageFormat.positionV).replace("\"","'")
        }
        if (imageFormat.cropRect != null) {
            attributes["data-croprect-info"] = Json.encodeToString(imageFormat.cropRect).replace("\"","'")
        }
        if (imageFormat.shapeData != null) {
            attributes["data-shapedata-info"] = Json.encodeToString(imageFormat.shapeData).replace("\"","'")
        }
        if (imageFormat.chartInfo != null) {
            attributes["data-chart-info"] = Json.encodeToString(imageFormat.chartInfo).replace("\"","'")
        }
        if (imageFormat.barcodeInfo != null) {
            attributes["data-barcode-info"] = Json.encodeToString(imageFormat.barcodeInfo).replace("\"", "'")
        }
        // Thumbnail attributes are added only for widgets, whose src is not otherwise emitted,
        // because the iframe uses widgetSrc.
        if (imageFormat.subType == "widget") {
            if (imageFormat.src != null) {
                attributes["data-thumbnail-src"] = imageFormat.src!!
            }
            if (imageFormat.thumbnail != null) {
                attributes["data-thumbnail"] = imageFormat.thumbnail!!
            }
        }
    }

}

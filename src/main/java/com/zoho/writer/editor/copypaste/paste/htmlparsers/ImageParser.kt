package com.zoho.writer.editor.copypaste.paste.htmlparsers

import com.helger.css.ECSSUnit
import com.helger.css.ECSSVersion
import com.helger.css.decl.CSSDeclaration
import com.helger.css.decl.CSSDeclarationList
import com.helger.css.decl.visit.CSSVisitor
import com.helger.css.decl.visit.DefaultCSSVisitor
import com.helger.css.decl.visit.ICSSVisitor
import com.helger.css.property.CCSSProperties
import com.helger.css.property.ECSSProperty
import com.helger.css.reader.CSSReaderDeclarationList
import com.helger.css.writer.CSSWriterSettings
import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWImageCopy
import com.zoho.writer.editor.copypaste.ZWImageFormat
import com.zoho.writer.editor.copypaste.ZWListCopy
import com.zoho.writer.editor.copypaste.ZWParaComputedFormat
import com.zoho.writer.editor.copypaste.ZWParaCopy
import com.zoho.writer.editor.copypaste.paste.BorderParser
import com.zoho.writer.editor.copypaste.paste.CommonHTMLUtils
import com.zoho.writer.editor.copypaste.paste.PaddingMarginParseProp
import com.zoho.writer.editor.copypaste.paste.SelectorParser
import com.zoho.writer.zutils.network.AuthenticatorAPI
import kotlin.reflect.KMutableProperty0
import kotlinx.serialization.json.Json
import okio.utf8Size

/**
 * nextNodeToInsert is read and appended to, and its last element is the block that receives the
 * image; the two KMutableProperty0 lists are shared with the caller and only grow here.
 */
class ImageParser(
    val nextNodeToInsert: ArrayList<ZWBlockCopy>,
    private val parentNodesParaFormat: ArrayDeque<ZWParaComputedFormat>,
    val postProcessImageList: ArrayList<KMutableProperty0<String?>>,
    private val selectorParser: SelectorParser,
    private val listParser: ListParser,
    private val linkParser: LinkParser,
    private val postProcessImageContentUri: ArrayList<KMutableProperty0<String?>>,
    val authenticatorAPI: AuthenticatorAPI
) {
    companion object {
        /**
         * Placeholder used as src for an iframe widget that has no thumbnail source;
         * IFRAME_DEFAULT_THUMB_CN is chosen instead when authenticatorAPI.isChinaUser is true.
         */
        const val IFRAME_DEFAULT_THUMB =
            "https://static.cdn.example/writer3/images/spacer.ed280a0ea3cc38f3cbbc747acfbef47d.gif"
        const val IFRAME_DEFAULT_THUMB_CN =
            "https://static.cdn-cn.example/writer3/images/spacer.ed280a0ea3cc38f3cbbc747acfbef47d.gif"
    }

    /**
     * Style attribute of the node passed to setLastNodeStyle, null when that node had none;
     * buildImageFormat ignores it unless lastNodeName is span.
     */
    private var lastNodeStyle: String? = ""
    private var lastNodeName: String = ""

    /**
     * name is the tag name; only the value iframe changes how the format is built.
     */
    fun parseImageTag(attributes: Map<String, String>, name : String) {
        // Images attach only inside an open para or list; with nothing open, or any other block
        // type last, the tag is dropped before any format is built.
        if (nextNodeToInsert.size > 0) {
            // The format on top of parentNodesParaFormat is assigned by reference and marked
            // visible, so the deque entry itself changes; last() throws NoSuchElementException
            // when the deque is empty.
            if (nextNodeToInsert.last().type == "para") {
                (nextNodeToInsert.last() as ZWParaCopy).format = parentNodesParaFormat.last()
                (nextNodeToInsert.last() as ZWParaCopy).format.visible = true
            } else if (nextNodeToInsert.last().type == "list") {
                (nextNodeToInsert.last() as ZWListCopy).format = parentNodesParaFormat.last()
                (nextNodeToInsert.last() as ZWListCopy).format.visible = true
                (nextNodeToInsert.last() as ZWListCopy).format.listData = listParser.getCurrentListData((nextNodeToInsert.last() as ZWListCopy).format)
            } else {
                return
            }
        } else {
            return
        }
        // Selector styles for img are looked up even for an iframe, since the tag name passed here
        // is fixed.
        val newImageNodeToInsert = ZWImageCopy(
            "image",
            buildImageFormat(attributes, selectorParser.getSelectorStyles("img", attributes),name)
        )
        // A list bullet image is attached as it is; any other image goes through
        // linkParser.setLinkToImage, and whatever node that returns is what gets added.
        if(attributes.containsKey("role") && attributes["role"] == "list-bullet-image"){
            nextNodeToInsert.last().let {
                CommonHTMLUtils.addChildrenToParent(
                    it,
                    newImageNodeToInsert
                )
            }
        } else {
            nextNodeToInsert.last().let {
                CommonHTMLUtils.addChildrenToParent(
                    it,
                    linkParser.setLinkToImage(newImageNodeToInsert)
                )
            }
        }
    }

    /**
     * selectorStyles is modified: the inline declarations are appended to it before it is visited.
     */
    fun buildImageFormat(attributes: Map<String, String>, selectorStyles: CSSDeclarationList, name : String): ZWImageFormat {
        val imgFormat = ZWImageFormat()
        // Defaults kept when no valid size is found; whatever value survives is split into number
        // and unit by sanitizedUnitValue at the end.
        var height = "100px"
        var width = "100px"
        // Custom attributes are applied first, so the src, subType and thumbnail they set can
        // still be replaced below.
        setImageCustomAttributes(attributes, imgFormat)
        // An iframe always gets subType widget, replacing any data-subtype-info, while thumbnail
        // and renderType are only defaulted when the attributes left them null.
        if(name == "iframe") {
            imgFormat.subType = "widget"
            if (imgFormat.thumbnail == null) {
                imgFormat.thumbnail = "false"
            }
            if(imgFormat.renderType == null) {
                imgFormat.renderType = "inline"
            }
        }
        if(attributes.containsKey("src")) {
            if(attributes["src"]!!.startsWith("data:")) { //Base64 image
                imgFormat.src = attributes["src"]!!
                postProcessImageList.add(imgFormat::src)
            } else if (attributes["src"]!!.startsWith("content://")) {
                imgFormat.src = attributes["src"]!!
                postProcessImageContentUri.add(imgFormat::src)
            } else if(name == "iframe"){
                imgFormat.widgetSrc = attributes["src"]!!
                if(imgFormat.src == ""){
                    if (authenticatorAPI.isChinaUser) {
                        imgFormat.src = IFRAME_DEFAULT_THUMB_CN
                    } else {
                        imgFormat.src = IFRAME_DEFAULT_THUMB
                    }
                }
            } else {
                // For a plain image this replaces any src set from data-thumbnail-src.
                imgFormat.src = attributes["src"]!!
            }
        }
        // An attribute size replaces the default only when both the CSS validator and
        // isValidUnitValue accept it; a height or width in the CSS visited later overrides it.
        attributes["height"]?.let {
            if (CCSSProperties.HEIGHT.isValidValue(it)) {
                if (CommonHTMLUtils.isValidUnitValue(it)) {
                    height = it
                }
            }
        }
        attributes["width"]?.let {
            if (CCSSProperties.WIDTH.isValidValue(it)) {
                if (CommonHTMLUtils.isValidUnitValue(it)) {
                    width = it
                }
            }
        }
        if (attributes.containsKey("title")) {
            attributes["title"]!!.let {
                imgFormat.tooltip = it
            }
        }
        // Only a data URI background is queued; other values are kept as given.
        if (attributes.containsKey("data-background-image")) {
            attributes["data-background-image"]!!.let {
                imgFormat.bgimg = it
                if(it.startsWith("data:")) {
                    postProcessImageList.add(imgFormat::bgimg)
                }
            }
        }
        val styles = StringBuilder()
        if (attributes.containsKey("style")) {
            styles.append(attributes["style"]!!)
        }
        // Style text above 1,000,000 UTF-8 bytes ends the build here: the span style, the selector
        // styles and the CSS visit are skipped, and ht, htUn, wid and widUn are never set, not
        // even to the 100px defaults.
        if(styles.toString().utf8Size() > 1000 * 1000){
            return imgFormat
        }
        // When the enclosing node was a span, its inline style is merged into the image's styles.
        // A semicolon is placed between the two strings when the image has styles of its own.
        if(lastNodeStyle!= "" && lastNodeStyle!= null && lastNodeName == "span"){
            if (styles.isNotEmpty()) styles.append(";")
            styles.append(lastNodeStyle.toString())
        }
        // When the reader yields null, only the selector styles are visited. Appending inline
        // declarations after the selector ones means they are visited last, so for properties that
        // simply overwrite, the inline value wins: a selector width of 50px and an inline width of
        // 80px leave width at 80px.
        val declarationList = CSSReaderDeclarationList.readFromString(styles.toString(), ECSSVersion.CSS30)
        declarationList?.let {
            selectorStyles.addAll(it)
        }
        // Called once per declaration, in list order; each property name can feed several branches
        // below, since the margin, padding and border tests use substring matching.
        val sVisitor: ICSSVisitor = object : DefaultCSSVisitor() {
            override fun onDeclaration(styleDeclaration: CSSDeclaration) {
                val propertyName = styleDeclaration.property
                val propertyValue: String =
                    styleDeclaration.expression.getAsCSSString(CSSWriterSettings(ECSSVersion.CSS30))
                // Values using calc( or var( are skipped entirely, because none of the branches
                // below can turn them into a fixed number.
                if (propertyValue.contains("calc(") || propertyValue.contains("var(")) return
                // Each longhand side is paired with the image field it may fill, with target unit
                // LENGTH_IN; the shorthand entry carries ECSSProperty.MARGIN instead of a field.
                if (propertyName.contains("margin")) {
                    val mapOfProps = hashMapOf(
                        "margin-left" to PaddingMarginParseProp(
                            null,
                            imgFormat::ml,
                            unit = ECSSUnit.LENGTH_IN
                        ),
                        "margin-right" to PaddingMarginParseProp(
                            null,
                            imgFormat::mr,
                            unit = ECSSUnit.LENGTH_IN
                        ),
                        "margin-top" to PaddingMarginParseProp(
                            null,
                            imgFormat::mt,
                            unit = ECSSUnit.LENGTH_IN
                        ),
                        "margin-bottom" to PaddingMarginParseProp(
                            null,
                            imgFormat::mb,
                            unit = ECSSUnit.LENGTH_IN
                        ),
                        "margin" to PaddingMarginParseProp(ECSSProperty.MARGIN)
                    )
                    CommonHTMLUtils.parsePaddingMargins(propertyName, propertyValue, mapOfProps)
                }
                // Same mapping as for margins, targeting the padding fields pl, pr, pt and pb.
                if (propertyName.contains("padding")) {
                    val mapOfProps = hashMapOf(
                        "padding-left" to PaddingMarginParseProp(
                            null,
                            imgFormat::pl,
                            unit = ECSSUnit.LENGTH_IN
                        ),
                        "padding-right" to PaddingMarginParseProp(
                            null,
                            imgFormat::pr,
                            unit = ECSSUnit.LENGTH_IN
                        ),
                        "padding-top" to PaddingMarginParseProp(
                            null,
                            imgFormat::pt,
                            unit = ECSSUnit.LENGTH_IN
                        ),
                        "padding-bottom" to PaddingMarginParseProp(
                            null,
                            imgFormat::pb,
                            unit = ECSSUnit.LENGTH_IN
                        ),
                        "padding" to PaddingMarginParseProp(ECSSProperty.PADDING)
                    )
                    CommonHTMLUtils.parsePaddingMargins(propertyName, propertyValue, mapOfProps)
                }
                // Any property containing border, longhand or shorthand, is handed to BorderParser
                // with a reference to the borders field.
                if (propertyName.contains("border")) {
                    BorderParser.setBorderAttr(propertyName, propertyValue, imgFormat::borders)
                }
                when (propertyName) {
                    "transform", "rotate" -> {
                        // rotate is passed on without a check, while transform must pass the CSS
                        // validator first.
                        if (propertyName == "rotate" || CCSSProperties.TRANSFORM.isValidValue(
                                propertyValue
                            )
                        ) {
                            CommonHTMLUtils.parseCssRotate(
                                propertyName,
                                propertyValue,
                                imgFormat
                            )
                        }
                    }
                    "opacity" -> {
                        // A plain number is read as a fraction, so 0.5 gives op 50.0. Otherwise
                        // only a percentage counts: 50% gives op 50, and values in any other unit
                        // are ignored.
                        if (CCSSProperties.OPACITY.isValidValue(propertyValue) && propertyValue.toDoubleOrNull() != null) {
                            imgFormat.op = propertyValue.toDouble() * 100
                        } else {
                            CommonHTMLUtils.parseCssValueUnit(propertyValue)?.let { result ->
                                if (result.unit == ECSSUnit.PERCENTAGE) {
                                    imgFormat.op = result.value
                                }
                            }
                        }
                    }
                    "height" -> {
                        if (CCSSProperties.HEIGHT.isValidValue(propertyValue)) {
                            if (CommonHTMLUtils.isValidUnitValue(propertyValue)) {
                                height = propertyValue
                            }
                        }
                    }
                    "width" -> {
                        if (CCSSProperties.WIDTH.isValidValue(propertyValue)) {
                            if (CommonHTMLUtils.isValidUnitValue(propertyValue)) {
                                width = propertyValue
                            }
                        }
                    }
                    "background-color" -> {
                        // The colour is stored only if both the property validator and
                        // isValidCssColor accept it.
                        if (CCSSProperties.BACKGROUND_COLOR.isValidValue(propertyValue)) {
                            if (CommonHTMLUtils.isValidCssColor(propertyValue)) {
                                imgFormat.bgc = propertyValue
                            }
                        }
                    }
                    "background-image" -> {
                        if (CCSSProperties.BACKGROUND_IMAGE.isValidValue(propertyValue)) {
                            // Only url(...) values are kept, with the text inside the brackets
                            // stored; gradients and other image functions are ignored.
                            if (propertyValue.startsWith("url(")) {
                                imgFormat.bgimg = CommonHTMLUtils.getBracketValue(propertyValue)
                                if(imgFormat.bgimg!!.startsWith("data:")) {
                                    postProcessImageList.add(imgFormat::bgimg)
                                }
                            }
                        }
                    }
                    else -> {}

                }
            }
        }
        // Runs the visitor over selector rules and inline styles together; height and width hold
        // whichever value was accepted last.
        CSSVisitor.visitAllDeclarations(selectorStyles, sVisitor)
        // For example, the default 100px gives a numeric value plus the unit's CSS name, px,
        // stored separately in ht and htUn.
        var sheight = CommonHTMLUtils.sanitizedUnitValue(height)
        var swidth = CommonHTMLUtils.sanitizedUnitValue(width)
        imgFormat.ht = sheight.value
        imgFormat.htUn = sheight.unit.getName()
        imgFormat.wid = swidth.value
        imgFormat.widUn = swidth.unit.getName()
        return imgFormat
    }

    /**
     * Plain assignments such as subType, thumbnail, wrapType, renderType, qrCodeInfo and mminfo
     * store null when their attribute is absent, while the containsKey-guarded ones leave the
     * existing value.
     */
    private fun setImageCustomAttributes(
        attributes: Map<String, String>,
        imageFormat: ZWImageFormat
    ) {
        imageFormat.subType = attributes["data-subtype-info"]
        imageFormat.thumbnail = attributes["data-thumbnail"]
        // Every single quote is swapped for a double quote, including any inside values, so the
        // text can be read as JSON later.
        if (attributes.containsKey("data-fillablefield-info")) {
            imageFormat.ffInfo =
                attributes["data-fillablefield-info"]!!.replace(("'"), ("\""))
        }
        if (attributes.containsKey("data-tap-link")) {
            imageFormat.tapLink = attributes["data-tap-link"]
        }
        if (attributes.containsKey("data-sheet-info")) {
            imageFormat.sheetInfo = attributes["data-sheet-info"]
        }
        if (attributes.containsKey("data-doc-id")) {
            imageFormat.docId = attributes["data-doc-id"]
        }
        // Sets src only when the attribute exists; buildImageFormat may replace it with the src
        // attribute afterwards.
        if (attributes["data-thumbnail-src"] != null) {
            imageFormat.src = attributes["data-thumbnail-src"].toString()
        }
        imageFormat.wrapType = attributes["data-wrap-type-info"]
        imageFormat.renderType = attributes["data-render-type-info"]
        imageFormat.qrCodeInfo = attributes["data-qrcode-info"]
        imageFormat.mminfo = attributes["data-mminfo"]
        if (imageFormat.qrCodeInfo != null) {
            imageFormat.qrCodeInfo = imageFormat.qrCodeInfo!!.replace(("'"), ("\""))
        }
        if (imageFormat.mminfo != null) {
            imageFormat.mminfo = imageFormat.mminfo!!.replace(("'"), ("\""))
        }
        var imagePositionHStringData: String? = attributes["data-positionh-info"]
        var imagePositionVStringData: String? = attributes["data-positionv-info"]
        var cropRectStringData: String? = attributes["data-croprect-info"]
        var shapeDataStringData: String? = attributes["data-shapedata-info"]
        var chartInfoStringData: String? = attributes["data-chart-info"]
        var barcodeInfoStringData: String? = attributes["data-barcode-info"]
        // Each JSON attribute is decoded with the default Json configuration into the type of the
        // field it is assigned to. Malformed JSON or unknown keys throw a SerializationException,
        // which propagates out of buildImageFormat and parseImageTag.
        if (imagePositionHStringData != null) {
            //Converting from json to ZWImagePositionHObject
            val converterModule = Json
            val stringjson = imagePositionHStringData.replace(("'"), ("\""))
            imageFormat.positionH = converterModule.decodeFromString(stringjson)
        }
        if(chartInfoStringData != null){
            val converterModule = Json
            val stringjson = chartInfoStringData.replace(("'"), ("\""))
            imageFormat.chartInfo = converterModule.decodeFromString(stringjson)
        }
        if(barcodeInfoStringData != null){
            val converterModule = Json
            val stringjson = barcodeInfoStringData.replace(("'"), ("\""))
            imageFormat.barcodeInfo = converterModule.decodeFromString(stringjson)
        }
        if (imagePositionVStringData != null) {
            val converterModule = Json
            val stringjson = imagePositionVStringData.replace(("'"), ("\""))
            imageFormat.positionV = converterModule.decodeFromString(stringjson)
        }
        if (cropRectStringData != null) {
            val converterModule = Json
            val stringjson = cropRectStringData.replace(("'"), ("\""))
            imageFormat.cropRect = converterModule.decodeFromString(stringjson)
        }
        if (shapeDataStringData != null) {
            val converterModule = Json
            val stringjson = shapeDataStringData.replace(("'"), ("\""))
            imageFormat.shapeData = converterModule.decodeFromString(stringjson)
        }
    }

    /**
     * Each call replaces the remembered node, so if a non-span node is recorded between a span and
     * its image, the span's style is no longer merged.
     */
    fun setLastNodeStyle(name: String, attributes: Map<String, String>) {
        lastNodeName = name
        lastNodeStyle = attributes["style"]
    }
}

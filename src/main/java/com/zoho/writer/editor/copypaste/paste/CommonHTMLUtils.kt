/*
 * Converts pasted CSS values and HTML structure into the editor's copy model. CSS lengths, angles
 * and colours are parsed with the ph-css helpers and normalised: lengths go through pixels into a
 * target unit, angles become degrees and colours become rgba strings. Margin and padding
 * declarations, shorthands included, are split and written through property references that the
 * caller registers. Paragraph and list nodes are added to a structure list, while nextNodeToInsert
 * acts as a stack of open nodes whose last entry decides where the next paragraph goes. After
 * parsing, suspend functions load, downscale and save the collected image sources and write each
 * saved url back through its reference.
 */
package com.zoho.writer.editor.copypaste.paste

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.core.graphics.ColorUtils
import com.helger.css.ECSSUnit
import com.helger.css.ECSSVersion
import com.helger.css.decl.shorthand.CSSShortHandRegistry
import com.helger.css.property.CCSSProperties
import com.helger.css.propertyvalue.CSSSimpleValueWithUnit
import com.helger.css.reader.CSSReaderDeclarationList
import com.helger.css.utils.CSSColorHelper
import com.helger.css.utils.CSSNumberHelper
import com.helger.css.utils.ECSSColor
import com.zoho.writer.editor.R
import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWImageFormat
import com.zoho.writer.editor.copypaste.ZWListCopy
import com.zoho.writer.editor.copypaste.ZWParaComputedFormat
import com.zoho.writer.editor.copypaste.ZWParaCopy
import com.zoho.writer.editor.copypaste.ZWSingleTagNode
import com.zoho.writer.editor.copypaste.paste.htmlparsers.TextParser
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.fragments.EditingBottomPanel
import com.zoho.writer.editor.utils.EditorUtils
import com.zoho.writer.editor.utils.base64toBinary
import com.zoho.writer.editor.v8nodes.ZWImage
import com.zoho.writer.zutils.ZWLogger
import kotlin.reflect.KMutableProperty0

object CommonHTMLUtils {
    /**
     * Maps longhand margin and padding names to ph-css property definitions; parsePaddingMargins
     * uses them to check a value before assigning it, and shorthand names such as "margin" are
     * absent, so they never pass that check.
     */
    private val cssAttrCCSSProp = hashMapOf(
        "margin-left" to CCSSProperties.MARGIN_LEFT,
        "margin-right" to CCSSProperties.MARGIN_RIGHT,
        "margin-top" to CCSSProperties.MARGIN_TOP,
        "margin-bottom" to CCSSProperties.MARGIN_BOTTOM,
        "padding-left" to CCSSProperties.PADDING_LEFT,
        "padding-right" to CCSSProperties.PADDING_RIGHT,
        "padding-top" to CCSSProperties.PADDING_TOP,
        "padding-bottom" to CCSSProperties.PADDING_BOTTOM
    )
    /**
     * Factor that turns a value in each angle unit into degrees, e.g. 0.5turn gives 180.0 and
     * 100grad gives 90.0; convertAngleDegree turns any unit not listed into 0.0.
     */
    private val degreeConversion = hashMapOf(
        ECSSUnit.ANGLE_DEG to 1.0,
        ECSSUnit.ANGLE_RAD to 57.2958,
        ECSSUnit.ANGLE_GRAD to 0.9,
        ECSSUnit.ANGLE_TURN to 360.0
    )
    /**
     * Keyed by the upper-case two-digit alpha of an #RRGGBBAA colour; convertColor upper-cases the
     * digits before the lookup and keeps opacity 1.0 for any key not listed here.
     */
    private val hexAlphaValue = hashMapOf(
        "FF" to 1.0,
        "F2" to 0.95,
        "E6" to 0.90,
        "D9" to 0.85,
        "CC" to 0.80,
        "BF" to 0.75,
        "B3" to 0.70,
        "A6" to 0.65,
        "99" to 0.60,
        "8C" to 0.55,
        "80" to 0.50,
        "73" to 0.45,
        "66" to 0.40,
        "59" to 0.35,
        "4D" to 0.30,
        "40" to 0.25,
        "33" to 0.20,
        "26" to 0.15,
        "1A" to 0.10,
        "0D" to 0.05,
        "00" to 0.0,
    )

    /**
     * isInternalValid rejects these keywords by exact, case-sensitive match.
     */
    private val internalNotValid = setOf("normal", "initial", "inherit")
    /**
     * Pixels per unit: convertToPixel multiplies by this factor and convertUnit divides by it, so
     * 12pt becomes 16.0px and 1in becomes 72.0pt.
     */
    val pixelUnitConversion = hashMapOf(
        ECSSUnit.LENGTH_CM to 37.7952755906, // same as mm * 10
        ECSSUnit.LENGTH_MM to 3.7795275591, // 3.78 px
        ECSSUnit.LENGTH_IN to 96.0, // 96dpi
        ECSSUnit.LENGTH_PT to 1.3333333333333333, // 1/96 * 128
        ECSSUnit.LENGTH_PC to 16.0, // same as pt * 12
        ECSSUnit.LENGTH_PX to 1.0,
        ECSSUnit.LENGTH_Q to 0.944881889765 // 1Q = .25mm of 37.7952755906
    )

    // Units kept as a percentage instead of being converted
    private val relativeUnits =
        setOf(
            ECSSUnit.PERCENTAGE,
            ECSSUnit.VW,
            ECSSUnit.VH,
            ECSSUnit.VMIN,
            ECSSUnit.VMAX
        )


    /**
     * Sets imageFormat.rotation from a standalone rotate property or from any value that contains
     * "rotate(...)", such as a transform; e.g. "transform: rotate(0.5turn)" sets 180.0.
     */
    fun parseCssRotate(
        styleAttr: String,
        styleValue: String,
        imageFormat: ZWImageFormat
    ) {
        // extract the `rotate` value from the style attribute.
        // first separate the shorthand syntax with privet syntax.
        // e.g rotate(90deg), rotate: 90deg, transform: rotate(90deg)
        val rotateValue = if (styleAttr == "rotate") {
            // if `rotate` attribute and value is valid extract it or else skip
            if (styleValue.trim().split(" ").size == 1) {
                // Only a single space-free token is accepted, so "90deg" passes and "x 90deg"
                // gives "".
                styleValue.trim()
            } else ""

        } else if (styleValue.contains("rotate")) {
            // remove bracket and separate the rotate value
            getBracketValue(styleValue)
        } else ""
        // extract value from the css attribute value
        if (rotateValue != "") {
            // A parsable value whose unit is not an angle, such as "10px", still reaches
            // convertAngleDegree and sets rotation to 0.0, whereas unparsable text leaves rotation
            // unchanged.
            parseCssValueUnit(rotateValue.trim())?.let { unitValue ->
                imageFormat.rotation = convertAngleDegree(unitValue)
            }
        }

    }

    private fun convertAngleDegree(
        unitValue: CSSSimpleValueWithUnit
    ): Double = if (degreeConversion.containsKey(unitValue.unit)) {
        unitValue.value * degreeConversion[unitValue.unit]!!
    } else {
        0.0
    }

    /**
     * Removes every ")" and takes the text between the first and second "(", returning it only
     * when it is one space-free token: "rotate(45deg)" gives "45deg", and "rotate(45deg) scale(2)"
     * gives "" because the piece becomes "45deg scale".
     */
    fun getBracketValue(styleValue: String): String {
        val rotateValSplit = styleValue.replace(")", "").split("(")
        if (rotateValSplit.size >= 2) {
            val values = rotateValSplit[1].trim().split(" ")
            if (values.size == 1) {
                return values[0]
            }
        }
        return ""
    }

    /**
     * Returns null when the text is not a number with a unit, and callers treat that as having no
     * value.
     */
    fun parseCssValueUnit(cssAttr: String) =
        CSSNumberHelper.getValueWithUnit(cssAttr)

    fun isValidUnitValue(cssValue: String): Boolean =
        CSSNumberHelper.getValueWithUnit(cssValue) != null

    fun isValidCssColor(cssValue: String): Boolean =
        CSSColorHelper.isColorValue(cssValue)

    fun parsePaddingMargins(
        styleAttr: String,
        styleValue: String,
        parseMarginProp: HashMap<String, PaddingMarginParseProp>
    ) {
        // Only attributes that the caller has registered are handled; any other attribute is
        // ignored.
        if (!parseMarginProp.containsKey(styleAttr)) return
        // A registered entry with valueAssignRef is a longhand that receives a value; an entry
        // without one is a shorthand whose pieces each recurse into this method, so each piece is
        // kept only if its longhand is registered too.
        if (parseMarginProp[styleAttr]?.valueAssignRef != null) {
            if (cssAttrCCSSProp.containsKey(styleAttr)
                && cssAttrCCSSProp[styleAttr]!!.isValidValue(styleValue)
                && isValidUnitValue(styleValue)
            ) {
                // The registered unit is the target, with px as the default: "0.5in" with unit PT
                // is stored as "36.0pt", while "10%" stays "10.0%" because relative units stay as
                // percentages.
                val sanitized = sanitizedUnitValue(
                    styleValue,
                    parseMarginProp[styleAttr]!!.unit
                        ?: ECSSUnit.PX
                )
                parseMarginProp[styleAttr]!!.valueAssignRef?.set(
                    "${sanitized.value}${
                        sanitized.unit.getName()
                    }"
                )
            }
        } else {
            // The declaration is rebuilt and parsed so ph-css can expand the shorthand, e.g.
            // "margin: 4px 8px" becomes 4px for top and bottom and 8px for left and right.
            val declList = CSSReaderDeclarationList.readFromString(
                "$styleAttr: $styleValue",
                ECSSVersion.CSS30
            )
            val decl = declList?.getDeclarationAtIndex(0)
            val shDescriptor =
                CSSShortHandRegistry.getShortHandDescriptor(parseMarginProp[styleAttr]?.ecssProperty)
            if (decl != null && shDescriptor != null) {
                val shDescriptorCSSDeclarationList = shDescriptor.getSplitIntoPieces(decl)
                for (it in shDescriptorCSSDeclarationList) {
                    parsePaddingMargins(
                        it.property,
                        it.expressionAsCSSString,
                        parseMarginProp
                    )
                }

            }
        }
    }

    /**
     * The list is created on first use, so the first child becomes its only element.
     */
    fun addChildrenToParent(parentRef: ZWBlockCopy, nodeModel: ZWBlockCopy) {
        if (parentRef.children == null) {
            parentRef.children =
                arrayListOf(nodeModel)
        } else if (parentRef.children != null) {
            parentRef.children!!.add(nodeModel)
        }
    }

    /**
     * Returns every accepted colour as an "rgba(...)" string; input that matches no branch, or
     * that throws while parsing, ends as transparent white "rgba(255,255,255,0)".
     */
    fun convertColor(cssValue: String): String {
        try {
            if (cssValue.startsWith("#")) {
                // The short forms "#RGB" and "#RGBA" double each digit: "#f008" reads as "#ff000088".
                val hex = if (cssValue.length == 4 || cssValue.length == 5) cssValue.drop(1).fold("#") { s, c -> "$s$c$c" } else cssValue
                // Only the first seven characters hold the RGB part; a hex shorter than seven
                // characters after expansion throws and falls back, and alpha is read only when
                // exactly nine characters remain.
                val rgbColor =
                    Color.parseColor(hex.substring(0..6))
                var opacity = "FF"
                if (hex.length == 9) {
                    opacity = hex.substring(7..8)
                }

                // Extract alpha and convert to value between 0.0 to 1.0 to match rgb. Opacity property
                var opacityValue = 1.0

                if (opacity != "" && hexAlphaValue.containsKey(opacity.uppercase())) {
                    opacityValue = hexAlphaValue[opacity.uppercase()]!!
                }

                // The parsed int is ARGB, so each shift and mask keeps one 8-bit channel.
                val r = rgbColor shr 16 and 0xFF
                val g = rgbColor shr 8 and 0xFF
                val b = rgbColor shr 0 and 0xFF
                return "rgba($r,$g,$b,$opacityValue)"
            }
            // rgb() values are parsed by ph-css and written out again with alpha 1.
            if (CSSColorHelper.isRGBColorValue(cssValue)) {
                val cssRGB = CSSColorHelper.getParsedRGBColorValue(cssValue)
                if (cssRGB != null) {
                    return cssRGB.getAsRGBA(1f).asCSSString
                }
            }
            if (CSSColorHelper.isRGBAColorValue(cssValue)) {
                // rgba() values are returned exactly as written.
                return cssValue
            }
            // Hue stays in degrees while saturation and lightness are scaled from percent to 0–1
            // for ColorUtils.HSLToColor; e.g. hsl(0,100%,50%) gives "rgba(255,0,0,1)".
            if (CSSColorHelper.isHSLColorValue(cssValue)) {
                val parsedColor = CSSColorHelper.getParsedHSLColorValue(cssValue)
                if (parsedColor != null) {
                    val hsl = FloatArray(3)
                    hsl[0] = parsedColor.hue.toFloat()// hue
                    hsl[1] = parsedColor.saturation.replace("%", "").toFloat() / 100 // Saturation
                    hsl[2] =
                        parsedColor.lightness.replace("%", "").toFloat() / 100 // Lightness
                    val colorValue = ColorUtils.HSLToColor(hsl)
                    return "rgba(${colorValue shr 16 and 0xFF},${colorValue shr 8 and 0xFF},${colorValue shr 0 and 0xFF},1)"
                }
            }
            // Converts the same way as hsl() but copies the parsed opacity text into the alpha
            // slot.
            if (CSSColorHelper.isHSLAColorValue(cssValue)) {
                val parsedColor = CSSColorHelper.getParsedHSLAColorValue(cssValue)
                if (parsedColor != null) {
                    val hsl = FloatArray(3)
                    hsl[0] = parsedColor.hue.toFloat()// hue
                    hsl[1] = parsedColor.saturation.replace("%", "").toFloat() / 100 // Saturation
                    hsl[2] =
                        parsedColor.lightness.replace("%", "").toFloat() / 100 // Lightness
                    val colorValue = ColorUtils.HSLToColor(hsl)
                    return "rgba(${colorValue shr 16 and 0xFF},${colorValue shr 8 and 0xFF},${colorValue shr 0 and 0xFF},${parsedColor.opacity})"
                }
            }
            // Named colours are found by enum constant name in upper case; a name that ECSSColor
            // lacks makes valueOf throw, and the catch turns that into the fallback.
            if (CSSColorHelper.isColorValue(cssValue)) {
                val parsedColor = ECSSColor.valueOf(cssValue.uppercase())
                return parsedColor.getAsRGBA(1f).asCSSString
            }
        } catch (_: Exception) {
        }
        return "rgba(255,255,255,0)"
    }

    fun isInternalValid(cssValue: String): Boolean {
        return !internalNotValid.contains(cssValue)
    }

    /**
     * Each border side and the border radius get their own copy() call, so later changes to those
     * objects on the copy do not reach the source format.
     */
    fun deepCopyParaComputedFormat(format: ZWParaComputedFormat): ZWParaComputedFormat {
        val copy = format.copy()
        if (format.borders != null) {
            val borders = format.borders!!
            copy.borders = borders.copy()
            copy.borders!!.borderLeft = borders.borderLeft?.copy()
            copy.borders!!.borderRight = borders.borderRight?.copy()
            copy.borders!!.borderTop = borders.borderTop?.copy()
            copy.borders!!.borderBottom = borders.borderBottom?.copy()
            copy.borders!!.borderRadius = borders.borderRadius?.copy()
        }
        if (format.listData != null) {
            copy.listData = format.listData?.copy()
            if (format.listData?.listImageData != null) {
                // listImageData is assigned from the source, so both formats refer to the same
                // object.
                copy.listData?.listImageData = format.listData?.listImageData
            }
        }
        return copy
    }

    /**
     * Returns the value in convertUnit, or as a percentage with the number unchanged for relative
     * units; unparsable input gives 0.0 in convertUnit. Examples: "2em" to PX gives 32.0px and
     * "50vw" gives 50.0%.
     */
    fun sanitizedUnitValue(
        unitValue: String,
        convertUnit: ECSSUnit = ECSSUnit.PX
    ): CSSSimpleValueWithUnit {
        val opval = parseCssValueUnit(unitValue)
        val sanVal = CSSSimpleValueWithUnit(0.0, convertUnit)
        if (opval != null) {
            sanVal.value = opval.value
            // when relative value like percentage convert
            // the unit to percentage and embrace parse value
            if (relativeUnits.contains(opval.unit)) {
                sanVal.unit = ECSSUnit.PERCENTAGE
            } else {
                // convert the value to required convert value
                sanVal.value = convertUnit(opval, convertUnit)
            }
        }
        return sanVal
    }

    /**
     * Converts through pixels: for 1cm to MM, 37.795px divided by 3.7795 gives about 10.0; a
     * target unit missing from pixelUnitConversion gives 0.0.
     */
    fun convertUnit(unitValue: CSSSimpleValueWithUnit, unit: ECSSUnit) =
        convertToPixel(unitValue).run {
            if (pixelUnitConversion.containsKey(unit)) {
                this / pixelUnitConversion[unit]!!
            } else 0.0
        }

    /**
     * Absolute units use the table; font-relative units use fixed sizes of 16px for em and rem,
     * 8px for ch and 7.18px for ex; any other unit, percentages included, gives 0.0.
     */
    fun convertToPixel(unitValue: CSSSimpleValueWithUnit): Double {
        if (pixelUnitConversion.containsKey(unitValue.unit)) {
            return pixelUnitConversion[unitValue.unit]!! * unitValue.value
        }
        return when (unitValue.unit) {
            ECSSUnit.EM, ECSSUnit.REM -> unitValue.value * 16
            ECSSUnit.CH -> unitValue.value * 8
            ECSSUnit.EX -> unitValue.value * 7.18
            else -> 0.0
        }
    }

    /**
     * Only px values are converted, e.g. 96px gives roughly "1.0in"; any other input, parsable or
     * not, is returned unchanged.
     */
    fun convertPixelToIn(unitValue: String): String {
        val pVal = parseCssValueUnit(unitValue)
        return if (pVal != null && pVal.unit == ECSSUnit.PX) {
            (pVal.value * 0.0104166667).toString() + "in"
        } else unitValue
    }

    /**
     * True only when the last open node is a visible para or list that has no children yet; any
     * other type gives false. Callers must pass a non-empty list.
     */
    private fun isLastVisibleNode(nextNodeToInsert: ArrayList<ZWBlockCopy>) =
        if (nextNodeToInsert.last().type == "para") {
            val paraNode = nextNodeToInsert.last() as ZWParaCopy
            paraNode.format.isVisible && paraNode.children == null
        } else if (nextNodeToInsert.last().type == "list") {
            val listNode = nextNodeToInsert.last() as ZWListCopy
            listNode.format.isVisible && listNode.children == null
        }else {
            false
        }

    /**
     * Places paraNode at the top level when nothing is open, or inside the innermost open cell,
     * and pushes it as the new open node; an open para or list at the end is usually closed first.
     */
    fun addNewPara(
        paraNode: ZWBlockCopy,
        nextNodeToInsert: ArrayList<ZWBlockCopy>,
        structure: ArrayList<ZWBlockCopy>,
        shouldClosePara: Boolean = true
    ) {
        if (nextNodeToInsert.size > 0) {
            if (nextNodeToInsert.last().type == "para" || nextNodeToInsert.last().type == "list") {
                // When the open node has the same type and is not an empty visible one, a
                // childless (therefore invisible) node makes the call return without inserting
                // paraNode; a node with children is closed only if shouldClosePara is true, and
                // otherwise stays last, so paraNode is not inserted because that node is not a
                // cell.
                if (nextNodeToInsert.last().type == paraNode.type && !isLastVisibleNode(
                        nextNodeToInsert
                    )
                ) {
                    if (nextNodeToInsert.last().children == null) return
                    else if (shouldClosePara) {
                        nextNodeToInsert.removeAt(nextNodeToInsert.lastIndex)
                    }
                } else {
                    // An open node of the other type, or an empty visible one, is always closed.
                    nextNodeToInsert.removeAt(nextNodeToInsert.lastIndex)
                }
            }
        }

        // After closing, an open node that is neither empty nor a cell leaves paraNode out of both
        // lists.
        if (nextNodeToInsert.size == 0) {
            structure.add(
                paraNode
            )
            nextNodeToInsert.add(paraNode)
        } else if (nextNodeToInsert.last().type == "cell") {
            addChildrenToParent(
                nextNodeToInsert.last(),
                paraNode
            )
            nextNodeToInsert.add(paraNode)
        }
    }

    /**
     * Each reference holds a content URI; the local image is downscaled and saved, and the
     * reference is overwritten with the saved url, while a failure is logged and leaves that
     * reference unchanged.
     */
    suspend fun postProcessImageContentUri(
        postProcessImageList: ArrayList<KMutableProperty0<String?>>,
        context: Activity,
        v8ManagerAPI: EditorV8ManagerAPI
    ) {
        postProcessImageList.forEach { ref ->
            try {
                val contentUri = Uri.parse(ref.get())
                // Local image
                val bitmap: Bitmap = EditorUtils.getDownScaledImage(context, contentUri)
                val imageInsertData =
                    v8ManagerAPI.imageHandler.saveImageInternal(bitmap) as EditingBottomPanel.ImageInsertData
                ref.set(imageInsertData.url)

            } catch (e: Exception) {
                ZWLogger.e(e)
            }
        }
    }

    suspend fun postProcessImageSrc(
        postProcessImageList: ArrayList<KMutableProperty0<String?>>,
        v8ManagerAPI: EditorV8ManagerAPI,
        context: Context
    ) {
        // Saved image urls keyed by the hash of their base64 source, so repeated images are saved once
        val savedUrls = HashMap<Int, String>()
        postProcessImageList.forEach { ref ->
            if (ref.get() != null) {
                try {
                    val src = ref.get()!!
                    val hashCode = src.hashCode()
                    if (savedUrls.containsKey(hashCode)) {
                        ref.set(savedUrls[hashCode]!!)
                        return@forEach
                    }
                    val bitmap: Bitmap? = EditorUtils.getDownScaledImage(
                        context, src.base64toBinary()
                    )

                    // When getDownScaledImage yields no bitmap, the placeholder drawable is turned
                    // into a bitmap and saved instead, so the reference still gets a url.
                    val imageInsertData =
                        v8ManagerAPI.imageHandler.saveImageInternal(
                            bitmap
                                ?: context.resources.getDrawable(R.drawable.image_placeholder).let {
                                    ZWImage.drawableToBitmap(
                                        it
                                    )
                                }) as EditingBottomPanel.ImageInsertData
                    ref.set(imageInsertData.url)
                    // The url is cached only after a save succeeds, so a source that threw is
                    // tried again when it appears later.
                    savedUrls[hashCode] = imageInsertData.url

                } catch (e: Exception) {
                    ZWLogger.e(e)
                }
            }
        }
    }

    /**
     * Splits the text on "\n", passes each line to textParser and adds a br to the last open node
     * between lines but not after the final line; e.g. "a\nb" parses "a", adds one br, then parses
     * "b". With more than one line, nextNodeToInsert must be non-empty, because last() throws on
     * an empty list.
     */
    fun parsePlainText(
        text: String,
        textParser: TextParser,
        nextNodeToInsert: ArrayList<ZWBlockCopy>
    ) {
        val textSplit = text.split("\n")
        if (textSplit.isNotEmpty()) {
            for (i in textSplit.indices) {
                textParser.parseText(textSplit[i])
                if (i != textSplit.size - 1) {
                    addChildrenToParent(
                        nextNodeToInsert.last(),
                        ZWSingleTagNode("br")
                    )
                }
            }
        }
    }


}

/*
 * Fills a paragraph format object from one pasted HTML element. Custom data attributes are copied
 * first, then the inline style string is read as a CSS3 declaration list and each declaration is
 * routed by property name to border, padding, margin or a fixed set of paragraph fields. The
 * format object passed in is changed in place and also returned. Checkbox image properties found
 * in list data are added, as bound property references, to the list given at construction, so code
 * holding that list can read or reassign them.
 */
package com.zoho.writer.editor.copypaste.paste.htmlparsers

import com.helger.css.ECSSUnit
import com.helger.css.ECSSVersion
import com.helger.css.decl.CSSDeclaration
import com.helger.css.decl.visit.CSSVisitor
import com.helger.css.decl.visit.DefaultCSSVisitor
import com.helger.css.property.CCSSProperties
import com.helger.css.property.ECSSProperty
import com.helger.css.reader.CSSReaderDeclarationList
import com.helger.css.writer.CSSWriterSettings
import com.zoho.writer.editor.copypaste.ZWListData
import com.zoho.writer.editor.copypaste.ZWParaComputedFormat
import com.zoho.writer.editor.copypaste.paste.BorderParser
import com.zoho.writer.editor.copypaste.paste.CommonHTMLUtils
import com.zoho.writer.editor.copypaste.paste.PaddingMarginParseProp
import kotlin.reflect.KMutableProperty0
import kotlinx.serialization.json.Json
import okio.utf8Size

/**
 * The list is shared with the caller: each parse appends to it and never clears it, so references
 * from several paragraphs build up in one list.
 */
class ParaParser(private val  postProcessImageList: ArrayList<KMutableProperty0<String?>>) {

    /**
     * Each known attribute key overwrites its field only when present; absent keys leave earlier
     * values in place. Single quotes are swapped for double quotes so the attribute text can be
     * read as JSON, which also changes any apostrophes inside values.
     */
    private fun setParaCustomAttributes(styles: Map<String, String>, paraFormat: ZWParaComputedFormat) {

        if (styles.containsKey("data-list-info")) {
            paraFormat.code = styles["data-list-info"]!!.replace("'", "\"")
        }

        if (styles.containsKey("data-list-data-info")) {
            // Malformed JSON makes decodeFromString throw, and the exception leaves
            // buildParaFormat with the format only partly filled.
            paraFormat.listData = Json.decodeFromString<ZWListData>(styles["data-list-data-info"]!!.replace("'", "\""))
            if (paraFormat.listData?.checkbox != null) {
                // Inside apply, this is the checkbox itself, so this::checked is bound to that
                // instance; only non-null checked and unchecked values are registered.
                paraFormat.listData?.checkbox!!.apply {
                    paraFormat.listData?.checkbox?.checked?.let { postProcessImageList.add(this::checked) }
                    paraFormat.listData?.checkbox?.unchecked?.let { postProcessImageList.add(this::unchecked) }
                }
            }
        }
        if(styles.containsKey("data-tabinfo"))
            paraFormat.tps = styles["data-tabinfo"]!!.replace("'","\"")

        if(styles.containsKey("data-hd-info"))
            paraFormat.hd = styles["data-hd-info"]
        if(styles.containsKey("data-tap-link"))
            paraFormat.tapLink = styles["data-tap-link"]

        if(styles.containsKey("data-padding-left"))
            paraFormat.pl = styles["data-padding-left"]

        if(styles.containsKey("data-line-rule"))
            paraFormat.lineRule = styles["data-line-rule"]
    }


    fun buildParaFormat(styles: String?, paraFormat: ZWParaComputedFormat, attributes:  Map<String, String>):ZWParaComputedFormat {
        // Skip style strings larger than 1,000,000 UTF-8 bytes
        if(styles.toString().utf8Size() > 1000000L){
            // The early return also skips the custom attributes. A null styles string becomes
            // "null" here, only 4 bytes, so it passes this check.
            return paraFormat
        }
        setParaCustomAttributes(attributes, paraFormat)
        // An alignment's index in this array is what gets stored, for example center gives 1 and
        // justify gives 3.
        val paraAlignArray = arrayOf("left", "center", "right", "justify")

        styles?.let { paraStyleList ->
            val stylesheet = CSSReaderDeclarationList.readFromString(paraStyleList, ECSSVersion.CSS30)
            if (stylesheet != null) {
                // Declarations are visited in order, so a later declaration of the same property
                // overwrites the value set by an earlier one.
                CSSVisitor.visitAllDeclarations(stylesheet, object : DefaultCSSVisitor() {
                    override fun onDeclaration(styleDeclaration: CSSDeclaration) {
                        fun canComputeCSSValue(property: String, value: String): Boolean{
                            return !value.contains("calc(") && !value.contains("var(")
                        }
                        val property = styleDeclaration.getProperty();
                        val value = styleDeclaration.expression.getAsCSSString(CSSWriterSettings(ECSSVersion.CSS30));
                        // The property argument is ignored; any value containing calc( or var(
                        // causes the whole declaration to be dropped.
                        val canComputeValue = canComputeCSSValue(property, value)

                        if(!canComputeValue) return;

                        // These are substring tests, so a property such as border-top-width is
                        // routed here, and one property can match more than one branch.
                        if(property.contains("border")) {
                            BorderParser.setBorderAttr(property, value, paraFormat::borders)
                        }

                        if(property.contains("padding")) {
                            BorderParser.setBorderPadding(property, value, paraFormat::borders)
                        }
                        if(property.contains("margin")) {
                            // The map is rebuilt for each margin declaration. Left and right
                            // margins target inches, top and bottom target points for sb and sa,
                            // and the shorthand entry carries only the CSS property.
                            val paddingMarginProps = hashMapOf(
                                "margin-left" to PaddingMarginParseProp(null, paraFormat::ml, ECSSUnit.LENGTH_IN),
                                "margin-right" to PaddingMarginParseProp(null, paraFormat::mr, ECSSUnit.LENGTH_IN),
                                "margin-top" to PaddingMarginParseProp(null, paraFormat::sb, ECSSUnit.LENGTH_PT),
                                "margin-bottom" to PaddingMarginParseProp(null, paraFormat::sa, ECSSUnit.LENGTH_PT),
                                "margin" to PaddingMarginParseProp(ECSSProperty.MARGIN)
                            )
                            CommonHTMLUtils.parsePaddingMargins(property, value, paddingMarginProps)
                        }
                        when (property) {
                            "line-height" -> {
                                // Only plain numbers pass, for example 1.5 sets ls to 1.5, while
                                // 24px or normal leave ls unchanged.
                                if (value.toDoubleOrNull() != null) {
                                    if (CommonHTMLUtils.isInternalValid(value)) {
                                        paraFormat.ls = value.toDouble()
                                    }
                                }
                            }

                            "direction" -> {
                                if (CCSSProperties.DIRECTION.isValidValue(value)) {
                                    if (CommonHTMLUtils.isInternalValid(value)) {
                                        paraFormat.dir = value
                                    }
                                }
                            }

                            "background-color" -> {
                                if (CCSSProperties.BACKGROUND_COLOR.isValidValue(value)) {
                                    if (CommonHTMLUtils.isValidCssColor(value)) {
                                        paraFormat.bgc = CommonHTMLUtils.convertColor(value)
                                    }
                                }
                            }

                            "text-align" -> {
                                // The match is exact and case-sensitive, so Center or start leave
                                // al unchanged.
                                val alignment = paraAlignArray.indexOf(value)
                                if (alignment != -1) {
                                    paraFormat.al = alignment
                                }
                            }

                            "text-indent" -> {
                                if (CCSSProperties.TEXT_INDENT.isValidValue(value)) {
                                    if (CommonHTMLUtils.isValidUnitValue(value)) {
                                        // The stored text is the number followed directly by the
                                        // unit enum constant's name, with no separator.
                                        val indent = CommonHTMLUtils.sanitizedUnitValue(value, ECSSUnit.LENGTH_IN)
                                        paraFormat.ti = "${indent.value}${indent.unit.name}"
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }

        // The same instance that was passed in is returned.
        return paraFormat
    }

}

/*
 * Converts pasted HTML text runs and their inline styles into the editor's copy model. parseText
 * appends a text node to the last pending block in nextNodeToInsert, but only if that block is a
 * para or list. The block and text formats come from the innermost entries of the shared
 * parentNodesParaFormat and parentNodesTextFormat stacks, which callers must push before each
 * call. Text inside textbox, endnote/footnote or field classes is rerouted to image placeholders,
 * "#" markers or copies of autoField. buildTextFormat fills those text formats from style, class
 * and data-tableader attributes, and setAutoField must run first for field text to appear.
 */
package com.zoho.writer.editor.copypaste.paste.htmlparsers

import com.helger.css.ECSSUnit
import com.helger.css.ECSSVersion
import com.helger.css.decl.CSSDeclaration
import com.helger.css.decl.CSSDeclarationList
import com.helger.css.decl.visit.CSSVisitor
import com.helger.css.decl.visit.DefaultCSSVisitor
import com.helger.css.property.CCSSProperties
import com.helger.css.reader.CSSReaderDeclarationList
import com.helger.css.writer.CSSWriterSettings
import com.zoho.writer.editor.copypaste.ZWAutoField
import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.ZWImageCopy
import com.zoho.writer.editor.copypaste.ZWListCopy
import com.zoho.writer.editor.copypaste.ZWParaComputedFormat
import com.zoho.writer.editor.copypaste.ZWParaCopy
import com.zoho.writer.editor.copypaste.ZWTextCopy
import com.zoho.writer.editor.copypaste.ZWTextFormat
import com.zoho.writer.editor.copypaste.paste.CommonHTMLUtils
import com.zoho.writer.editor.copypaste.paste.SupportedCssValues
import okio.utf8Size

class TextParser(
    val nextNodeToInsert: ArrayList<ZWBlockCopy>,
    private val parentNodesParaFormat: ArrayDeque<ZWParaComputedFormat>,
    private val parentNodesTextFormat: ArrayDeque<ZWTextFormat>,
    private val listParser: ListParser,
    private val linkParser: LinkParser,
    private val endnoteFootnoteParser: EndnoteFootnoteParser,
    private val textBoxParser: TextBoxParser
) {
    var preTagIndex = -1

    /**
     * Set by setAutoField and kept across calls; parseText wraps field text in a copy of it rather
     * than in this instance.
     */
    var autoField : ZWAutoField? = null
    /**
     * Keyword font sizes in points; font-size rounds them, so "small" 9.75 becomes "10", "x-small"
     * 7.5 becomes "8" and "large" 13.5 becomes "14".
     */
    val fontSizeValues = hashMapOf(
        "xx-small" to 6.75,
        "x-small" to 7.5,
        "small" to 9.75,
        "medium" to 12.0,
        "large" to 13.5,
        "x-large" to 18.0,
        "xx-large" to 24.0
    )

    /**
     * Keys are checked in the order autofield, mergefield, signerfield, and the first one present
     * wins. Single quotes in the value become double quotes. If no key matches, the previous
     * autoField stays in place.
     */
    fun setAutoField(attributes: Map<String, String>) {
        if (attributes.containsKey("data-autofield-info")) {
            val newStr = attributes["data-autofield-info"]!!.replace("'","\"")
            autoField = ZWAutoField("autofield",newStr)
        }
        else if (attributes.containsKey("data-mergefield-info")) {
            val newStr = attributes["data-mergefield-info"]!!.replace("'","\"")
            autoField =  ZWAutoField("mergeField",newStr)
        }
        else if(attributes.containsKey("data-signerfield-info")){
            val newStr = attributes["data-signerfield-info"]!!.replace("'","\"")
            autoField = ZWAutoField("signerfield",newStr)
        }
    }

    /**
     * Routes one text run to the endnote parser, a textbox image, a footnote marker, a field
     * wrapper or a plain text node, depending on the innermost text format's cls.
     */
    fun parseText(text: String, isEndnoteFootnote : Boolean = false) {

        // Endnote/footnote body text bypasses the block list entirely. An empty text-format stack
        // falls back to a default ZWTextFormat.
        if (isEndnoteFootnote) {
            endnoteFootnoteParser.addEndNoteFootNoteText(linkParser.setLinkToText( ZWTextCopy("text", if(parentNodesTextFormat.size == 0) ZWTextFormat() else parentNodesTextFormat.last(), text)))
            return
        }

        // The pending block takes the innermost para format and is marked visible.
        // parentNodesParaFormat.last() throws NoSuchElementException if that stack is empty.
        if (nextNodeToInsert.size > 0 && nextNodeToInsert.last().type == "para") {
            (nextNodeToInsert.last() as ZWParaCopy).apply{
                format = parentNodesParaFormat.last()
                format.visible = true
            }
        } else if (nextNodeToInsert.size > 0 && nextNodeToInsert.last().type == "list") {
            (nextNodeToInsert.last() as ZWListCopy).apply {
                format = parentNodesParaFormat.last()
                // The cast refers to the same list block, so getCurrentListData receives the para
                // format assigned on the line above.
                format.listData = listParser.getCurrentListData((nextNodeToInsert.last() as ZWListCopy).format)
                format.visible = true
            }
        } else {
            // With no pending block, or a last block of another type, the text is dropped.
            return
        }

        // For textbox text, the characters are not kept. An empty image node is appended instead
        // and tied to the current link through textBoxParser.
        if (parentNodesTextFormat.size > 0 && parentNodesTextFormat.last().cls != null && parentNodesTextFormat.last().cls == "textbox") {
            val image = ZWImageCopy("image")
            CommonHTMLUtils.addChildrenToParent(nextNodeToInsert.last(), image)
            textBoxParser.addIdToImage(linkParser.currentLink, image)
        }
        else if (parentNodesTextFormat.size > 0 && parentNodesTextFormat.last().cls != null && (parentNodesTextFormat.last().cls == "endnote" || parentNodesTextFormat.last().cls == "footnote")) {
            // apply mutates the shared stack entry itself, so later runs formatted by the same
            // entry also carry this id.
            val textCopy = parentNodesTextFormat.last().apply { id =  linkParser.currentLink }
            // The note reference is stored as the single marker "#" instead of the run's text, and
            // endnoteFootnoteParser records the node.
            val text = "#"
            val textNode = ZWTextCopy("text",format = textCopy , text = text)
            CommonHTMLUtils.addChildrenToParent(nextNodeToInsert.last(), textNode)
            endnoteFootnoteParser.addTextNode(textNode)
            return
        }
        else if(parentNodesTextFormat.size > 0 && ((parentNodesTextFormat.last().cls != null  && parentNodesTextFormat.last().cls!!.startsWith("auto")) ||
            parentNodesTextFormat.last().cls == "mergeField" || parentNodesTextFormat.last().cls == "signerfield" ||
            setOf("first_name", "last_name","user_email").contains(parentNodesTextFormat.last().cls))){
            // Field text is wrapped in a copy of the current auto field
            val textFormat = if(parentNodesTextFormat.size == 0) ZWTextFormat() else parentNodesTextFormat.last()
            val textCopy = ZWTextCopy("text", textFormat , text)
            // Without a prior setAutoField the field text is discarded. Each run gets its own copy
            // whose only child is this text node.
            if(autoField !=null){
                val field = autoField!!.copy()
                field.children = arrayListOf(textCopy)
                CommonHTMLUtils.addChildrenToParent(nextNodeToInsert.last(), field)
            }
            return
        }


        // Ordinary text, after linkParser has had a chance to attach the current link.
        CommonHTMLUtils.addChildrenToParent(
            nextNodeToInsert.last(),
            linkParser.setLinkToText( ZWTextCopy("text", if(parentNodesTextFormat.size == 0) ZWTextFormat() else parentNodesTextFormat.last(), text))
        )
    }

    /**
     * Mutates and returns the passed textFormat. It also appends the inline declarations to the
     * caller's selectorStyles, so inline rules are visited after selector rules and overwrite them
     * for the same property.
     */
    fun buildTextFormat(
        styles: String?,
        textFormat: ZWTextFormat,
        selectorStyles: CSSDeclarationList,
        attributes: Map<String, String>
    ): ZWTextFormat {
        // A null styles measures as "null" (4 bytes). Above 1,000,000 UTF-8 bytes the format is
        // returned untouched, skipping class and tab-leader handling too.
        val fileSize = styles.toString().utf8Size()

        if (fileSize > 1000000) {
            return textFormat
        }

        if (styles != null) {
            // An unparsable style string yields null and contributes nothing.
            val styleCSS = CSSReaderDeclarationList.readFromString(styles, ECSSVersion.CSS30)
            if (styleCSS != null) {
                selectorStyles.addAll(styleCSS)
            }
        }

        // The whole class attribute is compared, so "endnote x" matches nothing, while any value
        // starting with "auto" is accepted as a field class.
        if (attributes.containsKey("class")) {
            val classText = attributes["class"]!!

            if (classText == "endnote" || classText == "footnote") {
                textFormat.cls = classText
            }
            if (classText == "signerfield") {
                textFormat.cls = classText
            }
            if (classText == "textbox") {
                textFormat.cls = classText
            }
            if (classText == "mergeField" || classText.startsWith("auto") || setOf("first_name", "last_name","user_email").contains(classText)) {
                textFormat.cls = classText
            }
        }

        // Copied as is without validation.
        if (attributes.containsKey("data-tableader")) {
            textFormat.leader = attributes["data-tableader"]
        }

        // A local class so the visitor can write into the textFormat captured from this call.
        class TextFormatStyleVisitor : DefaultCSSVisitor() {
            override fun onDeclaration(styleDecl: CSSDeclaration) {
                val property = styleDecl.property
                val value = styleDecl.expression.getAsCSSString(CSSWriterSettings(ECSSVersion.CSS30))

                // calc() and var() expressions cannot be resolved here, so the declaration is
                // ignored.
                if (value.contains("calc(")||value.contains("var(")) return

                when (property) {
                    "background-color" -> {
                        if(CCSSProperties.BACKGROUND_COLOR.isValidValue(value) && CommonHTMLUtils.isValidCssColor(value)){
                            textFormat.bgc = CommonHTMLUtils.convertColor(value)
                        }
                    }
                    "color" -> {
                        if(CCSSProperties.COLOR.isValidValue(value) && CommonHTMLUtils.isValidCssColor(value)){
                            textFormat.fgc = CommonHTMLUtils.convertColor(value)
                        }
                    }
                    "font-weight" -> {
                        if(CCSSProperties.FONT_WEIGHT.isValidValue(value)){
                            when {
                                // A numeric weight sets fw to "none" and stores the number, e.g.
                                // 700 gives fwI 700. "lighter" maps to 200, while "normal" and
                                // "bolder" change nothing.
                                value.toIntOrNull() != null -> {
                                    textFormat.fw = "none"
                                    textFormat.fwI = value.toInt()
                                }
                                value == "bold" -> {
                                    textFormat.fw = "bold"
                                }
                                value == "lighter" -> {
                                    textFormat.fw = "none"
                                    textFormat.fwI = 200
                                }
                            }
                        }
                    }
                    "text-decoration" -> {
                        // td receives the full original value whenever underline or line-through
                        // appears. For example, "underline red" is stored unchanged, not the
                        // rebuilt string.
                        var textDecoration = ""

                        if (value.contains("underline")) {
                            textDecoration = "underline"
                        }
                        if (value.contains("line-through")) {
                            if (textDecoration != "") {
                                textDecoration += " "
                            }
                            textDecoration += "line-through"
                        }

                        if (textDecoration != "") {
                            textFormat.td = value
                        }

                        if (value == "none") {
                            textFormat.td = "none"
                        }
                    }
                    "font-family" -> {
                        if(CCSSProperties.FONT_FAMILY.isValidValue(value) && CommonHTMLUtils.isInternalValid(value)){
                            // Quotes are stripped, so "'Times New Roman', serif" becomes Times New
                            // Roman, serif.
                            textFormat.ff = value.replace("'","").replace("\"","")
                        }
                    }
                    "font-size" -> {
                        if(CCSSProperties.FONT_SIZE.isValidValue(value) && CommonHTMLUtils.isInternalValid(value)){
                            when {
                                // Lengths are converted to points by sanitizedUnitValue and
                                // rounded to a whole-number string. Otherwise keywords from
                                // fontSizeValues are used, and anything else leaves size
                                // unchanged.
                                CommonHTMLUtils.isValidUnitValue(value) -> {
                                    val sanitizedUnitValue = CommonHTMLUtils.sanitizedUnitValue(value, ECSSUnit.LENGTH_PT)
                                    textFormat.size = Math.round(sanitizedUnitValue.value).toString()
                                }
                                fontSizeValues.containsKey(value) -> {
                                    val value = fontSizeValues[value]!!
                                    textFormat.size = Math.round(value).toString()
                                }
                            }
                        }
                    }
                    "font-style" -> {
                        // Any other value, including normal, leaves fs as inherited.
                        if (value == "italic" || value == "oblique") {
                            textFormat.fs = "italic"
                        }
                    }
                    "letter-spacing" -> {
                        if(CCSSProperties.LETTER_SPACING.isValidValue(value) && CommonHTMLUtils.isValidUnitValue(value))
                            // Unlike font-size, the point value is not rounded, and "pt" is
                            // appended.
                            textFormat.cs = CommonHTMLUtils.sanitizedUnitValue(value, ECSSUnit.LENGTH_PT).value.toString() + "pt"
                    }
                    "vertical-align" -> {
                        // Only values listed in SupportedCssValues.textVerticalAlign are kept.
                        if(CCSSProperties.VERTICAL_ALIGN.isValidValue(value) && SupportedCssValues.textVerticalAlign.contains(value)){
                            textFormat.va = value
                        }
                    }
                }
            }
        }

        // Visits declarations in list order, so for a repeated property the last declaration wins.
        CSSVisitor.visitAllDeclarations(selectorStyles, TextFormatStyleVisitor())

        return textFormat
    }
}

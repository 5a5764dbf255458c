/*
 * Converts a .docx package into the writer's document tree. The top-level helpers build the XML
 * decoder and map WordprocessingML attribute strings (alignments, leaders, borders, list, note and
 * page-number formats, dates, colours) to tree enums and values. DocxToZdocConversion.getAbsTree
 * unzips each non-directory entry into an in-memory map and decodes the relationships, numbering
 * and main document parts. It then walks body, paragraph and run in order, and tables and content
 * controls recurse back into the block visitor. Across that walk the class shares the unzipped
 * files, the decoded parts and currentList, which decides whether a numbered paragraph joins the
 * previous list or opens a new one.
 */
package com.zoho.writer.conversion

import com.zoho.writer.conversion.fontModel.Fonts
import com.zoho.writer.conversion.mswModel.word.MSAnchor
import com.zoho.writer.conversion.mswModel.word.MSArc
import com.zoho.writer.conversion.mswModel.word.MSBodyChildNode
import com.zoho.writer.conversion.mswModel.word.MSBookmarkEnd
import com.zoho.writer.conversion.mswModel.word.MSBookmarkStart
import com.zoho.writer.conversion.mswModel.word.MSBr
import com.zoho.writer.conversion.mswModel.word.MSCommentRangeEnd
import com.zoho.writer.conversion.mswModel.word.MSCommentRangeStart
import com.zoho.writer.conversion.mswModel.word.MSCurve
import com.zoho.writer.conversion.mswModel.word.MSDel
import com.zoho.writer.conversion.mswModel.word.MSDrawingChild
import com.zoho.writer.conversion.mswModel.word.MSFallBackPictChildNodes
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeBackground
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeBorderBottom
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeBorderLeft
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeBorderRight
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeBorderTop
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeElements
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeFillProps
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeImageData
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapePath
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeShadowProps
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeStrokeProps
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeTextBox
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeTextPath
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeType
import com.zoho.writer.conversion.mswModel.word.MSFallBackShapeWrapProps
import com.zoho.writer.conversion.mswModel.word.MSFldChar
import com.zoho.writer.conversion.mswModel.word.MSFldSimple
import com.zoho.writer.conversion.mswModel.word.MSGroup
import com.zoho.writer.conversion.mswModel.word.MSHyperLink
import com.zoho.writer.conversion.mswModel.word.MSImage
import com.zoho.writer.conversion.mswModel.word.MSInline
import com.zoho.writer.conversion.mswModel.word.MSIns
import com.zoho.writer.conversion.mswModel.word.MSInstrText
import com.zoho.writer.conversion.mswModel.word.MSLine
import com.zoho.writer.conversion.mswModel.word.MSNumPicBullet
import com.zoho.writer.conversion.mswModel.word.MSNumPr
import com.zoho.writer.conversion.mswModel.word.MSOval
import com.zoho.writer.conversion.mswModel.word.MSPTab
import com.zoho.writer.conversion.mswModel.word.MSParagraph
import com.zoho.writer.conversion.mswModel.word.MSPgNumType
import com.zoho.writer.conversion.mswModel.word.MSPolyLine
import com.zoho.writer.conversion.mswModel.word.MSRect
import com.zoho.writer.conversion.mswModel.word.MSRoundRect
import com.zoho.writer.conversion.mswModel.word.MSRowChild
import com.zoho.writer.conversion.mswModel.word.MSRun
import com.zoho.writer.conversion.mswModel.word.MSRunChildNode
import com.zoho.writer.conversion.mswModel.word.MSSdt
import com.zoho.writer.conversion.mswModel.word.MSSdtPara
import com.zoho.writer.conversion.mswModel.word.MSShape
import com.zoho.writer.conversion.mswModel.word.MSShapeChild
import com.zoho.writer.conversion.mswModel.word.MSSmartTag
import com.zoho.writer.conversion.mswModel.word.MSSmartTagNodes
import com.zoho.writer.conversion.mswModel.word.MST
import com.zoho.writer.conversion.mswModel.word.MSTab
import com.zoho.writer.conversion.mswModel.word.MSTabVal
import com.zoho.writer.conversion.mswModel.word.MSTable
import com.zoho.writer.conversion.mswModel.word.MSTableCell
import com.zoho.writer.conversion.mswModel.word.MSTableChild
import com.zoho.writer.conversion.mswModel.word.MSTableRow
import com.zoho.writer.conversion.mswModel.word.MSUnderline
import com.zoho.writer.conversion.mswModel.word.MSValue
import com.zoho.writer.conversion.mswModel.word.ParaChild
import com.zoho.writer.conversion.utils.ConvertUtil
import com.zoho.writer.docTree.styles.VerticalAlign
import com.zoho.writer.docTree.styles.ZWAlignmentType
import com.zoho.writer.docTree.styles.ZWBorderStringType
import com.zoho.writer.docTree.styles.ZWFooterType
import com.zoho.writer.docTree.styles.ZWHeaderType
import com.zoho.writer.docTree.styles.ZWHorizontalAlignType
import com.zoho.writer.docTree.styles.ZWLeader
import com.zoho.writer.docTree.styles.ZWLineRule
import com.zoho.writer.docTree.styles.ZWListStyleData
import com.zoho.writer.docTree.styles.ZWNoteFormat
import com.zoho.writer.docTree.styles.ZWNotePosition
import com.zoho.writer.docTree.styles.ZWPageNumber
import com.zoho.writer.docTree.styles.ZWPageNumberFormat
import com.zoho.writer.docTree.styles.ZWPageOrientation
import com.zoho.writer.docTree.styles.ZWTabPoints
import com.zoho.writer.docTree.styles.ZWTableAlign
import com.zoho.writer.docTree.styles.ZWVerticalAlignType
import com.zoho.writer.docTree.styles.bodyFormat.ZWBulletImageStyle
import com.zoho.writer.docTree.styles.bodyFormat.ZWListType
import com.zoho.writer.ds.DLLNode
import com.zoho.writer.ds.ZWDoublyLinkedList

import korlibs.datastructure.TGenStack

import kotlin.math.roundToInt

import kotlinx.datetime.Clock
import kotlinx.datetime.toInstant
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

import nl.adaptivity.xmlutil.serialization.DefaultXmlSerializationPolicy
import nl.adaptivity.xmlutil.serialization.XML
import nl.adaptivity.xmlutil.serialization.XmlConfig
import com.zoho.writer.conversion.mswModel.word.MSDocument
import com.zoho.writer.conversion.mswModel.word.MSNumbering
import com.zoho.writer.conversion.mswModel.word.MSRunProperty
import com.zoho.writer.conversion.mswModel.word.MSParagraphProperty
import com.zoho.writer.conversion.mswModel.word.MSSectPR
import com.zoho.writer.conversion.mswModel.word._rels.MSRelationships
import com.zoho.writer.docTree.nodes.ZWDocument
import com.zoho.writer.docTree.nodes.ZWList
import com.zoho.writer.docTree.nodes.ZWParagraph
import com.zoho.writer.docTree.nodes.ZWRoot
import com.zoho.writer.docTree.nodes.ZWSection
import com.zoho.writer.docTree.styles.ListLevel
import com.zoho.writer.docTree.styles.ListType
import com.zoho.writer.docTree.styles.ZWBreakType
import com.zoho.writer.docTree.styles.ZWContentSectionStyle
import com.zoho.writer.docTree.styles.ZWParaStyle
import com.zoho.writer.docTree.styles.ZWTableCol
import com.zoho.writer.docTree.styles.ZWTextStyle
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream

/**
 * Level-text placeholders %1 to %9 become the single characters with codes 0 to 8, so "%n" maps to
 * code n-1. The map is a LinkedHashMap, so msLvlTextToZWLvlText replaces them in order from %1
 * upward.
 */
val msLvlReplaceChars = linkedMapOf(
    "%1" to '\u0000'.toString(),
    "%2" to '\u0001'.toString(),
    "%3" to '\u0002'.toString(),
    "%4" to '\u0003'.toString(),
    "%5" to '\u0004'.toString(),
    "%6" to '\u0005'.toString(),
    "%7" to '\u0006'.toString(),
    "%8" to '\u0007'.toString(),
    "%9" to '\u0008'.toString()
)
val msBookmarkIds = mutableMapOf<String, String>()
val msHighlightColors = mapOf(
    "yellow" to "rgb(254,255,0)",
    "green" to "rgb(0,255,0)",
    "cyan" to "rgb(0,255,255)",
    "magenta" to "rgb(255,1,255)",
    "blue" to "rgb(21,0,255)",
    "red" to "rgb(255,2,0)",
    "darkBlue" to "rgb(6,0,139)",
    "darkCyan" to "rgb(3,139,139)",
    "darkGreen" to "rgb(1,100,0)",
    "darkMagenta" to "rgb(128,0,128)",
    "darkRed" to "rgb(139,1,0)",
    "darkYellow" to "rgb(128,128,0)",
    "darkGray" to "rgb(169,169,169)",
    "lightGray" to "rgb(211,211,211)",
    "black" to "rgb(0,0,0)",
)
/**
 * Non-pedantic policy with the ignoring handler: child elements the model classes do not declare
 * are skipped instead of failing the whole decode, which lets partial models read full Office XML.
 */
val xmlpolicy = DefaultXmlSerializationPolicy(pedantic = false, unknownChildHandler = XmlConfig.IGNORING_UNKNOWN_CHILD_HANDLER)
/**
 * Builds a fresh XML instance on each call, pairing the polymorphic module below with the lenient
 * policy. DocxToZdocConversion creates one per converter and reuses it for every part it decodes.
 */
fun getXmlConfig(): XML {
    return XML(getSerializersModule()) {
        policy = xmlpolicy
    }
}

/**
 * Registers the concrete element classes the decoder may produce for each abstract child type. A
 * subclass absent from a base's registration cannot be decoded in that position, which is why
 * MSSdt is registered separately under body, run, row and table children.
 */
fun getSerializersModule(): SerializersModule {
    return SerializersModule {

        polymorphic(MSSmartTagNodes::class) {
            subclass(MSRun::class, MSRun.serializer())
            subclass(MSSmartTag::class, MSSmartTag.serializer())
        }

        polymorphic(MSDrawingChild::class) {
            subclass(MSAnchor::class, MSAnchor.serializer())
            subclass(MSInline::class, MSInline.serializer())
        }

        polymorphic(MSFallBackShapeElements::class) {
            subclass(MSFallBackShapePath::class, MSFallBackShapePath.serializer())
            subclass(MSFallBackShapeFillProps::class, MSFallBackShapeFillProps.serializer())
            subclass(MSFallBackShapeStrokeProps::class, MSFallBackShapeStrokeProps.serializer())
            subclass(MSFallBackShapeShadowProps::class, MSFallBackShapeShadowProps.serializer())
            subclass(MSFallBackShapeTextBox::class, MSFallBackShapeTextBox.serializer())
            subclass(MSFallBackShapeTextPath::class, MSFallBackShapeTextPath.serializer())
            subclass(MSFallBackShapeImageData::class, MSFallBackShapeImageData.serializer())
            subclass(MSFallBackShapeBorderBottom::class, MSFallBackShapeBorderBottom.serializer())
            subclass(MSFallBackShapeBorderTop::class, MSFallBackShapeBorderTop.serializer())
            subclass(MSFallBackShapeBorderLeft::class, MSFallBackShapeBorderLeft.serializer())
            subclass(MSFallBackShapeBorderRight::class, MSFallBackShapeBorderRight.serializer())
            subclass(MSFallBackShapeWrapProps::class, MSFallBackShapeWrapProps.serializer())
        }

        polymorphic(MSFallBackPictChildNodes::class) {
            subclass(MSGroup::class, MSGroup.serializer())
            subclass(MSShape::class, MSShape.serializer())
            subclass(MSFallBackShapeType::class, MSFallBackShapeType.serializer())
            subclass(MSRect::class, MSRect.serializer())
            subclass(MSRoundRect::class, MSRoundRect.serializer())
            subclass(MSLine::class, MSLine.serializer())
            subclass(MSPolyLine::class, MSPolyLine.serializer())
            subclass(MSOval::class, MSOval.serializer())
            subclass(MSImage::class, MSImage.serializer())
            subclass(MSArc::class, MSArc.serializer())
            subclass(MSCurve::class, MSCurve.serializer())
            subclass(MSFallBackShapeBackground::class, MSFallBackShapeBackground.serializer())
        }

        polymorphic(MSShapeChild::class) {
            subclass(MSIns::class, MSIns.serializer())
            subclass(MSDel::class, MSDel.serializer())
            subclass(MSCommentRangeStart::class, MSCommentRangeStart.serializer())
            subclass(MSCommentRangeEnd::class, MSCommentRangeEnd.serializer())
        }

        // From here on, single-subclass registrations are used instead of the block form. They
        // have the same effect, one concrete class per call.
        polymorphic(MSBodyChildNode::class, MSParagraph::class, MSParagraph.serializer())
        polymorphic(MSBodyChildNode::class, MSTable::class, MSTable.serializer())
        polymorphic(MSBodyChildNode::class, MSSdt::class, MSSdt.serializer())
        polymorphic(MSBodyChildNode::class, MSBookmarkStart::class, MSBookmarkStart.serializer())
        polymorphic(MSBodyChildNode::class, MSBookmarkEnd::class, MSBookmarkEnd.serializer())

        polymorphic(ParaChild::class, MSCommentRangeStart::class, MSCommentRangeStart.serializer())
        polymorphic(ParaChild::class, MSCommentRangeEnd::class, MSCommentRangeEnd.serializer())
        polymorphic(ParaChild::class, MSHyperLink::class, MSHyperLink.serializer())
        polymorphic(ParaChild::class, MSRun::class, MSRun.serializer())
        polymorphic(ParaChild::class, MSIns::class, MSIns.serializer())
        polymorphic(ParaChild::class, MSDel::class, MSDel.serializer())
        polymorphic(ParaChild::class, MSSdtPara::class, MSSdtPara.serializer())
        polymorphic(ParaChild::class, MSBookmarkStart::class, MSBookmarkStart.serializer())
        polymorphic(ParaChild::class, MSBookmarkEnd::class, MSBookmarkEnd.serializer())
        polymorphic(ParaChild::class, MSSmartTag::class, MSSmartTag.serializer())
        polymorphic(ParaChild::class, MSFldSimple::class, MSFldSimple.serializer())
        polymorphic(MSCommentRangeEnd::class, MSCommentRangeEnd.serializer())

        polymorphic(MSRunChildNode::class, MSInstrText::class, MSInstrText.serializer())
        polymorphic(MSRunChildNode::class, MST::class, MST.serializer())
        polymorphic(MSRunChildNode::class, MSFldChar::class, MSFldChar.serializer())
        polymorphic(MSRunChildNode::class, MSSdt::class, MSSdt.serializer())
        polymorphic(MSRunChildNode::class, MSTabVal::class, MSTabVal.serializer())
        polymorphic(MSRunChildNode::class, MSPTab::class, MSPTab.serializer())
        polymorphic(MSRunChildNode::class, MSBr::class, MSBr.serializer())
        polymorphic(MSRowChild::class, MSTableCell::class, MSTableCell.serializer())
        polymorphic(MSRowChild::class, MSSdt::class, MSSdt.serializer())

        polymorphic(MSTableChild::class) {
            subclass(MSTableRow::class, MSTableRow.serializer())
            subclass(MSSdt::class, MSSdt.serializer())
        }
    }

}
/**
 * Keeps everything before the last dot, so "report.v2.docx" gives "report.v2". A name with no dot
 * yields an empty string, because that is the value passed for a missing delimiter.
 */
fun String.getFileNameWithoutExtension(): String {
    return this.substringBeforeLast(".", "")
}

/**
 * Returns the text after the last dot ("a.tar.gz" gives "gz"), or an empty string when there is no
 * dot.
 */
fun String.getFileExtenisonName(): String {
    val lastIndexOfDot = this.lastIndexOf('.')
    return lastIndexOfDot.let {
        if (it != -1){
            this.substring(it + 1)
        } else {
            ""
        }
    }
}

fun MSValue.msValueCheck(): Boolean {
    return this.msVal.msBooleanCheck()
    // MSVal check in element contents
    // Eg: <w:strike w:val="0"></w:strike>
}
/**
 * Only "0", "false" and "none" count as off. Null counts as on, so a bare toggle such as <w:b/>
 * with no val attribute means bold.
 */
fun String?.msBooleanCheck(): Boolean {
    return when (this) {
        "0", "false", "none" -> false
        else -> true
    }
}

/**
 * Position goes through ConvertUtil.anyToInches. The alignment and leader strings go through the
 * mappers below, and unknown values fall back to left alignment and no leader.
 */
fun MSTab.toZWTabPoints(id: String): ZWTabPoints {
    return ZWTabPoints(
        id,
        ConvertUtil.anyToInches(this.msPos),
        this.msVal.msParaAlignToZWParaAlign().value,
        this.msLeader.msLeaderToZWLeader().value
    )
}
fun String.msParaAlignToZWParaAlign(): ZWAlignmentType {
    return when (this) {
        "center" -> ZWAlignmentType.center
        "both" -> ZWAlignmentType.justify
        "justify" -> ZWAlignmentType.justify
        "right" -> ZWAlignmentType.right
        "end" -> ZWAlignmentType.right
        "left" -> ZWAlignmentType.left
        "start" -> ZWAlignmentType.left
        else -> ZWAlignmentType.left
    }
}

fun String?.msLeaderToZWLeader(): ZWLeader {
    return when (this) {
        "dot" -> ZWLeader.dot
        "hyphen" -> ZWLeader.dash
        "none" -> ZWLeader.none
        "heavy" -> ZWLeader.underscore
        "middleDot" -> ZWLeader.dot
        "underscore" -> ZWLeader.underscore
        else -> ZWLeader.none
    }
}

// Hex byte value (00-FF) as a rounded percentage
fun String.hexToDecimal(): Int {
    // Example: "80" is 128, and 128 / 255 * 100 = 50.2, which rounds to 50. "FF" gives 100.
    return (this.toInt(16) / 255.0 * 100).roundToInt()
}

/**
 * Checks run in order and ignore case, so a value containing more than one keyword takes the first
 * match. "dotDash" becomes dotted because "dot" is tested before "dash", and anything unmatched is
 * solid.
 */
fun String.msBorderTypeToZWBorderType(): ZWBorderStringType {
    return when {
        this.contains("single", true) -> ZWBorderStringType.solid
        this.contains("dot", true) -> ZWBorderStringType.dotted
        this.contains("double", true) -> ZWBorderStringType.double
        this.contains("dash", true) -> ZWBorderStringType.dashed
        else -> ZWBorderStringType.solid
    }
}
/**
 * When Fonts knows a web substitute, the result is a comma list with the substitute first and the
 * original name after it, for example "Substitute,Calibri". Otherwise the name is returned
 * unchanged.
 */
fun String.convertToZWFont(): String {
    val alternateWebFont = Fonts.getAlternateWebFont(this)
    return if (alternateWebFont != null) alternateWebFont.font_name + "," + this else this
}

fun String.msLineRuleToZWLineRule(): ZWLineRule {
    return when (this) {
        "exactly" -> ZWLineRule.Exact
        "atLeast" -> ZWLineRule.AtLeast
        "auto" -> ZWLineRule.Auto
        "exact" -> ZWLineRule.Exact
        else -> ZWLineRule.Auto
    }

}
/**
 * A missing numId or ilvl becomes 0. A present but non-numeric value throws NumberFormatException
 * from toInt.
 */
fun MSNumPr.toZWListStyleData(): ZWListStyleData {
    return ZWListStyleData(
        this.numId?.msVal?.toInt() ?:0,
        this.ilvl?.msVal?.toInt() ?:0
    )
}

/**
 * Drops a leading U+FEFF byte-order mark, which some XML parts begin with, so the decoder sees the
 * XML declaration first.
 */
fun String.toXmlString(): String {
    return this.removePrefix("\uFEFF")
}
/**
 * Null and any unlisted format, such as "decimalZero" or "ordinal", give the default ordered list.
 * "bullet" maps to a symbol list.
 */
fun String?.msListTypeToZWListType(): ZWListType{
    return when(this){
        "none" -> ZWListType.none
        "upperRoman" -> ZWListType.upperRoman
        "bullet" -> ZWListType.symbol
        "decimal" -> ZWListType.defaultOrderedList
        "decimalZero" -> ZWListType.defaultOrderedList
        "upperLetter" -> ZWListType.upperAlpha
        "lowerRoman" -> ZWListType.lowerRoman
        "lowerLetter" -> ZWListType.lowerAlpha
        else -> ZWListType.defaultOrderedList
    }
}


fun String.msPageOritentToZWPageOritent(): ZWPageOrientation{
    return when(this){
        "portrait" -> ZWPageOrientation.Portrait
        "landscape" -> ZWPageOrientation.Landscape
        "Portrait" -> ZWPageOrientation.Portrait
        "Landscape" -> ZWPageOrientation.Landscape
        else -> ZWPageOrientation.Portrait
    }
}

/**
 * Reads the bullet picture's VML style only when the child is an MSShape. Width and height are
 * converted through ConvertUtil to pixels with the unit stripped. Either dimension that is
 * missing, and every non-shape child, keeps 100.0.
 */
fun MSNumPicBullet.toZWBulletImageStyle(
    src: String
): ZWBulletImageStyle {
    val vml = this.msPict.msPictChildNode
    var width = 100.0
    var height = 100.0
    if (vml is MSShape){
        val style = vml.style?.msStyleToMap()
        width = style?.get("width")?.let {
            with(ConvertUtil) { it.anyUnitToPx().removeUnit() }
        } ?: 100.0
        height = style?.get("height")?.let {
            with(ConvertUtil) { it.anyUnitToPx().removeUnit() }
        } ?: 100.0
    }
    return ZWBulletImageStyle(
        src = src,
        width = width,
        height = height
    )
}

/**
 * Parses a CSS-like VML style: "width:9pt; height:9pt" gives {width=9pt, height=9pt}. Blank
 * segments are dropped, and a repeated key keeps its last value.
 */
fun String.msStyleToMap(): MutableMap<String, String> {
    val styles = this.split(";").filter { it.trim() != "" }
    return mutableMapOf<String, String>().apply {
        styles.forEach {
            val style = it.trim().split(":")
            val key = style[0].trim()
            val value = style[1].trim()
            set(key, value)
        }
    }
}

fun String.msHorzAlignToZWHorzAlign(): ZWHorizontalAlignType {
    return when(this.lowercase()) {
        "left" -> ZWHorizontalAlignType.left
        "right" -> ZWHorizontalAlignType.right
        "center" -> ZWHorizontalAlignType.center
        "absolute" -> ZWHorizontalAlignType.absolute
        else -> ZWHorizontalAlignType.left
    }
}

fun String.msVertAlignToZWVertAlign(): ZWVerticalAlignType {
    return when(this.lowercase()) {
        "top" -> ZWVerticalAlignType.top
        "center" -> ZWVerticalAlignType.center
        "bottom" -> ZWVerticalAlignType.bottom
        "inside" -> ZWVerticalAlignType.inside
        "outside" -> ZWVerticalAlignType.outside
        "absolute" -> ZWVerticalAlignType.absolute
        else -> ZWVerticalAlignType.top
    }
}

/**
 * Compared in lower case. Any origin not listed, including null-like or paragraph values, maps to
 * "paragraph".
 */
fun String.msShapeVerticalPosToZWShapeVerticalPos():String {
    return when(this.lowercase()) {
        "top-margin-area" -> "topmargin"
        "inner-margin-area" -> "insidemargin"
        "outer-margin-area" -> "outsidemargin"
        "bottom-margin-area" -> "bottommargin"
        "margin" -> "margin"
        "page" -> "page"
        "line" -> "line"
        else -> "paragraph"
    }
}

fun String.msTableAlignToZWTable(): ZWTableAlign{
    return when(this.lowercase()) {
        "left" -> ZWTableAlign.left
        "center" -> ZWTableAlign.center
        "right" -> ZWTableAlign.right
        else -> ZWTableAlign.left
    }
}
fun String.msVerticalAlignToZWVerticalAlign(): VerticalAlign {
    return when(this.lowercase()) {
        "top" -> VerticalAlign.top
        "bottom" -> VerticalAlign.bottom
        "center" -> VerticalAlign.middle
        "middle" -> VerticalAlign.middle
        else -> VerticalAlign.top
    }

}

/**
 * Like msBooleanCheck, but only "0" and "false" are off. Null and "none" return true.
 */
fun String?.isEqualWidthCheck(): Boolean {
    return when(this) {
        "0", "false" -> false
        else -> true
    }

}

/**
 * Example: "%1.%2." becomes the character with code 0, ".", the character with code 1, ".".
 */
fun String.msLvlTextToZWLvlText(): String{
    var result = this
    msLvlReplaceChars.forEach { (t, u) ->
        result = result.replace(t, u)
    }
    return result
}

fun msNumFormatToZWNumFormat(fmt: String): ZWNoteFormat{
    return when(fmt){
        "decimal" -> ZWNoteFormat.num
        "upperRoman" -> ZWNoteFormat.romancap
        "lowerRoman" -> ZWNoteFormat.romansml
        "lowerLetter" -> ZWNoteFormat.alphasml
        "upperLetter" -> ZWNoteFormat.alphacap
        "chicago" -> ZWNoteFormat.chicago
        else ->ZWNoteFormat.num
    }
}

/**
 * Restart codes: 1 restarts each section, 2 restarts each page, and 0 is used for everything else,
 * including "continuous".
 */
fun msNumRestartZWNoteRestart(restart: String): Int {
    return when(restart) {
        "eachSect" -> 1
        "eachPage" -> 2
        else -> 0
    }
}

fun msPosToZWNotePos(position: String): ZWNotePosition {
    return when(position) {
        "pageBottom" -> ZWNotePosition.pageBottom
        "beneathText" -> ZWNotePosition.beneathText
        "sectEnd" -> ZWNotePosition.sectionEnd
        "docEnd" -> ZWNotePosition.docEnd
        else -> ZWNotePosition.sectionEnd
    }
}

fun String.toZWNoteRestart(): Int{
    return msNumRestartZWNoteRestart(this)
}
fun String.toZWNoteFormat(): ZWNoteFormat{
    return msNumFormatToZWNumFormat(this)
}
fun String.toZWNotePosition(): ZWNotePosition{
    return msPosToZWNotePos(this)
}

/**
 * A field switch containing MERGEFORMAT returns the default pattern, "DD/MM/YY" for dates or
 * "h:mm" when isTime is set, without looking at the rest of the string.
 */
fun String.msDateFormatToZWDateFormat(isTime: Boolean = false): String {
    var format = if (!isTime) "DD/MM/YY" else "h:mm"
    if (this.contains("MERGEFORMAT", true)){
        return format
    }
    // Lowercase d and y are upper-cased first, so "dd/MM/yyyy" becomes "DD/MM/YYYY". The day-name
    // rules then match "DDDD" and "DDD" case-insensitively and turn them into "EEEE" and "EEE".
    // Any "am/pm" marker is removed.
    return this.replace("d", "D")
        .replace("y", "Y")
        .replace("dddd", "EEEE", ignoreCase = true)
        .replace("ddd", "EEE", ignoreCase = true)
        .replace("am/pm", "", ignoreCase = true)


}

/**
 * Unlike msBooleanCheck, a missing val counts as no underline. Every value except "none", such as
 * "double" or "wave", is a plain underline.
 */
fun MSUnderline.toZWUnderline(): Boolean{
    return when(value){
        null -> false
        "none" -> false
        else -> true
    }

}

fun MSPgNumType.toZWPgFormat(): ZWPageNumber {
    val value = when (this.format) {
        "upperRoman" -> {
            ZWPageNumberFormat.upperRoman.value
        }
        "lowerLetter" -> {
            ZWPageNumberFormat.lowerAlpha.value
        }
        "upperLetter" -> {
            ZWPageNumberFormat.upperAlpha.value
        }
        "lowerRoman" -> {
            ZWPageNumberFormat.lowerRoman.value
        }
        "decimal" -> {
            ZWPageNumberFormat.decimal.value
        }
        else -> {
            ZWPageNumberFormat.decimal.value
        }
    }
    // The start number is set only when the section gives one, and toInt throws on a non-numeric
    // value.
    return ZWPageNumber(value = value).apply {
        this@toZWPgFormat.msStart?.let {
            pageno_starts_at = it.toInt()
        }
    }
}

/**
 * Names outside msHighlightColors, including "none", map to white rather than to no colour.
 */
fun String.msHighlightColorToZWColor(): String {
    return this.let{
        msHighlightColors[it] ?: "rgb(255,255,255)"
    }
}

/**
 * The ending check ignores case, so "...z" is left as it is when "Z" is requested.
 */
fun String.appendLastIfNotPresent(string: String): String {
    if (this.endsWith(string, true)) {
        return this
    }
    return this + string
}

fun String.msHeaderTypeToZWHeaderType(): ZWHeaderType {
    return when (this) {
        "first" -> ZWHeaderType.first
        "even" -> ZWHeaderType.even
        "default" -> ZWHeaderType.Default
        else -> ZWHeaderType.Default
    }
}

fun String.msFooterTypeToZWFooterType(): ZWFooterType {
    return when (this) {
        "first" -> ZWFooterType.first
        "even" -> ZWFooterType.even
        "default" -> ZWFooterType.Default
        else -> ZWFooterType.Default
    }
}

/**
 * Relationship targets are relative to the word folder. "media/image1.png" becomes
 * "word/media/image1.png", and a path that contains "word/" anywhere is returned unchanged.
 */
fun String.msPathToActualPath(): String {
    return if (this.contains("word/"))  this else "word/" + this
}

/**
 * Returns null for stacks with fewer than two elements. Otherwise it returns the element one
 * before the last by elementAt order.
 */
fun <T> TGenStack<T>.secondToLastOrNull(): T? {
    if (size < 2) {
        return null
    } else {
        return this.elementAt(size - 2)
    }
}


fun <T : DLLNode> ZWDoublyLinkedList<T>.secondToLastOrNull(): T? {
    if (size < 2) {
        return null
    } else {
        return this.elementAt(size - 2)
    }
}

/**
 * Joins five getRandomString results of 8, 4, 4, 4 and 12 characters with hyphens behind the
 * letter "I", giving the 8-4-4-4-12 shape of a UUID.
 */
fun getCommentZUID(): String {
    val first = getRandomString(8)
    val second = getRandomString(4)
    val third = getRandomString(4)
    val fourth = getRandomString(4)
    val fifth = getRandomString(12)

    return "I$first-$second-$third-$fourth-$fifth"
}

/**
 * Takes the last space-separated word as the weight. When that word is exactly "italic"
 * (case-sensitive), the word before it is used: "Open Sans semibold italic" gives "semibold".
 */
fun String.getFontWeight(): String {
    val split = this.trim().split(" ")
    if (split.last() != "italic") {
        return split.last()
    }
    return split[split.size - 2]
}

/**
 * First appends "Z" so a timestamp with no zone suffix parses as UTC. If that parse fails, the raw
 * string is tried. If that also fails, the current time is returned, so this never throws.
 */
fun String.msDateToZWDate(): Long{
    return  try{
        return this.appendLastIfNotPresent("Z").toInstant().toEpochMilliseconds()
    }catch (e: Exception) {
        try {
            return this.toInstant().toEpochMilliseconds()
        }catch (e :Exception){
            return Clock.System.now().toEpochMilliseconds()
        }
    }
}

/**
 * Reads a .docx archive into a document tree: the body's paragraphs (runs with their bold,
 * italic, underline, strike, colour and size, tabs, breaks, hyperlinks and inline pictures),
 * numbered and bulleted lists, tables with their column widths, content controls, and the page
 * size and margins of the body's section. What the tree cannot hold (equations, charts, grouped
 * shapes) is named in unSupportedFeatures.
 */
class DocxToZdocConversion(private val fileByteArray: ByteArray) {
    /**
     * Names of content the walk met but could not place: "equation", "chart", "drawing", "grouped
     * shape", or an unhandled block class name. A name is added once per occurrence, so it may
     * repeat.
     */
    val unSupportedFeatures = mutableListOf<String>()
    private val document = ZWDocument()
    private val xml = getXmlConfig()
    /**
     * Entry names with any leading slash removed, mapped to their bytes. Image lookups in visitRun
     * read from this map after the whole archive is loaded.
     */
    private val files = mutableMapOf<String, ByteArray>()
    private var rels: MSRelationships? = null
    private var numbering: MSNumbering? = null
    /**
     * The numId of the list being filled and its tree list. Consecutive paragraphs with the same
     * numId append to this list. Plain paragraphs, tables and each table cell clear it, so a later
     * paragraph starts a new list.
     */
    private var currentList: Pair<String, ZWList>? = null

    /**
     * Call once per instance. The files map, the decoded parts and the tree are held in fields, so
     * a second call would add to the same ZWDocument.
     */
    suspend fun getAbsTree(): ZWDocument {
        ZipInputStream(ByteArrayInputStream(fileByteArray)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                // Directory entries carry no data and are skipped. readBytes reads only the
                // current entry, up to the next entry header.
                if (!entry.isDirectory) files[entry.name.removePrefix("/")] = zip.readBytes()
                entry = zip.nextEntry
            }
        }
        // Only the main document part is required. The relationships and numbering parts are
        // optional, and without them links and images lose their targets and lists fall back to
        // ordered.
        val documentXml = files["word/document.xml"] ?: throw IllegalArgumentException("not a docx: word/document.xml missing")
        rels = files["word/_rels/document.xml.rels"]?.let { xml.decodeFromString(MSRelationships.serializer(), it.decodeToString()) }
        numbering = files["word/numbering.xml"]?.let { xml.decodeFromString(MSNumbering.serializer(), it.decodeToString()) }
        val msDocument = xml.decodeFromString(MSDocument.serializer(), documentXml.decodeToString())
        val body = document.getBody()
        // The page layout comes only from the body's final sectPr. Section properties inside
        // paragraphs are not read.
        setPageLayout(body.style, msDocument.msBody.msSectPR)
        document.createHeaderSection(ZWHeaderType.Default)
        document.createFooterSection(ZWFooterType.Default)
        // Runs last, because paragraph, link and image handling look up rels, numbering and files,
        // which must already be filled.
        visitBlocks(body, body, msDocument.msBody.msBodyChildNodes)
        return document
    }

    /**
     * Each size or margin overwrites the style only when the attribute is present, so missing ones
     * keep the body's defaults. Raw values are converted through toInches.
     */
    private fun setPageLayout(style: ZWContentSectionStyle, sectPr: MSSectPR) {
        sectPr.msPgSz.msW?.let { style.pw = it.toFloat().toInches() }
        sectPr.msPgSz.msH?.let { style.ph = it.toFloat().toInches() }
        sectPr.msPgSz.msOrient?.let { style.or = it.msPageOritentToZWPageOritent() }
        sectPr.msPgMar.msTop?.let { style.mt = it.toFloat().toInches() }
        sectPr.msPgMar.msBottom?.let { style.mb = it.toFloat().toInches() }
        sectPr.msPgMar.msLeft?.let { style.ml = it.toFloat().toInches() }
        sectPr.msPgMar.msRight?.let { style.mr = it.toFloat().toInches() }
    }

    /**
     * Blocks are visited in document order into root, which is the body or a table cell. Breaks
     * always go to section, because cells pass the body section down.
     */
    private fun visitBlocks(root: ZWRoot, section: ZWSection, nodes: List<MSBodyChildNode?>) {
        nodes.forEach { node ->
            when (node) {
                is MSParagraph -> node.getParaNode().forEach { visitParagraph(root, section, it) }
                is MSTable -> {
                    // Cleared before the table so a list cannot continue into it, and again after
                    // it so a list broken by a table restarts instead of resuming.
                    currentList = null
                    visitTable(root, section, node)
                    currentList = null
                }
                is MSSdt -> node.msSdtContent?.let { visitBlocks(root, section, it.msBodyChildNodes) }
                is MSBookmarkStart, is MSBookmarkEnd, null -> {}
                else -> unSupportedFeatures.add(node::class.simpleName ?: "unknown block")
            }
        }
    }

    /**
     * Builds at most one tree paragraph per MSParagraph. A page or column break may add a section
     * break before or after it, or replace the paragraph entirely.
     */
    private fun visitParagraph(root: ZWRoot, section: ZWSection, msPara: MSParagraph) {
        if (msPara.isUnSupported()) unSupportedFeatures.add("equation")
        val pPr = msPara.msParagraphProperty
        // True when any run holds a w:br of type page or column. Text-wrapping breaks are left to
        // visitRun.
        val pageBreak = msPara.paraChildren?.any { child ->
            child is MSRun && child.msRunChildNodes?.any { it is MSBr && (it.type == "page" || it.type == "column") } == true
        } == true
        var breakAfter: ZWBreakType? = null
        if (pageBreak) {
            val nodes = msPara.paraChildren!!.filterIsInstance<MSRun>().flatMap { it.msRunChildNodes ?: listOf() }
            // With several such breaks, only the type of the last one is used, and only one
            // section break is created.
            val type = nodes.filterIsInstance<MSBr>().last { it.type == "page" || it.type == "column" }.type
            val breakType = if (type == "column") ZWBreakType.column else ZWBreakType.page
            // Position rule: non-empty text before the first page or column break puts the break
            // after the paragraph. Otherwise the break goes before it. Runs "Hello", br(page) give
            // a break after the paragraph, and br(page), "World" give a break before it.
            if (nodes.takeWhile { it !is MSBr || (it.type != "page" && it.type != "column") }.any { it is MST && it.value.isNotEmpty() }) breakAfter = breakType
            else section.createBreak(type = breakType)
            // A paragraph whose children are all runs made only of breaks exists just to carry the
            // break, so no empty tree paragraph is created for it.
            if (msPara.paraChildren!!.all { it is MSRun && it.msRunChildNodes?.all { c -> c is MSBr } == true }) return
        }
        val para = createParagraph(root, pPr)
        pPr?.msJc?.msVal?.let { para.style.al = it.msParaAlignToZWParaAlign().value }
        // Only a style id of "Heading" or "heading" followed by one digit sets the heading level:
        // "Heading2" gives 2, and "Heading10" or "Title" set nothing.
        pPr?.msPStyle?.msVal?.let { id ->
            Regex("^[Hh]eading(\\d)$").find(id)?.let { para.style.hd = it.groupValues[1].toInt() }
        }
        msPara.paraChildren?.forEach { visitParaChild(para, it) }
        breakAfter?.let { section.createBreak(type = it) }
    }

    /**
     * Returns a plain paragraph or a list item. It is the only place where currentList is set, and
     * it also clears it for non-list paragraphs.
     */
    private fun createParagraph(root: ZWRoot, pPr: MSParagraphProperty?): ZWParagraph {
        val numPr = pPr?.msNumPr
        val numId = numPr?.numId?.msVal
        // numId "0" marks numbering as removed, so it is treated like a paragraph with no
        // numbering.
        if (numPr == null || numId == null || numId == "0") {
            currentList = null
            return root.createParagraph()
        }
        val level = numPr.ilvl?.msVal?.toIntOrNull() ?: 0
        // A new list is made only when numId differs from the current list's. The format is read
        // from the numbering level of the list's first paragraph, so later paragraphs at other
        // levels reuse that choice.
        val list = currentList?.takeIf { it.first == numId }?.second ?: run {
            val format = numbering?.getMSLvl(numId, level.toString())?.msNumFmt?.msVal
            val listType = if (format == "bullet") ListType.unorderedList else ListType.orderedList
            val zwList = root.createList(listType)
            // The list format is stored under the list id: bullets become disc. Other formats go
            // through msListTypeToZWListType, and a missing numbering part gives null, which means
            // the default ordered list.
            document.getDefaultBody().defaults.listFormat[zwList.listId.toString()] =
                if (format == "bullet") ZWListType.disc else format.msListTypeToZWListType()
            currentList = numId to zwList
            zwList
        }
        // A non-numeric ilvl gives level 0, and the index is clamped to 0–8.
        return list.createListItem(ListLevel.values()[level.coerceIn(0, 8)])
    }

    /**
     * Deleted runs (MSDel), comment ranges and bookmarks fall through to the empty branch, so
     * deleted text is dropped. Inserted runs are kept as normal text. Smart tags and inline
     * content controls recurse. For a simple field, only its cached result run is rendered.
     */
    private fun visitParaChild(para: ZWParagraph, child: ParaChild) {
        when (child) {
            is MSRun -> visitRun(para, child)
            is MSHyperLink -> {
                // The link text joins the w:t values of all its runs, and run formatting inside a
                // hyperlink is not carried over.
                val text = child.msRun?.joinToString("") { run -> run.msRunChildNodes?.filterIsInstance<MST>()?.joinToString("") { it.value } ?: "" } ?: ""
                // The relationship target is preferred. An internal anchor becomes "#anchor", and
                // an empty string is used when neither is present.
                val url = child.msRID?.let { rels?.getMSRelationship(it)?.msTarget } ?: child.anchor?.let { "#$it" } ?: ""
                para.createLink(url, text)
            }
            is MSIns -> child.msRun?.forEach { visitRun(para, it) }
            is MSSmartTag -> child.nodes?.forEach { if (it is ParaChild) visitParaChild(para, it) }
            is MSSdtPara -> child.msSdtContent?.paraChildren?.forEach { visitParaChild(para, it) }
            is MSFldSimple -> child.msRun?.let { visitRun(para, it) }
            else -> {}
        }
    }

    /**
     * Every piece of a run shares one style built from its run properties. A picture in the run is
     * added after the run's text and tabs.
     */
    private fun visitRun(para: ZWParagraph, run: MSRun) {
        val style = textStyle(run.msRunProperty)
        // Empty w:t values create nothing. Only breaks with no type or of type textWrapping become
        // line breaks, since page and column breaks were handled in visitParagraph.
        run.msRunChildNodes?.forEach { node ->
            when (node) {
                is MST -> if (node.value.isNotEmpty()) para.createText(0, 0, node.value, style)
                is MSTabVal, is MSPTab -> para.createTab()
                is MSBr -> if (node.type == null || node.type == "textWrapping") para.createLineBreak()
                else -> {}
            }
        }
        // Image path: the blip embed id goes through rels to a target, and the target, prefixed
        // with "word/" when needed, is looked up in files.
        run.msDrawing?.let { drawing ->
            val child = drawing.msDrawingChild
            val graphicData = child.msGraphic.msGraphicData
            val embed = graphicData.msPic?.msBlipFill?.msBlip?.msEmbed
            val target = embed?.let { rels?.getMSRelationship(it)?.msTarget }
            val bytes = target?.let { files[it.msPathToActualPath()] }
            if (bytes != null) {
                // Extents are in EMU, and 9525 EMU make one pixel at 96 dpi. Example: 952500 EMU
                // gives a width of 100 px.
                val width = child.msExtent.msWid.toDouble() / 9525
                val height = child.msExtent.msHt.toDouble() / 9525
                // The image type is the target's extension, or "png" when the target has no dot.
                para.createImage(bytes, height, width, target.substringAfterLast('.', "png"))
            } else {
                // Without image bytes the drawing is reported instead. It is named "chart" when
                // the graphic carries a chart relation.
                unSupportedFeatures.add(if (graphicData.msChartRelation != null) "chart" else "drawing")
            }
        }
        run.msPict?.let { if (it.isUnsupported()) unSupportedFeatures.add("grouped shape") }
    }

    /**
     * Direct run formatting is the only input, so formatting inherited from named styles is not
     * applied.
     */
    private fun textStyle(rPr: MSRunProperty?): ZWTextStyle {
        val style = ZWTextStyle()
        if (rPr == null) return style
        // The toggles use msValueCheck, so <w:b/> sets bold and <w:b w:val="0"/> does not.
        rPr.msBold?.let { if (it.msValueCheck()) style.setBold() }
        rPr.msItalics?.let { if (it.msValueCheck()) style.setItalics() }
        rPr.msUnderline?.let { if (it.toZWUnderline()) style.setUnderline() }
        rPr.msStrike?.let { if (it.msValueCheck()) style.setStrikethrough() }
        // Only six-digit hex colours are used: "FF0000" gives "rgb(255,0,0)". "auto" and any other
        // length are skipped.
        rPr.msColor?.msVal?.takeIf { it != "auto" && it.length == 6 }?.let {
            style.setTextColor("rgb(${it.substring(0, 2).toInt(16)},${it.substring(2, 4).toInt(16)},${it.substring(4, 6).toInt(16)})")
        }
        // The w:sz value is parsed as a double and scaled by ConvertUtil.msTextSizeToZWSize. A
        // non-numeric value is ignored.
        rPr.msSize?.msVal?.toDoubleOrNull()?.let { style.setFontSize(with(ConvertUtil) { it.msTextSizeToZWSize() }) }
        return style
    }

    /**
     * The table is sized from the widest row, so shorter rows leave their trailing cells empty.
     * Each cell's blocks are visited with the cell as the root.
     */
    private fun visitTable(root: ZWRoot, section: ZWSection, msTable: MSTable) {
        val rows = msTable.rows
        // Rows with no cells, or no rows at all, give 0, and no table is created.
        val colCount = rows.maxOfOrNull { it.getMSCells().size } ?: 0
        if (colCount == 0) return
        val table = root.createTable(rows.size, colCount)
        // The grid is used only when its column count matches colCount. Then each column width and
        // their sum as the table width are set through toInches. Otherwise the table keeps default
        // widths.
        msTable.msTableGrid?.msGridCol?.takeIf { it.size == colCount }?.let { grid ->
            table.style.cols = grid.map { ZWTableCol(it.msW.toFloat().toInches()) }
            table.style.wid = grid.sumOf { it.msW.toDouble() }.toFloat().toInches()
        }
        rows.forEachIndexed { r, row ->
            val zwRow = table.children[r]
            row.getMSCells().forEachIndexed { c, cell ->
                val zwCell = zwRow.children[c]
                // Cleared for each cell so a list cannot continue across cells or from text before
                // the table.
                currentList = null
                visitBlocks(zwCell, section, cell.msBodyChildNodes)
            }
        }
    }
}

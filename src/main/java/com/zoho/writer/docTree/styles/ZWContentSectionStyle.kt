/*
 * A serializable data class that holds the page layout of one content section: page size and
 * orientation, margins, header and footer distances, columns, borders, background, note settings,
 * page numbering, and the IDs of its headers and footers. Each field is stored under a short
 * serial key. Callers change the fields in place through the setters. The header/footer mode lives
 * in the single integer hf_type, which the two toggle methods move between four visibility values.
 * The companion builds a ready-made Letter-size default.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.docTree.styles.bodyFormat.ZWCols
import com.zoho.writer.utils.Utils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, every non-null constructor field without a default (sid, ps, or, mr, breakType,
 * mt, pw, ht, mb, ph, ml, hf_type) must be present. The nullable fields fall back to null.
 */
@Serializable
data class ZWContentSectionStyle(
    @SerialName("sid") override var sid: String,
    @SerialName("headerIds") var headerIds: MutableList<String>? = null,
    @SerialName("ps") var ps: String,
    @SerialName("or") var or: ZWPageOrientation,
    @SerialName("mr") var mr: String,
    @SerialName("breakType") var breakType: Int,
    @SerialName("mt") var mt: String,
    @SerialName("pw") var pw: String,
    @SerialName("ht") var ht: String,
    @SerialName("footerIds") var footerIds: MutableList<String>? = null,
    @SerialName("gutter")
    @Serializable(with = ZWGutterTransformer::class) var gutter: ZWGutter? = null,
    @SerialName("mb") var mb: String,
    @SerialName("ph") var ph: String,
    @SerialName("fb") var fb: String? = null,
    @SerialName("cols") var cols: ZWCols? = null,
    @SerialName("bgc") var bgc: String? = null,
    @SerialName("borders") var borders: ZWPageBorders? = null,
    @SerialName("ml") var ml: String,
    @SerialName("hf_type") var hf_type: Int,
    @SerialName("endnote") var endNoteProps: ZWNoteProps? = null,
    @SerialName("footnote") var footNoteProps: ZWNoteProps? = null,
    @SerialName("pagenumber") var pageNumber: ZWPageNumber? = null,
) : ZWSectionStyle() {

    /**
     * EncodeDefault makes "st" always appear in the output, even though it equals its default.
     * Without it, kotlinx.serialization drops default values unless encodeDefaults is turned on.
     */
    @EncodeDefault
    @SerialName("st")
    override val st: String = "content"

    /**
     * This is declared in the body, not the constructor, so equals, hashCode, copy and toString
     * leave it out. It is still serialized, as a nullable property that defaults to null.
     */
    @SerialName("content_type")
    var content_type: String? = null

    /**
     * The setters assign without any checks. In getLetter, dimension strings carry a unit suffix
     * such as "1in".
     */
    fun setSectionId(id: String) {
        sid = id
    }

    fun setOrientation(orient: ZWPageOrientation) {
        or = orient
    }

    fun setBreakTypeValue(breakType: Int) {
        this.breakType = breakType
    }

    fun setPageWidth(width: String) {
        pw = width
    }

    fun setPageHeight(height: String) {
        ph = height
    }

    fun setPageSize(size : String){
        ps = size
    }

    fun setMarginTop(value: String) {
        mt = value
    }

    fun setMarginRight(value: String) {
        mr = value
    }

    fun setMarginBottom(value: String) {
        mb = value
    }

    fun setMarginLeft(value: String) {
        ml = value
    }

    fun setHeaderFromTop(value: String) {
        ht = value
    }

    fun setFooterFromBottom(value: String) {
        fb = value
    }

    fun setBackground(rgb: String) {
        bgc = rgb
    }

    /**
     * Only the format's value is stored. A null startsWith is kept as null in the new
     * ZWPageNumber.
     */
    fun setPageNumberFormat(startsWith: Int?, format: ZWPageNumberFormat) {
        pageNumber = ZWPageNumber(startsWith, format.value)
    }

    /**
     * Replaces hf_type outright, so both the first-page flag and the even/odd flag take the given
     * type's value.
     */
    fun setHeaderFooter(zwHeaderFooterVisibilityType: ZWHeaderFooterVisibilityType) {
        hf_type = zwHeaderFooterVisibilityType.value
    }

    // Toggles the even/odd flag while keeping the first-page flag of hf_type.
    fun setEvenOddHeaderFooter(value: Boolean) {
        // Example: Default with true gives evenOdd, first with true gives firstAndEvenOdd, and
        // firstAndEvenOdd with false falls back to first.
        hf_type = when {
            hf_type == ZWHeaderFooterVisibilityType.Default.value -> 
                if (value) ZWHeaderFooterVisibilityType.evenOdd.value else ZWHeaderFooterVisibilityType.Default.value
            
            hf_type == ZWHeaderFooterVisibilityType.first.value -> 
                if (value) ZWHeaderFooterVisibilityType.firstAndEvenOdd.value else ZWHeaderFooterVisibilityType.first.value
            
            hf_type == ZWHeaderFooterVisibilityType.firstAndEvenOdd.value -> 
                if (value) ZWHeaderFooterVisibilityType.firstAndEvenOdd.value else ZWHeaderFooterVisibilityType.first.value
            
            else -> ZWHeaderFooterVisibilityType.evenOdd.value
        }
    }

    // Toggles the first-page flag while keeping the even/odd flag of hf_type.
    fun setFirstHeaderFooter(value: Boolean) {
        // Example: Default with true gives first, evenOdd with true gives firstAndEvenOdd, and
        // firstAndEvenOdd with false falls back to evenOdd.
        hf_type = when {
            hf_type == ZWHeaderFooterVisibilityType.Default.value -> 
                if (value) ZWHeaderFooterVisibilityType.first.value else ZWHeaderFooterVisibilityType.Default.value
            
            hf_type == ZWHeaderFooterVisibilityType.evenOdd.value -> 
                if (value) ZWHeaderFooterVisibilityType.firstAndEvenOdd.value else ZWHeaderFooterVisibilityType.evenOdd.value
            
            hf_type == ZWHeaderFooterVisibilityType.firstAndEvenOdd.value -> 
                if (value) ZWHeaderFooterVisibilityType.firstAndEvenOdd.value else ZWHeaderFooterVisibilityType.evenOdd.value
            
            else -> ZWHeaderFooterVisibilityType.first.value
        }
    }

    companion object {
        // Portrait US Letter section with 1in margins and a single column.
        fun getLetter(): ZWContentSectionStyle {
            // Each call builds a new instance whose sid is "content_" followed by an 18-character
            // random number string, so repeated calls give distinct IDs. The header and footer
            // lists point to the IDs "default_header" and "default_footer".
            return ZWContentSectionStyle(
                sid = "content_${Utils.getRandomNumberAsString(18)}", 
                ps = "Letter", 
                or = ZWPageOrientation.Portrait, 
                mr = "1in", 
                breakType = 2, 
                mt = "1in", 
                pw = "8.5in", 
                ht = "0.5in", 
                gutter = null, 
                mb = "1in", 
                ph = "11in", 
                fb = "1in", 
                cols = ZWCols(count = 1, width = listOf("6.479in"), seperator = "0", space = emptyList(), iseqwidth = true), 
                bgc = null, 
                borders = null, 
                ml = "1in", 
                hf_type = ZWHeaderFooterVisibilityType.Default.value, 
                endNoteProps = null, 
                footNoteProps = null, 
                pageNumber = null,
                headerIds = mutableListOf("default_header"),
                footerIds = mutableListOf("default_footer")
            )
        }
    }
}

/*
 * A content section of the document, built from a page style. Its page geometry is converted to
 * pixel layout props. Headers and footers are resolved by matching the ids listed in the style
 * against sections of the parent document by header/footer type. A continuous section, with
 * breakType 1, does not use its own header/footer ids and defers to the previous content section
 * in the chain. The section marks itself as its own section.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWBorders
import com.zoho.writer.docTree.styles.ZWContentSectionStyle
import com.zoho.writer.docTree.styles.bodyFormat.ZWCols
import com.zoho.writer.ds.ZWArrayList
import com.zoho.writer.utils.ConvertUtil
import com.zoho.writer.utils.DTUtil
import com.zoho.writer.utils.HFTypeDetails
import com.zoho.writer.utils.Utils

class ZWContentSection(
    override var start: Int,
    override var end: Int,
    override var style: ZWContentSectionStyle
) : ZWSection() {

    override val secType = "content"

    /**
     * Read once at construction, so hfTypeDetails does not follow later changes to style.hf_type.
     */
    override val hfType: Int = style.hf_type

    val hfTypeDetails: HFTypeDetails = DTUtil.getHFTypeDetails(hfType)

    init {
        // Children that take their section from their parent end up pointing at this node.
        section = this
    }

    // Section with the letter page style and the given id
    constructor(id: String = "content_" + Utils.getRandomNumberAsString(18)) : this(
        0,
        0,
        ZWContentSectionStyle.getLetter().apply { sid = id }
    )

    fun isContinuousSection(): Boolean {
        return style.breakType == 1
    }

    fun getLayoutProps(): LayoutProps {
        val gutter = style.gutter
        // With no gutter, TmpGutter's defaults are used. A gutter without a value becomes 0px but
        // keeps its position.
        val tmpGutter = if (gutter != null) TmpGutter(
            gutter.value?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 0.0f,
            gutter.position
        ) else TmpGutter()

        return LayoutProps(
            headerTop = ConvertUtil.anyToPx(style.ht).toFloat(),
            footerBottom = style.fb?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 0.0f,
            margin = Margin(
                left = ConvertUtil.anyToPx(style.ml).toFloat(),
                right = ConvertUtil.anyToPx(style.mr).toFloat(),
                top = ConvertUtil.anyToPx(style.mt).toFloat(),
                bottom = ConvertUtil.anyToPx(style.mb).toFloat()
            ),
            gutter = tmpGutter,
            pageDimensions = PageDimension(
                width = ConvertUtil.anyToPx(style.pw).toFloat(),
                height = ConvertUtil.anyToPx(style.ph).toFloat()
            )
        )
    }

    fun getBorderProps(): ZWBorders? {
        return style.borders as ZWBorders?
    }

    // Return header footer ids for given type
    fun getComputedHFIds(secType: String): Array<String> {
        // Walks back through continuous sections. If sections are A (not continuous), then B and C
        // (both continuous), C resolves through B to A's ids. Without a previous content section,
        // the result is empty.
        if (isContinuousSection()) {
            val prevSibling = this.prev
            if (prevSibling != null && prevSibling is ZWContentSection) {
                return prevSibling.getComputedHFIds(secType)
            }
            return arrayOf()
        }
        val hfTypes = getHFTypeDetails(secType)
        val hfIds = ZWArrayList<String>()
        // Types with no matching id are skipped, so the result can be shorter than hfTypes or
        // empty.
        hfTypes.forEach {
            val id = getHFIdByHFType(secType, it)
            if (id != null)
                hfIds.add(id)
        }
        return hfIds.toTypedArray()
    }

    fun getHFTypeDetails(type: String): Array<Int> {
        if (isContinuousSection()) {
            val prevSibling = this.prev
            if (prevSibling != null && prevSibling is ZWContentSection) {
                return prevSibling.getHFTypeDetails(type)
            }
        } else {
            // Any type other than "header" or "footer" gives an empty array.
            if (type == "header") {
                return hfTypeDetails.header
            } else if (type == "footer") {
                return hfTypeDetails.footer
            }
        }
        return arrayOf()
    }

    fun getHFIds(secType: String): Array<String> {
        if (secType == "header") {
            // A null id list gives an empty array.
            style.headerIds?.let {
                return it.toTypedArray()
            }
        } else if (secType == "footer") {
            style.footerIds?.let {
                return it.toTypedArray()
            }
        }
        return arrayOf()
    }

    fun getColumnDetails(): ZWCols? {
        return style.cols
    }

    fun getHFIdByHFType(secType: String, hfType: Int): String? {
        // Return header/footer ID in same section if available
        val hfIds = getHFIds(secType)
        // Continuous sections skip their own ids and go straight to the previous section.
        if (!isContinuousSection()) {
            hfIds.forEach {
                // With no parent document, getSection is never reached and no id matches.
                val p = this.parent as ZWDocument?
                val section = p?.getSection(it)
                if (section != null && section.getHFType() == hfType) {
                    return it
                }
            }
        }
        // If not found, look in the previous section
        val prevSibling = this.prev
        // A non-continuous section also falls back to the previous section when none of its own
        // ids has the wanted type, so the search can reach the first section.
        if (prevSibling != null && prevSibling is ZWContentSection) {
            return prevSibling.getHFIdByHFType(secType, hfType)
        }
        // Return null when not matched
        return null
    }

    override fun getBuildProcessData(): ZWBuildProcessData {
        val buildProcessData = super.getBuildProcessData()
        // Takes the data built by the superclass and only turns on asyncBuild.
        buildProcessData.asyncBuild = true
        return buildProcessData
    }
}

/*
 * Serializable style data for one table cell, holding optional span, merge and background fields
 * plus a setter for the background color.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import com.zoho.writer.utils.Utils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ZWCellStyle(
    val id: String = "cl_" + Utils.getRandomString(4),
    var rspan: Int? = null,
    var cspan: Int? = null,
    var merge: ZWTableMerge? = null,
    var z_td_bgc: String? = null,
    var bgimg:String?=null,
    @EncodeDefault override val type: String = "cell",
    override val tc: ZWArrayList<TCAction>? = null

) : ZWCommonCellStyle(), ZWStyle {
    companion object {
        const val ZWDefaultCellWidth = 2.167
    }
    /**
     * Stores the given string in z_td_bgc unchanged.
     */
    fun setCellBackground(rgbColor: String) {
        z_td_bgc = rgbColor
    }
}

/*
 * Holds a serializable table-row style whose nullable fields stay unset until the setters fill
 * them.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import com.zoho.writer.utils.Utils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ZWRowStyle @JvmOverloads constructor(
    var id: String = "rw_" + Utils.getRandomString(4),
    var al: ZWTableAlign? = null,
    var ht: String? = null,
    var htRule: String? = null,
    var cantsplit: Boolean? = null,
    @EncodeDefault override val type: String = "row",
    override var tc: ZWArrayList<TCAction>? = null,
) : ZWStyle {

    fun setAlign(zwTableAlign: ZWTableAlign) {
        this.al = zwTableAlign
    }

    fun setHeight(value: String) {
        ht = value
    }

    /**
     * Only the enum's string value is stored, so htRule reads back as a plain string.
     */
    fun setHeightRule(value: ZWTableRowHeightRuleType) {
        this.htRule = value.value
    }
}

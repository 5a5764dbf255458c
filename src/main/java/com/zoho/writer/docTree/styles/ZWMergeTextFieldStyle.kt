/*
 * Serializable text merge-field style whose merge info defaults to the field name, used for both
 * names, with type "text".
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import com.zoho.writer.utils.Utils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ZWMergeTextFieldStyle(
        override val id: String,
        @Transient override val mm_fld: String = "",
        @EncodeDefault override var mminfo: MMInfo = MMInfo(mm_fld, mm_fld, "text"),
        @EncodeDefault override val ftype: String = "mergeField",
        override val tc: ZWArrayList<TCAction>? = null,
        @EncodeDefault override val type: String = "mergeField"
) : ZWMergeFieldStyle {
    companion object {
        /**
         * Shared NEXT record field; its random ten-character id is generated once, when the
         * companion loads.
         */
        val nextRecord = ZWMergeTextFieldStyle(
                id = Utils.getRandomString(10),
                mm_fld = "NEXT",
                mminfo = MMInfo("NEXT", "Next Record", "text"),
                ftype = "nextrecord"
        )
    }
}

/*
 * A serializable paragraph style for list items that carries list data and a type tag that is
 * always written out; the companion builds a default whose left margin grows with the list level.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ZWListParaStyle(
    var ls_data: ZWListStyleData,
    @EncodeDefault
    var ps_type: String? = "list"
) : ZWParaStyle(), ZWStyle {

    companion object {
        fun getDefaultListParaStyle(id: Int, listLevel: ListLevel): ZWListParaStyle {
            val listParaStyle = ZWListParaStyle(ZWListStyleData(id, listLevel.value))
            // Margin grows by half an inch per level, so a level value of 1 gives "1.0in", with a
            // negative first-line indent for a hanging bullet.
            val indent = 0.5 * (listLevel.value + 1)
            listParaStyle.ti = "-0.25in"
            listParaStyle.ml = "${indent}in"
            return listParaStyle
        }
    }

    /**
     * Changes the shared ls_data in place rather than replacing it.
     */
    fun setListLevel(listLevel: ListLevel) {
        ls_data.listLevel = listLevel.value
    }
}

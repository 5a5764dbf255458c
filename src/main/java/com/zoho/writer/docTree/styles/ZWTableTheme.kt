/*
 * Serializable table theme that pairs an optional name with the object holding its table style.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWTableTheme(
    var themeName: String? = null,
    var themeObj: ZWTableThemeObj
) {
    companion object{
        /**
         * Builds a fresh "theme1" theme whose common cell style sets every border to solid 1px
         * black, with the other style arguments left null.
         */
        fun getZWDefaultTableTheme(): ZWTableTheme {
            val borders = ZWBorders()
            borders.setAll(ZWBorderValue("rgb(0,0,0)","1px",null,"solid"))
            val commonCellStyle = ZWCommonCellStyle(null, null,borders)
            val theme = ZWTableTheme(
                "theme1", ZWTableThemeObj(
                    ZWThemeTableStyle(
                        null, commonCellStyle
                    )
                )
            )
            return theme
        }
    }
}

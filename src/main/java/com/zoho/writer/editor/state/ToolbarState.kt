/*
 * Mutable snapshot of the toolbar's formatting: style flags, alignment, font, heading, size and
 * colours.
 */
package com.zoho.writer.editor.state

import android.graphics.Color

data class ToolbarState(
    var isBold: Boolean = false,
    var isItalic: Boolean = false,
    var isUnderLine: Boolean = false,
    var isStrikeThrough: Boolean = false,
    @Alignment var alignment: Int = 0,
    var fontFamily: String = "Roboto",
    var heading: Pair<String, String> = Pair("0", "Normal"),
    var fontSize: String = "11",
    var fgc: Int = Color.BLACK,
    var bgc: Int = Color.WHITE
) {

    companion object {
        const val ALIGN_LEFT = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_RIGHT = 2
        const val ALIGN_JUSTIFY = 3

        /**
         * Source-only marker saying an Int holds one of the ALIGN_ values, and the default 0 is
         * ALIGN_LEFT.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class Alignment
    }

    /**
     * Because these flags are declared in the body, equals, hashCode, toString and copy ignore
     * them.
     */
    var hadFgc = false
    var hadBgc = false
}

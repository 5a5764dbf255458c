/*
 * Rejects an entire insertion when any inserted character is a surrogate, an "other symbol" or one
 * of the listed path characters; returning "" discards the insertion, while null keeps it
 * unchanged.
 */
package com.zoho.work.drive.kit.core.utils.filters

import android.text.InputFilter
import android.text.Spanned

internal class InputExcludeFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        var i = start
        while (i < end) {

            val char = source[i].code

            val charType = Character.getType(char)

            // One match rejects the whole inserted span, not only that character, so pasting "a:b"
            // inserts nothing.
            if (charType == Character.SURROGATE.toInt() || charType == Character.OTHER_SYMBOL.toInt() || excludedCharacters.contains(source[i])) {

                return ""
            }

            i++
        }

        return null
    }

    private val excludedCharacters = "\\/\":*?<>|"

}

/*
 * Builds random lowercase ids that start with "selection", using a uniform draw from 36 letters
 * and digits.
 */
package com.zoho.writer.editor.utils

import java.util.Locale

object GeneralUtil {
    private val ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    private fun randomAlphaNumeric(count: Int): String {
        val builder = StringBuilder()
        var countVal = count
        while (countVal-- != 0) {
            val character = (Math.random() *
                    ALPHA_NUMERIC_STRING.length).toInt()
            builder.append(ALPHA_NUMERIC_STRING[character])
        }
        return builder.toString()
    }

    /**
     * The result is 21 characters, and Locale.ROOT lowercasing keeps it independent of the device
     * locale.
     */
    fun generateTransformID() : String {
        val zohoId = "selection" + randomAlphaNumeric(12)
        return zohoId.lowercase(Locale.ROOT)
    }
}

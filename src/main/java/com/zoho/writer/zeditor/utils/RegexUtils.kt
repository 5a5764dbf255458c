/*
 * Checks whether a whole text is a web URL or an email address with Android's Patterns; null is
 * neither.
 */
package com.zoho.writer.zeditor.utils

import android.util.Patterns

object RegexUtils {
    @JvmStatic
    fun isURL(text: CharSequence?): Boolean = text != null && Patterns.WEB_URL.matcher(text).matches()

    @JvmStatic
    fun isValidEmail(text: CharSequence?): Boolean = text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches()
}

package com.zoho.writer.editor.utils

import java.util.regex.Pattern

/** Regular expressions built from text. */
object PatternUtil {
    /** A pattern that matches the text literally. */
    fun getPatternFromString(text: String): Pattern = Pattern.compile(Pattern.quote(text))
}

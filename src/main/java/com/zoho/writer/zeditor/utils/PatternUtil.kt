package com.zoho.writer.zeditor.utils

import java.util.regex.Pattern

object PatternUtil {
    /** The compiled pattern of a regular expression (a plain character matches itself). */
    @JvmStatic
    fun getPatternFromString(regex: String): Pattern = Pattern.compile(regex)
}

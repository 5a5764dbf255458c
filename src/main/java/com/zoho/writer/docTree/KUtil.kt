package com.zoho.writer.docTree

import com.zoho.writer.docTree.nodes.ZWLeaf
import com.zoho.writer.docTree.styles.ZWAutoFieldDateStyle

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.datetime.TimeZone

object KUtil {
    fun getNodeContent(start: Int, end: Int): String {
        return ""
    }

    fun getComputedFormatAt(index: Int, type: String, headerType: Int? = null, node: ZWLeaf? = null): Any {
        return object {}
    }

    fun getRawFormatAt(index: Int): Any {
        return object {}
    }

    /**
     * Returns the current date in the style's timezone, rendered in the style's output format and
     * locale. In that format D is the day and Y the year (SimpleDateFormat's d and y), "am" or
     * "AM" stands for the am/pm marker, and "at" is kept as text; the default "D M YY" gives, for
     * example, "5 3 24".
     */
    fun getDateString(style: ZWAutoFieldDateStyle): String {
        val tz = style.date_info.output.timezone
        val format = style.date_info.output.format

        // TimeZone.of throws for an unrecognised zone id; no fallback to the system zone is made
        // here.
        val pattern = format.replace('D', 'd').replace('Y', 'y').replace(" at ", " 'at' ")
            .replace("am", "a", ignoreCase = true)
        return SimpleDateFormat(pattern, Locale.forLanguageTag(style.date_info.output.locale))
            .apply { timeZone = java.util.TimeZone.getTimeZone(TimeZone.of(tz).id) }
            .format(Date())
    }

    fun getKtComputedFormatAt(
        index: Int,
        type: String,
        headerType: Int? = null,
        node: ZWLeaf? = null,
        source: String?
    ): Any {
        return object {}
    }

    fun prettyTokens(content: String, lang: String): Array<Any> {
        return arrayOf()
    }

}

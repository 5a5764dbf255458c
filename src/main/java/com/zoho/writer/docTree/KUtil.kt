package com.zoho.writer.docTree

import com.zoho.writer.docTree.nodes.ZWLeaf
import com.zoho.writer.docTree.styles.ZWAutoFieldDateStyle

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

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
     * Returns the current date in the style's timezone, rendered as ISO-8601 yyyy-MM-dd text.
     */
    fun getDateString(style: ZWAutoFieldDateStyle): String {
        val tz = style.date_info.output.timezone
        val format = style.date_info.output.format

        // TimeZone.of throws for an unrecognised zone id; no fallback to the system zone is made
        // here.
        return Clock.System
            .now()
            .toLocalDateTime(TimeZone.of(tz))
            .date
            .toString()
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

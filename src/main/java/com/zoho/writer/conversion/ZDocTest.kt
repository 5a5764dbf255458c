/*
 * Holds a serializable document record: revision and version numbers, an optional migration
 * version, raw JSON defaults, optional ranges and flag, styles, locks and a content string. The
 * secondary constructors each drop more trailing optional fields, filling locks with an empty list
 * and the rest with null.
 */
package com.zoho.writer.conversion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Fields with defaults may be missing when decoding; migVer uses the JSON key mig_ver.
 */
@Serializable
data class ZDocTest(
    val rev: Int, val ver: Int, @SerialName(value = "mig_ver") val migVer: Int? = null,
    val defaults: JsonElement, val ranges: JsonObject? = null, val zdoc: Boolean? = null,
    val styles: JsonArray, val locks: List<JsonElement>? = emptyList(), val content: String) {

        /**
         * Omits locks, which becomes an empty list.
         */
        constructor(
            rev: Int, ver: Int, migVer: Int?,
            defaults: JsonElement, ranges: JsonObject?, zdoc: Boolean?,
            styles: JsonArray, content: String
        ) : this(rev, ver, migVer, defaults, ranges, zdoc, styles, emptyList(), content)

        /**
         * Also omits zdoc, which becomes null.
         */
        constructor(
            rev: Int, ver: Int, migVer: Int?,
            defaults: JsonElement, ranges: JsonObject?,
            styles: JsonArray, content: String
        ) : this(rev, ver, migVer, defaults, ranges, null, styles, emptyList(), content)

        /**
         * Also omits ranges, which becomes null.
         */
        constructor(
            rev: Int, ver: Int, migVer: Int?,
            defaults: JsonElement, styles: JsonArray, content: String
        ) : this(rev, ver, migVer, defaults, null, null, styles, emptyList(), content)

        /**
         * Also omits migVer, so only rev, ver, defaults, styles and content are needed.
         */
        constructor(
            rev: Int, ver: Int,
            defaults: JsonElement, styles: JsonArray, content: String
        ) : this(rev, ver, null, defaults, null, null, styles, emptyList(), content)
    }

/*
 * Serializable style that opens a table of contents, holding its level, number display, theme and
 * an optional TCAction list next to its id.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import com.zoho.writer.utils.Utils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * When no id is given, each instance gets its own value from Utils.getRandomString(6).
 * JvmOverloads lets Java callers leave out trailing arguments.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWTocStartStyle @JvmOverloads constructor(
    override val id: String = Utils.getRandomString(6),
    @EncodeDefault override val type: String = "toc",
    @EncodeDefault val level: Int = 6,
    @EncodeDefault val showNo: Boolean = true,
    @EncodeDefault val theme: String = "classic",
    override val tc: ZWArrayList<TCAction>? = null,
) : ZWCommonFieldStyle, ZWTocStyle

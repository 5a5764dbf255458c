/*
 * Holds the document defaults. styles is the only required part; the others start empty or null,
 * and type defaults to "body".
 */
package com.zoho.writer.docTree.styles.bodyFormat

import com.zoho.writer.docTree.styles.ZWDefaultParaStyle
import com.zoho.writer.ds.ZWMap
import kotlinx.serialization.Serializable

/**
 * The document defaults: named styles, list formats, theme, bullets, language and background.
 */
@Serializable
data class ZWDefaults(
    var styles: ZWDefaultStyles,
    var listFormat: ZWMap<String, ZWListStyle> = ZWMap(),
    var theme: ZWTheme? = null,
    var bullets: ZWBulletStyle? = null,
    var languagedetails: LanguageDetails? = null,
    var styleUIInfo: StyleUIInfo? = null,
    var bgc: String? = null,
    var pageBackground: String? = null,
    var language: String? = null,
    var tps: String? = null,
    var type: String = "body"
) {
    /**
     * Looks up a paragraph style by its id in styles.para, such as "h0" or "h1"; an unknown id
     * gives null.
     */
    fun getStyleParaStyle(styleID: String): ZWDefaultParaStyle? = styles.para[styleID]
}

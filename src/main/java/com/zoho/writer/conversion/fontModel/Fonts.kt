/*
 * Decodes a font catalogue from JSON and resolves a font name to a WebFont, either directly or
 * through an alternative font's fallback name. Each lookup decodes the JSON again, so no parsed
 * state is kept between calls.
 */
package com.zoho.writer.conversion.fontModel

import java.util.Locale
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class Fonts(
    val alternative_web_fonts: Map<String, AlternateFont>,
    val web_fonts: Map<String, WebFont>
) {
    companion object {
        private fun getFonts():Fonts =  Json.decodeFromString<Fonts>(getFontJson())

        fun getAlternateWebFont(fontName: String): WebFont? {
            // Locale.ROOT lowercasing makes the match independent of the default locale: "Arial"
            // looks up "arial", and a fallback "Roboto" is fetched as "roboto".
            val alternateFontName = fontName.lowercase(Locale.ROOT)
            if (getAlternateWebFonts().keys.contains(alternateFontName)) {
                val alternateFontInfo = getAlternateWebFonts()[alternateFontName]
                val fallbackFontName = alternateFontInfo?.fallback
                if (alternateFontInfo != null && fallbackFontName != null) {
                    return getWebFont(fallbackFontName.lowercase(Locale.ROOT))
                }
            }
            return null
        }

        /**
         * The name is not lowercased here, so callers must pass the exact map key.
         */
        fun getWebFont(fontName: String): WebFont? {
            return getFonts().web_fonts[fontName]
        }
        private fun getAlternateWebFonts(): Map<String, AlternateFont> {
            return getFonts().alternative_web_fonts
        }
    }
}

package com.zoho.writer.conversion.fontModel

/**
 * Weight words that end a Word font name ("Arial Black", "Segoe UI Light"), lower case, with the
 * CSS font weight each stands for.
 */
val WORD_FONT_WEIGHT_MAP = mapOf(
    "thin" to 100,
    "hairline" to 100,
    "extralight" to 200,
    "ultralight" to 200,
    "light" to 300,
    "semilight" to 350,
    "normal" to 400,
    "regular" to 400,
    "medium" to 500,
    "semibold" to 600,
    "demibold" to 600,
    "bold" to 700,
    "extrabold" to 800,
    "ultrabold" to 800,
    "black" to 900,
    "heavy" to 900
)

/*
 * Holds a color value as it appears in a Word-style shape, together with the document theme, and
 * turns it into a three-element red, green, blue list of integers from 0 to 255. The single method
 * normalises the raw string in steps: it keeps the first space-separated token and maps it through
 * DocxToZDocModelConstants, drops any bracketed suffix, and then parses it as hex, treats it as a
 * no-color marker, or looks it up among the theme slots. The themeShade and themeTint values are
 * carried along but are not read by the conversion.
 */
package com.zoho.writer.conversion.utils

import com.github.ajalt.colormath.model.RGB
import com.zoho.writer.docTree.styles.bodyFormat.ZWTheme

/**
 * Immutable value; zwTheme is the only required property and supplies the hex strings used for
 * named theme colors.
 */
public data class ShapeColor(
    public val msColor: String? = null,

    public val zwTheme: ZWTheme,

    public val themeShade: String? = null,

    public val themeTint: String? = null,
) {
    /**
     * Resolves msColor to its red, green and blue components.
     * Falls back to white; "f" and "none" give an empty list.
     *
     * TODO: shade and tint not implemented
     */
    public fun toZWRGBIntColor(): List<Int> {
        // The white default doubles as the result for a null msColor and for any name that matches
        // no theme slot.
        val defaultColor = RGB("#FFFFFF").toRGBInt()
        var color: List<Int> = listOf(
            defaultColor.r.toInt(),
            defaultColor.g.toInt(),
            defaultColor.b.toInt()
        )

        // With a null msColor the whole block is skipped and the white list is returned.
        msColor?.let { msColorReceived ->

            var newMsColor = msColorReceived
            // For a value with a space, only the part before the first space is converted, so
            // "windowText other" is looked up as "windowText".
            if (newMsColor.contains(" ")) {
                newMsColor = DocxToZDocModelConstants.msStyleSheetToHexColor(newMsColor.split(" ")[0])
            }

            // Text from the first "[" onward is removed and the rest trimmed, so "accent1 [x]"
            // style suffixes reduce to the name alone, for example "dk2[2]" becomes "dk2".
            if (newMsColor.indexOf("[") != -1) {
                newMsColor = newMsColor.split("[")[0].trim()
            }

            newMsColor.let {
                // Any "#" anywhere in the string sends it down the hex path; a hex value returns
                // straight away and never reaches the theme lookup.
                if (it.indexOf("#") != -1) {
                    if (it != "auto") {
                        // Only the first seven characters are parsed when the string is longer,
                        // which keeps "#RRGGBB" and discards trailing digits: "#1F4E79FF" is read
                        // as "#1F4E79", giving 31, 78, 121.
                        val rgbValue = if (it.length > 7) {
                            val colorString = it.substring(0, 7)
                            val rgb = RGB(colorString).toRGBInt()
                            listOf(
                                rgb.r.toInt(),
                                rgb.g.toInt(),
                                rgb.b.toInt()
                            )
                        } else {
                            // Strings of seven characters or fewer are passed to the RGB parser
                            // unchanged.
                            val colorString = it
                            val rgb = RGB(colorString).toRGBInt()
                            listOf(
                                rgb.r.toInt(),
                                rgb.g.toInt(),
                                rgb.b.toInt()
                            )
                        }

                        return rgbValue
                    }
                } else if ("f" == it || "none" == it) {
                    return emptyList<Int>()
                } else {
                    // This match is reached for any value that is not hex, "f" or "none"; a value
                    // that matches no branch keeps the white default.
                    when (it) {
                        "windowText", "dk1" -> {
                            // Each theme branch reads one hex string from zwTheme.color and
                            // overwrites the default; "windowText" and "window" share the slots of
                            // "dk1" and "lt1".
                            val rgb = RGB(zwTheme.color.dark1).toRGBInt()
                            color = listOf(
                                rgb.r.toInt(),
                                rgb.g.toInt(),
                                rgb.b.toInt()
                            )
                        }

                        "window", "lt1" -> {
                            val rgb = RGB(zwTheme.color.light1).toRGBInt()
                            color = listOf(
                                rgb.r.toInt(),
                                rgb.g.toInt(),
                                rgb.b.toInt()
                            )
                        }

                        "lt2" -> {
                            val rgb = RGB(zwTheme.color.light2).toRGBInt()
                            color = listOf(
                                rgb.r.toInt(),
                                rgb.g.toInt(),
                                rgb.b.toInt()
                            )
                        }

                        "dk2" -> {
                            val rgb = RGB(zwTheme.color.dark2).toRGBInt()
                            color = listOf(
                                rgb.r.toInt(),
                                rgb.g.toInt(),
                                rgb.b.toInt()
                            )
                        }

                        "accent1" -> {
                            val rgb = RGB(zwTheme.color.accent1).toRGBInt()
                            color = listOf(
                                rgb.r.toInt(),
                                rgb.g.toInt(),
                                rgb.b.toInt()
                            )


                            // accent1 returns here, while the other theme branches fall through to
                            // the final return with the same list.
                            return color
                        }

                        "accent2" -> {
                            val rgb = RGB(zwTheme.color.accent2).toRGBInt()
                            color = listOf(
                                rgb.r.toInt(),
                                rgb.g.toInt(),
                                rgb.b.toInt()
                            )
                        }

                        "accent3" -> {
                            val rgb = RGB(zwTheme.color.accent3).toRGBInt()
                            color = listOf(
                                rgb.r.toInt(),
                                rgb.g.toInt(),
                                rgb.b.toInt()
                            )
                        }

                        "accent4" -> {
                            val rgb = RGB(zwTheme.color.accent4).toRGBInt()
                            color = listOf(
                                rgb.r.toInt(),
                                rgb.g.toInt(),
                                rgb.b.toInt()
                            )
                        }

                        "accent5" -> {
                            val rgb = RGB(zwTheme.color.accent5).toRGBInt()
                            color = listOf(
                                rgb.r.toInt(),
                                rgb.g.toInt(),
                                rgb.b.toInt()
                            )
                        }

                        "accent6" -> {
                            val rgb = RGB(zwTheme.color.accent6).toRGBInt()
                            color = listOf(
                                rgb.r.toInt(),
                                rgb.g.toInt(),
                                rgb.b.toInt()
                            )
                        }
                    }

                }

            }

        }

        // Reached with either the white default or a theme color assigned by one of the match
        // branches.
        return color
    }
}

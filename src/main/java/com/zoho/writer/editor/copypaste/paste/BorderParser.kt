/*
 * Both public functions read the borders through the property, create a ZWBorders when it is null,
 * change sides in place and write the result back; an unknown property name returns early and
 * leaves the property as it was. Sides are created on first use, and width, style, colour and
 * padding share the one-to-four value expansion.
 */
package com.zoho.writer.editor.copypaste.paste

import com.zoho.writer.editor.copypaste.ZWBorderRadius
import com.zoho.writer.editor.copypaste.ZWBorders
import com.zoho.writer.editor.copypaste.ZWSingleBorderSide

import kotlin.reflect.KMutableProperty0

/**
 * Reads the CSS border properties of pasted HTML (border, border-top ..., border-width/style/
 * color, their per-side forms and the radii) into a node's borders.
 */
object BorderParser {

    private val sides = listOf("top", "right", "bottom", "left")
    private val styles = setOf("none", "hidden", "dotted", "dashed", "solid", "double", "groove", "ridge", "inset", "outset")
    private val widthKeywords = setOf("thin", "medium", "thick")

    fun setBorderAttr(property: String, value: String, borders: KMutableProperty0<ZWBorders?>) {
        val target = borders.get() ?: ZWBorders()
        val name = property.trim().lowercase()
        // Splits on whitespace outside parentheses, so '1px solid rgb(0, 0, 0)' gives three parts
        // with the colour kept whole.
        val parts = value.trim().split(Regex("\\s+(?![^()]*\\))")).filter { it.isNotEmpty() }
        when {
            name == "border" -> sides.forEach { shorthand(side(target, it), parts) }
            name.endsWith("radius") -> radius(target, name, parts)
            name.removePrefix("border-") in sides -> shorthand(side(target, name.removePrefix("border-")), parts)
            // 'border-top-width' splits into a side and an aspect and uses the whole trimmed
            // value; a middle part that is not a side sets nothing.
            name.startsWith("border-") && name.count { it == '-' } == 2 -> {
                val (_, sideName, aspect) = name.split("-")
                if (sideName in sides) set(side(target, sideName), aspect, value.trim())
            }
            name in setOf("border-width", "border-style", "border-color") -> {
                val aspect = name.removePrefix("border-")
                val perSide = fourSides(parts)
                // 'border-width: 1px 2px' sets top and bottom to 1px, and right and left to 2px.
                sides.forEachIndexed { i, s -> perSide.getOrNull(i)?.let { set(side(target, s), aspect, it) } }
            }
            else -> return
        }
        // Needed to store a newly created ZWBorders; the sides of an existing one were already
        // changed in place.
        borders.set(target)
    }

    /** Padding inside a paragraph's borders: the space of each side. */
    fun setBorderPadding(property: String, value: String, borders: KMutableProperty0<ZWBorders?>) {
        val target = borders.get() ?: ZWBorders()
        val name = property.trim().lowercase()
        val parts = value.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        when {
            // An empty value gives no sides to set.
            name == "padding" -> fourSides(parts).forEachIndexed { i, v -> side(target, sides[i]).space = v }
            name.removePrefix("padding-") in sides -> side(target, name.removePrefix("padding-")).space = value.trim()
            else -> return
        }
        borders.set(target)
    }

    /** One to four CSS box values as top, right, bottom, left. */
    private fun <T> fourSides(parts: List<T>): List<T> = when (parts.size) {
        0 -> emptyList()
        1 -> List(4) { parts[0] }
        2 -> listOf(parts[0], parts[1], parts[0], parts[1])
        // 'a b c' becomes a, b, c, b; more than four values keep the first four.
        3 -> listOf(parts[0], parts[1], parts[2], parts[1])
        else -> parts.take(4)
    }

    /**
     * Any name but top, right or bottom falls to left.
     */
    private fun side(borders: ZWBorders, name: String): ZWSingleBorderSide = when (name) {
        "top" -> borders.borderTop ?: ZWSingleBorderSide().also { borders.borderTop = it }
        "right" -> borders.borderRight ?: ZWSingleBorderSide().also { borders.borderRight = it }
        "bottom" -> borders.borderBottom ?: ZWSingleBorderSide().also { borders.borderBottom = it }
        else -> borders.borderLeft ?: ZWSingleBorderSide().also { borders.borderLeft = it }
    }

    /** A side's width, style and colour given in any order. */
    private fun shorthand(side: ZWSingleBorderSide, parts: List<String>) {
        for (part in parts) {
            when {
                part.lowercase() in styles -> side.type = part.lowercase()
                // '2px dashed #ccc' gives width 2px, style dashed and colour #ccc; a token that is
                // not a style and starts with neither a digit nor a dot becomes the colour, and a
                // later token of the same kind wins.
                part.lowercase() in widthKeywords || part.first().isDigit() || part.startsWith(".") -> side.width = part
                else -> side.color = part
            }
        }
    }

    private fun set(side: ZWSingleBorderSide, aspect: String, value: String) {
        when (aspect) {
            "width" -> side.width = value
            "style" -> side.type = value.lowercase()
            "color" -> side.color = value
        }
    }

    private fun radius(borders: ZWBorders, name: String, parts: List<String>) {
        // Created before the values are checked, so it is attached even when none parses.
        val radius = borders.borderRadius ?: ZWBorderRadius().also { borders.borderRadius = it }
        // Takes each token's leading digits and dots: '4px' gives 4.0 and '50%' gives 50.0; a
        // token without them is dropped.
        val values = parts.mapNotNull { Regex("^[0-9.]+").find(it)?.value?.toDoubleOrNull() }
        if (values.isEmpty()) return
        when (name) {
            "border-top-left-radius" -> radius.topLeft = values[0]
            "border-top-right-radius" -> radius.topRight = values[0]
            "border-bottom-right-radius" -> radius.bottomRight = values[0]
            "border-bottom-left-radius" -> radius.bottomLeft = values[0]
            else -> {
                // One to four values: top-left, top-right, bottom-right, bottom-left.
                val all = when (values.size) {
                    1 -> List(4) { values[0] }
                    // '4px 8px' gives top-left and bottom-right 4.0, and top-right and bottom-left
                    // 8.0.
                    2 -> listOf(values[0], values[1], values[0], values[1])
                    3 -> listOf(values[0], values[1], values[2], values[1])
                    else -> values.take(4)
                }
                radius.topLeft = all[0]
                radius.topRight = all[1]
                radius.bottomRight = all[2]
                radius.bottomLeft = all[3]
            }
        }
    }
}

/*
 * Builds a ToolbarState from the text and paragraph format objects read out of the V8 engine. It
 * starts from a Roboto default and overwrites only the fields whose keys are present. Font
 * resolution suspends on getWebFont, and colour and heading values are resolved against
 * getDefaults(). Nested V8 values are released after use, but the two objects passed in are not
 * released here.
 */
package com.zoho.writer.editor

import android.graphics.Color
import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.state.ToolbarState
import com.zoho.writer.editor.utils.ColourUtils

/**
 * Unrecognised keys are ignored, and missing keys leave the ToolbarState() defaults in place.
 */
internal suspend fun EditorViewManager.getToolbarStateTask(
    textFormat: V8Object,
    paraFormat: V8Object,
): ToolbarState {
    val toolbarState = ToolbarState()

    // Setting default Properties.
    toolbarState.apply {
        // This stays in effect only if no ff key appears.
        fontFamily = "Roboto"
    }

    for (key in textFormat.keys) {
        when (key) {
            "fw" -> toolbarState.isBold = (textFormat.getString(key) == "bold")
            "fs" -> toolbarState.isItalic = (textFormat.getString(key) == "italic")
            "size" -> {
                val fSize = EditorViewManager.getFloatFromUnknownType(textFormat, "size")
                // Whole sizes print without decimals, so 12.0 becomes "12" while 10.5 stays
                // "10.5".
                toolbarState.fontSize = if (fSize % 1 == 0f) String.format("%.0f", fSize) else "$fSize"
            }

            "td" -> {
                val td = textFormat.getString(key)
                toolbarState.isUnderLine = td.contains("underline")
                // One string can set both flags, as in "underline line-through".
                toolbarState.isStrikeThrough = td.contains("line-through")
            }

            "ff" -> {
                val family = textFormat.getString(key).split(",")
                // A non-null result from getWebFont wins; otherwise the first listed entry is
                // used, and a name containing zw becomes Roboto.
                toolbarState.fontFamily = getWebFont(family) ?: family.first().run {
                    if (contains("zw")) "Roboto" else this
                }
            }

            "fgc" -> {
                val fgc = textFormat[key]
                // An undefined V8 value means no colour is set, so the text falls back to black;
                // any other value is cast to String.
                toolbarState.fgc = if (fgc is V8Object && fgc.isUndefined) {
                    Color.BLACK
                } else {
                    ColourUtils.getColorFromString(fgc as String, getDefaults())
                }

                // Only V8 handles need releasing; plain strings are not Releasable.
                if (fgc is Releasable) fgc.release()
            }

            "bgc" -> {
                val bgc = textFormat[key]
                toolbarState.bgc = if (bgc is V8Object && bgc.isUndefined) {
                    Color.TRANSPARENT
                } else {
                    ColourUtils.getColorFromString(bgc as String, getDefaults())
                }

                if (bgc is Releasable) bgc.release()
            }
        }
    }
    for (key in paraFormat.keys) {
        when (key) {
            "al" -> toolbarState.alignment = EditorViewManager.getIntFromUnknownType(paraFormat, key)
            "hd" -> {
                val hd = paraFormat[key]
                // The heading may arrive as a number or as a string, and either becomes the
                // suffix, so 2 gives "h2".
                val h = if (hd is Number) paraFormat.getInteger(key).toString() else paraFormat.getString(key)
                // getJSONObject throws if styles, para or the level is missing, while a missing
                // info yields null.
                val headingObject =
                    getDefaults().getJSONObject("styles").getJSONObject("para").getJSONObject("h$h")
                        .optJSONObject("info")
                toolbarState.heading =
                    if (headingObject != null) {
                        h to headingObject.optString("cs_name")
                    } else {
                        h to "Normal"
                    }

                if (hd is Releasable) hd.release()
            }
        }
    }
    return toolbarState
}

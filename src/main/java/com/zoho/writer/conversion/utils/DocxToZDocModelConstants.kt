/*
 * Turns color strings from a style sheet into lowercase hex colors. rgb(...) text is split by
 * parseRGB and formatted as hex, and values starting with '#' pass through untouched. Sixteen
 * basic color names plus Orange map to fixed hex values, and any other text is only lowercased.
 * Two string constants hold export-mode codes.
 */
package com.zoho.writer.conversion.utils

import java.util.Locale

object DocxToZDocModelConstants {
  const val POI_EXPORT = "1"
  const val ASPOSE_EXPORT = "2"

  fun msStyleSheetToHexColor(str: String): String {
    var result = str

    // Empty input defaults to black, so callers always get a color string.
    if (result.isEmpty()) {
      return "#000000"
    } else if (result.startsWith("rgb(")) {
      val list = parseRGB(result)
      val rgb = list.mapNotNull { it.trim().toIntOrNull() }
      // Hex is produced only when the split gives exactly three parts and all three parse as
      // integers. For example, "rgb(255, 128, 0)" gives "#ff8000".
      return if (list.size == 3 && rgb.size == 3) String.format(Locale.ROOT, "#%02x%02x%02x", rgb[0], rgb[1], rgb[2]) else list.toString()
    } else if (result.startsWith("#")) {
      // Returned before the final lowercasing, so "#FF0000" keeps its case.
      return result
    } else if (result.equals("Black", true)) {
      result = "#000000"
    } else if (result.equals("Silver", true)) {
      result = "#C0C0C0"
    } else if (result.equals("Gray", true)) {
      result = "#808080"
    } else if (result.equals("White", true)) {
      result = "#FFFFFF"
    } else if (result.equals("Maroon", true)) {
      result = "#800000"
    } else if (result.equals("Red", true)) {
      result = "#FF0000"
    } else if (result.equals("Purple", true)) {
      result = "#800080"
    } else if (result.equals("Fuchsia", true)) {
      result = "#FF00FF"
    } else if (result.equals("Green", true)) {
      result = "#008000"
    } else if (result.equals("Lime", true)) {
      result = "#00FF00"
    } else if (result.equals("Olive", true)) {
      result = "#808000"
    } else if (result.equals("Yellow", true)) {
      result = "#FFFF00"
    } else if (result.equals("Navy", true)) {
      result = "#000080"
    } else if (result.equals("Blue", true)) {
      result = "#0000FF"
    } else if (result.equals("Teal", true)) {
      result = "#008080"
    } else if (result.equals("Aqua", true)) {
      result = "#00FFFF"
    } else if (result.equals("Orange", true)) {
      result = "#FF8000"
    }
    // Named matches are stored in upper case and lowercased here, so "Red" gives "#ff0000";
    // unrecognised names such as "Brown" give "brown".
    return result.lowercase(Locale.ROOT) // for hex color text in lower case
  }

  /**
   * Removes every "rgb(" and ")" and splits on commas without trimming: "rgb(1, 2, 3)" gives ["1",
   * " 2", " 3"], which is why the caller trims each part.
   */
  fun parseRGB(rgbString: String): List<String> {
    val commaSeparatedValue =
      rgbString.replace("rgb(", "").replace(")", "")
    return commaSeparatedValue.split(",")
  }
}

/*
 * Converts measurements and attribute strings from Word-style input into the units and names the
 * Writer model uses, plus a few text-cleaning helpers. Length values go through inch, point, pixel
 * and EMU helpers. Unit-suffixed strings are split by the numberOnly and alphabetsOnly regexes
 * through removeUnit and getUnit. Stroke, weight and arrow names are read from private lookup maps
 * that callers reach only through the get… accessors. The object holds only fixed tables and
 * regexes, so calls can come in any order.
 */
package com.zoho.writer.conversion.utils

import com.zoho.writer.conversion.convertToZWFont
import com.zoho.writer.conversion.fontModel.WORD_FONT_WEIGHT_MAP
import com.zoho.writer.conversion.getFontWeight
import com.zoho.writer.conversion.mswModel.word.StrokeStartArrow
import com.zoho.writer.conversion.mswModel.word.StrokeStartArrowLength
import com.zoho.writer.conversion.mswModel.word.StrokeStartArrowWidth
import com.zoho.writer.docTree.styles.ZWShapeStrokeType
import com.zoho.writer.utils.divCeil
import com.zoho.writer.utils.divRound
import com.zoho.writer.utils.toIntCeil
import korlibs.io.util.toStringDecimal
import kotlin.math.ceil
import com.zoho.writer.utils.pointToPixel
import kotlin.math.roundToInt

object ConvertUtil {
  /**
   * Strips everything except ASCII letters and '+', so "12.5pt" becomes "pt"; getUnit relies on
   * this.
   */
  val alphabetsOnly = Regex("[^A-Za-z+]")
  /**
   * Lists the characters to strip. Digits, '.', '^' and '-' survive, so "12.5pt" becomes "12.5".
   */
  val numberOnly = Regex("[^0-9^.-]")
  /**
   * Maps dash-style names to stroke type values. withDefault only affects getValue, so
   * getValue("unknown") gives Solid while a plain get or [] still returns null.
   */
  private val ZWSHAPE_STROKE_STYLE = mapOf(
    "solid" to ZWShapeStrokeType.Solid.value,
    "dot" to ZWShapeStrokeType.RoundDot.value,
    "dash" to ZWShapeStrokeType.Dash.value,
    "dashDot" to ZWShapeStrokeType.DashDot.value,
    "longDash" to ZWShapeStrokeType.LongDash.value,
    "longDashDot" to ZWShapeStrokeType.LongDashDot.value,
    "longDashDotDot" to ZWShapeStrokeType.LongDashDotDot.value
  ).withDefault { ZWShapeStrokeType.Solid.value }
  /**
   * Numeric weight strings to weight names; getValue falls back to "NORMAL" for keys such as
   * "450", while [] returns null.
   */
  private val ZWSHAPE_FONT_WEIGHT = mapOf(
    "100" to "THIN",
    "200" to "EXTRA_LIGHT",
    "300" to "LIGHT",
    "400" to "NORMAL",
    "500" to "MEDIUM",
    "600" to "SEMI_BOLD",
    "700" to "BOLD",
    "800" to "HEAVY",
    "900" to "BLACK"
  ).withDefault { "NORMAL" }
  private val ZWLINE_ARROW_TYPE = mapOf(
    StrokeStartArrow.None.value to "NONE",
    StrokeStartArrow.Block.value to "BLOCK",
    StrokeStartArrow.Classic.value to "CLASSIC",
    StrokeStartArrow.Oval.value to "OVAL",
    StrokeStartArrow.Diamond.value to "DIAMOND",
    StrokeStartArrow.Open.value to "OPEN"
  ).withDefault { "NONE" }
  /**
   * Keyed by arrow length values; Short maps to "NARROW" and Long to "WIDE". As with the other
   * maps, the "MEDIUM" default applies only through getValue.
   */
  private val ZWLINE_ARROW_LENGTH = mapOf(
    StrokeStartArrowLength.Short.value to "NARROW",
    StrokeStartArrowLength.Medium.value to "MEDIUM",
    StrokeStartArrowLength.Long.value to "WIDE",
  ).withDefault { "MEDIUM" }
  private val ZWLINE_ARROW_WIDTH = mapOf(
    StrokeStartArrowWidth.Narrow.value to "NARROW",
    StrokeStartArrowWidth.Medium.value to "MEDIUM",
    StrokeStartArrowWidth.Wide.value to "WIDE"
  ).withDefault { "MEDIUM" }
  /**
   * Exposed read-only through getWRITER_SUPPORTED_DATE_FORMATS; day-first patterns come first,
   * then their month-first counterparts.
   */
  private val WRITER_SUPPORTED_DATE_FORMATS = listOf(
    "DD/MM/YY",
    "DD/MM/YYYY",
    "DD MMM YYYY",
    "DD MMMM YYYY",
    "EEE, DD/MM/YYYY",
    "EEE, DD MMM YYYY",
    "EEE, DD MMM YYYY, HH:mm",
    "EEE, DD MMM YYYY, hh:mm am",
    "EEEE, DD MMM YYYY",
    "EEEE, DD MMMM YYYY",
    "EEEE, DD MMMM YYYY at HH:mm",
    "EEEE, DD MMMM YYYY at hh:mm am",
    "DD MMM YYYY, hh:mm am",
    "DD MMMM YYYY at hh:mm am",
    "DD/MM/YYYY, HH:mm:ss",
    "DD MMMM YYYY at HH:mm",
    "DD MMMM YYYY at HH:mm:ss",
    "DD/MM/YYYY, HH:mm:ss z",
    "DD MMMM YYYY at HH:mm:ss zz",
    "HH:mm",
    "HH:mm:ss",
    "hh:mm am",
    "hh:mm:ss am",
    "MM/DD/YY",
    "MM/DD/YYYY",
    "MMM DD, YYYY",
    "MMMM DD, YYYY",
    "EEE, MM/DD/YYYY",
    "EEE, MMM DD, YYYY",
    "EEE, MMM DD, YYYY, HH:mm",
    "EEE, MMM DD, YYYY, hh:mm AM",
    "EEEE, MMM DD, YYYY",
    "EEEE, MMMM DD, YYYY",
    "EEEE, MMMM DD, YYYY at HH:mm",
    "EEEE, MMMM DD, YYYY at hh:mm AM",
    "MMM DD, YYYY, hh:mm AM",
    "MMMM DD, YYYY at hh:mm AM",
    "MM/DD/YYYY, HH:mm:ss",
    "MMMM DD, YYYY at HH:mm",
    "MMMM DD, YYYY at HH:mm:ss",
    "MM/DD/YYYY, HH:mm:ss z",
    "MMMM DD, YYYY at HH:mm:ss zz",
  )

  private val OTHER_THAN_PLAIN_TEXT_REGEX = Regex("[^0-9a-zA-Z_\\-\\. ]+")
  /**
   * Besides the plain-text set, keeps $ @ ? , : ' / !, any whitespace and every character outside
   * Basic Latin, so accented and non-Latin text survives.
   */
  private val OTHER_THAN_CLEAR_TEXT_REGEX = Regex("[^0-9a-zA-Z_\\-\\.\\${'$'}@\\?\\,\\:'\\/\\!\\P{InBasicLatin}\\s]+")

  /**
   * The unit is the letters left by getUnit, so "-12pt" counts as "pt" and "1440" as unitless.
   * Units other than pt and px, including "in", come back unchanged. Example: "144pt" gives
   * removeUnit 144.0, then 144/72 = "2.000in" at three decimals.
   */
  fun anyToInches(value: String): String {
    val unit = value.getUnit()
    val int = value.removeUnit().toString()
    return when (unit) {
      // unitless values are twips (1440 per inch)
      "" -> (value.toDouble() / 1440).toStringDecimal(3, true) + "in"
      "pt" -> int.ptToInches()
      "px" -> int.pxToInches()
      "in" -> value
      else -> value
    }
  }

  /**
   * 9525 EMU make one pixel, so 19050 gives 2.0; the result is fractional and unrounded.
   */
  fun Int.emuToPx(): Double {
    return (this.toDouble() / 9525.0)
  }

  /**
   * The fractional pixel value is passed to toIntCeil before "px" is appended, so no decimal part
   * is printed.
   */
  fun Int.emuToPxString(): String {
    return toIntCeil((this.emuToPx())).toString() + "px"
  }

  /**
   * 914400 EMU per inch with no rounding: 457200 gives "0.5in".
   */
  fun Int.emuToInches(): String {
    return ((this) / 914400.0).toString() + "in"
  }

  fun Long.emuToInches(): String {
    return ((this) / 914400.0).toString() + "in"
  }

  /**
   * Treats the string as twentieths of a point: "240" gives "12.0pt" with one decimal place.
   */
  fun String.toPt(): String {
    return (this.toDouble() / 20).toStringDecimal(1) + "pt"
  }

  fun String.toPx(): String {
    return this.toDouble().pointToPixel().toStringDecimal(2) + "px"
  }

  fun String.pxToInches(): String {
    return this.toDouble().pxToInches().toStringDecimal(2) + "in"
  }

  fun String.ptToInches(): String {
    return this.toDouble().ptToInches().toStringDecimal(3, true) + "in"
  }

  fun Double.ptToInches(): Double {
    val PT_TO_INCHES_CONVERSION_FACTOR = 72.0
    return this / PT_TO_INCHES_CONVERSION_FACTOR
  }

  fun Double.pxToInches(): Double {
    val PX_TO_INCHES_CONVERSION_FACTOR = 96.0
    return this / PX_TO_INCHES_CONVERSION_FACTOR
  }

  fun Double.twipToPoint(): Double {
    val TWIP_TO_POINT_CONVERSION_FACTOR = 20
    return this / TWIP_TO_POINT_CONVERSION_FACTOR
  }

  fun Double.twipToLineSpace(): Double {
    val TWIP_TO_LINE_SPACING = 240.0
    return this / TWIP_TO_LINE_SPACING
  }

  /**
   * The input counts eighths of a point, so "8" is 1pt before pointToPixel. The regex strips
   * everything but digits and '.', including the "px" suffix, before reparsing. A nonzero result
   * below 1 is raised to 1.0, so thin borders stay visible while zero stays 0.0.
   */
  fun String.toZWBorderWidth(): String {
    val BORDER_WIDTH_FACTOR = 8
    val DECIMAL_PLACES = 3
    val output =
      (this.toDouble() / BORDER_WIDTH_FACTOR).pointToPixel().toStringDecimal(DECIMAL_PLACES) + "px"
    var finalValue = Regex("[^0-9.]+").replace(output, "").toDouble()
    if (finalValue < 1 && finalValue != 0.0) {
      finalValue = 1.0
    }
    return finalValue.toString() + "px"
  }

  /**
   * Integer division by 1000 truncates: 50000 gives 50 and 999 gives 0.
   */
  fun Int.msToZDocOpacity(): Int {
    val AWT_TO_ZDOC_OPACITY = 1000
    return this / AWT_TO_ZDOC_OPACITY
  }

  /**
   * Integer division by 60000 truncates: 5400000 gives 90.
   */
  fun Int.degreeToRadian(): Int {
    val TO_DEGREE_FACTOR = 60000
    return this / TO_DEGREE_FACTOR
  }

  fun Double.msTextSizeToZWSize(): Double {
    return this.times(0.5)
  }

  fun Double.mmToInches(): Double {
    return this / 25.4
  }

  /**
   * divRound by 1000 before adding "%": 50000 gives "50%".
   */
  fun Int.toPercentage(): String {
    val numberToBePercentage = 1000
    return (divRound(this, numberToBePercentage)).toString() + "%"
  }

  /**
   * Strips every "pt" and scales by 96/72: "12pt" gives 16.0. A string that still holds other
   * letters throws NumberFormatException.
   */
  fun String.ptToPX(): Double {
    val PT_DIVISOR = 72
    val PX_MULTIPLIER = 96
    return (this.replace("pt", "").toDouble()) / PT_DIVISOR * PX_MULTIPLIER
  }

  /**
   * Only the first character is checked. If it is private-use, the whole string is replaced:
   * U+F0A7 becomes a white circle, any other becomes a black circle. An empty string throws,
   * because first() has nothing to read.
   */
  fun String.cleanseChar(): String {
    var cleansedValue = this
    if (this.first().category == CharCategory.PRIVATE_USE) {
      if (this.first() == '\uF0A7') {
        cleansedValue = "\u25CB"
      } else {
        cleansedValue = "\u25CF"
      }
    }
    return cleansedValue
  }

  /**
   * roundToInt throws only for NaN, and the catch then returns NaN unchanged; finite input such as
   * 3.14159 gives 314 / 100.0 = 3.14.
   */
  fun Double.roundOffToTwoDecimals(): Double {
    var roundOff = this
    try {
      roundOff = (this * 100).roundToInt() / 100.0
    } catch (exception: Exception) {
    }
    return roundOff
  }

  /**
   * Keeps digits, '.', '^' and '-', then parses: "12.5pt" gives 12.5. Input with no digits leaves
   * "" and throws NumberFormatException.
   */
  fun String.removeUnit(): Double {
    return this.replace(numberOnly, "").toDouble()
  }

  fun String.getUnit(): String {
    return this.replace(alphabetsOnly, "")
  }

  fun getPlainText(fieldId: String): String {
    return fieldId.replace(OTHER_THAN_PLAIN_TEXT_REGEX, "")
  }

  fun getClearText(fieldId: String): String {
    return fieldId.replace(OTHER_THAN_CLEAR_TEXT_REGEX, "")
  }

  /**
   * Dispatches on the suffix: pt via ptToPX, cm ×37.79527, mm ×3.779528, in ×96. For example,
   * "1in" gives "96.0px". Strings already ending in "px" are returned as is, and any other suffix
   * or a bare number just gets "px" appended, as in "10" to "10px".
   */
  fun String.anyUnitToPx(): String {
    return if (!this.endsWith("px")) {
      if (this.endsWith("pt")) {
        "${this.ptToPX()}px"
      } else if (this.endsWith("cm")) {
        "${(this.replace("cm", "").toFloat() * 37.79527)}px"
      } else if (this.endsWith("mm")) {
        "${this.replace("mm", "").toFloat() * 3.779528}px"
      } else if (this.endsWith("in")) {
        "${this.replace("in", "").toFloat() * 96.0}px"
      } else {
        "${this}px"
      }
    } else {
      this
    }
  }

  fun String.unknownUnitToDoublePx(): Double {
    // Drops the two-character "px" that anyUnitToPx always ends with and parses the rest as a
    // Double.
    return this.anyUnitToPx().dropLast(2).toDouble()
  }

  fun Long.msExtToPx(): Double {
    // Rounds EMU up to whole pixels: 9526 gives 2.0.
    return ceil(this.toDouble() / 9525)
  }

  fun Int.msExtToPx(): Double {
    return divCeil(this, 9525)
  }

  /**
   * A value containing "fd" is read as 1/65536-degree units, so "5898240fd" gives 90.0; any other
   * value is parsed as plain degrees.
   */
  fun String.MSShapeRotationToZWShapeRotation(): Float {
    if (this.indexOf("fd") != -1) {
      return (this.replace("fd", "").toFloat() / 65536)
    }
    return this.toFloat()
  }

  fun getZWSHAPE_STROKE_STYLE(): Map<String, String> {
    return ZWSHAPE_STROKE_STYLE
  }

  fun getZWSHAPE_FONT_WEIGHT(): Map<String, String> {
    return ZWSHAPE_FONT_WEIGHT
  }

  fun getZWLINE_ARROW_TYPE(): Map<String, String> {
    return ZWLINE_ARROW_TYPE
  }

  fun getZWLINE_ARROW_LENGTH(): Map<String, String> {
    return ZWLINE_ARROW_LENGTH
  }

  fun getZWLINE_ARROW_WIDTH(): Map<String, String> {
    return ZWLINE_ARROW_WIDTH
  }

  /**
   * Uses only the first comma-separated family. If it has a space and getFontWeight yields a word
   * found (lowercased) in WORD_FONT_WEIGHT_MAP, the text before that word's last occurrence is
   * kept and trimmed. With "Light" as the weight word, "Calibri Light" becomes "Calibri" before
   * convertToZWFont.
   */
  fun String.getAlternativeFont(): String {
    var font = this.split(",")[0]
    if (font.indexOf(" ") != -1) {
      var newFont = font.getFontWeight()
      if (newFont != null && newFont.lowercase() in WORD_FONT_WEIGHT_MAP) {
        font = font.substringBeforeLast(newFont).trim()
      }
    }
    return font.convertToZWFont()
  }

  /**
   * Uses the same first-family and space checks as getAlternativeFont but returns the map value
   * for the weight word. Null input, a one-word name or a weight missing from the map give null.
   */
  fun getFontVarience(msfontFamily: String?): Int? {
    msfontFamily?.let {
      var font = msfontFamily.split(",")[0]
      if (font.indexOf(" ") != -1) {
        return WORD_FONT_WEIGHT_MAP[(font.getFontWeight())?.lowercase()]
      }
    }
    return null
  }

  /**
   * True when removing all digit runs leaves nothing, so an empty string also counts as epoch.
   */
  fun String.isEpochValue(): Boolean {
    return this.replace("[0-9]+".toRegex(), "").isEmpty()
  }

  fun getWRITER_SUPPORTED_DATE_FORMATS(): List<String> {
    return WRITER_SUPPORTED_DATE_FORMATS
  }

  fun getOTHER_THAN_PLAIN_TEXT_REGEX(): Regex {
    return OTHER_THAN_PLAIN_TEXT_REGEX
  }

  fun getOTHER_THAN_CLEAR_TEXT_REGEX(): Regex {
    return OTHER_THAN_CLEAR_TEXT_REGEX
  }
}

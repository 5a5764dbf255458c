/*
 * Converts measurement strings and numbers between twips, points, pixels, inches, EMUs and percent
 * units, and replaces private-use bullet glyphs. The string helpers parse the number, scale it and
 * append a unit suffix. anyToInches and anyUnitToPx pick a conversion from the value's unit
 * letters or suffix. anyToPx strips the "px" that anyUnitToPx always appends, so it depends on
 * that suffix.
 */
package com.zoho.writer.utils

import kotlin.math.roundToInt
import kotlin.text.CharCategory
import korlibs.io.util.toStringDecimal

object ConvertUtil {

    /**
     * Keeps only digits, '.', '^' and '-'; every other character is stripped before parsing.
     */
    val numberOnly = "[^0-9^.-]".toRegex()
    /**
     * Keeps only ASCII letters and '+', so getUnit("12.5pt") yields "pt".
     */
    val alphabetsOnly = "[^A-Za-z+]".toRegex()

    fun twipToPoint(twip: Double): Double = twip / 20.0

    fun msExtToPx(long: Int): Double = long divCeil 9525

    fun toPt(editorPx: String) = "${(editorPx.toDouble() / 20).toStringDecimal(1)}pt"

    fun twipToLineSpace(twip: Double) = twip / 240

    fun toPx(point: String) = "${(point.toDouble().pointToPixel()).toStringDecimal(2)}px"

    fun pxToInches(px: String) = "${pxToInches(px.toDouble()).toStringDecimal(2)}in"

    fun msTextSizeToZWSize(font: Double) = font * 0.5

    /**
     * Integer division drops the remainder, so 75500 gives 75.
     */
    fun msToZDocOpacity(opacity: Int) = opacity / 1000

    /**
     * Integer division, so 5400000 gives 90 and any remainder below 60000 is lost.
     */
    fun degreeToRadian(degree: Int) = degree / 60000

    fun toPercentage(input: Int) = "${input divRound 1000}%"

    fun pxToInches(px: Double): Double = px / 96.0

    fun ptToInches(point: String) = "${ptToInches(point.toDouble()).toStringDecimal(3, true)}in"

    fun mmToInches(mm: Double): Double = mm / 25.4

    fun ptToInches(pt: Double): Double = pt / 72.0

    /**
     * The input is divided by 8 and scaled by pointToPixel, then rounded to a whole number before
     * formatting, so the result never has a fractional part.
     */
    fun toZWBorderWidth(editorpx: String) =
        "${(editorpx.toDouble() / 8.0).pointToPixel().toIntRound().toDouble().toStringDecimal(3)}px"


    fun emuToPxString(emu: Int) = "${emuToPx(emu).toIntCeil()}px"

    fun emuToPx(emu: Int) = emu / 9525.0

    fun emuToInches(emu: Int): String {
        return "${emu / (914400.0)}in"
    }


    fun emuToInches(emu: Long): String {
        return "${emu / (914400.0)}in"
    }

    fun ptToPX(value: String): Double {
        return value.replace("pt", "").toDouble() * 1.3333
    }



    /**
     * An empty string throws from first(); only the first character is checked, and any other
     * private-use character becomes a filled bullet.
     */
    fun cleanseChar(char : String): String {
        if (char.first().category == CharCategory.PRIVATE_USE){
            return if (char.first() == 61607.toChar()) "○" else "●"
        }
        return char
    }

    fun roundOffToTwoDecimals(value: Double): Double {
        // Scales by 100, rounds and scales back, so 3.14159 gives 3.14; roundToInt throws on NaN,
        // which the catch turns into returning the input unchanged.
        return try {
            ((value) * 100).roundToInt() / 100.0
        } catch (exp: Exception) {
            value
        }
    }

    fun removeUnit(value: String): Double {
        return value.replace(numberOnly,"").toDouble()
    }

    fun getUnit(value: String) : String {
        return value.replace(alphabetsOnly,"")
    }

    fun anyToInches(value: String) : String{
        val unit = getUnit(value)
        val numberValue = removeUnit(value).toString()

        // A value with no letters is read as twips, so "2880" gives 2.000 inches; "in" and unknown
        // units come back as the original string.
        if(unit.isEmpty()){
            return "${(value.toDouble() / 1440).toStringDecimal(3, true)}in"
        }
        return when (unit) {
            "px" -> pxToInches(numberValue)
            "pt" -> ptToInches(numberValue)
            "in" -> value
            else -> value
        }
    }

    fun anyUnitToPx(value: String) : String {
        // The checks run in order on the suffix, and a value with no recognised suffix gets "px"
        // appended, so "10" becomes "10px"; "12pt" becomes about 15.9996px through the 1.3333
        // factor.
        return when {
            value.endsWith("px") -> {
                value
            }
            value.endsWith("pt") -> {
                "${ptToPX(value)}px"
            }
            value.endsWith("cm") -> {
                "${value.replace("cm","").toFloat() * 37.79527}px"
            }
            value.endsWith("mm") -> {
                "${value.replace("mm","").toFloat() * 3.779528}px"
            }
            value.endsWith("in") -> {
                "${value.replace("in","").toFloat() * 96.0}px"
            }
            else -> "${value}px"
        }
    }

    fun anyToPx(value: String): Double {
        // dropLast(2) removes the "px" that every anyUnitToPx branch ends with, for example "1in"
        // gives 96.0.
        return anyUnitToPx(value).dropLast(2).toDouble()
    }

}

/*
 * Builds the label for a numbered list bullet and stores it as the span's character code,
 * replacing the "1" handed to CharBulletSpan. Construction runs getNumberChar once. It asks
 * getParaIndex for this paragraph's position among the text-bearing paragraphs, adds the list's
 * startat value, and formats the sum as letters, Roman numerals or digits before appending the
 * suffix.
 */
package com.zoho.shapes.text.spans

import com.zoho.shapes.ParaStyleProtos.ParaStyle
import com.zoho.shapes.ParagraphProtos.Paragraph

class NumberBulletSpan(
    private val paraIndex: Int,
    gapWidth: Int,
    bulletColor: Int,
    paraStyle: ParaStyle,
    private val paraList: List<Paragraph>
) : CharBulletSpan("1", gapWidth, bulletColor, paraStyle) {

    /**
     * Runs after the superclass constructor, so paraStyle is available and charCode holds its
     * final label as soon as the span exists.
     */
    init {
        getNumberChar()
    }

    private fun getNumberChar() {
        var charNumber: String
        // Zero-based; with startat 1 the first text-bearing paragraph gets 0 + 1 = 1, shown as
        // "1", "a", "A", "i" or "I".
        val actualIndex = getParaIndex()
        val builder = StringBuilder()
        val numbering = paraStyle.listStyle.bullet.number
        val suffix = paraStyle.listStyle.bullet.number.suffix
        when (paraStyle.listStyle.bullet.number.type) {
            ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType.LCALPHABET -> {
                // Like the numeric branches, the letter branches skip preceding empty paragraphs.
                charNumber = getAlphabetString(actualIndex + numbering.startat).toString()
                charNumber = charNumber.lowercase()
                builder.append(charNumber)
                charNumber = builder.toString()
                charNumber = builder.append(suffix).toString()
            }
            ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType.UCALPHABET -> {
                charNumber = getAlphabetString(actualIndex + numbering.startat).toString()
                charNumber = charNumber.uppercase()
                builder.append(charNumber)
                charNumber = builder.toString()
                charNumber = builder.append(suffix).toString()
            }
            // Both Roman types share getRomanString, which yields upper case; only LCROMAN is
            // lowered afterwards.
            ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType.LCROMAN, ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType.UCROMAN -> {
                charNumber = getRomanString(actualIndex + numbering.startat)
                if (numbering.type == ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType.LCROMAN) {
                    charNumber = charNumber.lowercase()
                }
                builder.append(charNumber)
                charNumber = builder.toString()
                charNumber = builder.append(suffix).toString()
            }
            ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType.NUMERIC -> {
                // For example actualIndex 2 with startat 1 gives "3" before the suffix.
                builder.append(actualIndex + numbering.startat)
                charNumber = builder.append(suffix).toString()
            }
            else -> {
                charNumber = "1"
            }
        }
        charCode = charNumber
    }

    // Letters repeat once per full pass of the alphabet: A..Z, AA..ZZ, AAA..
    private fun getAlphabetString(paraIndex: Int): StringBuilder {
        val builder = StringBuilder()
        var n = paraIndex
        var i = 0
        var reminder: Int = n % 26
        // n becomes the repeat count: 27 gives reminder 1 and ceil(27 / 26) = 2, so "A" twice,
        // "AA"; 52 gives reminder 0, so "Z" twice.
        n = Math.ceil((n / 26.0f).toDouble()).toInt()
        // Every letter appended is the same, so the reverse at the end does not change the result;
        // the loop always appends at least once, so 0 yields "Z".
        while (true) {
            if (reminder == 0) {
                builder.append("Z")
            } else {
                builder.append(('A'.code + reminder - 1).toChar())
            }
            i++
            if (i >= n)
                break
        }
        return builder.reverse()
    }

    // Roman numerals, the largest value first: 4 gives "IV", 1994 gives "MCMXCIV"; 0 or less gives "".
    private fun getRomanString(number: Int): String {
        val values = intArrayOf(1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1)
        val numerals = arrayOf("M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I")
        val builder = StringBuilder()
        var n = number
        for (i in values.indices) {
            while (n >= values[i]) {
                builder.append(numerals[i])
                n -= values[i]
            }
        }
        return builder.toString()
    }

    // Index of this paragraph, skipping preceding paragraphs whose first portion has no text
    private fun getParaIndex(): Int {
        var index: Int = paraIndex
        var count = 0
        // The loop checks indices paraIndex down to 0, the current paragraph included, so paraList
        // must hold at least paraIndex + 1 entries.
        while (index >= 0) {
            if (!paraList[index].getPortions(0).hasT()) {
                count++
            }
            index--
        }
        // For example paraIndex 3 with paragraph 1 lacking text gives 3 - 1 = 2.
        return paraIndex - count
    }
}

package com.zoho.writer.zeditor.utils

import com.zoho.writer.editor.utils.WriterStringUtils
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.editor.constant.WriterConstants
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.json.JSONObject

object WriterIndexUtils {
    /**
     * find first index of the substring which matches this pattern starting from fromIndex
     * @param regex RegEx of the targetString to be matched
     * @param fromIndex index from where search string should be started
     * @param content from which index should be returned
     * @param includeStartIndex should include fromIndex in search itself
     */
    fun findNextIndexOf(
            regex: String,
            fromIndex: Int,
            content: StringBuilder,
            includeStartIndex: Boolean
    ): Int {
        // Compiles the string each call; the Pattern overload below does the search.
        val pattern = PatternUtil.getPatternFromString(regex)
        return findNextIndexOf(pattern, fromIndex, content, includeStartIndex)
    }

    /**
     * find first index of the substring which matches this pattern starting from fromIndex
     * @param pattern RegEx of the targetString to be matched
     * @param fromIndex index from where search string should be started
     * @param content from which index should be returned
     * @param includeStartIndex should include fromIndex in search itself
     */
    fun findNextIndexOf(
            pattern: Pattern,
            fromIndex: Int,
            content: StringBuilder,
            includeStartIndex: Boolean
    ): Int {
        // A failure building the matcher is only printed; the !! on the next use then throws.
        var matcher: Matcher? = null
        try {
            matcher = pattern.matcher(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Negative fromIndex is clamped to 0 first, so excluding the start with fromIndex -3
        // searches from 1, and fromIndex 5 searches from 6.
        val start = if (includeStartIndex) maxOf(0, fromIndex) else maxOf(0, fromIndex) + 1
        return if (start <= content.length && matcher!!.find(start)) {
            matcher.start()
        } else {
            // No match returns -1.
            return -1
        }
    }

    /**
     * find index of the substring which matches this pattern starting from fromIndex in reverse
     * @param regex RegEx of the targetString to be matched
     * @param fromIndex index from where search string should be started in reverse
     * @param content from which index should be returned
     * @return last Index
     */

    fun findPreviousIndexOf(regex: String, fromIndex: Int, content: StringBuilder): Int {
        val pattern = PatternUtil.getPatternFromString(regex)
        return findPreviousIndexOf(pattern, fromIndex, content)
    }

    /**
     * find index of the substring which matches this pattern starting from fromIndex in reverse
     * @param pattern RegEx of the targetString to be matched
     * @param fromIndex index from where search string should be started in reverse
     * @param content from which index should be returned
     * @return last Index
     */

    fun findPreviousIndexOf(pattern: Pattern, fromIndex: Int, content: StringBuilder): Int {
        var matcher: Matcher? = null
        try {
            matcher = pattern.matcher(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stays -1 when no match starts at or before fromIndex.
        var lastIndex = -1
        // Matches come in ascending order, so the loop stops at the first one past fromIndex. With
        // matches at 2, 7 and 12 and fromIndex 9, the result is 7.
        while (matcher!!.find()) {
            val start = matcher.start()
            if (start <= fromIndex) {
                lastIndex = start
            } else {
                break
            }
        }
        return lastIndex
    }

    /**
     * Any exception from the doc lookup, such as an out-of-range index, is printed and gives null.
     */
    fun getCharAt(doc: Doc, index: Int): Char? {
        var char: Char? = null
        try {
            char = doc.getCharAt(index)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return char
    }

     /**
      * Same contract as getCharAt: a failed lookup gives null rather than throwing.
      */
     fun getFormatAt(doc: Doc, index: Int): JSONObject? {
        var charFormat: JSONObject? = null
        try {
            charFormat = doc.getFormatAt(index)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return charFormat
    }

    /**
     * @param text stringBuilder of document
     * @param index index from which the start index of the element is to be searched
     * @return start index of the element in text which includes index
     */
    fun  getEtStart(text: StringBuilder, index: Int): Int {
        var result = index
        val pattern = WriterConstants.REGEX_PATTERN.ET_START
        // findPreviousIndexOf gives -1 when nothing matches.
        val prev = findPreviousIndexOf(pattern, index, text)
        if (prev != -1 && prev != index) {
            // Returns the position after the marker. With a marker at 4 and index 10 the result is
            // 5. A marker exactly at index leaves index unchanged.
            result = prev + 1
        }
        return result
    }

    fun getTextStyle(index: Int, doc: Doc): JSONObject {
        var style = JSONObject()
        var i = index
        // Walks backward from index to the nearest format that decides the style. A section
        // boundary ends the walk and returns an empty object.
        while (i >= 0) {
            val format = doc.getFormatAt(i)
            if (format != null) {
                val et = format.optString("type")
                if ("section" == et) {
                    break
                }
                // A paragraph format ends the walk. Its "ts", if present, becomes the style, and
                // "type" is always forced to "text".
                if ("paragraph" == et) {
                    if (format.has("ts")) {
                        style = CommonUtils.cloneJsonObject(format.optJSONObject("ts"))!!
                        style.put("type", "text")
                    } else if ("hd" == et) {
                        style.put("type", "text")
                    } else {
                        style.put("type", "text")
                    }
                    break
                }

                // Tab runs and footnote or endnote runs are skipped, so the style comes from an
                // earlier plain text run.
                if ("text" == et && "tab" != format.optString("st") && "endnote" != format.optString("cls") && "footnote" != format.optString("cls")) {
                    style = CommonUtils.cloneJsonObject(format)!!
                    val clsName = style.optString("cls")
                    // for link or comment, drop the class only when the char at index is the element marker
                    when {
                        clsName.contains("link") || clsName.contains("comment") -> {
                            if (doc.getCharAt(index) == '\u000F') {
                                style.remove("cls")
                            }
                        }
                        clsName.contains("auto") || clsName.contains("mergeField") -> {
                            //ignore class for autonumber and mergefield
                            style.remove("cls")

                        }
                    }
                    //remove mm_fld and sp
                    style.remove("mm_fld")
                    // "mm_fld" and "sp" are never carried into the returned style.
                    style.remove("sp")
                    break
                }
            }
            i--
        }
        return style
    }

    /**
     * @param idx the index from which we calculate text style of
     * @param doc document instance of which calculation to be done
     * @return returns the nearest non-empty format at or before idx with the same type as idx
     */
    fun getComputedStyle(doc: Doc, idx: Int): JSONObject? {
        var index = idx
        val elemType = getTypeAt(doc, idx)
        var computedVn: JSONObject? = null
        while (index >= 0) {
            // Skips null or empty formats but never goes below 0, so index 0 is always
            // type-checked.
            while ((getFormatAt(doc, index) == null || CommonUtils.isStyleEmpty(getFormatAt(doc, index)!!))
                    && index > 0) {
                index--
            }
            // A non-empty format of the same type as idx ends the search. If index 0 does not
            // match, index drops to -1 and the result is null.
            if (elemType == getTypeAt(doc, index)) {
                break
            }
            index--
        }
        if (index >= 0) {
            computedVn = getFormatAt(doc, index)
        }
        return computedVn
    }

    /**
     * Utility method to return elem type at paticular node
     * @param index index from which format should be returned
     */
    fun getTypeAt(doc: Doc, index: Int): String {
        val format = getFormatAt(doc, index)
        // Both a missing format and a missing "type" key count as "text".
        return if (format == null) "text" else format.optString("type", "text")
    }
    fun isTextStyle(key : String): Boolean {
        // This is a substring test against "text", not equality. For example, "TEXT" and "ex" both
        // return true.
        return "text".indexOf(key.lowercase()) != -1
    }

    fun getParaFormat(doc: Doc, index: Int): JSONObject {
        val text = doc.contentString
        // The paragraph's format is read at the next "\n" searched from index.
        val end = WriterStringUtils.findNextIndexInString(text, "\n", index, text.length)
        val style = CommonUtils.cloneJsonObject(doc.getFormatAt(end))!!

        return style
    }

    fun getParaStyle(index: Int, doc: Doc): JSONObject {
        val text = doc.contentString
        val end = WriterStringUtils.findNextIndexInString(text, "\n", index, text.length)
        val style = CommonUtils.cloneJsonObject(doc.getFormatAt(end))!!
        // optInt gives 0 when "hd" is absent, so such paragraphs take the non-heading path.
        val hd = style.optInt("hd")
        val listType = if (ListUtils.isListParagraph(style)) {
            val listData = style.optJSONObject("ls_data")
            val l = listData.optInt("l")
            ListUtils.getListType(doc, listData.optInt("id"), l)
        } else {
            0
        }
        // Only non-heading paragraphs whose list type is not 256 get a "ts" taken from the run
        // before index.
        if (hd == 0 && listType != 256) {
            val textStyle = getTextStyle(index - 1, doc)
            if (textStyle.length() != 0) {
                style.put("ts", textStyle)
            }
        }
        return style
    }


}

/*
 * Static helpers that find regex matches or count plain substring occurrences within bounds, using
 * INDEX_NOT_FOUND (-1) to mean no match. Each regex search compiles its pattern on every call.
 */
package com.zoho.writer.editor.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WriterStringUtils {

    public static final int INDEX_NOT_FOUND = -1;

    /**
     * Searches from begin, with a negative begin treated as 0, and returns -1 when begin is at or
     * past the length. A match that starts after end is dropped. For example, "abcabc" with "c",
     * begin 3 and end 4 finds index 5, which exceeds 4, so it returns -1.
     */
    public static int findNextIndexInString(StringBuilder string, String searchTerm, int begin, int end) {
        Matcher m;
        int idx = INDEX_NOT_FOUND;
        if (string.length() > begin) {
            Pattern pattern = Pattern.compile(searchTerm);
            m = pattern.matcher(string);
            if (m.find(begin < 0 ? 0 : begin)) {
                idx = m.start();
                if (end < idx) {
                    idx = INDEX_NOT_FOUND;
                }
            }
        }
        return idx;
    }

    /**
     * Same as the bounded overload, but a match anywhere after begin counts.
     */
    public static int findNextIndexInString(StringBuilder string, String searchTerm, int begin) {
        Matcher m;
        int idx = INDEX_NOT_FOUND;
        if (string.length() > begin) {
            Pattern pattern = Pattern.compile(searchTerm);
            m = pattern.matcher(string);
            if (m.find(begin < 0 ? 0 : begin)) {
                idx = m.start();
            }
        }
        return idx;
    }

    public static int countMatches(String str, String sub, int end) {
        return countMatches(str, sub, 0, end);
    }

    /**
     * Counts non-overlapping hits that start before end. For example, "aaaa" with "aa", begin 0
     * and end 3 finds index 0, then index 2, and then nothing from index 4, giving 2.
     */
    public static int countMatches(String str, String sub, int begin, int end) {
        if (isEmpty(str) || isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        int idx = begin;
        while ((idx = str.indexOf(sub, idx)) != INDEX_NOT_FOUND) {
            if (idx < end) {
                count++;
                idx += sub.length();
            } else {
                break;
            }
        }
        return count;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Splits regex on "-" and adds up the counts for each piece; the pieces are matched as literal
     * text, not as patterns.
     */
    public static int countMatchesSkippingIndexes(String content, String regex, int start, int offset) {
        String[] rangeChars = regex.split("-");
        int size = rangeChars.length;
        int rangeCount = 0;
        for (int index = 0; index < size; index++) {
            rangeCount += getRangeCountForOffset(content, rangeChars[index], start, offset);
        }
        return rangeCount;
    }

    /**
     * Each occurrence found inside the window widens it by one. For example, "a-b-c" with "-",
     * start 0 and offset 2 finds "-" at 1, so the window end becomes 3. The next "-" is at 3,
     * which is not below 3, so the result is 1.
     */
    private static int getRangeCountForOffset(String str, String searchChar, int start, int offset) {
        if (isEmpty(str)) {
            return 0;
        }
        int rangeCount = 0;
        int indexesToSkip = start + offset;
        int counter = start;
        while (counter < indexesToSkip) {
            int rangeIndex = str.indexOf(searchChar, counter);
            if (rangeIndex != INDEX_NOT_FOUND && rangeIndex < indexesToSkip) {
                counter = (rangeIndex + 1);
                indexesToSkip++;
                rangeCount++;
            } else {
                break;
            }
        }
        return rangeCount;
    }

    /**
     * Return the index at which the given expression matches it returns -1 if the expression not found
     */
    public static int findNextIndexOf(Pattern regex, String str) {
        int retIndex = INDEX_NOT_FOUND;
        Matcher m = regex.matcher(str);
        if (m.find()) {
            retIndex = m.start();
        }
        return retIndex;
    }
}

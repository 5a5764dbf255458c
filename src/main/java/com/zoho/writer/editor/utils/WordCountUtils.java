/*
 * Counts words and characters in editor text after stripping the editor's marker characters. Three
 * regex alternations build on each other: word markers first, then paragraph marks and newlines
 * for character counts, then plain spaces for the no-space count. Each count removes matches with
 * replaceAll and measures what remains.
 */
package com.zoho.writer.editor.utils;

import com.zoho.writer.editor.constant.WriterConstants;

import java.util.regex.Pattern;

public class WordCountUtils {

    /**
     * The codes from WriterConstants.UNICODE are joined with | into one regex alternation and used
     * as regex pieces as they stand.
     */
    final static String WORDCOUNT_PATTERN =
            WriterConstants.UNICODE.TABLE.getCode() + "|" + WriterConstants.UNICODE.TABLEEND.getCode() + "|"
                    + WriterConstants.UNICODE.ROW.getCode() + "|"
                    + WriterConstants.UNICODE.CELL.getCode() + "|"
                    + WriterConstants.UNICODE.LINEBREAK.getCode() + "|"
                    + WriterConstants.UNICODE.TAB.getCode() + "|"
                    + WriterConstants.UNICODE.IMAGE.getCode() + "|"
                    + WriterConstants.UNICODE.FIELD_START.getCode() + "|"
                    + WriterConstants.UNICODE.FIELD_END.getCode() + "|"
                    + WriterConstants.UNICODE.SECTION_START.getCode() + "|"
                    + WriterConstants.UNICODE.HR.getCode() + "|"
                    + WriterConstants.UNICODE.TOCSTART.getCode() + "|"
                    + WriterConstants.UNICODE.TOCEND.getCode();

    final static String CHARCOUNT_PATTERN =
            WORDCOUNT_PATTERN + "|"
                    + WriterConstants.UNICODE.PARA.getCode() + "|"
                    + "\n";

    /**
     * The "| |" piece adds a literal space as one more alternative to remove.
     */
    final static String CHARCOUNT_WITHOUTSPACE_PATTERN =
            CHARCOUNT_PATTERN + "| |"
                    + WriterConstants.UNICODE.TAB.getCode();

    public static String removeUnWantedSpace(String str) {
        return str.replaceAll("\\u00a0", " ").
                replaceAll("\\n", " ").
                replaceAll(" {2,}", " ").
                replaceAll("^ +", "").
                replaceAll(" +$", "");
    }

    public static int getWordCount(String value) {
        String[] words = getWords(value);
        // Splitting an empty string gives one empty element, so text made only of markers or
        // spaces counts as 0 rather than 1.
        if (words.length == 1 && words[0].equals("")) {
            return 0;
        }
        return words.length;
    }

    public static String[] getWords(String value) {
        // Pattern.toString returns the source regex, so this is the same as
        // replaceAll(WORDCOUNT_PATTERN, ""), and replaceAll compiles the pattern again.
        String w_value = value.replaceAll(String.valueOf(Pattern.compile(WORDCOUNT_PATTERN)), "");
        String w_value_wo_space = removeUnWantedSpace(w_value);
        return w_value_wo_space.split("\\s");
    }

    public static int getCharCountWithSpaces(String value) {
        // Example with no marker codes present: "ab c\n" loses the newline and gives 4 here, while
        // getCharCountWithoutSpaces also drops the space and gives 3.
        return value.replaceAll(String.valueOf(Pattern.compile(CHARCOUNT_PATTERN)), "").length();
    }

    public static int getCharCountWithoutSpaces(String value) {
        return value.replaceAll(String.valueOf(Pattern.compile(CHARCOUNT_WITHOUTSPACE_PATTERN)), "").length();
    }
}

/*
 * Gathers constants shared across the editor. UNICODE gives each structural marker in a document's
 * content string its char, REGEX_PATTERN joins those chars into alternation strings, and
 * COMPILED_REGEX_PATTERN compiles them once when that class loads. OP_VALIDATION holds its own
 * patterns and key lists for op values, while documentType and REQUESTCODES are plain lookups.
 */
package com.zoho.writer.zutils.general;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Constants shared by the editors and the app: the markers of document structure in the content
 * string and the patterns over them, the patterns an op's values must match, the share types of a
 * document and the request codes.
 */
public class WriterConstants {

    /**
     * The share types a document can have, by the permission number the host is told.
     */
    public static final Map<Integer, String> documentType = new HashMap<Integer, String>() {{
        // A permission number outside 0 to 4 gets null from get.
        put(0, "OWNED");
        put(1, "SHARED_READWRITE");
        put(2, "SHARED_READONLY");
        put(3, "SHARED_COOWNER");
        put(4, "SHARED_READCOMMENT");
    }};

    public static final String SYNCING_COMPLETE_BROADCAST = "com.zoho.writer.SYNCING_COMPLETE";

    /**
     * getValue hands back the int that Android expects as a request code.
     */
    public enum REQUESTCODES {
        FILE_CHOOSER(1001);

        private final int value;

        REQUESTCODES(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class DOC_PAT {
        /**
         * Matches a run of letters, digits, underscores and apostrophes in any script, so each
         * find() yields one word such as don't.
         */
        public static final Pattern COMPILED_WORD = Pattern.compile("[\\p{L}\\p{N}_']+");
    }

    public static class OP_VALIDATION {

        /**
         * These patterns start with ^ and several have no $, so with find() or lookingAt() only a
         * leading part has to fit; TYPE1 ends in * and so matches even an empty value.
         */
        private static final String PATTERN_TYPE1 = "^([\\p{Alnum}\\-_,\\. ]*)";
        private static final String PATTERN_TYPE2 = "^((-?[%0-9\\s\\.A-Za-z])+)";
        private static final String PATTERN_TYPE3 = "^(([\\!\\.()a-zA-Z0-9\\P{InBasicLatin}_\\-,\\s\\'\"])+)";
        private static final String PATTERN_TYPE4 = "^((#?[A-Za-z0-9]+)||(([rgba]+)([0-9,\\-\\.\\s()])+))";
        /**
         * A mailto: link: a local part starting with a letter or digit, a domain, a 2 to 8 letter
         * top level with up to two 2-letter suffixes, then trailing letters, '?' and '='.
         */
        private static final String PATTERN_TYPE5_EMAIL = "^(mailto:[a-zA-Z0-9]([\\w\\-\\.\\+\\']*)@([\\w\\-\\.]*)(\\.[a-zA-Z]{2,8}(\\.[a-zA-Z]{2}){0,2})([?=a-zA-Z\\P{InBasicLatin}])*)$";
        private static final String PATTERN_TYPE5_URL = "^(ht|f)tp(s?)\\:\\/\\/[-.\\w]*(\\/?)([a-zA-Z0-9\\-\\.\\?\\,\\:\\'\\/\\\\\\+=&amp;%\\$#_@\\P{InBasicLatin}]*)?$";
        /**
         * Same as TYPE5_URL except that the path may also hold |, (, ), ~ and !.
         */
        private static final String PATTERN_TYPE5_URLS = "^(ht|f)tp(s?)\\:\\/\\/[-.\\w]*(\\/?)([a-zA-Z0-9\\|\\(\\)~\\-\\.!\\?\\,\\:\\'\\/\\\\\\+=&amp;%\\$#_@\\P{InBasicLatin}]*)?$";
        /**
         * Scheme and host are optional here, so a bare relative path such as images/a.png also
         * matches.
         */
        private static final String PATTERN_TYPE6 = "^((ht|f)tp(s?)\\:\\/\\/[-.\\w]*)?(\\/?)([\\P{InBasicLatin}a-zA-Z0-9\\-\\.\\?\\,\\:\\'\\/\\\\\\+=&amp;%\\$;#_@]*)?$";
        /**
         * One or two digits plus px, a space, a style number of 1, 22, 3 or 30, a space, then a
         * colour; "12px 3 #A0B0C0" fits, while "100px 3 #A0B0C0" fails because the width has three
         * digits.
         */
        private static final String PATTERN_TYPE8 = "^(\\d{1,2}px\\s(1|22|3|30)\\s((#?[A-Fa-f0-9]+)||(([rgba]+)([0-9,\\-\\.\\s()])+)))";
        public static final Pattern COMPILED_PATTERN_TYPE1 = Pattern.compile(PATTERN_TYPE1);
        public static final Pattern COMPILED_PATTERN_TYPE2 = Pattern.compile(PATTERN_TYPE2);
        public static final Pattern COMPILED_PATTERN_TYPE3 = Pattern.compile(PATTERN_TYPE3);
        public static final Pattern COMPILED_PATTERN_TYPE4 = Pattern.compile(PATTERN_TYPE4);
        public static final Pattern COMPILED_PATTERN_TYPE5_URL = Pattern.compile(PATTERN_TYPE5_URL);
        public static final Pattern COMPILED_PATTERN_TYPE5_URLS = Pattern.compile(PATTERN_TYPE5_URLS);
        public static final Pattern COMPILED_PATTERN_TYPE5_EMAIL = Pattern.compile(PATTERN_TYPE5_EMAIL);
        public static final Pattern COMPILED_PATTERN_TYPE6 = Pattern.compile(PATTERN_TYPE6);
        public static final Pattern COMPILED_PATTERN_TYPE8 = Pattern.compile(PATTERN_TYPE8);

        public static final String KEYS_JSON = "|ts|";
        public static final String KEYS_JSONARRAY = "|tps|shapeDataClient|tc|";
        public static final String KEYS_TYPE1 = "|type|fw|fs|fv|va|cls|bid|ts_null|al|dir|bside|bs|ps_null|leader|align|id|hd|ps_type|ws|al|bs|lvl|hd|ps_type|ws|al|txtal|rspan|cspan|lnktype|target|hideruler|smarttoolbar|or|splang|un|view|cc|autolink|toc|pref|fmt|pgrst|st|stnum|wm_an|wm_type|uname|cType|sid|st|uid|parentId|ftype|ps|inspl|theme|startsWith|sp|lg";
        public static final String KEYS_TYPE2 = "|size|cs|ls|sa|sb|ml|mr|ht|fb|bw|ti|ri|pl|pr|flip|point|wid|ht|wid_un|ht_un|zoom|cp|mb|mt|ds_size|colsp|ph|pw|wm_size|op|i_bw|tps|";
        public static final String KEYS_TYPE3 = "|ff|td|ds_ff|wm_ff|ls_ff|";
        public static final String KEYS_TYPE4 = "|fgc|bgc|bc|fc|wm_fgc|color|z_tbl_bgc|z_tr_bgc|z_td_bgc|col|ts_td_color|z_td_fgc|fillColor|fill_Color|h_bc|strk_color1|strk_color|ts_bc|i_chr|v_bc|i_bc|";
        public static final String KEYS_TYPE5 = "|url|tooltip|name|href|i_name|weburl|zwurl|";
        public static final String KEYS_TYPE6 = "|src|wm_url|wm_ourl|wm_purl|bgimg|";
        public static final String KEYS_TYPE7 = "|wm_text|userId|mm_fld|alt";
        public static final String KEYS_TYPE8 = "|bt|br|bb|bl|";
        public static final String KEYS_TYPE9 = "|mailid|";
        public static final String KEYS_SUSPEND = "|latexexp|latexName|formula|";
        /**
         * A bare address with no mailto: prefix; unlike TYPE5_EMAIL the first character may also
         * be an underscore, and its top level allows 2 to 8 letters where REGEX_PATTERN.EMAIL
         * allows up to 22.
         */
        private static final String PATTERN_TYPE9 = "^[\\w]([\\w\\-\\.\\+\\']*)@([\\w\\-\\.]*)(\\.[a-zA-Z]{2,8}(\\.[a-zA-Z]{2}){0,2})$";
        public static final Pattern COMPILED_PATTERN_TYPE9 = Pattern.compile(PATTERN_TYPE9);
        /**
         * Unanchored and ending in +, so find() picks out each run of allowed characters, while
         * matches() needs the whole value to consist of them.
         */
        private static final String PATTERN_TYPE_CLEARTEXT = "[0-9a-zA-Z_\\-\\.\\$@\\?\\,\\:\\'\\/\\!\\P{InBasicLatin}\\s]+";
        public static final Pattern COMPILED_PATTERN_TYPE_CLEARTEXT = Pattern.compile(PATTERN_TYPE_CLEARTEXT);
    }

    public static class COMPILED_REGEX_PATTERN {
        public static final Pattern EMAIL = Pattern.compile(REGEX_PATTERN.EMAIL);
        public static final Pattern UNICODE_KEYS = Pattern.compile(REGEX_PATTERN.UNICODE_KEYS);
        public static final Pattern CLEAR_TEXT = Pattern.compile(REGEX_PATTERN.CLEAR_TEXT);
        /**
         * DOTALL lets .* run across PARA's char 10, a newline, and the greedy .* backtracks to the
         * last marker, so group(1) is the final marker in the text and end(1) falls just past it.
         */
        public static final Pattern PREV_INDEX_UNICODE_KEYS = Pattern.compile("(?s)" + ".*(" + REGEX_PATTERN.UNICODE_KEYS + ")");
        public static final Pattern TABLE_KEYS = Pattern.compile(REGEX_PATTERN.TABLE_KEYS);
    }

    public static class REGEX_PATTERN {
        /**
         * Joins every UNICODE marker except HR into one single-character alternation; none of
         * these chars is a regex metacharacter, so none needs escaping.
         */
        public static final String UNICODE_KEYS = UNICODE.TABLE.getCode() +
                "|" + UNICODE.ROW.getCode() +
                "|" + UNICODE.CELL.getCode() +
                "|" + UNICODE.TABLEEND.getCode() +
                "|" + UNICODE.IMAGE.getCode() +
                "|" + UNICODE.LINEBREAK.getCode() +
                "|" + UNICODE.PARA.getCode() +
                "|" + UNICODE.TAB.getCode() +
                "|" + UNICODE.SECTION_START.getCode() +
                "|" + UNICODE.FIELD_START.getCode() +
                "|" + UNICODE.FIELD_END.getCode() +
                "|" + UNICODE.TOCEND.getCode() +
                "|" + UNICODE.TOCSTART.getCode() +
                "|" + UNICODE.EMPTY_CHAR.getCode() +
                "|" + UNICODE.MERGE_START.getCode() +
                "|" + UNICODE.MERGE_END.getCode();
        public static final String TABLE_KEYS = UNICODE.TABLE.getCode() +
                "|" + UNICODE.ROW.getCode() +
                "|" + UNICODE.CELL.getCode() +
                "|" + UNICODE.TABLEEND.getCode();
        public static final String EMAIL = "^[\\w]([\\w\\-\\.\\+']*)@([\\w\\-\\.]*)(\\.[a-zA-Z]{2,22}(\\.[a-zA-Z]{2}){0,2})$";
        public static final String CLEAR_TEXT = "[0-9a-zA-Z_\\-\\.\\$@\\?\\,\\:'\\/\\!\\P{InBasicLatin}\\s]+";
        public static final String PARA_START = UNICODE.PARA.getCode() +
                "|" + UNICODE.SECTION_START.getCode() +
                "|" + UNICODE.CELL.getCode();
        public static final String ET_START = TABLE_KEYS + "|" + UNICODE.SECTION_START.getCode();
        /**
         * Same body as TYPE5_URL but without the closing $, so find() accepts any string that
         * merely starts with a URL, while matches() still needs the whole string.
         */
        public static final String URL = "^(ht|f)tp(s?)\\:\\/\\/[-.\\w]*(\\/?)([a-zA-Z0-9\\-\\.\\?\\,\\:\\'\\/\\\\\\+=&amp;%\\$#_@\\P{InBasicLatin}]*)?";
    }

    /**
     * Each constant's char is the marker written into document content; getCode returns it, and
     * the regex strings above are built from these.
     */
    public enum UNICODE {

        TABLE((char) 16),
        ROW((char) 18),
        CELL((char) 28),
        TABLEEND((char) 17),
        IMAGE((char) 19),
        LINEBREAK((char) 11),
        PARA((char) 10),
        TAB((char) 9),
        SECTION_START((char) 3),
        FIELD_START((char) 14),
        FIELD_END((char) 15),
        TOCEND((char) 61183),
        TOCSTART((char) 61182),
        EMPTY_CHAR((char) 8193),
        MERGE_START((char) 171),
        MERGE_END((char) 187),
        HR((char) 13);

        private char code;

        UNICODE(char val) {
            code = val;
        }

        public char getCode() {
            return code;
        }

        /**
         * Maps lowercase element names to constant names, so UNICODE.valueOf(GETKEY_FOR.get(name))
         * gives the marker; a name not in the map gives null, and valueOf then throws
         * NullPointerException.
         */
        public static final Map<String, String> GETKEY_FOR = new HashMap<String, String>() {{
            put("table", "TABLE");
            put("paragraph", "PARA");
            put("row", "ROW");
            put("cell", "CELL");
            put("hr", "HR");
            put("section", "SECTION_START");
            put("image", "IMAGE");
            put("br", "LINEBREAK");
        }};
    }
}

package com.zoho.writer.editor.constant;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class WriterConstants {

    public static final int MAX_UNDO_OPS = 524288;

    /**
     * The share types a document can have, by the permission number the host is told.
     */
    public static final Map<Integer, String> documentType = new HashMap<Integer, String>() {{
        put(0, "OWNED");
        put(1, "SHARED_READWRITE");
        put(2, "SHARED_READONLY");
        put(3, "SHARED_COOWNER");
        put(4, "SHARED_READCOMMENT");
    }};

    public static final String SYNCING_COMPLETE_BROADCAST = "com.zoho.writer.SYNCING_COMPLETE";

    public enum REQUESTCODES {
        FILE_CHOOSER(3);

        private final int value;

        REQUESTCODES(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class DOC_PAT {
        public static final Pattern COMPILED_WORD = Pattern.compile("[\\p{L}\\p{N}_']+");
    }

    //webdetails
    public static final String WEB_RESPONSE = "response";
    public static final String WEB_DOCUMENT_DETAIL = "DocumentDetail";
    public static final String WEB_DOCUMENT_DETAILS = "DocumentDetails";

    public static final String WEB_DOCUMENT_NAME_STRING = "DOCUMENT_NAME";
    public static final String WEB_DOCUMENT_RENAME_RESULT = "DOCUMENT_RENAMED_SUCCESSFULLY";

    public static final String TAG_HEADER_FRAGMENT = "headerFragment";
    public static final String TAG_FOOTER_FRAGMENT = "footerFragment";
    public static final String TAG_LINK_FRAGMENT = "linkFragment";
    public static final String TAG_COMMENT_FRAGMENT = "commentFragment";
    /**
     * Notification constants
     */
    public class ACTION {
        public static final String EDITOR_TEXT_CHANGED = "zw.editor.text.CHANGED";
        public static final String FOCUS_CHANGED = "zw.editor.editorfocus.CHANGED";
        public static final String CURSOR_CHANGED = "zw.editor.cursor.CHANGED";
        public static final String SELECTION_CHANGED = "zw.editor.selection.CHANGED";
        public static final String RENDERING_COMPLETED = "zw.editor.rendering.COMPLETED";
    }

    public static final String WEB_MESSAGE = "message";
    public static final String WEB_RESULT = "result";


    public static class WATERMARK {
        public static final String WM_URL = "wm_url";
        public static final String ANDROID_WM_URL = "a_wm_url";
    }

    /**
     * Doc Json keys
     */
    public static class DOC_CONTENT {
        public static final String WRITER_DEFAULT_CONTENT
                = "{'content':'\\u0003\\n\\u0003\\n\\u0003\\n','rev':0,'ver':1,'sections':[{'si':'1','sid':1,'st':1,'hftype':1},{'si':'3','sid':3,'st':3,'hftype':3}],'defaults':{},'styles':[{'type':'section','sid':'main'},{'type':'paragraph'},{'type':'section','sid':1,'st':1,'hftype':1},{'type':'paragraph'},{'type':'section','sid':3,'st':3,'hftype':3},{'type':'paragraph'}]}";

        public static final String PAD_DEFAULT_CONTENT
                = "{'content':'\\u0003Untitled Pad\\n\\u0003\\n\\u0003\\n','rev':0,'ver':1,'sections':[{'si':'1','sid':1,'st':1,'hftype':1},{'si':'3','sid':3,'st':3,'hftype':3}],'defaults':{},'styles':[{'type':'section','sid':'main'},{'type': 'text'}, null, null, null, null, null, null, null, null, null, null, null, {'type':'paragraph', 'hd': [1]}, {'type':'section','sid':1,'st':1,'hftype':1},{'type':'paragraph'},{'type':'section','sid':3,'st':3,'hftype':3},{'type':'paragraph'}]}";

        public static final String VERSIONS_INFO = "VERSIONS_INFO";
        public static final String CONTENT_STRING = "content";
        public static final String REPAIRED = "repair";
        public static final String REVISION = "rev";
        public static final String VERSION = "ver";
        public static final String DEFAULTS = "defaults";
        public static final String STYLE_FORMAT = "styles";
        public static final String SECTIONS = "sections";
        public static final String COMMENTS = "comments";
        public static final String OPS = "ops";
        public static final String ANDROID_SYNC_REVISION = "sync_revision";
        public static final String ANDROID_SYNC_VERSION = "sync_version";

        //comments
        public static final String COMMENT_COMMENT_SEQUENCE_NUMBER = "comment_sequence_number";
        public static final String COMMENT_ZUID = "zuid";
        public static final String COMMENT_FNAME = "fname";
        public static final String COMMENT_CREATEDAT = "createdAt";
        public static final String COMMENT_ID = "id";
        public static final String COMMENT_TEXT = "text";
        public static final String COMMENT_CHILDREN = "children";
        public static final String COMMENT_DELETE_STATUS = "deleted";
        public static final String COMMENT_PARENT_ID = "parentId";

    }

    public static class LIST {
        public static final String LIST_FORMAT = "listFormat";
        public static final String LIST_CHARACTER = "c";
        public static final String STARTSWITH = "startsWith";
        public static final String LEVEL = "level";
    }

    public static class BODY {
        public static final String TAB = "tab";
        public static final String BODY_CONST = "body";
    }

    public static class TAB {
        public static final String ALIGN = "align";
        public static final String POINT = "point";
        public static final String LEADER = "leader";
        public static final String TAB = "tab";
    }

    public static class OP_VALIDATION {

        private static final String PATTERN_TYPE1 = "^([\\p{Alnum}\\-_,\\. ]*)";
        private static final String PATTERN_TYPE2 = "^((-?[%0-9\\s\\.A-Za-z])+)";
        private static final String PATTERN_TYPE3 = "^(([\\!\\.()a-zA-Z0-9\\P{InBasicLatin}_\\-,\\s\\'\"])+)";
        private static final String PATTERN_TYPE4 = "^((#?[A-Za-z0-9]+)||(([rgba]+)([0-9,\\-\\.\\s()])+))";
        private static final String PATTERN_TYPE5_EMAIL = "^(mailto:[a-zA-Z0-9]([\\w\\-\\.\\+\\']*)@([\\w\\-\\.]*)(\\.[a-zA-Z]{2,8}(\\.[a-zA-Z]{2}){0,2})([?=a-zA-Z\\P{InBasicLatin}])*)$";
        private static final String PATTERN_TYPE5_URL = "^(ht|f)tp(s?)\\:\\/\\/[-.\\w]*(\\/?)([a-zA-Z0-9\\-\\.\\?\\,\\:\\'\\/\\\\\\+=&amp;%\\$#_@\\P{InBasicLatin}]*)?$";
        private static final String PATTERN_TYPE5_URLS = "^(ht|f)tp(s?)\\:\\/\\/[-.\\w]*(\\/?)([a-zA-Z0-9\\|\\(\\)~\\-\\.!\\?\\,\\:\\'\\/\\\\\\+=&amp;%\\$#_@\\P{InBasicLatin}]*)?$";
        private static final String PATTERN_TYPE6 = "^((ht|f)tp(s?)\\:\\/\\/[-.\\w]*)?(\\/?)([\\P{InBasicLatin}a-zA-Z0-9\\-\\.\\?\\,\\:\\'\\/\\\\\\+=&amp;%\\$;#_@]*)?$";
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
        private static final String PATTERN_TYPE9 = "^[\\w]([\\w\\-\\.\\+\\']*)@([\\w\\-\\.]*)(\\.[a-zA-Z]{2,8}(\\.[a-zA-Z]{2}){0,2})$";
        public static final Pattern COMPILED_PATTERN_TYPE9 = Pattern.compile(PATTERN_TYPE9);
        private static final String PATTERN_TYPE_CLEARTEXT = "[0-9a-zA-Z_\\-\\.\\$@\\?\\,\\:\\'\\/\\!\\P{InBasicLatin}\\s]+";
        public static final Pattern COMPILED_PATTERN_TYPE_CLEARTEXT = Pattern.compile(PATTERN_TYPE_CLEARTEXT);
    }

    public static class CONST {
        public static final String NAME = "name";
        public static final String ID = "id";
        public static final String NEXT = "next";
        public static final String TRUE = "true";
        public static final String FALSE = "false";
        public static final String PREV = "prev";
        public static final String EMPTY_STRING = "";
    }

    public static class CLIENT_OP {
        public static final String SESSION_ID = "sid";
        public static final String OP = "op";
        public static final String START_INDEX = "si";
        public static final String END_INDEX = "ei";
        public static final String START_STYLE = "start";
        public static final String END_STYLE = "end";
        public static final String MOVE_CURSOR = "mc";
        public static final String RETAIN = "r";
        public static final String ACTION_INSERT = "is";
        public static final String ACTION_DELETE = "ds";
        public static final String ACTION_APPLY_STYLE = "as";
        public static final String LOCK = "lk";
        public static final String LOCK_DATA = "data";
        public static final String LOCK_STATE = "state";
        public static final String LOCK_STATE_UNLOCKED = "unlock";
        public static final String LOCK_STATE_LOCKED = "locked";
        public static final String LOCK_RANGE = "range";
    }

    public static class LINK {
        public static final String LINK_URL = "url";
        public static final String LINK_TARGET = "target";
        public static final String LINK_TYPE = "lnktype";
        public static final String MAIL_TO = "mailto";
        public static final String UNLINK = "unlink";
        public static final String LINK_TOOLTIP = "tooltip";
    }

    public static class PARAGRAPH {
        public static final String CONST = "paragraph";
        public static final String PS_TYPE = "ps_type";
        public static final String HD = "hd";
        public static final String WS = "ws";
        public static final String TI = "ti";
        public static final String RI = "ri";
        public static final String BGC = "bgc";
        public static final String PL = "pl";
        public static final String AL = "al";
        public static final String LS = "ls";
        public static final String LISTFORMAT = "listFormat";
        public static final String DIR = "dir";
        public static final String SB = "sb";
        public static final String SA = "sa";
        public static final String LI = "li";
        public static final String ML = "ml";
        public static final String MR = "mr";
        public static final String FLI = "fli";
        public static final String BAS = "bas";
        public static final String AAS = "aas";
        public static final String SAL = "spaceAfterLines";
        public static final String SBL = "sbl";
        public static final String SLN = "supressLineNumbers";
        public static final String SOP = "supressOverLap";
        public static final String SAH = "supressAutoHyphens";
        public static final String PS_NULL = "ps_null";
        public static final String LS_DATA = "ls_data";
        public static final String FONT = "font";
        public static final String FGC = "fgc";

        public static final String L = "l";
        public static final String EN_WO = "en_wo";
        public static final String EN_BL = "en_bl";
        public static final String EN_PB = "en_pb";
        public static final String TS = "ts";
        public static final String TPS = "tps";
    }

    public static class TEXT {

        public static final String LINETHROUGH_CONST = "line-through";
        public static final String UNDERLINE_CONST = "underline";
        public static final String NONE_CONST = "none";

        public static final String TS_FW = "fw";
        public static final String TS_FS = "fs";
        public static final String TS_FV = "fv";
        public static final String TS_FF = "ff";
        public static final String TS_VA = "va";
        public static final String TS_CS = "cs";
        public static final String TS_BGC = "bgc";
        public static final String TS_FGC = "fgc";
        public static final String TS_RGB = "rgb";
        public static final String TS_RGBA = "rgba";
        public static final String TS_SIZE = "size";
        public static final String TS_TD = "td";
        public static final String TS_BS = "ts_bs";
        public static final String TS_BC = "ts_bc";
        public static final String TS_BW = "ts_bw";
        public static final String MM_FIELDNAME = "mm_fld";
        public static final String TS_NULL = "ts_null";
        public static final String TEXTFORMAT = "textFormat";
        public static final String NORMAL = "h0";
    }

    public static class IMAGE {
        public static final int DOWNSCALE_HEIGHT = 300;
        public static final int DOWNSCALE_WIDTH = 300;
        public static final String I_NAME = "name";
        public static final String ANDROID_SRC = "a_src";
        public static final String SRC = "src";
        public static final String IMAGE_DECODE_TYPE_STREAM = "STREAM";
        public static final String IMAGE_DECODE_TYPE_FILEPATH = "FILEPATH";
        public static final String IMAGE_DECODE_TYPE_BYTES = "BYTES";
        //Image URL types
        public static final int NEW_IMAGE_URL = 2;
        public static final int OLD_IMAGE_URL = 1;

        public static final String SHAPEID = "shapeId";
        public static final String TOP = "top";
        public static final String LEFT = "left";
        public static final String WID = "wid";
        public static final String HT = "ht";
        public static final String AL = "al";
        public static final String WID_UN = "wid_un";
        public static final String HT_UN = "ht_un";
        public static final String ROTATE = "rotation";

        //Default size for image ops
        public static final int DEFAULT_IMAGEOP_WIDTH = 300;
        public static final int DEFAULT_IMAGEOP_HEIGHT = 300;
    }

    public static class COMPILED_REGEX_PATTERN {
        public static final Pattern EMAIL = Pattern.compile(REGEX_PATTERN.EMAIL);
        public static final Pattern UNICODE_KEYS = Pattern.compile(REGEX_PATTERN.UNICODE_KEYS);
        public static final Pattern CLEAR_TEXT = Pattern.compile(REGEX_PATTERN.CLEAR_TEXT);
        public static final Pattern PREV_INDEX_UNICODE_KEYS = Pattern.compile("(?s)" + ".*(" + REGEX_PATTERN.UNICODE_KEYS + ")");
        public static final Pattern TABLE_KEYS = Pattern.compile(REGEX_PATTERN.TABLE_KEYS);
    }

    public static class REGEX_PATTERN {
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
        public static final String URL = "^(ht|f)tp(s?)\\:\\/\\/[-.\\w]*(\\/?)([a-zA-Z0-9\\-\\.\\?\\,\\:\\'\\/\\\\\\+=&amp;%\\$#_@\\P{InBasicLatin}]*)?";
    }

    /**
     * Control characters marking document structure in the content string.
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

    public static final int DEFAULT_FONT_SIZE = 4;
    public static final String SYNC_FOLDERID = "folderId";
    public static final String SYNC_CONTENT = "CONTENT";
    public static final String SYNC_RESID = "resId";
    public static final String SYNC_FILENAME = "fileName";
    public static final String SYNC_FILE = "file";

    public static final String SYNC_ZOHOFILE = "ZOHO_FILE";
    public static final String RESEND_SAVEURL = "saveURL";
    public static final String RESEND_SYNCURL = "syncURL";
    public static final String RESEND_SID = "sId";
    public static final String RESEND_REVISION = "revision";
    public static final String RESEND_VERSION = "version";
    public static final String IMAGE_UPLOAD_IMGSTYLE = "imgStyle";
    public static final String IMAGE_HEIGHT = "imageHeight";
    public static final String IMAGE_WIDTH = "imageWidth";
    public static final String FILE_STYLE_FORMAT = "styles";
    public static final int MENU_ITEM_ICON_SIZE = 26;
    public static final String WRITER_EDITOR_FONT = "arial.ttf";
    public static final String WRITER_MOBILE_FONT = "writer-mobile.ttf";

    public static class STYLE_FORMAT {
        public static final String TYPE = "type";
        public static final String ROW = "row";
        public static final String CELL = "cell";
        public static final String TEXT = "text";
        public static final String HR = "hr";

        public static final String SECTION = "section";
        public static final String PARAGRAPH = "paragraph";
        public static final String TABLE = "table";

        public static final String IMAGE = "image";
        public static final String BOOKMARK = "bookmark";
        public static final String COMMENT = "comment";
        public static final String FOOTNOTE = "footnote";
        public static final String ENDNOTE = "endnote";
        public static final String BODY = "body";

        public static final String SUB_TYPE = "st";
        public static final String BR = "br";
        public static final String AUTOFIELD = "autofield";
        public static final String CLS = "cls";
        public static final String LIST = "list";
        public static final String IFRAME = "iframe";
        public static final String LINK = "link";
    }

    public static final int OP_BUFFER_LENGTH = 5;

    public static class AUTOFIELDS {
        public static final String FIELDINFO = "fieldinfo";
        public static final String FIELDTYPE = "ftype";
        public static final String DATEFORMAT = "datefmt";
    }

    public static final String PLACEHOLDER_ZOHO = "Northwind";
    public static final String PLACEHOLDER_WRITER = "Northwind Docs";
    public static final String PLACEHOLDER_ACCOUNT_HOST = "accounts.northwind.example";

    public static class COMMENT {
        public static final String ACTION_ADD_COMMENT = "addComment";
        public static final String ACTION_UPDATE_COMMENT = "updateComment";
        public static final String ACTION_DELETE_COMMENT = "deleteComment";
        public static final String ACTION_ADD_REPLY_COMMENT = "addReplyComment";
        public static final String ACTION_UPDATE_REPLY_COMMENT = "updateReplyComment";
        public static final String ACTION_DELETE_REPLY_COMMENT = "deleteReplyComment";
        public static final String USERNAME = "userName";
        public static final String TIME = "time";
        public static final String USERID = "userId";
        public static final String UNCOMMENT = "uncomment";
        public static final String UNRESOLVE = "unresolve";
        public static final String CTYPE = "cType";
        public static final String PARENT = "parent";
        public static final String PARENTID = "parentId";
        public static final String PARENTAUTHOR = "parentAuthor";

        public static final String COMMENT_UI = "ui-comment-indication";
    }

    public static final String EDITOR_RESPONSE_FILEPATH = "filePath";
    public static final String EDITOR_RESPONSE_DOCNAME = "documentName";
    public static final String EDITOR_RESPONSE_NEWFILEPATH = "newFilePath";
    public static final String EDITOR_RESPONSE_ISOFFLINE = "isDocumentOffline";
    public static final String EDITOR_RESPONSE_EXTRA = "reopenStatus";
    public static final String EDITOR_RESPONSE_EXTRA_SYNCERROR = "syncError";
    public static final String EDITOR_RESPONSE_EXTRA_RELOAD = "reload";
    public static final String EDITOR_RESPONSE_RID = "rId";
    public static final String EDITOR_RESPONSE_MODIFIED = "isDocumentModified";
    public static final String EDITOR_RESPONSE_NULL = "";
}

package com.zoho.writer.editor.constant;

public class EditorConstants {
	public static final String SECTION_START_CHAR_STRING = "\u0003";
	
	public static final char SECTION_START_CHAR = '\u0003';
	public static final char TABLE_START_CHAR = '\u0010';
	public static final char TABLE_CELL_CHAR = '\u001c';
    public static final char TABLE_ROW_CHAR = '\u0012';
    public static final char TABLE_END_CHAR = '\u0011';
    public static final char RANGESTART_CHAR = '\u000e';
    public static final char RANGEEND_CHAR = '\u000f';
	

    public static final String TD = "td";
    public static final String FS = "fs";
    public static final String FW = "fw";
    public static final String VA = "va";
    public static final String CONTENTTEXT = "CONTENT";
    public static final String DIALOGTEXT = "DIALOGTEXT";

    public static final String BOLD = "bold";
    public static final String ITALIC = "italic";
    public static final String UNDERLINE = "underline";
    public static final String LINETHROUGH = "line-through";
    public static final String SUB = "sub";
    public static final String SUPER = "super";

    public static final int CALLBACK_GALERY_IMAGE = 1;
    public static final int CALLBACK_TAKE_PICTURE = 353;

    public static final int OP_TYPE_IS = 0;
    public static final int OP_TYPE_DS = 2;
    public static final int OP_TYPE_DS_NORENDER = 3;
    public static final int OP_TYPE_AS_BOLD = 4;
    public static final int OP_TYPE_AS_ITALICS = 5;
    public static final int OP_TYPE_AS_UNDERLINE = 6;
    public static final int OP_TYPE_AS_STRIKETHROUGH = 7;
    public static final int OP_TYPE_COMMENT = 8;
    public static final int OP_TYPE_LINK = 9;
    public static final int OP_TYPE_FONTSIZE = 10;
    public static final int OP_TYPE_FONT = 11;
    public static final int OP_TYPE_FONTTEXTCOLOR = 12;

    public static final int RENDER_TYPE_ONLY_STYLES = 0;
    public static final int RENDER_TYPE_CONTENT = 1;

    public static final int CONTEXTMENU_COMMENT = 1;
    public static final int CONTEXTMENU_LINK = 2;
}

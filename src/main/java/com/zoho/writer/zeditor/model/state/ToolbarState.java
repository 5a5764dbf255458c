/*
 * Holds the formats at the selection that the toolbar displays, with defaults for a fresh state.
 * The no-argument constructor starts with Roboto, heading "0", size "11", black text on white, all
 * styles off and alignment 0. The ten-argument constructor sets every format except hadFgc and
 * hadBgc, which stay false until their setters are called. The setters change single fields, so
 * one instance can be updated as the selection moves.
 */
package com.zoho.writer.zeditor.model.state;

import android.graphics.Color;

/**
 * The formats at the selection as the toolbar and the formatting panels show them. hadFgc and
 * hadBgc tell whether the text names its colours, or fgc and bgc are only the fallbacks.
 */
public class ToolbarState {

    private boolean bold;
    private boolean italic;
    private boolean underLine;
    private boolean strikeThrough;
    private int alignment;
    /**
     * Font family, heading and size are kept as strings, exactly as the toolbar shows them.
     */
    private String fontFamily = "Roboto";
    private String heading = "0";
    private String fontSize = "11";
    /**
     * These colours are used when the text names none; hadFgc and hadBgc then stay false.
     */
    private int fgc = Color.BLACK;
    private int bgc = Color.WHITE;
    private boolean hadFgc;
    private boolean hadBgc;

    public ToolbarState() {
    }

    /**
     * This constructor never sets hadFgc or hadBgc, so a caller whose text names its colours has
     * to call setHadFgc and setHadBgc afterwards.
     */
    public ToolbarState(boolean bold, boolean italic, boolean underLine, boolean strikeThrough, int alignment,
                        String fontFamily, String heading, String fontSize, int fgc, int bgc) {
        this.bold = bold;
        this.italic = italic;
        this.underLine = underLine;
        this.strikeThrough = strikeThrough;
        this.alignment = alignment;
        this.fontFamily = fontFamily;
        this.heading = heading;
        this.fontSize = fontSize;
        this.fgc = fgc;
        this.bgc = bgc;
    }

    public boolean isBold() { return bold; }
    public void setBold(boolean bold) { this.bold = bold; }
    public boolean isItalic() { return italic; }
    public void setItalic(boolean italic) { this.italic = italic; }
    public boolean isUnderLine() { return underLine; }
    public void setUnderLine(boolean underLine) { this.underLine = underLine; }
    public boolean isStrikeThrough() { return strikeThrough; }
    public void setStrikeThrough(boolean strikeThrough) { this.strikeThrough = strikeThrough; }
    public int getAlignment() { return alignment; }
    public void setAlignment(int alignment) { this.alignment = alignment; }
    public String getFontFamily() { return fontFamily; }
    public void setFontFamily(String fontFamily) { this.fontFamily = fontFamily; }
    public String getHeading() { return heading; }
    public void setHeading(String heading) { this.heading = heading; }
    public String getFontSize() { return fontSize; }
    public void setFontSize(String fontSize) { this.fontSize = fontSize; }
    public int getFgc() { return fgc; }
    public void setFgc(int fgc) { this.fgc = fgc; }
    public int getBgc() { return bgc; }
    public void setBgc(int bgc) { this.bgc = bgc; }
    public boolean getHadFgc() { return hadFgc; }
    public void setHadFgc(boolean hadFgc) { this.hadFgc = hadFgc; }
    public boolean getHadBgc() { return hadBgc; }
    public void setHadBgc(boolean hadBgc) { this.hadBgc = hadBgc; }
}

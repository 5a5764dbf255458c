/*
 * Draws list markers in the leading margin of a list paragraph. Types 0 to 5 get a right-aligned
 * number with a period, 6 a filled circle, 7 a hollow circle and 8 a filled square; any other type
 * keeps the margin but draws nothing. Level, id and gap width are kept for callers to read back.
 */
package com.zoho.writer.editor.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import com.zoho.writer.editor.utils.ListUtils;

public class ListSpan implements LeadingMarginSpan {
    /**
     * Circle bullet radius in pixels; the square is two radii wide, matching its fixed 20 pixel
     * height.
     */
    private static final int BULLET_RADIUS = 10;
    private static Path sBulletPath = null;
    private final int mGapWidth;
    private final boolean mWantColor;
    private final int mColor;
    private final int mType;
    private final int mLevel;
    private final int mId;
    private final int mListNumber;

    public ListSpan(int gapWidth,int type,int level,int id,int listNumber) {
        mGapWidth = gapWidth;
        mWantColor = false;
        mColor = 0;
        mType = type;
        mLevel = level;
        mId = id;
        mListNumber = listNumber;
    }

    public int getGapWidth() {
        return mGapWidth;
    }

    public int getType() {
        return mType;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getId() {
        return mId;
    }

    /**
     * Every line of the span is indented by the gap width plus 20 pixels, so wrapped lines line up
     * with the first line's text.
     */
    public int getLeadingMargin(boolean first) {
        return mGapWidth + 20;
    }

    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                  int top, int baseline, int bottom,
                                  CharSequence text, int start, int end,
                                  boolean first, Layout layout) {
        // Only the line where the span starts draws a marker, so wrapped lines of the item stay
        // blank; text must be Spanned for this cast.
        if (((Spanned) text).getSpanStart(this) == start) {
            // The paint belongs to the layout and is reused for the text, so its style is put back
            // at the end.
            Paint.Style style = p.getStyle();
            int oldcolor = 0;

            if (mWantColor) {
                oldcolor = p.getColor();
                p.setColor(mColor);
            }

            p.setStyle(Paint.Style.FILL);

            if(mType >= 0 && mType <=5 ){
                String txt = ListUtils.getListNumber(mType,mListNumber)+".";
                // Starting at x + dir + 20 minus the text width makes the number end at x + dir +
                // 20: with x = 0, dir = 1 and a 14 pixel "3." it spans 7 to 21.
                int size = x + dir + 20 - (int) p.measureText(txt);
                c.drawText(txt, size, baseline,p);

            }else if(mType == 6){
                // The center sits one radius from x in the paragraph direction (dir is 1 or -1),
                // halfway between top and bottom.
                c.drawCircle(x + dir * BULLET_RADIUS, (top + bottom) / 2.0f,
                        BULLET_RADIUS, p);
            } else if(mType == 7){
                // A copy of the paint takes the stroke style, leaving the caller's paint
                // unchanged.
                Paint newp = new Paint(p);
                newp.setStyle(Paint.Style.STROKE);
                newp.setStrokeWidth(1.0f);
                c.drawCircle(x + dir * BULLET_RADIUS, (top + bottom) / 2.0f,
                        BULLET_RADIUS, newp);
            }else if(mType == 8){
                final int left = x + dir;
                // The square's top is one radius above the line's middle; top 0 and bottom 40 give
                // 10 to 30.
                final int depth = (bottom - top) / 2 + top - BULLET_RADIUS ;
                final int right = x + dir + BULLET_RADIUS+BULLET_RADIUS;
                Paint newp = new Paint(p);
                newp.setStyle(Paint.Style.FILL);
                newp.setStrokeWidth(2.0f);
                c.drawRect(left, depth, right, depth + 20, newp);
            }

            if (mWantColor) {
                p.setColor(oldcolor);
            }

            p.setStyle(style);
        }
    }




}

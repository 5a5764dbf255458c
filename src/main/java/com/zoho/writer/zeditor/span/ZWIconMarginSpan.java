/*
 * Margin span that draws a bitmap in a paragraph's leading margin, indented by nesting level.
 * getLeadingMargin reserves room for the indentation, a gap and the bitmap's width.
 * drawLeadingMargin then draws the bitmap just left of where the text starts, aligned to the top
 * of the span's first line.
 */
package com.zoho.writer.zeditor.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.IconMarginSpan;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.writer.zeditor.EditorActivity;
import com.zoho.writer.zeditor.utils.DisplayUtils;

public class ZWIconMarginSpan extends IconMarginSpan implements ZWClickableSpan{

    EditorActivity activity = null;
    private Bitmap mBitmap;
    private int mLevel;
    private int textStartX;

    public ZWIconMarginSpan(EditorActivity _operator, Bitmap _bitmap, int pad, int level) {
        super(_bitmap, pad);
        activity = _operator;
        mBitmap = _bitmap;
        mLevel = level;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Example: level 1, indent gap 20, gap width 10 and a 24-pixel bitmap give (1+1)*20 + 10 +
        // 24 = 74 pixels.
        return (mLevel + 1) * DisplayUtils.getIndentGap(activity) + DisplayUtils.getGapWidth(activity) + mBitmap.getWidth();
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // The top comes from the line holding the span's start, not the line being drawn, so the
        // bitmap sits beside the paragraph's first line.
        int lineNo = layout.getLineForOffset(((Spanned) text).getSpanStart(this));//Hack for getting image top starting position
        int top1 = layout.getLineTop(lineNo);

        // Stored in the field as well as used below; it is the x position where this line's text
        // begins.
        textStartX = (int)layout.getPrimaryHorizontal(start);

        // The bitmap's right edge ends one gap width before the text.
        int imgStartX = textStartX  - DisplayUtils.getGapWidth(activity) - mBitmap.getWidth();
        c.drawBitmap(mBitmap, imgStartX, top1, p);
    }

    @Override
    public void onClick(View widget, MotionEvent e, int l, int t) {

    }
}

/*
 * A LeadingMarginSpan that Android's text layout calls for the lines it covers. It reserves
 * gapWidth on every line and paints a bullet only on the first line of the paragraph where the
 * span starts. The bullet is drawn with the span's own color, size and typeface. The Paint it uses
 * is restored afterwards, so the text drawn next keeps its own styling.
 */
package com.zoho.shapes.view.data;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import com.zoho.shapes.HorizontalAlignTypeProtos.HorizontalAlignType;
import com.zoho.shapes.ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType;
import com.zoho.shapes.ParagraphProtos.Paragraph;

import java.util.List;

/**
 * Draws a paragraph's bullet in its leading margin: the given character (a dot when none) for a
 * character bullet, the paragraph's number for a numbered one. bulletSize is a percentage of the
 * font size.
 */
public class CustomBulletSpan implements LeadingMarginSpan {

    private final int gapWidth;
    private final BulletType type;
    private final int color;
    private final Typeface typeface;
    private final float bulletSize;
    private final float fontSize;
    private final String bulletText;
    private final HorizontalAlignType align;
    private final List<Paragraph> paragraphs;

    public CustomBulletSpan(int gapWidth, BulletType type, int color, Typeface typeface, float bulletSize, float fontSize, String bulletText, HorizontalAlignType align, List<Paragraph> paragraphs) {
        this.gapWidth = gapWidth;
        this.type = type;
        this.color = color;
        this.typeface = typeface;
        this.bulletSize = bulletSize;
        this.fontSize = fontSize;
        this.bulletText = bulletText;
        this.align = align;
        this.paragraphs = paragraphs;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The same width is returned for the first line and wrapped lines, so wrapped lines stay
        // aligned under the text rather than under the bullet.
        return gapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // The layout calls this for every line under the span. Drawing only when the line is a
        // paragraph's first line and that paragraph begins at the span's start keeps the bullet
        // from repeating on wrapped lines or later paragraphs.
        if (!first || type == BulletType.NONE || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        String bullet;
        if (type == BulletType.NUMBER) {
            // The number counts the newlines in the whole text before this paragraph. It is the
            // paragraph's position in the text, not in its list. Example: two paragraphs before it
            // give "3.".
            int index = 0;
            for (int i = 0; i < start; i++) {
                if (text.charAt(i) == '\n') {
                    index++;
                }
            }
            bullet = (index + 1) + ".";
        } else {
            bullet = bulletText != null ? bulletText : "\u2022";
        }
        // The incoming Paint's color, size and typeface are saved here and restored after drawing.
        int oldColor = p.getColor();
        float oldSize = p.getTextSize();
        Typeface oldTypeface = p.getTypeface();
        p.setColor(color);
        // A font size of 0 or less leaves the paint's size alone, and a bulletSize of 0 or less
        // uses the font size unscaled. Example: font 20 and bulletSize 75 give 15.
        if (fontSize > 0) {
            p.setTextSize(bulletSize > 0 ? fontSize * bulletSize / 100f : fontSize);
        }
        if (typeface != null) {
            p.setTypeface(typeface);
        }
        // For right-to-left text, x is the margin's right edge, so the bullet is shifted left by
        // its measured width to end at x.
        float left = dir > 0 ? x : x - p.measureText(bullet);
        c.drawText(bullet, left, baseline, p);
        p.setColor(oldColor);
        p.setTextSize(oldSize);
        p.setTypeface(oldTypeface);
    }
}

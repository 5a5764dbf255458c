/*
 * Line-height span that rescales a paragraph's lines and adds space above its first line and below
 * its last. The layout calls chooseHeight once for each line the span covers.
 */
package com.zoho.shapes.view.data;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

/**
 * Custom Line space span
 */
public class CustomLineSpaceSpan implements LineHeightSpan {

       float beforeSpace;
       float afterSpace;
       float lineSpacing;

        public CustomLineSpaceSpan(float lineSpace, float beforeSpace, float afterSpace){
            this.beforeSpace=beforeSpace;
            this.afterSpace=afterSpace;
            this.lineSpacing=lineSpace;
        }

    @Override
    public void chooseHeight(CharSequence charSequence, int start, int end, int spanStart, int v, Paint.FontMetricsInt fontMetricsInt) {
        if (lineSpacing != 1) {
            // The extra is the font height (bottom - top) times (lineSpacing - 1), rounded half
            // away from zero, and it replaces descent. Height 40 at 1.5 gives descent 20, and at
            // 0.5 gives -20.
            double ceiling=(double)((fontMetricsInt.bottom-fontMetricsInt.top)* (lineSpacing-1));
            if(ceiling>=0)
            {
                fontMetricsInt.descent = (int) (ceiling + 0.5);
            }
            else{
                ceiling=-ceiling;
                int ceiling_int= (int) (ceiling+0.5);
                fontMetricsInt.descent=-ceiling_int;
            }
            fontMetricsInt.ascent = fontMetricsInt.top;
        }

        // The text must be a Spanned. beforeSpace only lifts the span's first line, and afterSpace
        // only extends its last.
        if(((Spanned) charSequence).getSpanStart(this) == start){
            fontMetricsInt.ascent=(int)(fontMetricsInt.ascent-beforeSpace);
        }
        if(((Spanned) charSequence).getSpanEnd(this) == end){
            fontMetricsInt.descent=(int)(fontMetricsInt.descent+afterSpace);
        }
    }
}

/*
 * Span that gives Android text layout a fixed paragraph alignment through getAlignment.
 */
package com.zoho.writer.zeditor.span;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public class ParaSpan implements AlignmentSpan {
    private Layout.Alignment textAlignment = null;
    private int mFirst, mRest;

    public ParaSpan(Layout.Alignment textAlignment, int first){
        this.textAlignment = textAlignment;
        this.mFirst = first;
        // With only one offset given, the rest value is set equal to first.
        this.mRest = first;
    }
    public ParaSpan(Layout.Alignment textAlignment, int first, int rest){
        this.textAlignment = textAlignment;
        this.mFirst = first;
        this.mRest = rest;
    }
    @Override
    public Layout.Alignment getAlignment() {
        return textAlignment;
    }

}

/*
 * Paragraph alignment span that returns the alignment given at construction for every line it
 * covers.
 */
package com.zoho.writer.editor.view.span;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public class ParaSpan implements AlignmentSpan {

    Layout.Alignment textAlignment = null;

    public ParaSpan(Layout.Alignment paraAlign) {
        textAlignment = paraAlign;
    }

    @Override
    public Layout.Alignment getAlignment() {
        return textAlignment;
    }
}

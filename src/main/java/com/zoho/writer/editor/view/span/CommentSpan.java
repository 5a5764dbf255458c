/*
 * A background color span kept as its own type, built from a color or rebuilt from a Parcel.
 */
package com.zoho.writer.editor.view.span;

import android.os.Parcel;
import android.text.style.BackgroundColorSpan;

public class CommentSpan extends BackgroundColorSpan {

    public CommentSpan(int color) {
        super(color);
    }

    public CommentSpan(Parcel src) {
        super(src);
    }

}

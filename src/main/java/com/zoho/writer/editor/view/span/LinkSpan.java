/*
 * A foreground color span kept as its own type, built from a color or rebuilt from a Parcel.
 */
package com.zoho.writer.editor.view.span;

import android.os.Parcel;
import android.text.style.ForegroundColorSpan;

public class LinkSpan extends ForegroundColorSpan {

    public LinkSpan(int color) {
        super(color);
    }

    public LinkSpan(Parcel src) {
        super(src);
    }

}

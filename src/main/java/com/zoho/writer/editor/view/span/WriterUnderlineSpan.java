/*
 * An underline span as its own class, so getSpans can pick just these.
 */
package com.zoho.writer.editor.view.span;

import android.text.style.UnderlineSpan;

public class WriterUnderlineSpan extends UnderlineSpan {

}

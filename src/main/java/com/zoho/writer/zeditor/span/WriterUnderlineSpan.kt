package com.zoho.writer.zeditor.span

import android.text.style.UnderlineSpan

/** Underlined text of the rendered document, told apart from the keyboard's composing underline. */
class WriterUnderlineSpan : UnderlineSpan()

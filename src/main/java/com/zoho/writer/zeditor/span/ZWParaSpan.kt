package com.zoho.writer.zeditor.span

/** Marks a paragraph end of the rendered document. */
class ZWParaSpan

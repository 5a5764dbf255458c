package com.zoho.writer.zeditor.comments.spans

/** A line break inside a comment's paragraph. */
class ZWParaSpan : ZWSpan

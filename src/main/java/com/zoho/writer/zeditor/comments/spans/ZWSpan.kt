package com.zoho.writer.zeditor.comments.spans

/** A span of a comment's text that is written back into the comment's content nodes. */
interface ZWSpan

package com.zoho.writer.zeditor.comments.spans

/** A comment content node the editor cannot show; [unSupportedNode] keeps its JSON to write back unchanged. */
class ZWUnSupportedSpan(val unSupportedNode: String) : ZWSpan

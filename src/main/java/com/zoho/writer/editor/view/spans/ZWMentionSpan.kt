package com.zoho.writer.editor.view.spans

class ZWMentionSpan(color: Int, val email: String, val name: String, val zuid: String) : ZWTextSpan(color, "@$name")

/*
 * Text span drawing "@name" in a color, keeping the mentioned user's email and zuid.
 */
package com.zoho.writer.zeditor.comments.spans

class ZWMentionSpan(color: Int, val email: String, val name: String, val zuid: String) : ZWTextSpan(color, "@$name")

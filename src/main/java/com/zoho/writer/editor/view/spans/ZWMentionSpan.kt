/*
 * Text span showing a mention as @name while keeping email and zuid.
 */
package com.zoho.writer.editor.view.spans

import com.zoho.writer.zeditor.comments.spans.ZWTextSpan

class ZWMentionSpan(color: Int, val email: String, val name: String, val zuid: String) : ZWTextSpan(color, "@$name")

package com.zoho.writer.editor.v8nodes

import com.zoho.writer.editor.state.ZWSectionType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.concurrent.ConcurrentHashMap

/**
 * A section of a page that holds views of its own (a header, a footer, a text box, a foot- or
 * end-note area): its type, and its views by id, which the page draws inside it.
 */
@Serializable
abstract class ZWSectionNew : ZWNode() {
    abstract val sectionType: ZWSectionType

    @Transient
    val views = ConcurrentHashMap<String, ZWNode>()
}

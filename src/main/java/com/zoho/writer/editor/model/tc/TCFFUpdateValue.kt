package com.zoho.writer.editor.model.tc

/**
 * Model class of FormField value updates in ZDOCS
 *
 */
class TCFFUpdateValue(id: String, nodeId: String, zuid: String, time: String, text: String): JSTCNode(id, 0, 0, "", zuid, time, "", text) {

    /**
     * The base gets range 0..0 and an empty action and nodeType.
     */
    val nodeId: String

    init {
        this.nodeId = nodeId
    }

}

/*
 * Extends TCTextNode with insRange and delRange, two Int pairs copied once from the constructor
 * into read-only properties and kept exactly as given.
 */
package com.zoho.writer.editor.model.tc

/**
 * Baby Model class of TC node in ZDOCS App.
 *
 */
class TCReplaceNode(tcId: String,start: Int, end: Int, action: String, zuid: String, time: String, nodeType: String, text: String, insRange: Pair<Int, Int>, delRange: Pair<Int, Int>): TCTextNode(tcId, start, end, action, zuid, time, nodeType, text) {

    val insRange: Pair<Int, Int>
    val delRange: Pair<Int, Int>

    init {
        this.insRange = insRange
        this.delRange = delRange
    }

}

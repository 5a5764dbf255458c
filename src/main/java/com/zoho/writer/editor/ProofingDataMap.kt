/*
 * Caches proofing models per node: proofingCatch maps a node id to a map from proofing node id to
 * its ProofingModel. addProofingNode replaces any existing entry for the node, while updateNode,
 * removeNode and remove do nothing for an unknown node id.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.ProofingModel

class ProofingDataMap {
    private val proofingCatch = mutableMapOf<String, MutableMap<String, ProofingModel>>()
    fun addProofingNode(nodeId: String, value: MutableMap<String, ProofingModel> = mutableMapOf()) {
        proofingCatch[nodeId] = value
    }

    fun remove(nodeId: String) {
        if(hasPara(nodeId)) proofingCatch.remove(nodeId)
    }

    fun peek(nodeId: String) = proofingCatch[nodeId]

    fun updateNode(nodeId: String,proofingNodeId:String, value:ProofingModel) {
        if(hasPara(nodeId)) proofingCatch[nodeId]!![proofingNodeId] = value
    }

    fun removeNode(nodeId: String,proofingNodeId:String) {
        if(hasPara(nodeId)) proofingCatch[nodeId]!!.remove(proofingNodeId)
    }

    fun hasPara(nodeId: String): Boolean {
        return proofingCatch[nodeId] != null
    }

    /**
     * Returns the backing map itself, so later changes show through it.
     */
    fun getAllNodes(): Map<String, MutableMap<String, ProofingModel>> {
        return proofingCatch
    }

    fun removeAllNodes() {
        proofingCatch.clear()
    }
}

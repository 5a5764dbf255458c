/*
 * Sends a proofing model's paragraph id, node id and type to the proofing API's add-to-dictionary
 * call.
 */
package com.zoho.writer.editor

import com.eclipsesource.v8.V8
import com.zoho.writer.editor.model.ProofingModel

fun PagedViewFragment.addProofingToDictionary(proofingModel: ProofingModel, v: V8) {
    proofingAPI.addToDictionary(proofingModel.paraId, proofingModel.proofingNodeId, proofingModel.type)
}

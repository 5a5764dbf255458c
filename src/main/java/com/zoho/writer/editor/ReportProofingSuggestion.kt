/*
 * Sends a proofing model's paragraph id, node id and type to the proofing API to report that
 * suggestion.
 */
package com.zoho.writer.editor

import com.eclipsesource.v8.V8
import com.zoho.writer.editor.model.ProofingModel

fun PagedViewFragment.reportProofingSuggestion(proofingModel: ProofingModel, v: V8) {
    proofingAPI.reportSuggestion(proofingModel.paraId, proofingModel.proofingNodeId, proofingModel.type)
}

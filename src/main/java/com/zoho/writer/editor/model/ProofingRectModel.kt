/*
 * Ties a proofing error's node ID and range, and its ProofingModel, to the list of on-screen
 * rectangles for it.
 */
package com.zoho.writer.editor.model

import android.graphics.RectF

data class ProofingRectModel(

    var errorNodeId: String,

    var start: Int,

    var end: Int,

    var rect: List<RectF>,

    var proofingModel: ProofingModel
)

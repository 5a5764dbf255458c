package com.zoho.writer.editor.model.tc

/**
 * The track change the review panel shows, by its id.
 */
data class TcRenderData(val tcId: String)

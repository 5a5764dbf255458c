package com.zoho.writer.editor.model

/**
 * Which track changes the list shows: a TrackChangeAPI filter type, and the author for the author
 * filter.
 */
data class TcFilterData(val filterType: Int, val zuID: String?)

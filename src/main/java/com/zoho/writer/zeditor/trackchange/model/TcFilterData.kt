package com.zoho.writer.zeditor.trackchange.model

/** The track-changes filter: a TrackChangeAPI filter type and, for AUTHOR, the author's zuID. */
data class TcFilterData(val filterType: Int, val zuID: String?)

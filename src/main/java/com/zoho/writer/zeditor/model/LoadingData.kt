package com.zoho.writer.zeditor.model

import com.zoho.writer.zutils.model.DocInfo

/** A document read for opening: its details and the content of its file. */
data class LoadingData(val docInfo: DocInfo, val fileContent: String)

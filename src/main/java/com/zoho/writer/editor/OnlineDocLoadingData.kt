/*
 * Carries a document's DocInfo, its file content and a migVer number as LoadingData.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.LoadingData
import com.zoho.writer.zutils.model.DocInfo

data class OnlineDocLoadingData(val docInfo: DocInfo, val fileContent:String, val migVer : Int):LoadingData()

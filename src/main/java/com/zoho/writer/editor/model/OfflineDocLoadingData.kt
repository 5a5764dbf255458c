/*
 * LoadingData subtype carrying a DocInfo together with the integer migVer.
 */
package com.zoho.writer.editor.model

import com.zoho.writer.zutils.model.DocInfo

class OfflineDocLoadingData(val docInfo : DocInfo, val migVer: Int) : LoadingData()

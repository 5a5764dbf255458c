package com.zoho.writer.adapter

import com.squareup.picasso.Picasso
import com.zoho.writer.app.AppController
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.zutils.ZWLogger

// Downloads the thumbnail and stores it for the signed-in user; failures are only logged.
internal suspend fun saveThumbnail(picasso: Picasso, url: String, zohoFile: ZohoFile) {
    try {
        // Picasso's get() blocks and throws on the main thread, so callers must run this off it.
        val thumbnail = picasso.load(url).get()
        val fileApi = AppController.instance.fileApi
        val zuid = AppController.instance.authenticatorAPI.zuid
        val resID = zohoFile.resID
        fileApi.saveThumbnail(zuid, resID, thumbnail)
    } catch (exception: Exception) {
        ZWLogger.printLog(exception)
    }
}

package com.zoho.writer.editor.model

/**
 * What a document is loaded from: OfflineDocLoadingData (the copy on the device) or
 * OnlineDocLoadingData (the content fetched from the server).
 */
open class LoadingData

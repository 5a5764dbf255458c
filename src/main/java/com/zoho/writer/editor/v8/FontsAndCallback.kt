package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.zutils.ZWLogger

// Downloads the requested fonts, then notifies the JS callback and releases it
suspend fun loadFontsAndCallback(
    manager: EditorV8Manager,
    fontsToLoad: ArrayList<String>,
    callback: V8Function,
    v: V8
){
    // Fonts are fetched before the JS callback runs, so the script only continues once they are in
    // place.
    manager.checkAndDownloadFonts(fontsToLoad)
    fontsToLoad.closeV8Ref()
    try{
        callback.call(v,null).closeV8Ref()
    }catch (e: Exception){
        ZWLogger.printLog(e)
    }finally {
        callback.release()
    }
}

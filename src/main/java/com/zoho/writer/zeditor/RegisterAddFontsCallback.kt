/*
 * When invoked, installs a native addFonts method on the JavaScript editor object and returns the
 * result of registerJavaMethod. Each later addFonts call takes font names from argument 0 and a
 * JavaScript function from argument 2; argument 1 is not read. The manager's coroutine launcher
 * checks and downloads the fonts, then calls the function back.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.utils.V8ObjectUtils
import com.zoho.writer.zutils.general.Logger

private class RegisterAddFontsCallback(private val manager: V8Manager) : JavaCallback {
    override fun invoke(receiver: V8Object, parameters: V8Array): Any? {
        return manager.v8Runtime.getObject("editor").registerJavaMethod(object : JavaVoidCallback {
            override fun invoke(receiver: V8Object, parameters: V8Array) {
                val nameList: ArrayList<String> =
                    V8ObjectUtils.getValue(parameters.get(0)) as ArrayList<String>
                val callback = parameters.get(2) as V8Function
                manager.coroutineLaunch {
                    manager.checkAndDownloadFonts(nameList)
                    try {
                        callback.call(manager.v8Runtime, null)
                    } catch (e: Exception) {
                        Logger.printLog(e)
                    } finally {
                        // Released in finally, so the function handle is freed whether the
                        // call-back succeeds or throws.
                        callback.release()
                    }
                }
            }
        }, "addFonts")
    }
}

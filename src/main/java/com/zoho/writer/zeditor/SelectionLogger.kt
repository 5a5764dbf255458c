/*
 * Rx consumer that logs each TextSelection at info level under PageViewAPIImpl's TAG.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zutils.general.Logger

import io.reactivex.functions.Consumer

object SelectionLogger : Consumer<TextSelection> {

    override fun accept(selection: TextSelection) {
        Logger.i(PageViewAPIImpl.TAG, "Current selection = $selection")
    }
}

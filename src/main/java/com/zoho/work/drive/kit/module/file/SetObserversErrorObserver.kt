/*
 * LiveData observer that logs each error message it receives, including null, under the name of
 * the activity held by the callback; it changes no state.
 */
package com.zoho.work.drive.kit.module.file

import androidx.lifecycle.Observer
import com.zoho.work.drive.kit.utils.PrintLogUtils

class SetObserversErrorObserver(private val callback: FilesActivitySetObserversCallBackObserver) :
    Observer<String?> {
    override fun onChanged(value: String?) {
        PrintLogUtils.getInstance()
            .printLog(1,callback.activity.javaClass.name,"-----Check FilesActivity setObservers error MSG $value----")
    }
}

/*
 * Callback contract for API results with list elements of type T. Every success hook and the
 * disposable hook default to doing nothing, so implementers need only supply the two exception
 * handlers, each tagged with a request type code.
 */
package com.zoho.work.drive.kit.core.interfaces

import io.reactivex.disposables.Disposable

interface IDocsApiResponseListener<T> {
    fun onSuccessAPIObject(any: Any?, isSuccess: Boolean, type: Int) {}
    fun onSuccessAPIObjectList(
        list: List<T>?,
        any: Any?, docsID: String?,
        isSuccess: Boolean, type: Int
    ) {}
    fun onSuccessAPIBoolean(flag:Boolean,any:Any?,docsID:String,type: Int){}
    fun onRxDisposable(disposable: Disposable) {}
    fun onApiException(throwable: Throwable, type: Int)
    fun onSDKException(throwable: Throwable, sdkTitle: String, type: Int)

}

/*
 * Callback contract for API results with list elements of type T. Implementers must supply the
 * object and boolean success handlers and both exception handlers, while the list and disposable
 * hooks default to no-ops.
 */
package com.zoho.work.drive.kit.core.interfaces

import io.reactivex.disposables.Disposable

interface IWDApiResponseListener<T> {
    fun onSuccessAPIObject(obj: Any?, isSuccess: Boolean, type: Int)
    fun onSuccessAPIObjectList(
        list: List<T>?,
        obj: Any?, docsID: String?,
        isSuccess: Boolean, type: Int
    ) {}

    fun onSuccessAPIBoolean(flag:Boolean,obj:Any?,docsID:String,type: Int)
    fun onRxDisposable(disposable: Disposable) {}
    fun onApiException(e: Throwable, type: Int)
    fun onSDKException(exception: Throwable, sdkTitleString: String, type: Int)
}

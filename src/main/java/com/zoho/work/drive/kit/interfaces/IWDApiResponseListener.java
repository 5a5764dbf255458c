package com.zoho.work.drive.kit.interfaces;

import io.reactivex.disposables.Disposable;
import java.util.List;

/**
 * Receives the results of the kit's WorkDrive calls (FilesApiFetch and the RxJava subscribers):
 * the object, list or flag a call answers, its disposable, and its failures.
 */
public interface IWDApiResponseListener {
    void onSuccessAPIObject(Object resultObject, boolean isResultExists, int apiRequestType);

    void onSuccessAPIObjectList(List resultList, Object apiParams, String docsID, boolean isResultsExists, int apiRequestType);

    void onSuccessAPIBoolean(boolean isSuccess, Object additionalInfo, String docsID, int apiRequestType);

    void onRxDisposable(Disposable disposable);

    void onApiException(Throwable throwable, int apiRequestType);

    void onSDKException(Throwable throwable, String sdkTitle, int apiRequestType);
}

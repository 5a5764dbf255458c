/*
 * Forwards the Boolean outcome of a delete request to the listener, together with the object and
 * id given at construction, and routes errors by type. It observes on whatever thread the Single
 * delivers on, which is the main thread for the delete calls above.
 */
package com.zoho.work.drive.kit.apis;

import com.zoho.teamdrive.sdk.exception.SDKException;
import com.zoho.work.drive.kit.interfaces.IWDApiResponseListener;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class RxJavaBooleanSubscriber implements SingleObserver<Boolean> {

    private IWDApiResponseListener listener;
    private int type;
    private String docsID;
    private Object mObject;
    public RxJavaBooleanSubscriber(IWDApiResponseListener listener, Object mObject, String docsID, int type) {
        this.listener = listener;
        this.type = type;
        this.docsID=docsID;
        this.mObject=mObject;

    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is handed over first so the caller can dispose the request; RxJava calls
        // onSubscribe before onSuccess or onError.
        listener.onRxDisposable(d);
    }

    @Override
    public void onSuccess(Boolean value) {
            listener.onSuccessAPIBoolean(value,mObject,docsID, type);
    }

    @Override
    public void onError(Throwable e) {
            // SDKException errors also pass their title. Every other error, cancellations
            // included, goes to onApiException.
            if(e instanceof SDKException) {
                listener.onSDKException(e, ((SDKException)e).getTitle(), type);
            } else {
                listener.onApiException(e, type);
            }
    }
}

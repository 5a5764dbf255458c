/*
 * Delivers single-object results and errors to the listener, carrying only the request code and no
 * echoed object or id. When the listener is null, both results and errors are dropped.
 */
package com.zoho.work.drive.kit.apis;

import com.zoho.teamdrive.sdk.exception.SDKException;
import com.zoho.work.drive.kit.interfaces.IWDApiResponseListener;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class RxJavaObjectSubscriber implements SingleObserver<Object> {

    private IWDApiResponseListener listener;
    private final int type;

    public RxJavaObjectSubscriber(IWDApiResponseListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // There is no null check here, unlike in onSuccess and onError, so a null listener throws
        // as soon as the Single is subscribed.
        listener.onRxDisposable(d);
    }

    @Override
    public void onSuccess(Object value) {
        if (listener != null) {
            listener.onSuccessAPIObject(value, true, type);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            // SDKException errors pass their title to onSDKException; all other errors go to
            // onApiException.
            if(e instanceof SDKException){
               listener.onSDKException(e,((SDKException)e).getTitle(), type);
            }else {
                listener.onApiException(e, type);
            }
        }
    }
}

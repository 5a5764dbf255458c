/*
 * Delivers list results to the listener along with the object and docsID supplied by the caller,
 * and sorts failures into three paths. Cancellations are only logged, SDK errors carry their
 * title, and other errors go to onApiException. Callers may pass null for both object and docsID,
 * as the batch share does.
 */
package com.zoho.work.drive.kit.apis;

import com.zoho.teamdrive.sdk.exception.SDKException;
import com.zoho.work.drive.kit.interfaces.IWDApiResponseListener;
import com.zoho.work.drive.kit.utils.PrintLogUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.CancellationException;

public class RxJavaListSubscriber implements SingleObserver<List<Object>> {

    private IWDApiResponseListener listener;
    private final int type;
    private final String docsID;
    private final Object object;

    public RxJavaListSubscriber(IWDApiResponseListener listener, Object object, String docsID,int type) {
        this.listener = listener;
        this.type = type;
        this.object = object;
        this.docsID=docsID;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Passing the Disposable lets the caller dispose the request, so a result arriving after
        // disposal is not delivered.
        listener.onRxDisposable(d);
    }

    @Override
    public void onSuccess(List<Object> value) {
            listener.onSuccessAPIObjectList(value,object,docsID,true, type);
    }

    @Override
    public void onError(Throwable e) {
            // CancellationException is checked first and only logged with the request code and
            // docsID, so the listener hears nothing about a cancelled list request.
            if(e instanceof CancellationException){
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check RxJavaListSubscriber onError CancellationException:"+type+":"+docsID);
            }
            else if(e instanceof SDKException){
                listener.onSDKException(e,((SDKException)e).getTitle(), type);
            }else {
                listener.onApiException(e, type);
            }
    }
}

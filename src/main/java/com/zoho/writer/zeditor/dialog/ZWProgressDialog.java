package com.zoho.writer.zeditor.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.zoho.writer.zutils.network.ErrorObject;
import com.zoho.writer.zutils.network.NetworkProgressListener;
import com.zoho.writer.zutils.network.NetworkProgressView;

/**
 * A dialog that shows a network call's progress: the call starts it, and its end or failure
 * takes it away. It serves both progress interfaces its callers hand it on as.
 */
public abstract class ZWProgressDialog extends ProgressDialog implements NetworkProgressListener, NetworkProgressView {

    public ZWProgressDialog(Activity activity) {
        super(activity);
    }

    public abstract void onProgress();

    /**
     * Whether the dialog is to go away once the call succeeds.
     */
    public abstract boolean dismissDialogOnSuccess();

    @Override
    public void onFailure(ErrorObject errorObject) {
        dismiss();
    }
}

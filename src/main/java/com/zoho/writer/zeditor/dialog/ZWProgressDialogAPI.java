package com.zoho.writer.zeditor.dialog;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleObserver;

import com.zoho.writer.zutils.network.NetworkProgressListener;

/**
 * The progress dialogs the editor's screens show while a network call runs, each handed to the
 * call as its NetworkProgressListener.
 */
public interface ZWProgressDialogAPI extends LifecycleObserver {

    NetworkProgressListener getProgressBarDimmed(boolean cancelOnBackPress);

    NetworkProgressListener getProgressBarNotDimmed(boolean cancelOnBackPress);

    NetworkProgressListener getProgressBarDimmed();

    NetworkProgressListener getProgressBarNotDimmed();

    NetworkProgressListener getLoadDocumentProgressBar(CustomProgressBar.OnTouchListener touchListener,
                                                       DialogInterface.OnCancelListener cancelListener);

    NetworkProgressListener getDeleteDocumentProgressBar();

    NetworkProgressListener getMakeACopyProgressBar();

    NetworkProgressListener getRemoveSharedUserProgressBar();

    NetworkProgressListener getUpdateSharedUserPermissionProgressBar();

    NetworkProgressListener getSyncingDocumentProgressDialog();

    NetworkProgressListener getUploadImageProgressbar();
}

/*
 * The interface extends LifecycleObserver so that an implementation can be registered with a
 * lifecycle, but it declares no lifecycle callbacks itself. The no-argument dimmed and not-dimmed
 * getters are shorthands for the boolean ones, and ZWProgressDialogImpl maps them to
 * cancelOnBackPress true.
 */
package com.zoho.writer.zeditor.dialog;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleObserver;

import com.zoho.writer.zutils.network.NetworkProgressListener;

/**
 * The progress dialogs the editor's screens show while a network call runs, each handed to the
 * call as its NetworkProgressListener or NetworkProgressView.
 */
public interface ZWProgressDialogAPI extends LifecycleObserver {

    /**
     * cancelOnBackPress decides whether the back key can cancel the dialog.
     */
    ZWProgressDialog getProgressBarDimmed(boolean cancelOnBackPress);

    ZWProgressDialog getProgressBarNotDimmed(boolean cancelOnBackPress);

    ZWProgressDialog getProgressBarDimmed();

    ZWProgressDialog getProgressBarNotDimmed();

    /**
     * Both listeners are handed to the dialog, so the caller hears about touches on it and about
     * its cancelling.
     */
    ZWProgressDialog getLoadDocumentProgressBar(CustomProgressBar.OnTouchListener touchListener,
                                                       DialogInterface.OnCancelListener cancelListener);

    ZWProgressDialog getDeleteDocumentProgressBar();

    ZWProgressDialog getMakeACopyProgressBar();

    ZWProgressDialog getRemoveSharedUserProgressBar();

    ZWProgressDialog getUpdateSharedUserPermissionProgressBar();

    ZWProgressDialog getSyncingDocumentProgressDialog();

    ZWProgressDialog getUploadImageProgressbar();

    ZWProgressDialog getUpdateVisibilityProgressbar();
}

package com.zoho.writer.editor.delegates

import android.content.DialogInterface

import androidx.lifecycle.LifecycleObserver

import com.zoho.writer.zeditor.dialog.CustomProgressBar
import com.zoho.writer.zutils.network.NetworkProgressListener

/**
 * Factory for progress dialogs, each returned as a NetworkProgressListener that network calls
 * report progress through. Because it extends LifecycleObserver, an implementation can be
 * registered with a lifecycle and react to its events. getProgressBar has defaults: back press and
 * outside touches cancel the dialog, the background is not dimmed, no message is shown and no
 * cancel listener is set. Every default can be overridden by name. The plain and dimmed variants
 * with and without a cancelOnBackPress argument are separate overloads, so each implementation
 * decides its own defaults for them. Some factories return a nullable listener, so callers must
 * handle null before reporting progress through them.
 */
interface ZWProgressDialogAPI : LifecycleObserver {

    /**
     * Returns a [NetworkProgressListener] implementation to use when updating the progress dialog
     *
     * @param isCancellableOnBackPress Boolean value to determine if the dialog should be dismissed when user hits back
     * @param isCancellableOnTouchOutside Boolean value to determine if the dialog should be dismissed when user touches outside of the dialog
     * @param message String message to show inside the progress dialog.
     * @param isDimmed Boolean value to determine if the background should be dimmed.
     * @param onCancelListener OnCancelListener implementation. This listener callback will be called when the dialog is canceled.
     *
     * @return a [NetworkProgressListener] implementation
     */
    fun getProgressBar(
        isCancellableOnBackPress: Boolean = true,
        isCancellableOnTouchOutside: Boolean = true,
        message: String? = null,
        isDimmed: Boolean = false,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ): NetworkProgressListener

    /**
     * This proxy method returns a dimmed progress dialog.
     *
     * @param cancelOnBackPress Set if the dialog should be started as cancellable on back press.
     * @return a [NetworkProgressListener] implementation
     */
    fun getProgressBarDimmed(cancelOnBackPress: Boolean): NetworkProgressListener

    /**
     * This proxy method returns a not dimmed progress dialog.
     *
     * @param cancelOnBackPress Set if the dialog should be started as cancellable on back press.
     * @return a [NetworkProgressListener] implementation
     */
    fun getProgressBarNotDimmed(cancelOnBackPress: Boolean): NetworkProgressListener

    /**
     * This proxy method returns a dimmed progress dialog.
     *
     * @return a [NetworkProgressListener] implementation
     */
    fun getProgressBarDimmed(): NetworkProgressListener

    /**
     * This proxy method returns a not dimmed progress dialog.
     *
     * @return a [NetworkProgressListener] implementation
     */
    fun getProgressBarNotDimmed(): NetworkProgressListener

    /**
     * This proxy method is used to create a progress dialog when the document needs to be loaded
     *
     * @param touchListener [CustomProgressBar.OnTouchListener] to track touch events on the dialog
     * @param cancelListener [DialogInterface.OnCancelListener] to be called when the dialog is canceled
     *
     * @return a [NetworkProgressListener] implementation
     */
    fun getLoadDocumentProgressBar(
        touchListener: CustomProgressBar.OnTouchListener,
        cancelListener: DialogInterface.OnCancelListener
    ): NetworkProgressListener

    /**
     * This returns the [NetworkProgressListener] to use when deleting a document
     *
     * @return a [NetworkProgressListener] implementation
     */
    fun getDeleteDocumentProgressBar(): NetworkProgressListener

    /**
     * This returns a [NetworkProgressListener] to use when updating visibility
     * @return [NetworkProgressListener] instance to use for progress updates
     */
    fun getUpdateVisibilityProgressbar(): NetworkProgressListener

    /**
     * This returns the [NetworkProgressListener] to use when downloading a document
     * @return [NetworkProgressListener] instance to use for progress updates
     */
    fun getDownloadDocumentProgressBar(): NetworkProgressListener

    /**
     * This returns a [NetworkProgressListener] to use when syncing the document
     * @return [NetworkProgressListener] instance to use for progress updates
     */
    fun getSyncingDocumentProgressDialog(): NetworkProgressListener?

    /**
     * This returns a [NetworkProgressListener] to use when generating a shareable link
     * @return [NetworkProgressListener] instance to use for progress updates
     */
    fun getShareableLinkProgressDialog(): NetworkProgressListener?

    /**
     * This returns a [NetworkProgressListener] to use when making a copy of a document
     * @return [NetworkProgressListener] instance to use for progress updates
     */
    fun getMakeACopyProgressBar(): NetworkProgressListener?

    /**
     * This returns a [NetworkProgressListener] to use when fetching content of a document
     * @return [NetworkProgressListener] instance to use for progress updates
     */
    fun getDownloadContentProgressBar(): NetworkProgressListener?

    /**
     * This returns a [NetworkProgressListener] to use when removing shares of a document
     * @return [NetworkProgressListener] instance to use for progress updates
     */
    fun getRemoveShareProgressBar(): NetworkProgressListener?

    /**
     * This returns a [NetworkProgressListener] to use when renaming a document
     * @return [NetworkProgressListener] instance to use for progress updates
     */
    fun getRenameDocumentProgressBar(): NetworkProgressListener?

    /**
     * This returns a [NetworkProgressListener] to use when uploading image to the server
     * @return [NetworkProgressListener] instance to use for progress updates
     */
    fun getUploadImageProgressbar(): NetworkProgressListener?

    /**
     * This returns a [NetworkProgressListener] to use when removing a shared user of a document
     * @return [NetworkProgressListener] instance to use for progress updates
     */
    fun getRemoveSharedUserProgressBar(): NetworkProgressListener?

    /**
     * This returns a [NetworkProgressListener] to use when updating permission of a shared user in a document
     * @return [NetworkProgressListener] instance to use for progress updates
     */
    fun getUpdateSharedUserPermissionProgressBar(): NetworkProgressListener?
}

/*
 * Gives the dashboard its implementation of the data-bus interfaces that the properties,
 * shared-users, visibility and share sheets expect, for the document with the given resID. Most
 * members hand off to the dashboard activity, to AppController's authenticator, or to helper
 * objects built here. The dialog APIs are created only on first use and registered as observers of
 * the activity's lifecycle. Background downloads are allowed for every document, and each request
 * gets a new DownloadTaskExecutor.
 */
package com.zoho.writer

import androidx.fragment.app.DialogFragment
import com.google.common.base.Optional
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.app.AppController
import com.zoho.writer.neweditor.EditorCallbacksImpl
import com.zoho.writer.workmanager.DownloadTaskExecutor
import com.zoho.writer.zeditor.SnackBarManager
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPIImpl
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogImpl
import com.zoho.writer.zeditor.fragment.PropertiesFragment
import com.zoho.writer.zeditor.fragment.ShareBottomSheet
import com.zoho.writer.zeditor.fragment.SharedUsersFragment
import com.zoho.writer.zeditor.fragment.VisibilityFragment
import com.zoho.writer.zeditor.handlers.DownloadProgress
import com.zoho.writer.zeditor.handlers.WorkerListener
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI

class DocumentDataProvider(val activity: DashboardActivity, val resID: String) :
    PropertiesFragment.DataBus,
    SharedUsersFragment.DataBus,
    VisibilityFragment.DataBus,
    ShareBottomSheet.DataBus {

    /**
     * One callbacks instance per provider; openAddPeopleUI uses it with the dashboard activity as
     * the host.
     */
    override val editorCallbacksAPI: EditorCallbacksImpl = EditorCallbacksImpl()

    // The dashboard stands on the editor's WriterBaseActivity, whose dialog APIs are the editor's;
    // the new editor's sheets shown over it get the new editor's, over the same activity.
    override val alertDialogAPI: ZWAlertDialogAPI by lazy {
        // Built once, on first access, and then kept in step with the activity's lifecycle through
        // the observer registration.
        ZWAlertDialogAPIImpl(activity).also { activity.lifecycle.addObserver(it) }
    }

    override val progressDialogAPI: ZWProgressDialogAPI by lazy {
        ZWProgressDialogImpl(activity).also { activity.lifecycle.addObserver(it) }
    }

    override fun openAddPeopleUI(docInfo: DocInfo): Boolean {
        return editorCallbacksAPI.addPeople(activity, docInfo)
    }

    override fun canDownloadInBackground(): Boolean {
        // Fixed to true for every document opened from the dashboard, whatever its format or
        // owner.
        return true
    }

    override fun downloadInBackground(
        resID: String,
        format: String,
        password: String?,
        callback: WorkerListener<DownloadProgress>?
    ) {
        DownloadTaskExecutor().downloadDocument(resID, format, password, callback)
    }

    override val snackBarManager: SnackBarManager
        get() = activity.snackBarManager

    override fun <T : DialogFragment> onFragmentClosed(
        editorViewModel: EditorViewModel,
        fragment: Class<T>
    ) {
        // Classes are matched by name: closing the properties fragment or the share sheet closes
        // the document in the given view model, while closing the shared-users or visibility
        // fragment leaves it open.
        if (fragment.name == PropertiesFragment::class.java.name || fragment.name == ShareBottomSheet::class.java.name) {
            editorViewModel.closeDocument()
        }
    }

    /**
     * Returns absent, so the dashboard gives no answer either way on whether the document is a WD
     * document.
     */
    override fun isWDDocument(): Optional<Boolean> {
        return Optional.absent()
    }

    override val authenticatorAPI: AuthenticatorAPI
        get() = AppController.instance.authenticatorAPI


}

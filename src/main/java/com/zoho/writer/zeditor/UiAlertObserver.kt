/*
 * Turns integer status codes from the editor view model into UI reactions in the owning
 * EditorActivity. Most reactions are alert dialogs through mAlertDialogAPI. Other codes produce
 * toasts, a bottom-panel switch, a PDF view, or opening the document in a browser tab. Several
 * dialogs get button callbacks built with this observer, which later reach the activity through
 * its editorActivity field. The if-else chain runs in order, so each code triggers at most one
 * branch, and unmatched codes do nothing.
 */
package com.zoho.writer.zeditor

import android.net.Uri

import androidx.lifecycle.Observer

import com.zoho.writer.zeditor.fragment.HomeBottomPanel
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.zeditor.viewmodel.DocumentViewModel
import com.zoho.writer.zutils.model.CheckOutInfo

/**
 * Public so that dialog callbacks constructed with this observer can act on the same activity.
 */
class UiAlertObserver(@JvmField val editorActivity: EditorActivity) : Observer<Int?> {

    // integer is the dialog status code posted by the editor view model
    override fun onChanged(integer: Int?) {
        // Comparing an Int? with a literal is false for null, so a null value falls through every
        // branch with no effect.
        if(integer == 16){
            // Code 16 is the only session-expiry path here. Its sign-in callback holds this
            // observer to reach the activity.
            editorActivity.mAlertDialogAPI.showSessionExpiredDialog(SignInConfirmCallback(this))
        }else if(integer == 17){
            // Codes 17 to 20 and 12 to 15 show information-only dialogs with no button callback.
            editorActivity.mAlertDialogAPI.showAccountNotVerifiedDialog(null)
        }else if(integer == 18){
            editorActivity.mAlertDialogAPI.showAccountDeactivatedDialog(null)
        }else if(integer == 19){
            editorActivity.mAlertDialogAPI.showIpRestrictedDialog(null)
        }else if(integer == 20){
            editorActivity.mAlertDialogAPI.showFeatureRestrictedDialog(null)
        }else if(integer == 12){
            editorActivity.mAlertDialogAPI.showReadOnlyAlertOnEditingDialog(null)
        }else if(integer == 13){
            editorActivity.mAlertDialogAPI.showReadCommentAlertOnEditingDialog(null)
        }else if(integer == 14){
            editorActivity.mAlertDialogAPI.showTcEnabledAlertOnEditingDialog(null)
        }else if(integer == 15){
            editorActivity.mAlertDialogAPI.showLockedContentAlertOnEditingDialog(null)
        }else if(integer == 23){
            // Codes 23 and 24 both reset the displayed name to the docName held in docInfo. Each
            // then shows its own long toast.
            editorActivity.updateDocumentName(editorActivity.mEditorViewModel.documentViewModel.documentData.docInfo.docName)
            ToastUtils.makeToastLong(editorActivity, R.string.toast_error_renaming_document)
        }else if(integer == 24){
            editorActivity.updateDocumentName(editorActivity.mEditorViewModel.documentViewModel.documentData.docInfo.docName)
            ToastUtils.makeToastLong(editorActivity, R.string.ui_pattern_not_matching)
        }
        else if(integer == 26){
            // Codes 26 and 45 give their dialogs callbacks that act on this observer's activity
            // when a button is pressed.
            editorActivity.mAlertDialogAPI.showUnAuthorizedSyncFailureDialog(DuplicateOrDiscardCallback(this))
        }
        else if(integer == 45){
            editorActivity.mAlertDialogAPI.showNetworkErrorRetryDialog(SyncDocumentCallback(this))
        }
        else if(integer == 27){
            ToastUtils.makeToastLong(editorActivity, R.string.toast_content_sync_error)
        }
        else if(integer == 34){
            editorActivity.mAlertDialogAPI.showOfflineEditingDisabledDialog(null)
            // Switches to the home panel only when a different panel is current, so the home panel
            // is not shown again over itself.
            if(editorActivity.bottomPanelAPI.currentBottomPanel is HomeBottomPanel== false){
                editorActivity.bottomPanelAPI.showHomeBottomPanel()
            }
        }
        else if(integer == 35){
            // The toast uses the application context. The call that follows dismisses whatever
            // dialog is currently open.
            ToastUtils.makeToastLong(editorActivity.applicationContext,R.string.toast_back_online)
            editorActivity.mAlertDialogAPI.dismissDialog()
        }
        else if(integer == 29){
            // Both conditions must hold. For example, an active document that was manually deleted
            // gets no trashed dialog.
            if(editorActivity.mEditorViewModel.isDocumentActive && editorActivity.mEditorViewModel.documentViewModel.collaborationManagerAPI.isDocumentManuallyDeleted() == false){
                editorActivity.mAlertDialogAPI.showTrashedDocumentDialogInEditor(
                    BackPressedCallback(this)
                )
            }
        }
        else if(integer == 30){
            // Codes 30 and 31 pass shared singleton callbacks. Code 42 below reuses the
            // marked-as-final dialog with no callback.
            editorActivity.mAlertDialogAPI.showMarkedAsFinalDialog(MarkedAsFinalCallback)
        }else if(integer == 31){
            editorActivity.mAlertDialogAPI.showMarkedAsFinalRevertedDialog(MarkedAsFinalRevertedCallback)
        }else if(integer == 32){
            // The !! throws NullPointerException when checkOutInfo is null, so code 32 requires
            // checkout info to be set. Code 43 has the same precondition.
            val checkOutInfo: CheckOutInfo = editorActivity.mEditorViewModel.documentViewModel.documentData.docInfo.checkOutInfo!!
            val name = checkOutInfo.name
            editorActivity.mAlertDialogAPI.showCheckedOutDialog(name,CheckedOutCallback)
        }else if(integer == 33){
            // The open dialog is dismissed first, so the checked-in dialog is shown on its own.
            editorActivity.mAlertDialogAPI.dismissDialog()
            editorActivity.mAlertDialogAPI.showCheckedInDialog(CheckedInCallback)
        }
        else if(integer == 37){
            editorActivity.mAlertDialogAPI.showUnsharedDialog(UnsharedCallback(this))
        }
        else if(integer == 39){
            editorActivity.mAlertDialogAPI.showTcEnabledAlertMVDialog(null)
        }
        else if(integer == 52){
            editorActivity.mAlertDialogAPI.showTcEnabledAlertPVDialog(null)
        }
        else if(integer == 46){
            editorActivity.mAlertDialogAPI.showTcContentAlertOnLoadingDialog(ShowAllTrackedChangesCallback(this))
        }
        else if(integer == 41){
            editorActivity.mAlertDialogAPI.showLockedContentAlertOnLoadingDialog(null)
        }
        else if(integer == 47){
            editorActivity.mAlertDialogAPI.showTcContentUnsupportedAlertOnLoadingDialog(null)
        }
        else if(integer == 48){
            editorActivity.mAlertDialogAPI.showTcContentUnsupportedAlertOnEditingDialog(null)
        }
        else if(integer == 40){
            // Code 40 only dismisses the current dialog and shows nothing new.
            editorActivity.mAlertDialogAPI.dismissDialog()
        }
        else if(integer == 42){
            editorActivity.mAlertDialogAPI.showMarkedAsFinalDialog(null)
        }
        else if(integer == 43){
            val checkOutInfo: CheckOutInfo = editorActivity.mEditorViewModel.documentViewModel.documentData.docInfo.checkOutInfo!!
            val name = checkOutInfo.name
            editorActivity.mAlertDialogAPI.showCheckedOutDialog(name, null)
        }
        else if(integer == 44){
            editorActivity.mAlertDialogAPI.showNetworkErrorDialog(null)
        }
        else if(integer == 53){
            openPdf()
        }
        else if(integer == 54){
            // Built by concatenation as domain + "/writer/open/" + resourceId. For example, domain
            // D and id R give D/writer/open/R.
            val openInWebUrl = editorActivity.mEditorViewModel.commonsAPI.appComponent.privateNetworkAPI.privateURLAPI.writerDomainURL + "/writer/open/" + editorActivity.editorDocInfo.resourceId
            BrowserUtils.openCustomTab(editorActivity, Uri.parse(openInWebUrl), true)
            // The document is closed right after the custom tab is launched.
            editorActivity.mEditorViewModel.closeDocument()
        }

    }

    /**
     * The cast requires the activity to be a WriterBaseActivity, or it throws ClassCastException.
     */
    private fun openPdf() {
        val documentViewModel: DocumentViewModel = editorActivity.mEditorViewModel.documentViewModel
        PDFRenderFragment.openFragment(editorActivity as WriterBaseActivity, documentViewModel.documentData.docInfo)
    }
}

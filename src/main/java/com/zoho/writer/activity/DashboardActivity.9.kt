package com.zoho.writer.activity

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.work.drive.kit.features.FeaturesModule
import com.zoho.work.drive.kit.features.constants.FilePickerType
import com.zoho.work.drive.kit.features.interfaces.FilePickerMediator
import com.zoho.work.drive.kit.features.model.FileModel
import com.zoho.work.drive.kit.features.model.WDFilePickerShareObject
import com.zoho.writer.DocumentDataProvider
import com.zoho.writer.R
import com.zoho.writer.app.AppController
import com.zoho.writer.editor.SnackBarManager
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.delegates.FragmentDataBus
import com.zoho.writer.utils.DialogUtils
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zutils.listener.CloseAccountListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.apache.commons.collections4.map.MultiValueMap
import java.util.Locale
import kotlin.coroutines.resume

class DashboardActivity : WriterBaseActivity(), View.OnClickListener {
    //region variables
    /**
     * To check if we want to set the tab position to offline when there is no internet
     */
    private var dontNotifiyToObserver = false
    //endregion

    /**
     * The variable which holds the fragment data buses
     */
    private val fragmentDataBuses: MultiValueMap<String, FragmentDataBus> =
        MultiValueMap<String, FragmentDataBus>()

    /**
     * To show delete account dialog
     */
    private fun deleteAccountDialog() {
        val view = layoutInflater.inflate(R.layout.account_deletion_confirmation_layout, null)
        val deleteAccountTxt = view.findViewById<TextView>(R.id.delete_account_txt)
        val cancelDeleteTxt = view.findViewById<TextView>(R.id.cancel_delete_txt)

        deleteAccountTxt.setOnClickListener {
            // The confirmation dialog is dismissed before closeAccount starts, so a failure can
            // show the error dialog in its place.
            mAlertDialogAPI.dismissDialog()
            closeAccount()
        }

        cancelDeleteTxt.setOnClickListener {
            mAlertDialogAPI.dismissDialog()
        }

        mAlertDialogAPI.showAlertDialog(view)
    }

    /**
     * To show delete account error dialog
     */
    private fun deleteAccountErrorDialog() {
        val view = layoutInflater.inflate(R.layout.account_deletion_error_layout, null)
        val deleteAccountRetry = view.findViewById<TextView>(R.id.delecte_account_retry)
        val deleteAccountCancelRetry = view.findViewById<TextView>(R.id.delete_account_cancel_retry)

        deleteAccountRetry.setOnClickListener {
            closeAccount()
            mAlertDialogAPI.dismissDialog()
        }

        deleteAccountCancelRetry.setOnClickListener {
            mAlertDialogAPI.dismissDialog()
        }

        mAlertDialogAPI.showAlertDialog(view)
    }

    /**
     * To close account
     */
    private fun closeAccount() {
        AppController.instance.authenticatorAPI.closeAccount(
            this,
            object : CloseAccountListener {
                override fun closeAccountSuccess() {
                    showAccountDeletionSuccessSnackBar()
                }

                override fun closeAccountFailure() {
                    // A failure shows a retry dialog, and retrying calls closeAccount again with
                    // the same listener.
                    deleteAccountErrorDialog()
                }

            },
            null
        )
    }

    /**
     * To show account deletion success snackbar
     */
    private fun showAccountDeletionSuccessSnackBar() {
        val infoText: String = resources.getString(R.string.delete_account_success_message)
        val buttonText: String = resources.getString(R.string.delete_account_success_dismiss)
        snackBarManager.makeSnackBar(infoText, true, buttonText, null, false, false, null, null)
    }

    /**
     * To move to offlime tab
     */
    private fun moveToOfflineTab() {
        // The no-internet snackbar that offered this switch is dismissed first, so it does not
        // stay over the offline tab.
        if (snackBarManager.isSnackbarShown()) {
            snackBarManager.dismiss()
        }
        // The flag is set before the tab value changes, so observers reacting to the switch to
        // offline already see it.
        setDontNotifyToObserver(true)
        viewModel.sortBy.value = 1
        viewModel.currentTab.value = AppController.instance.offline
    }

    /**
     * Presenting alert dialog while logout
     */
    suspend fun presentLogoutWarning(): Boolean =
        suspendCancellableCoroutine { continuation ->
            val positiveText = resources.getString(R.string.ui_signout)

            val message = resources.getString(R.string.title_are_you_sure_you_want_to_signout)

            // The title is upper-cased using the device's default locale.
            val alertTitle = resources.getString(R.string.ui_signout).uppercase(Locale.getDefault())

            val cancel = resources.getString(R.string.title_cancel)

            DialogUtils.getInstance().twoButtonDialog(
                this,
        positiveText,
        message,
        alertTitle,
        cancel,
        false,
        object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                // Only the positive button resumes with true. Any other button resumes with false.
                continuation.resume(which == DialogAction.POSITIVE)
            }
        },
        null
            )
        }

    /**
     * To add data bus of key name
     *
     * @param resID
     * @param dataBus
     */
    override fun addDataBus(resID: String, dataBus: FragmentDataBus) {
        // MultiValueMap put appends to the key's collection instead of replacing it. The check
        // stops the same key and bus pair from being added twice.
        if (fragmentDataBuses.containsValue(resID, dataBus).not()) {
            fragmentDataBuses[resID] = dataBus
        }
    }

    /**
     * To remove FragmentDatabus
     *
     * @param resID
     * @param dataBus
     */
    override fun removeDataBus(resID: String, dataBus: FragmentDataBus) {
        if (fragmentDataBuses.containsValue(resID, dataBus)) {
            // Only this one pair is removed. Once a key's last bus is gone, the key itself is
            // dropped, so a later getDataBus registers a new DocumentDataProvider for it.
            fragmentDataBuses.removeMapping(resID, dataBus)
        }
    }

    /**
     * Returns the data bus of the given type for the key, registering a document data provider when the key has none
     */
    override fun <T : FragmentDataBus> getDataBus(key: String, type: Class<T>): FragmentDataBus? {
        // getCollection returns null when the key has no values. In that case a
        // DocumentDataProvider is registered for the key and the collection is read again. A key
        // that exists but holds no bus of the requested type gets no provider and returns null.
        var dataBusList = fragmentDataBuses.getCollection(key)
        if (dataBusList == null) {
            addDataBus(key,DocumentDataProvider(this,key))
            dataBusList = fragmentDataBuses.getCollection(key)
        }
        dataBusList.forEach {
            // This returns the first registered bus whose class is the requested type or a
            // subtype, in the order the buses were added.
            if (type.isAssignableFrom(it.javaClass)) {
                return it
            }
        }
        return null
    }

    /**
     * To get the snackbar manager
     */
    override fun getSnackbarManager(): SnackBarManager {
        return snackBarManager
    }

    /**
     * To notify team switch
     */
    private fun notifyTeamSwitch(teamName: String) {
        val infoText: String = resources.getString(R.string.ui_team_switch_success)
        // infoText is a format string, and teamName fills its placeholder.
        snackBarManager.makeSnackBar(
            String.format(infoText, teamName), false, null, null, false, false, null, null
        )
    }

    /**
     * To notify no internet snackbar
     */
    private fun notifyNoInternetSnackBar() {
        // The snackbar is shown only when there is no connection, no other snackbar is showing,
        // and the offline tab is not already open. This keeps it from stacking or offering a
        // switch that is already made.
        if (!NetworkUtils.isConnected() && !snackBarManager.isSnackbarShown() && viewModel.currentTab.value != AppController.instance.offline) {
            val infoText: String = resources.getString(R.string.ui_no_internet_available_snackbar)
            snackBarManager.makeSnackBar(
                infoText,
                true,
                resources.getString(R.string.ui_snack_bar_dismiss),
                resources.getString(R.string.ui_snack_bar_switch_offline),
                false,
                false,
                {
                    moveToOfflineTab()
                },
                null
            )
        }
    }

    /**
     * To open the WorkDrive file picker for Writer files
     */
    private fun openWDComponent() {
        val intent = FeaturesModule.openFilePicker(
            FilePickerType.WRITER,
            arrayListOf(),
            false,
            false,
            false,
            0,
            object : FilePickerMediator {
                override fun onFileShareList(
                    shareObjects: List<WDFilePickerShareObject>,
                    recipientEmailIds: List<String>,
                ) {}

                override fun onSelectedFile(fileModel: FileModel): Boolean {
                    // Handling runs in lifecycleScope, so it is cancelled if the activity is
                    // destroyed. Returning true right away reports the selection as accepted
                    // before handling finishes.
                    lifecycleScope.launch { handleSelectedFile(this@DashboardActivity, fileModel) }
                    return true
                }
            },
        )
        startActivity(intent)
    }

    private fun isDontNotifiyToObserver(): Boolean {
        return dontNotifiyToObserver
    }

    private fun setDontNotifyToObserver(status: Boolean) {
        dontNotifiyToObserver = status
    }

    /**
     * Checking Signed or not
     */
    private fun showWdComponent() {
        if (isUserSigned()) {
            openWdComponent.visibility = View.VISIBLE
        } else {
            openWdComponent.visibility = View.GONE
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down is handled, so each Ctrl shortcut fires once per press. Returning true
        // consumes the event, and every other key goes to super.
        if (event.action == KeyEvent.ACTION_DOWN && event.isCtrlPressed) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_N -> {
                    val currentDir = viewModel.currentDirectory.value

                    // This throws if no current directory has been set yet.
                    createNewDocument(this@DashboardActivity, currentDir!!)
                    return true
                }
                KeyEvent.KEYCODE_O -> {
                    lifecycleScope.launch {
                        performImport(this@DashboardActivity)
                    }
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}

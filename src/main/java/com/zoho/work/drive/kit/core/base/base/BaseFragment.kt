package com.zoho.work.drive.kit.core.base.base

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zoho.work.drive.kit.core.CoreModule
import com.zoho.work.drive.kit.core.R
import com.zoho.work.drive.kit.core.interfaces.OnPermissionResultListener
import com.zoho.work.drive.kit.core.utils.KeyBoardUtil
import com.zoho.work.drive.kit.core.utils.Logger
import com.zoho.work.drive.kit.core.utils.Toasty

/**
 * Abstract class with common features
 * Handlers permission result and allowing to show
 * dialog with close callback
 */
abstract class BaseFragment : Fragment() {

    /**
     * Reports connectivity to onNetWorkStatus. It is registered in onStart and unregistered in
     * onStop, so updates arrive only while the fragment is started.
     */
    private val connReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val conMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Below API 29, any network that is connected or connecting counts. From 29 on, only
            // the active network with internet capability counts.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // Run for below api 29
                val netWorkActiveInfo = conMgr.allNetworks
                var isConnected = false
                for (network in netWorkActiveInfo) {
                    val info = conMgr.getNetworkInfo(network)
                    if (info != null && info.isConnectedOrConnecting) {
                        isConnected = true
                        break
                    }
                }
                onNetWorkStatus(isConnected)
            } else { // Run for api 29 and above
                val nw = conMgr.activeNetwork
                val actNw = conMgr.getNetworkCapabilities(nw)
                // When there is no active network, the capabilities are null and this is reported
                // as disconnected.
                onNetWorkStatus(actNw?.hasCapability(NET_CAPABILITY_INTERNET) ?: false)
            }
        }
    }

    private var permissionResultListener: OnPermissionResultListener? = null

    @JvmField
    var rationalDialog: AlertDialog? = null

    /**
     * Uses the application context when the fragment is detached.
     */
    fun getGlobalContext() = context ?: CoreModule.getApplicationContext()

    override fun onStart() {
        super.onStart()
        // An IllegalArgumentException from registration is logged and not rethrown.
        try {
            activity?.let {
                it.registerReceiver(connReceiver,
                    IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
            }
        } catch (ex: IllegalArgumentException) {
            print("onStart: $ex")
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.let {
            it.unregisterReceiver(connReceiver)
        }
    }

    /**
     * utils methods start
     */

    fun showSoftKeyboard() {
        // Does nothing while the fragment is detached.
        val context: Context = activity ?: return
        activity?.currentFocus?.let { view ->
            KeyBoardUtil.showSoftKeyboard(context, view)
        }
    }

    fun hideSoftKeyboard() {
        val context: Context = activity ?: return
        activity?.currentFocus?.let { view ->
            KeyBoardUtil.hideSoftKeyboard(context, view)
        }
    }

    fun View.showKeyboard() {
        KeyBoardUtil.showSoftKeyboard(context, this)
    }

    fun View.hideKeyboard() {
        with(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
            // Toggling while no input is active could show the keyboard instead of hiding it,
            // hence the isAcceptingText check.
            if (isAcceptingText) {
                toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
            }
        }
    }

    open fun onRefresh() {}

    open fun updateArguments(args: Bundle?) {}

    open fun onNetWorkStatus(connected: Boolean) {

    }
    /**
     *  utils methods end
     */

    // ************** PERMISSION *****************//

    /**
     * @param permission denotes single permission have to check is granted or not
     * @return return true for granted, false for otherwise
     */
    fun isPermissionGrantedOrNot(permission: String): Boolean {
        // READ and WRITE external storage permissions are treated as granted
        // from ANDROID 10 (API_29) onwards
        if ((permission.equals(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                true
            ) || permission.equals(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                true
            )) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        ) {
            // Storage permissions count as granted on API 29 and above without asking the system.
            // The name match ignores case.
            return true
        }

        // A detached fragment always reports the permission as not granted.
        return activity != null && ContextCompat.checkSelfPermission(
            requireActivity(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * @param permission       denotes single permission have to ask
     * @param permissionRequestCode
     * @param onPermissionResultListener
     * if the fragment is added, asks for permission,
     * otherwise does nothing
     */
    fun askPermissionFromUser(
        permission: String,
        permissionRequestCode: Int,
        onPermissionResultListener: OnPermissionResultListener?
    ) {
        askPermissionFromUser(arrayOf(permission), permissionRequestCode, onPermissionResultListener)
    }

    /**
     * @param permissionArray list of permissions for which to be ask
     * @param permissionRequestCode
     * @param onPermissionResultListener
     * if the fragment is added, asks for permission,
     * otherwise does nothing
     */
    fun askPermissionFromUser(
        permissionArray: Array<String>,
        permissionRequestCode: Int,
        onPermissionResultListener: OnPermissionResultListener?
    ) {
        // The listener is stored only when the request is actually made. A newer request replaces
        // it, so only the latest caller gets the result.
        if (isAdded) {
            this.permissionResultListener = onPermissionResultListener
            requestPermissions(permissionArray, permissionRequestCode)
        }
    }

    open fun permissionResult(grantResults: IntArray, requestCode: Int) {}

    /**
     * @param requestCode request code for which permission to be ask
     *
     * callback for getting ok button
     * click event
     */
    open fun runtimePermissionRationalDialogPositiveClick(requestCode: Int) {}

    /**
     * @param requestCode request code for which permission to be ask
     *
     * callback for getting Negative button
     * click events
     */
    open fun runtimePermissionRationalDialogNegativeClick(requestCode: Int) {}

    /**
     * @param msg error text to be shown on dialog
     * @param requestCode request code for which permission to be ask
     *
     */
    fun showPermissionRationaleAlertDialog(msg: String?, requestCode: Int) {
        // The dialog cannot be cancelled, so the user must pick a button. The reference is kept in
        // rationalDialog so callers can dismiss it.
        rationalDialog = AlertDialog.Builder(context)
            .setMessage(msg)
            .setPositiveButton(
                getString(R.string.wd_retry_upper_case)
            ) { _ , _ ->
                if(activity==null) return@setPositiveButton
                // Opens this app's details page in system settings, where the user can grant the
                // permission.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity?.packageName, null)
                startActivity(intent)
                runtimePermissionRationalDialogPositiveClick(requestCode)
            }
            .setNegativeButton(
                getString(R.string.wd_i_am_sure)
            ){ _, _ ->
                runtimePermissionRationalDialogNegativeClick(requestCode)
            }
             .setCancelable(false)
            .show()
    }

    /**
     * @param grantResults list of permission result
     * @param requestCode request code for permission
     *
     * Over run methods with permission result
     * can be override if required
     *
     * instead of this method
     * use OnPermissionResultListener
     * for getting permission result
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Called for granted and denied results alike, so the listener must inspect grantResults.
        // An empty result notifies no one.
        if (grantResults.isNotEmpty()) {
            permissionResultListener?.onPermissionGranted(grantResults, requestCode)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // ****************** UTILS **************** //
    protected fun showToast(msg: String?) {
        Toasty.show(msg ?: "", Toast.LENGTH_LONG)
    }

    /**
     * The log tag is the concrete subclass's simple name, not BaseFragment.
     */
    protected fun print(message: String, logLevel: Int = 1) {
        Logger.print(message, this::class.java.simpleName, logLevel)
    }
}

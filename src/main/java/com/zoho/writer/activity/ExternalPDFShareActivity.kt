/*
 * Checks a file shared into the app against a size limit, then either shows an error dialog or
 * runs pre-processing and hosts the share fragment. onCreate first calls completeFileProcessing,
 * which reads the EXTRA_STREAM Uri, stores it in the companion uriData and measures it through
 * getFileSizeInMB; a non-null result carries the dialog's title, message and button text.
 * Otherwise the theme follows the tablet flag, LauncherActivity.completePreProcess runs in a
 * coroutine, and loadFragment shows the fragment. finishConversion removes that fragment with
 * animation before finishing, and the saved flag keeps a recreated activity from repeating
 * pre-processing.
 */
package com.zoho.writer.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.R
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.DialogPriority
import com.zoho.writer.exception.AuthenticationException
import com.zoho.writer.fragment.ExternalPdfShareFragment
import com.zoho.writer.zutils.ZWLogger

import java.io.File

import kotlin.math.pow
import kotlin.math.sqrt

import kotlinx.coroutines.launch

class ExternalPDFShareActivity : WriterBaseActivity() {

    companion object {

        val TAG: String = ExternalPDFShareActivity::class.java.simpleName

        const val CONTENT_SCHEME = "content"

        const val FILE_SCHEME = "file"

        val FRAGMENT_TAG: String = ExternalPdfShareFragment::class.java.simpleName

        /**
         * Static flag set at the start of each onCreate and read by setTheme, loadFragment and
         * anything else that reads the companion.
         */
        var isDeviceTablet: Boolean = false

        /**
         * Assigned only when the intent carries EXTRA_STREAM; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var uriData:Uri
    }


    private var isAuthenticationCompleted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before completeFileProcessing and setTheme, because the theme and the fragment
        // style both depend on it.
        isDeviceTablet = isTabletDevice()

        // A non-null list means the file cannot be used: super.onCreate runs without setTheme or
        // setContentView, only the error dialog is shown, and the return skips pre-processing.
        completeFileProcessing()?.let {
            super.onCreate(savedInstanceState)

            val alertView = layoutInflater.inflate(R.layout.external_pdf_share_alert_dialog_layout, null)

            val alertContent = alertView.findViewById<TextView>(R.id.external_pdf_share_dialog_content)

            val title = alertView.findViewById<TextView>(R.id.external_pdf_share_dialog_title)

            alertView.findViewById<TextView>(R.id.external_pdf_share_dialog_header_close).setOnClickListener {
                mAlertDialogAPI.dismissDialog()
                finishConversion()
            }

            // The list always holds title, message and button text at indexes 0, 1 and 2.
            title.text = it[0]
            alertContent.text = it[1]

            // NeverClose priority leaves the header close view and the positive button as the ways
            // this dialog ends the activity.
            handleAlertDialog(
                AlertDialogData(
                    posText = it[2],
                    priority = DialogPriority.NeverClose,
                    customView = alertView,
                    buttonCallback = MaterialDialog.SingleButtonCallback { dialog, action ->
                        if (DialogAction.POSITIVE == action) {
                            dialog.dismiss()
                            finishConversion()
                        }
                    }
                )
            )

            return
        }

        setTheme()

        super.onCreate(savedInstanceState)

        setContentView(R.layout.external_pdf_share_layout)

        this.lifecycleScope.launch {
            try {
                // Pre-processing and the first fragment load run only on a fresh start or when the
                // saved flag is false.
                if (savedInstanceState == null || !savedInstanceState.getBoolean("isAuthenticationCompleted")) {
                    LauncherActivity.completePreProcess(this@ExternalPDFShareActivity, true)

                    loadFragment()
                }

                // Reached only if completePreProcess returns normally; an AuthenticationException
                // ends the screen instead.
                isAuthenticationCompleted = true
            }catch (exception: AuthenticationException) {
                finishConversion()
            }
        }
    }


    /**
     * Returns null when the file is usable. A missing stream or an unknown size gives the failure
     * texts, and a size over the limit gives the size-exceeded texts.
     */
    private fun completeFileProcessing(): ArrayList<String>? {
        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let {
            uriData = it

            checkFileSizeExceed(it)?.let {
                if (it) {
                    return arrayListOf(getString(R.string.dialog_external_pdf_share_file_size_exceed_title), getString(R.string.content_error_external_pdf_share_file_size_exceeded), getString(R.string.ui_gotit))
                }
            }?:run {
                return arrayListOf(getString(R.string.dialog_external_pdf_share_conversion_failure_title), getString(R.string.content_error_external_pdf_share_unknown_error), getString(R.string.ui_done))
            }
        }?:run {
            return arrayListOf(getString(R.string.dialog_external_pdf_share_conversion_failure_title), getString(R.string.content_error_external_pdf_share_unknown_error), getString(R.string.ui_done))
        }

        return null
    }


    /**
     * Three-way result: true above 10 MB, false at or below it, null when the size cannot be read.
     * For example, 12,582,912 bytes is 12.0 MB and gives true, and exactly 10.0 MB gives false.
     */
    private fun checkFileSizeExceed(uri: Uri): Boolean? {
        getFileSizeInMB(uri)?.let {
            if (it > 10f) {
                return true
            }

            return false
        }

        return null
    }


    private fun setTheme() {
        if (isDeviceTablet) {
            setTheme(R.style.TransparentTheme)
        } else {
            setTheme(R.style.ZwNoActionBarTransparentBackgroundTheme)
        }
    }


    fun loadFragment() {
        val fragment = ExternalPdfShareFragment()

        if (isDeviceTablet) {
            // Tablets get the fragment as a dialog. Phones get it placed in the layout container
            // with a slide animation, committed allowing state loss so it does not throw after
            // state is saved.
            fragment.show(supportFragmentManager, FRAGMENT_TAG)

        } else {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top)

                replace(R.id.pdf_share_fragment_container, fragment, FRAGMENT_TAG)
            }.commitAllowingStateLoss()
        }
    }


    /**
     * Treats a screen diagonal above 7 inches as a tablet. For example, 1200x1920 pixels at 240
     * dpi gives 5 by 8 inches, and sqrt(25+64) is about 9.43, so it counts as a tablet.
     */
    private fun isTabletDevice(): Boolean {
        val widthInPixels = resources.displayMetrics.widthPixels
        val heightInPixels = resources.displayMetrics.heightPixels

        val widthInInches = widthInPixels / resources.displayMetrics.xdpi
        val heightInInches = heightInPixels / resources.displayMetrics.ydpi

        val diagonalInches = sqrt(widthInInches.toDouble().pow(2.0) + heightInInches.toDouble().pow(2.0))

        return diagonalInches > 7.0
    }


    /**
     * Sizes use 1024*1024 bytes per MB, so 5,242,880 bytes is 5.0. Content Uris read
     * OpenableColumns.SIZE from the first row, and any exception is logged and yields null.
     */
    private fun getFileSizeInMB(uri: Uri): Float? {
        try {
            return when (uri.scheme) {
                CONTENT_SCHEME -> contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (sizeIndex != -1) {
                            (cursor.getLong(sizeIndex) / (1024.0 * 1024.0)).toFloat()
                        } else null
                    } else null
                }

                // File.length returns 0 for a file that does not exist, so such a path reads as 0
                // MB rather than null.
                FILE_SCHEME -> (File(uri.path!!).length() / (1024.0 * 1024.0)).toFloat()

                else -> {
                    ZWLogger.i("$TAG : Unknown file scheme type  : ${uri.scheme}")
                    null
                }
            }
        }catch (exception: Exception) {
            ZWLogger.e(exception, TAG)
        }

        return null
    }


    /**
     * Shows an alert of this screen or of its fragment through the activity's alert dialog API.
     */
    fun handleAlertDialog(data: AlertDialogData) {
        // Forwards every field of the data object to the shared dialog API unchanged.
        mAlertDialogAPI.showAlertDialog(data.title, data.content, data.posText, data.negText, data.neutralText,
            data.priority, data.isCancelable, data.autoDismiss, data.buttonCallback, data.dismissListener, data.customView)
    }


    fun finishConversion() {
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)

        if (fragment != null) {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top)
                runOnCommit {
                    // Waits 300 ms after the removal commits so the slide-out animation can play,
                    // and the isFinishing check keeps finish from running twice.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Finish the activity after animation completes
                        if (!isFinishing) {
                            finish()
                        }
                    }, 300)
                }


                remove(fragment)

            }.commitAllowingStateLoss()

        }else {
            // With no fragment there is no animation to wait for, so the activity ends at once.
            finish()
        }
    }


    override fun onBackPressed() {
        finishConversion()
        super.onBackPressed()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key to skip pre-processing after recreation.
        outState.putBoolean("isAuthenticationCompleted", isAuthenticationCompleted)
    }
}

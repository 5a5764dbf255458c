package com.zoho.writer.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary
import com.zoho.writer.DocumentOpener
import com.zoho.writer.R
import com.zoho.writer.app.AppController
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.fragments.EditingBottomPanel
import com.zoho.writer.editor.utils.ToastUtils
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.general.WriterConstants
import com.zoho.writer.zutils.listener.SignOutListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class DashboardActivity : WriterBaseActivity() ,
    View.OnClickListener{

    /**
     * Companion values are shared by every DashboardActivity instance in the process.
     */
    companion object {
        var thumbWidth: Float = 0f
        var thumbHeight: Float = 0f
        var scaleFactor: Double = 0.0
        fun isTablet(activity: Activity): Boolean {
            return activity.resources.getBoolean(R.bool.isTablet)
        }

        fun createNewDocument(activity: Activity, folderID: String?) {
            DocumentOpener(activity).createNewDocument(folderID)
        }

        suspend fun performLogout(activity: WriterBaseActivity) {
            var pBar = activity.mProgressDialogAPI.getProgressBarNotDimmed(false)
            pBar.onStarted()
            val dashboardManager = AppController.getInstance().dashboardV8Manager
            try {
                // Logout preparation runs only when account details are stored; sign-out itself
                // runs either way.
                if (AppController.getInstance().preferenceAPI.getAccountDetails() != null) {
                    dashboardManager.prepareForLogout()
                }
                // Suspends until signOut reports back through the listener, so the progress bar
                // stays up for the whole sign-out.
                suspendCancellableCoroutine(
                    block = { cancellableContinuation ->
                        AppController.getInstance().authenticatorAPI.signOut(
                            activity,
                            // Resumes the logout once sign out has finished, whatever its outcome
                            object : SignOutListener {
                                override fun SignOutSuccess() {
                                    // A continuation may be resumed only once; skipping it when
                                    // inactive avoids an IllegalStateException after cancellation.
                                    if (cancellableContinuation.isActive) {
                                        cancellableContinuation.resume(Unit)
                                    }
                                }

                                override fun SignOutFailed(errorCode: Int, throwable: Throwable?) {
                                    if (cancellableContinuation.isActive) {
                                        cancellableContinuation.resume(Unit)
                                    }
                                }
                            },
                            null
                        )
                    }
                )
                // The progress bar is finished on the normal path and whenever an Exception is
                // thrown.
                pBar.onFinished()
            } catch (e: Exception) {
                pBar.onFinished()
            }
        }

        suspend fun AppCompatActivity.performImport() {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.makeToastLong(this, resources.getString(R.string.toast_no_internet_error))
                return
            }
            // Read-storage permission is asked for only on API 28 and below; newer versions go
            // straight to the picker.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                val cancel: () -> Unit = {
                    ToastUtils.makeToastLong(this, String.format(resources.getString(R.string.import_permission_error), "Writer"))
                }
                // If the permission is not granted yet, a short toast is shown here, while cancel
                // shows a long one if the user declines.
                if (!EditingBottomPanel.checkReadStoragePermission(this, cancel)) {
                    val error: String = String.format(resources.getString(R.string.import_permission_error), "Writer")
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                    return
                }
            }
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // ACTION_OPEN_DOCUMENT needs a type, so the wildcard is set and EXTRA_MIME_TYPES
            // narrows the picker to these formats.
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf<String>("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword", "application/vnd.ms-word.document.macroenabled.12", "application/vnd.ms-word.template.macroenabled.12", "application/vnd.openxmlformats-officedocument.wordprocessingml.template", "application/rtf", "application/vnd.oasis.opendocument.text", "text/plain", "text/rtf", "text/html", "application/x-tex"))
            val chooserIntent = Intent.createChooser(intent, "Import Document")
            try {
                // The picked file comes back to onActivityResult with the FILE_CHOOSER request
                // code.
                startActivityForResult(chooserIntent, WriterConstants.REQUESTCODES.FILE_CHOOSER.value)
            } catch (ex: ActivityNotFoundException) {
                // With no picker available, the user gets no message.
                ex.printStackTrace()
            }
        }
    }

    /**
     * Open so SignedInPhotoCallback can replace the bitmap handling.
     */
    open inner class PhotoFetchCallback : ImageLoadingLibrary.PhotoFetchCallback {
        override fun photoFetchComplete(bitmap: Bitmap?) {
            if (bitmap != null) {
                photoFetchComplete(BitmapDrawable(resources, bitmap))
            }
        }

        /**
         * A null drawable leaves the current user image unchanged.
         */
        fun photoFetchComplete(bm: Drawable?) {
            if (bm != null) {
                setUserImage(bm)
            }
        }

        override fun photoFetchFailed(error: ImageErrorCodes) {
            val drawable =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_user_profile,
                    null
                )
            setUserImage(drawable)
        }

        /**
         * The given placeholder is ignored and the default profile icon is shown while loading.
         */
        override fun photoFetchInitiated(placeHolder: Drawable?) {
            val drawable =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_user_profile,
                    null
                )
            setUserImage(drawable)
        }
    }

    inner class SignedInPhotoCallback : PhotoFetchCallback() {
        override fun photoFetchComplete(bitmap: Bitmap?) {
            // A fetched photo is shown only to a signed-in user; otherwise the default icon
            // replaces it.
            if (isUserSigned()) {
                super.photoFetchComplete(bitmap)
            } else {
                val drawable =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_user_profile,
                        null
                    )

                super.photoFetchComplete(drawable)
            }
        }

        override fun photoFetchFailed(error: ImageErrorCodes) {
            ZWLogger.d("zuID: %s", AppController.getInstance().authenticatorAPI.zuid)
            super.photoFetchFailed(error)
        }
    }
}

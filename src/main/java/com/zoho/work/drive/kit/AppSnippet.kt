/*
 * Gathers stateless helpers used across the kit: alert dialog builders, JSON serialisation, email
 * validation, mapping of sign-in error codes to string resources, a permission-request entry point
 * and a one-second click debounce. Every dialog helper only builds the dialog and returns it
 * unshown, so the caller must call show() on it. Each button first dismisses the dialog and then
 * forwards the click to the listener passed in. The object holds no state, so the helpers can be
 * called in any order.
 */
package com.zoho.work.drive.kit

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import com.zoho.work.drive.testlibrary.R
import java.io.IOException

object AppSnippet  {

    /**
     * The title and message are string resource ids that the builder resolves. When canCancel is
     * false, the back key does not close the dialog.
     */
    fun showAlertDialog(
            context: Context, positiveClickListener: DialogInterface.OnClickListener,
            negativeListener: DialogInterface.OnClickListener, title: Int, content: Int,
            positiveBtn: Int, negativeBtn: Int, canCancel: Boolean
    ): AlertDialog? {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        // The clicked dialog is dismissed before the listener runs, so the listener always sees it
        // already dismissed.
        builder.setMessage(content).setCancelable(canCancel).setPositiveButton(positiveBtn) { dialog, which ->
            dialog.dismiss()
            positiveClickListener.onClick(dialog, which)
        }.setNegativeButton(negativeBtn) { dialog, which ->
            dialog.dismiss()
            negativeListener.onClick(dialog, which)
        }
        return builder.create()
    }

    fun showAlertDialog(
            context: Context, positiveClickListener: DialogInterface.OnClickListener,
            negativeListener: DialogInterface.OnClickListener, title: Int, content: String,
            positiveBtn: Int, negativeBtn: Int, canCancel: Boolean
    ): AlertDialog? {
        // Unlike the resource-id overload above, this one applies the WD_AlertDialogTheme style,
        // so the two overloads differ in look as well as in the message type.
        val builder=AlertDialog.Builder(context, R.style.WD_AlertDialogTheme)
        builder.setTitle(title)
        builder.setMessage(content).setCancelable(canCancel).setPositiveButton(positiveBtn) { dialog, which ->
            dialog.dismiss()
            positiveClickListener.onClick(dialog, which)
        }.setNegativeButton(negativeBtn) { dialog, which ->
            dialog.dismiss()
            negativeListener.onClick(dialog, which)
        }
        return builder.create()
    }

    fun showAlertDialog(
            context: Context, positiveClickListener: DialogInterface.OnClickListener,
            negativeListener: DialogInterface.OnClickListener, title: String, content: String,
            positiveBtn: Int, negativeBtn: Int, canCancel: Boolean
    ): AlertDialog? {
        val builder= AlertDialog.Builder(context)
        // The title and message pass through getHtmlText. Text containing characters such as < or
        // & is therefore parsed as markup rather than shown literally, so <b>x</b> renders as a
        // bold x.
        builder.setTitle(getHtmlText(title))
        builder.setMessage(getHtmlText(content)).setCancelable(canCancel).setPositiveButton(positiveBtn) { dialog, which ->
            dialog.dismiss()
            positiveClickListener.onClick(dialog, which)

        }.setNegativeButton(negativeBtn) { dialog, which ->
            dialog.dismiss()
            negativeListener.onClick(dialog, which)
        }
        return builder.create()
    }

    /**
     * This is the single-button variant. With no negative button, the user can close it only
     * through the positive button or, when canCancel is true, by cancelling.
     */
    fun showAlertDialog(
            context: Context, positiveClickListener: DialogInterface.OnClickListener,
            title: Int, content: Int,
            positiveBtn: Int, canCancel: Boolean
    ): AlertDialog?{
        val builder= AlertDialog.Builder(context)
        builder.setTitle(title)
                .setMessage(content)
                .setCancelable(canCancel)
                .setPositiveButton(positiveBtn) { dialog, which ->
                    dialog.dismiss()
                    positiveClickListener.onClick(dialog, which)
                }
        return builder.create()
    }

    fun showAlertDialogWithTheme(context: Context, positiveClickListener: DialogInterface.OnClickListener,
                                 title: Int, content: Int, positiveBtn: Int, canCancel: Boolean, theme: Int): AlertDialog? {
        // The theme is a style resource id handed to the builder. A value of 0 makes the builder
        // fall back to the context's default alert dialog theme.
        val builder= AlertDialog.Builder(context,theme)
        builder.setTitle(title)
                .setMessage(content)
                .setCancelable(canCancel)
                .setPositiveButton(positiveBtn) { dialog, which ->
                    dialog.dismiss()
                    positiveClickListener.onClick(dialog, which)
                }
        return builder.create()
    }


    /**
     * This is the same as the single-button overload above, except that the message is a ready
     * String. It is shown as plain text, with no HTML parsing.
     */
    fun showAlertDialog(
            context: Context, positiveClickListener: DialogInterface.OnClickListener,
            title: Int, content: String,
            positiveBtn: Int, canCancel: Boolean
    ): AlertDialog? {
        val builder=AlertDialog.Builder(context)
        builder.setTitle(title)
                .setMessage(content)
                .setCancelable(canCancel)
                .setPositiveButton(positiveBtn) { dialog, which ->
                    dialog.dismiss()
                    positiveClickListener.onClick(dialog, which)
                }
        return builder.create()
    }

    fun showAlertDialogWithTheme(context: Context, positiveClickListener: DialogInterface.OnClickListener,
                                 title: Int, content: String, positiveBtn: Int, canCancel: Boolean, theme: Int): AlertDialog? {
        val builder=AlertDialog.Builder(context,theme)
        builder.setTitle(title)
                .setMessage(content)
                .setCancelable(canCancel)
                .setPositiveButton(positiveBtn) { dialog, which ->
                    dialog.dismiss()
                    positiveClickListener.onClick(dialog, which)
                }
        return builder.create()
    }

    /**
     * This variant sets only a message and no title, so the dialog has no title area.
     */
    fun showAlertDialog(
            context: Context, positiveClickListener: DialogInterface.OnClickListener,
            content: Int, positiveBtn: Int, canCancel: Boolean
    ): AlertDialog? {
        val builder=AlertDialog.Builder(context)
        builder.setMessage(content).setCancelable(canCancel).setPositiveButton(positiveBtn) { dialog, which ->
            dialog.dismiss()
            positiveClickListener.onClick(dialog, which)
        }
        return builder.create()
    }

    fun <T> getJsonStringFromObject(`object`: T): String? {
        // A fresh ObjectMapper is built on each call, so the inclusion setting below stays local
        // to this call and affects no other serialisation.
        val mapper= ObjectMapper()
        try {
            // NON_EMPTY leaves out properties that are null or empty. For example, a bean with
            // name "a" and an empty tags list serialises as {"name":"a"}.
            mapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY)
            return mapper.writeValueAsString(`object`)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun isValidEmailId(emailId: String): Boolean {
        return !TextUtils.isEmpty(emailId) && Patterns.EMAIL_ADDRESS.matcher(emailId).matches()
    }

    /**
     * This has the same shape as the single-button resource-id overload; nothing in its body is
     * specific to the token limit.
     */
    fun showOAuthTokenLimitReachedDialog(
            context: Context, positiveClickListener: DialogInterface.OnClickListener,
            title: Int, message: Int,
            positiveBtn: Int, canCancel: Boolean
    ): AlertDialog? {
        val builder=AlertDialog.Builder(context)
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(canCancel)
                .setPositiveButton(positiveBtn) { dialog, which ->
                    dialog.dismiss()
                    positiveClickListener.onClick(dialog, which)
                }
        return builder.create()
    }

    fun getIAMErrorMessage(errorCode: String): Int {
        // Codes are matched exactly and case-sensitively. Three user-related codes share one
        // message, and anything else, including "network_error" in lower case, falls to the
        // generic message.
        return when (errorCode) {
            "NETWORK_ERROR" -> R.string.wd_check_internet_connection
            "token_limit_reached" -> R.string.wd_refresh_token_limit_exceeded
            "unconfirmed_user_refresh_failed" -> R.string.wd_not_a_valid_user
            "unconfirmed_user" -> R.string.wd_not_a_valid_user
            "no_user" -> R.string.wd_not_a_valid_user
            else -> R.string.wd_unfortunate_exception
        }
    }

    fun requestPermission(activity:FragmentActivity,
                                  requestCode : Int,
                                  message : String,
                                  permission : String,
                                  permissionListener: PermissionHandler.PermissionGrantListener,
                                  permissionHandler : PermissionHandler)
    {
        // getInstance receives a RequestPermissionHandleListener built from the grant listener,
        // activity and message, and this call is made before the check below starts.
        PermissionHandler.getInstance(RequestPermissionHandleListener(permissionListener, activity, message))
        // The check is made without an alert. When it calls onShowCustomAlert, the permission is
        // requested directly with the same activity and request code, so this method shows no
        // rationale dialog of its own.
        permissionHandler.checkPermissionWithoutAlert(activity,permission,requestCode,message, object : PermissionHandler.PermissionHandlerAlertListener{
            override fun onShowCustomAlert() {
                permissionHandler.requestNeededPermission(activity,permission,requestCode)
            }
        })
    }

    @Suppress("DEPRECATION")
    fun getHtmlText(html: String?): Spanned? {
        val result: Spanned?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            result = Html.fromHtml(html)
        }
        return result
    }

    // Disables the view for a second to block repeated taps
    fun disableMultiClick(view: View) {
        view.setEnabled(false)
        // If something else disables the view during that second, this callback still re-enables
        // it when the delay ends.
        view.postDelayed(Runnable { view.setEnabled(true) }, 1000L)
    }

    fun disableMultiClick(item: MenuItem) {
        item.setEnabled(false)
        // MenuItem has no post method, so a Handler is used instead. The no-argument Handler binds
        // to the calling thread's Looper, so this must be called from a thread that has one, such
        // as the main thread, or it throws.
        val handler = Handler()
        handler.postDelayed(Runnable { item.setEnabled(true) }, 1000L)
    }

}

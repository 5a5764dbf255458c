/*
 * Stateless UI and data helpers: overloads that build Material alert dialogs which dismiss
 * themselves before forwarding button clicks, plus JSON serialization, email checking, permission
 * requests, HTML parsing, click debouncing and recursive deletion. Every dialog overload returns
 * the created AlertDialog without showing it, so callers must call show() themselves. Only the
 * overload with a String title and String content runs its text through getHtmlText; the others
 * pass their text as given. requestPermission registers its listener with PermissionHandler before
 * it starts the permission check.
 */
package com.zoho.work.drive.kit.core.utils

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.os.Looper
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.File
import java.io.IOException

object AppSnippet {
    /**
     * Two-button dialog with a resource-ID title and message. Each button first dismisses the
     * dialog, when the callback supplies one, and then calls its listener with that same dialog
     * and button index.
     */
    fun showAlertDialog(context: Context, positiveClickListener: DialogInterface.OnClickListener, negativeListener: DialogInterface.OnClickListener, title: Int, content: Int, positiveBtn: Int, negativeBtn: Int, canCancel: Boolean): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(title)
        builder.setMessage(content)
            .setCancelable(canCancel)
            .setPositiveButton(positiveBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                // Runs after dismiss, so the listener gets a dialog that is no longer showing; a
                // null dialog is passed on unchanged rather than skipping the listener.
                positiveClickListener.onClick(dialog, which)
            }
            .setNegativeButton(negativeBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                negativeListener.onClick(dialog, which)
            }
        val alertDialog = builder.create()
        return alertDialog
    }

    /**
     * Same as the resource-content overload, except that the message is a plain String and is
     * shown literally, with no HTML parsing.
     */
    fun showAlertDialog(context: Context, positiveClickListener: DialogInterface.OnClickListener, negativeListener: DialogInterface.OnClickListener, title: Int, content: String, positiveBtn: Int, negativeBtn: Int, canCancel: Boolean): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(title)
        builder.setMessage(content)
            .setCancelable(canCancel)
            .setPositiveButton(positiveBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                positiveClickListener.onClick(dialog, which)
            }
            .setNegativeButton(negativeBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                negativeListener.onClick(dialog, which)
            }
        val alertDialog = builder.create()
        return alertDialog
    }

    /**
     * A Spanned message lets callers pass pre-styled text, for example the result of getHtmlText.
     */
    fun showAlertDialog(context: Context, positiveClickListener: DialogInterface.OnClickListener, negativeListener: DialogInterface.OnClickListener, title: Int, content: Spanned, positiveBtn: Int, negativeBtn: Int, canCancel: Boolean): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(title)
        builder.setMessage(content)
            .setCancelable(canCancel)
            .setPositiveButton(positiveBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                positiveClickListener.onClick(dialog, which)
            }
            .setNegativeButton(negativeBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                negativeListener.onClick(dialog, which)
            }
        val alertDialog = builder.create()
        return alertDialog
    }

    /**
     * Takes a literal String title and a Spanned message; the title is not parsed for HTML.
     */
    fun showAlertDialog(context: Context, positiveClickListener: DialogInterface.OnClickListener, negativeListener: DialogInterface.OnClickListener, title: String, content: Spanned, positiveBtn: Int, negativeBtn: Int, canCancel: Boolean): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(title)
        builder.setMessage(content)
            .setCancelable(canCancel)
            .setPositiveButton(positiveBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                positiveClickListener.onClick(dialog, which)
            }
            .setNegativeButton(negativeBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                negativeListener.onClick(dialog, which)
            }
        val alertDialog = builder.create()
        return alertDialog
    }

    fun showAlertDialog(context: Context, positiveClickListener: DialogInterface.OnClickListener, negativeListener: DialogInterface.OnClickListener, title: String, content: String, positiveBtn: Int, negativeBtn: Int, canCancel: Boolean): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context)
        // Both title and content are parsed as HTML here, so tags such as <b> in either string are
        // rendered as styling instead of being shown as text.
        builder.setTitle(getHtmlText(title))
        builder.setMessage(getHtmlText(content))
            .setCancelable(canCancel)
            .setPositiveButton(positiveBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                positiveClickListener.onClick(dialog, which)
            }
            .setNegativeButton(negativeBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                negativeListener.onClick(dialog, which)
            }
        val alertDialog = builder.create()
        return alertDialog
    }


    /**
     * Single-button variant with no negative button, so the dialog can only be closed with that
     * button or, when canCancel is true, by cancelling it.
     */
    fun showAlertDialog(context: Context, positiveClickListener: DialogInterface.OnClickListener, title: Int, content: Int, positiveBtn: Int,  canCancel: Boolean): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(title)
        builder.setMessage(content)
            .setCancelable(canCancel)
            .setPositiveButton(positiveBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                positiveClickListener.onClick(dialog, which)
            }

        val alertDialog = builder.create()
        return alertDialog
    }
    fun showAlertDialogWithTheme(context:Context,positiveClickListener: DialogInterface.OnClickListener,title: Int,content: Int,positiveBtn: Int,canCancel: Boolean,theme:Int): AlertDialog{
        // The theme resource ID is passed to MaterialAlertDialogBuilder as an override theme,
        // which replaces the context's default dialog styling for this dialog only.
        val builder = MaterialAlertDialogBuilder(context,theme)
        builder.setTitle(title)
        builder.setMessage(content)
            .setCancelable(canCancel)
            .setPositiveButton(positiveBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                positiveClickListener.onClick(dialog, which)
            }
        val alertDialog = builder.create()
        return alertDialog
    }

    /**
     * Single-button variant whose String message is shown literally.
     */
    fun showAlertDialog(context: Context, positiveClickListener: DialogInterface.OnClickListener, title: Int, content: String, positiveBtn: Int,  canCancel: Boolean): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(title)
        builder.setMessage(content)
            .setCancelable(canCancel)
            .setPositiveButton(positiveBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                positiveClickListener.onClick(dialog, which)
            }
        val alertDialog = builder.create()
        return alertDialog
    }
    /**
     * Themed single-button variant with a literal String message.
     */
    fun showAlertDialogWithTheme(context: Context, positiveClickListener: DialogInterface.OnClickListener, title: Int, content: String, positiveBtn: Int,  canCancel: Boolean,theme:Int): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context,theme)
        builder.setTitle(title)
        builder.setMessage(content)
            .setCancelable(canCancel)
            .setPositiveButton(positiveBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                positiveClickListener.onClick(dialog, which)
            }
        val alertDialog = builder.create()
        return alertDialog
    }

    /**
     * Message-only dialog: no title is set, so only the message and the positive button appear.
     */
    fun showAlertDialog(context: Context, positiveClickListener: DialogInterface.OnClickListener,
                        content: Int, positiveBtn: Int, canCancel: Boolean): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setMessage(content)
            .setCancelable(canCancel)
            .setPositiveButton(positiveBtn) { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                positiveClickListener.onClick(dialog, which)
            }
        val alertDialog = builder.create()
        return alertDialog
    }

    /**
     * Builds a new ObjectMapper on every call. NON_EMPTY leaves out null values, empty strings and
     * empty collections, so a field holding "" does not appear in the output. Jackson's
     * JsonProcessingException extends IOException, so serialization errors are caught here.
     */
    fun <T> getJsonStringFromObject(`object`: T?): String? {
        val mapper = ObjectMapper()
        try {
            mapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY)
            return mapper.writeValueAsString(`object`)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Reached only after serialization has thrown and the stack trace has been printed.
        return null
    }

    fun isValidEmailId(emailId: String): Boolean {
        // The empty check short-circuits before the platform email pattern runs, so "" yields
        // false. matches() requires the whole string to fit the pattern, not just a substring.
        return !TextUtils.isEmpty(emailId) && Patterns.EMAIL_ADDRESS.matcher(emailId).matches()
    }

    /**
     * Registers a listener on PermissionHandler, then starts a check and passes it a lambda that
     * calls requestNeededPermission. A grant calls permissionListener; a denial only shows message
     * as a toast. requestCode is passed through to PermissionHandler but is never read by either
     * callback.
     */
    fun requestPermission(activity: FragmentActivity, requestCode: Int, message: String,
                          permission: String, permissionListener: PermissionHandler.PermissionGrantListener,
                          permissionHandler: PermissionHandler) {
        PermissionHandler.setListener(object : PermissionHandler.PermissionHandleListener {
            override fun onPermissionGranted(requestCode: Int) {
                permissionListener.onGrantPermission()
            }

            override fun onPermissionDenied(requestCode: Int, neverAskAgain: Boolean) {
                // Every denial takes this path, including never-ask-again, because the
                // neverAskAgain flag is not read.
                Toasty.show(message)
            }
        })
        PermissionHandler.checkPermissionWithoutAlert(activity, permission, requestCode, message,
            {
                PermissionHandler.requestNeededPermission(activity, permission, requestCode)
            })
    }

    fun getHtmlText(content: String?): Spanned {
        // The flags overload exists from API 24 (N); older releases use the deprecated
        // single-argument form. FROM_HTML_MODE_LEGACY separates block elements with blank lines,
        // which matches the behaviour of the older call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content,Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(content)
        }
    }

    fun disableMultiClick(view: View) {
        view.isEnabled = false
        // Re-enables through the view's own message queue 1000 ms later. Repeated calls each post
        // another re-enable, so a call at 0 ms followed by one at 500 ms leaves the view enabled
        // again at 1000 ms.
        view.postDelayed({ view.isEnabled = true }, 1000)
    }

    fun disableMultiClick(item: MenuItem) {
        item.isEnabled = false
        // A MenuItem has no message queue of its own, so a Handler on the main looper runs the
        // re-enable on the UI thread 1000 ms later.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ item.isEnabled = true }, 1000)
    }

    fun deleteFolder(file: File) {
        // deleteRecursively works depth-first and continues past entries it cannot delete. Its
        // Boolean result is not returned, so callers cannot tell whether every entry was removed.
        file.deleteRecursively()
    }
}

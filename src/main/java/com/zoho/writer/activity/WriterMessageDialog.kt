/*
 * Collects a message, its alignment and its buttons in a Builder, then makes an AlertDialog that
 * back presses and outside taps can't cancel. Each button hands its own which value (such as YES)
 * to its callback, so one callback can tell buttons apart.
 */
package com.zoho.writer.activity

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** A message with one button (LauncherActivity's sign-in errors). */
object WriterMessageDialog {
    const val AL_LEFT = Gravity.START
    const val YES = AlertDialog.BUTTON_POSITIVE

    class Builder(private val activity: Activity) {
        private var message: String? = null
        private var alignment = AL_LEFT
        /**
         * Kept in the order set; on the dialog, a later button with the same which takes that slot
         * over.
         */
        private val buttons = ArrayList<Triple<Int, String, WriterDialogInterface.DialogCallback<Any>?>>()

        fun setMessage(message: String?, alignment: Int): Builder {
            this.message = message
            this.alignment = alignment
            return this
        }

        /** duration: how long the message would stay as a snackbar (SnackBarMessageInfo); a dialog stays until tapped. */
        fun setButton(which: Int, text: String, duration: Int, callback: WriterDialogInterface.DialogCallback<Any>?): Builder {
            buttons.add(Triple(which, text, callback))
            return this
        }

        fun show(): AlertDialog {
            val dialog = AlertDialog.Builder(activity).setMessage(message).setCancelable(false).create()
            for ((which, text, callback) in buttons) {
                dialog.setButton(which, text) { _, _ -> callback?.dialogCallBack(which) }
            }
            dialog.show()
            // Gravity is set only after show(), because the message view is found only then;
            // before it, the lookup gives null and the alignment would be dropped.
            dialog.findViewById<TextView>(android.R.id.message)?.gravity = alignment
            return dialog
        }
    }
}

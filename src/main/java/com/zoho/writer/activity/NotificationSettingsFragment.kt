/*
 * Dialog for notification preferences, backed by an int under the "disabledNoti" key in which each
 * set flag bit turns one notification type off. onCreateDialog reads that value into the four
 * boolean fields and the check boxes. Clicking the master switch writes 0 or all flags and sets
 * every box alike. A box click adjusts only its own bit and then lets toggleNotification resync
 * the master. toggleNotification reads the boolean fields rather than the views, so each handler
 * updates them before calling it.
 */
package com.zoho.writer.activity

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zoho.writer.R
import com.zoho.writer.utils.PrefUtil
import com.zoho.writer.zeditor.fragment.ZWDialogFragment
import com.zoho.writer.zeditor.utils.AndroidUtils

class NotificationSettingsFragment : ZWDialogFragment(), View.OnClickListener {

    lateinit var enableNoti: Switch
    lateinit var enableCmtNoti: CheckBox
    lateinit var enableReplyCmtNoti: CheckBox
    lateinit var enableLikeNoti: CheckBox
    lateinit var enableDocModNoti: CheckBox

    /**
     * True means that type is enabled; every click handler keeps these in step with the boxes.
     */
    internal var enableCmt: Boolean = false
    internal var enableReply: Boolean = false
    internal var enableLike: Boolean = false
    internal var enableDocMod: Boolean = false

    companion object {
        const val ADD_COMMENT = 1
        const val REPLY_COMMENT = 1 shl 1
        const val LIKE_COMMENT = 1 shl 2
        /**
         * Bit value 8 is skipped, so disabling everything stores 1+2+4+16 = 23.
         */
        const val DOCUMENT_MODIFICATION = 1 shl 4

        fun openFragment(appCompatActivity: AppCompatActivity) {
            val fragmentManager = appCompatActivity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val notifyFragment = NotificationSettingsFragment()
            // show commits the transaction, so the dialog sits on the back stack and a back press,
            // including the toolbar arrow, pops and dismisses it.
            transaction.addToBackStack("notification_setting")
            notifyFragment.show(transaction, "notification_setting")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val builder = AlertDialog.Builder(requireContext(), R.style.DialogFragmentTheme)

        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.fragment_noti_settings, null, false)
        //ToolBar Configure
        val toolbar = dialogView.findViewById<Toolbar>(R.id.notificationSettingsFragment)
        val titleText = requireContext().resources.getString(R.string.title_noti_settings)
        val spanTitleText = SpannableString(titleText)
        spanTitleText.setSpan(ForegroundColorSpan(Color.WHITE), 0, titleText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        toolbar.title = spanTitleText
        val mDrawable = requireContext().resources.getDrawable(R.drawable.vector_arrow)
        AndroidUtils.changeVectorDrawableColor(mDrawable, Color.WHITE)
        toolbar.navigationIcon = mDrawable
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        enableNoti = dialogView.findViewById(R.id.enable_notification)
        enableCmtNoti = dialogView.findViewById(R.id.enable_comment_noti)
        enableReplyCmtNoti = dialogView.findViewById(R.id.enable_reply_noti)
        enableLikeNoti = dialogView.findViewById(R.id.enable_like_noti)
        enableDocModNoti = dialogView.findViewById(R.id.enable_doc_mod_noti)

        val disabledNoti = PrefUtil.getPrefValueInt(requireContext(), "disabledNoti")

        enableNoti.setOnClickListener {
            val isEnableNoti = enableNoti.isChecked
            // Only a user click reaches this listener; toggleNotification sets isChecked in code
            // and does not trigger it, so turning the master off that way leaves the stored value
            // as the box clicks built it.
            PrefUtil.setPrefValueInt(requireContext(), "disabledNoti",
                    if (isEnableNoti) 0
                    else (ADD_COMMENT or REPLY_COMMENT or LIKE_COMMENT or DOCUMENT_MODIFICATION))

            enableCmt = isEnableNoti
            enableReply = enableCmt
            enableLike = enableReply
            enableDocMod = isEnableNoti
            setStateForAllSwitch(isEnableNoti)
        }

        enableCmtNoti.setOnClickListener(this)
        enableReplyCmtNoti.setOnClickListener(this)
        enableLikeNoti.setOnClickListener(this)
        enableDocModNoti.setOnClickListener(this)

        // Zero gives the same result the bit tests below would; for example, 6 (reply and like
        // off) leaves comments and document changes enabled.
        if ((disabledNoti) == 0) {
            enableDocMod = true
            enableLike = true
            enableReply = true
            enableCmt = enableLike
        } else {
            enableCmt = ((disabledNoti and ADD_COMMENT) == 0)
            enableReply = ((disabledNoti and REPLY_COMMENT) == 0)
            enableLike = ((disabledNoti and LIKE_COMMENT) == 0)
            enableDocMod = ((disabledNoti and DOCUMENT_MODIFICATION) == 0)
        }

        // These run after the click listeners are attached but do not fire them, so opening the
        // dialog writes nothing.
        enableCmtNoti.isChecked = enableCmt
        enableReplyCmtNoti.isChecked = enableReply
        enableLikeNoti.isChecked = enableLike
        enableDocModNoti.isChecked = enableDocMod

        // The master is only turned on here; with every type disabled it keeps the layout's
        // initial state.
        if (enableLike || enableCmt || enableReply || enableDocMod) {
            enableNoti.isChecked = true
        }
        builder.setView(dialogView)
        return builder.create()
    }

    internal fun setStateForAllSwitch(isEnableNoti: Boolean) {
        enableCmtNoti.isChecked = isEnableNoti
        enableReplyCmtNoti.isChecked = isEnableNoti
        enableLikeNoti.isChecked = isEnableNoti
        enableDocModNoti.isChecked = isEnableNoti
    }

    internal fun toggleNotification() {
        val isSubSwitchEnable = enableCmt || enableLike || enableReply || enableDocMod
        // Net effect is master = any type enabled; the check just skips a redundant set when it is
        // already on.
        if (!(enableNoti.isChecked && isSubSwitchEnable))
            enableNoti.isChecked = isSubSwitchEnable
    }

    override fun onClick(v: View?) {
        val checkBox = v as CheckBox
        val isChecked = checkBox.isChecked
        var notiPref = PrefUtil.getPrefValueInt(requireContext(), "disabledNoti")

        when (checkBox.id) {
            R.id.enable_comment_noti -> {
                enableCmt = isChecked
                // Subtracting when checked and adding when unchecked equals clearing or setting
                // the bit only while the stored bit matches the box's previous state; for example,
                // 23 with comments rechecked becomes 22.
                notiPref += if (isChecked) -ADD_COMMENT else ADD_COMMENT
            }

            R.id.enable_reply_noti -> {
                enableReply = isChecked
                notiPref += if (isChecked) -REPLY_COMMENT else REPLY_COMMENT
            }

            R.id.enable_like_noti -> {
                enableLike = isChecked
                notiPref += if (isChecked) -LIKE_COMMENT else LIKE_COMMENT
            }

            R.id.enable_doc_mod_noti -> {
                enableDocMod = isChecked
                notiPref += if (isChecked) -DOCUMENT_MODIFICATION else DOCUMENT_MODIFICATION
            }
        }
        // Runs after the field update above, so unchecking the last enabled box also switches the
        // master off.
        toggleNotification()
        PrefUtil.setPrefValueInt(requireContext(), "disabledNoti", notiPref)
    }
}

package com.zoho.work.drive.kit.fragments

import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.WdAttachFilesLayoutBinding

class AttachFilesFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * 0 until a box changes state, -1 after the copy or link box changes, and 6701 to 6705 for the
     * five audience boxes, in the order their branches appear below.
     */
    private var mShareSelectedType: Int = 0
    /**
     * lateinit: any checkbox event that arrives before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAttachFilesLayoutBinding: WdAttachFilesLayoutBinding
    private var toastItemToShow: Int = 0
    /**
     * The restriction toast is shown only when toastItemToShow equals this value; with its initial
     * 0 it stays hidden.
     */
    private var showShareToast: Int = 991

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Each share option is exclusive: checking one clears the others in its group
        when (buttonView?.id) {
            // This branch runs on uncheck as well as check, because isChecked is never read; the
            // value stored depends only on which box fired.
            R.id.attach_as_copy_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged attachAsCopyCheckBox:"+mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked.toString())

                mAttachFilesLayoutBinding.linkSettingsLayout.visibility = View.GONE
                // CompoundButton fires its listener only when the state actually changes. If this
                // listener is also set on the cleared box, this line re-enters onCheckedChanged
                // for that box.
                mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked = false
                mShareSelectedType = -1
                if(toastItemToShow == showShareToast) {
                    Toast.makeText(context,R.string.wd_attach_download_restricted_items_as_links, Toast.LENGTH_LONG).show()

                }
            }

            R.id.attach_as_link_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged attachAsLinkCheckBox:"+mAttachFilesLayoutBinding.attachAsCopyCheckBox.isChecked.toString())

                // Link settings follow the link box's own state here, while the copy branch always
                // hides them.
                if (mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked) {

                    mAttachFilesLayoutBinding.linkSettingsLayout.visibility = View.VISIBLE

                } else {
                    mAttachFilesLayoutBinding.linkSettingsLayout.visibility = View.GONE
                }
                mAttachFilesLayoutBinding.attachAsCopyCheckBox.isChecked = false
                mShareSelectedType = -1

            }
            R.id.only_recipients_of_email_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged onlyRecipientsOfEmailCheckBox:"+mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked.toString())

                mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked = false
                mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked = false
                // Unchecking this box also clears the others and stores 6701, so the stored value
                // reflects the last box touched, not necessarily a checked one.
                mShareSelectedType = 6701
            }
            R.id.member_of_team_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged memberOfTeamCheckBox:"+mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked.toString())

                mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked = false
                mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked = false
                mShareSelectedType = 6702
            }
            R.id.member_of_org_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged memberOfOrgCheckBox:"+mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked.toString())

                mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked = false
                mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked = false
                mShareSelectedType = 6703
            }
            R.id.member_with_acces_permission_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged memberWithAccesPermissionCheckBox:"+mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked.toString())

                mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked = false
                mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked = false
                mShareSelectedType = 6704
            }
            R.id.any_one_with_link_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged anyOneWithLinkCheckBox:"+mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked.toString())

                mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked = false
                mShareSelectedType = 6705
            }
        }
    }


}

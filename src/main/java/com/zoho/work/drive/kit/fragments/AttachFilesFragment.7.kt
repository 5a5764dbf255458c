package com.zoho.work.drive.kit.fragments

import android.view.View
import android.widget.CompoundButton
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.interfaces.IAttachmentShareSelectionListener
import com.zoho.work.drive.testlibrary.databinding.WdAttachFilesLayoutBinding

class AttachFilesFragment : BaseFragment(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    private lateinit var mSelectedFilesList: ArrayList<Files>
    /**
     * Must be set through setShareSelectionListener before closeCurrentFragment(true) runs;
     * reading an unset lateinit throws.
     */
    private lateinit var mSetShareSelectionListener: IAttachmentShareSelectionListener

    private lateinit var mAttachFilesLayoutBinding: WdAttachFilesLayoutBinding

    // Optionally reports the cancelled selection, then removes this fragment from its activity.
    private fun closeCurrentFragment(isToSetCancelListener: Boolean) {
        if (isToSetCancelListener) {
            if (mSetShareSelectionListener != null) {
                mSetShareSelectionListener.onCancelSelected(mSelectedFilesList)
            }
        }
        // If the fragment is detached, activity is null and nothing is removed; commit() only
        // schedules the removal, so it happens after this call returns.
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    fun setShareSelectionListener(listener: IAttachmentShareSelectionListener) {
        this.mSetShareSelectionListener = listener
    }

    private fun showOrgAccessLevel() {
        mAttachFilesLayoutBinding.wdOrgAccessLevelText.visibility = View.VISIBLE
        mAttachFilesLayoutBinding.wdOrgAccessLevel.visibility = View.VISIBLE
    }

    private fun showTeamAccessLevel() {
        mAttachFilesLayoutBinding.wdTeamAccessLevelText.visibility = View.VISIBLE
        mAttachFilesLayoutBinding.wdTeamAccessLevel.visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so the label and its value give up their layout space.
     */
    private fun hideTeamAccessLevel() {
        mAttachFilesLayoutBinding.wdTeamAccessLevelText.visibility = View.GONE
        mAttachFilesLayoutBinding.wdTeamAccessLevel.visibility = View.GONE
    }

    private fun hideOrgAccessLevel() {
        mAttachFilesLayoutBinding.wdOrgAccessLevelText.visibility = View.GONE
        mAttachFilesLayoutBinding.wdOrgAccessLevel.visibility = View.GONE
    }

}

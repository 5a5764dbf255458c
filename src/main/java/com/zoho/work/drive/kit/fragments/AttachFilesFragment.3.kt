package com.zoho.work.drive.kit.fragments

import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.ImageUtils
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.WdAttachFilesLayoutBinding

class AttachFilesFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener,View.OnClickListener {
    private lateinit var mAttachFilesLayoutBinding : WdAttachFilesLayoutBinding

    private fun setSelectedImage(filesObject: Files) {
        val imageUrl = ImageUtils.configureFileThumbnailUrl(filesObject.thumbnailUrl,4)
        val imageResDrawable = ImageUtils.getImageThumbnailIconFromFiles(filesObject)
        if (imageUrl != null) {
            // If no OAuth helper is set, no token is requested and the image view is left
            // unchanged.
            ZWorkDriveKit.getZWKOAuthHelper()?.getOAuthToken { oAuthToken, errorMessage, hashMap ->
                if(oAuthToken != null){
                    PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment setSelectedImage oAuthToken:"+oAuthToken);
                    // The token goes with the thumbnail request because the URL is a remote
                    // thumbnail rather than a bundled drawable.
                    ImageUtils.setImageViewGlideUrl(imageUrl, mAttachFilesLayoutBinding.selectedImage, imageResDrawable, context,10,oAuthToken)
                }
                else if(errorMessage != null){
                    PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment setSelectedImage errorMessage:"+errorMessage);
                }
            }
        } else {
            // The context is null when the fragment is detached, so the icon load is skipped then.
            context?.let {
                Glide.with(it).load(imageResDrawable)
                    .skipMemoryCache(false)
                    .placeholder(imageResDrawable)
                    .error(imageResDrawable)
                    .dontAnimate()
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .signature(ObjectKey(filesObject.resourceId)).into(mAttachFilesLayoutBinding.selectedImage)
            }
        }
    }





    /**
     * Greys out the copy option and disables it. Both the listener and isClickable are cleared so
     * taps neither toggle the box nor reach a handler.
     */
    private fun stopCopyCheckBoxClick() {
        PrintLogUtils.getInstance().printLog(3,javaClass.name,"-----Check AttachFilesFragment initItemView Visibility stopCopyCheckBoxClick-----");
        mAttachFilesLayoutBinding.attachAsCopyCheckBox.setOnClickListener(null);
        mAttachFilesLayoutBinding.attachAsCopyTitle.setTextColor(resources.getColor(R.color.wd_darktheme_disable_color))
        mAttachFilesLayoutBinding.attachAsCopyContent.setTextColor(resources.getColor(R.color.wd_darktheme_disable_color))
        mAttachFilesLayoutBinding.attachAsCopyCheckBox.isClickable = false
        mAttachFilesLayoutBinding.attachAsCopyCheckBox.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.wd_darktheme_disable_color))
    }

    private fun initToolBar(view: View) {
        val attachFilesToolbar = view.findViewById<Toolbar>(R.id.activity_file_list_toolbar)
        attachFilesToolbar.navigationIcon = ImageUtils.getToolbarCloseButton()
        attachFilesToolbar.setNavigationOnClickListener {
            PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment initToolBar OnClickListener 2---------");
            closeCurrentFragment(true)
        }
        mAttachFilesLayoutBinding.toolbarDoneButton.setOnClickListener { }
        // This replaces the empty listener set just above, so Done clicks reach this fragment's
        // onClick.
        mAttachFilesLayoutBinding.toolbarDoneButton.setOnClickListener(this)
    }

    /**
     * Hides every notice, so a caller can then show only the one that applies.
     */
    private fun hideAllInfoLayouts() {
        mAttachFilesLayoutBinding.downloadPermissionNotAvailbleTxt.visibility = View.GONE
        mAttachFilesLayoutBinding.foldersDownloadTxt.visibility = View.GONE
        mAttachFilesLayoutBinding.zohoFormatTxt.visibility = View.GONE
        mAttachFilesLayoutBinding.attachmentsExceedTxt.visibility = View.GONE
        mAttachFilesLayoutBinding.sharePermissionsNotAvailableTxt.visibility = View.GONE
    }

}

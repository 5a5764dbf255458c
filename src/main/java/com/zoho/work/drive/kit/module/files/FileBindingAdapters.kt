/*
 * Data-binding adapters that render a FileInfo into list-row views. They cover the thumbnail or
 * type icon, modified time, selection background and checkbox, a footer naming who shared,
 * uploaded, created or modified the file, and folder names for navigation. Layouts reach each
 * adapter through its BindingAdapter attribute name and may pass a null file: the time and footer
 * views are then hidden, and the image and checkbox views keep what they already show. Selection
 * comes from FileInfo.isSelected, which several adapters force-unwrap, so it must be set on every
 * file bound through them.
 */
package com.zoho.work.drive.kit.module.files

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.DisplayUtils
import com.zoho.work.drive.kit.utils.ImageUtils
import com.zoho.work.drive.kit.utils.TimeUtils
import com.zoho.work.drive.testlibrary.R
import com.zoho.workdrive.webservice.data.attributes.FileAttributes
import com.zoho.workdrive.webservice.data.model.FileInfo
import com.zoho.workdrive.webservice.handler.dbhandler.FileDbHandler

@BindingAdapter("imageFromUrl")
fun bindImageFromUrl(view: ImageView, file: FileInfo?) {
    file?.let {
        // Selected files are skipped entirely, so a selected row keeps whatever image it last
        // showed.
        if (!file.isSelected!!){
            val imageUrl = ImageUtils.configureFileThumbnailUrl(file, 2)
            Log.e("imageFromUrl", "bindImageFromUrl: $imageUrl" )
            val fileIcon = ImageUtils.getDocumentImageResource(file)
            // The view is resized to a 20dp square before either load, so icon and thumbnail draw
            // into the same size.
            val dimension = DisplayUtils.dpToPx(20)
            val layoutParams = view.layoutParams
            layoutParams.width = dimension
            layoutParams.height = dimension
            view.layoutParams = layoutParams
            // With no thumbnail URL the type icon is loaded directly at 50x50 pixels, with no
            // animation or transform.
            if (imageUrl == null) {
                Glide.with(view.context).load(fileIcon).dontAnimate().dontTransform().override(50,50).into(view)
            } else {
                // When the auth helper is null, no image request is made at all.
                val zwkoAuthHelper = ZWorkDriveKit.ZWKOAuthHelper
                // The thumbnail is loaded once the OAuth token is available.
                zwkoAuthHelper?.getOAuthToken { token, _, _ -> ImageUtils.setImageViewGlideUrl(imageUrl, view, fileIcon, view.context, 10, token) }
            }
        }
    }
}

@BindingAdapter("imageDrawable")
fun bindImageDrawable(view: ImageView, file: FileInfo?) {
    file?.let {
        // Always shows the type icon, never a thumbnail, and ignores selection.
        val fileIcon = ImageUtils.getDocumentImageResource(file)
        Glide.with(view.context)
            .load(fileIcon)
            .dontAnimate()
            .dontTransform()
            .override(50,50)
            .into(view)
    }
}

@BindingAdapter("timeFromFile")
fun setFileTime(view: TextView, file : FileInfo?) {
    file?.fileAttributes?.let {
        // The time is shown only when a modified time exists; a null file or null attributes reach
        // the run branch below and hide the view.
        if (it.modifiedTimeInMillisecond != null){
            view.visibility = View.VISIBLE
            view.text = TimeUtils.displayDocsDateFormat(it.modifiedTimeInMillisecond, view.context)
        }
        else{
            view.visibility = View.GONE
        }
    }?:run {
        view.visibility = View.GONE
    }
}

@BindingAdapter("setSelected")
fun setSelected(view: View, file: FileInfo?) {
    if (file != null && file.isSelected!!){
        view.isSelected = true
        // An empty state set matches every state, so a selected row stays dark whether pressed or
        // not.
        val viewStates = StateListDrawable()
        viewStates.addState(IntArray(0), ColorDrawable(view.resources.getColor(R.color.wd_color_black_light)))
        view.background = viewStates
    } else {
        val viewStates = StateListDrawable()
        // Pressed is added before the empty catch-all because StateListDrawable uses the first
        // matching entry; reversed, the pressed colour would never appear.
        viewStates.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(view.resources.getColor(R.color.wd_color_black_light)))
        viewStates.addState(intArrayOf(), ColorDrawable(view.resources.getColor(R.color.white)))
        view.background = viewStates
        view.isSelected = false
    }
}

@BindingAdapter("setCheckBoxSelected")
fun setCheckBoxSelected(view: View, file: FileInfo?) {
    // The view is cast to CheckBox, so this attribute only works on a CheckBox.
    file?.let {
        (view as CheckBox).isChecked = file.isSelected!!
    }
}

@BindingAdapter("uploadCompletedProgress")
fun setUploadCompletedProgress(view: ProgressBar, file : FileInfo?){
    // Always hides the bar; the file argument is never read.
    view.visibility = View.GONE
}

@BindingAdapter("setMoreIcon")
fun setMoreIcon(view: ImageView, file : FileInfo?){
    view.visibility = View.VISIBLE
    view.setImageResource(R.drawable.wd_ic_more_vert)
}

@BindingAdapter("createdByFromFile")
fun setFileCreatedByName(view: TextView, file: FileInfo?){
    val fileAttributes: FileAttributes? = file?.fileAttributes
    // Shared data takes precedence, so a shared file shows its sharer even when attributes exist.
    if (file?.sharedData != null){
        val sharedData = file.sharedData!!
        view.text = String.format("%s%s", view.context.resources.getString(R.string.wd_shared_by), sharedData.sharedBy)
    }
    else if(fileAttributes != null && (fileAttributes.status == null ||
                fileAttributes.status != 4)) {
        // Reached only when attributes exist and status is null or not 4; every other case hides
        // the footer.
        setFooterText(fileAttributes, view)
    }
    else{
        view.visibility = View.GONE
    }
}

/**
 * Label and name are joined by "%s%s" with no separator, so any spacing must come from the string
 * resource. An upload service type wins first; otherwise the creator is shown when creator and
 * modifier match, else the modifier. Example: createdBy A, modifiedBy B, serviceType null gives
 * the modified-by label followed by B.
 */
fun setFooterText(fileAttributes: FileAttributes, view: TextView) {
    view.visibility = View.VISIBLE

    if(fileAttributes.serviceType != null && fileAttributes.serviceType == "upload") {
        view.text = String.format("%s%s", view.context.resources.getString(R.string.wd_uploaded_by), fileAttributes.createdBy)
    }
    else if (fileAttributes.createdBy == fileAttributes.modifiedBy) {
        view.text = String.format("%s%s", view.context.resources.getString(R.string.wd_created_by), fileAttributes.createdBy)
    }
    else{
        view.text = String.format("%s%s", view.context.resources.getString(R.string.wd_modified_by), fileAttributes.modifiedBy)
    }
}

@BindingAdapter("folderName")
fun setNavigationFolderName(view: TextView, resourceId:String?){
    resourceId?.let {
        // The name is looked up in the local file database by resource id; an id it cannot resolve
        // shows " Home", and a null id leaves the text unchanged.
        val folderName:String? = FileDbHandler.getFileName(it)
        if(folderName != null){
            view.text = folderName
        }
        else{
            view.text = " Home"
        }
    }
}

@BindingAdapter("isFabGone")
fun bindIsFabGone(view: FloatingActionButton, isGone: Boolean?) {
    // Only an explicit false shows the button; null and true both hide it.
    if (isGone != null && !isGone)
        view.show()
    else
        view.hide()
}

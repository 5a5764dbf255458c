package com.zoho.work.drive.kit.module.files

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.Model.BottomSheetModel
import com.zoho.work.drive.kit.bottomsheets.adapter.PropertiesOptionsAdapter
import com.zoho.work.drive.kit.utils.ImageUtils
import com.zoho.work.drive.kit.views.CustomTextView
import com.zoho.work.drive.kit.core.widgets.RoundedBottomSheetDialogFragment
import com.zoho.work.drive.testlibrary.R
import com.zoho.workdrive.webservice.data.model.FileInfo

/**
 * Shows the option list for one file and reports the tapped option back through mListener, then
 * closes itself. The listener's default gives the no-argument constructor the fragment manager
 * makes the sheet again with on rotation or restore; such a sheet has no listener to report to.
 */
class FileOptionsBottomSheet(private val mListener: FileOptionsBottomSheetListener? = null): RoundedBottomSheetDialogFragment(), PropertiesOptionsAdapter.OnOptionsItemClickListener {
    private var filesObject: Files?=null
    private var file : FileInfo? = null

    interface FileOptionsBottomSheetListener {
        fun onOptionSelected(bottomSheetModel: BottomSheetModel, file: FileInfo?, filesObject: Files)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so layout params on the root of the layout file are not applied
        // and container is ignored.
        return View.inflate(context, R.layout.wd_bottom_sheet_list_view, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The option list argument is required
        val bottomSheetModelList = arguments?.getParcelableArrayList<Parcelable>("bottomSheetModelList")!!
        // May be absent; then the header text and icon lookup get a null file.
        file = arguments?.getParcelable("file")
        // A missing argument yields null; a value of another type throws ClassCastException.
        filesObject = arguments?.getSerializable("files_object") as Files?

        setFileTypeIcon()
        val headerFileNameTxt = requireView().findViewById<CustomTextView>(R.id.bottom_sheet_header_text)!!
        headerFileNameTxt.text = file?.fileAttributes?.name
    }

    private fun setFileTypeIcon() {
        // requireView and requireContext throw when the fragment is detached, so the icon is only
        // loaded while added.
        if (isAdded) {
            val resId: Int = ImageUtils.getDocumentImageResource(file)
            val fileIcon: ImageView = requireView().findViewById(R.id.bottom_sheet_header_image_type)!!
            Glide.with(requireContext())
                .load(resId)
                .dontAnimate()
                .dontTransform()
                .override(50, 50)
                .into(fileIcon)
        }
    }

    override fun onItemClick(bottomSheetModel: BottomSheetModel) {
        // The listener is skipped when filesObject or the listener is null, but the sheet is
        // dismissed either way.
        filesObject?.let { mListener?.onOptionSelected(bottomSheetModel,file,it) }
        dismiss()
    }


}

/*
 * Shows a file's name above a list of options in a bottom sheet dialog. The option list comes from
 * the constructor and is kept in the saved state, while the file is read from the fragment
 * arguments under "files_object". onCreate restores both, then setupDialog inflates the layout,
 * fills the list and header, and attaches a callback that dismisses the fragment when the sheet is
 * hidden.
 */
package com.zoho.work.drive.kit.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.Model.BottomSheetModel
import com.zoho.work.drive.kit.bottomsheets.adapter.PropertiesOptionsAdapter
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R

/**
 * Bottom sheet that lists the given options for a file
 *
 * @param bottomSheetList - List of options, kept in the saved state so that a sheet the fragment
 * manager makes again (through the no-argument constructor the defaults give) lists them too
 */
class OfflineOptionsBottomSheet(
    private var bottomSheetList: List<BottomSheetModel> = emptyList(),
    private val mTag: String = ""
) : BottomSheetDialogFragment() {
    /**
     * Stays null when there are no arguments or no "files_object" key, and then the header text is
     * left as the layout has it.
     */
    private var mFileObject: Files? = null

    /**
     * Event Callback For BottomSheetBehavior UserEvent Performs
     */
    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Dismissing on STATE_HIDDEN means that dragging the sheet fully down ends the dialog
        // fragment too.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            PrintLogUtils.getInstance().printLog(3,javaClass.name, "-----Check OfflineOptionsBottomSheet onStateChanged--------")
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        // Only logs; sliding has no effect on state.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            PrintLogUtils.getInstance().printLog(3,javaClass.name,"-----Check OfflineOptionsBottomSheet onSlide--------")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the constructor's list only when a saved list exists, which is not the case on
        // first creation.
        savedInstanceState?.getParcelableArrayList<BottomSheetModel>("bottom_sheet_list")?.let { bottomSheetList = it }
        // The file is read from arguments, which the fragment manager keeps on its own, so it is
        // not written in onSaveInstanceState.
        if (arguments != null) {
            val bundle: Bundle = requireArguments()
            if (bundle.containsKey("files_object")) {
                mFileObject = bundle.getSerializable("files_object") as Files
                if (mFileObject != null) {
                    PrintLogUtils.getInstance().printLog(3,javaClass.name,"-----Check OfflineOptionsBottomSheet onCreate File Name:"+mFileObject!!.name)
                } else {
                    PrintLogUtils.getInstance().printLog(3,javaClass.name,"-----Check OfflineOptionsBottomSheet onCreate File Object NULL-------")
                }
            } else {
                PrintLogUtils.getInstance().printLog(3,javaClass.name,"-----Check OfflineOptionsBottomSheet onCreate FILES_OBJECT NULL-------")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The copy into an ArrayList is needed because putParcelableArrayList takes only an
        // ArrayList of Parcelable items.
        outState.putParcelableArrayList("bottom_sheet_list", ArrayList(bottomSheetList))
    }

    /**
     * Runs after onCreate, so bottomSheetList and mFileObject are already restored when the list
     * and header are filled.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView: View = View.inflate(context, R.layout.wd_bottom_sheet_list_view, null)
        dialog.setContentView(contentView)

        // The dialog places the content view inside a parent whose CoordinatorLayout params hold
        // the sheet's behavior, and reaching that behavior here is what lets the hide callback be
        // registered.
        val mParent: View = contentView.parent as View
        val params: CoordinatorLayout.LayoutParams = mParent.layoutParams as CoordinatorLayout.LayoutParams
        val mBottomSheetBehavior: CoordinatorLayout.Behavior<View?>? = params.behavior
        val mFileImageType: ImageView = contentView.findViewById(R.id.bottom_sheet_header_image_type)!!
        val mFileTextView: TextView = contentView.findViewById(R.id.bottom_sheet_header_text)!!
        val mRecyclerView: RecyclerView = contentView.findViewById(R.id.bottom_sheet_recycler_view)!!
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.setLayoutManager(LinearLayoutManager(context))

        PrintLogUtils.getInstance().printLog(3,javaClass.name,"-----Check OfflineOptionsBottomSheet bottomSheetList:"+bottomSheetList.size)
        mRecyclerView.setAdapter(PropertiesOptionsAdapter(requireActivity(), bottomSheetList))

        if (mFileObject != null) {
            mFileTextView.setText(mFileObject!!.name)
        }

        // The callback is registered only when the behavior is a BottomSheetBehavior; with any
        // other behavior, hiding the sheet does not dismiss the fragment.
        if (mBottomSheetBehavior is BottomSheetBehavior<*>) {
            (mBottomSheetBehavior as BottomSheetBehavior<View?>).setBottomSheetCallback(
                mBottomSheetBehaviorCallback
            )
        }
    }
}

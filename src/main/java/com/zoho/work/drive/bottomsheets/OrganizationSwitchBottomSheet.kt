/*
 * Shows the user's organizations in a bottom sheet list. onViewCreated prepares the recycler view
 * and header, then onActivityCreated loads the organizations from the local database and marks
 * each one as preferred or not from its stored license. Once an OAuth token is available, it
 * builds the adapter, attaches it to the list and gives it a close listener so the adapter can
 * dismiss the sheet. The click listener must be set before onActivityCreated runs, or no adapter
 * is built.
 */
package com.zoho.work.drive.bottomsheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.work.drive.kit.bottomsheets.adapter.OrganizationSwitchAdapter
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.interfaces.IOrganizationSwitchListener
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.views.CustomTextView
import com.zoho.work.drive.kit.core.widgets.RoundedBottomSheetDialogFragment
import com.zoho.work.drive.testlibrary.R

class OrganizationSwitchBottomSheet : RoundedBottomSheetDialogFragment() {
    private lateinit var mActivity: Context
    private var mOrganizationSwitchAdapter : OrganizationSwitchAdapter? = null
    private var iOrganizationSwitchListener : IOrganizationSwitchListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as Context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.work_drive_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertions make a layout without this id fail right away.
        val bottomSheetRecyclerView: RecyclerView = requireView().findViewById(R.id.bottom_sheet_recycler_view)!!
        bottomSheetRecyclerView.layoutManager = LinearLayoutManager(bottomSheetRecyclerView.context)
        requireView().findViewById<CustomTextView>(R.id.bottom_sheet_header_text)!!.visibility =
            View.VISIBLE
        requireView().findViewById<CustomTextView>(R.id.bottom_sheet_header_text)!!.text=resources.getString(R.string.wd_switch_team_text)
    }

    /**
     * Loading runs here, after onViewCreated, so the recycler view already exists when the adapter
     * is attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadValuesFromDB()
    }

    private fun loadValuesFromDB(){
        val organizationList: List<Organization>? = DbHandler.INSTANCE.getOrganizationList(context)
        // A null list from the database throws here, before the loop runs.
        PrintLogUtils.getInstance().printLog(1, this.javaClass.name, "-----Check WorkDriveBottomSheet onLoadFinished:" + organizationList!!.size)
        for (i in organizationList.indices) {
            val org = organizationList[i]
            val orgId = org!!.id
            val license = DbHandler.INSTANCE.getLicenseFromId(orgId)
            // An organization is preferred when its license has expired (remaining days below 0,
            // e.g. -3) and is shown as "SUSPEND", or when its plan type is 0. Having no license,
            // or no remaining-days value, makes it not preferred.
            if (license != null && license!!.remainingDaysForLicenseExpiry != null) {
                if (license!!.remainingDaysForLicenseExpiry.toInt() < 0 && license!!.displayStatus != null && license!!.displayStatus
                        .equals("SUSPEND")
                ) {
                    organizationList[i]!!.isPreferred = true
                } else if (license!!.planType != null && license!!.planType.toInt() == 0) {
                    organizationList[i]!!.isPreferred = true
                } else {
                    organizationList[i]!!.isPreferred = false
                }
            } else {
                organizationList[i]!!.isPreferred = false
            }
        }
        // The adapter is built only once. When it already exists, this whole block is skipped, so
        // the flags recomputed above are not sent to any adapter.
        if (mOrganizationSwitchAdapter == null) {
            ZWorkDriveKit.getZWKOAuthHelper()?.getOAuthToken { token: String?, tokenType: String?, headers: HashMap<String, String>? ->
                if (token != null) {
                    // When no listener has been set, let returns null and the adapter stays null,
                    // so the list stays empty.
                    mOrganizationSwitchAdapter =
                        iOrganizationSwitchListener?.let { OrganizationSwitchAdapter(organizationList as ArrayList<Organization>, it, mActivity, token) }
                }
        // The token callback can arrive after the fragment is detached. isAdded keeps requireView
        // from throwing in that case.
        if (isAdded && view?.findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view) != null) {
            requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!.adapter =
                mOrganizationSwitchAdapter
        }
        // Lets the adapter close this sheet through dismiss().
        val closeListener=object : ICloseListener {
            override fun closeWorkDriveBottomSheetDialog() {
                dismiss()
            }
        }
        mOrganizationSwitchAdapter?.setCloseBottomSheetDialogListener(closeListener)
            }
        }
    }

    /**
     * Must be called before onActivityCreated so the adapter can be created with this listener.
     */
    fun setBottomSheetObjectClickListener(listener: IOrganizationSwitchListener){
        iOrganizationSwitchListener = listener
    }

    /**
     * Implemented inline in loadValuesFromDB and passed to the adapter.
     */
    interface ICloseListener {
        fun closeWorkDriveBottomSheetDialog()
    }
}

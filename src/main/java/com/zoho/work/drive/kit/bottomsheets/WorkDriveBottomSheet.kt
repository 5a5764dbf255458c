/*
 * Shows a rounded bottom-sheet dialog whose list holds fixed private-space entries, organization
 * folders, teams, team folders, or search filter options, all rendered by one
 * WDBottomSheetAdapter. After the view exists, onActivityCreated calls loadValuesFromDB, which
 * picks a branch from listItemToShow and mUserEdition, reads cached lists from the database and,
 * for some branches, asks for an OAuth token through connection-handler objects given this
 * fragment. The internal fetch methods load data through RxJava on the io scheduler, store it, and
 * come back on the main thread. Every path ends in one of the setter methods, which builds or
 * updates the adapter; fetched-state flags decide when a combined list is ready. Pending
 * subscriptions are held in one CompositeDisposable that is cleared when the view is destroyed.
 */
package com.zoho.work.drive.kit.bottomsheets

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.Model.HeaderItemModel
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel
import com.zoho.work.drive.kit.Model.WDSearchFilterModel
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.bottomsheets.adapter.WDBottomSheetAdapter
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.views.CustomTextView
import com.zoho.work.drive.kit.core.widgets.RoundedBottomSheetDialogFragment
import com.zoho.work.drive.testlibrary.R
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * T is the element type of every list the adapter shows; database and API lists are cast to
 * ArrayList<T> without checks, so the caller's T must cover Team, Workspace, HeaderItemModel,
 * PrivateSpaceObjectModel and WDSearchFilterModel objects. listItemToShow and mUserEdition
 * together choose the branch in loadValuesFromDB and setWDBottomSheetAdapter. The
 * isAddPrivateSpace, isToAddAllLocations and isToAddRecentFavorite flags choose which fixed
 * entries head the list. fileActionType controls team-folder filtering. mSelectedObject is passed
 * to the adapter, and when it is a Team it also triggers a team-folder load.
 */
class WorkDriveBottomSheet<T>(var isAddPrivateSpace: Boolean, var isToAddAllLocations: Boolean, var mUserEdition: Int, var listItemToShow: Int, var fileActionType: Int, var headerText: String?, var mSelectedObject: T?, var bottomSheetBundle: Bundle?, var isToAddRecentFavorite: Boolean)
    : RoundedBottomSheetDialogFragment(),LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Set in onCreate and used later for header strings and as the adapter's context; reading it
     * before onCreate throws.
     */
    private lateinit var mActivity: Context
    /**
     * Handed to the adapter when the adapter is created, and also used to toggle the loading UI;
     * set it through setBottomSheetObjectClickListener before loading starts.
     */
    internal var iWDBottomSheetListener: IWDBottomSheetListener<T>? = null
    /**
     * Filled at most once by getPrivateSpaceModelList and then reused, so the fixed entries are
     * never duplicated across rebuilds.
     */
    private val mPrivateSpaceModelList = ArrayList<T>()
    /**
     * Org folders, teams and team folders are stored separately and merged into one list each time
     * the adapter is rebuilt; a header item may be inserted at index 0 of these lists themselves.
     */
    private var mOrgFoldersList: ArrayList<T>? = null
    private var mTeamsList: ArrayList<T>? = null
    internal var mTeamFoldersList: ArrayList<T>? = null
    /**
     * Hold the filter options for the file-type and date filter sheets; items are appended each
     * time the matching setter runs.
     */
    private val mFileTypeFilterList = ArrayList<T>()
    private val mDateFilterList = ArrayList<T>()
    /**
     * Created by the first setter that reaches it and kept after that; later calls only push new
     * lists into it through its setNew and set methods.
     */
    internal var mWDBottomSheetAdapter: WDBottomSheetAdapter<T>? = null
    internal var mdatabase: FilesAppDataBase? = null
    /**
     * Every Rx subscription is added here in onSubscribe so that onDestroyView can cancel the work
     * that is still running.
     */
    private val mDisposables = CompositeDisposable()

    /**
     * Readiness flags: the combined list for listItemToShow 1201 with edition 3 is built only
     * after both isOrgFoldersFetched and isTeamFetched are true, and the team-folder branches wait
     * for isTeamFoldersFetched. A flag is set once its list has been read from the database or the
     * API.
     */
    private var isOrgFoldersFetched = false
    private var isTeamFoldersFetched = false
    private var isTeamFetched = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the fragment has no activity, so this relies on the fragment being
        // attached when onCreate runs.
        mActivity = activity as Context
    }

    /**
     * Sets up the vertical list layout and header visibility. The header text shows only when
     * headerText is not null and mUserEdition is 2 or 3; in every other case both the header and
     * its divider are hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The database is opened here, and loadValuesFromDB runs later from onActivityCreated,
        // which the fragment lifecycle calls after onViewCreated, so mdatabase is set before the
        // first query.
        mdatabase = FilesAppDataBase.getDatabase(context)
        val bottomSheetRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!
        val mBottomSheetRecyclerView = requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!
        val mBottomSheetLayoutManager =
            LinearLayoutManager(bottomSheetRecyclerView.context)
        mBottomSheetRecyclerView.layoutManager = mBottomSheetLayoutManager
        if (headerText != null && (mUserEdition == 2 || mUserEdition == 3)) {
            requireView().findViewById<CustomTextView>(R.id.bottom_sheet_header_text)!!.text = headerText
            requireView().findViewById<CustomTextView>(R.id.bottom_sheet_header_text)!!.visibility = View.VISIBLE
        } else {
            requireView().findViewById<CustomTextView>(R.id.bottom_sheet_header_text)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.bottom_sheet_header_divider_view)!!.visibility = View.GONE
        }
    }

    /*Bind the view for bottom sheet fragment*/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.work_drive_bottom_sheet, container, false)
    }

    override fun onDestroyView() {
        // clear() disposes the pending fetches but keeps the container usable, so a later view of
        // the same fragment can add new subscriptions; without it, results could arrive after the
        // view is gone.
        mDisposables.clear()
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading starts here rather than in onCreate because the setters look up the recycler
        // view with requireView, which needs the view created above.
        loadValuesFromDB()
    }

    /**
     * Branches are tested in order and only the first match runs. For example, listItemToShow 1204
     * with mUserEdition 1 opens the file-type filter, not the private-space list, because the
     * filter checks come before the mUserEdition == 1 check. Combinations matched by no branch
     * only write a log line.
     */
    internal fun loadValuesFromDB(){
        if (listItemToShow == 1201 && mUserEdition == 3) {
            val organizationID = SharedPref.getInstance()?.organizationID
            // Each paging flag is null when no organization ID is stored or the database is
            // missing; the flags are passed unchanged to the connection handler below.
            val isTeamsPagingIDExists = if (organizationID != null) {
                mdatabase?.apiFetchLoaderDao()?.isPagingIDExists(organizationID, "load_teams", 1201)
            } else {
                null
            }
            val isOrgFoldersPagingIDExists = if (organizationID != null) {
                mdatabase?.apiFetchLoaderDao()?.isPagingIDExists(organizationID, "load_teams", 1202)
            } else {
                null
            }
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB PagingIDExists:" + isTeamsPagingIDExists + ":" + isOrgFoldersPagingIDExists)
            // Cached teams and org folders are read first so the sheet can show stored data before
            // the network answers.
            val teamsList = DbHandler.INSTANCE.getEnterpriseTeamsList(context)
            mOrgFoldersList = DbHandler.INSTANCE.getOrgFoldersList(context, organizationID) as ArrayList<T>
            // Any non-null result, even an empty one, marks org folders as fetched, so an empty
            // cache does not keep the combined list from building.
            if (mOrgFoldersList != null) {
                isOrgFoldersFetched = true
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB 1 Org Folders Size:" + mOrgFoldersList!!.size)
            } else {
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB 1 Org Folders NULL-------")
            }
            if (teamsList != null) {
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB 1 teamsList:" + teamsList.size)
                mTeamsList = teamsList as ArrayList<T>?
                isTeamFetched = true
                // Org folders are already loaded at this point, so this call builds the combined
                // list right away when both caches are present; otherwise it only logs that it is
                // waiting.
                setWDBottomSheetAdapter()
            } else {
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB teamsList NULL-----")
            }
            // The token request runs even when cached lists were found, handing this fragment,
            // both paging flags and the organization ID to LoadValuesConnectionHandler.
            ZWorkDriveKit.getZWKOAuthHelper()?.getOAuthToken(LoadValuesConnectionHandler(this, isTeamsPagingIDExists, organizationID, isOrgFoldersPagingIDExists))
            // When the sheet opens with a Team selected, that team's folders are requested as
            // well, in parallel with the team and org folder request.
            if (mSelectedObject != null && mSelectedObject is Team){
                getTeamFolderList(mSelectedObject as Team)
            }
        } else if (listItemToShow == 1203 && mUserEdition == 3) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB 2-------")
            // Workspace rows are selected by the team ID stored in SharedPref, converted by
            // DbHandler, and then filtered and shown through setTeamFoldersList.
            val workSpaceList = mdatabase?.workSpaceDao()?.getWorkSpaceList(SharedPref.getInstance()?.teamId)
            val teamFolderList = DbHandler.INSTANCE.getWorkspaceList(context, workSpaceList)
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB teamFolderList " + workSpaceList?.size)
            setTeamFoldersList(teamFolderList as ArrayList<Workspace>)
        } else if (listItemToShow == 1201 && mUserEdition == 2) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB 3-------")
            val teamsList = DbHandler.INSTANCE.getOrganizationList(context)
            if (teamsList != null) {
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB teamsList:" + teamsList.size)
                mTeamsList = teamsList as ArrayList<T>?
                isTeamFetched = true
                setWDBottomSheetAdapter()
            } else {
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB teamsList NULL-----")
            }
        } else if (listItemToShow == 1201 && mUserEdition == 4) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB 4-------")
            val teamsList = DbHandler.INSTANCE.getOrganizationList(context)
            if (teamsList != null) {
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB 3 teamsList:" + teamsList.size)
                mTeamsList = teamsList as ArrayList<T>?
                isTeamFetched = true
                setWDBottomSheetAdapter()
            } else {
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB teamsList NULL-----")
            }
        } else if (listItemToShow == 1203 && mUserEdition == 2) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB 5-------")
            val workSpaceList = mdatabase?.workSpaceDao()?.getWorkSpaceList(SharedPref.getInstance()?.teamId)
            val teamFolderList = DbHandler.INSTANCE.getWorkspaceList(context, workSpaceList)
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB teamFolderList " + workSpaceList?.size)
            setTeamFoldersList(teamFolderList as ArrayList<Workspace>)
        } else if (listItemToShow == 1202 && mUserEdition == 3) {
            // For org folders with edition 3, this step loads nothing and only logs.
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB 6-------")
        } else if (listItemToShow == 1204 || listItemToShow == 1206) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB 7-------")
            setFileTypeFilterAdapter()
        } else if (listItemToShow == 1205) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB 8-------")
            setDateFilterAdapter()
        } else if (mUserEdition == 1) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB 9-------")
            // Forcing isAddPrivateSpace before the first getPrivateSpaceModelList call makes
            // edition 1 always include the My Folders and Shared with me entries, because the
            // fixed list is built once and never rebuilt.
            isAddPrivateSpace = true
            setWDBottomSheetAdapter()
        }else {
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet loadValuesFromDB Else:" + listItemToShow + ":" + mUserEdition)
        }
    }


    /**
     * Call this before the sheet loads; the adapter copies the listener when it is created, so a
     * listener set after that reaches only the loading-UI calls.
     */
    fun setBottomSheetObjectClickListener(listener: IWDBottomSheetListener<T>) {
        this.iWDBottomSheetListener = listener
    }

    override fun onCreateLoader(loaderId: Int, bundle: Bundle?): Loader<Cursor> {
        val uri: Uri? = null
        val selection: String? = null
        val projection: Array<String>? = null
        return CursorLoader(mActivity, uri!!, projection, selection, projection, null)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        when (loader.id) {

        }
    }/*on load finish code ends*/

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /*set the workspace list for team folder process and call bottom sheet adapter to show list*/
    internal fun setTeamFoldersList(teamFolderList: ArrayList<Workspace>) {
        mTeamFoldersList = removeRoleBasedTeamFolders(teamFolderList)
        isTeamFoldersFetched = true
        setWDBottomSheetAdapter()
    }

    /*Drops the team folders with role id 6 when the file action type is 1221 or 1222*/
    private fun removeRoleBasedTeamFolders(teamFolderList: ArrayList<Workspace>): ArrayList<T> {
        val mObjectList: ArrayList<Workspace> = ArrayList()
        mObjectList.addAll(teamFolderList)
        if (mObjectList.isNotEmpty()) {
            if (fileActionType == 1221 || fileActionType == 1222) {
                for (item in mObjectList) {
                    if (item.roleId == 6) {
                        teamFolderList.remove(item)
                    }
                }
            }
        }
        return teamFolderList as ArrayList<T>
    }

    /*Open Bottomsheet with different conditions and objects*/
    private fun setWDBottomSheetAdapter() {
        PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter:" + mUserEdition + ":" + isOrgFoldersFetched + ":" + isTeamFoldersFetched + ":" + listItemToShow + ":" + mSelectedObject)
        if (listItemToShow == 1201 && mUserEdition == 3) {
            // Whichever of the two loads finishes second triggers the build; a call made before
            // both flags are true only logs.
            if (isOrgFoldersFetched && isTeamFetched) {
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 1-------")
                val mObjectList: ArrayList<T> = ArrayList()
                mObjectList.addAll(getPrivateSpaceModelList())
                mOrgFoldersList!!.let {
                    if (it.isNotEmpty()) {
                        // A header is added to the stored list only when its first item is not
                        // already a header, so repeated rebuilds on the same list keep one header.
                        // A freshly fetched list that replaces the stored one gets its header on
                        // the next call.
                        if (it[0] !is HeaderItemModel<*>) it.add(0, getOrgFolderHeader() as T)
                        mObjectList.addAll(it)
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter List Size 1:" + it.size)
                    }
                }
                mTeamsList!!.let {
                    if (it.isNotEmpty()) {
                        if (it[0] !is HeaderItemModel<*>) it.add(0, getTeamHeader() as T)
                        mObjectList.addAll(it)
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter List Size 2:" + it.size + ":" + mObjectList.size)
                    }
                }
                if (mWDBottomSheetAdapter == null){
                    // The last argument is a different number in each setter branch, 1 through 8,
                    // telling the adapter which branch created it.
                    mWDBottomSheetAdapter = WDBottomSheetAdapter(mObjectList, listItemToShow, iWDBottomSheetListener,mActivity,mSelectedObject, 1)
                }
                // The current lists are pushed on every call, so a rebuild after an API result
                // refreshes an adapter that was first created from cached data.
                mWDBottomSheetAdapter?.setNewOrgFoldersList(mOrgFoldersList!!)
                mWDBottomSheetAdapter?.setNewTeamList(mTeamsList!!)
                // This branch uses a nullable view lookup, so a call arriving while no view exists
                // skips attaching; the other branches use requireView, which throws
                // IllegalStateException in that case.
                val bottomSheetRecyclerView = view?.findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
                if (bottomSheetRecyclerView != null && isAdded)
                    bottomSheetRecyclerView.adapter = mWDBottomSheetAdapter
                // A new listener is made on each rebuild and replaces the previous one; it only
                // calls dismiss on this sheet.
                val mCloseBottomSheetListener = object : ICloseListener{
                    override fun closeWorkDriveBottomSheetDialog() {
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check WorkDriveBottomSheet ICloseListener closeWorkDriveBottomSheetDialog 1--------")
                        dismiss()
                    }
                }
                mWDBottomSheetAdapter?.setCloseBottomSheetDialogListener(mCloseBottomSheetListener)
            }else{
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 2-------")
            }
        } else if (listItemToShow == 1203 && mUserEdition == 3) {
            if (isTeamFoldersFetched) {
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 3-------")
                val mObjectList: ArrayList<T> = ArrayList()
                mObjectList.addAll(getPrivateSpaceModelList())
                mTeamFoldersList!!.let {
                    if (it.isNotEmpty()) {
                        // Here the team-folder header is inserted without the first-item check
                        // used in the 1201 branch, so each call adds one more header to the
                        // current mTeamFoldersList.
                        it.add(0, getTeamFolderHeader() as T)
                        mObjectList.addAll(it)
                    }
                }
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 1 List Size:" + mObjectList.size)
                if (mWDBottomSheetAdapter == null){
                    mWDBottomSheetAdapter = WDBottomSheetAdapter(mObjectList, listItemToShow, iWDBottomSheetListener, mActivity, mSelectedObject, 2)
                }
                mWDBottomSheetAdapter?.setNewTeamFoldersList(mTeamFoldersList!!)
                val bottomSheetRecyclerView = requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!
                if (bottomSheetRecyclerView != null && isAdded)
                    requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!.adapter = mWDBottomSheetAdapter
                val mCloseBottomSheetListener = object : ICloseListener{
                    override fun closeWorkDriveBottomSheetDialog() {
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check WorkDriveBottomSheet ICloseListener closeWorkDriveBottomSheetDialog 2--------")
                        dismiss()
                    }
                }
                mWDBottomSheetAdapter?.setCloseBottomSheetDialogListener(mCloseBottomSheetListener)
            }else{
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 4-------")
            }
        } else if (listItemToShow == 1201 && mUserEdition == 2 || listItemToShow == 1201 && mUserEdition == 4) {
            if (isTeamFetched) {
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 5-------")
                val mObjectList: ArrayList<T> = ArrayList()
                mObjectList.addAll(getPrivateSpaceModelList())
                (mTeamsList as ArrayList<T>).let {
                    it.add(0, getTeamHeader() as T)
                    mObjectList.addAll(it)
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 2 List Size:" + it.size + ":" + mObjectList.size)
                }
                if (mWDBottomSheetAdapter == null){
                    mWDBottomSheetAdapter = WDBottomSheetAdapter(mObjectList, listItemToShow, iWDBottomSheetListener, mActivity,mSelectedObject, 3)
                }
                mWDBottomSheetAdapter?.setNewTeamList(mTeamsList!!)
                val bottomSheetRecyclerView = requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!
                if (bottomSheetRecyclerView != null && isAdded) requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!.adapter = mWDBottomSheetAdapter
                val mCloseBottomSheetListener = object : ICloseListener{
                    override fun closeWorkDriveBottomSheetDialog() {
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check WorkDriveBottomSheet ICloseListener closeWorkDriveBottomSheetDialog 3--------")
                        dismiss()
                    }
                }
                mWDBottomSheetAdapter?.setCloseBottomSheetDialogListener(mCloseBottomSheetListener)
            }else{
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 6-------")
            }
        } else if (listItemToShow == 1203 && mUserEdition == 2 || listItemToShow == 1203 && mUserEdition == 4) {
            if (isTeamFoldersFetched) {
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 7-------")
                val mObjectList: ArrayList<T> = ArrayList()
                mObjectList.addAll(getPrivateSpaceModelList())
                // For editions 2 and 4, team folders appear in the displayed list only when
                // isAddPrivateSpace is true; otherwise only the fixed entries are listed, though
                // the adapter still receives the folders through setNewTeamFoldersList below.
                if (isAddPrivateSpace) {
                    mTeamFoldersList!!.let {
                        if (it.isNotEmpty()) {
                            it.add(0, getTeamFolderHeader() as T)
                            mObjectList.addAll(it)
                        }
                    }
                }
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 3 List Size:" + mObjectList.size)
                if (mWDBottomSheetAdapter == null){
                    mWDBottomSheetAdapter = WDBottomSheetAdapter(mObjectList, listItemToShow, iWDBottomSheetListener, mActivity,mSelectedObject, 4)
                }
                mWDBottomSheetAdapter?.setNewTeamFoldersList(mTeamFoldersList!!)
                val bottomSheetRecyclerView = requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!
                if (bottomSheetRecyclerView != null && isAdded) requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!.adapter = mWDBottomSheetAdapter
                val mCloseBottomSheetListener = object : ICloseListener{
                    override fun closeWorkDriveBottomSheetDialog() {
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check WorkDriveBottomSheet ICloseListener closeWorkDriveBottomSheetDialog 4--------")
                        dismiss()
                    }
                }
                mWDBottomSheetAdapter?.setCloseBottomSheetDialogListener(mCloseBottomSheetListener)
            }else{
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 8-------")
            }
        }  else if (listItemToShow == 1202 && mUserEdition == 3) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 9-------")
            val mObjectList: ArrayList<T> = ArrayList()
            mObjectList.addAll(getPrivateSpaceModelList())
            mOrgFoldersList!!.let {
                if (it.isNotEmpty()) {
                    it.add(0, getOrgFolderHeader() as T)
                    mObjectList.addAll(it)
                }
            }
            if (mWDBottomSheetAdapter == null){
                mWDBottomSheetAdapter = WDBottomSheetAdapter(mObjectList, listItemToShow, iWDBottomSheetListener, mActivity,mSelectedObject, 5)
            }
            mWDBottomSheetAdapter?.setNewOrgFoldersList(mOrgFoldersList!!)
            val bottomSheetRecyclerView = requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!
            if (bottomSheetRecyclerView != null && isAdded) requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!.adapter = mWDBottomSheetAdapter
            val mCloseBottomSheetListener = object : ICloseListener{
                override fun closeWorkDriveBottomSheetDialog() {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check WorkDriveBottomSheet ICloseListener closeWorkDriveBottomSheetDialog 1--------")
                    dismiss()
                }
            }
            mWDBottomSheetAdapter?.setCloseBottomSheetDialogListener(mCloseBottomSheetListener)
        } else if (mUserEdition == 1) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 10-------")
            val mRecyclerList: ArrayList<T> = ArrayList()
            mRecyclerList.addAll(getPrivateSpaceModelList())
            if (mWDBottomSheetAdapter == null){
                mWDBottomSheetAdapter = WDBottomSheetAdapter(mRecyclerList, listItemToShow, iWDBottomSheetListener, mActivity,mSelectedObject, 6)
            }
            val bottomSheetRecyclerView = requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!
            if (bottomSheetRecyclerView != null && isAdded) requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!.adapter = mWDBottomSheetAdapter
            val mCloseBottomSheetListener = object : ICloseListener{
                override fun closeWorkDriveBottomSheetDialog() {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check WorkDriveBottomSheet ICloseListener closeWorkDriveBottomSheetDialog 1--------")
                    dismiss()
                }
            }
            mWDBottomSheetAdapter?.setCloseBottomSheetDialogListener(mCloseBottomSheetListener)
        }else{
            PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet setWDBottomSheetAdapter 11-------")
        }
    }

    /*Returns the Private Space Objects where the individual list can be added as per the condition*/
    private fun getPrivateSpaceModelList(): ArrayList<T> {
        if (mPrivateSpaceModelList.isEmpty()) {
            if (isToAddAllLocations) {
                val allLocationPrivateSpaceObject = SharedPref.getInstance()?.privateSpaceId?.let { PrivateSpaceObjectModel(resources.getString(R.string.wd_all_location), it, R.drawable.wd_ic_team_folder_icon,9876001,-1,R.color.wd_color_mariner) }
                mPrivateSpaceModelList.add(allLocationPrivateSpaceObject as T)
            }
            if (isToAddRecentFavorite) {
                val recentPrivateSpaceObject = SharedPref.getInstance()?.privateSpaceId?.let { PrivateSpaceObjectModel(resources.getString(R.string.wd_recent_files), it, R.drawable.wd_icn_recent_left_nav,37,-1,R.color.wd_color_mariner) }
                val favoritesPrivateSpaceObject = SharedPref.getInstance()?.privateSpaceId?.let { PrivateSpaceObjectModel(resources.getString(R.string.wd_favourites), it, R.drawable.wd_ic_favourite_left_nav,38,-1,R.color.wd_color_mariner) }
                mPrivateSpaceModelList.add(recentPrivateSpaceObject as T)
                mPrivateSpaceModelList.add(favoritesPrivateSpaceObject as T)
            }
            if (isAddPrivateSpace) {
                val myFoldersPrivateSpaceObject = SharedPref.getInstance()?.SHAREDPREF_PRIVATESPACE_ID?.let { PrivateSpaceObjectModel(resources.getString(R.string.wd_my_folders), it, R.drawable.wd_icn_myfolder,45,-1,R.color.wd_color_mariner) }
                val mSharedWithMePrivateSpaceObject = SharedPref.getInstance()?.SHAREDPREF_PRIVATESPACE_ID?.let { PrivateSpaceObjectModel(resources.getString(R.string.wd_shared_with_me), it, R.drawable.wd_ic_share_with_me,46,-1,R.color.wd_color_mariner) }
                mPrivateSpaceModelList.add(myFoldersPrivateSpaceObject as T)
                mPrivateSpaceModelList.add(mSharedWithMePrivateSpaceObject as T)
            }
        }
        return mPrivateSpaceModelList
    }

    /**
     * All three headers share the same tag and numeric arguments and differ only in their string
     * resource; the setter branches detect them by type, as HeaderItemModel.
     */
    private fun getTeamHeader(): HeaderItemModel<Parcelable> {
        val headerText = mActivity.getString(R.string.wd_teams_str)
        return HeaderItemModel(headerText, "teamSpecific",-1,0,-1,true)
    }

    private fun getTeamFolderHeader(): HeaderItemModel<Parcelable> {
        val headerText = mActivity.getString(R.string.wd_available_team_drive_folders)
        return HeaderItemModel(headerText, "teamSpecific",-1,0,-1,true)
    }

    private fun getOrgFolderHeader(): HeaderItemModel<Parcelable> {
        val headerText = mActivity.getString(R.string.wd_org_folders)
        return HeaderItemModel(headerText, "teamSpecific",-1,0,-1,true)
    }

    /*Opens filter by bottom sheet and set the values to bottom sheet adapter*/
    private fun setFileTypeFilterAdapter() {
        var stringArray = resources.getStringArray(R.array.search_filter_by_array)
        if (listItemToShow == 1206){
            stringArray = resources.getStringArray(R.array.filter_by_array)
        }
        // Options are appended to the field, so calling this method twice lists every option
        // twice.
        for (item in stringArray) {
            mFileTypeFilterList.add(WDSearchFilterModel(item, 1204, false, false) as T)
        }
        if (mWDBottomSheetAdapter == null){
            mWDBottomSheetAdapter = WDBottomSheetAdapter(mFileTypeFilterList, listItemToShow, iWDBottomSheetListener,mActivity,mSelectedObject, 7)
        }
        if (listItemToShow == 1206){
            mWDBottomSheetAdapter?.setFileImages(resources.obtainTypedArray(R.array.file_filter_images))
        }else{
            mWDBottomSheetAdapter?.setFileImages(null)
        }
        mWDBottomSheetAdapter?.setFileTypeFilterList(mFileTypeFilterList)
        val bottomSheetRecyclerView = requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!
        if (bottomSheetRecyclerView != null && isAdded) {
            requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!.adapter = mWDBottomSheetAdapter
        }
        val mCloseBottomSheetListener = object : ICloseListener{
            override fun closeWorkDriveBottomSheetDialog() {
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check WorkDriveBottomSheet ICloseListener closeWorkDriveBottomSheetDialog 5--------")
                dismiss()
            }
        }
        mWDBottomSheetAdapter?.setCloseBottomSheetDialogListener(mCloseBottomSheetListener)
    }

    /*Opens DateFilterBottomSheet and Set the values to adapter to show on bottom sheet*/
    private fun setDateFilterAdapter() {
        val stringArray = resources.getStringArray(R.array.search_date_filter_array)
        for (item in stringArray) {
            val isToSelect = item == resources.getString(R.string.wd_all_date_str)
            mDateFilterList.add(WDSearchFilterModel(item, 1204, false, isToSelect) as T)
        }
        if (mWDBottomSheetAdapter == null){
            mWDBottomSheetAdapter = WDBottomSheetAdapter(mDateFilterList, listItemToShow, iWDBottomSheetListener,mActivity,mSelectedObject, 8)
        }
        mWDBottomSheetAdapter?.setDateFilterList(mDateFilterList)
        val bottomSheetRecyclerView = requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!
        if (bottomSheetRecyclerView != null && isAdded) {
            requireView().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)!!.adapter = mWDBottomSheetAdapter
        }
        val mCloseBottomSheetListener = object : ICloseListener{
            override fun closeWorkDriveBottomSheetDialog() {
                PrintLogUtils.getInstance().printLog(1, javaClass.name,"----Check WorkDriveBottomSheet ICloseListener closeWorkDriveBottomSheetDialog 6--------")
                dismiss()
            }
        }
        mWDBottomSheetAdapter?.setCloseBottomSheetDialogListener(mCloseBottomSheetListener)
    }

    /*GetTeamFolder List To Show*/
    internal fun getTeamFolderList(teamObj: Team) {
        val isFileIdExists = mdatabase?.apiFetchLoaderDao()?.isPagingIDExists(teamObj.id, "load_team_folder", 1212)
        PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet getTeamFolderList PagingIDExists:" + isFileIdExists)
        iWDBottomSheetListener?.isToShowLoadingUI(true)
        ZWorkDriveKit.getZWKOAuthHelper()?.getOAuthToken(TeamFolderConnectionHandler(this, teamObj, isFileIdExists))
    }

    /*Fetches the organization folders, stores them in the DB and shows them*/
    internal fun getOrgFoldersList(zDocsAPIConnector: ZTeamDriveAPIConnector, organizationID: String, orgFolderExists: Boolean) {
        Single.just(zDocsAPIConnector)
            .flatMap { zTeamDriveAPIConnector ->
                val enterpriseObject: Organization? = DbHandler.INSTANCE.getOrganizationFromID(context, organizationID)
                if (enterpriseObject !=null){
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet getOrgFoldersList enterpriseObject from DB-----")
                    return@flatMap Single.just(enterpriseObject)
                }else {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet getOrgFoldersList enterpriseObject from API-----")
                    return@flatMap Single.just(zTeamDriveAPIConnector.organizationStore.find(organizationID).response)
                }
            }
            .flatMap { organizationObject ->
                Single.just(organizationObject.org_workspaces)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<Workspace>>{
                // Runs on the main thread: it stores the workspaces, replaces mOrgFoldersList,
                // marks it fetched, rebuilds the adapter and records the 1202 paging entry for the
                // organization, in that order.
                override fun onSuccess(orgFoldersList: List<Workspace>) {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet getOrgFoldersList onSuccess List Size:" + orgFoldersList.size)
                    DbHandler.INSTANCE.insertWorkspacesList(context, orgFoldersList, organizationID)
                    mOrgFoldersList = orgFoldersList as ArrayList<T>
                    isOrgFoldersFetched = true
                    setWDBottomSheetAdapter()
                    DbHandler.INSTANCE.insertFileIdEntry(context,organizationID, 1202)
                }

                override fun onSubscribe(disposable: Disposable) {
                    mDisposables.add(disposable)
                }

                // On failure, the stored list and the fetched flag keep their old values; only the
                // loading UI is turned off.
                override fun onError(e: Throwable) {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet getOrgFoldersList onSuccess onError:" + e)
                    iWDBottomSheetListener?.isToShowLoadingUI(false)
                }

            })
    }


    /*GetEnterprise teams list*/
    internal fun getEnterpriseTeamsList(zDocsAPIConnector: ZTeamDriveAPIConnector, isExists: Boolean) {
        // Nothing runs, not even the loading UI, when no organization ID is stored.
        if (SharedPref.getInstance()?.organizationID != null){
            iWDBottomSheetListener?.isToShowLoadingUI(true)
            val organizationID: String? = SharedPref.getInstance()?.organizationID
            // Same pattern as getOrgFoldersList, but it takes the organization's teams: read from
            // the database or the API on the io scheduler, and delivered on the main thread.
            Single.just(zDocsAPIConnector)
                .flatMap { zTeamDriveAPIConnector ->
                    val enterpriseObject: Organization? = DbHandler.INSTANCE.getOrganizationFromID(context, organizationID)
                    if (enterpriseObject !=null){
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet getEnterpriseTeamsList enterpriseObject from DB-----")
                        return@flatMap Single.just(enterpriseObject)
                    }else {
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet getEnterpriseTeamsList enterpriseObject from API-----")
                        return@flatMap Single.just(zTeamDriveAPIConnector.organizationStore.find(organizationID).response)
                    }
                }
                .flatMap { organizationObject ->
                    Single.just(organizationObject.teams)
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<Team>>{
                    // Stores the teams, replaces mTeamsList, marks teams fetched, rebuilds the
                    // adapter and then records the 1201 paging entry for the organization.
                    override fun onSuccess(teamsList: List<Team>) {
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet getEnterpriseTeamsList onSuccess List Size:" + teamsList.size)
                        DbHandler.INSTANCE.insertTeamsList(context, teamsList)
                        mTeamsList = teamsList as ArrayList<T>
                        isTeamFetched = true
                        setWDBottomSheetAdapter()
                        DbHandler.INSTANCE.insertFileIdEntry(context,organizationID, 1201)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        mDisposables.add(disposable)
                    }

                    override fun onError(e: Throwable) {
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,"-----Check WorkDriveBottomSheet getEnterpriseTeamsList onSuccess onError:" + e)
                        iWDBottomSheetListener?.isToShowLoadingUI(false)
                    }

                })
        }
    }

    /**
     * Implemented inline by each setter and handed to the adapter, so an item action in the
     * adapter can dismiss this sheet.
     */
    interface ICloseListener{
        fun closeWorkDriveBottomSheetDialog()
    }
}

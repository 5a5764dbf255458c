package com.zoho.work.drive.kit.fragments

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.client.ZTeamDriveNetworkStore
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.utils.NetworkUtil
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.ArrayList

/**
 *-------------------------------------------------------------------------------------------------------------------------------
 * [CLASS] :
 * TeamFolderFilesLambda Class extends Function, T (Workspace)
 * Implements the behaviour to get the TeamFolder Files from Database and if Online fetch them from SDK
 * and return the Files List with 'Single' Object
 *-------------------------------------------------------------------------------------------------------------------------------
 **/

internal class TeamFolderFilesLambda(
    private val connectorObject: ZTeamDriveAPIConnector?,
    private val fragment: FilesListFragment,
    private val teamFolderId: String?,
    private val isFromBreadCrumbs: Boolean ,
    private val isExists: Boolean?
) : Function<Workspace, SingleSource<List<Files>?>> {

    /**
     *-------------------------------------------------------------------------------------------------------------------------------
     * [Lambda Method] :
     * apply()
     * input  : receives the TeamFolder WorkSpace Object.
     * Action : 1. Get all the filesList from the Database using getFilesListFromParentID()
     *          2. if Online and isExists is false, get the filesList from the SDK using findAll()
     *             or Return from the DB.
     * Output : Returns Single.just(filesList)
     *-------------------------------------------------------------------------------------------------------------------------------
     **/
    override fun apply(it: Workspace): SingleSource<List<Files>?> {
        /**
         * Get all the filesList from the Database.
         */
        val files: List<Files> = DbHandler.INSTANCE.getFilesListFromParentID(it.getParentId())
        // The database list, keyed by the workspace's parent id, is returned when offline or when
        // isExists is true. isExists is only unwrapped when online and must then be non-null.
        if (NetworkUtil.isOnline && !isExists!!) {
            val queryCriteria = QueryCriteria()
            val typeNames: MutableList<String?> = ArrayList()
            val typeValues: MutableList<String?> = ArrayList()
            typeNames.add("type")
            typeValues.add("folder")
            queryCriteria.setFilterType(typeNames)
            queryCriteria.setFilterValue(typeValues)
            // getStore, findAll and response may each be absent. Because of that, fileList is null
            // unless the connector, the store and the findAll result all exist.
            val fileNetworkStore: ZTeamDriveNetworkStore<*>? = connectorObject?.getStore(it)
            val findAll = fileNetworkStore?.findAll("files")
            val fileList = if (connectorObject != null && fileNetworkStore != null && null != findAll) {
                // The response is cast to a list of Files without a type check, so a null response
                // also yields null.
                findAll.response as List<Files>?
            } else {
                null
            }
            return Single.just(fileList ?: files)
        }
        /**
         * Otherwise, create a single object and return the filesList from DB
         */
        return Single.just(files)
    }
    /**
     *-------------------------------------------------------------------------------------------------------------------------------
     * [END OF] : TeamFolderFilesLambda Class
     *---------------------------------------------------------------------------------------------------------------------------
     **/


}

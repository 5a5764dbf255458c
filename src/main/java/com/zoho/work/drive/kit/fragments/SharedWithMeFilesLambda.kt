package com.zoho.work.drive.kit.fragments

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.PrivateSpace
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
 * SharedWithMeFilesLambda Class extends Function, T (PrivateSpace)
 * Implements the behaviour to get the SharedWithme Files from Database and if Online fetch them from SDK
 * and return the Files List with 'Single' Object
 *-------------------------------------------------------------------------------------------------------------------------------
 **/

internal class SharedWithMeFilesLambda(
    private val connectorObject: ZTeamDriveAPIConnector?,
    private val fragment: FilesListFragment,
    private val privateSpaceId: String?,
    private val isFromBreadCrumbs: Boolean,
    private val isExists: Boolean?
) : Function<PrivateSpace, SingleSource<List<Files>?>> {

    /**
     *-------------------------------------------------------------------------------------------------------------------------------
     * [Lambda Method] :
     * apply()
     * input  : receives the PrivateSpace Object.
     * Action : 1. Get all the filesList from the Database using getFilesListFromParentID()
     *          2. if Online and isExists is false, get the incoming filesList (filtered by type 'folder') from the SDK using findAll()
     *             or Return from the DB.
     * Output : Returns Single.just(filesList)
     *-------------------------------------------------------------------------------------------------------------------------------
     **/
    override fun apply(it: PrivateSpace): SingleSource<List<Files>?> {
        /**
         * Get all the filesList from the Database.
         */
        val files: List<Files> = DbHandler.INSTANCE.getFilesListFromParentID(privateSpaceId)
        // The database list is keyed by the constructor's privateSpaceId, not by the passed
        // PrivateSpace. It is returned when offline or when isExists is true. isExists is only
        // unwrapped when online and must then be non-null.
        if (NetworkUtil.isOnline && !isExists!!) {
            val queryCriteria = QueryCriteria()
            val typeNames: MutableList<String>? = ArrayList()
            val typeValues: MutableList<String>? = ArrayList()
            // Filter names and values are added in the same order as one pair: type = folder.
            typeNames!!.add("type")
            typeValues!!.add("folder")
            queryCriteria.filterType = typeNames
            queryCriteria.filterValue = typeValues
            // The store comes from the passed PrivateSpace and queries the incomingfiles
            // collection. A null anywhere in the chain gives a null list, and the response is cast
            // without a type check.
            val fileList = connectorObject?.getStore(it)?.findAll("incomingfiles", queryCriteria)?.response as List<Files>?
            return Single.just(fileList ?: files)
        }
        /**
         * Otherwise, create a single object and return the filesList from DB
         */
        return Single.just(files)
    }
    /**
     *-------------------------------------------------------------------------------------------------------------------------------
     * [END OF] : SharedWithMeFilesLambda Class
     *---------------------------------------------------------------------------------------------------------------------------
     **/
}

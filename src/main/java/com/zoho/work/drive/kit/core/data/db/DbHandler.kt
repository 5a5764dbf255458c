/*
 * Stores and reads WorkDrive SDK model objects (teams, users, organizations, workspaces, private
 * spaces, licenses, permissions, share info and files) in the local database. Most public methods
 * turn a model into its DTO, or a DTO back into a model, and hand it to a DAO from
 * WorkDriveDataBase; the file methods instead go through FileDbHandler, using toFileInfo and
 * toFiles. Model-to-DTO conversion is a Gson JSON round trip, so fields are matched by name and
 * not by declared type. Most calls run synchronously on the caller's thread: insertFiles and
 * insertFilesList launch their own IO coroutine, and getFileFromFileID suspends onto the IO
 * dispatcher. When the database is null, the safe-call chains skip every DAO call, so writes are
 * silently dropped and reads return null or an empty list.
 */
package com.zoho.work.drive.kit.core.data.db

import androidx.lifecycle.LiveData
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.License
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.Permission
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.User
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.teamdrive.sdk.util.ResourceShareInfo
import com.zoho.work.drive.kit.core.data.db.dto.FileIdEntry
import com.zoho.work.drive.kit.core.data.db.dto.LicenseDto
import com.zoho.work.drive.kit.core.data.db.dto.OrganizationDto
import com.zoho.work.drive.kit.core.data.db.dto.PermissionDto
import com.zoho.work.drive.kit.core.data.db.dto.PrivateSpaceDto
import com.zoho.work.drive.kit.core.data.db.dto.ResourceShareInfoDto
import com.zoho.work.drive.kit.core.data.db.dto.TeamDto
import com.zoho.work.drive.kit.core.data.db.dto.UserDto
import com.zoho.work.drive.kit.core.data.db.dto.WorkspaceDto
import com.zoho.work.drive.kit.core.utils.Logger
import com.zoho.work.drive.kit.core.utils.toFileInfo
import com.zoho.work.drive.kit.core.utils.toFiles
import com.zoho.workdrive.webservice.handler.dbhandler.FileDbHandler
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DbHandler {
    /**
     * Every method fetches the database through this call anew instead of caching it, so a null
     * result only affects the call that got it.
     */
    fun getWorkDriveDataBase():WorkDriveDataBase?{
        return WorkDriveDataBase.getDatabase()
    }

    fun insertFiles(files: Files) {
        // Launched on GlobalScope, so the write outlives the caller and cannot be awaited or
        // cancelled; a read made right after this returns may not see the file yet.
        GlobalScope.launch(Dispatchers.IO) {
            // Failures are ignored
            try {
                // A null from toFileInfo skips the insert, and any throwable from conversion or
                // insert is swallowed by the catch below.
                toFileInfo(files)?.also { FileDbHandler.insert(it) }
            } catch (e: Throwable) {
            }
        }
    }


    /**
     * Delegates with a null parent id.
     */
    fun insertFileIdEntry( id: String?,pagingCount: Int) {
        insertFileIdEntry(id,null,pagingCount)
    }

    fun insertFileIdEntry( id: String?,parentID: String?,pagingCount: Int) {
        // A null id is not skipped but written as an empty string, so every null-id call stores an
        // entry with the same empty id.
        getWorkDriveDataBase()?.fileIdEntryDao()?.insert(FileIdEntry(id ?:"",parentID,pagingCount))
    }

    fun checkFileIdEntryAvailable( id: String?):Boolean {
        try {
            // A null id skips the query and leaves isExists null, so the method returns false; a
            // thrown exception is logged and also ends in false, so callers cannot tell a missing
            // entry from a failed lookup.
            val isExists: FileIdEntry? = id?.let { getWorkDriveDataBase()?.fileIdEntryDao()?.checkFileIdExists(it) }
            if(isExists != null){
                Logger.print("-----Check DbHandler checkFileIdEntryAvailable isExists 1",this@DbHandler::class.java.name, 1)
                return true
            }
        }catch (exp : Exception){
            Logger.print("-----Check DbHandler checkFileIdEntryAvailable  exception 1:"+exp.message,this@DbHandler::class.java.name, 1)
        }
        return false
    }

    fun insertFilesList(filesList: List<Files>?) {
        // Same fire-and-forget pattern as insertFiles: the caller returns before anything is
        // written and failures are lost.
        GlobalScope.launch(Dispatchers.IO) {
            // Failures are ignored
            try {
                // A null list becomes empty and entries that toFileInfo cannot convert are
                // dropped, so five files with one unconvertible entry hand four rows to
                // insertFiles; the logged size is the filtered count.
                val fileInfoList = filesList?.mapNotNull { toFileInfo(it) } ?: emptyList()
                Logger.print("-----Check DbHandler insertFilesList:"+fileInfoList.size,javaClass.simpleName)
                FileDbHandler.insertFiles(fileInfoList)
            } catch (e: Throwable) {
            }
        }
    }

    suspend fun getFileFromFileID(fileID: String?): Files? {
        // Null or empty ids return null before any dispatcher switch or database access.
        if (fileID == null || fileID.isEmpty()) return null

        // Any throwable from the lookup or from toFiles is turned into null, so a null result
        // means either not stored or failed.
        return withContext(Dispatchers.IO) {
            try {
                toFiles(FileDbHandler.getFile(fileID))
            } catch (e: Throwable) {
                null
            }
        }
    }

    fun insertTeamsList(teamList: List<Team>?) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds TeamDto elements; a raw List type would make Gson produce maps instead.
        val insertTeamList =
            convertListObjectToListObject<Team, TeamDto>(teamList, object : TypeToken<List<TeamDto>?>() {}.getType())
        getWorkDriveDataBase()?.teamDao()?.insertTeamList(insertTeamList)
    }

    private fun getTeam(teamDto: TeamDto): Team? {
        return convertObjectToObject(teamDto, Team::class.java)
    }

    /**
     * Computed on every access: it queries the DAO and converts again each time, so it always
     * reflects the currently stored row and is never cached.
     */
    val currentTeam: Team?
        get() {
            val currentTeamDto = getWorkDriveDataBase()?.teamDao()?.getCurrentTeam()
            return if (currentTeamDto != null) getTeam(currentTeamDto) else null
        }

    fun insertUser(user: User) {
        val userDto = convertObjectToObject(user, UserDto::class.java)
        getWorkDriveDataBase()?.userDao()?.insertUser(userDto)
    }

    fun getCurrentUser(zuid:String?): User? {
        // The zuid is passed to the DAO as given, including null.
        val loggedInUserDto = getWorkDriveDataBase()?.userDao()?.getCurrentUser(zuid)
        return if (loggedInUserDto != null) getUser(loggedInUserDto) else null
    }

    fun getWDLoggedInUser(currentUserID: String?): User? {
        val loggedInUserDto = getWorkDriveDataBase()?.userDao()?.getLoggedInUser(currentUserID)
        return if (loggedInUserDto != null) getUser(loggedInUserDto) else null
    }

    /**
     * Re-queried on every read like currentTeam; a null database gives a null list, which the
     * conversion turns into an empty list.
     */
    val usersList: List<User?>
        get() {
            val allUsersList = getWorkDriveDataBase()?.userDao()?.getAllAvailableUser()
            return getUsersList(allUsersList)
        }

    fun getUsersList(usersDto: List<UserDto>?): List<User?> {
        return convertListObjectToListObject<UserDto, User>(usersDto, object : TypeToken<List<User>?>() {}.getType())
    }

    fun insertUsersList(userList: List<User>?) {
        val usersListDto =
            convertListObjectToListObject<User, UserDto>(userList, object : TypeToken<List<UserDto?>?>() {}.getType())
        getWorkDriveDataBase()?.userDao()?.insertUsersList(usersListDto)
    }

    private fun getUser(userDto: UserDto?): User? {
        return convertObjectToObject(userDto, User::class.java)
    }

    fun insertOrganization(organization: Organization) {
        val orgDto = convertObjectToObject(organization, OrganizationDto::class.java)
        // Single organization is stored through insertOrg, while lists go through insertAllOrgList
        // below.
        getWorkDriveDataBase()?.organizationDao()?.insertOrg(orgDto)
    }

    fun insertOrganizationList(organizationList: List<Organization?>?) {
        val orgListDto = convertListObjectToListObject<Organization?, OrganizationDto>(
            organizationList,
            object : TypeToken<List<OrganizationDto?>?>() {}.getType()
        )
        getWorkDriveDataBase()?.organizationDao()?.insertAllOrgList(orgListDto)
    }

    val lastViewedOrganizationObject: Organization?
        get() {
            val orgDto = getWorkDriveDataBase()?.organizationDao()?.getLastViewedOrganization()
            return if (orgDto != null) getOrganizationObject(orgDto) else null
        }

    fun getOrganizationFromID(orgID: String?): Organization? {
        var organization: Organization? = null
        // A null id returns null without touching the database.
        if (orgID == null) return organization
        val lastViewedOrganizationDto =
            getWorkDriveDataBase()?.organizationDao()?.getOrganizationFromId(orgID)
        if (lastViewedOrganizationDto != null) {
            organization = getOrganizationObject(lastViewedOrganizationDto)
        }
        return organization
    }

    private fun getOrganizationObject(orgDto: OrganizationDto?): Organization? {
        // The !! throws on a null argument, so callers must check first; both callers here do.
        return convertObjectToObject(orgDto!!, Organization::class.java)
    }

    val organizationList: List<Organization?>?
        get() {
            val allOrgList = getWorkDriveDataBase()?.organizationDao()?.getAllOrgList()
            return convertListObjectToListObject<OrganizationDto, Organization>(
                allOrgList,
                object : TypeToken<List<Organization?>?>() {}.getType()
            )
        }

    fun insertWorkspaces(workspace: Workspace) {
        val workspaceDto = convertObjectToObject(workspace, WorkspaceDto::class.java)
        // The single workspace is wrapped in a one-element list so the list insert of the DAO
        // handles it.
        getWorkDriveDataBase()?.workSpaceDao()?.insertWorkSpaceList(listOf(workspaceDto))
    }

    fun insertWorkspacesList(workspaceList: List<Workspace>, parentID: String?) {
        Logger.print("-----Check DbHandler insertWorkspacesList:"+workspaceList.size, "", 1)
        val insertWorkSpaceList: List<WorkspaceDto> =
            convertListObjectToListObject<Workspace, WorkspaceDto>(
            workspaceList,
            object : TypeToken<List<WorkspaceDto?>?>() {}.getType()
        )
        Logger.print("-----Check DbHandler insertWorkspacesList:"+workspaceList.size+":"+insertWorkSpaceList.size, "", 1)
        // Rows the DAO matches by parentID are deleted first, so the stored set for that parent is
        // replaced by the new list rather than merged with stale entries; doing this after the
        // insert could delete the rows just written. The delete also runs for an empty
        // workspaceList, leaving nothing stored for that parent.
        getWorkDriveDataBase()?.workSpaceDao()?.deleteTeamFoldersFromID(parentID)
        getWorkDriveDataBase()?.workSpaceDao()?.insertWorkSpaceList(insertWorkSpaceList)
    }

    fun getWorkspaceFromDto(workspaceDto: WorkspaceDto): Workspace? {
        return convertObjectToObject(workspaceDto, Workspace::class.java)
    }

    fun getWorkspaceObjectFromWorkspaceId(workspaceId: String?): Workspace? {
        val workSpaceFromWorkspaceId =
            getWorkDriveDataBase()?.workSpaceDao()?.getWorkSpaceFromWorkspaceId(workspaceId)
        return if (workSpaceFromWorkspaceId != null) getWorkspaceFromDto(workSpaceFromWorkspaceId) else null
    }

    /**
     * Null input yields an empty list, so getOrgFoldersList returns empty when the database is
     * null or the query gives nothing.
     */
    fun getWorkspaceList(workspaceDtoList: List<WorkspaceDto>?): List<Workspace> {
        return convertListObjectToListObject<WorkspaceDto, Workspace>(
            workspaceDtoList,
            object : TypeToken<List<Workspace?>?>() {}.getType()
        )
    }

    fun getOrgFoldersList(orgID: String?): List<Workspace> {
        val workspaceDtoList = getWorkDriveDataBase()?.workSpaceDao()?.getOrgFoldersList(orgID)
        return getWorkspaceList(workspaceDtoList)
    }

    val enterpriseTeamsList: List<Team>?
        get() {
            // Converts whatever the DAO's getTeamList returns, re-queried on every access.
            val teamsDtoList = getWorkDriveDataBase()?.teamDao()?.getTeamList()
            return getEnterpriseTeamsDtoList(teamsDtoList)
        }

    private fun getEnterpriseTeamsDtoList(teamsDtoList: List<TeamDto?>?): List<Team> {
        return convertListObjectToListObject(teamsDtoList, object : TypeToken<List<Team?>?>() {}.getType())
    }

    /**
     * Passing FINAL, TRANSIENT and STATIC replaces Gson's default exclusions, so final fields,
     * which include the backing fields of Kotlin val properties, are neither read nor written; a
     * new Gson is built on every call.
     */
    private fun <T> getObjectFromJson(jsonString: String?, objectType: Class<T>?): T {
        val gb = GsonBuilder()
        gb.excludeFieldsWithModifiers(
            Modifier.FINAL,
            Modifier.TRANSIENT,
            Modifier.STATIC
        )
        val gson = gb.create()
        // Gson returns null for a null or "null" string, so the non-null T is only as safe as the
        // input.
        return gson.fromJson(jsonString, objectType)
    }

    /**
     * Uses the same exclusion set as getObjectFromJson so both halves of a round trip skip the
     * same fields.
     */
    private fun <T> getJsonFromObject(objectType: T): String? {
        val gb = GsonBuilder()
        gb.excludeFieldsWithModifiers(
            Modifier.FINAL,
            Modifier.TRANSIENT,
            Modifier.STATIC
        )
        val gson = gb.create()
        val json = gson.toJson(objectType)
        return json
    }

    // Maps one type onto another through a JSON round trip
    private fun <FROM_OBJECT, RETURN_OBJECT> convertObjectToObject(
        objectType: FROM_OBJECT,
        returnObjectType: Class<RETURN_OBJECT>?
    ): RETURN_OBJECT {
        // For example a source field count = 3 is written as {"count":3} and fills a target field
        // named count; a source field without a same-named target field is dropped, and a target
        // field without a match is left unset by the copy.
        return getObjectFromJson(getJsonFromObject(objectType), returnObjectType)
    }

    private fun <T> getObjectListFromJson(jsonString: String?, complexType: Type?): List<T> {
        val gb = GsonBuilder()
        gb.excludeFieldsWithModifiers(
            Modifier.FINAL,
            Modifier.TRANSIENT,
            Modifier.STATIC
        )
        val gson = gb.create()
        // A null result becomes an empty list: a null input list is written by toJson as the text
        // "null", read back as null and returned here as empty.
        return gson.fromJson(jsonString, complexType) ?: listOf<T>()
    }

    private fun <T> getJsonFromObjectList(objectList: List<T>?): String? {
        val gb = GsonBuilder()
        gb.excludeFieldsWithModifiers(
            Modifier.FINAL,
            Modifier.TRANSIENT,
            Modifier.STATIC
        )
        val gson = gb.create()
        val json = gson.toJson(objectList)
        return json ?: ""
    }

    private fun <FROM_OBJECT, RETURN_OBJECT> convertListObjectToListObject(
        objectListType: List<FROM_OBJECT>?,
        returnObjectType: Type?
    ): List<RETURN_OBJECT> {
        // Only returnObjectType decides the element class of the result; RETURN_OBJECT is not
        // checked against it, so a TypeToken for the wrong class only shows up when the elements
        // are used.
        return getObjectListFromJson(getJsonFromObjectList(objectListType), returnObjectType)
    }

    fun insertPrivateSpace(privateSpace: PrivateSpace,zuid: String?) {
        val privateSpaceDto = convertObjectToObject(privateSpace, PrivateSpaceDto::class.java)
        // Set after conversion, so the argument overrides whatever the JSON copy placed in zuid.
        privateSpaceDto.zuid = zuid
        getWorkDriveDataBase()?.privateSpaceDao()?.insertPrivateSpace(privateSpaceDto)
    }

    fun insertLicense(license: License) {
        val licenseDto = convertObjectToObject(license, LicenseDto::class.java)
        getWorkDriveDataBase()?.licenseDao()?.insertLicense(licenseDto)
    }

    fun getPrivateSpaceList(privateSpaceDtoList: List<PrivateSpaceDto>?): List<PrivateSpace> {
        return convertListObjectToListObject(privateSpaceDtoList, object : TypeToken<List<PrivateSpace?>?>() {}.getType())
    }

    fun getPrivateSpaceFromDto(privateSpaceDto: PrivateSpaceDto?): PrivateSpace? {
        return convertObjectToObject(privateSpaceDto, PrivateSpace::class.java)
    }

    fun getTeamFromId(id: String?): Team? {
        var team: Team? = null
        // A null id returns null without a query.
        if (id == null) return team

        val teamDto = getWorkDriveDataBase()?.teamDao()?.getTeamFromId(id)
        if (teamDto != null) {
            team = getTeamFromDto(teamDto)
        }
        return team
    }

    fun getLicenseFromId(id: String?): License? {
        var license: License? = null
        // A null id returns null without a query; a found DTO is converted through
        // getLicenseFromDto.
        if (id == null) return license
        val licenseDto = getWorkDriveDataBase()?.licenseDao()?.getLicenseObjectFromId(id)
        if (licenseDto != null) {
            license = getLicenseFromDto(licenseDto)
        }
        return license
    }

    private fun getLicenseFromDto(licenseDto: LicenseDto?): License? {
        // A null DTO returns null without conversion.
        return licenseDto?.let { convertObjectToObject(it, License::class.java) }
    }

    private fun getTeamFromDto(teamDto: TeamDto): Team {
        return convertObjectToObject(teamDto, Team::class.java)
    }

    fun insertPermission(permission: Permission) {
        val permissionDto = convertObjectToObject(permission, PermissionDto::class.java)
        getWorkDriveDataBase()?.permissionDao()?.insertPermissions(permissionDto)
    }

    fun insertPermissionsList(permissionList: List<Permission>?) {
        val endUserListDto = convertListObjectToListObject<Permission, PermissionDto>(
            permissionList,
            object : TypeToken<List<PermissionDto?>?>() {}.getType())
        getWorkDriveDataBase()?.permissionDao()?.insertPermissionsList(endUserListDto)
    }

    fun getPermissionsListFromPermissionsListDto(permissionListDto: List<PermissionDto>?): List<Permission> {
        return convertListObjectToListObject(permissionListDto, object : TypeToken<List<Permission>?>() {}.getType())
    }

    fun getPermissionsDtoList(parentId: String?): LiveData<List<PermissionDto>>? {
        // Returns the DAO's LiveData so callers can observe permission changes for this parent; a
        // null id returns null rather than an empty LiveData.
        return parentId?.let { getWorkDriveDataBase()?.permissionDao()?.getFilesPermissionsLiveData(it) }
    }

    fun getPermissionsListFromPermissionsList(fileID: String?): List<Permission> {
        var permissionList: List<PermissionDto>? = null
        // A null fileID leaves the list null, which the conversion turns into an empty list.
        if (fileID != null) {
            permissionList = getWorkDriveDataBase()?.permissionDao()?.getFilesPermissionsList(fileID)
        }
        return getPermissionsListFromPermissionsListDto(permissionList)
    }

    fun getPermissionObjectFromPermissionId(permissionId: String?): Permission? {
        var permission: Permission? = null
        val permissionObjectFromPermissionId =
            permissionId?.let { getWorkDriveDataBase()?.permissionDao()?.getPermissionObjectFromPermissionId(it) }
        if (permissionObjectFromPermissionId != null) {
            permission = getPermissionFromDto(permissionObjectFromPermissionId)
        }
        return permission
    }

    private fun getPermissionFromDto(permissionDto: PermissionDto): Permission {
        return convertObjectToObject(permissionDto, Permission::class.java)
    }

    fun deletePermissionsFromID(resourceId: String?) {
        // Null ids are ignored; rows are removed through the DAO's deleteFilesPermission keyed by
        // the resource id.
        resourceId?.let { getWorkDriveDataBase()?.permissionDao()?.deleteFilesPermission(it) }
    }

    fun deletePermissionID(resourceId: String?) {
        // Makes the same DAO call as deletePermissionsFromID.
        resourceId?.let { getWorkDriveDataBase()?.permissionDao()?.deleteFilesPermission(it) }
    }

    fun deleteFilePermissionFromID(resourceId: String?) {
        // Null ids are ignored; this uses the DAO's deleteFilePermissionFromID rather than
        // deleteFilesPermission.
        resourceId?.let { getWorkDriveDataBase()?.permissionDao()?.deleteFilePermissionFromID(it) }
    }

    fun deleteFilePermissionID(permissionID: String?) {
        // Keyed by a permission id, not a resource id; null is ignored.
        permissionID?.let { getWorkDriveDataBase()?.permissionDao()?.deletePermissionID(it) }
    }

    fun insertResourceShareInfo(resourceShareInfo: ResourceShareInfo) {
        val resourceShareInfoDto =
            convertObjectToObject(resourceShareInfo, ResourceShareInfoDto::class.java)
        getWorkDriveDataBase()?.resourceShareInfoDao()?.insertResourceShareInfo(resourceShareInfoDto)
    }

    private fun getResourceShareInfoListFromDto(resourceShareInfoDto: List<ResourceShareInfoDto>?): List<ResourceShareInfo> {
        return convertListObjectToListObject(resourceShareInfoDto, object : TypeToken<List<ResourceShareInfo?>?>() {}.getType())
    }

    fun getResourceShareInfoList(fileId: String?): List<ResourceShareInfo> {
        var resourceShareInfoDto: List<ResourceShareInfoDto>? = null
        if (fileId != null) {
            // A null fileId leaves the list null, which converts to an empty result.
            resourceShareInfoDto = getWorkDriveDataBase()?.resourceShareInfoDao()?.getResourceShareInfo(fileId)
        }
        return getResourceShareInfoListFromDto(resourceShareInfoDto)
    }

    fun clearAllValues() {
        var fileDatabase = getWorkDriveDataBase()
        // Logs whether the first lookup gave null; on null a second getDatabase call is made, and
        // if that is null too nothing is cleared.
        Logger.print("clearAllValues called filesDataBase is Null: " + (fileDatabase == null), javaClass.simpleName)
        if (fileDatabase == null) {
            fileDatabase = WorkDriveDataBase.getDatabase()
        }
        // Empties all tables of the database, so every DAO-based read above returns null or an
        // empty list until new inserts arrive.
        fileDatabase?.clearAllTables()
    }
}

package com.zoho.work.drive.kit.db;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.License;
import com.zoho.teamdrive.sdk.model.Organization;
import com.zoho.teamdrive.sdk.model.Permission;
import com.zoho.teamdrive.sdk.model.PrivateSpace;
import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.teamdrive.sdk.model.User;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.SharedPref;
import com.zoho.work.drive.kit.db.dto.DocsUserRoleDto;
import com.zoho.work.drive.kit.db.dto.FileDto;
import com.zoho.work.drive.kit.db.dto.FileIdEntry;
import com.zoho.work.drive.kit.db.dto.LicenseDto;
import com.zoho.work.drive.kit.db.dto.OrganizationDto;
import com.zoho.work.drive.kit.db.dto.PermissionDto;
import com.zoho.work.drive.kit.db.dto.PrivateSpaceDto;
import com.zoho.work.drive.kit.db.dto.TeamDto;
import com.zoho.work.drive.kit.db.dto.UserDto;
import com.zoho.work.drive.kit.db.dto.WorkspaceDto;
import com.zoho.work.drive.kit.utils.DocsUtil;
import com.zoho.work.drive.kit.utils.PrintLogUtils;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Enum with one constant, so INSTANCE is the single process-wide handler. Every DB call below goes
 * through the static filesDataBase field.
 */
public enum DbHandler {

    INSTANCE;

    /**
     * Shared by all callers. Most methods taking a Context reassign it from
     * FilesAppDataBase.getDatabase before use. Methods without a Context read it as is, so one of
     * the Context methods must have run first or those calls throw NullPointerException.
     */
    private static FilesAppDataBase filesDataBase;

    /**
     * @return FilesAppDataBase instance to handle database queries
     */
    public FilesAppDataBase getFilesAppDataBaseInstance(Context context){
        // Opens the database only on first use. Later calls return the cached handle without
        // looking at the context passed.
        if(filesDataBase == null){
            filesDataBase = FilesAppDataBase.getDatabase(context);
        }
        return filesDataBase;
    }

    /**
     * To insert a file into the DB
     * @param context
     * @param file
     */
    public void insertFiles(Context context, Files file) {
        // Reassigned on every insert, unlike getFilesAppDataBaseInstance, so the cached handle
        // always matches what getDatabase returns for this context.
        filesDataBase = FilesAppDataBase.getDatabase(context);
        FileDto fileDto = convertObjectToObject(file, FileDto.class);
        filesDataBase.filesDao().insertFile(fileDto);
    }

    /**
     * To insert a unique key(resourceID) into the DB to track the id from
     * which we have fetched the files
     * @param context
     * @param resourceId
     * @param pagingCount use to track the page count for that resource ID
     */
    public void insertFileIdEntry(Context context, String resourceId, int pagingCount){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        FileIdEntry fileIdEntry = new FileIdEntry();
        fileIdEntry.setResourceID(resourceId);
        fileIdEntry.setPagingCount(pagingCount);
        filesDataBase.fileIdEntryDao().insert(fileIdEntry);
    }

    /**
     * Stores the parent id as well, so the row is matched by the three-argument
     * checkFileIdEntryAvailable rather than by resource id alone.
     */
    public void insertFileIdEntry(Context context, String resourceId, String parentId, int pagingCount){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        FileIdEntry fileIdEntry = new FileIdEntry();
        fileIdEntry.setResourceID(resourceId);
        fileIdEntry.setParentID(parentId);
        fileIdEntry.setPagingCount(pagingCount);
        filesDataBase.fileIdEntryDao().insert(fileIdEntry);
    }

    /**
     * To check if the data for this resourceID has been already
     * requested and stored in DB
     * @param context
     * @param resourceId the id from which the file needs to be fetched
     * @return return true when data is available for this request and false otherwise
     */
    public boolean checkFileIdEntryAvailable(Context context, String resourceId){
        boolean isExists = false;
        filesDataBase = FilesAppDataBase.getDatabase(context);
        // Any exception from the DAO is only logged, so a failed lookup reads as "not cached" and
        // the caller fetches again.
        try {
            FileIdEntry isAvailable = filesDataBase.fileIdEntryDao().checkFileIdExists(resourceId);
            if (isAvailable != null) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check DbHandler checkFileIdEntryAvailable isExists 1");
                isExists = true;
            }
        }catch (Exception e){
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check DbHandler checkFileIdEntryAvailable  exception 1:"+e.getMessage());
        }
        return isExists;
    }

    /**
     * To check if the data for this resourceID has been already
     * requested and stored in DB
     * @param context
     * @param resourceId the id from which the file needs to be fetched
     * @return return true when data is available for this request and false otherwise
     */
    public boolean checkFileIdEntryAvailable(Context context, String resourceId, String parentId){
        boolean isExists = false;
        filesDataBase = FilesAppDataBase.getDatabase(context);
        try {
            // Looks up by resource id and parent id together, so an entry written by the
            // two-argument check's companion insert, with no parent id, may not match here.
            FileIdEntry isAvailable = filesDataBase.fileIdEntryDao().checkFileIdExists(resourceId, parentId);
            if (isAvailable != null) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check DbHandler checkFileIdEntryAvailable isExists 2");
                isExists = true;
            }
        }catch (Exception e){
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check DbHandler checkFileIdEntryAvailable exception 2:"+e.getMessage());
        }
        return isExists;
    }

    /**
     * To delete a single file based on the resourceID from FILE table
     * @param resourceID
     */
    public void deleteFileFromID(String resourceID){
        // Needs filesDataBase to have been set by an earlier call that took a Context.
        filesDataBase.filesDao().deleteSingleFile(resourceID);
    }

    public void deleteAllFileEntrys(Context context) {
        filesDataBase = FilesAppDataBase.getDatabase(context);
        filesDataBase.fileIdEntryDao().clearTable();
    }

    /**
     * To insert list of files into FILE table
     * @param contex
     * @param filesList
     */
    public void insertFilesList(Context contex, List<Files> filesList) {
        // A null context or null list is logged and ignored, so nothing is inserted and no
        // exception reaches the caller. An empty list is still passed to the DAO.
        if(contex != null && filesList != null) {
            filesDataBase = FilesAppDataBase.getDatabase(contex);
            // The anonymous TypeToken subclass keeps the List<FileDto> element type that erasure
            // would otherwise drop. Without it Gson would build maps instead of FileDto objects.
            List<FileDto> filesDtoList = convertListObjectToListObject(filesList, new TypeToken<List<FileDto>>() {
            }.getType());
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check DbHandler insertFilesList:"+filesList.size());
            filesDataBase.filesDao().insertFileList(filesDtoList);
        } else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check DbHandler insertFilesList NULL------");
        }
    }

    /**
     * To get the files list from DB based on the parent ID
     * @param parentID the ID of the parent folder
     * @return a List of files whose parent ID is the same as parentID passed
     * to this method
     */
    public List<Files> getFilesListFromParentID(String parentID){
        // Uses the cached handle with no Context, so an earlier Context call must have opened the
        // database.
        return getFileList(filesDataBase.filesDao().getFilesList(parentID));
    }

    /**
     * To get the file object from the DB based on fileID
     * @param fileID the ID of the file
     * @return file object whose ID matches the ID which is passed to this method
     */
    public Files getFileFromFileID(String fileID){
        return getFileFromDto(filesDataBase.filesDao().getFileFromFileID(fileID));
    }

    /**
     * To get the file DB object from DB based on the fileID
     * @param context
     * @param fileID the ID of the file
     * @return file object from DB whose ID matches the ID which is passed to this method
     */
    public FileDto getFileDtoFromFileID(Context context, String fileID){
        // Opens the database only when nothing is cached. An existing handle is reused even if it
        // came from another context.
        if(filesDataBase == null)
            filesDataBase = FilesAppDataBase.getDatabase(context);

        return filesDataBase.filesDao().getFileFromFileID(fileID);
    }

    /**
     * To convert the FileDTO object to file object
     * @param fileDto FileDTO
     * @return files object
     */
    public Files getFileFromDto(FileDto fileDto) {
        return convertObjectToObject(fileDto, Files.class);
    }

    /**
     * To convert the FileDTO list into file object list
     * @param fileDtoList List<FileDto>
     * @return list<File>
     */
    public List<Files> getFileList(List<FileDto> fileDtoList) {
        return convertListObjectToListObject(fileDtoList, new TypeToken<List<Files>>(){}.getType());
    }

    /**
     * To retrieve files based on the parent ID and type of file
     * @param context
     * @param parentID from which the files list need to fetch
     * @param sortFiles filter used to pick the file types
     * @return List<FileDto>
     */
    public List<FileDto> queryFilesBasedOnParentId(Context context, String parentID, int sortFiles) {
        filesDataBase = FilesAppDataBase.getDatabase(context);
        List<String> filesType = DocsUtil.getFileType(sortFiles);
        // Only one or two file types are supported. A null or empty type list, or one with three
        // or more types, falls through and returns null rather than an empty list.
        if(filesType != null && filesType.size() > 0) {
            if(filesType.size() == 1) {
                return filesDataBase.filesDao().queryFilesList(parentID, filesType.get(0));
            } else if(filesType.size() == 2) {
                return filesDataBase.filesDao().queryFilesList(parentID, filesType.get(0), filesType.get(1));
            }
        }
        // Callers must handle null here, not just an empty list.
        return null;
    }

    /**
     * To insert the team object into TEAM table
     * @param context
     * @param team the team object which needs to be inserted into DB
     */
    public void insertTeam(Context context, Team team){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        TeamDto teamDto = convertObjectToObject(team, TeamDto.class);
        filesDataBase.teamDao().insertTeam(teamDto);
    }

    /**
     * To insert the list of team objects into TEAM table
     * @param context
     * @param teams the team objects which need to be inserted into DB
     */
    public void insertTeamsList(Context context, List<Team> teams){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        List<TeamDto> teamDtoList = convertListObjectToListObject(teams, new TypeToken<List<TeamDto>>(){}.getType());
        filesDataBase.teamDao().insertTeamList(teamDtoList);
    }

    /**
     * To convert the DB object to team object
     * @param context
     * @param teamDto the DB object which needs to be converted to
     *                Team object
     * @return Team object
     */
    public Team getTeam(Context context, TeamDto teamDto){
        return convertObjectToObject(teamDto, Team.class);
    }

    /**
     * To get the current user Team object from the DB
     * @param context
     * @return Team object from the DB
     */
    public Team getCurrentTeam(Context context){
        // A missing current team gives a null DTO. The JSON round trip turns that into a null
        // Team.
        TeamDto teamDto = null;
        filesDataBase = FilesAppDataBase.getDatabase(context);
        teamDto = filesDataBase.teamDao().getCurrentTeam();
        return getTeam(context, teamDto);
    }

    /**
     * To insert the user object to user table
     * @param context
     * @param user user object to be inserted into DB
     */
    public void insertUser(Context context, User user){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        UserDto userDto = convertObjectToObject(user, UserDto.class);
        filesDataBase.userDao().insertUser(userDto);
    }

    /**
     * To get the current user object from the DB
     * @param context
     * @param currentUserId the id of the current user
     * @return User object which is stored in the DB
     */
    public User getCurrentUser(Context context, String currentUserId){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        UserDto userDto = filesDataBase.userDao().getCurrentUser(currentUserId);
        return getUser(context, userDto);
    }

    public User getWDLoggedInUser(Context context, String currentUserId){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        UserDto userDto = filesDataBase.userDao().getLoggedInUser(currentUserId);
        return getUser(context, userDto);
    }

    /**
     * To get the list of available user profile list from DB
     * @param context
     * @return list of user profiles stored in DB
     */
    public List<User> getUsersList(Context context) {
        filesDataBase = FilesAppDataBase.getDatabase(context);
        List<UserDto> userDtoList = filesDataBase.userDao().getAllAvailableUser();
        return getUsersList(userDtoList);
    }

    /**
     * To convert the DB user profile list to user object list
     * @return list of user objects
     */
    public List<User> getUsersList(List<UserDto> userDtoList) {
        return convertListObjectToListObject(userDtoList, new TypeToken<List<User>>(){}.getType());
    }

    /**
     * To insert the user profile objects to DB
     * @param context
     * @param userList the user profile objects which need to be inserted into DB
     */
    public void insertUsersList(Context context, List<User> userList){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        List<UserDto> userDtoList = convertListObjectToListObject(userList, new TypeToken<List<UserDto>>(){}.getType());
        filesDataBase.userDao().insertUsersList(userDtoList);
    }

    /**
     * To convert the DB user object to user object
     * @param context
     * @param userDto user object from DB
     * @return user object
     */
    public User getUser(Context context, UserDto userDto) {
        filesDataBase = FilesAppDataBase.getDatabase(context);
        // Only refreshes the cached handle. The conversion itself does not touch the database.
        return convertObjectToObject(userDto, User.class);
    }

    /**
     * To insert organization object into DB
     * @param context
     * @param org org object to be inserted into DB
     */
    public void insertOrganization(Context context, Organization org){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        OrganizationDto orgDto = convertObjectToObject(org, OrganizationDto.class);
        filesDataBase.organizationDao().insertOrg(orgDto);
    }

    /**
     * To insert list of organization object into DB
     * @param context
     * @param orgList org object to be inserted into DB
     */
    public void insertOrganizationList(Context context, List<Organization> orgList){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        List<OrganizationDto> orgDtoList = convertListObjectToListObject(orgList, new TypeToken<List<OrganizationDto>>(){}.getType());
        filesDataBase.organizationDao().insertAllOrgList(orgDtoList);
    }

    /**
     * To get the last viewed organization object from the DB
     * @param context
     * @return last viewed Organization object
     */
    public Organization getLastViewedOrganizationObject(Context context){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        OrganizationDto orgDto = filesDataBase.organizationDao().getLastViewedOrganization();
        return getOrganizationObject(context, orgDto);
    }

    /**
     * To get the organization object from the DB based on organization ID
     * @param context
     * @param organizationId the ID of the organization which needs to be fetched from DB
     * @return Organization object whose ID is the same as organizationId
     */
    public Organization getOrganizationFromID(Context context, String organizationId){
        // Uses whatever handle is cached without opening one, unlike getOrganizationObject below,
        // which reassigns it only after this query has run.
        OrganizationDto orgDto = filesDataBase.organizationDao().getOrganizationFromId(organizationId);
        return getOrganizationObject(context, orgDto);
    }

    /**
     * To convert the DB organization object to organization object
     * @param context
     * @param orgDto DB organization object
     * @return organization object
     */
    public Organization getOrganizationObject(Context context, OrganizationDto orgDto) {
        // Only refreshes the cached handle. The conversion does not need the database.
        filesDataBase = FilesAppDataBase.getDatabase(context);
        return convertObjectToObject(orgDto, Organization.class);
    }

    /**
     * To get the list of available organization in DB
     * @param context
     * @return a List of Organization object from DB
     */
    public List<Organization> getOrganizationList(Context context){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        List<OrganizationDto> orgDtoList = filesDataBase.organizationDao().getAllOrgList();
        return convertListObjectToListObject(orgDtoList, new TypeToken<List<Organization>>(){}.getType());
    }

    /**
     * Converts the workspace to its DB object; nothing is stored
     * @param context
     * @param workspace Workspace object
     */
    public void insertWorkspaces(Context context, Workspace workspace){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        WorkspaceDto workspaceDto = convertObjectToObject(workspace, WorkspaceDto.class);
    }

    /**
     * To insert group of workspace into DB
     * @param context
     * @param workspace list of workspace object which needs to be inserted into DB
     */
    public void insertWorkspacesList(Context context, List<Workspace> workspace, String teamId){
        // Reads workspace.size() before any null check, so a null list throws here before the
        // database is touched.
        PrintLogUtils.getInstance().printLog(1,"","-----Check DbHandler insertWorkspacesList:"+workspace.size());
        filesDataBase = FilesAppDataBase.getDatabase(context);
        List<WorkspaceDto> workspaceDtoList = convertListObjectToListObject(workspace, new TypeToken<List<WorkspaceDto>>(){}.getType());
        PrintLogUtils.getInstance().printLog(1,"","-----Check DbHandler insertWorkspacesList:"+workspace.size()+":"+workspaceDtoList.size());
        // Deletes the team's stored workspaces before inserting, so the list replaces what was
        // stored for teamId rather than merging with it. Swapping these two calls would delete the
        // rows just inserted. An empty list leaves the team with no workspaces.
        filesDataBase.workSpaceDao().deleteTeamFoldersFromID(teamId);
        filesDataBase.workSpaceDao().insertWorkSpaceList(workspaceDtoList);
    }

    /**
     * To convert the workspaceDto Object to workspace object
     * @param workspaceDto workspaceDto Object from DB
     * @return Workspace object
     */
    public Workspace getWorkspaceFromDto(WorkspaceDto workspaceDto) {
        return convertObjectToObject(workspaceDto, Workspace.class);
    }

    /**
     * To fetch the workspace object based on the worspaceID
     * @param workspaceID worspaceID of the workspace to be fetched
     * @return workspace object
     */
    public Workspace getWorkspaceObjectFromWorkspaceId(String workspaceID){
        // Relies on filesDataBase already being set. If no row matches, the null DTO converts to a
        // null Workspace.
        return getWorkspaceFromDto(filesDataBase.workSpaceDao().getWorkSpaceFromWorkspaceId(workspaceID));
    }

    /**
     * To convert the list of workspaceDto Object to list of workspace object
     * @param context
     * @param workspaceDtoList workspace Dto List from DB
     * @return list of Workspace object
     */
    public List<Workspace> getWorkspaceList(Context context, List<WorkspaceDto> workspaceDtoList) {
        // Only refreshes the cached handle. The conversion itself does not use it.
        filesDataBase = FilesAppDataBase.getDatabase(context);
        return convertListObjectToListObject(workspaceDtoList, new TypeToken<List<Workspace>>(){}.getType());
    }

    /**
     * To get the list of team folder based on team ID
     * @param context
     * @param teamID ID of the team
     * @return List<Workspace> list of workspace inside the team
     */
    public List<Workspace> getOrgFoldersList(Context context, String teamID){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        List<WorkspaceDto> workSpaceDtoArrayList = filesDataBase.workSpaceDao().getOrgFoldersList(teamID);
        return getWorkspaceList(context, workSpaceDtoArrayList);
    }

    /**
     * To get the available team List from the DB
     * @param context
     * @return Team List from the DB
     */
    public List<Team> getEnterpriseTeamsList(Context context){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        List<TeamDto> teamDtoList = filesDataBase.teamDao().getTeamList();
        return getEnterpriseTeamsDtoList(teamDtoList);
    }

    /**
     * To convert team Dto list to team list
     * @param teamDtoList team objects from DB
     * @return team list
     */
    public List<Team> getEnterpriseTeamsDtoList(List<TeamDto> teamDtoList){
        return convertListObjectToListObject(teamDtoList, new TypeToken<List<Team>>(){}.getType());
    }


    /**
     * To convert the json string to object class
     * @param gsonInString json string that needs to be converted
     * @param requiredObject object class to which it should be converted
     * @return T object of required object
     */
    private <T> T getObjectFromJson(String gsonInString, Class<T> requiredObject) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Calling excludeFieldsWithModifiers replaces Gson's default exclusion of transient and
        // static fields, so both are listed again. FINAL is added, so final fields are neither
        // written nor read during conversion.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        Gson gson = gsonBuilder.create();
        return gson.fromJson(gsonInString,requiredObject);
    }

    /**
     * To return the json string for the object
     * @param object object which needs to be converted to json
     * @return json string of the object param
     */
    private <T> String getJsonFromObject(T object) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        Gson gson = gsonBuilder.create();
        return gson.toJson(object);
    }

    /**
     * Copies by serialising fromObject to JSON and parsing it into toObjectClass. Fields are
     * matched by JSON name: a field missing on the target is dropped, and one missing on the
     * source keeps the target's default. A null input becomes the JSON text "null", which parses
     * back to a null result. The result is a new object graph, not shared with fromObject.
     */
    public <FROM_OBJECT,RETURN_OBJECT> RETURN_OBJECT convertObjectToObject(FROM_OBJECT fromObject,Class<RETURN_OBJECT> toObjectClass){
        RETURN_OBJECT toObject = getObjectFromJson(getJsonFromObject(fromObject), toObjectClass);
        return toObject;
    }

    /**
     * The element type comes only from the Type argument, and T is whatever the caller assigns to.
     * A Type that is not the matching List type is not caught here and fails later with a
     * ClassCastException when elements are read.
     */
    public <T> List<T> getObjectListFromJson(String gsonInString,Type object)  {
        // Stays null only if Gson returns null, for example when the input is the text "null".
        List<T> objectList = null;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        // A new Gson is built on every call, and none is kept between conversions.
        Gson gson = gsonBuilder.create();
        objectList = gson.fromJson(gsonInString, object);
        return objectList;
    }

    public <T> String getJsonFromObjectList(List<T> objectList){
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        Gson gson = gsonBuilder.create();
        return gson.toJson(objectList);
    }

    /**
     * A null list serialises to "null" and comes back as null. An empty list gives "[]" and comes
     * back as an empty list. Each element is copied field by field through JSON, as in
     * convertObjectToObject.
     */
    public <FROM_OBJECT,RETURN_OBJECT> List<RETURN_OBJECT> convertListObjectToListObject(List<FROM_OBJECT> fromObject,Type toObjectClass){
        List<RETURN_OBJECT> toObject = getObjectListFromJson(getJsonFromObjectList(fromObject), toObjectClass);
        return toObject;
    }

    /**
     * To insert privatespace into DB
     * @param context
     * @param privateSpace privateSpace object which needs to be stored in the DB
     */
    public void insertPrivateSpace(Context context, PrivateSpace privateSpace){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        PrivateSpaceDto privateSpaceDto = convertObjectToObject(privateSpace, PrivateSpaceDto.class);
        filesDataBase.privateSpaceDao().insertPrivateSpace(privateSpaceDto);
    }

    /**
     * To insert license into DB
     * @param context
     * @param license license object which needs to be stored in DB
     */
    public void insertLicense(Context context, License license){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        LicenseDto licenseDto = convertObjectToObject(license, LicenseDto.class);
        filesDataBase.licenseDao().insertLicense(licenseDto);
    }

    public void insertUserRoles(Context context, List<DocsUserRoleDto> roleDtoList) {
        // Opens the database only when nothing is cached, so an existing handle is reused.
        if(filesDataBase == null)
            filesDataBase = FilesAppDataBase.getDatabase(context);

        filesDataBase.docsUserRoleDao().insertUserRole(roleDtoList);
    }

    /**
     * To get privateSpace object list from DB
     * @param privateSpaceDtoList DB privateSpace list object
     * @return PrivateSpace List
     */
    public List<PrivateSpace> getPrivateSpaceList(List<PrivateSpaceDto> privateSpaceDtoList) {
        return convertListObjectToListObject(privateSpaceDtoList, new TypeToken<List<PrivateSpace>>(){}.getType());
    }

    /**
     * To convert privateSpaceDto object to privateSpace object
     * @param privateSpaceDto
     * @return PrivateSpace Object
     */
    public PrivateSpace getPrivateSpaceFromDto(PrivateSpaceDto privateSpaceDto) {
        return convertObjectToObject(privateSpaceDto, PrivateSpace.class);
    }

    /**
     * To get the team object from DB based on the ID
     * @param context
     * @param team_id to which the team object needs to be fetched
     * @return Team object whose ID matches the team_id
     */
    public Team getTeamFromId(Context context, String team_id) {
        TeamDto teamDto = null;

        // Called for its side effect of setting filesDataBase. The returned handle is not used
        // here.
        if(filesDataBase == null)
            getFilesAppDataBaseInstance(context);

        teamDto = filesDataBase.teamDao().getTeamFromId(team_id);
        // A team id with no row gives a null DTO and therefore a null Team.
        return getTeamFromDto(teamDto);
    }

    /**
     * To get the license object from DB based on the ID
     * @param id for which the license object need to be fetched
     * @return license object whose ID matches the id passed
     */
    public License getLicenseFromId(String id) {
        // Needs filesDataBase to have been set by an earlier Context call. An unknown id returns
        // null after conversion.
        LicenseDto licenseDto = filesDataBase.licenseDao().getLicenseObjectFromId(id);
        return getLicenseFromDto(licenseDto);
    }

    /**
     * To convert the licenseDTO to License object
     * @param licenseDto
     * @return license object
     */
    public License getLicenseFromDto(LicenseDto licenseDto) {
        return convertObjectToObject(licenseDto, License.class);
    }

    /**
     * to get the team object from Dto
     * @param teamDto DB team object
     * @return team object
     */
    public Team getTeamFromDto(TeamDto teamDto) {
        return convertObjectToObject(teamDto, Team.class);
    }

    /**
     * To insert single permission object to DB
     * @param context
     * @param permission object to be inserted into DB
     */
    public void insertPermission(Context context, Permission permission){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        PermissionDto permissionDto = convertObjectToObject(permission, PermissionDto.class);
        filesDataBase.permissionDao().insertPermissions(permissionDto);
    }

    /**
     * To insert list of permissions object to DB
     * @param context
     * @param permissionDtoList list of permissions object to be inserted into DB
     */
    public void insertPermissionsList(Context context, List<Permission> permissionDtoList){
        filesDataBase = FilesAppDataBase.getDatabase(context);
        List<PermissionDto> permissionsDto = convertListObjectToListObject(permissionDtoList, new TypeToken<List<PermissionDto>>(){}.getType());
        filesDataBase.permissionDao().insertPermissionsList(permissionsDto);
    }

    /**
     * To convert the permission DTO Object to Permission Object
     * @param permissionDto permission object from DB
     * @return permission object
     */
    public Permission getPermissionFromPermissionDto(PermissionDto permissionDto) {
        return convertObjectToObject(permissionDto, Permission.class);
    }

    /**
     * To convert the list of permissions DTO to list of permissions object
     * @param permissionDtoList list of permissions list object from DB
     * @return List of Permission object
     */
    public List<Permission> getPermissionsListFromPermissionsListDto(List<PermissionDto> permissionDtoList) {
        return convertListObjectToListObject(permissionDtoList, new TypeToken<List<Permission>>(){}.getType());
    }

    public LiveData<List<PermissionDto>> getPermissionsDtoList(String resource_id) {
        // Returns Room-style LiveData from the DAO, so callers observe changes to this resource's
        // permissions instead of reading once. Needs the cached handle to be set.
        return filesDataBase.permissionDao().getFilesPermissionsLiveData(resource_id);
    }

    /**
     * To get permissions object list for the resourceID
     * @param resource_id
     * @return permissions list for the resourceID which is passed to this method
     */
    public List<Permission> getPermissionsListFromPermissionsList(String resource_id) {
        // Runs on the cached handle without a Context. An earlier call must have opened the
        // database.
        List<PermissionDto> permissionDtoList = filesDataBase.permissionDao().getFilesPermissionsList(resource_id);
        return getPermissionsListFromPermissionsListDto(permissionDtoList);
    }

    /**
     * To get permissions object list for the fileID
     * @param fileID
     * @return permissions list for the fileID which is passed to this method
     */
    public List<Permission> getPermissionsListFromFileID(String fileID){
        List<PermissionDto> permissionDtoList = filesDataBase.permissionDao().getFilesPermissionsList(fileID);
        return getPermissionsListFromPermissionsListDto(permissionDtoList);
    }

    /**
     * To get the permission object for the permissionID
     * @param permissionID
     * @return permission object whose ID is the same as the permissionID passed to this method
     */
    public Permission getPermissionObjectFromPermissionId(String permissionID){
        // An unknown permission id gives a null DTO, which converts to a null Permission.
        PermissionDto permissionDto = filesDataBase.permissionDao().getPermissionObjectFromPermissionId(permissionID);
        return getPermissionFromDto(permissionDto);
    }

    /**
     * To return the permission object for PermissionDto object
     * @param permissionDto
     * @return permission object
     */
    public Permission getPermissionFromDto(PermissionDto permissionDto) {
        return convertObjectToObject(permissionDto, Permission.class);
    }

    /**
     * To delete the permissions list based on the resource_ID
     * @param resource_id
     */
    public void deletePermissionsFromID(String resource_id){
        // Needs filesDataBase to have been set by an earlier call that took a Context.
        filesDataBase.permissionDao().deleteFilesPermission(resource_id);
    }

    /**
     * To delete the permission based on the permissionID
     * @param permissionID
     */
    public void deletePermissionID(String permissionID){
        filesDataBase.permissionDao().deletePermissionID(permissionID);
    }

    /**
     * To delete permission list based on fileID
     * @param fileID
     */
    public void deleteFilePermissionFromID(String fileID){
        // Needs the cached handle. No Context is available here to open one.
        filesDataBase.permissionDao().deleteFilePermissionFromID(fileID);
    }

    /**
     * To delete permission based on the permissionID
     * @param permissionID
     */
    public void deleteFilePermissionID(String permissionID){
        filesDataBase.permissionDao().deletePermissionID(permissionID);
    }

    /**
     * To clear all the tables and preference values
     * @param appContext
     */
    public void clearAllValues(Context appContext) {
        // Uses the cached handle when present. Otherwise it opens the database just to clear it,
        // and that handle is not stored in filesDataBase.
        if (filesDataBase != null) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check DbHandler clearAllValues 1-------");
            filesDataBase.clearAllTables();
        } else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check DbHandler clearAllValues 2-------");
            FilesAppDataBase.getDatabase(appContext).clearAllTables();
        }
        // Preferences are cleared after the tables, so this still runs when the table clear
        // returns normally on either branch. If clearAllTables throws, the preferences are left as
        // they were.
        SharedPref.Companion.getInstance().clearPreferences();
    }
}

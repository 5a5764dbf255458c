/*
 * Room data-access interface for the file table: writes that upsert or update rows by primary key,
 * single-row lookups by resID, and paged listings that pair each filter (user, offline flag, title
 * pattern, parent folder and docType) with six sort orders. Every listing sorts on isFolder
 * descending first, so folders come before documents, and only then on title, modified time or
 * created time. Paged methods return DataSource.Factory, so the paging library loads rows page by
 * page and Room invalidates the source when the table changes. Callers pick one method per filter
 * and order, because the queries take neither as a parameter.
 */
package com.zoho.writer.database

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.zoho.writer.model.ZohoFile

@Dao
interface ZohoFileDao {
    /**
     * With REPLACE, an incoming row whose primary key already exists deletes the stored row and
     * inserts the new one, so it acts as an upsert rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNewFile(zohoFile: ZohoFile)

    /**
     * Applies the same replace rule to each element; an empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNewFiles(zohoFiles: ArrayList<ZohoFile>)

    /**
     * Update matches rows by primary key, so an entity with no stored row changes nothing and new
     * files must go through addNewFile; REPLACE here only governs unique-constraint conflicts
     * raised by the new values.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateInfo(zohoFile: ZohoFile)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateInfo(zohoFiles: ArrayList<ZohoFile>)

    @Delete
    fun deleteFile(zohoFile: ZohoFile)


    /************************************* FINDERS *****************************************/

    @Query("select * from file where resID = :resID")
    fun getDetails(resID: String) : ZohoFile?

    @Query("select * from file where resID = :resID")
    fun getDetailsLiveData(resID: String) : LiveData<ZohoFile?>

    /**
     * Same lookup as getDetails, but it returns every matching row as a list, which is empty
     * rather than null when nothing matches.
     */
    @Query("select * from file where resID = :resID")
    fun getOldResourceDetails(resID: String) : List<ZohoFile>

    /**
     * Matches on resID exactly like getDetails; nothing in the query restricts the result to rows
     * flagged as folders.
     */
    @Query("select * from file where resID = :folderID")
    fun getFolder(folderID: String) : ZohoFile?

    @Query("select * from file where isDeleted=0 order by isFolder DESC, modifiedTime DESC LIMIT :limit")
    fun getAllDocuments(limit: Int,teamID:String): List<ZohoFile>


    /**
     * Paging Library enabled API functions
     */
    @Query("select * from file WHERE userId = :teamID AND isDeleted=0 ORDER BY isFolder DESC, title  COLLATE NOCASE ASC")
    fun getAllDocumentsLazyByAlphabeticalASC(limit: Int,teamID:String): DataSource.Factory<Int, ZohoFile>

    /**
     * Same filter as the ascending variant above; within each folder/document group titles run
     * case-insensitively from Z to A, e.g. "beta" before "Alpha".
     */
    @Query("select * from file WHERE userId = :teamID AND isDeleted=0 ORDER BY isFolder DESC, title  COLLATE NOCASE DESC")
    fun getAllDocumentsLazyByAlphabeticalDESC(limit: Int,teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file WHERE userId = :teamID AND isDeleted=0 ORDER BY isFolder DESC, modifiedTime ASC")
    fun getAllDocumentsLazyByModifiedTimeASC(limit: Int,teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file WHERE userId = :teamID AND isDeleted=0 ORDER BY isFolder DESC, modifiedTime DESC")
    fun getAllDocumentsLazyByModifiedTimeDESC(limit: Int,teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file WHERE userId = :teamID AND isDeleted=0 ORDER BY isFolder DESC, createdTime ASC")
    fun getAllDocumentsLazyByCreatedTimeASC(limit: Int,teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file WHERE userId = :teamID AND isDeleted=0 ORDER BY isFolder DESC, createdTime DESC")
    fun getAllDocumentsLazyByCreatedTimeDESC(limit: Int,teamID:String): DataSource.Factory<Int, ZohoFile>

    /**
     * Offline listing: the same user and not-deleted filter plus isOffline=1, with no limit
     * parameter.
     */
    @Query("select * from file WHERE userId = :teamID AND isDeleted=0 AND isOffline=1 ORDER BY isFolder DESC, title  COLLATE NOCASE ASC")
    fun getOfflineDocumentsLazyByAlphabeticalASC(teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file WHERE userId = :teamID AND isDeleted=0 AND isOffline=1 ORDER BY isFolder DESC, title  COLLATE NOCASE DESC")
    fun getOfflineDocumentsLazyByAlphabeticalDESC(teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file WHERE userId = :teamID AND isDeleted=0 AND isOffline=1 ORDER BY isFolder DESC, modifiedTime ASC")
    fun getOfflineDocumentsLazyByModifiedTimeASC(teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file WHERE userId = :teamID AND isDeleted=0 AND isOffline=1 ORDER BY isFolder DESC, modifiedTime DESC")
    fun getOfflineDocumentsLazyByModifiedTimeDESC(teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file WHERE userId = :teamID AND isDeleted=0 AND isOffline=1 ORDER BY isFolder DESC, createdTime ASC")
    fun getOfflineDocumentsLazyByCreatedTimeASC(teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file WHERE userId = :teamID AND isDeleted=0 AND isOffline=1 ORDER BY isFolder DESC, createdTime DESC")
    fun getOfflineDocumentsLazyByCreatedTimeDESC(teamID:String): DataSource.Factory<Int, ZohoFile>

    /**
     * Title is matched with LIKE against searchText exactly as passed, so the caller must supply %
     * or _ wildcards for partial matches; SQLite's LIKE ignores case for ASCII letters, a null
     * searchText matches no row, and these searches don't filter by user.
     */
    @Query("select * from file where " +
            "(title LIKE :searchText) AND isDeleted=0 " +
            "ORDER BY isFolder DESC, title  COLLATE NOCASE ASC")
    fun getQueryDocumentsLazyByAlphabetASC(searchText: String?): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file where " +
            "(title LIKE :searchText) AND isDeleted=0 " +
            "ORDER BY isFolder DESC, title  COLLATE NOCASE DESC")
    fun getQueryDocumentsLazyByAlphabetDESC(searchText: String?): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file where " +
            "(title LIKE :searchText) AND isDeleted=0 " +
            "ORDER BY isFolder DESC, modifiedTime ASC")
    fun getQueryDocumentsLazyByModifiedTimeASC(searchText: String?): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file where " +
            "(title LIKE :searchText) AND isDeleted=0 " +
            "ORDER BY isFolder DESC, modifiedTime DESC")
    fun getQueryDocumentsLazyByModifiedTimeDESC(searchText: String?): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file where " +
            "(title LIKE :searchText) AND isDeleted=0 " +
            "ORDER BY isFolder DESC, createdTime ASC")
    fun getQueryDocumentsLazyByCreatedTimeASC(searchText: String?): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file where  " +
            "(title LIKE :searchText) AND isDeleted=0 " +
            "ORDER BY isFolder DESC, createdTime DESC")
    fun getQueryDocumentsLazyByCreatedTimeDESC(searchText: String?): DataSource.Factory<Int, ZohoFile>

    /**
     * Room expands documentTypes into one bind parameter per element for IN; a null parentID
     * matches nothing, since = NULL is never true in SQL; a row passes the trash/delete check when
     * either flag is 0.
     */
    @Query("SELECT * FROM file WHERE parentId = :parentID AND docType IN (:documentTypes) AND userId = :teamID  AND (isTrashed=0 OR isDeleted=0) ORDER BY  isFolder DESC, title  COLLATE NOCASE ASC")
    fun getDocumentsLazyByAlphabeticalASC(parentID: String?, documentTypes:Array<String?>, teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("SELECT * FROM file WHERE parentId = :parentID AND docType IN (:documentTypes)  AND userId = :teamID  AND (isTrashed=0 OR isDeleted=0) ORDER BY  isFolder DESC, title  COLLATE NOCASE DESC")
    fun getDocumentsLazyByAlphabeticalDESC(parentID: String?, documentTypes:Array<String?>, teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file WHERE parentId = :parentID AND docType IN (:documentTypes)  AND userId = :teamID  AND (isTrashed=0 OR isDeleted=0) ORDER BY isFolder DESC, modifiedTime ASC")
    fun getDocumentsLazyByModifiedTimeASC(parentID: String?, documentTypes:Array<String?>, teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file WHERE parentId = :parentID AND docType IN (:documentTypes)  AND userId = :teamID  AND (isTrashed=0 OR isDeleted=0) ORDER BY isFolder DESC,modifiedTime DESC")
    fun getDocumentsLazyByModifiedTimeDESC(parentID: String?, documentTypes:Array<String?>, teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file WHERE parentId = :parentID AND docType IN (:documentTypes)  AND userId = :teamID  AND (isTrashed=0 OR isDeleted=0) ORDER BY isFolder DESC, createdTime ASC")
    fun getDocumentsLazyByCreatedTimeASC(parentID: String?, documentTypes:Array<String?>, teamID:String): DataSource.Factory<Int, ZohoFile>

    @Query("select * from file WHERE parentId = :parentID AND docType IN (:documentTypes)  AND userId = :teamID  AND (isTrashed=0 OR isDeleted=0) ORDER BY isFolder DESC, createdTime DESC")
    fun getDocumentsLazyByCreatedTimeDESC(parentID: String?, documentTypes:Array<String?>, teamID:String): DataSource.Factory<Int, ZohoFile>

    /**
     * Not paged: returns offline, undeleted rows of any user whose docType is outside the three
     * listed values; a row whose docType is NULL is also dropped, since NOT IN yields NULL for it.
     */
    @Query("select * from file WHERE NOT docType IN ('zdoc','zohoshow','writer_notebook') AND isDeleted=0 AND isOffline=1")
    fun getOfflineDocuments(): List<ZohoFile>


    /**
     * Newest first across every user, including rows flagged deleted; in SQLite a negative limit
     * removes the cap.
     */
    @Query("select * from file order by isFolder DESC, modifiedTime DESC LIMIT :limit")
    fun getOtherServiceDocuments(limit: Int) : List<ZohoFile>

    /**
     * Removes every row of every user; active LiveData and paged sources over this table are
     * invalidated and reload empty.
     */
    @Query("delete from file")
    fun nukeTable()

    @Query("select parentId from file where resID = :resID")
    fun getParentIdFromResId(resID: String): ZohoFile?
}

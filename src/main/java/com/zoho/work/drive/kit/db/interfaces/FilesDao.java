/*
 * Declares the Room DAO for FileDto rows, the files the kit caches. Writes are bulk or single
 * inserts plus a delete by ID. Reads come in two forms: plain Lists for one-off lookups, and
 * DataSource.Factory results that Paging turns into paged lists. The paged reads are variants and
 * overloads taking a parent ID and zero to three type strings, with separate lists for
 * shared-with-me, favourite, recent and drafted files.
 */
package com.zoho.work.drive.kit.db.interfaces;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import com.zoho.teamdrive.sdk.util.OfflineData;
import com.zoho.work.drive.kit.db.dto.FileDto;
import java.util.ArrayList;
import java.util.List;
import androidx.room.Dao;

@Dao
public interface FilesDao {
  void insertFileList(List<FileDto> listFiles);
  void insertFile(FileDto fileDto);
  void deleteSingleFile(String id);
  List<FileDto> getAllFilesList();
  List<FileDto> getFilesList(String parentId);
  /**
   * The Integer key is the one Paging's positional sources use; Paging creates a new DataSource
   * from the factory each time the list is invalidated.
   */
  DataSource.Factory<Integer, FileDto> getFileList(String parentId);
  DataSource.Factory<Integer, FileDto> getFileListWithOutDraft(String parentId);
  DataSource.Factory<Integer, FileDto> getSharedWithMeFilesList();
  DataSource.Factory<Integer, FileDto> getFavouriteFilesList();
  DataSource.Factory<Integer, FileDto> getRecentFilesList();
  /**
   * queryFilesListWithType and queryFilesList take the same parent and type arguments, one as a
   * paged factory and one as a List.
   */
  DataSource.Factory<Integer, FileDto> queryFilesListWithType(String parentId, String type);
  List<FileDto> queryFilesList(String parentId, String type);
  List<FileDto> queryFilesList(String parentFolderId, String extn, String otherExtn);
  DataSource.Factory<Integer, FileDto> queryFilesBasedOnParentId(String parentId, String type1, String type2);
  DataSource.Factory<Integer, FileDto> test(String parentId);
  FileDto getFileFromFileID(String resourceId);
  /**
   * getFilesWithModifiedAndType is overloaded with one, two and three type strings, here and
   * below; Java picks the overload by argument count, so an extra type argument changes which
   * query runs.
   */
  DataSource.Factory<Integer, FileDto> getFilesWithModifiedAndType(String thisFolderId, String type, String type1, String type2);
  DataSource.Factory<Integer, FileDto> getFilesWithModifiedTime(String parentid);
  DataSource.Factory<Integer, FileDto> getFilesWithCreatedTime(String parentId);
  DataSource.Factory<Integer, FileDto> getFilesWithName(String parentId);
  /**
   * java.lang.Integer is the same Integer the other factories use.
   */
  DataSource.Factory<java.lang.Integer, FileDto> getFilesWithModifiedAndType(String parentId, String type);
  DataSource.Factory<Integer, FileDto> getFilesWithModifiedAndType(String parentId, String type, String oldtype);
  DataSource.Factory<Integer, FileDto> getFilesWithCreatedAndType(String parentId, String type);
  DataSource.Factory<Integer, FileDto> getFilesWithCreatedAndType(String parentId, String type, String type1);
  DataSource.Factory<Integer, FileDto> getFilesWithNameAndType(String parentId, String type);
  DataSource.Factory<Integer,FileDto> getFilesWithNameAndType(String parentId, String type, String type1);
  DataSource.Factory<Integer, FileDto> getFilesWithModifiedTimeASC(String parentID);
  DataSource.Factory<Integer, FileDto> getFilesWithCreatedTimeASC(String parentId);
  DataSource.Factory<Integer, FileDto> getFilesWithNameASC(String parentId);
  DataSource.Factory<Integer, FileDto> getFilesWithModifiedAndTypeASC(String id, String type);
  DataSource.Factory<Integer, FileDto> getFilesWithModifiedAndTypeASC(String parentID, String Type, String addFolderType);
  DataSource.Factory<Integer, FileDto> getFilesWithCreatedAndTypeASC(String id, String type);
  DataSource.Factory<Integer, FileDto> getFilesWithCreatedAndTypeASC(String parentId, String type, String recentType);
  DataSource.Factory<Integer, FileDto> getFilesWithNameAndTypeASC(String parentId, String type);
  DataSource.Factory<Integer, FileDto> getFilesWithNameAndTypeASC(String parentID, String type1, String type2);
  DataSource.Factory<Integer, FileDto> getDraftedFiles(String parentId);
  /**
   * These are plain Lists, loaded all at once rather than paged.
   */
  List<FileDto> getFolderOnlyList(String parentId);
  List<FileDto> getSharedWithMeFolderList();
}

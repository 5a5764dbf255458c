/*
 * Builds and creates the folders used for uploads, downloads, offline copies, images, recordings,
 * PDFs and email attachments, all under one root folder in external storage, and deletes files and
 * folders there. Most getters append a fixed subfolder name to getZohoDocsFolderPath, which
 * re-creates the root on each call. They then run mkdirs and return the absolute path even when
 * creation failed, so callers must not assume the folder exists. Failures are logged through
 * PrintLogUtils rather than thrown. getFileIDAsFileName builds the local file name that goes
 * inside these folders.
 */
package com.zoho.work.drive.kit.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.zoho.teamdrive.sdk.model.Files;

import java.io.File;
import java.io.IOException;

public class FilePathUtils {
    /**
     * Root folder name under external storage. Every getter here and
     * deleteTeamDriveFoldersOnLogout build on it, so renaming it leaves existing data in the old
     * folder.
     */
    private static final String LOCATION_DOCS_ROOT = "Zoho WorkDrive Kit";
    /**
     * Subfolder names appended to the root, one per getter. Each value must stay distinct, or two
     * kinds of content would share a folder.
     */
    private static final String LOCATION_UPLOAD = "UploadDir";
    private static final String LOCATION_DOWNLOADS = "Downloads";
    private static final String LOCATION_WD_KIT_DOWNLOADS = "WdKitDownloads";
    /**
     * OfflineFiles backs getOfflineDownloadDirectory and the save-offline paths, while
     * WdKitOfflineFiles on the next line backs getOfflineDirectory; these are two separate trees.
     */
    private static final String LOCATION_OFFLINE = "OfflineFiles";
    private static final String LOCATION_FOLDER_OFFLINE = "WdKitOfflineFiles";
    private static final String LOCATION_GLIDE_IMAGES = "GlideImages";
    private static final String LOCATION_CAMERA_IMAGES = "CameraImages";
    private static final String LOCATION_COMMON_FILES = "CommonFiles";
    private static final String LOCATION_PDF_FILES = "PDF";
    private static final String LOCATION_EMAIL_ATTACHMENTS = "EmailAttachments";
    private static final String LOCATION_RECORDING = "Recordings";
    private static final String LOCATION_EPUB_EXTRACTOR = "EPub_Extractor";

    /**
     * The result of mkdirs is ignored, so the returned path may not exist if external storage is
     * unavailable.
     */
    public static String getZohoDocsFolderPath() {
        File mediaStorage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + LOCATION_DOCS_ROOT);
        if (!mediaStorage.exists()) {
            mediaStorage.mkdirs();
        }
        PrintLogUtils.getInstance().printLog(Log.DEBUG, "", "-----Check FilePathUtils getZohoDocsFolderPath:" + mediaStorage.getAbsolutePath());
        return mediaStorage.getAbsolutePath();
    }

	public static String getAudioRecordingsDirectory() {
        String downloadLocation = getZohoDocsFolderPath() + File.separator + LOCATION_RECORDING;
        File downloadDir = new File(downloadLocation);
        // A failed mkdirs is turned into an IOException only to reach the catch and be logged. The
        // path is returned either way, and the other getters below follow the same pattern.
        try {
            if (!downloadDir.exists()) {
                if (!downloadDir.mkdirs()) {
                    throw new IOException("not able to create target directory: " + downloadDir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getUploadDirectory Exception:" + e.toString());
        }
        return downloadDir.getAbsolutePath();
    }

    /**
     * isDirectory chooses between the shared UploadDir and a fresh subfolder of it.
     */
    public static String getUploadDirectory(boolean isDirectory) {

        String downloadLocation;
        if (isDirectory) {

            // Each call with isDirectory true makes a new subfolder named after the current epoch
            // milliseconds. Two calls in the same millisecond get the same folder.
            // deleteEmptyUploadFolder later removes these subfolders if they stay empty.
            downloadLocation = getZohoDocsFolderPath() + File.separator + LOCATION_UPLOAD + File.separator + System.currentTimeMillis();
        } else {
            downloadLocation = getZohoDocsFolderPath() + File.separator + LOCATION_UPLOAD;

        }

        File downloadDir = new File(downloadLocation);
        try {
            if (!downloadDir.exists()) {

                if (!downloadDir.mkdirs()) {
                    throw new IOException("not able to create target directory: " + downloadDir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getUploadDirectory Exception:" + e.toString());
        }
        return downloadDir.getAbsolutePath();
    }

    /**
     * Creates only the parent attachments folder; callDownloadService appends the per-file part to
     * this path.
     */
    public static String getEmailAttchmentDownloadDirectory() {
        String downloadLocation = getZohoDocsFolderPath() + File.separator + LOCATION_EMAIL_ATTACHMENTS;
        File downloadDir = new File(downloadLocation);
        try {
            if (!downloadDir.exists()) {
                if (!downloadDir.mkdirs()) {
                    throw new IOException("not able to create target directory: " + downloadDir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getDownloadDirectory Exception:" + e.toString());
        }
        return downloadDir.getAbsolutePath();
    }

    public static String createEmailAttachmentDownloadDirectory(Files file) {
        // Same path that callDownloadService builds for attachments, but created here. A changed
        // modified time gives a new folder, so an older copy is not reused. file must be non-null.
        String downloadLocation = getZohoDocsFolderPath() + File.separator + LOCATION_EMAIL_ATTACHMENTS + File.separator + file.getResourceId() + "_" + file.getModifiedTimeInMillisecond();
        File downloadDir = new File(downloadLocation);
        try {
            if (!downloadDir.exists()) {
                if (!downloadDir.mkdirs()) {
                    throw new IOException("not able to create target directory: " + downloadDir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils createEmailAttachmentDownloadDirectory Exception:" + e.toString());
        }
        return downloadDir.getAbsolutePath();
    }

    public static String getDownloadDirectory() {
        String downloadLocation = getZohoDocsFolderPath() + File.separator + LOCATION_DOWNLOADS;
        File downloadDir = new File(downloadLocation);
        try {
            if (!downloadDir.exists()) {
                if (!downloadDir.mkdirs()) {
                    throw new IOException("not able to create target directory: " + downloadDir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getDownloadDirectory Exception:" + e.toString());
        }
        return downloadDir.getAbsolutePath();
    }

    public static String getWDKitDownloadDirectory(Files file) {
        String downloadLocation = "";
        // The per-file folder needs both the id and the modified time. Unlike the attachment
        // folder, they are joined with no separator, so id abc and time 1234 give
        // WdKitDownloads/abc1234. Otherwise the shared WdKitDownloads folder is used, which is the
        // case when callDownloadService passes null.
        if (file != null && file.getResourceId() != null && file.getModifiedTimeInMillisecond() != null) {
            downloadLocation = getZohoDocsFolderPath() + File.separator + LOCATION_WD_KIT_DOWNLOADS + File.separator + file.getResourceId() + file.getModifiedTimeInMillisecond();
        } else {
            downloadLocation = getZohoDocsFolderPath() + File.separator + LOCATION_WD_KIT_DOWNLOADS;

        }

        File downloadDir = new File(downloadLocation);
        try {
            if (!downloadDir.exists()) {
                if (!downloadDir.mkdirs()) {
                    throw new IOException("not able to create target directory: " + downloadDir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getWDKitDownloadDirectory Exception:" + e.toString());
        }
        return downloadDir.getAbsolutePath();
    }

    public static String getOfflineDirectory() {
        String downloadLocation = getZohoDocsFolderPath() + File.separator + LOCATION_FOLDER_OFFLINE;
        File downloadDir = new File(downloadLocation);
        try {
            if (!downloadDir.exists()) {
                if (!downloadDir.mkdirs()) {
                    throw new IOException("not able to create target directory: " + downloadDir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getDownloadDirectory Exception:" + e.toString());
        }
        return downloadDir.getAbsolutePath();
    }


    /**
     * No try block here or in getCameraDirectory, and the mkdirs result is ignored.
     */
    public static String getDocsGlideDirectory() {
        String glideDir = getZohoDocsFolderPath() + File.separator + LOCATION_GLIDE_IMAGES;
        File glideFolder = new File(glideDir);
        if (!glideFolder.exists()) {
            glideFolder.mkdirs();
        }
        PrintLogUtils.getInstance().printLog(1, "", "----Check FilePathUtils getDocsGlideDirectory:" + glideFolder.getAbsolutePath());
        return glideFolder.getAbsolutePath();
    }

    public static String getCameraDirectory() {
        String cameraDir = getZohoDocsFolderPath() + File.separator + LOCATION_CAMERA_IMAGES;
        PrintLogUtils.getInstance().printLog(1, "", "----Check FilePathUtils getCameraDirectory:" + cameraDir);
        File glideFolder = new File(cameraDir);
        if (!glideFolder.exists()) {
            glideFolder.mkdirs();
        }
        return glideFolder.getAbsolutePath();
    }

    public static String getOfflineDownloadDirectory() {
        String downloadLocation = getZohoDocsFolderPath() + File.separator + LOCATION_OFFLINE;
        File downloadDir = new File(downloadLocation);
        try {
            if (!downloadDir.exists()) {
                if (!downloadDir.mkdirs()) {
                    throw new IOException("not able to create target directory: " + downloadDir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getOfflineDownloadDirectory Exception:" + e.toString());
        }
        PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getOfflineDownloadDirectory:" + downloadDir.getAbsolutePath());
        return downloadDir.getAbsolutePath();
    }

    public static String getOtherResourceFilepath() {
        String downloadLocation = getZohoDocsFolderPath() + File.separator + LOCATION_COMMON_FILES;
        File downloadDir = new File(downloadLocation);
        try {
            if (!downloadDir.exists()) {
                if (!downloadDir.mkdirs()) {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getOtherResourceFilepath IOException------");
                    throw new IOException("not able to create target directory: " + downloadDir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getOtherResourceFilepath Exception:" + e.toString());
        }
        PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getOtherResourceFilepath:" + downloadDir.getAbsolutePath());
        return downloadDir.getAbsolutePath();
    }

    public static String getPdfFilePath() {
        String downloadLocation = getZohoDocsFolderPath() + File.separator + LOCATION_PDF_FILES;
        File downloadDir = new File(downloadLocation);
        try {
            if (!downloadDir.exists()) {
                if (!downloadDir.mkdirs()) {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getPdfFilePath IOException------");
                    throw new IOException("not able to create target directory: " + downloadDir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getPdfFilePath Exception:" + e.toString());
        }
        PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getPdfFilePath:" + downloadDir.getAbsolutePath());
        return downloadDir.getAbsolutePath();
    }

    /**
     * Nests non-null team, workspace and folder ids in that order under the offline download
     * directory. For example, t1, w1 and folders {f1, null, f2} give OfflineFiles/t1/w1/f1/f2,
     * with null entries skipped.
     */
    public static String getSaveOfflineDirectory(String team_id, String workspace_id, String[] folder_id) {
        String downloadLocation = getOfflineDownloadDirectory();
        File dir = null;
        try {
            if (team_id != null) {
                downloadLocation = downloadLocation + File.separator + team_id;
            }

            if (workspace_id != null) {
                downloadLocation = downloadLocation + File.separator + workspace_id;
            }

            if (folder_id != null && folder_id.length > 0) {
                for (String getID_folder : folder_id) {
                    if (getID_folder != null) {
                        downloadLocation = downloadLocation + File.separator + getID_folder;
                    }
                }
            }
            dir = new File(downloadLocation);
            // Only the parent of the final path is created, so in the example above folders up to
            // f1 exist and f2 is left for the caller to create, as a file or a folder.
            dir.getParentFile().mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dir.getAbsolutePath();
    }

    /**
     * Unlike getSaveOfflineDirectory, this creates the full path itself. A null folder_id returns
     * the offline download root.
     */
    public static String getSaveOfflineDirs(String folder_id) {
        String downloadLocation = getOfflineDownloadDirectory();

        File dir = null;
        try {
            if (folder_id != null) {
                downloadLocation = downloadLocation + File.separator + folder_id;
            }
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getSaveOfflineDirs 1:" + downloadLocation);

            dir = new File(downloadLocation);
            dir.mkdirs();
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getSaveOfflineDirs Exception:" + e.toString());
            e.printStackTrace();
        }
        PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getSaveOfflineDirs 2:" + dir.getAbsolutePath());
        return dir.getAbsolutePath();
    }

    /**
     * Removes the whole root tree, which holds every folder this class creates, including any
     * offline copies and downloads.
     */
    public static void deleteTeamDriveFoldersOnLogout() {
        File appFileDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + LOCATION_DOCS_ROOT);
        try {
            if (appFileDirectory.exists()) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils deleteTeamDriveFoldersOnLogout appFileDirectory:" + appFileDirectory.isDirectory() + ":" + appFileDirectory);
                deleteTeamDriveFolders(appFileDirectory);
            } else {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils deleteTeamDriveFoldersOnLogout appFileDirectory Not exists:" + appFileDirectory.isDirectory() + ":" + appFileDirectory);
            }

        } catch (IOException e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils deleteTeamDriveFoldersOnLogout IOException:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Deletes recursively, depth first. A plain file is deleted at once; a directory first has
     * each child processed, and is then deleted only if the fresh listing is empty. The delete
     * results are ignored, so a child that cannot be removed keeps all its ancestors in place.
     */
    public static void deleteTeamDriveFolders(File f) throws IOException {
        if (f.isDirectory()) {
            // list() returns null when the directory cannot be read, and such a directory is left
            // untouched apart from the log line.
            if (f.list() != null) {
                if (f.list().length == 0) {
                    f.delete();
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils deleteTeamDriveFolders Directory is deleted 1:" + f.getName() + ":" + f.getAbsolutePath());
                } else {
                    // Each list() call re-reads the disk, so the check after the loop sees what is
                    // actually left once the children are deleted.
                    for (String c : f.list()) {
                        File fileDelete = new File(f, c);
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils deleteTeamDriveFolders fileDelete:" + fileDelete.getName());
                        deleteTeamDriveFolders(fileDelete);
                    }
                    if (f.list().length == 0) {
                        f.delete();
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils deleteTeamDriveFolders Directory is deleted 2:" + f.getName() + ":" + f.getAbsolutePath());
                    }
                }
            } else {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils deleteTeamDriveFolders Directory is deleted 3:" + f.getName() + ":" + f.getAbsolutePath());
            }
        } else {
            f.delete();
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils deleteTeamDriveFolders Directory is deleted 4:" + f.getName() + ":" + f.getAbsolutePath());
        }
    }

    /**
     * Null or empty paths are ignored. File.delete does not recurse, so a non-empty directory
     * stays, and its failure is not reported.
     */
    public static void deleteLocallyStoredFile(String file_path) {
        if (file_path == null || TextUtils.isEmpty(file_path)) {
            PrintLogUtils.getInstance().printLog(Log.DEBUG, "", "----Check FilePathUtils deleteLocallyStoredFile NULL------");
            return;
        }
        File file = new File(file_path);
        if (file.exists()) {
            PrintLogUtils.getInstance().printLog(Log.DEBUG, "", "----Check FilePathUtils deleteLocallyStoredFile:" + file_path);
            file.delete();
        } else {
            PrintLogUtils.getInstance().printLog(Log.DEBUG, "", "----Check FilePathUtils deleteLocallyStoredFile Not Exists------");
        }
    }

    /**
     * Returns the file id plus an extension chosen from the inputs; a null id gives an empty
     * string. Source and viewer are compared case-insensitively, and source must be non-null
     * whenever the extension is empty or not tiff. defaultViewer is read only after source matches
     * zw.
     */
    public static String getFileIDAsFileName(String fileId, String fileExtension, String defaultViewer, String source) {

        if (fileId == null) return "";

        // A null extension is treated as empty, so only the first branch below handles it.
        if (fileExtension == null) fileExtension = "";


        StringBuffer fileNameBuffer = new StringBuffer();

        fileNameBuffer.append(fileId);

        // For an empty extension, the id gets .pdf only for source zw with viewer writer;
        // otherwise the bare id is returned, for example abc.
        if ((fileExtension != null) && (fileExtension.isEmpty())) {

            if (source.equalsIgnoreCase("zw") && defaultViewer.equalsIgnoreCase("writer")) {

                fileNameBuffer.append(".pdf");
                PrintLogUtils.getInstance().printLog(1, "", "-------Check FilePathUtils getFileIDAsFileName1:" + fileNameBuffer.toString());

            }


        } else {

            // For tiff, the name always ends in .pdf without checking the source: abc with TIFF
            // gives abc.pdf. A zw/writer pair also forces .pdf. Any other extension is kept as is,
            // so abc with docx gives abc.docx.
            if ((fileExtension.equalsIgnoreCase("tiff")) || (fileExtension.equalsIgnoreCase("tiff"))) {

                fileNameBuffer.append(".pdf");
            } else if ((source.equalsIgnoreCase("zw")) && (defaultViewer.equalsIgnoreCase("writer"))) {

                fileNameBuffer.append(".pdf");
                PrintLogUtils.getInstance().printLog(1, "", "-------Check FilePathUtils getFileIDAsFileName2:" + fileNameBuffer.toString());


            } else {

                fileNameBuffer.append("." + fileExtension);

            }


            PrintLogUtils.getInstance().printLog(1, "", "-------Check FilePathUtils getFileIDAsFileName3:" + fileNameBuffer.toString() + ":" + fileExtension);


        }
        return fileNameBuffer.toString();
    }

    /**
     * Looks only at the direct children of UploadDir, which getUploadDirectory(false) creates if
     * it is missing. Only empty subfolders, such as the timestamp folders from
     * getUploadDirectory(true), are removed; files and non-empty folders stay.
     */
    public static void deleteEmptyUploadFolder() {
        File upload_Dir = new File(getUploadDirectory(false));
        File[] list = upload_Dir.listFiles();
        if (list != null) {
            for (File f : list) {
                if (f != null) {
                    if (f.isDirectory()) {
                        // listFiles() is null for an unreadable directory, which is then only
                        // logged.
                        if (f.listFiles() != null) {
                            if (f.listFiles().length == 0) {
                                PrintLogUtils.getInstance().printLog(1, "", "----Check FilePathUtils deleteEmptyUploadFolder To Delete:" + f.getAbsolutePath() + ":" + f.listFiles().length);
                                f.delete();
                            } else {
                                PrintLogUtils.getInstance().printLog(1, "", "----Check FilePathUtils deleteEmptyUploadFolder:" + f.getAbsolutePath() + ":" + f.listFiles().length);
                            }
                        } else {
                            PrintLogUtils.getInstance().printLog(1, "", "----Check FilePathUtils deleteEmptyUploadFolder List NULL:" + f.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    public static String getEPubReaderDirectory() {
        // The trailing separator has no effect, since File normalizes it away and the returned
        // path ends with EPub_Extractor.
        String downloadLocation = getZohoDocsFolderPath() + File.separator + LOCATION_EPUB_EXTRACTOR + File.separator;
        File downloadDir = new File(downloadLocation);
        try {
            if (!downloadDir.exists()) {
                if (!downloadDir.mkdirs()) {
                    throw new IOException("not able to create target directory: " + downloadDir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FilePathUtils getEPubReaderDirectory Exception:" + e.toString());
        }
        return downloadDir.getAbsolutePath();
    }

}

/*
 * Lays out a user's documents in folders under the app's private files directory and reads and
 * writes each document's parts, mostly as encrypted files. Document paths are built from the
 * document root, the user folder and the document folder, and most path getters create missing
 * folders as a side effect through made. Encrypted writes all go through
 * writeEncryptedFileFromBytes, which, while backupFileContent is set, copies the old file aside,
 * rewrites it and copies it back if the write fails. Part reads go through readOrEmpty, so a
 * missing or unreadable file comes back as an empty string and failures are reported to
 * nonFatalHelper rather than thrown. Most suspending members do their work at once and return
 * their result directly, and automatic backups and document restores copy the stored encrypted
 * bytes unchanged.
 */
package com.zoho.writer.editor.impl;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.security.crypto.EncryptedFile;

import com.zoho.writer.editor.CipherManager;
import com.zoho.writer.editor.logging.ZWNonFatalHelper;
import com.zoho.writer.zutils.FileAPI;
import com.zoho.writer.zutils.ZWFontInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The editor's files, kept under the document root, one folder a user and one a document:
 * the document, its ops, images, permission, collaborators, thumbnail, a backup and an automatic
 * backup. Documents, ops, images and meta are written encrypted (EncryptedFile over the app's
 * master key); the "decrypted" calls read and write plain files. The suspending members finish
 * their file work before they return.
 */
public class FileAPIImpl implements FileAPI {

    /**
     * Names of a document's parts inside its folder; the backup and autobackup folders reuse the
     * same names, so a part's copy sits at backup/<name> or autobackup/<name> inside the document
     * folder.
     */
    private static final String DOCUMENT = "document.zw";
    private static final String OPS = "ops.json";
    private static final String IMAGES = "images.json";
    private static final String PERMISSION = "permission.json";
    private static final String COLLAB_USERS = "collab_users.json";
    private static final String THUMBNAIL = "thumbnail.png";
    private static final String META_COLLECTION = "meta_collection.json";
    private static final String NEW_DOCUMENT = "new_document.json";
    private static final String BACKUP_DIR = "backup";
    private static final String AUTO_BACKUP_DIR = "autobackup";
    /**
     * Appended to a full path, so document.zw is set aside as document.zw.tmpbak in the same
     * folder while an encrypted write runs.
     */
    private static final String TEMP_BACKUP_SUFFIX = ".tmpbak";

    /**
     * Source of the files and cache directories, the content resolver used for Downloads, and the
     * master key for encrypted files.
     */
    protected final Context context;
    /**
     * Receives most caught failures with a short tag naming the operation; after reporting, the
     * method carries on or returns a fallback instead of throwing.
     */
    protected final ZWNonFatalHelper nonFatalHelper;

    /** Whether a file being overwritten is first copied aside, and the copy dropped once written. */
    public boolean backupFileContent = true;

    public FileAPIImpl(Context context, ZWNonFatalHelper nonFatalHelper) {
        this.context = context;
        this.nonFatalHelper = nonFatalHelper;
    }

    // ---- places ----

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public File getDocumentRootFilePath() {
        // Each per-user and per-document path starts here, so asking for any of them makes sure
        // zwdocuments exists under the app's private files directory.
        return made(new File(context.getFilesDir(), "zwdocuments"));
    }

    @Override
    public String getUserDirectory(String zuID) {
        // Creates the user's folder as well; for user u the result is <files>/zwdocuments/u.
        return made(new File(getDocumentRootFilePath(), zuID)).getPath();
    }

    @Override
    public String getFileDir(String zuID, String resID) {
        return made(new File(getUserDirectory(zuID), resID)).getPath();
    }

    /**
     * Only the document folder is made; the named file itself is not created, so readers such as
     * readOrEmpty check exists() before opening it.
     */
    private File docFile(String zuID, String resID, String name) {
        return new File(getFileDir(zuID, resID), name);
    }

    /**
     * Makes the backup or autobackup subfolder inside the document folder, so even a lookup such
     * as isAutoBackUpFound leaves an empty folder behind when none existed.
     */
    private File backupFile(String zuID, String resID, String dir, String name) {
        return new File(made(new File(getFileDir(zuID, resID), dir)), name);
    }

    @Override
    public String getFilePath(String zuID, String resID) {
        return docFile(zuID, resID, DOCUMENT).getPath();
    }

    /**
     * Sits directly under the root as <resID>.zw rather than inside a user folder, and no document
     * folder is created for it.
     */
    @Override
    public String getOldFilePath(String resID) {
        return new File(getDocumentRootFilePath(), resID + ".zw").getPath();
    }

    @Override
    public String getOpsFilePath(String zuID, String rid) {
        return docFile(zuID, rid, OPS).getPath();
    }

    @Override
    public String getImageFilePath(String zuID, String rID) {
        return docFile(zuID, rID, IMAGES).getPath();
    }

    @Override
    public File getThumbnailFile(String zuID, String resID) {
        return docFile(zuID, resID, THUMBNAIL);
    }

    @Override
    public String getOldThumbnailPath(String zuID, String resID) {
        // Lives in the user folder as <resID>.png, beside the document folders rather than inside
        // one.
        return new File(getUserDirectory(zuID), resID + ".png").getPath();
    }

    @Override
    public String getMetaCollectionFilePath(String zuID) {
        return new File(getUserDirectory(zuID), META_COLLECTION).getPath();
    }

    /**
     * Returns the export folder itself, created on demand, not a file inside it.
     */
    @Override
    public String getExportFilePath(String zuID, String resID) {
        return made(new File(getFileDir(zuID, resID), "export")).getPath();
    }

    @Override
    public String getTempPathForPDFExport(String fileName) {
        return new File(context.getCacheDir(), fileName).getPath();
    }

    /**
     * Kept in the cache directory's preview folder, which the system may clear; resID r maps to
     * preview/r.zdoc.
     */
    @Override
    public String getZDocPreviewTempPath(String resID) {
        return new File(made(new File(context.getCacheDir(), "preview")), resID + ".zdoc").getPath();
    }

    @Override
    public File getZwReportLogFile() {
        return new File(getDocumentRootFilePath(), "zwReport_logs.txt");
    }

    @Override
    public File getZWLoggerFile() {
        return new File(getDocumentRootFilePath(), "zwlogs.txt");
    }

    @Override
    public File getFontsDir() {
        return made(new File(context.getFilesDir(), "fonts"));
    }

    @Override
    public String getClipboardFileDir() {
        return made(new File(context.getCacheDir(), "clipboard")).getPath();
    }

    @Override
    public String getClipboardContentFileName() {
        return "clipboard_content.html";
    }

    @Override
    public String getClipboardContentPath() {
        return new File(getClipboardFileDir(), getClipboardContentFileName()).getPath();
    }

    @Override
    public String getPrivateClipboardFileFullPath() {
        return new File(getClipboardFileDir(), "private_clipboard.json").getPath();
    }

    @Override
    public String getDragDropFileDir() {
        return made(new File(context.getCacheDir(), "dragdrop")).getPath();
    }

    @Override
    public String getDragAndDropFileFullPath() {
        return new File(getDragDropFileDir(), "dragdrop_content.html").getPath();
    }

    /**
     * Returns the path directly as the result, without suspending, and creates nothing; the file
     * need not exist.
     */
    @Override
    public Object getCacheDir(String fileName, Continuation<? super String> $completion) {
        return new File(context.getCacheDir(), fileName).getPath();
    }

    /** The folder, made first when it does not exist yet. */
    private static File made(File dir) {
        // The result of mkdirs is not checked, so the returned folder may still be missing if
        // creation failed; a null parent passes through as null.
        if (dir != null && !dir.exists()) dir.mkdirs();
        return dir;
    }

    // ---- names ----

    @Override
    public String getFileName(String filePath) {
        return new File(filePath).getName();
    }

    @Override
    public String getFileExtension(String filePath) {
        String name = getFileName(filePath);
        // lastIndexOf picks the last dot: archive.tar.gz gives gz, a name without a dot gives "",
        // and .profile gives profile because a dot at index 0 still counts.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    @Override
    public String getFileNameWithoutExtension(String filePath) {
        String name = getFileName(filePath);
        // Mirror of getFileExtension: archive.tar.gz gives archive.tar, and .profile gives an
        // empty name.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    // ---- plain and encrypted reads and writes ----

    private EncryptedFile encrypted(File file) throws IOException {
        // A new EncryptedFile is built for each read or write over the same master key with the
        // streaming AES-GCM scheme; key or keyset errors arrive as GeneralSecurityException and
        // are rethrown as IOException, so callers handle one exception type.
        try {
            return new EncryptedFile.Builder(context, file, CipherManager.INSTANCE.getMasterKey(context),
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build();
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** An encrypted stream over the file, which must not exist yet. */
    public OutputStream getOutputStream(File file) throws IOException {
        made(file.getParentFile());
        // EncryptedFile will not open output over an existing file, so the old one is deleted
        // first; a caller that wants to keep the old content must copy it before this call, as
        // writeEncryptedFileFromBytes does.
        if (file.exists()) file.delete();
        try {
            return encrypted(file).openFileOutput();
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Decrypts while reading; the caller must consume and close the stream, which readAll does.
     */
    private InputStream getInputStream(File file) throws IOException {
        try {
            return encrypted(file).openFileInput();
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * The input is closed in finally, so a stream handed in is closed even when a read fails.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            pipe(in, out);
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    /**
     * Copies in 8 KB chunks until read returns -1; the output is neither flushed nor closed here,
     * because the callers' try-with-resources does that.
     */
    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
    }

    /** Writes the bytes to the plain file (its folder made first); a failure is reported as what. */
    private void writePlain(File file, byte[] bytes, String what) {
        made(file.getParentFile());
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            nonFatalHelper.sendNonFatal(what, e);
        }
    }

    public void writeEncryptedFileFromBytes(File file, byte[] bytes) {
        // The copy must be taken before getOutputStream deletes the old file; it is null when the
        // flag is off or when the file does not exist yet, as on a first save, because
        // FileInputStream then throws.
        File tempBackup = backupFileContent ? backupFileContent(file.getPath()) : null;
        try (OutputStream out = getOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            // With no copy there is nothing to put back: the old file was already deleted, so the
            // target is left missing or partly written.
            nonFatalHelper.sendNonFatal("writeEncryptedFile", e);
            if (tempBackup == null) return;
            try {
                // The copy holds the old encrypted bytes unchanged, so a plain byte copy puts the
                // previous encrypted file back as it was.
                copyPlain(tempBackup, file);
            } catch (IOException restoreError) {
                nonFatalHelper.sendNonFatal("writeEncryptedFile", restoreError);
                // If even the restore fails, the method returns here and the .tmpbak copy stays on
                // disk.
                return;
            }
        }
        // Reached after a successful write or a successful restore; the copy is dropped in both
        // cases.
        if (tempBackup != null) deleteTempBackupFileIfExist(tempBackup);
    }

    /** Copies the file aside before it is overwritten; null when it cannot be copied. */
    public File backupFileContent(String filePath) {
        File source = new File(filePath);
        // Example: /x/ops.json is copied to /x/ops.json.tmpbak, overwriting any copy already
        // there.
        File copy = new File(filePath + TEMP_BACKUP_SUFFIX);
        try {
            copyPlain(source, copy);
            return copy;
        } catch (IOException e) {
            // A missing source is the usual way to land here; this failure is not reported.
            return null;
        }
    }

    public void deleteTempBackupFileIfExist(File tempBackupFile) {
        if (tempBackupFile.exists()) tempBackupFile.delete();
    }

    /**
     * Overwrites the target and creates its folder first; the source is opened before the target,
     * so a missing source throws before the target is created or truncated.
     */
    private static void copyPlain(File source, File target) throws IOException {
        made(target.getParentFile());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            pipe(in, out);
        }
    }

    /**
     * Decodes the decrypted bytes as UTF-8; the writers encode with UTF-8 too, so text
     * round-trips.
     */
    private String readEncrypted(File file) throws IOException {
        return new String(readAll(getInputStream(file)), StandardCharsets.UTF_8);
    }

    /** The file's text, or "" when there is none. */
    private String readOrEmpty(File file) {
        // A missing file and a failed decryption both give "", so callers cannot tell an absent
        // part from an unreadable one; only the second is reported.
        if (!file.exists()) return "";
        try {
            return readEncrypted(file);
        } catch (IOException e) {
            nonFatalHelper.sendNonFatal("readFile", e);
            return "";
        }
    }

    /**
     * Every encrypted text write funnels through writeEncryptedFileFromBytes and so shares its
     * temporary copy and restore handling.
     */
    private void writeEncrypted(File file, String content) {
        writeEncryptedFileFromBytes(file, content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Unlike the per-part getters, a failure here reaches the caller wrapped in RuntimeException,
     * and a missing file throws too instead of giving "".
     */
    @Override
    public Object readFile(String filePath, Continuation<? super String> $completion) {
        try {
            return readEncrypted(new File(filePath));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Hands this object, the path, the content and the continuation to writeFile in
     * WriteFileContentKt and returns its result unchanged.
     */
    @Override
    public Object writeFile(String filePath, String fileContent, Continuation<? super Unit> $completion) {
        return WriteFileContentKt.writeFile(this, filePath, fileContent, $completion);
    }

    /**
     * The helper runs without the continuation, so its write is done before Unit is returned.
     */
    @Override
    public Object writeFileFromBytes(String filePath, byte[] content, Continuation<? super Unit> $completion) {
        FileAPIImplWriteFileFromBytesKt.writeFileFromBytesInternal(this, filePath, content);
        return Unit.INSTANCE;
    }

    /**
     * Returns the decrypted bytes; as with readFile, failures surface as RuntimeException.
     */
    @Override
    public byte[] readFileAsBytes(String filePath) {
        try {
            return readAll(getInputStream(new File(filePath)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the file as plain UTF-8 with no decryption; null, not "", stands for both a missing
     * file and a read failure.
     */
    @Override
    public Object readDecryptedFile(String filePath, Continuation<? super String> $completion) {
        File file = new File(filePath);
        if (!file.exists()) return null;
        try {
            return new String(readAll(new FileInputStream(file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            nonFatalHelper.sendNonFatal("readDecryptedFile", e);
            return null;
        }
    }

    /**
     * Encodes as UTF-8 and writes plainly through writePlain, with no temporary copy and no
     * encryption.
     */
    @Override
    public Object writeDecryptedFile(String filePath, String fileContent, Continuation<? super Unit> $completion) {
        return writeDecryptedFileFromBytes(filePath, fileContent.getBytes(StandardCharsets.UTF_8), $completion);
    }

    @Override
    public Object writeDecryptedFileFromBytes(String filePath, byte[] content, Continuation<? super Unit> $completion) {
        writePlain(new File(filePath), content, "writeDecryptedFile");
        return Unit.INSTANCE;
    }

    /**
     * Raw byte copy, so an encrypted source stays encrypted at the destination; a failure is
     * reported and the call still returns Unit.
     */
    @Override
    public Object copyFile(String sourceFile, String dstFile, Continuation<? super Unit> $completion) {
        try {
            copyPlain(new File(sourceFile), new File(dstFile));
        } catch (IOException e) {
            nonFatalHelper.sendNonFatal("copyFile", e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteFile(File file, Continuation<? super Unit> $completion) {
        deleteRecursively(file);
        return Unit.INSTANCE;
    }

    /**
     * Children are removed before their folder because File.delete fails on a non-empty directory;
     * listFiles gives null for a plain file, which ends the recursion.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
        file.delete();
    }

    /**
     * Moves without decrypting, so encrypted files arrive byte for byte.
     */
    @Override
    public Object moveDir(File sourceDir, File dstFile, Continuation<? super Unit> $completion) {
        return move(sourceDir, dstFile, false, $completion);
    }

    /** Moves a file or folder; with writeDecryptFileContent each file is decrypted on the way. */
    @Override
    public Object move(File srcDir, File desDir, boolean writeDecryptFileContent, Continuation<? super Unit> $completion) {
        try {
            moveFile(srcDir, desDir, writeDecryptFileContent);
        } catch (IOException e) {
            nonFatalHelper.sendNonFatal("move", e);
        }
        return Unit.INSTANCE;
    }

    /**
     * Copies each file and then deletes its source, walking folders depth first; an IOException
     * stops the walk, leaving files already moved at the target and the rest at the source.
     */
    private void moveFile(File source, File target, boolean decrypt) throws IOException {
        if (source.isDirectory()) {
            target.mkdirs();
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) moveFile(child, new File(target, child.getName()), decrypt);
            }
            // Reached only when no child threw; the source folder is removed after its children.
            source.delete();
            return;
        }
        // Decryption reads the whole file into memory and writes it out plainly, so the target is
        // no longer an encrypted file.
        if (decrypt) {
            byte[] bytes = readAll(getInputStream(source));
            try (OutputStream out = new FileOutputStream(target)) {
                out.write(bytes);
            }
        } else {
            copyPlain(source, target);
        }
        source.delete();
    }

    /**
     * Publishes a copy through MediaStore into the shared Downloads collection and returns its
     * content Uri; on failure it returns the private file's own file Uri instead.
     */
    @Override
    public Object copyFileToDownloads(File file, Continuation<? super Uri> $completion) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        // No row could be inserted, so nothing was copied and the caller gets the original file's
        // Uri.
        if (uri == null) return Uri.fromFile(file);
        try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            pipe(in, out);
        } catch (IOException e) {
            nonFatalHelper.sendNonFatal("copyFileToDownloads", e);
            // Removes the half-written Downloads entry so that no empty or partial file stays
            // listed there.
            context.getContentResolver().delete(uri, null, null);
            return Uri.fromFile(file);
        }
        return uri;
    }

    // ---- fonts and thumbnails ----

    private File fontFile(ZWFontInfo fontInfo) {
        // Name and variant are joined with an underscore, so name N and variant V map to
        // fonts/N_V.ttf; saveFont and getFont must agree on this to find each other's file.
        return new File(getFontsDir(), fontInfo.getName() + "_" + fontInfo.getVariant() + ".ttf");
    }

    @Override
    public void saveFont(ZWFontInfo fontInfo, byte[] fontBytes) {
        // Kept plain because getFont hands the file straight to Typeface.createFromFile.
        writePlain(fontFile(fontInfo), fontBytes, "saveFont");
    }

    @Override
    public Typeface getFont(ZWFontInfo fontInfo) {
        // null for a font never saved: the font manager then fetches it and falls back meanwhile
        File file = fontFile(fontInfo);
        return file.exists() ? Typeface.createFromFile(file) : null;
    }

    @Override
    public Object saveThumbnail(String zuID, String resID, Bitmap bitmap, Continuation<? super Unit> $completion) {
        // The document folder exists because getThumbnailFile makes it; the PNG is written plainly
        // and overwrites any earlier thumbnail without a temporary copy.
        try (OutputStream out = new FileOutputStream(getThumbnailFile(zuID, resID))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            nonFatalHelper.sendNonFatal("saveThumbnail", e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteThumbnailFile(String zuID, String resID, Continuation<? super Unit> $completion) {
        getThumbnailFile(zuID, resID).delete();
        return Unit.INSTANCE;
    }

    // ---- a document's parts ----

    @Override
    public Object getDocument(String zuID, String rid, Continuation<? super String> $completion) {
        // Empty string when the document has never been saved or cannot be decrypted.
        return readOrEmpty(docFile(zuID, rid, DOCUMENT));
    }

    @Override
    public Object saveDocument(String zuID, String rid, String fileContent, Continuation<? super Unit> $completion) {
        writeEncrypted(docFile(zuID, rid, DOCUMENT), fileContent);
        return Unit.INSTANCE;
    }

    /**
     * Deletes the whole document folder, including its backups, thumbnail and export folder; the
     * path is built without made, so a missing folder is not created first.
     */
    @Override
    public Object deleteDocument(String zuID, String rid, Continuation<? super Unit> $completion) {
        deleteRecursively(new File(getUserDirectory(zuID), rid));
        return Unit.INSTANCE;
    }

    @Override
    public Object getOps(String zuID, String rid, Continuation<? super String> $completion) {
        return readOrEmpty(docFile(zuID, rid, OPS));
    }

    @Override
    public Object saveOps(String zuID, String rid, String opContent, Continuation<? super Unit> $completion) {
        writeEncrypted(docFile(zuID, rid, OPS), opContent);
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteOps(String zuID, String rid, Continuation<? super Unit> $completion) {
        // Only the ops file is removed; the document and its backups stay.
        docFile(zuID, rid, OPS).delete();
        return Unit.INSTANCE;
    }

    @Override
    public Object getImages(String zuID, String rid, Continuation<? super String> $completion) {
        return readOrEmpty(docFile(zuID, rid, IMAGES));
    }

    @Override
    public Object storeImages(String zuID, String rid, String images, Continuation<? super Unit> $completion) {
        writeEncrypted(docFile(zuID, rid, IMAGES), images);
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteImages(String zuID, String rid, Continuation<? super Unit> $completion) {
        docFile(zuID, rid, IMAGES).delete();
        return Unit.INSTANCE;
    }

    /**
     * Not suspending, so it can be called outside coroutines; the same empty-string rules as the
     * other getters apply.
     */
    @Override
    public String getPermission(String zuID, String resID) {
        return readOrEmpty(docFile(zuID, resID, PERMISSION));
    }

    @Override
    public Object storePermission(String zuID, String resID, String permissions, Continuation<? super Unit> $completion) {
        writeEncrypted(docFile(zuID, resID, PERMISSION), permissions);
        return Unit.INSTANCE;
    }

    /**
     * Not suspending, so it can be called outside coroutines; getCollabUserDetails wraps it.
     */
    @Override
    public String getCollabUserDetailsWithOutSuspend(String zuID, String resID) {
        return readOrEmpty(docFile(zuID, resID, COLLAB_USERS));
    }

    @Override
    public Object getCollabUserDetails(String zuID, String resID, Continuation<? super String> $completion) {
        return getCollabUserDetailsWithOutSuspend(zuID, resID);
    }

    @Override
    public Object storeCollabUserDetails(String zuID, String resID, String collabUserDetails, Continuation<? super Unit> $completion) {
        writeEncrypted(docFile(zuID, resID, COLLAB_USERS), collabUserDetails);
        return Unit.INSTANCE;
    }

    /**
     * Removes the user's whole folder: every document, the meta collection, its backups and the
     * new document file.
     */
    @Override
    public Object deleteDocumentsDir(String zuID, Continuation<? super Unit> $completion) {
        deleteRecursively(new File(getDocumentRootFilePath(), zuID));
        return Unit.INSTANCE;
    }

    // ---- the user's meta collection and new document ----

    @Override
    public Object getMetaCollection(String zuID, Continuation<? super String> $completion) {
        return readOrEmpty(new File(getMetaCollectionFilePath(zuID)));
    }

    @Override
    public Object saveMetaCollection(String zuID, String metaCollection, Continuation<? super Unit> $completion) {
        writeEncrypted(new File(getMetaCollectionFilePath(zuID)), metaCollection);
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteMetaCollection(String zuID, Continuation<? super Unit> $completion) {
        new File(getMetaCollectionFilePath(zuID)).delete();
        return Unit.INSTANCE;
    }

    /**
     * Meta backups sit in the user folder, not in a document folder:
     * <user>/backup/meta_collection.json or <user>/autobackup/meta_collection.json.
     */
    private File metaBackupFile(String zuID, String dir) {
        return new File(made(new File(getUserDirectory(zuID), dir)), META_COLLECTION);
    }

    @Override
    public Object performMetaCollectionBackup(String zuID, String content, Continuation<? super Unit> $completion) {
        writeEncrypted(metaBackupFile(zuID, BACKUP_DIR), content);
        return Unit.INSTANCE;
    }

    @Override
    public Object isMetaCollectionBackupAvailable(String zuID, Continuation<? super Boolean> $completion) {
        // Also creates the backup folder as a side effect of metaBackupFile.
        return metaBackupFile(zuID, BACKUP_DIR).exists();
    }

    @Override
    public Object restoreMetaCollectionBackup(String zuID, Continuation<? super Boolean> $completion) {
        File backup = metaBackupFile(zuID, BACKUP_DIR);
        if (!backup.exists()) return false;
        String content;
        try {
            // Unlike the document restores, the backup is decrypted here and the text written
            // again through writeEncrypted, so the live file is freshly encrypted and gets the
            // temporary-copy handling.
            content = readEncrypted(backup);
        } catch (IOException e) {
            nonFatalHelper.sendNonFatal("restoreMetaCollectionBackup", e);
            return false;
        }
        writeEncrypted(new File(getMetaCollectionFilePath(zuID)), content);
        // True once the backup was read; a failed write is reported inside writeEncrypted and does
        // not change the result.
        return true;
    }

    @Override
    public Object getMetaBackup(String zuID, Continuation<? super String> $completion) {
        return readOrEmpty(metaBackupFile(zuID, BACKUP_DIR));
    }

    @Override
    public Object getMetaAutoBackUp(String zuID, Continuation<? super String> $completion) {
        return readOrEmpty(metaBackupFile(zuID, AUTO_BACKUP_DIR));
    }

    private File newDocumentFile(String zuID) {
        return new File(getUserDirectory(zuID), NEW_DOCUMENT);
    }

    @Override
    public Object getNewDocumentContent(String zuID, Continuation<? super String> $completion) {
        return readOrEmpty(newDocumentFile(zuID));
    }

    @Override
    public Object saveNewDocument(String zuID, String newDocContent, Continuation<? super Unit> $completion) {
        writeEncrypted(newDocumentFile(zuID), newDocContent);
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteNewDocument(String zuID, Continuation<? super Unit> $completion) {
        newDocumentFile(zuID).delete();
        return Unit.INSTANCE;
    }

    // ---- backups: one kept by hand (saveBackup) and one automatic (document, ops, images) ----

    @Override
    public Object saveBackup(String zuID, String resID, String content, Continuation<? super Unit> $completion) {
        writeEncrypted(backupFile(zuID, resID, BACKUP_DIR, DOCUMENT), content);
        return Unit.INSTANCE;
    }

    @Override
    public Object getBackup(String zuID, String resID, Continuation<? super String> $completion) {
        return readOrEmpty(backupFile(zuID, resID, BACKUP_DIR, DOCUMENT));
    }

    @Override
    public Object getDocumentBackup(String zuID, String rid, Continuation<? super String> $completion) {
        return readOrEmpty(backupFile(zuID, rid, BACKUP_DIR, DOCUMENT));
    }

    @Override
    public Object getOpsBackup(String zuID, String rid, Continuation<? super String> $completion) {
        return readOrEmpty(backupFile(zuID, rid, BACKUP_DIR, OPS));
    }

    @Override
    public Object getImagesBackup(String zuID, String rid, Continuation<? super String> $completion) {
        return readOrEmpty(backupFile(zuID, rid, BACKUP_DIR, IMAGES));
    }

    @Override
    public Object deleteBackup(String zuID, String resID, Continuation<? super Unit> $completion) {
        deleteRecursively(new File(getFileDir(zuID, resID), BACKUP_DIR));
        return Unit.INSTANCE;
    }

    /**
     * Byte copy of the encrypted backup over the live part; false when there is no backup or the
     * copy fails, so callers can try another source.
     */
    private boolean restore(File backup, File target) {
        if (!backup.exists()) return false;
        try {
            copyPlain(backup, target);
            return true;
        } catch (IOException e) {
            nonFatalHelper.sendNonFatal("restoreBackup", e);
            return false;
        }
    }

    @Override
    public Object restoreDocBackup(String zuID, String resID, Continuation<? super Boolean> $completion) {
        return restore(backupFile(zuID, resID, BACKUP_DIR, DOCUMENT), docFile(zuID, resID, DOCUMENT));
    }

    @Override
    public Object restoreOpsBackup(String zuID, String resID, Continuation<? super Boolean> $completion) {
        return restore(backupFile(zuID, resID, BACKUP_DIR, OPS), docFile(zuID, resID, OPS));
    }

    @Override
    public Object restoreImageBackup(String zuID, String resID, Continuation<? super Boolean> $completion) {
        return restore(backupFile(zuID, resID, BACKUP_DIR, IMAGES), docFile(zuID, resID, IMAGES));
    }

    @Override
    public Object restoreFromLastBackup(String zuID, String resID, Continuation<? super Unit> $completion) {
        // Prefers the automatic backup of the document and falls back to the hand-kept one when
        // the automatic copy is missing or cannot be copied; ops and images are left as they are.
        if (!restore(backupFile(zuID, resID, AUTO_BACKUP_DIR, DOCUMENT), docFile(zuID, resID, DOCUMENT))) {
            restore(backupFile(zuID, resID, BACKUP_DIR, DOCUMENT), docFile(zuID, resID, DOCUMENT));
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object performAutoBackup(String zuID, String resID, Continuation<? super Unit> $completion) {
        // Snapshots document, ops and images as stored encrypted bytes; a part that does not exist
        // is skipped, so an older autobackup copy of it stays, and one failed copy does not stop
        // the others.
        for (String name : new String[]{DOCUMENT, OPS, IMAGES}) {
            File source = docFile(zuID, resID, name);
            if (source.exists()) {
                try {
                    copyPlain(source, backupFile(zuID, resID, AUTO_BACKUP_DIR, name));
                } catch (IOException e) {
                    nonFatalHelper.sendNonFatal("performAutoBackup", e);
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object isAutoBackUpFound(String zuID, String resID, Continuation<? super Boolean> $completion) {
        // Only the document copy decides the answer; ops and images may or may not be there.
        return backupFile(zuID, resID, AUTO_BACKUP_DIR, DOCUMENT).exists();
    }

    @Override
    public Object getDocumentAutoBackUp(String zuID, String resID, Continuation<? super String> $completion) {
        return readOrEmpty(backupFile(zuID, resID, AUTO_BACKUP_DIR, DOCUMENT));
    }

    @Override
    public Object getOpsAutoBackUp(String zuID, String resID, Continuation<? super String> $completion) {
        return readOrEmpty(backupFile(zuID, resID, AUTO_BACKUP_DIR, OPS));
    }

    @Override
    public Object getImagesAutoBackUp(String zuID, String resID, Continuation<? super String> $completion) {
        return readOrEmpty(backupFile(zuID, resID, AUTO_BACKUP_DIR, IMAGES));
    }

    @Override
    public Object restoreAutoBackup(String zuID, String resID, Continuation<? super Boolean> $completion) {
        // All three parts are tried independently; the result reflects the document alone, so true
        // can come with ops or images left unrestored.
        boolean restored = restore(backupFile(zuID, resID, AUTO_BACKUP_DIR, DOCUMENT), docFile(zuID, resID, DOCUMENT));
        restore(backupFile(zuID, resID, AUTO_BACKUP_DIR, OPS), docFile(zuID, resID, OPS));
        restore(backupFile(zuID, resID, AUTO_BACKUP_DIR, IMAGES), docFile(zuID, resID, IMAGES));
        return restored;
    }

    @Override
    public Object deleteAutoBackupFile(String zuID, String resID, Continuation<? super Unit> $completion) {
        // Built without made, so the folder is not created just to be deleted; the live parts and
        // the hand-kept backup stay.
        deleteRecursively(new File(getFileDir(zuID, resID), AUTO_BACKUP_DIR));
        return Unit.INSTANCE;
    }

    /** Whether a file stands at the path (the diagnostics sent with feedback check the user's files). */
    public static boolean isFileExist(String path) {
        // False for null, for a missing path and for a directory, since isFile accepts only a
        // regular file.
        return path != null && new File(path).isFile();
    }
}

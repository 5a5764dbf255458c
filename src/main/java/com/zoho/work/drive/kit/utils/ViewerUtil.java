/*
 * Supports viewing of downloaded documents. downloadFile copies a stream into the download
 * directory from FilePathUtils, and unZipDocument expands an archive beside itself, deletes the
 * archive and returns the first HTML entry. The other methods split file names, map extensions to
 * MIME types, format byte counts and ask the PackageManager whether an activity can handle an
 * intent. Both copy paths close their streams in finally blocks through closeResources, which logs
 * close failures instead of throwing, so one failed close never skips the others.
 */
package com.zoho.work.drive.kit.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.StatFs;
import android.webkit.MimeTypeMap;

import com.zoho.teamdrive.sdk.model.Files;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * Util classfor viewer for validation and downaloding document.
 */
public class ViewerUtil {

    private static JSONObject supportedDevFiles;

    /**
     * Returns the written file, or null when the output file cannot be created or opened or the
     * copy fails. fileName is used as given for the output name. The caller's input stream is
     * always closed before returning, so it cannot be read again afterwards.
     */
    public static File downloadFile(InputStream input, String fileName, String extn,
                                    Context context)
    {
        context.getFilesDir().getAbsolutePath();

        // java.io.File collapses the doubled separator that later joins produce, so the trailing
        // separator added here does no harm.
        String PARENT_DIR =  FilePathUtils.getDownloadDirectory() + File.separator;

        String target = PARENT_DIR;

        if (target == null) {
            throw new IllegalArgumentException("target directory should not be null");
        }

        InputStream        inputStream = input;
        BufferedInputStream binput     = null;
        FileOutputStream  fileOutput  = null;
        BufferedOutputStream boutput   = null;
        byte[] buffer                  = new byte[1024 * 5];      //5K

        File file = null;
        try {
            File targetDir = new File(target);
            // A failed mkdirs is only logged, not thrown; if the directory really is missing,
            // opening the output stream below fails and the method returns null.
            if (!targetDir.exists()) {
                if (!targetDir.mkdirs()) {
                    PrintLogUtils.getInstance().printLog(1,"","-----Check ViewerUtil downloadFile mkdirs-------");
                }
            }
            targetDir.mkdirs(); // make sure all directories are created.

            // Asks for 10 bytes of free space; a shortfall is only logged and the download goes
            // ahead.
            checkSpace(10 , target);

            binput      = new BufferedInputStream(inputStream, 1024*5);

            File outputFile = new File(target + File.separator + fileName);
            file = outputFile;

            try{
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
                // FileOutputStream truncates an existing file, so an earlier download with the
                // same name is replaced, not appended to.
                fileOutput       = new FileOutputStream(outputFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                file = null;
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }

            boutput   = new BufferedOutputStream(fileOutput, 1024 * 5);

            // nothing can be written when the output file could not be opened
            if (fileOutput != null) {
                int size;
                try {
                    // Copies in 5 KB chunks until read returns -1, and flush pushes the last
                    // partial buffer to the file; on an IOException the partly written file stays
                    // on disk and null is returned.
                    while ((size = binput.read(buffer)) != -1) {
                        boutput.write(buffer, 0, size);
                    }
                    boutput.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }
            }
        } finally {
            // Closes the buffered input, then the raw input, then the buffered output, then the
            // file stream. Closing a stream twice has no effect under the Closeable contract, and
            // each failure is logged without stopping the rest.
            closeResources(binput);
            closeResources(inputStream);
            closeResources(boutput);
            closeResources(fileOutput);
        }
        return file;
    }

    /**
     * The first argument is used as the directory, both in the existence check and in the returned
     * path. The loop runs while isExists finds a regular file named name there, and the result
     * joins that directory and the final name with File.separator.
     */
    private static String getFilePath(String fileName,String name ){

        int i = 0;
        while(isExists(name,fileName)){
            ++i;

            String extension = getExtension(fileName);
            if(extension != null){
                name = fileName.substring(0,fileName.indexOf("."+extension))+"_"+i+"."+extension;
            }else{
                name = fileName + "_" + i;
            }

        }

        fileName = fileName +File.separator+ name;

        return fileName;
    }

    /**
     * Matches only regular files, by exact case-sensitive name; a subdirectory with the same name
     * does not count.
     */
    private static boolean isExists(String fileName , String path){
        File folder = new File(path);
        File[] files = folder.listFiles();
        for(File file: files) {
            if (!file.isDirectory() && file.getName().equals(fileName)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Check if space is available
     * @param requiredSpace required space
     * @param fileName file name
     */
    private static void checkSpace(int requiredSpace , String fileName) {
        StatFs statFs = new StatFs(fileName);
        long availBlocks = statFs.getAvailableBlocks();
        long blockSize = statFs.getBlockSize();
        // Free bytes are available blocks times block size, multiplied as long before being stored
        // as float; 1000 blocks of 4096 bytes give 4096000.
        float freeSpace = availBlocks * blockSize;
        if (freeSpace < requiredSpace) {
            PrintLogUtils.getInstance().printLog(1,"","-----Check ViewerUtil checkSpace freeSpace:" +freeSpace);
        }
    }

    /**
     * Handles InputStream, Reader, OutputStream and Writer; null and any other object are ignored.
     * A close exception is logged rather than rethrown, so the method is fit for finally blocks.
     */
    public static  void closeResources(Object obj) {
        if(obj==null) {
            return;
        }
        try {
            if(obj instanceof InputStream) {
                ((InputStream)obj).close();
            } else if(obj instanceof Reader) {
                ((Reader)obj).close();
            } else if(obj instanceof OutputStream) {
                ((OutputStream)obj).close();
            } else if(obj instanceof Writer) {
                ((Writer)obj).close();
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1,"","-----Check ViewerUtil closeResources Exception:" +e.toString());
        }
    }

    /**
     * Takes the text after the last dot: "a.tar.gz" gives "gz" and ".hidden" gives "hidden", while
     * a name without a dot, or null, gives null.
     */
    public static String getExtension(String fileName) {
        String extension = null;

        if(fileName != null) {
            int i = fileName.lastIndexOf('.');
            if (i >= 0) {
                extension = fileName.substring(i+1);
            }
        }

        return extension;
    }

    /**
     * Appends .pdf to the path as given, without removing any extension it already has.
     */
    private static String getStoragePathWithExtn(String storagePath) {
        return storagePath+".pdf";
    }

    /**
     * True for directories as well as files; any exception from the check is logged and reported
     * as false.
     */
    public static boolean isFileExist(String storagePath) {
        try {
            File file = new File(storagePath);
            if(file.exists()) {
                return true;
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1,"","-----Check ViewerUtil isFileExist Exception:" +e.toString());
        }
        return false;
    }

    public static void openAndroidDefaultFileView(Context context, Files files,
                                                  String storagePath)
    {
    }

    /**
     * Divides by 1024 while the value is above 1024, at most up to GB. 1536 gives 1.5KB, but 1024
     * stays 1024B because the test is strict. 5 TB stops at GB as 5120GB. DecimalFormat shows up
     * to two decimals with the default locale's separator.
     */
    public static String userReadableSize(double size) {
        String type = "B";
        String[] types = {"B","KB","MB","GB"};
        int count=0;
        while(size > 1024 && count<3) {
            size = size/1024.0;
            count++;
            type = types[count];
        }

        String value = new DecimalFormat("#.##").format(size);
        return value + type ;
    }

    public static boolean isAppAvailable(Context context,Intent intent) {
        // Any apk file can be installed
        if(intent.getType()!=null && intent.getType().equalsIgnoreCase("application/vnd.android.package-archive")) {
            return true;
        }

        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which
        // startActivity needs; any PackageManager exception counts as no app available.
        try {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if(apps.size() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1,"","-----Check ViewerUtil isAppAvailable Exception:" +e.toString());
            return false;
        }
    }

    public static String getTypeForExtn(String extn) {

        if(extn!=null && extn.length()>=0) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = mime.getMimeTypeFromExtension(extn);
            if(type!=null) {
                return type;
            }
        }
        return "*/*";
    }


    /**
     * Cuts at the last dot, so "report.v2.pdf" becomes "report.v2"; a name without a dot, or null,
     * is returned unchanged, and every branch logs.
     */
    public static String getFileNameWithoutExtension(String name) {

        if(name != null) {
            int i = name.lastIndexOf('.');
            if (i >= 0) {
                name = name.substring(0, i);
                PrintLogUtils.getInstance().printLog(1,"","-----Check ViewerUtil getFileNameWithoutExtension1:" + name);

            } else {
                PrintLogUtils.getInstance().printLog(1,"","-----Check ViewerUtil getFileNameWithoutExtension2:" + name);
            }
        } else {
            PrintLogUtils.getInstance().printLog(1,"","-----Check ViewerUtil getFileNameWithoutExtension3:" + name);

        }

        return name;
    }

    /**
     * Extracts all entries into the folder that holds the archive and returns the absolute path of
     * the first extracted entry whose name contains .html. It returns null when no such entry
     * exists or an IOException ends extraction first.
     */
    public static String unZipDocument(String storagePath) {

        File zipFile = new File(storagePath);

        // With no separator in storagePath, directory stays null, entries resolve against the
        // working directory, and isInsideDirectory checks against that same base.
        int i = storagePath.lastIndexOf(File.separator);
        File directory = null;
        if (i >= 0) {
            String dirName = storagePath.substring(0, i);
            directory = new File(dirName);
        }

        byte[] buffer                  = new byte[1024];
        ZipInputStream zis             = null;
        ZipEntry ze                    = null;
        String zipFilePath             = null;
        InputStream  inputStream       = null;
        FileOutputStream fileOutput    = null;
        try {

            inputStream = new FileInputStream(zipFile);
            zis = new ZipInputStream(inputStream);

            ze = zis.getNextEntry();
            boolean isFileDownloaded = false;

            while(ze != null){

                String fileName = ze.getName();
                File newFile = new File(directory, fileName);

                // An entry whose canonical path falls outside the target directory, such as a name
                // containing ../, is skipped rather than written.
                if (!isInsideDirectory(directory, newFile)) {
                    ze = zis.getNextEntry();
                    continue;
                }

                if (ze.isDirectory()) {
                    newFile.mkdirs();
                } else {
                    // Parent folders are made first because entries in an archive can come in any
                    // order, so a file may appear before its folder's entry.
                    newFile.getParentFile().mkdirs();
                    newFile.createNewFile();
                }

                // Directory entries carry no data, so the loop moves on without opening an output
                // stream.
                if (ze.isDirectory()) {
                    newFile.mkdirs();
                    ze = zis.getNextEntry();
                    continue;
                }

                if(!newFile.exists()) {
                    newFile.createNewFile();
                }
                fileOutput = new FileOutputStream(newFile);

                int len;
                // ZipInputStream.read stops at the end of the current entry, so each file gets
                // only its own bytes.
                while ((len = zis.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, len);
                }

                fileOutput.close();

                ze = zis.getNextEntry();

                // the first html entry is the one to show
                if(fileName.contains(".html") && !isFileDownloaded) {
                    zipFilePath = newFile.getAbsolutePath();
                    isFileDownloaded = true;
                }

            }

            zis.closeEntry();
            zis.closeEntry();

        } catch(IOException ex){
            ex.printStackTrace();
        } finally {
            // If an exception struck mid-entry, fileOutput still holds that entry's stream and is
            // closed here.
            closeResources(inputStream);
            closeResources(fileOutput);
            closeResources(zis);

            if(zipFile.exists()) {
                zipFile.delete();
            }
        }

        return zipFilePath;
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The
     * separator added to prefix keeps a sibling such as /data/docs2 from matching the base
     * /data/docs.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        File base = directory != null ? directory : new File("");
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    /**
     * Cuts one character before the last match of extn, so the dot goes too: "notes.txt" with
     * "txt" gives "notes". A match at index 0 or 1, or a null or empty extn, leaves text
     * unchanged.
     */
    public static String removeExtension(String text,String extn) {
        if(extn!=null && !extn.equals("")) {
            int i = text.lastIndexOf(extn);
            if (i > 1) {
                String dirName = text.substring(0, i - 1);
                return dirName;
            }
        }
        return text;
    }


    /**
     * Keeps, in order, the non-null entries that ImageUtils.isImageFile accepts from their
     * extension and type; a null list gives null rather than an empty list.
     */
    private static List<Files> getImageFileList(List<Files> files) {
        if(files == null) {
            PrintLogUtils.getInstance().printLog(1,"","-----Check ViewerUtil getImageFileList NULL-------");

            return null;
        }

        List<Files> imageList = new ArrayList<>();

        for(Files files1 : files) {
            if(files1!=null && ImageUtils.isImageFile(files1.getExtn(), files1.getType())) {
                PrintLogUtils.getInstance().printLog(1,"","-----Check ViewerUtil getImageFileList 1:" + files1.name);
                imageList.add(files1);
            }
        }

        PrintLogUtils.getInstance().printLog(1,"","-----Check ViewerUtil getImageFileList Final Size:" +imageList.size() + ":" +files.size());
        return imageList;
    }
}

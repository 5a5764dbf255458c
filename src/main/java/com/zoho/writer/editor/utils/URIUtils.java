/*
 * Moves image data between content Uris, streams and files. getFileNameFromContentUri reads the
 * display name the provider reports, and streamToByteArray drains a stream into memory.
 * writeByteArrayToFile writes bytes to a path, creating parent folders and the file as needed.
 * Failures are logged and turned into an empty array or null, not thrown.
 */
package com.zoho.writer.editor.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.zoho.writer.zutils.general.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class URIUtils {

    public static String getFileNameFromContentUri(Context context, Uri uri) {
        Cursor returnCursor =
                context.getContentResolver().query(uri, null, null, null, null);
        // Only the first row is read, taking its OpenableColumns.DISPLAY_NAME column.
        returnCursor.moveToFirst();
        String fileName = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
        returnCursor.close();
        return fileName;
    }

    public static byte[] streamToByteArray(InputStream is) {
        // Starts empty, so a read failure yields a zero-length array rather than null.
        byte[] bytes = new byte[0];
        try {
            bytes = toByteArray(is);
        } catch (IOException e) {
            Logger.INSTANCE.printLog(e);
        }
        return bytes;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. The stream is not closed here, so the
     * caller keeps ownership of it.
     */
    private static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

    public static File writeByteArrayToFile(byte[] imageBytes, String savePath) {
        File imageFile = new File(savePath);
        try {
            boolean isDirCreated = false;
            // Parent folders are created first because createNewFile fails when the directory does
            // not exist; isDirCreated actually records whether the file was created.
            if (!imageFile.exists()) {
                if (!imageFile.getParentFile().exists())
                    imageFile.getParentFile().mkdirs();
                isDirCreated = imageFile.createNewFile();
            }
            // Null means the file neither existed before nor could be created.
            if (!imageFile.exists() && !isDirCreated)
                return null;
            // FileOutputStream truncates existing content, so an existing file is overwritten. The
            // inner finally closes the stream even if write throws, and the outer catch then logs
            // and returns null.
            OutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
            try {
                bos.write(imageBytes);
            } finally {
                bos.close();
            }
        } catch (FileNotFoundException e) {
            Logger.INSTANCE.printLog(e);
            return null;
        } catch (IOException e) {
            Logger.INSTANCE.printLog(e);
            return null;
        }
        // Final check that the path is a regular file before it is handed back.
        if (!imageFile.isFile())
            return null;
        return imageFile;
    }
}

/*
 * Starts the download services and works out which URL a file should be fetched from.
 * callDownloadService packs one file's id, name, target folder and URL into an intent for the
 * services package's DownloadService. startFileDownloadingService hands a parent file or a list of
 * files to the offline package's DownloadService. Both start their service in the foreground on
 * Android 8.0 and later, and as a plain service before that. getDownloadAPI and getFileDownloadURL
 * pick a ZDocsURL request code from the file's extension or extension type, and in some cases use
 * the file's own download URL instead.
 */
package com.zoho.work.drive.kit.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.work.drive.kit.apis.ZDocsURL;
import com.zoho.work.drive.kit.services.DownloadService;

import java.io.File;
import java.util.ArrayList;

public class DownloadUtils {
    public static void callDownloadService(Context context, String file_id, String file_name, String file_extension, Files file, boolean api_service, int download_next_page, boolean email_attchment, Bundle external_share_bundle) {
        // When a Files object is given, its own download URL is used as is, even if it is null.
        // Only without a Files object does getDownloadAPI build a URL from file_id, and that URL
        // is null if file_id is also null.
        String download_url = file != null ? file.getDownloadUrl() : getDownloadAPI(file, file_id);
        Intent intent = new Intent(context, DownloadService.class);
        // An email attachment goes to a per-file folder named resourceId_modifiedMillis; for
        // example, resource abc modified at 1234 gives EmailAttachments/abc_1234. Only the parent
        // folder is created on this path. Without a Files object the request falls back to the
        // shared kit download folder, even when email_attchment is true.
        if (email_attchment && file != null) {
            intent.putExtra("download_path", FilePathUtils.getEmailAttchmentDownloadDirectory() + File.separator + file.getResourceId() + "_" + file.getModifiedTimeInMillisecond());
            intent.putExtra("email_attachment", email_attchment);
        } else {
            intent.putExtra("download_path", FilePathUtils.getWDKitDownloadDirectory(null));
        }
        intent.putExtra("docs_file_name", file_name);
        intent.putExtra("download_server_api", api_service);
        intent.putExtra("docs_file_id", file_id);
        intent.putExtra("files_object", file);
        // The extension and share-bundle extras are left out entirely when they are null, so the
        // service sees them as absent rather than as null values.
        if (file_extension != null) {
            intent.putExtra("docs_file_extension", file_extension);
        }
        if (external_share_bundle != null) {
            intent.putExtra("external_share_bundle", external_share_bundle);
        }
        intent.putExtra("type", download_next_page);
        intent.putExtra("file_download_url", download_url);
        intent.setAction("start_download_service");
        // From Android 8.0 a background app must start services with startForegroundService, and
        // the started service then has to call startForeground promptly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * A single parent file takes precedence over the list, which is ignored when file is non-null.
     * When both are null, the intent carries only the optional token.
     */
    public static void startFileDownloadingService(Context context, Files file, ArrayList<Files> filesArrayList, String getOauthToken) {
        Intent intent = new Intent(context, com.zoho.work.drive.kit.offline.DownloadService.class);
        if (file != null) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils startFileDownloadingService Folder Name:" + file.name + ":" + file.getIsFolder());
            intent.putExtra("download_parent_ID", file.getResourceId());
            intent.putExtra("download_file_parent_object", file);
        } else if (filesArrayList != null) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils startFileDownloadingService Folder List Size:" + filesArrayList.size());
            intent.putExtra("download_file_list", filesArrayList);
        }
        if (getOauthToken != null) {
            intent.putExtra("OAuth_token", getOauthToken);
        }
        startDownloadService(context, intent);
    }

    /**
     * Holds the same version switch as callDownloadService, so the offline service is also started
     * in the foreground on Android 8.0 and later.
     */
    private static void startDownloadService(Context context, Intent intent) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Returns null only when both inputs are null. With a Files object, file_id is ignored and the
     * URL depends on getExtn(), which must be non-null here because switching on a null String
     * throws NullPointerException.
     */
    public static String getDownloadAPI(Files file, String file_id) {

        if ((file == null) && (file_id == null)) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils getDownloadAPI NULL--------");
            return null;
        } else if (file != null) {
            switch (file.getExtn()) {
                // zip and the aar, apk and jar cases all build the same request 3009 with both
                // boolean flags set. txt uses request 504 with only the second flag set, and any
                // other extension uses 504 with neither flag.
                case "zip":
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils getDownloadAPI aar, apk, zip:" + file.name + ":" + file.getExtn() + file.getDownloadUrl());

                    return ZDocsURL.getRequiredURL(3009, file.getResourceId(), true, -1, true, 0, false);
                case "aar":
                case "apk":
                case "jar":
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils getDownloadAPI aar, apk, zip:" + file.name + ":" + file.getExtn() + file.getDownloadUrl());
                    return ZDocsURL.getRequiredURL(3009, file.getResourceId(), true, -1, true, 0, false);
                case "txt":
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils getDownloadAPI TXT:" + file.name + ":" + file.getExtn() + file.getDownloadUrl());
                    return ZDocsURL.getRequiredURL(504, file.getResourceId(), false, -1, true, 0, false);
                default:
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils getDownloadAPI default:" + file.name + ":" + file.getExtn() + file.getDownloadUrl());
                    return ZDocsURL.getRequiredURL(504, file.getResourceId(), false, -1, false, 0, false);

            }
        } else {
            // Without a Files object the request is built from the bare id with both flags off,
            // the same as the default extension case.
            PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils getDownloadAPI--------");
            return ZDocsURL.getRequiredURL(504, file_id, false, -1, false, 0, false);
        }
    }

	public static String getFileDownloadURL(Files file) {
		if (file == null) {
			PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils getFileDownloadURL NULL--------");
			return null;
		} else {
			// FileExtensionUtils combines the file's type and extension into one type code, and
			// the switch below maps that code to a URL.
			int extensionType = FileExtensionUtils.getFileExtensionType(file.getType(), file.getExtn());
			PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils getFileDownloadURL extensionType:" + extensionType + ":" + file.name);
			switch (extensionType) {
				// These three type codes map to request 108 with the first flag set.
				case 3002:
				case 3018:
				case 3022:
					return ZDocsURL.getRequiredURL(108, file.getResourceId(), true, -1, false, 0, false);
				// These two codes prefer the file's own download URL and build request 504 only
				// when that URL is null.
				case 3001:
				case 3003:
					return file.getDownloadUrl() != null ? file.getDownloadUrl() : ZDocsURL.getRequiredURL(504, file.getResourceId(), true, -1, false, 0, false);
				default:
					// Every other type passes the file's own URL, which may be null, to
					// appendDownloadUserAgent.
					return ZDocsURL.appendDownloadUserAgent(file.getDownloadUrl(), false);
			}
		}
	}
}

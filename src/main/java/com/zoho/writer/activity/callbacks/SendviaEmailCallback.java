/*
 * Writes the fetched document bytes to a file in an external-storage folder. It then opens a
 * chooser for an ACTION_SEND email intent that carries the file as an attachment. Text comes from
 * the Context parameter, while the chooser is launched from the dashboard activity held by
 * ActivityHolder. Null bytes only produce a toast.
 */
package com.zoho.writer.activity.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.editor.utils.URIUtils;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.utils.ToastUtils;
import com.zoho.writer.utils.WriterUtils;

import java.io.File;

public class SendviaEmailCallback implements AsynctaskListenerForFile {

    @Override
    public void fileContentFetched(Context activity, byte[] bytes, String fileName) {
        if (bytes != null) {
            String folderName = "Zoho Writer";

            File f = WriterUtils.createFolderInExternalStorage(folderName);
            // The target path is the folder's path, then File.separator, then the fetched file
            // name.
            File file = URIUtils.writeByteArrayToFile(bytes, f.getPath() + File.separator + fileName);
            try {
                DashboardActivity dashboardActivity = (DashboardActivity) ActivityHolder.getDashboardActivity();
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("application/msword");
                // put recipient email in intent
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{" "});

                // replaceAll takes a regular expression, so "*" must be escaped as "\\*"; "#" has
                // no special meaning and is replaced literally.
                email.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.email_subject).replaceAll("#", "Zoho").replaceAll("\\*", "Zoho Writer"));
                email.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.email_text));
                email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

                // Any result comes back to the dashboard's onActivityResult with request code 56.
                // If no dashboard is held, the exception is only printed and no chooser opens.
                dashboardActivity.startActivityForResult(Intent.createChooser(email, "Send Mail"), 56);
            } catch (NoActivityException e) {
                e.printStackTrace();
            }
        } else {
            // Null bytes mean the fetch failed.
            ToastUtils.makeToastLong(activity, activity.getResources().getString(R.string.toast_no_internet_error));
        }
    }
}

/*
 * Handles the server's init-values response and provides static helpers for a force-update prompt.
 * onSuccess acts only on a SUCCESS response while an activity is current, and only when
 * ANDROID_VERSION exceeds the stored version. It then walks the comma-separated CHANGES list in
 * DETAILS, storing a max revision, writing new-document HTML, or showing minimum-OS and broadcast
 * dialogs. Finally it stores the new version. checkForForceUpdate compares the installed version
 * code with a stored force-update version and offers a dialog that opens the app's store page.
 */
package com.zoho.writer.activity.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zoho.writer.R;
import com.zoho.writer.app.AppController;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.DialogUtils;
import com.zoho.writer.zeditor.ActivityHolder;
import com.zoho.writer.zeditor.FileAPI;
import com.zoho.writer.zeditor.FileAPIImpl;
import com.zoho.writer.zutils.network.AsyncTaskListener;
import com.zoho.writer.zutils.network.ErrorObject;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class InitValuesCallback implements AsyncTaskListener {
    @Override
    public void onSuccess(Object response, Object requestID) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject((String) response);
            Activity activity = ActivityHolder.INSTANCE.getCurrentActivity();
            if (!"SUCCESS".equals(jsonObject.optString("RESPONSE")) || activity == null) {
                return;
            }
            // optInt returns 0 when ANDROID_VERSION is missing.
            int version = jsonObject.optInt("ANDROID_VERSION");
            if (version > AuthTokenUtils.INSTANCE.getInitValuesMsgVersion(AppController.Companion.getInstance().getApplicationContext())) {
                JSONObject details = jsonObject.optJSONObject("DETAILS");
                // For example, "MAX_REVISION,NEW_DOC_CONTENT" splits into two entries handled in
                // that order, while a missing CHANGES gives one empty entry that matches no
                // branch.
                String[] changes = details.optString("CHANGES").split(",");
                for (String change : changes) {
                    if ("MAX_REVISION".equals(change)) {
                        int maxRevision = details.optInt("MAX_REVISION");
                        AuthTokenUtils.INSTANCE.setDocumentMaxRevision(AppController.Companion.getInstance().getApplicationContext(), maxRevision);
                    } else if ("FORCE_UPDATE_ANDROID".equals(change)) {
                        //NA for now
                    } else if ("NEW_DOC_CONTENT".equals(change)) {
                        FileAPI fileAPI = new FileAPIImpl(activity);
                        String html = details.optString("NEW_DOC_CONTENT");
                        // blockingAwait finishes the write on this thread before the loop moves to
                        // the next change.
                        fileAPI.writeFile(new File(fileAPI.getNewDocumentFilePath()).getPath(), html).blockingAwait();
                    } else if ("UPDATE_TEXT_ANDROID".equals(change) && !changesContains(changes, "FORCE_UPDATE_ANDROID")) {
                        //Message for future updates. Controlled from Server side
                    } else if ("PLAYSTORE_VERSION".equals(change)) {
                        //NA for now
                    } else if ("ANDROID_MIN_OS_VERSION".equals(change)) {
                        int currentOSVersion = Build.VERSION.SDK_INT;
                        JSONObject osVersionObject = details.optJSONObject("ANDROID_MIN_OS_VERSION");
                        // The default is the current OS level, so a missing MIN_OS_VERSION never
                        // shows the dialog.
                        long minOSVersion = osVersionObject.optLong("MIN_OS_VERSION", currentOSVersion);
                        if (currentOSVersion < minOSVersion) {
                            String messageTitle = osVersionObject.optString("MESSAGE_TITLE");
                            String messageContent = osVersionObject.optString("MESSAGE_CONTENT");
                            String buttonText = osVersionObject.optString("BUTTON_MESSAGE");
                            DialogUtils.getInstance()
                                    .singleButtonDialog(activity, messageTitle, messageContent, buttonText, false, null, null);
                        }
                    } else if ("ANDROID_BROADCAST_MESSAGE".equals(change)) {
                        JSONObject osVersionObject = details.optJSONObject("ANDROID_BROADCAST_MESSAGE");
                        String messageTitle = osVersionObject.optString("MESSAGE_TITLE");
                        String messageContent = osVersionObject.optString("MESSAGE_CONTENT");
                        String buttonText = osVersionObject.optString("BUTTON_MESSAGE");
                        DialogUtils.getInstance()
                                .singleButtonDialog(activity, messageTitle, messageContent, buttonText, false, null, null);
                    }
                }
                // Stored after all changes are handled, so a later response with the same version
                // is skipped.
                AuthTokenUtils.INSTANCE.setInitValuesMsgVersion(AppController.Companion.getInstance().getApplicationContext(), version);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true if any entry equals the given string exactly. It keeps the update-text branch
     * from running when FORCE_UPDATE_ANDROID is in the same list.
     */
    private boolean changesContains(String[] changes, String changesString) {
        boolean isContains = false;
        for (String change : changes) {
            if (change.equals(changesString)) {
                isContains = true;
            }
        }
        return isContains;
    }

    @Override
    public void onError(ErrorObject errorObject, Object requestID) {
        //NA
    }

    /**
     * The caller widens this int version code to long for the comparison.
     */
    public static int getAppVersionCode(Context context) {
        return  getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context){
        PackageInfo pInfo = null;
        try {
            pInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            0);
        } catch (PackageManager.NameNotFoundException e) {
            // A not-found error for the app's own package is rethrown as an unchecked exception,
            // so callers never get a null PackageInfo.
            throw new IllegalStateException(e);
        }
        return pInfo;
    }


    public static void checkForForceUpdate(Activity activity){
        if(activity!=null){
            long AppVersion = getAppVersionCode(activity);
            long ForceVersion = AuthTokenUtils.INSTANCE.getForceUpdateVersion(activity);
            String message = AuthTokenUtils.INSTANCE.getForceUpdateMessage(activity);
            // Prompts only when the installed code is strictly lower: 120 against 125 prompts, 125
            // against 125 does not.
            if(AppVersion<ForceVersion){
               showPopupDialog(activity, message);
            }
        }
    }

    private static void showPopupDialog(final Activity activity, String content){
        // A null or empty stored message falls back to the default update text.
        if(content==null||"".equals(content)){
            content = activity.getResources().getString(R.string.title_update_content);
        }
        String title = activity.getResources().getString(R.string.title_update_title);
        String positiveButton = activity.getResources().getString(R.string.title_update).toUpperCase();
        String negativeButton = activity.getResources().getString(R.string.title_later).toUpperCase();
        DialogUtils.getInstance()
                .twoButtonDialog(activity, title, content, positiveButton, negativeButton, false,
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                // Only the positive button opens the store; the negative one just
                                // closes the dialog.
                                if(which == DialogAction.POSITIVE) {
                                    final String appPackageName = activity.getPackageName();
                                    try {
                                        // Tries the store app's URI scheme first and falls back to
                                        // the store's web page when no activity handles it.
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                }
                            }
                        }, null);
    }
}

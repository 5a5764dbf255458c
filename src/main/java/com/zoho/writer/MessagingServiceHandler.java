/*
 * Turns incoming push messages into system notifications. onMessageReceived hands the "addInfo"
 * data field, a JSON array, to processMessage. processMessage walks each entry that has an
 * "action" and skips entries whose document rId already has a running editor task. For the four
 * known actions it checks the matching bit of the "disabledNoti" preference and asks the documents
 * repository for earlier notifications on the same document or comment. It picks a message by how
 * many other users those came from, cancels the earlier notifications, stores the new one, shows
 * it with a PendingIntent into ExternalURLActivity and broadcasts "zw.app.new_notification"
 * locally. onNewToken hands refreshed tokens to NotificationHelper.
 */
package com.zoho.writer;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zoho.writer.activity.ExternalURLActivity;
import com.zoho.writer.app.AppController;
import com.zoho.writer.model.Notifications;
import com.zoho.writer.model.PushNotification;
import com.zoho.writer.utils.NotificationHandler;
import com.zoho.writer.utils.NotificationHelper;
import com.zoho.writer.utils.PrefUtil;
import com.zoho.writer.utils.RandomUtils;
import com.zoho.writer.zeditor.EditorTaskManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagingServiceHandler extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without an "addInfo" key are ignored, since only that field carries the payload
        // parsed below.
        if (remoteMessage.getData() != null) {
            String addInfo = remoteMessage.getData().get("addInfo");
            if (addInfo != null)
                processMessage(addInfo);
        }
    }

    /**
     * Parses desc as a JSON array. A JSONException at any entry is printed and stops the remaining
     * entries, while notifications already posted for earlier entries stay.
     */
    void processMessage(String desc) {
        // The application context drives the editor-task check, the cancellations and the local
        // broadcast. The service itself builds the intents and strings.
        Context context = AppController.Companion.getInstance().getApplicationContext();
        String title = "";
        String msg = "";
        // Read once for the whole array as a bitmask of notification kinds the user turned off,
        // and each action branch tests one bit. For example, a value of 5 (1|4) silences new
        // comments and likes but still posts replies and modifications.
        int noti = PrefUtil.getPrefValueInt(this, "disabledNoti");
		try {
			JSONArray obj = new JSONArray(desc);
                JSONObject addobj;
				int obLen = obj.length();
				int obIter = 0;
				Notifications noty;
				while (obIter < obLen) {
					addobj = obj.getJSONObject(obIter);
					// Entries without "action" post nothing but still advance obIter.
					if(addobj.has("action")) {
                        String action = addobj.optString("action");
                        title = "";
                        msg = "";
						Intent intent = new Intent(this, ExternalURLActivity.class);
						String text = addobj.optString("text");
						String rId = addobj.optString("rId");
                        // The same random number serves as the stored record id, the shown
                        // notification id and the PendingIntent request code.
                        int notificationId = RandomUtils.getRandom(0, 999999);
                        // Starts empty, so the cancel loop below does nothing for actions that
                        // never query the repository.
                        HashMap<String, PushNotification> notiIds = new HashMap<>();
						// Do not push a notification if the user is working on same document.
                        if (!EditorTaskManager.INSTANCE.isTaskRunning(context, rId)){
							// These extras carry the document rId and this notification's id to
							// ExternalURLActivity.
							intent.putExtra("rId", rId);
                            intent.putExtra("nid", notificationId);
							// The "time" field is what gets stored as the docId of the
							// Notifications record.
							String docId = addobj.optString("time");
                            String zuid = addobj.optString("zuid");
                            String docName = addobj.optString("docName");
							String originator = addobj.optString("originator");
                            if ("addComment".equals(action)) {
                                // Bit 1 of "disabledNoti": comment notifications disabled in settings.
                                if((noti & 1) == 0) {
                                    intent.setAction("openComment");
                                    // Finding total unique commentors in the documents.
                                    title = addobj.optString("id");
                                    // Earlier notifications for this action on the document, keyed
                                    // by user zuid. The sender's own key is not counted, so
                                    // noOfNoti is the number of other users. For example, keys {A,
                                    // B} with zuid B give 1 and select the two-person string with
                                    // the name from getUserName.
                                    notiIds = AppController.Companion.getInstance().documentsRepository.getNotiIdsOnDoc(rId, action);
                                    int noOfNoti = notiIds.size();
                                    if (notiIds.containsKey(zuid)) noOfNoti--;
                                    if (noOfNoti == 0)
                                        msg = String.format(getString(R.string.ui_noti_added_comment), originator, docName);
                                    else if (noOfNoti == 1){
                                        // Only this comment branch switches the intent and payload
                                        // to "openAllComment" when others have commented. The
                                        // reply, like and modify branches keep their first action.
                                        addobj.put("customAction", "openAllComment");
                                        String person = NotificationHelper.INSTANCE.getUserName(zuid, notiIds);
                                        msg = String.format(getString(R.string.ui_noti_added_comment_2), originator, person, docName);
                                        intent.setAction("openAllComment");
                                    }
                                    else {
                                        addobj.put("customAction", "openAllComment");
                                        msg = String.format(getString(R.string.ui_noti_added_comment_more), originator, noOfNoti, docName);
                                        intent.setAction("openAllComment");
                                    }
                                }
                            }
                            else if ("addReplyComment".equals(action)) {
                                // Bit 2 of "disabledNoti": reply notifications disabled in settings.
                                if((noti & 2) == 0) {
                                    intent.setAction("openComment");
                                    // Finding total unique repliers in the comment.
                                    title = addobj.optString("parentId");
                                    // Replies are grouped by parent comment. parentId is both the
                                    // title and the key passed to getNotiIdsOnAction, so counts
                                    // are per thread rather than per document.
                                    notiIds = AppController.Companion.getInstance().documentsRepository.getNotiIdsOnAction(rId, action, title);
                                    int noOfNoti = notiIds.size();
                                    if (notiIds.containsKey(zuid)) noOfNoti--;
                                    if (noOfNoti == 0)
                                        msg = String.format(getString(R.string.ui_noti_replied_comment), originator, docName);
                                    else if (noOfNoti == 1) {
                                        String person = NotificationHelper.INSTANCE.getUserName(zuid, notiIds);
                                        msg = String.format(getString(R.string.ui_noti_replied_comment_2), originator, person, docName);
                                    }
                                    else {
                                        msg = String.format(getString(R.string.ui_noti_replied_comment_more), originator, noOfNoti, docName);
                                    }
                                }
                            }
                            else if ("likeComment".equals(action)) {
                                // Bit 4 of "disabledNoti": like notifications disabled in settings.
                                if((noti & 4) == 0) {
                                    intent.setAction("openComment");
                                    // Finding total people who have liked the comment.
                                    title = addobj.optString("id");
                                    // Likes are counted per comment id, which also becomes the
                                    // title.
                                    notiIds = AppController.Companion.getInstance().documentsRepository.getNotiIdsOnAction(rId, action, title);
                                    int noOfNoti = notiIds.size();
                                    if (notiIds.containsKey(zuid)) noOfNoti--;
                                    if (noOfNoti == 0)
                                        msg = String.format(getString(R.string.ui_noti_liked_comment), originator, docName);
                                    else if (noOfNoti == 1){
                                        String person = NotificationHelper.INSTANCE.getUserName(zuid, notiIds);
                                        msg = String.format(getString(R.string.ui_noti_liked_comment_2), originator, person, docName);
                                    }
                                    else {
                                        msg = String.format(getString(R.string.ui_noti_liked_comment_more), originator, noOfNoti, docName);
                                    }
                                }
                            }
                            else if ("docModified".equals(action)) {
                                // Bit 0x10 of "disabledNoti": modification notifications disabled in settings.
                                if((noti & 0x10) == 0) {
                                    intent.setAction("openDocument");
                                    // Finding total number of people who have modified the document.
                                    title = "docModified";
                                    // Modifications are counted per document, the same way new
                                    // comments are.
                                    notiIds = AppController.Companion.getInstance().documentsRepository.getNotiIdsOnDoc(rId, action);
                                    int noOfNoti = notiIds.size();
                                    if (notiIds.containsKey(zuid)) noOfNoti--;
                                    if (noOfNoti == 0)
                                        msg = String.format(getString(R.string.ui_noti_modified_doc), originator, docName);
                                    else if (noOfNoti == 1){
                                        String person = NotificationHelper.INSTANCE.getUserName(zuid, notiIds);
                                        msg = String.format(getString(R.string.ui_noti_modified_doc_2), originator, person, docName);
                                    }
                                    else {
                                        msg = String.format(getString(R.string.ui_noti_modified_doc_more), originator, noOfNoti, docName);
                                    }
                                }
                            }

                            // A notification is posted only when title is non-empty. title and msg
                            // are reset for each entry. An "id"
                            // or "parentId" missing from the JSON leaves title empty.
                            if(!"".equals(title)) {
                                int id = notificationId;
                                // Clearing all the old notifications.
                                for (PushNotification pushNoti:notiIds.values()) {NotificationHandler.Companion.cancelNotification(context, pushNoti.getNotificationId());}
                                // Adding this notification to the notification_list;
                                noty = new Notifications(id, rId, zuid, action, title, addobj.toString(), docId, 0);
                                AppController.Companion.getInstance().documentsRepository.insertNotification(noty);
                                        // NEW_TASK is needed because the activity will be launched
                                        // from a notification, outside any activity's task.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The payload is copied once "customAction" has been added above.
                                intent.putExtra("action", addobj.toString());
                                // Using id as the request code keeps each notification's
                                // PendingIntent separate. FLAG_UPDATE_CURRENT replaces the extras
                                // if a matching PendingIntent already exists.
                                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                // msg goes in as the main text and the payload's "text" field as
                                // the second text.
                                new NotificationHandler(this, id)
                                        .buildNotification(msg, text, R.drawable.splash, pendingIntent, false)
                                        .show();

                                // Once everything done then send a Broadcast Intent to refresh the notification fragments if opened
                                Intent bIntent = new Intent("zw.app.new_notification");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(bIntent);
                            }
                        }
                    }
                    obIter++;
                }
        } catch (JSONException e) {e.printStackTrace();}
    }

    @Override
    public void onNewToken(String token) {
        // The new token is forwarded with the application context from AppController rather than
        // the service's own context.
        super.onNewToken(token);
        NotificationHelper.INSTANCE.updateFireBaseToken(AppController.Companion.getInstance().getApplicationContext(), token);
    }
}

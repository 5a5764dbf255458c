/*
 * Receives collaboration messages from the messaging service, moves them onto the main thread and
 * applies them to the open document as edit operations, image refreshes or comment changes.
 * onMessage drops messages from this editor's own session or any that arrive while
 * Collaboration.isSyncSent is true, and onMessageUI then branches on the message's ACTION value.
 * Comment changes rely on two static flags. One is set when an UPDATESEG carries the comment
 * sequence number last stored by showComment, and the other is set when showComment writes comment
 * data. refreshCommentFragment re-renders and, for add and delete, rebuilds the comment pane only
 * once both flags are set. Version gaps or regressions call Collaboration.checkServerVersion
 * instead of applying ops.
 */
package com.zoho.writer.editor.collaboration;

import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.zoho.messenger.api.handler.CollaborationHandler;
import com.zoho.writer.editor.CommentFragment;
import com.zoho.writer.editor.DocumentManager;
import com.zoho.writer.editor.EditorActivity;
import com.zoho.writer.editor.R;
import com.zoho.writer.editor.StatefulActivity;
import com.zoho.writer.editor.async.AsyncTaskManager;
import com.zoho.writer.editor.bridge.Version;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class WriterCollaborationHandler extends CollaborationHandler {


    /**
     * Set when an UPDATESEG's comment_sequence_number equals the number stored by showComment;
     * together with commentDataReceived it gates the full re-render and the add and delete pane
     * rebuilds in refreshCommentFragment.
     */
    public static boolean commentReceived = false;
    /**
     * Set by showComment after it writes comment data into the document. The addComment and
     * deleteComment branches of refreshCommentFragment clear it together with commentReceived.
     */
    public static boolean commentDataReceived = false;
    /**
     * Action of the last comment entry seen by showComment. It is replayed into
     * refreshCommentFragment when the matching UPDATESEG arrives and is then reset to empty.
     */
    private static String lastCommentAction = "";
    private static final String TAG = WriterCollaborationHandler.class.getSimpleName();

    /**
     * Each argument is copied into a final local so the anonymous Runnable can capture it. The
     * work is posted to the main looper of the holder's activity because handling it touches views
     * and fragments.
     */
    @Override
    public void onMessage(String chid, String sender, String dname, String issecret, Object msg, String msgid, String time, Boolean newchat, String addinfo, Object meta, String m, Hashtable extras) {
        final String f_chid = chid;
        final String f_sender = sender;
        final String f_dname = dname;
        final String f_issecret = issecret;
        final Object f_msg = msg;
        final String f_msgid = msgid;
        final String f_time = time;
        final Boolean f_newchat = newchat;
        final String f_addinfo = addinfo;
        final Object f_meta = meta;
        final String f_m = m;
        final Hashtable f_extras = extras;


        Handler mainHandler = new Handler(WriterObjectsHolder.getInstance().getActivity().getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // The check runs when the Runnable executes, not when the message arrives. A
                // SESSIONID equal to this editor's own session id means the message echoes this
                // client, so it is dropped. Every message is also dropped while isSyncSent is
                // true.
                if (EditorActivity.sid.equals(((Hashtable) f_msg).get("SESSIONID")) || Collaboration.isSyncSent == true) {
                    Logger.d("Collaboration - WMS", "RETURN samesession/sync sent || SameSID.. Dropping this SYNCSENT" + Collaboration.isSyncSent);
                } else {
                    onMessageUI(f_chid, f_sender, f_dname, f_issecret, f_msg, f_msgid, f_time, f_newchat, f_addinfo, f_meta, f_m, f_extras);
                }
            }
        };
        mainHandler.post(myRunnable);


    }


    /**
     * Runs on the main thread. It calls the base handler first and then handles UPDATESEG,
     * IMAGESAVE or comment actions; any other action is only logged.
     */
    public void onMessageUI(String chid, String sender, String dname, String issecret, Object msg, String msgid, String time, Boolean newchat, String addinfo, Object meta, String m, Hashtable extras) {
        Logger.d("Collaboration - WMS", msg.toString());

        super.onMessage(chid, sender, dname, issecret, msg, msgid, time, newchat, addinfo, meta, m, extras);
        Hashtable incomingMessage = null;
        String action = null;

        if (msg instanceof Hashtable)
            incomingMessage = (Hashtable) msg;

        action = (String) incomingMessage.get("ACTION");

        if ("UPDATESEG".equals(action)) {

            // The sender's session id is passed to applyCollabOp together with the ops and the
            // cursor.
            String uuid = (String) incomingMessage.get("SESSIONID");

            try {
                Collection composedOps = (Collection) incomingMessage.get("COMPOSEDOP");
                JSONArray mcArray = new JSONArray((String) incomingMessage.get("mc"));
                // Only the last entry of the "mc" array is used as the cursor; optJSONObject
                // yields null when the array is empty or that entry is not an object.
                JSONObject mc = mcArray.optJSONObject(mcArray.length() - 1);
                long version = Long.parseLong(incomingMessage.get("VERSION").toString());
                int revision = Integer.parseInt(incomingMessage.get("REVISION").toString());
                Version incomingVersion = new Version(version, revision);
                Version current = new Version(WriterObjectsHolder.getInstance().getDoc().getVersion(), WriterObjectsHolder.getInstance().getDoc().getRevision());
                // Only a diff of exactly 1 applies ops locally. A diff above 1, a negative diff,
                // or a diff of 1 with no ops calls Collaboration.checkServerVersion and returns. A
                // diff of 0 makes no change and falls through to the cursor log.
                int diff = Version.versionDiff(incomingVersion, current);
                Logger.d("Collaboration - WMS", "DIFF IN UPDATESEG" + diff);
                if (diff == 1) {
                    if (composedOps == null) {
                        Logger.d("Collaboration - WMS", "Composed ops is null, calling sync");
                        Collaboration.checkServerVersion();
                        return;
                    } else if (composedOps != null) {
                        // The ops collection is wrapped as a JSONArray and then a DocOpBuffer. The
                        // local version, revision and last-sync version are updated to the
                        // incoming pair only after applyCollabOp returns, so if it throws, the old
                        // pair stays and the catch below runs.
                        JSONArray j = new JSONArray(composedOps);
                        DocOpBuffer op = new DocOpBuffer(j);
                        Logger.d("Collaboration - WMS", "starting applying op, current version revision: " + WriterObjectsHolder.getInstance().getDoc().getVersion() + " " + WriterObjectsHolder.getInstance().getDoc().getRevision());
                        DocumentManager.getInstance().applyCollabOp(op, mc, uuid);
                        WriterObjectsHolder.getInstance().getDoc().setVersion(incomingVersion.getVersion());
                        WriterObjectsHolder.getInstance().getDoc().setRevision(incomingVersion.getRevision());
                        WriterObjectsHolder.getInstance().getDoc().setLastSyncVersion(new Version(incomingVersion.getVersion(), incomingVersion.getRevision()));
                        Logger.d("Collaboration - WMS", "ending applying op, current version revision: " + WriterObjectsHolder.getInstance().getDoc().getVersion() + " " + WriterObjectsHolder.getInstance().getDoc().getRevision());

                        // Pairs this UPDATESEG with the last "comment" message through the
                        // sequence number showComment stored. On a match, this half of the pair is
                        // flagged and the pane is refreshed with the action showComment recorded.
                        // The action is then cleared so it is not replayed.
                        int comment_sequence_number = (Integer) incomingMessage.get("comment_sequence_number");
                        if (comment_sequence_number == WriterObjectsHolder.getInstance().getCommentSequenceNumber()) {
                            commentReceived = true;
                            refreshCommentFragment(lastCommentAction, true);
                            lastCommentAction = "";
                        }
                    }
                } else if (diff > 1) {
                    Logger.d("Collaboration - WMS", "Diff is >1, calling sync");
                    Collaboration.checkServerVersion();
                    return;
                } else if (diff < 0) {
                    Logger.d("Collaboration - WMS ", "WriterCollaborationHandler diffs<0");
                    Collaboration.checkServerVersion();
                    return;
                }

                // The cursor is only logged here; it has already been passed to applyCollabOp when
                // ops were applied.
                if (mc != null) {
                    Logger.d("Collaboration - WMS", "Cursor: " + mc.toString());
                }


            } catch (Exception e) {
                e.printStackTrace();
                Logger.d("Collaboration - WMS ", "Exception in WriterCollaborationHandler.UpdateSeg, check logs");

            }


        } else if ("IMAGESAVE".equals(action)) {
            String imageUrl = (String) incomingMessage.get("IMGSRC");
            // A relative link such as "image.do?imgurl=abc" loses the length of "image.do?imgurl="
            // and becomes "abc"; any other source is matched as given.
            if (imageUrl.indexOf("image.do") == 0) {
                imageUrl = imageUrl.substring("image.do?imgurl=".length());
            }

            // Every EditText is scanned for ImageSpans whose source equals the url. Each match
            // starts its own download, carrying the spannable, the span and the drawable's current
            // intrinsic width and height.
            ArrayList<EditText> myEditTextList = WriterObjectsHolder.getAllEditText();
            for (int i = 0; i < myEditTextList.size(); i++) {
                ImageSpan[] spans = myEditTextList.get(i).getEditableText().getSpans(0, myEditTextList.get(i).getText().length(), ImageSpan.class);
                if (spans.length > 0) {
                    for (int j = 0; j < spans.length; j++) {
                        if (imageUrl.equals(spans[j].getSource())) {
                            Spannable spannable = myEditTextList.get(i).getText();
                            HashMap<String, Object> hashMap = new HashMap<String, Object>();
                            hashMap.put("imageUrl", new String(imageUrl));
                            hashMap.put("spannable", spannable);
                            hashMap.put("imagespan", spans[j]);
                            hashMap.put("width", spans[j].getDrawable().getIntrinsicWidth());
                            hashMap.put("height", spans[j].getDrawable().getIntrinsicHeight());
                            AsyncTaskManager.getInstance().downloadZohoImage(WriterObjectsHolder.getInstance().getActivity(), imageUrl, hashMap);
                        }
                    }
                }

            }


        } else if ("comment".equals(action)) {
            Logger.d(TAG,"ACTION COMMENT");
            Hashtable comment = (Hashtable) msg;
            JSONObject commentJSON = new JSONObject(comment);
            showComment(commentJSON, true);

        }

        Logger.d("Collaboration - WMS", "Method ends here");
    }

    /**
     * Stores the message's comment_sequence_number so a later UPDATESEG can be matched against it;
     * optInt gives 0 when the number is absent. It then walks the entries of the "comment" object.
     * Each entry sets lastCommentAction, so after the loop it holds the last entry's action.
     * Document changes and refreshes happen only while the activity is in the foreground; a
     * background entry is skipped but still changes lastCommentAction.
     */
    public static void showComment(JSONObject commentJSON, boolean show) {
        Integer commentSequenceNumber = commentJSON.optInt("comment_sequence_number");
        WriterObjectsHolder.getInstance().setCommentSequenceNumber(commentSequenceNumber);
        JSONObject commentDetails = commentJSON.optJSONObject("comment");
        Iterator<String> commentIds = commentDetails.keys();
        // The loop runs once per key and also checks hasNext, so each key is visited once.
        for (int i = 0; i < commentDetails.length(); i++) {
            if (commentIds.hasNext()) {
                String commentKey = commentIds.next();
                JSONObject details = commentDetails.optJSONObject(commentKey);
                String commentId = details.optString("rid");
                String commentAction = details.optString("action");
                lastCommentAction = commentAction;
                JSONObject extraInfo = details.optJSONObject("commentData");
                // Unknown actions make no change. Reply add, update and delete all go through
                // addReplyComment with the parentId taken from commentData.
                switch (commentAction) {
                    case "addComment":
                    case "updateComment":
                        if (((StatefulActivity) WriterObjectsHolder.getInstance().getActivity()).isActivityInForeground()) {
                            WriterObjectsHolder.getInstance().getDoc().addComment(extraInfo);
                            commentDataReceived = true;
                            refreshCommentFragment(commentAction, show);
                        }
                        break;
                    case "deleteComment":
                        if (((StatefulActivity) WriterObjectsHolder.getInstance().getActivity()).isActivityInForeground()) {
                            WriterObjectsHolder.getInstance().getDoc().deleteComment(extraInfo);
                            commentDataReceived = true;
                            refreshCommentFragment(commentAction, show);
                        }
                        break;
                    case "addReplyComment":
                    case "updateReplyComment":
                    case "deleteReplyComment":
                        if (((StatefulActivity) WriterObjectsHolder.getInstance().getActivity()).isActivityInForeground()) {
                            String parentId = extraInfo.optString("parentId");
                            WriterObjectsHolder.getInstance().getDoc().addReplyComment(extraInfo, parentId);
                            commentDataReceived = true;
                            refreshCommentFragment(commentAction, show);
                        }
                        break;
                }
            }

        }



    }

    /**
     * When both flags are set, the whole content is re-rendered from index 0 to the content
     * length. With show true and a comment fragment present, the comment view is turned on and a
     * comment is reselected for the action. Add and delete wait for both flags and clear them
     * afterward. Update and reply actions go through proceedUpdateComment on every call, and the
     * reply actions scroll.
     */
    public static void refreshCommentFragment(String commentType, boolean show) {
        if (commentReceived && commentDataReceived) {
            DocumentManager.getInstance().render(0, WriterObjectsHolder.getInstance().getDoc().getContentStringLength(), 0, false);
        }
        if (show) {
            EditorActivity editorActivity = ((EditorActivity) WriterObjectsHolder.getInstance().getActivity());
            FragmentManager fm = editorActivity.getSupportFragmentManager();
            Fragment fragment = null;
            fragment = EditorActivity.getCommentFragment();
            FragmentTransaction ft = fm.beginTransaction();
            if (fragment != null) {
                editorActivity.enableCommentView();
                switch (commentType) {
                    case "addComment":
                        if (commentReceived && commentDataReceived) {
                            //refresh and get position
                            WriterObjectsHolder.getInstance().getDoc().refreshIndexBasedCommentsList();
                            int startIndex = ((CommentFragment) fragment).getCurrentModelStartIndex();
                            JSONObject commentFormat = WriterIndexUtils.getFormatAt(startIndex);
                            // If no format is found at the start index, the index two positions
                            // later is tried once, for example 40 and then 42. A comment format
                            // there rebuilds the pane without scrolling, another type closes the
                            // pane, and a null format leaves the pane unchanged.
                            if (commentFormat == null) {
                                startIndex = startIndex + 2;
                                commentFormat = WriterIndexUtils.getFormatAt(startIndex);
                            }
                            if (commentFormat != null) {
                                if ("comment".equals(commentFormat.optString("type"))) {
                                    commitCommentFragment(startIndex, false);

                                } else {
                                    editorActivity.disableCommentView();
                                }
                            }
                            commentDataReceived = false;
                            commentReceived = false;
                        }
                        break;
                    case "updateComment":
                        proceedUpdateComment(editorActivity, fragment, ft, false);
                        break;
                    case "addReplyComment":
                        proceedUpdateComment(editorActivity, fragment, ft, true);
                        break;
                    case "updateReplyComment":
                        proceedUpdateComment(editorActivity, fragment, ft, true);
                        break;
                    case "deleteReplyComment":
                        proceedUpdateComment(editorActivity, fragment, ft, true);
                        break;
                    case "deleteComment":
                        if (commentReceived && commentDataReceived) {
                            // The keys are copied before refreshIndexBasedCommentsList runs, so
                            // this list still reflects the comments before the rebuild, and the
                            // fragment's current position indexes into it.
                            ArrayList<Integer> map = new ArrayList<>(WriterObjectsHolder.getInstance().getIndexBasedComments().getComments().keySet());
                            //refresh and get position
                            WriterObjectsHolder.getInstance().getDoc().refreshIndexBasedCommentsList();
                            int nextIndex = 0;
                            int currentPosition = ((CommentFragment) fragment).getCurrentPosition();
                            // With more than one key, a neighbour is chosen. If the current
                            // position is the last one, the previous key is used; otherwise the
                            // next key minus 2 is used. For keys [10, 30, 55], position 1 gives 55
                            // − 2 = 53 and position 2 gives 30. A comment format there rebuilds
                            // the pane with scrolling, another type leaves it unchanged, and a
                            // null format or a single key closes it.
                            if (map.size() > 1) {
                                JSONObject nextFormat = null;
                                if (currentPosition == map.size() - 1) {
                                    nextIndex = map.get(currentPosition - 1);
                                    nextFormat = WriterIndexUtils.getFormatAt(nextIndex);

                                } else {
                                    nextIndex = map.get(currentPosition + 1) - 2;
                                    nextFormat = WriterIndexUtils.getFormatAt(nextIndex);
                                }
                                if (nextFormat != null) {
                                    if ("comment".equals(nextFormat.optString("type"))) {
                                        commitCommentFragment(nextIndex, true);
                                    }
                                } else {
                                    editorActivity.disableCommentView();
                                }
                            } else {
                                editorActivity.disableCommentView();
                            }
                            commentDataReceived = false;
                            commentReceived = false;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds the index list and reopens the pane at the current comment's start. A null format
     * at startIndex closes the pane.
     */
    private static void proceedUpdateComment(EditorActivity editorActivity, Fragment fragment, FragmentTransaction ft, boolean shouldScroll) {
        //refresh and get position
        WriterObjectsHolder.getInstance().getDoc().refreshIndexBasedCommentsList();
        int startIndex = ((CommentFragment) fragment).getCurrentModelStartIndex();
        JSONObject commentFormat = WriterIndexUtils.getFormatAt(startIndex);
        // Unlike the addComment branch, there is no retry at startIndex + 2, and a non-comment
        // format also closes the pane.
        if (commentFormat != null && "comment".equals(commentFormat.optString("type"))) {
            commitCommentFragment(startIndex, shouldScroll);
        } else {
            editorActivity.disableCommentView();
        }
    }

    /**
     * Builds a new CommentFragment for the start index and scroll flag. In its own transaction, it
     * replaces whatever occupies R.id.comment_area and tags the new fragment "commentFragment".
     */
    public static void commitCommentFragment(int startIndex, boolean shouldScroll) {
        EditorActivity editorActivity = ((EditorActivity) WriterObjectsHolder.getInstance().getActivity());
        FragmentManager fm = editorActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = new CommentFragment().newInstance(startIndex, shouldScroll);
        ft.replace(R.id.comment_area, fragment, "commentFragment");
        ft.commit();
    }
}

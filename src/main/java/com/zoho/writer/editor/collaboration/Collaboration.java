/*
 * Keeps the local document and the collaboration server in step: local ops go to the server one at
 * a time as HTTP form posts, and the document's version and revision advance only as the server
 * confirms each step. sendMessage feeds a two-slot queue, sendPendingOps moves the next op into
 * the ack pending slot, and sendOpsToServer posts it; a success reply exactly one step ahead
 * acknowledges the op and sends the next. A post with no response goes to checkForResend, which
 * asks the server whether to resend, sync or reload; a reply too far ahead, or a NORESEND answer,
 * goes to checkServerVersion, which fetches the missing changes and hands them to
 * handleSyncOpsResponse. The static isSyncSent flag and the queue's ack pending state are the
 * shared state that hold back new sends while a send or sync is outstanding. When the document is
 * offline, ops are committed locally through OpManager under the next version instead of being
 * sent, and many failure paths end in the reload popup rather than a retry.
 */
package com.zoho.writer.editor.collaboration;

import android.os.AsyncTask;
import android.os.NetworkOnMainThreadException;

import com.zoho.writer.editor.DocumentManager;
import com.zoho.writer.editor.EditorActivity;
import com.zoho.writer.editor.async.AsyncTaskManager;
import com.zoho.writer.editor.bridge.Version;
import com.zoho.writer.editor.cloudsync.ConnectivityReceiver;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.model.DocOpBuilder;
import com.zoho.writer.editor.model.OpManager;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.zwutil.DisplayUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains all the core collaboration methods.
 */
public class Collaboration {
    private static final String TAG = Collaboration.class.getSimpleName();
    /**
     * Eager singleton created when the class loads; the private constructor leaves getInstance as
     * the only way to reach it.
     */
    private static Collaboration ourInstance = new Collaboration();

    /**
     * True while a sync request from checkServerVersion is outstanding; while it is set,
     * sendMessage queues ops without posting them. It is public and static, so the static sync
     * methods and the instance send path share it.
     */
    public static boolean isSyncSent = false;


    /**
     * Used here as two slots: index 0 holds the op already posted and awaiting acknowledgement,
     * index 1 holds the edits not yet posted.
     */
    private MSGQueue messageQueue = new MSGQueue();

    /**
     * Version and revision the document had when the op in slot 0 was last posted; checkForResend
     * sends these so the server can judge that particular post. Both stay -1 until the first send.
     */
    private long mutationSendVersion = -1;
    private int mutationSendRevision = -1;
    /**
     * Resends made since the last fresh send; sendPendingOps and a confirmed step reset it, and
     * resendMutation raises it toward MUTATIONRESEND_MAXCOUNT.
     */
    private int mutationResendCount = 0;
    private static final int MUTATIONRESEND_MAXCOUNT = 5;

    private Collaboration() {

    }

    public MSGQueue getMessageQueue() {
        return messageQueue;
    }

    public static Collaboration getInstance() {
        return ourInstance;
    }

    /**
     * Queues the op for sending to the server when the document is online, otherwise commits it
     * locally under the next version.
     *
     * @param docOp - the op to send.
     */
    public synchronized void sendMessage(DocOpBuffer docOp) throws Exception {
        // Only a signed-in user with the document online talks to the server; in every other case
        // the op is committed locally, so it is kept rather than dropped.
        if (ConnectivityReceiver.isDocumentOnline() && WriterObjectsHolder.getInstance().hasUserSignedIn()) {
            // YES ONLINE
            // process is further discussed in MSGQUE
            Logger.d(Collaboration.class.getSimpleName(), "sending Message, isAckPending : " + messageQueue.isAckPending() + " isSyncSent: " + isSyncSent);
            messageQueue.add(docOp);
            // Posts at once only when nothing awaits an ack and no sync is running; otherwise the
            // op waits in slot 1 and goes out later through sendPendingOps, either from the
            // success path of sendOpsToServer or from handleSyncOpsResponse.
            if (!messageQueue.isAckPending() && !isSyncSent) {
                sendPendingOps();
            }
        } else {
            // NO OFFLINE
            saveMessageQueueOps(messageQueue);
            // Update Doc Version & Rev
            long v = WriterObjectsHolder.getInstance().getDoc().getVersion();
            // Read after saveMessageQueueOps, which may already have advanced the version, so this
            // op is numbered after any queued op just committed and the local history keeps the
            // order in which the ops were made.
            int r = WriterObjectsHolder.getInstance().getDoc().getRevision();
            Version ver = new Version(v, r);
            ver = ver.getNextVersion();
            WriterObjectsHolder.getInstance().getDoc().setVersion(ver.getVersion());
            WriterObjectsHolder.getInstance().getDoc().setRevision(ver.getRevision());
            // Save
            OpManager.commitOp(docOp);
            Logger.d(TAG, "OFFLINE OP " + docOp + " Committed  in ver: " + ver.getVersion() + " rev: " + ver.getRevision());
            // End
        }
    }

    /**
     * Commits whatever the queue still holds to local storage and empties both slots by nulling
     * them. The op in slot 0 is committed under the document's current version without a bump,
     * while an op in slot 1 takes the next version. Because both slots end up null, a later
     * sendPendingOps finds nothing left over from this queue to post.
     */
    public void saveMessageQueueOps(MSGQueue messageQueue) throws Exception {
        if (messageQueue.isAckPending()) {
            DocOpBuffer docOp = messageQueue.getPendingEdits()[0];
            long v = WriterObjectsHolder.getInstance().getDoc().getVersion();
            int r = WriterObjectsHolder.getInstance().getDoc().getRevision();
            Version ver = new Version(v, r);
            WriterObjectsHolder.getInstance().getDoc().setVersion(ver.getVersion());
            WriterObjectsHolder.getInstance().getDoc().setRevision(ver.getRevision());
            // Save
            OpManager.commitOp(docOp);
            Logger.d(TAG, "Message Queue[0] Op: " + docOp + " Committed  in ver: " + ver.getVersion() + " rev: " + ver.getRevision());
            // End
            messageQueue.getPendingEdits()[0] = null;
        } else {
            // No ACK reations
            if (messageQueue.getPendingEdits()[1] != null) {
                DocOpBuffer docOp = messageQueue.getPendingEdits()[1];
                // Update Doc Version & Rev
                long v = WriterObjectsHolder.getInstance().getDoc().getVersion();
                int r = WriterObjectsHolder.getInstance().getDoc().getRevision();
                Version ver = new Version(v, r);
                ver = ver.getNextVersion();
                WriterObjectsHolder.getInstance().getDoc().setVersion(ver.getVersion());
                WriterObjectsHolder.getInstance().getDoc().setRevision(ver.getRevision());
                // Save
                OpManager.commitOp(docOp);
                Logger.d(TAG, "Message Queue[1] Op: " + docOp + " Committed  in ver: " + ver.getVersion() + " rev: " + ver.getRevision());
                // End
                messageQueue.getPendingEdits()[1] = null;
            }
        }
        // A non-null slot 1 can reach this check only after the ack pending branch, since the
        // other branch has already nulled slot 1; the queued edits are then committed after the
        // slot 0 op, one version further on.
        if (messageQueue.getPendingEdits()[1] != null) {
            DocOpBuffer docOp = messageQueue.getPendingEdits()[1];
            long v = WriterObjectsHolder.getInstance().getDoc().getVersion();
            int r = WriterObjectsHolder.getInstance().getDoc().getRevision();
            Version ver = new Version(v, r);
            ver = ver.getNextVersion();
            WriterObjectsHolder.getInstance().getDoc().setVersion(ver.getVersion());
            WriterObjectsHolder.getInstance().getDoc().setRevision(ver.getRevision());
            // Save
            OpManager.commitOp(docOp);
            Logger.d(TAG, "Message Queue[1] Op: " + docOp + " Committed  in ver: " + ver.getVersion() + " rev: " + ver.getRevision());
            // End
            messageQueue.getPendingEdits()[1] = null;
        }
    }

    /**
     * Both the connect and the read timeout are 2000 ms. A failed or timed-out execute leaves the
     * shared httpResponse holder null, which each onPostExecute treats as no response.
     */
    private static void setTimeout(HttpClient httpClient) {
        HttpParams httpParameters = httpClient.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
        HttpConnectionParams.setSoTimeout(httpParameters, 2000);
    }


    /**
     * Shifts the queued edit at index 1 into the ack pending slot at index 0 and, if there is one,
     * sends it to the server.
     */
    private void sendPendingOps() {
        messageQueue.shift();  // move IN index[1] to index[0]
        DocOpBuffer opsToSend = messageQueue.getAckPendingEdit();
        // Skips the post when the shift left no op in slot 0.
        if (opsToSend != null) {
            Logger.d(Collaboration.class.getSimpleName(), "sendPendingOps, messageQueue 0: " + messageQueue.getAckPendingEdit() + " message queue 1: " + messageQueue.pendingEdits[1]);

            // A freshly sent op starts with the full resend budget.
            mutationResendCount = 0;
            sendOpsToServer(opsToSend);
        }
    }

    /**
     * Posts the op in slot 0 with the document's current version and revision and the caret range,
     * then reads the reply on the UI thread. It must be given the op in slot 0, because the
     * success path acknowledges that slot and then sends the next one.
     */
    private void sendOpsToServer(DocOpBuffer opsToSend) {
        final HttpClient httpclient = new DefaultHttpClient();
        setTimeout(httpclient);
        final HttpPost httpPost = new HttpPost(WriterObjectsHolder.getInstance().getUpdateUrl());
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // Form fields: the op text, the resource id, this session's sid, the base version and
        // revision, the caret range when an edit text is current, and a timestamp.
        params.add(new BasicNameValuePair("ops", opsToSend.toString()));
        params.add(new BasicNameValuePair("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId()));
        params.add(new BasicNameValuePair("sid", EditorActivity.sid));
        params.add(new BasicNameValuePair("version", "" + WriterObjectsHolder.getInstance().getDoc().getVersion()));
        params.add(new BasicNameValuePair("revision", "" + WriterObjectsHolder.getInstance().getDoc().getRevision()));
        if (WriterObjectsHolder.getInstance().getCurrentEditText() != null) {
            // The caret goes as a one-element array of model selection start and end, for example
            // [{'si':4,'ei':9}] for a selection from 4 to 9.
            params.add(new BasicNameValuePair("mc", "[{'si':" + WriterIndexUtils.getModelSelStartOfCurrentEditText() + ",'ei':" + WriterIndexUtils.getModelSelEndOfCurrentEditText() + "}]"));
        }
        params.add(new BasicNameValuePair("tstamp", String.valueOf("" + System.currentTimeMillis())));
        // Captured before the asynchronous post, so a later checkForResend asks about exactly this
        // send even if the document version has moved on meanwhile.
        mutationSendVersion = WriterObjectsHolder.getInstance().getDoc().getVersion();
        mutationSendRevision = WriterObjectsHolder.getInstance().getDoc().getRevision();
        // One-element array so the anonymous AsyncTask can store the response in a local that must
        // be effectively final.
        final HttpResponse[] httpResponse = {null};
        Logger.d(String.valueOf(Collaboration.class.getSimpleName()), "Ops going to server: " + opsToSend.toString() +
                " sending version, revision: " + WriterObjectsHolder.getInstance().getDoc().getVersion() + ", " + WriterObjectsHolder.getInstance().getDoc().getRevision());
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            // The request and the body read run in doInBackground, off the main thread;
            // onPostExecute runs on the UI thread, where the queue and document version are
            // changed.
            new AsyncTask() {

                @Override
                protected Object doInBackground(Object[] params) {
                    String serverSays = "";
                    try {
                        httpResponse[0] = httpclient.execute(httpPost);
                        serverSays = EntityUtils.toString(httpResponse[0].getEntity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Each call builds its own client, so its connections are shut down after
                        // every attempt, whether it succeeded or failed.
                        httpclient.getConnectionManager().shutdown();
                    }
                    return serverSays;
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    // A null response means execute itself failed, for example by timing out, so
                    // it is unknown whether the server received the op; checkForResend asks the
                    // server rather than posting the op again blindly.
                    if (httpResponse[0] == null) {
                        // Timed Out
                        checkForResend();
                        Logger.d(TAG, "Null response/Timed out");
                    } else {
                        // The body was read in doInBackground. On failure serverSays is empty,
                        // and the JSON parse below then throws and shows the reload popup.
                        String serverSays = (String) o;
                        Logger.d(String.valueOf(TAG), "Response: " + serverSays.toString());
                        try {
                            JSONObject response = new JSONObject(serverSays);
                            // get throws when UPDATE is absent, which leads into the JSONException
                            // catch and the reload popup.
                            if ("SUCCESS".equals(response.get("UPDATE"))) {
                                // Update VER
                                Version serverVersion = new Version(response.optLong("VERSION"), response.optInt("REVISION"));
                                Version current = new Version(WriterObjectsHolder.getInstance().getDoc().getVersion(),
                                        WriterObjectsHolder.getInstance().getDoc().getRevision());
                                Logger.d(Collaboration.class.getSimpleName(), "Response version revision: " + serverVersion.getVersion() + " , " + serverVersion.getRevision());
                                // A diff of 1 is the single expected step for this op. A larger
                                // diff means changes from other sessions came in between and must
                                // be fetched first; anything below 1 cannot be reconciled here and
                                // reloads.
                                int diff = Version.versionDiff(serverVersion, current);
                                if (diff == 1) {
                                    // Success
                                    // Since diff ==1  update version /rev , ACK, and SEND THE NEXT OP
                                    WriterObjectsHolder.getInstance().getDoc().setVersion(serverVersion.getVersion());
                                    WriterObjectsHolder.getInstance().getDoc().setRevision(serverVersion.getRevision());
                                    // lastSyncVersion moves only on confirmed steps: here and in
                                    // handleSyncOpsResponse after an ack.
                                    WriterObjectsHolder.getInstance().getDoc().setLastSyncVersion(new Version(serverVersion.getVersion(), serverVersion.getRevision()));
                                    // The ack comes before sendPendingOps, which then shifts the
                                    // next queued op into slot 0 and posts it against the version
                                    // just adopted.
                                    messageQueue.ackReceived();
                                    sendPendingOps();
                                    mutationResendCount = 0;
                                    Logger.d(String.valueOf(TAG), "diff =1 ");
                                } else if (diff > 1) {
                                    // Call Sync Server version/Sync up.
                                    Logger.d(String.valueOf(TAG), "diff >1, calling sync ");
                                    // The op stays in slot 0 without an ack; the sync reply
                                    // decides its fate, since an entry carrying this session's sid
                                    // acknowledges it in handleSyncOpsResponse.
                                    checkServerVersion();
                                } else if (diff < 1) {
                                    // CALL RELOAD
                                    DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "Diff<1.. " + serverSays);
                                }
                                /*
                                handling sync when comment sequence numbers are not matching
                                 */
                                int commentSequenceNumber = Integer.parseInt(response.getString("comment_sequence_number"));
                                // The comment sequence number is compared on every SUCCESS reply
                                // whatever the diff, and a mismatch starts a separate comment
                                // sync. A reply without comment_sequence_number throws
                                // JSONException at the read above and shows the reload popup.
                                if (commentSequenceNumber != WriterObjectsHolder.getInstance().getCommentSequenceNumber()) {
                                    Logger.d("URGENT ", "COMMENT SEQUENCE NUMBER MISMATCH");
                                    AsyncTaskManager.getInstance().checkCommentSync(WriterObjectsHolder.getInstance().getActivity());
                                }
                            } else {
                                // Any UPDATE value other than SUCCESS reloads; the op is left in
                                // slot 0.
                                DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "sendOpsToServer  response ~update " + serverSays);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "sendOpsToServer response not parsed " + serverSays);
                        }
                    }
                }
            }.execute();
        } catch (IOException e) {
            // Only building the form entity can throw here, and then no request is posted.
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the changes since the current document version and applies them,
     * unless such a sync request is already in progress.
     */
    public static void checkServerVersion() {
        // Allows one sync at a time. Every path that ends the sync must clear isSyncSent, or
        // sendMessage stops sending. Here only the timeout path, the unparseable-body path, a zero
        // version diff and handleSyncOpsResponse clear it. The other reload-popup branches leave
        // it set.
        if (!isSyncSent) {
            isSyncSent = true;
        } else {
            return;
        }
        long currVersion = WriterObjectsHolder.getInstance().getDoc().getVersion();
        int currRevision = WriterObjectsHolder.getInstance().getDoc().getRevision();
        Logger.d(Collaboration.class.getSimpleName(), "checkServerVersion called, Current version: " + currVersion + " Revision: " + currRevision);

        final HttpClient httpclient = new DefaultHttpClient();
        setTimeout(httpclient);
        // Unlike the update post, this request carries no op and no caret range, only the
        // resource, the session and the version and revision the client has reached.
        final HttpPost httpPost = new HttpPost(WriterObjectsHolder.getInstance().getSyncUrl());

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId()));
        params.add(new BasicNameValuePair("sid", EditorActivity.sid));
        params.add(new BasicNameValuePair("version", "" + WriterObjectsHolder.getInstance().getDoc().getVersion()));
        params.add(new BasicNameValuePair("revision", "" + WriterObjectsHolder.getInstance().getDoc().getRevision()));

        final HttpResponse[] httpResponse = {null};
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

            new AsyncTask() {
                @Override
                protected String doInBackground(Object... params) {
                    try {
                        httpResponse[0] = httpclient.execute(httpPost);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // No response; onPostExecute handles the timeout
                    if (httpResponse[0] == null) {
                        // Shut down here because this early return skips the finally block below.
                        httpclient.getConnectionManager().shutdown();
                        return "";
                    }

                    HttpEntity entity = httpResponse[0].getEntity();

                    String serverSays = "";
                    try {
                        serverSays = EntityUtils.toString(entity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        httpclient.getConnectionManager().shutdown();
                    }
                    return serverSays;
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);


                    // After a timeout the flag is cleared first, so that the immediate retry below
                    // is not stopped by the guard at the top of this method.
                    if (httpResponse[0] == null) {
                        // CALL RELOAD
                        isSyncSent = false;
                        // With an op still awaiting an ack, a fresh sync request is started at
                        // once; the reload popup is shown either way.
                        if (Collaboration.getInstance().getMessageQueue().isAckPending())
                            checkServerVersion();
                        DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "Checkserversion response/Timed out");
                    } else {
                        String serverSays = (String) o;
                        JSONObject response = null;
                        try {
                            response = new JSONObject(serverSays);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A body that is not JSON ends the sync with the reload popup, as an
                        // unparsed update response does; asking again at once would get the same
                        // body without end.
                        if (response == null) {
                            isSyncSent = false;
                            DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "Checkserversion response not parsed " + serverSays);
                            return;
                        }
                        Logger.d(Collaboration.class.getSimpleName(), "Sync Response" + response.toString());


                        try {
                            // Re-parses the object already parsed; the opt getters give an empty
                            // string or 0 for missing fields instead of throwing.
                            JSONObject responseObj = new JSONObject(response.toString());
                            String update = responseObj.optString("UPDATE");
                            if ("SYNCUP".equals(update)) {
                                long version = responseObj.optLong("VERSION");
                                int revision = responseObj.optInt("REVISION");
                                JSONArray changes = responseObj.optJSONArray("CHANGES");
                                Version ver_resp = new Version(version, revision);
                                Version ver_curr = new Version(WriterObjectsHolder.getInstance().getDoc().getVersion(),
                                        WriterObjectsHolder.getInstance().getDoc().getRevision());
                                // Counts how many steps the server is ahead of the document's
                                // current version and revision.
                                int verDiff = Version.versionDiff(ver_resp, ver_curr);
                                // A verDiff of 0 applies nothing and only clears isSyncSent.
                                if (verDiff < 0) {
                                    DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "SYNCOP RESPONSE SERVER VERSION < CLIENT VERSION");
                                } else if (verDiff == 0) {
                                    isSyncSent = false;
                                } else if (verDiff >= 1) {
                                    // The server must send exactly one change per step: a verDiff
                                    // of 3 needs a CHANGES array of exactly 3 entries, and 0
                                    // entries or any other count reloads. A reply without CHANGES
                                    // gives a null array, which throws here and is caught below
                                    // with the popup.
                                    if (changes.length() == 0) {
                                        Logger.d("COLLAB####", "VERSIONDIFF GREATER BUT DELTA EMPTY");
                                        DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "SYNCOP RESPONSE VERSIONDIFF GREATER BUT DELTA EMPTY");
                                    } else if (changes.length() != verDiff) {
                                        DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "SYNCOP RESPONSE DELTA COUNT EXCEEDS VERSION DIFF");
                                        Logger.d("COLLAB####", " DELTA COUNT EXCEEDS VERSION DIFF");
                                    } else {
                                        // handleSyncOpsResponse applies the changes, moves the
                                        // document to the reply's version and revision, and clears
                                        // isSyncSent.
                                        handleSyncOpsResponse(changes, version, revision);
                                    }
                                }
                            } else if ("CLIENT_VERSIONDIFF_EXCEEDS".equals(update)) {
                                DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "CLIENT_VERSIONDIFF_EXCEEDS");
                                Logger.d("Sync", "CLIENT_VERSIONDIFF_EXCEEDS");
                            } else {
                                DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "SYNCUP REPSONSE::" + update);
                                Logger.d("Sync", "SYNCUP REPSONSE::" + update);
                            }
                        } catch (Exception e) {
                            // Catches any exception from reading the reply in the branches above.
                            DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "Exception in startUpdateTask, check logs");
                            Logger.d("COLLAB####", "EXCEPTION IN HANDLE startUpdateTask OPERATION");
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the changes in order, composing ops from other sessions into one buffer and flushing
     * it whenever an entry with this session's sid appears, which also acknowledges this client's
     * op. Example: for changes A and B from other sessions, C from this sid and D from another, A
     * and B are composed and applied with C's cursor, the queue is acked, and D is applied after
     * the loop with D's own sid and cursor. Exceptions in either stage are only logged, and
     * isSyncSent is cleared at the end on every path.
     */
    private static void handleSyncOpsResponse(JSONArray changes, long version, int revision) {
        DocOpBuffer syncOps = null;
        boolean containsAck = false;
        try {
            Logger.d(Collaboration.class.getSimpleName(), "handleSyncOpsResponse: length " + changes.length());
            for (int i = 0; i < changes.length(); i++) {
                String uuid = changes.getJSONObject(i).optString("sid");
                // mc arrives as a string holding a JSON array; only its last cursor object is
                // used, and a missing mc field defaults to an empty array.
                JSONArray mcArray = new JSONArray(changes.getJSONObject(i).optString("mc", "[]"));

                JSONObject mc;
                // For an empty array the index is -1, for which optJSONObject gives null, so an
                // empty cursor object is used instead.
                if (mcArray.optJSONObject(mcArray.length() - 1) != null)
                    mc = mcArray.optJSONObject(mcArray.length() - 1);
                else mc = new JSONObject("{}");

                // An entry with this client's sid is its own op coming back, so its op is never
                // read or applied again; it only marks where the foreign ops gathered so far are
                // applied.
                if (EditorActivity.sid.equals(uuid)) {
                    //APPLY REST & ACK
                    containsAck = true;
                    Logger.d(Collaboration.class.getSimpleName(), "handleSyncOpsResponse: containsAck : " + containsAck + " syncOps :" + syncOps + "mc : " + mc + " i:" +i);

                    if (syncOps != null) {
                        DocumentManager.getInstance().applyCollabOp(syncOps, mc, uuid);
                    }
                    // Reset syncOps to null;
                    syncOps = null;
                    Collaboration.getInstance().getMessageQueue().ackReceived();

                } else {
                    JSONArray currentItem = changes.getJSONObject(i).optJSONArray("op");
                    Logger.d(Collaboration.class.getSimpleName(), "handleSyncOpsResponse: currentItem : " + currentItem + " i:" +i);
                    if (syncOps == null) {
                        syncOps = new DocOpBuffer(currentItem);
                    } else {
                        // Each further foreign op is composed onto the buffer, so a run of
                        // consecutive foreign changes is applied as one op.
                        syncOps = DocOpBuilder.compose(syncOps, new DocOpBuffer(currentItem));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Without an ack the version moves only when there was something to apply, and
            // lastSyncVersion is not updated on this path.
            if (!containsAck) {
                // APPLY THE GIVEN DELTA
                if (syncOps != null) {
                    Logger.d(Collaboration.class.getSimpleName(), "handleSyncOpsResponse: containsAck else: " + containsAck + " rest syncOps :" + syncOps);

                    // The last entry supplies the sid and cursor used for the whole composed
                    // buffer.
                    JSONObject lastOP = changes.getJSONObject(changes.length() - 1);
                    String uuid = lastOP.optString("sid");
                    JSONArray mcArray = new JSONArray(lastOP.optString("mc", "[]"));
                    JSONObject mc;
                    if (mcArray.optJSONObject(mcArray.length() - 1) != null)
                        mc = mcArray.optJSONObject(mcArray.length() - 1);
                    else mc = new JSONObject("{}");
                    DocumentManager.getInstance().applyCollabOp(syncOps, mc, uuid);
                    Logger.d(Collaboration.class.getSimpleName(), "handleSyncOpsResponse: final version:" + version + " revision:" + revision);
                    WriterObjectsHolder.getInstance().getDoc().setVersion(version);
                    WriterObjectsHolder.getInstance().getDoc().setRevision(revision);
                }
            } else {
                if (syncOps != null) {
                    Collaboration.getInstance().getMessageQueue().ackReceived();
                    Logger.d(Collaboration.class.getSimpleName(), "handleSyncOpsResponse: containsAck if: " + containsAck + " rest syncOps :" + syncOps);


                    // CONTAINS ACK IN DELTA
                    JSONObject lastOP = changes.getJSONObject(changes.length() - 1);
                    // Foreign ops that came after this session's entry are applied with the last
                    // entry's sid and cursor.
                    String uuid = lastOP.optString("sid");
                    JSONArray mcArray = new JSONArray(lastOP.optString("mc", "[]"));
                    JSONObject mc;
                    if (mcArray.optJSONObject(mcArray.length() - 1) != null)
                        mc = mcArray.optJSONObject(mcArray.length() - 1);
                    else mc = new JSONObject("{}");
                    DocumentManager.getInstance().applyCollabOp(syncOps, mc, uuid);
                }
                Logger.d(Collaboration.class.getSimpleName(), "handleSyncOpsResponse: final version:" + version + " revision:" + revision);
                // With an ack the whole reply is accepted: version, revision and lastSyncVersion
                // all move to the reply's values before the next queued op is posted.
                WriterObjectsHolder.getInstance().getDoc().setVersion(version);
                WriterObjectsHolder.getInstance().getDoc().setRevision(revision);
                WriterObjectsHolder.getInstance().getDoc().setLastSyncVersion(new Version(version,revision));
                // sendPendingOps does not check isSyncSent, so the next op is posted even though
                // the flag is cleared only below.
                Collaboration.getInstance().sendPendingOps();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also reached after an exception in either try block, so this method always releases the
        // sync guard.
        isSyncSent = false;

    }

    /**
     * Posts the op in slot 0 again, up to MUTATIONRESEND_MAXCOUNT times. Trace: counts 0 through 4
     * each allow one resend and raise the count, so the sixth call since the last fresh send finds
     * 5, resets it to 0 and shows the popup. sendOpsToServer does not reset the count, so a resend
     * that times out comes back here through checkForResend still carrying it.
     */
    private void resendMutation() {
        Logger.d(Collaboration.class.getSimpleName(), "resendMutation mutationResendCount:" + mutationResendCount);

        DocOpBuffer docOps = messageQueue.getAckPendingEdit();
        if (mutationResendCount >= MUTATIONRESEND_MAXCOUNT) {
            mutationResendCount = 0;
            //Call Reload and return
            DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "resendMutation called morethan 5 times");
            return;
        } else {
            mutationResendCount++;
            if (docOps != null) {
                sendOpsToServer(docOps);
            } else {
                Logger.d(Collaboration.class.getSimpleName(), "handleSyncOpsResponse: No Edits found in Pending Mutation in resendMutation");

            }
        }
    }

    /**
     * Asks the resend endpoint about the post whose delivery is unknown, naming it by the version
     * and revision captured in sendOpsToServer. RESEND posts slot 0 again, NORESEND runs a sync to
     * collect the ack, and the other known answers show the popup; an unrecognised answer does
     * nothing further.
     */
    private void checkForResend() {
        // Without an op awaiting an ack, no post can be in doubt.
        if (!messageQueue.isAckPending()) {
            Logger.d("CheckForResend", "No ack pending - return");
            return;
        }
        Logger.d("CheckForResend", "MUTATION_SEND_VERSION.MUTATION_SEND_REVISION" + mutationSendRevision + "." + mutationSendVersion);
        final HttpClient httpclient = new DefaultHttpClient();
        setTimeout(httpclient);
        final HttpPost httpPost = new HttpPost(WriterObjectsHolder.getInstance().getResendUrl());

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId()));
        params.add(new BasicNameValuePair("sid", EditorActivity.sid));
        // Sends the version captured at send time, not the document's current one.
        params.add(new BasicNameValuePair("version", "" + mutationSendVersion));
        params.add(new BasicNameValuePair("revision", "" + mutationSendRevision));
        params.add(new BasicNameValuePair("tstamp", String.valueOf("" + System.currentTimeMillis())));


        final HttpResponse[] httpResponse = {null};
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

            new AsyncTask() {
                @Override
                protected String doInBackground(Object... params) {
                    String serverSays = "";
                    try {
                        httpResponse[0] = httpclient.execute(httpPost);
                        serverSays = EntityUtils.toString(httpResponse[0].getEntity());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        httpclient.getConnectionManager().shutdown();
                    }
                    return serverSays;
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    // A timeout here is logged and the reload popup is shown. Nothing is retried
                    // from this path.
                    if (httpResponse[0] == null) {
                        Logger.d(TAG, "Null response/Timed out");
                        DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "checkForResend response/Timed out");
                    } else {
                        // The body was read in doInBackground, off the main thread.
                        String serverSays = (String) o;
                        try {
                            JSONObject responseObj = new JSONObject(serverSays);
                            Logger.d(Collaboration.class.getSimpleName(), "checkForResend: serversays: " + serverSays);
                            String responseStr = responseObj.optString("RESPONSE");
                            responseObj.optJSONArray("CHANGES");
                            if ("RESEND".equals(responseStr)) {
                                resendMutation();
                            } else if ("NORESEND".equals(responseStr)) {
                                checkServerVersion();
                            } else if ("INVALIDVERSION".equals(responseStr) || "USERLASTVERNULL".equals(responseStr)) {
                                if (messageQueue.isAckPending()) {
                                    DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "SERVER BUSY checkForResend if");
                                    Logger.d(Collaboration.class.getSimpleName(), "checkForResend: INVALIDVERSION or USERLASTVERNULL handled in js client");
                                } else {
                                    DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "SERVER BUSY checkForResend else");
                                    Logger.d(Collaboration.class.getSimpleName(), "checkForResend: INVALIDVERSION or USERLASTVERNULL  not handled in js client");
                                }
                            } else if ("RELOAD".equals(responseStr)) {

                                DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "SERVER BUSY checkForResend reload case");
                                Logger.d(Collaboration.class.getSimpleName(), "checkForResend: SERVER BUSY checkForResend reload case");
                            } else if ("REMOTE_TRASH".equals(responseStr)) {
                                DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(), "REMOTE_TRASH checkForResend ");
                                Logger.d(Collaboration.class.getSimpleName(), "checkForResend: REMOTE_TRASH ");
                            }
                        } catch (JSONException e) {
                            // An unparseable body is only logged; slot 0 keeps waiting for an ack
                            // and no further request is made from here.
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Reads and rewrites a locally stored offline document, a JSON file whose "ops" object maps a
 * version key to revision keys, each entry holding "op", "sid" and "zuid", next to the
 * "sync_version"/"sync_revision" and "ver"/"rev" fields. getVersionInfoFromFile reads the entry at
 * the sync position, composeOpsRESEND folds a resent change into the following revision, and
 * composeOpsNORESEND reconciles local ops with the server's change list, walking successive
 * revisions with getOps and Version.getNextVersion. Each of these parses the whole file with
 * FileUtils.readFile and edits it in memory, and the compose methods write it back with
 * FileUtils.writeFile. The remaining methods show or hide the soft keyboard, cursor and bottom
 * toolbar, mostly through the activity held by WriterObjectsHolder.
 */
package com.zoho.writer.editor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zoho.writer.editor.EditorActivity;
import com.zoho.writer.editor.bridge.Version;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.model.DocOpBuilder;
import com.zoho.writer.zutils.general.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class has utility methods related to editor activity, Writer document , editor view
 */
public class WriterUtils {


    /**
     * Prefix for log messages from the compose methods.
     */
    private static final String TAG = WriterUtils.class.getSimpleName();


    /**
     * This method gets the version info from offline json file
     * @param FILE_PATH offline file path
     * @return version info as hash map from offline file
     * @throws JSONException
     * @throws IOException
     */
    public static HashMap<String, String> getVersionInfoFromFile(String FILE_PATH) throws JSONException, IOException {

        File file = new File(FILE_PATH);
        // Stays null unless the path ops → sync_version → sync_revision exists, so callers get
        // null rather than an exception when the sync entry is missing; a missing sync field
        // becomes "" through optString and is looked up as that key.
        HashMap<String, String> infoHashMap = null;
        StringBuilder data = FileUtils.readFile(file.getPath(), "UTF-8");

        JSONObject fileContentJSON = new JSONObject(data.toString());

        String serverVersion = fileContentJSON.optString("sync_version");
        String serverRevision = fileContentJSON.optString("sync_revision");


        JSONObject compOpsJSON = fileContentJSON.optJSONObject("ops");
        if(compOpsJSON != null) {
            JSONObject versionJSON = compOpsJSON.optJSONObject(serverVersion);
            if (versionJSON != null) {

                JSONObject revisionJSONObject = versionJSON.optJSONObject(serverRevision);
                if (revisionJSONObject != null) {
                    String sid = revisionJSONObject.optString("sid");
                    // For a file with sync_version "3", sync_revision "2" and ops
                    // {"3":{"2":{"sid":"s1",...}}}, the result is {version=3, revision=2, sid=s1}.
                    infoHashMap = new HashMap<String, String>();
                    infoHashMap.put("version", serverVersion);
                    infoHashMap.put("revision", serverRevision);
                    infoHashMap.put("sid", sid);
                }

            }
        }

        return infoHashMap;
    }


    /**
     * Compose ops when resend condition happens
     * @param DIFF version of the change to resend
     * @param SERVER_VERSION revision of the change to resend
     * @param FILE_PATH locally stored doc file path
     * @throws JSONException
     */
    public static void composeOpsRESEND(String DIFF,String SERVER_VERSION,String FILE_PATH) throws JSONException {

        File file = new File(FILE_PATH);
        StringBuilder data = FileUtils.readFile(file.getPath(), "UTF-8");

        JSONObject fileContentJSON = new JSONObject(data.toString());

        // Unlike getVersionInfoFromFile there are no null checks, so the file must already hold
        // ops[DIFF][SERVER_VERSION] or a NullPointerException ends the call before anything is
        // written.
        JSONObject compOpsJSON = fileContentJSON.optJSONObject("ops");
        Logger.d(TAG + " : COMPOSING OPS FOR RESEND", compOpsJSON.toString());
        JSONObject versionJSON = compOpsJSON.optJSONObject(DIFF);
        JSONObject revisionJSONObject = versionJSON.optJSONObject(SERVER_VERSION);

        // The op is read with optString and parsed again, so whatever is stored under "op" must
        // serialize to JSON array text.
        JSONArray composeOP1 = new JSONArray(revisionJSONObject.optString("op"));


        // DIFF is parsed as the version and SERVER_VERSION as the revision; non-numeric text
        // throws NumberFormatException.
        Version nextVer = new Version(Long.parseLong(DIFF),Integer.parseInt(SERVER_VERSION)).getNextVersion();
        String nextVersion = String.valueOf(nextVer.getVersion());
        String nextRevision = String.valueOf(nextVer.getRevision());

        JSONObject nextVersionJSON = compOpsJSON.optJSONObject(nextVersion);
        JSONObject nextRevIJSON = null;
        if(nextVersionJSON != null){
            nextRevIJSON = nextVersionJSON.optJSONObject(nextRevision);
        }

        // When an entry exists at the next position, the resent op and the next op are composed in
        // that order into a single op stored on the next entry, and the resent entry is dropped.
        if(nextVersionJSON != null && nextRevIJSON != null){
            JSONArray composeOP2 = new JSONArray(nextRevIJSON.optString("op"));
            DocOpBuffer composedBuf = null;
            try {
                composedBuf = DocOpBuilder.compose(new DocOpBuffer(composeOP1),new DocOpBuffer(composeOP2));

                //Removing the RESEND change
                versionJSON.remove(SERVER_VERSION);

                nextRevIJSON.put("op",composedBuf);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.d(TAG + " : COMPOSING OPS FOR RESEND", compOpsJSON.toString());
            FileUtils.writeFile(FILE_PATH, fileContentJSON.toString());
        }
        else{
            // With no entry at the next position, the whole resent entry object (op, sid and all)
            // is placed under the next version and revision, creating the version object when
            // absent; the entry under DIFF/SERVER_VERSION is left in place in this branch.
            JSONObject revisionJSONObject1 = nextVersionJSON != null ? nextVersionJSON : new JSONObject();

            revisionJSONObject1.put(nextRevision, revisionJSONObject);

            compOpsJSON.put(nextVersion, revisionJSONObject1);

            Logger.d(TAG + " : COMPOSING OPS FOR RESEND", compOpsJSON.toString());
            FileUtils.writeFile(FILE_PATH, fileContentJSON.toString());
        }
    }

    /**
     * Compose offline ops when no resend condition happens
     * @param changes change request from server
     * @param FILE_PATH locally stored doc file path
     * @param OFFLINE_VERSION offline version
     * @param LATEST_SERVER_VERSION latest server version
     * @throws Exception
     */
    public static void composeOpsNORESEND(JSONArray changes, String FILE_PATH, Version OFFLINE_VERSION,Version LATEST_SERVER_VERSION) throws Exception {

        File file = new File(FILE_PATH);
        StringBuilder data = FileUtils.readFile(file.getPath(), "UTF-8");

        JSONObject fileContentJSON = new JSONObject(data.toString());

        JSONObject compOpsJSON = fileContentJSON.optJSONObject("ops");
        Logger.d(TAG + " :NORESEND DEVICE FILECONTENT :", compOpsJSON.toString());
        // The offline position must exist in ops; its sid identifies this client's own changes
        // below, and sid and zuid are reused for the rebuilt entry.
        JSONObject versionJSON = compOpsJSON.optJSONObject(String.valueOf(OFFLINE_VERSION.getVersion()));
        JSONObject revisionJSONObject = versionJSON.optJSONObject(String.valueOf(OFFLINE_VERSION.getRevision()));

        String sId = revisionJSONObject.optString("sid");
        String zuId = revisionJSONObject.optString("zuid");

        // In case changes has single entry  i.e. 1 we would modify the compress offline ops file with the version and revision provided in the change request.
        if (changes.length() == 1) {

            Logger.d(TAG, "NORESEND CHANGES DIFF == 1");
            // The single-change branch stores the latest server version and revision as numbers,
            // while the multi-change branch later stores strings.
            fileContentJSON.put("sync_version", LATEST_SERVER_VERSION.getVersion());
            fileContentJSON.put("sync_revision", LATEST_SERVER_VERSION.getRevision());

            // The entry at the offline position is discarded, and the entry one step after it is
            // moved one step further on, to syncNextVersion.
            versionJSON.remove(String.valueOf(OFFLINE_VERSION.getRevision()));

            Version nextVersionRevision = OFFLINE_VERSION.getNextVersion();

            Version syncNextVersion = nextVersionRevision.getNextVersion();

            versionJSON = compOpsJSON.optJSONObject(String.valueOf(nextVersionRevision.getVersion()));
            if(versionJSON != null) {
                revisionJSONObject = versionJSON.optJSONObject(String.valueOf(nextVersionRevision.getRevision()));
                if(revisionJSONObject != null) {
                    versionJSON.remove(String.valueOf(nextVersionRevision.getRevision()));
                    // Adds the moved entry into the existing version object when there is one,
                    // otherwise creates that version object first.
                    if (compOpsJSON.optJSONObject("" + syncNextVersion.getVersion()) != null) {
                        compOpsJSON.optJSONObject("" + syncNextVersion.getVersion()).put("" + syncNextVersion.getRevision(), revisionJSONObject);
                    } else {
                        JSONObject newVersionJSONObject = new JSONObject();
                        compOpsJSON.put("" + syncNextVersion.getVersion(), newVersionJSONObject);
                        newVersionJSONObject.put("" + syncNextVersion.getRevision(), revisionJSONObject);
                    }
                }
            }


            // "ver"/"rev" point at syncNextVersion even when no entry was found to move.
            fileContentJSON.put("ver", String.valueOf(syncNextVersion.getVersion()));
            fileContentJSON.put("rev", String.valueOf(syncNextVersion.getRevision()));

            Logger.d(TAG + " :NORESEND DEVICE MODIFIED FILECONTENT", compOpsJSON.toString());
        }

        //when changes has multiple entries we would compose the local ops following the offline version
        else if (changes.length() > 1) {

            Logger.d(TAG, "NORESEND CHANGES DIFF > 1");
            // Local ops are gathered starting one step after the offline version.
            Version documentCurrentVersion = OFFLINE_VERSION.getNextVersion();

            ArrayList<DocOpBuffer> docOps ;
            docOps = new ArrayList<DocOpBuffer>();
            DocOpBuffer docOp ;
            //getting local ops from COMP OPS file
            do {
                // The loop stops at the first position whose buffer reports empty; getOps returns
                // null when that version or revision is missing, and empty buffers are not
                // collected.
                docOp = new DocOpBuffer(getOps(compOpsJSON, String.valueOf(documentCurrentVersion.getVersion()),String.valueOf(documentCurrentVersion.getRevision())));
                if(!docOp.isEmpty()) {
                        docOps.add(docOp);
                }
                documentCurrentVersion = documentCurrentVersion.getNextVersion();
            }while (!docOp.isEmpty());

            DocOpBuffer documentOps = null;
            try {
                // All gathered local ops are composed in order into one; a failure is rethrown so
                // the file is never written.
                documentOps = DocOpBuilder.composeOps(docOps);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }

            DocOpBuffer syncOps = null;
            String syncVersion = "";
            String syncRevision = "";
            //Iterate changes and modify it
            for (int i = 0; i < changes.length(); i++) {
                // Changes are processed in order: consecutive changes from other sessions are
                // composed into syncOps, and when one of this client's own changes (same sid)
                // appears, the pending foreign ops transform the local ops and the own change's
                // VERSION/REVISION becomes the sync position.
                String uuid = changes.getJSONObject(i).optString("sid");

                // To check if the SID is equal to this client SID ,in order to transform the ops in case we need
                if (sId.equals(uuid)) {
                    Logger.d(TAG, " SID == UUID ");

                    if (syncOps != null) {
                        try {
                            // Only the first element of the transform result, the local side, is
                            // kept.
                            documentOps = (DocOpBuffer) DocOpBuilder.transform(documentOps, syncOps, "").get(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw e;
                        }
                    }
                    // Reset so that foreign changes after this own change start a new batch; any
                    // batch after the last own change is not applied to documentOps.
                    syncOps = null;
                    syncVersion = changes.optJSONObject(i).optString("VERSION");
                    syncRevision = changes.optJSONObject(i).optString("REVISION");
                } else {
                    Logger.d(TAG, " SID != UUID ");

                    JSONArray currentItem = changes.getJSONObject(i).optJSONArray("op");

                    Logger.d("Collaboration","handleSyncOpsResponse: currentItem : "+currentItem+" i:"+i);
                    if (syncOps == null) {
                        syncOps = new DocOpBuffer(currentItem);
                    } else {
                        syncOps = DocOpBuilder.compose(syncOps, new DocOpBuffer(currentItem));
                    }

                }
            }

            // If no change carried this client's sid, syncVersion is still "" and Long.parseLong
            // throws here, before the file is touched.
            Version opsVersion = new Version(Long.parseLong(syncVersion), Integer.parseInt(syncRevision)).getNextVersion();

            // remove the old Compress ops in the fileContent
            fileContentJSON.remove("ops");
            //Setup the ops in file content.
            JSONObject rev = new JSONObject();
            rev.put("zuid",zuId);
            rev.put("sid",sId);
            rev.put("op",documentOps);

            JSONObject revision = new JSONObject();
            revision.put(String.valueOf(opsVersion.getRevision()),rev);

            JSONObject ops = new JSONObject();
            ops.put(String.valueOf(opsVersion.getVersion()),revision);

            fileContentJSON.put("ops", ops);
            fileContentJSON.put("sync_version", syncVersion);
            fileContentJSON.put("sync_revision", syncRevision);
            fileContentJSON.put("ver", String.valueOf(opsVersion.getVersion()));
            fileContentJSON.put("rev", String.valueOf(opsVersion.getRevision()));

            Logger.d(TAG + " : NORESEND DEVICE MODIFIED FILECONTENT", ops.toString());
        }

        //Write the modified file in the offline file path
        FileUtils.writeFile(FILE_PATH, fileContentJSON.toString());
    }

    /**
     * Returns null when either the version or the revision level is missing, otherwise the entry's
     * "op" parsed as a JSONArray from its string form.
     */
    public static JSONArray getOps(JSONObject compOpsJSON, String version, String revision) throws JSONException {
        JSONArray op = null;
        JSONObject versionJSON = compOpsJSON.optJSONObject(version);
        if(versionJSON!=null){
            JSONObject revJSON = versionJSON.optJSONObject(revision);
            if(revJSON!=null){
                op = new JSONArray(revJSON.optString("op"));
            }
        }
        return op;
    }

    /**
     * this method shows cursor via input method manager
     *
     * @param editText , edittext to which we want the cursor to be shown
     */
    public static void showCursor(final EditText editText) {
        // A null editText is ignored; the input method manager comes from the holder's activity at
        // call time.
        if (editText != null) {

            final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) WriterObjectsHolder.getInstance().getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The work runs 100 ms later on the view's message queue, making the field focusable,
            // focusing it and showing its cursor before asking for the soft keyboard.
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!editText.isFocusable()){
                        editText.setFocusable(true);
                    }
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    if(!editText.isCursorVisible()){
                        editText.setCursorVisible(true);
                    }

                    // The activity is fetched again when the runnable runs and must be an
                    // EditorActivity, otherwise the cast throws.
                    EditorActivity editorActivity = (EditorActivity) WriterObjectsHolder.getInstance().getActivity();

                    imm.showSoftInput(editText, 0);
                    editorActivity.showBottomToolbar();
                }
            }, 100);
        }
    }

    /**
     * this method hides cursor via input method manager
     *
     * @param editText , edittext to which we want the cursor to be hidden
     */
    public static void hideCursor(final EditText editText) {

        // Unlike showCursor there is no null check, and the manager comes from the field's own
        // context.
        final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(editText.isCursorVisible()) {
                    editText.setCursorVisible(false);
                }

                // Looked up when the runnable runs, 100 ms later; the holder's activity must be an
                // EditorActivity for the cast.
                EditorActivity editorActivity = (EditorActivity) WriterObjectsHolder.getInstance().getActivity();

                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                editorActivity.hideBottomToolbar();
            }
        }, 100);


    }


    /**
     * Hides the keyboard attached to the window of the given view.
     */
    public static void hideKeyboard(Activity activity, View view) {
        android.view.inputmethod.InputMethodManager inputManager = (android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // hide virtual keyboard
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), android.view.inputmethod.InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    public static void forceShowKeyboard(Activity activity) {
        // Changes the window's soft input mode instead of calling the input method manager
        // directly.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public static void forceHideKeyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * The bottom toolbar is hidden only for an EditorActivity, but the keyboard is hidden for any
     * activity.
     */
    public static boolean hideSoftKeyboard(Activity activity) {
        if (activity instanceof EditorActivity) {
            ((EditorActivity) activity).hideBottomToolbar();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Using the decor root view's token works without a focused view; the return value is that
        // of hideSoftInputFromWindow.
        return inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    public static void showSoftKeyboard(View view) {

        // The service comes from the holder's activity, not from the view's context.
        Activity activity = WriterObjectsHolder.getInstance().getActivity();
        WriterObjectsHolder.getInstance().getActivity();

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Focus is requested first because the input method manager shows the keyboard for the
        // view that has focus.
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);
    }

}

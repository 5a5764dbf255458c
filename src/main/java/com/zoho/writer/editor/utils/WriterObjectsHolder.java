/*
 * Keeps one shared holder for the editor's state: the current activity and the body, header and
 * footer layouts found in it, the open document and its doc info, two comment stores, a user-name
 * cache, a memory cache and the parts of the server domain. Each server URL is built when asked
 * for, from the domain parts given to initDomains and the API key and auth token of the current
 * doc info, so both must be set before any URL getter is used. setActivity must run before
 * getCurrentEditText or renameDocument. Callers reach the holder through getInstance, which
 * creates it on first use.
 */
package com.zoho.writer.editor.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zoho.writer.editor.R;
import com.zoho.writer.editor.async.AsyncTaskManager;
import com.zoho.writer.editor.bridge.DocInfo;
import com.zoho.writer.editor.interfaces.EditorCallbacks;
import com.zoho.writer.editor.model.Document;
import com.zoho.writer.zeditor.model.Doc;
import com.zoho.writer.zeditor.view.WriterEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public final class WriterObjectsHolder {

    /**
     * Static, so it is shared no matter which instance is used; stays null until setAllEditText is
     * called.
     */
    private static ArrayList<EditText> allEditText;
    public static boolean pasted = false;
    /**
     * The single instance returned by getInstance; it is package-visible, so code in this package
     * can also replace it.
     */
    static WriterObjectsHolder wob = null; // singleton instance
    private ViewGroup body_layout = null;
    private ViewGroup header_layout = null;
    private ViewGroup footer_layout = null;
    private Activity editorActivity = null;
    private EditorCallbacks selectedFileListner = null;
    private Document currentDocument = null;
    private IndexBasedComments indexBasedComments;
    private IdBasedComments idBasedComments;
    private int comment_sequence_number = 0;
    private DocInfo currentDocInfo;
    /**
     * Handed out by reference from getUserNameCache, so callers read and fill this map directly.
     */
    private HashMap<String, String> userNameCache = new HashMap<String, String>();
    private int x;
    private int y;
    private boolean isDocumentOffline;

    public int getCommentSequenceNumber() {
        return comment_sequence_number;
    }

    public void setCommentSequenceNumber(int commentSeqnce) {
        comment_sequence_number = commentSeqnce;

    }

    public MemoryCache getMemCache() {
        return memCache;
    }

    public void setMemCache(MemoryCache memCache) {
        this.memCache = memCache;
    }

    /**
     * Created when the holder is constructed, so getMemCache returns a cache even if setMemCache
     * is never called.
     */
    private MemoryCache memCache = new MemoryCache();

    /**
     * Creates the holder on the first call; each later call returns that same object for as long
     * as the static field holds it.
     */
    public static WriterObjectsHolder getInstance() {
        if (wob == null) {
            wob = new WriterObjectsHolder();
        }
        return wob;
    }

    public String getSaveUrl() {
        return getURLToMake() + "ngsave";
    }

    public String getUserMode() {
        return getURLToMake() + "getUserMode";
    }

    public String getCommentSyncUrl() {
        return getURLToMake() + "commentsync";
    }

    public String getResendUrl() {
        return getURLToMake() + "resendVerify";
    }

    public String getSyncUrl() {
        return getURLToMake() + "sync";
    }

    public String getImageUploadUrl() {
        return getURLToMake() + "uploadImage";
    }

    public String getUpdateUrl() {
        return getURLToMake() + "update";
    }

    public String getCommentUrl() {
        return getURLToMake() + "comment";
    }

    public String getProfileImageURL() {
        // Built from the contacts host and the current user's id, so the current doc info must be
        // set first.
        return getContactsHost() + "/file/download?ID=" + getCurrentDocInfo().getuserZuid() + "&fs=thumb";
    }

    public String getRenameUrl() {
        // The authtoken parameter is left with no value here; nothing in this method appends one.
        return getDocsHost() + "/files/v1/rename?authtoken=";
    }

    public String getAuthenticatedImageDownloadUrl() {
        return getDocsHost() + "/writer/api/private/json/androidwebdoc?apikey="
                + getCurrentDocInfo().getApiKey() + "&scope=DataAPI";
    }

    /**
     * Shared base for the action URLs above: the docs host, the androidwebdoc path, the current
     * API key, the DataAPI scope, the current auth token and an open action parameter. getSaveUrl,
     * for example, appends ngsave to it. The doc info must already be set, or the API key lookup
     * throws.
     */
    private String getURLToMake() {
        return getInstance().getDocsHost() + "/writer/api/private/json/androidwebdoc?apikey="
                + getCurrentDocInfo().getApiKey() + "&scope=DataAPI&authtoken="
                + getInstance().getCurrentDocInfo().getAuthToken() + "&action=";
    }

    /**
     * Same as getURLToMake, but it targets the androidAPI path instead of androidwebdoc.
     */
    private String getAndroidAPIURL() {
        return getInstance().getDocsHost() + "/writer/api/private/json/androidAPI?apikey="
                + getCurrentDocInfo().getApiKey() + "&scope=DataAPI&authtoken="
                + getInstance().getCurrentDocInfo().getAuthToken() + "&action=";
    }

    /**
     * Returns the view that has focus in the activity's window when it is a WriterEditText. It
     * returns null when nothing has focus or the focused view is another type.
     */
    public WriterEditText getCurrentEditText() {
        View et = editorActivity.getWindow().getCurrentFocus();
        et = et instanceof WriterEditText ? (WriterEditText) et : null;
        return (WriterEditText) et;
    }

    /**
     * setDoc and getDoc both pass through to the current Document, so setCurrentDocument must be
     * called first.
     */
    public void setDoc(Doc doc) {
        getCurrentDocument().setDoc(doc);
    }

    public Doc getDoc() {
        return getCurrentDocument().getDoc();
    }

    public Document getCurrentDocument() {
        return currentDocument;
    }

    public void setCurrentDocument(Document currentDocument) {
        this.currentDocument = currentDocument;
    }

    public DocInfo getCurrentDocInfo() {
        return currentDocInfo;
    }

    public void setCurrentDocInfo(DocInfo currentDocInfo) {
        this.currentDocInfo = currentDocInfo;
    }

    public ViewGroup getBody_layout() {
        return body_layout;
    }

    public void setBody_layout(ViewGroup body_layout) {
        this.body_layout = body_layout;
    }

    public ViewGroup getHeader_layout() {
        return header_layout;
    }

    public void setHeader_layout(ViewGroup header_layout) {
        this.header_layout = header_layout;
    }

    public ViewGroup getFooter_layout() {
        return footer_layout;
    }

    public void setFooter_layout(ViewGroup footer_layout) {
        this.footer_layout = footer_layout;
    }

    /**
     * Looks up the three layouts at once, so the activity's content view must already hold them.
     * Any id that is not found leaves that layout null.
     */
    public void setActivity(Activity activity) {
        this.editorActivity = activity;
        initLayouts();
    }

    private void initLayouts() {
        setBody_layout((ViewGroup) getActivity().findViewById(R.id.body_layout));
        setHeader_layout((ViewGroup) getActivity().findViewById(R.id.header_layout));
        setFooter_layout((ViewGroup) getActivity().findViewById(R.id.footer_layout));
    }

    public Activity getActivity() {
        return editorActivity;
    }

    /**
     * Only an auth token that is exactly the empty string counts as signed out; a null token makes
     * this return true.
     */
    public boolean hasUserSignedIn() {
        return !"".equals(getCurrentDocInfo().getAuthToken());
    }

    public EditorCallbacks getDashBoardListner() {
        return selectedFileListner;
    }

    public void setDashBoardListener(EditorCallbacks selectedFileListner) {
        this.selectedFileListner = selectedFileListner;
    }

    /**
     * Both comment stores are made on first request and reused after that, so callers always share
     * the same store.
     */
    public IndexBasedComments getIndexBasedComments() {
        if (indexBasedComments == null) {
            indexBasedComments = new IndexBasedComments();
            return indexBasedComments;
        } else {
            return indexBasedComments;
        }
    }

    public IdBasedComments getIdBasedComments() {
        if (idBasedComments == null) {
            idBasedComments = new IdBasedComments();
            return idBasedComments;
        } else {
            return idBasedComments;
        }
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public HashMap<String, String> getUserNameCache() {
        return userNameCache;
    }

    public boolean isDocumentOffline() {
        return isDocumentOffline;
    }

    public void setDocumentOffline(boolean isDocumentOffline) {
        this.isDocumentOffline = isDocumentOffline;
    }

    /**
     * When offline, only the local doc name changes. When online, the toolbar progress bar is
     * shown and the rename is handed to AsyncTaskManager with the resource id; the local name is
     * not changed in this branch.
     */
    public void renameDocument(String fileName) {
        Activity activity = getActivity();
        if (isDocumentOffline()) {
            getInstance().getCurrentDocInfo().setDocName(fileName);
        } else {
            activity.findViewById(R.id.toolbar_progressbar).setVisibility(View.VISIBLE);
            AsyncTaskManager.getInstance().renameDocument(activity,
                    getInstance().getCurrentDocInfo().getResourceId(), fileName);
        }
    }

    /**
     * When no list was set, a new empty list is returned on each call, and items added to it are
     * not kept.
     */
    public static ArrayList<EditText> getAllEditText() {
        return allEditText != null ? allEditText : new ArrayList<EditText>();
    }

    public static void setAllEditText(ArrayList<EditText> allEditText) {
        WriterObjectsHolder.allEditText = allEditText;
    }

    public String getDomainName(String domainName) {
        return "true".equals(dcHasPfx)?"https://" + dcPfx + domainName + "." + dcSfx:"https://" + domainName + "." + dcSfx;
    }

    /**
     * All three stay empty strings until initDomains runs, and hosts built before then have an
     * empty suffix.
     */
    private String dcHasPfx = "", dcPfx = "", dcSfx = "";

    public void initDomains(String hasPfx, String pfx, String sfx) {
        dcPfx = pfx;
        dcSfx = sfx;
        dcHasPfx = hasPfx;
    }

    public String getDocsHost() {
        return getDomainName("docs");
    }

    public String getContactsHost() {
        return getDomainName("contacts");
    }

    public String getDcHasPfx() {
        return dcHasPfx;
    }

    public String getDcPfx() {
        return dcPfx;
    }

    public String getDcSfx() {
        return dcSfx;
    }

    /**
     * Inner class bound to the holder; it maps integer positions to string arrays.
     */
    public class IndexBasedComments {

        private Map<Integer, String[]> indexBasedComments = new HashMap<>();

        public Map<Integer, String[]> getComments() {
            return indexBasedComments;
        }

        /**
         * The unchecked cast accepts any raw map, which is then copied into a TreeMap so that
         * iteration follows ascending keys. The keys must be mutually comparable or the copy
         * throws, and the caller's map is not kept.
         */
        public void setComments(Map commentsMapOrdered) {
            indexBasedComments = (Map<Integer, String[]>) commentsMapOrdered;
            sortComment();
        }

        private void sortComment() {
            indexBasedComments = new TreeMap(indexBasedComments);
        }

        /**
         * Clears the map held now, which after setComments is the sorted copy and not the caller's
         * map.
         */
        public void clear() {
            indexBasedComments.clear();
        }
    }

    /**
     * Keys comment ids to their JSON trees; adding under an existing id replaces the stored tree.
     */
    public class IdBasedComments {

        private HashMap<String, JSONObject> idBasedComments = new HashMap<String, JSONObject>();

        public JSONObject getCommentText(String comntId) {
            return idBasedComments.get(comntId);
        }

        public boolean hasComment(String comntId) {
            return idBasedComments.containsKey(comntId);
        }

        public void addComment(String comntId, JSONObject commentTree) {
            idBasedComments.put(comntId, commentTree);
        }

        public void deleteComment(String comntId) {
            idBasedComments.remove(comntId);
        }

        /**
         * Returns the live map, so any change a caller makes to it changes the store.
         */
        public HashMap<String, JSONObject> getAllComments() {
            return idBasedComments;
        }

        public void clear() {
            idBasedComments.clear();
        }
    }
}

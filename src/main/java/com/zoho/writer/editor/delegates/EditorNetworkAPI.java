/*
 * Declares the requests the editor sends about its open document, on top of PrivateNetworkAPI:
 * exporting, duplicating, deleting, renaming, sharing, images, collaboration and loading. Each
 * request takes an AsyncTaskListener for its outcome, and most also take a
 * NetworkProgressListener. getEditorURLApi exposes the URL getters declared in EditorURLApi.
 */
package com.zoho.writer.editor.delegates;

import com.zoho.writer.zutils.network.AsyncTaskListener;
import com.zoho.writer.zutils.network.NetworkProgressListener;
import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * The requests the editor makes for its open document. Each returns at once; the result reaches
 * only the listener passed in.
 */
public interface EditorNetworkAPI extends PrivateNetworkAPI {

    EditorURLApi getEditorURLApi();

    /**
     * Content goes as a string, with images as string-keyed byte arrays; both export methods take
     * the listener before the progress listener, the reverse of the methods below, so positional
     * arguments must follow that order.
     */
    void exportDocumentNew(String fileContent, List<Pair<String, byte[]>> images, String format, String password, AsyncTaskListener listener, NetworkProgressListener networkProgressView);

    void exportDocumentAuthenticated(String format, String password, AsyncTaskListener listener, NetworkProgressListener networkProgressView);

    void duplicateDocument(String newName, String folderID, NetworkProgressListener networkProgressView, AsyncTaskListener callback);

    void deleteDocument(Object extras, NetworkProgressListener networkProgressView, AsyncTaskListener callback);

    void removeShare(Object extras, NetworkProgressListener networkProgressView, AsyncTaskListener callback);

    void uploadImage(HashMap<?, ?> extras, byte[] imageFile, NetworkProgressListener networkProgressView, AsyncTaskListener uploadImageCallback);

    void downloadZohoImage(String imgId, HashMap<?, ?> extras, AsyncTaskListener callback);

    void joinCollaboration(String wmsSessionId, AsyncTaskListener callback);

    void downloadThumbnail(AsyncTaskListener callback);

    void renameDocument(String newName, NetworkProgressListener progressView, AsyncTaskListener callback);

    void unloadDocument(String sessionID, String wmsSessionId, boolean contentEdited, AsyncTaskListener callback);

    void getCollabUserInfo(AsyncTaskListener callback);

    /**
     * DocumentLoader calls this with a null progress listener and expects a JSON string reply
     * holding writer_info, which it reshapes with convertToOldJSON.
     */
    void getDocumentContent(NetworkProgressListener progressView, AsyncTaskListener callback);

    void loadDocument(Object extras, NetworkProgressListener progressView, AsyncTaskListener callback);

    /**
     * DocumentLoader passes docInfo.teamID and a null progress listener, then reads document_id
     * and collaboration_id from the JSON reply before loading the new document's content.
     */
    void createNewDocument(String teamID, NetworkProgressListener progressView, AsyncTaskListener callback);

    void getResourceDetails(AsyncTaskListener callback);

    void getShareDetails(NetworkProgressListener progressView, AsyncTaskListener listener);

    void getLink(NetworkProgressListener networkProgressView, AsyncTaskListener listener);

    void updateShareVisibility(String visibility, String permission, String password, String expiresOn, NetworkProgressListener networkProgressView, AsyncTaskListener callBack);

    void removeSharedUser(String emailIds, NetworkProgressListener networkProgressView, AsyncTaskListener callBack);

    void updateShareUserPermission(String emailIds, String visibility, String permission, NetworkProgressListener networkProgressView, AsyncTaskListener callBack);
}

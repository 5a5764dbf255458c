/*
 * Declares the URL getters for the editor's requests on the open document, extending
 * PrivateURLApi. Several signed-in getters have an AnyOne counterpart for people opening the
 * document by link, such as image upload, image download, collaboration join, unload, user mode,
 * content and load. A few getters take parameters: an image URL, a team ID, a comment ID, an
 * export format and a password.
 */
package com.zoho.writer.editor.delegates;

import com.zoho.writer.zutils.network.PrivateURLApi;

/**
 * URLs of the requests the editor makes for its open document, for signed-in users and for
 * anyone with the link.
 */
public interface EditorURLApi extends PrivateURLApi {

    String getWmsJoinUrl();

    String getImageUploadUrl();

    String getUserMode();

    String getAuthenticatedImageDownloadUrl(String imageUrl);

    String getUnloadDocumentURL();

    String getSaveAsAPI();

    String getLoadDocumentURL();

    String getRenameUrl();

    String getDeleteDocumentURL();

    String getRemoveShareURL();

    String getCreateNewDocumentURL(String teamID);

    String getShareContentURL();

    String getResourceDetailsURL();

    String getDocThumbURL();

    String getExportURL(String password);

    String getAuthenticatedExportURL(String format, String password);

    String getCommentlinkURL(String commentId);

    String getShareDetailsURL();

    String getUpdateShareVisibilityURL();

    String getExternalUserExportURL(String format, String password);

    String getImageUploadAnyOneUrl();

    String getAnyoneImageDownloadUrl(String imageUrl);

    String getWmsAnyOneJoinUrl();

    String getUnloadDocumentAnyOneUrl();

    String getUserModeAnyOneUrl();

    String getAnyOneContentURL();

    String getLoadAnyOneDocumentURL();

    String removeSharedUser();

    String getUpdateSharedPermission();
}

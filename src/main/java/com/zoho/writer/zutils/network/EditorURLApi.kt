/*
 * Declares the set of per-document endpoint getters, extending PrivateURLApi, that the editor
 * calls to obtain request URLs as strings. All of them are declared nullable except
 * getCommentlinkURL, so callers must handle null from any other implementation.
 */
package com.zoho.writer.zutils.network

interface EditorURLApi : PrivateURLApi {

    fun getWmsJoinUrl(): String?

    fun getSaveUrl(): String?

    fun getPushURL(): String?

    fun getCommentSyncUrl(commentSequenceNumber: String): String?

    fun getResendUrl(sId: String, mutationSendVersion: String, mutationSendRevision: String): String?

    fun getSyncUrl(sId: String, version: String, revision: String): String?

    fun getImageUploadUrl(): String?

    fun getUpdateUrl(): String?

    fun getCommentUrl(): String?

    fun getUserMode(): String?

    fun getAuthenticatedImageDownloadUrl(imageUrl: String): String?

    fun getUnloadDocumentURL(): String?

    fun getSaveAsAPI(): String?

    fun getLoadDocumentURL(): String?

    fun getRenameUrl(): String?

    fun getDeleteDocumentURL(): String?

    fun getRemoveShareURL(): String?

    fun getCreateNewDocumentURL(teamID: String?): String?

    fun getAtmentionURL(): String?

    fun getShareContentURL(): String?

    fun getResourceDetailsURL(): String?

    fun getShareURL(): String?

    fun getUpdateSharedPermission(): String?

    fun removeSharedUser(): String?

    fun getUpdateShareVisibilityURL(): String?

    fun getDocThumbURL(): String?

    fun getExportURL(password: String?): String?

    fun getAuthenticatedExportURL(format: String, password: String?): String?

    fun getCommentlinkURL(commentId: String): String

    /**
     * Declared after getCommentlinkURL; its implementation builds the share details URL and passes
     * the resource id as the resid query value.
     */
    fun getShareDetailsURL(): String?

    fun getResourceDetailsNew(): String?


}

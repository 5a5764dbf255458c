/*
 * Builds the endpoint URL strings for one open document, reading its resource id, name, folder,
 * team and share type from the DocInfo given at construction. Most editing actions (save, sync,
 * resend, comments, images, export) share one base from getWebDocURL and differ only in their
 * "action" query value plus "rid". Document-level REST paths are built on the private
 * getDocumentURL and getAppDocumentURL helpers, and sharing paths are built on getShareURLV1.
 * Scheme, authority and API key come from inherited getters. Every method starts from a freshly
 * created or freshly returned builder and returns the finished string.
 */
package com.zoho.writer.zutils.network

import android.net.Uri
import com.zoho.writer.zutils.model.DocInfo

open class EditorURLAPIImpl(val docInfo: DocInfo, authTokenHandler: AuthenticatorAPI) : PrivateURLApiImpl(authTokenHandler),
    EditorURLApi {

    /**
     * Returned unbuilt so callers can add query parameters; the path is set with encodedPath, so
     * it is used exactly as written, with no percent-encoding.
     */
    fun getWebDocURL(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme(getScheme())
        builder.encodedAuthority(getDocsAuthority())
        builder.encodedPath("writer/api/private/json/androidwebdoc")
        return builder
    }

    override fun getWmsJoinUrl(): String {
        return getDocumentURL().apply {
            appendEncodedPath("join")
        }.build().toString()
    }

    override fun getSaveUrl(): String {
        val builder = getWebDocURL()
        // The parameters go into a HashMap, which keeps no insertion order, so addQueryParams
        // receives them in no particular order.
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["action"] = "ngsave"
        queryParams["rid"] = docInfo.resourceId
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()
    }

    override fun getPushURL(): String {
        val builder = getAndroidApiURL()
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["rid"] = docInfo.resourceId
        queryParams["documentName"] = docInfo.docName
        queryParams["fid"] = docInfo.folderID
        // team_id is optional: it is sent only when the document has a team, and is left out
        // rather than sent empty.
        if (docInfo.teamID != null) queryParams["team_id"] = docInfo.teamID!!
        queryParams["action"] = "push"
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()
    }

    override fun getCommentSyncUrl(commentSequenceNumber: String): String {
        val builder = getWebDocURL()
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["action"] = "commentsync"
        queryParams["rid"] = docInfo.resourceId
        queryParams["comment_sequence_number"] = commentSequenceNumber
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()
    }

    override fun getResendUrl(sId: String, mutationSendVersion: String, mutationSendRevision: String): String {
        val builder = getWebDocURL()
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["action"] = "resendVerify"
        queryParams["rid"] = docInfo.resourceId
        queryParams["sid"] = sId
        queryParams["version"] = mutationSendVersion
        queryParams["revision"] = mutationSendRevision
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()
    }

    override fun getSyncUrl(sId: String, version: String, revision: String): String {
        val builder = getWebDocURL()
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["action"] = "sync"
        queryParams["rid"] = docInfo.resourceId
        queryParams["sid"] = sId
        queryParams["version"] = version
        queryParams["revision"] = revision
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()
    }

    override fun getImageUploadUrl(): String {
        val builder = getWebDocURL()
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["action"] = "uploadImage"
        queryParams["rid"] = docInfo.resourceId
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()

    }

    override fun getUpdateUrl(): String {
        // Any shareType other than exactly "SHARED_READCOMMENT", null included, gives "update";
        // for example, a read-and-comment share posts to action=commentop instead.
        val action = if (docInfo.shareType == "SHARED_READCOMMENT") "commentop" else "update"
        val builder = getWebDocURL()
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["action"] = action
        queryParams["rid"] = docInfo.resourceId
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()
    }

    override fun getCommentUrl(): String {
        val builder = getWebDocURL()
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["action"] = "comment"
        queryParams["rid"] = docInfo.resourceId
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()
    }

    override fun getUserMode(): String {
        val builder = getWebDocURL()
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["action"] = "getUserMode"
        queryParams["rid"] = docInfo.resourceId
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()

    }

    override fun getAuthenticatedImageDownloadUrl(imageUrl: String): String {
        val builder = getWebDocURL()
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["action"] = "getimage"
        queryParams["rid"] = docInfo.resourceId
        // The image URL is passed as a plain parameter value, to be carried inside this request's
        // query string.
        queryParams["imgurl"] = imageUrl
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()
    }


    override fun getUnloadDocumentURL(): String {
        return getDocumentURL().apply {
            // appendPath percent-encodes the segment, unlike the appendEncodedPath used for
            // "join"; for a plain word like "unload" the result is the same.
            appendPath("unload")
        }.build().toString()
    }

    override fun getSaveAsAPI(): String {
        val builder = getWebDocURL()
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["action"] = "saveas"
        queryParams["rid"] = docInfo.resourceId
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()
    }

    override fun getLoadDocumentURL(): String {
        return getAppDocumentURL().apply {
            // Built on the app-scoped document base (getWriterV1AppAPI), not the getWriterV1API
            // base used by unload and join.
            appendPath("load")
        }.build().toString()
    }

    override fun getRenameUrl(): String {
        val builder = Uri.Builder()
        builder.scheme(getScheme())
        builder.encodedAuthority(getWriterAuthority())
        builder.encodedPath("api/v1/documents")
        // The resource id is inserted without encoding, giving for example
        // api/v1/documents/<rid>/meta?from=android.
        builder.appendEncodedPath(docInfo.resourceId)
        builder.appendEncodedPath("meta")
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["from"] = "android"
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()

    }

    override fun getDeleteDocumentURL(): String {
        val builder = Uri.Builder()
        builder.scheme(getScheme())
        builder.encodedAuthority(getWriterAuthority())
        // The path is joined by string concatenation and set as already encoded, so the resource
        // id appears verbatim between "documents/" and "/trash".
        builder.encodedPath("api/v1/documents/" + docInfo.resourceId + "/trash")
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["from"] = "android"
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString();
    }

    override fun getRemoveShareURL(): String {
        val builder = Uri.Builder()
        builder.scheme(getScheme());
        builder.encodedAuthority(getApiDocsAuthority())
        builder.encodedPath("files/v1/removeshare")
        // No query parameters are added here, so the URL names only the endpoint and carries no
        // document id.
        return builder.build().toString()
    }


    override fun getCreateNewDocumentURL(teamID: String?): String {
        return getWriterV1API().appendEncodedPath("documents").build().toString()
    }

    override fun getAtmentionURL(): String {
        return getDocumentURL().apply {
            // Because the segment is appended already encoded, its slashes produce three path
            // segments after the document id: comment, notify, email.
            appendEncodedPath("comment/notify/email")
        }.toString()
    }

    override fun getShareContentURL(): String {
        return getAppDocumentURL().apply {
            appendPath("content")
        }.build().toString()
    }


    override fun getResourceDetailsURL(): String {
        val builder = getAndroidApiURL()
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["action"] = "getresourceinfo"
        queryParams["rid"] = docInfo.resourceId
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()
    }

    /**
     * Delegates to getShareURLV1 with nothing appended.
     */
    override fun getShareURL(): String {

        return getShareURLV1().build().toString()
    }

    /**
     * A new builder is created on each call, so the apply blocks in the share update, remove and
     * visibility methods each extend their own copy; for example, update yields
     * files/v1/share/update.
     */
    fun getShareURLV1(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme(getScheme())
        builder.encodedAuthority(getApiDocsAuthority())
        builder.encodedPath("files/v1/share")
        return builder
    }

    override fun getShareDetailsURL(): String {
        val builder = Uri.Builder()
        builder.scheme(getScheme());
        builder.encodedAuthority(getApiDocsAuthority())
        builder.encodedPath("api/v2/files/share/details")
        // appendQueryParameter encodes the value, unlike the path segments that other methods here
        // insert raw.
        builder.appendQueryParameter("resid", docInfo.resourceId)
        return builder.build().toString()
    }

    override fun getUpdateSharedPermission(): String {
        return getShareURLV1().apply {
            appendPath("update")
        }.build().toString()
    }

    override fun removeSharedUser(): String {
        return getShareURLV1().apply {
            appendPath("remove")
        }.build().toString()
    }

    override fun getUpdateShareVisibilityURL(): String {
        return getShareURLV1().apply { appendPath("visibility") }.build().toString()
    }

    override fun getDocThumbURL(): String {
        return getDocumentURL().apply {
            appendEncodedPath("thumbnail")
        }.build().toString()
    }

    override fun getExportURL(password: String?): String {
        val builder = Uri.Builder()
        builder.scheme(getScheme())
        builder.encodedAuthority(getDocsAuthority())
        // Uses the public conversion path with the API key and no rid, unlike
        // getAuthenticatedExportURL, which targets the private web document endpoint.
        builder.encodedPath("writer/api/public/json/androidDocConversion")
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["apikey"] = getAPIKEY()
        queryParams["action"] = "export"

        // The password parameter is included only when one is given; a null password leaves it out
        // entirely.
        if (password != null) {
            queryParams["password"] = password
        }

        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()

    }

    override fun getAuthenticatedExportURL(format: String, password: String?): String {
        val builder = getWebDocURL()
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["action"] = "export"
        queryParams["rid"] = docInfo.resourceId
        // Every dot is removed, so ".docx" becomes "docx"; a name like "tar.gz" would become
        // "targz".
        queryParams["format"] = format.replace(".", "")
        if (password != null) {
            queryParams["password"] = password
        }
        BaseURLApiImpl.addQueryParams(builder, queryParams)
        return builder.build().toString()

    }

    override fun getCommentlinkURL(commentId: String): String {

        val builder = Uri.Builder()
        builder.scheme(getScheme());
        builder.encodedAuthority(getDocsAuthority())
        // Comment id and resource id are concatenated into an encoded path, so both appear
        // verbatim, for example writer/open/<rid>/comments/<commentId>.
        builder.encodedPath("writer/open/" + docInfo.resourceId + "/comments/" + commentId)
        return builder.build().toString()
    }

    /**
     * Base for document-scoped REST paths: appends "documents" and the resource id as encoded
     * segments, and returns the builder so callers can append an action segment.
     */
    private fun getDocumentURL(): Uri.Builder {
        return getWriterV1API().apply {
            appendPath("documents")
            appendPath(docInfo.resourceId)
        }
    }

    /**
     * Same layout as getDocumentURL, but under the app-scoped v1 base used by load and share
     * content.
     */
    private fun getAppDocumentURL(): Uri.Builder {
        return getWriterV1AppAPI().apply {
            appendPath("documents")
            appendPath(docInfo.resourceId)
        }
    }

    override fun getResourceDetailsNew(): String {
        // The bare document path, with no action segment and no query parameters.
        return getDocumentURL().build().toString()
    }


}

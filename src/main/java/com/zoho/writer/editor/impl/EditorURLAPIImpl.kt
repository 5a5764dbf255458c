/*
 * Builds the request URLs the editor uses for one document and returns them as strings made with
 * Android's Uri.Builder. Each document-specific URL reads the resource id from docInfoStream.value
 * at the moment it is built, so it matches the current document, and a string built earlier is not
 * updated when the flow changes. Private and public helpers return partly built builders: the
 * web-doc endpoint, document paths, the public "anyone" paths and share paths. The overriding
 * methods append a last segment or a set of query parameters and then call build(). The scheme and
 * hosts come from the inherited getScheme and authority getters.
 */
package com.zoho.writer.editor.impl

import android.net.Uri
import com.zoho.writer.editor.delegates.EditorURLApi
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.BaseURLApiImpl
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateURLApiImpl
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Declared open, so any single endpoint can be overridden in a subclass; it holds the document
 * flow and passes authTokenHandler to PrivateURLApiImpl.
 */
open class EditorURLAPIImpl(
    val docInfoStream: MutableStateFlow<DocInfo>,
    authTokenHandler: EditorAuthenticatorAPI
) : PrivateURLApiImpl(authTokenHandler),
    EditorURLApi {

    /**
     * For resource id "abc", the result is the getWriterV1API base followed by documents/abc/join.
     */
    override fun getWmsJoinUrl(): String {
        val uri = getDocumentURL(docInfoStream.value.resourceId)
        uri.appendEncodedPath("join")
        return uri.build().toString()
    }

    /**
     * getUserMode, getSaveAsAPI and getAuthenticatedImageDownloadUrl follow the same pattern: a
     * new getWebDocURL builder, with the action name and the current rid passed to addQueryParams.
     */
    override fun getImageUploadUrl(): String {
        val uri = getWebDocURL()
        val paramQueries = hashMapOf<String, String>()
        paramQueries["action"] = "uploadImage"
        paramQueries["rid"] = docInfoStream.value.resourceId
        BaseURLApiImpl.addQueryParams(uri, paramQueries)
        return uri.build().toString()
    }

    override fun getUserMode(): String {
        val uri = getWebDocURL()
        val paramQueries = hashMapOf<String, String>()
        paramQueries["action"] = "getUserMode"
        paramQueries["rid"] = docInfoStream.value.resourceId
        BaseURLApiImpl.addQueryParams(uri, paramQueries)
        return uri.build().toString()
    }

    /**
     * imageUrl is passed unchanged as the imgurl value, and addQueryParams decides how it is
     * escaped.
     */
    override fun getAuthenticatedImageDownloadUrl(imageUrl: String): String {
        val uri = getWebDocURL()
        val paramQueries = hashMapOf<String, String>()
        paramQueries["action"] = "getimage"
        paramQueries["rid"] = docInfoStream.value.resourceId
        paramQueries["imgurl"] = imageUrl
        BaseURLApiImpl.addQueryParams(uri, paramQueries)
        return uri.build().toString()
    }

    /**
     * appendPath encodes the segment, while getWmsJoinUrl uses appendEncodedPath; for the fixed
     * words "unload" and "join" both give the same text.
     */
    override fun getUnloadDocumentURL(): String {
        val uri = getDocumentURL(docInfoStream.value.resourceId)
        uri.appendPath("unload")
        return uri.build().toString()
    }

    override fun getSaveAsAPI(): String {
        val uri = getWebDocURL()
        val paramQueries = hashMapOf<String, String>()
        paramQueries["action"] = "saveas"
        paramQueries["rid"] = docInfoStream.value.resourceId
        BaseURLApiImpl.addQueryParams(uri, paramQueries)
        return uri.build().toString()
    }


    /**
     * Uses the app API base from getWriterV1AppAPI rather than getWriterV1API, so the path ends in
     * documents/<rid>/load.
     */
    override fun getLoadDocumentURL(): String {
        val uri = getAppDocumentURL()
        uri.appendPath("load")
        return uri.build().toString()
    }

    /**
     * Built by hand rather than through getDocumentURL: the path is set to writer/api/v1/documents
     * on the writer authority, and the resource id is added with appendEncodedPath, so it goes in
     * without percent-encoding. "meta" and from=android follow.
     */
    override fun getRenameUrl(): String {
        val url: Uri.Builder = Uri.Builder()
        url.scheme(getScheme())
        url.encodedAuthority(getWriterAuthority())
        url.encodedPath("writer/api/v1/documents")
        url.appendEncodedPath(docInfoStream.value.resourceId)
        url.appendEncodedPath("meta")
        val paramQueries: HashMap<String, String> = HashMap()
        paramQueries["from"] = "android"
        BaseURLApiImpl.addQueryParams(url, paramQueries)
        return url.build().toString()
    }

    /**
     * Uses the same host and path prefix as getRenameUrl, but the id is concatenated into the
     * encodedPath string, giving writer/api/v1/documents/<rid>/trash?from=android.
     */
    override fun getDeleteDocumentURL(): String {
        val url = Uri.Builder()
        url.scheme(getScheme())
        url.encodedAuthority(getWriterAuthority())
        url.encodedPath("writer/api/v1/documents/" + docInfoStream.value.resourceId + "/trash")
        val paramQueries = hashMapOf<String, String>()
        paramQueries["from"] = "android"
        BaseURLApiImpl.addQueryParams(url, paramQueries)
        return url.build().toString()
    }

    /**
     * Not tied to the document: it is a fixed files/v1/removeshare path on the API docs authority,
     * with no query.
     */
    override fun getRemoveShareURL(): String {
        val uri = Uri.Builder()
        uri.scheme(getScheme())
        uri.encodedAuthority(getApiDocsAuthority())
        uri.encodedPath("files/v1/removeshare")
        return uri.build().toString()
    }

    /**
     * The path ends at documents and carries no resource id.
     */
    override fun getCreateNewDocumentURL(teamID: String?): String {
        val uri: Uri.Builder = getWriterV1API()
        uri.appendEncodedPath("documents")
        return uri.build().toString()
    }

    override fun getShareContentURL(): String {
        val uri = getAppDocumentURL()
        uri.appendPath("content")
        return uri.build().toString()
    }

    /**
     * Uses getAndroidApiURL as the base, with action=getresourceinfo and the current rid.
     */
    override fun getResourceDetailsURL(): String {
        val uri: Uri.Builder = getAndroidApiURL()
        val paramQueries: HashMap<String, String> = HashMap()
        paramQueries["action"] = "getresourceinfo"
        paramQueries["rid"] = docInfoStream.value.resourceId
        BaseURLApiImpl.addQueryParams(uri, paramQueries)

        return uri.build().toString()
    }

    override fun getDocThumbURL(): String {
        val uri: Uri.Builder = getDocumentURL(docInfoStream.value.resourceId)
        uri.appendEncodedPath("thumbnail")
        return uri.build().toString()
    }

    /**
     * Uses the public conversion endpoint with only action=export and an optional password; unlike
     * getAuthenticatedExportURL, it sends no rid.
     */
    override fun getExportURL(password: String?): String {
        val uri = Uri.Builder()
        uri.scheme(getScheme())
        uri.encodedAuthority(getDocsAuthority())
        uri.encodedPath("writer/api/public/json/androidDocConversion")
        val paramQueries: HashMap<String, String> = HashMap()
        paramQueries["action"] = "export"
        if (password != null) {
            paramQueries["password"] = password
        }
        BaseURLApiImpl.addQueryParams(uri, paramQueries)
        return uri.build().toString()
    }

    /**
     * Every dot is removed from format, so ".docx" becomes "docx" and "tar.gz" becomes "targz". A
     * null password leaves the parameter out entirely instead of sending it empty.
     */
    override fun getAuthenticatedExportURL(format: String, password: String?): String {
        val uri: Uri.Builder = getWebDocURL()
        val paramQueries: HashMap<String, String> = HashMap()
        paramQueries["action"] = "export"
        paramQueries["rid"] = docInfoStream.value.resourceId
        paramQueries["format"] = format.replace(".", "")
        if (password != null) {
            paramQueries["password"] = password
        }
        BaseURLApiImpl.addQueryParams(uri, paramQueries)
        return uri.build().toString()
    }

    /**
     * The resource id and commentId are concatenated into encodedPath and taken as already-encoded
     * text; for example, rid "abc" and comment "7" give writer/open/abc/comments/7.
     */
    override fun getCommentlinkURL(commentId: String): String {
        val uri = Uri.Builder()
        uri.scheme(getScheme())
        uri.encodedAuthority(getDocsAuthority())
        uri.encodedPath("writer/open/" + docInfoStream.value.resourceId + "/comments/" + commentId)
        return uri.build().toString()
    }


    /**
     * Returns an unbuilt builder for the private androidwebdoc endpoint so callers can add query
     * parameters; each call creates a new Uri.Builder.
     */
    fun getWebDocURL(): Uri.Builder {
        val uri = Uri.Builder()
        uri.scheme(getScheme())
        uri.encodedAuthority(getDocsAuthority())
        uri.encodedPath("writer/api/private/json/androidwebdoc")
        return uri
    }

    /** <writer>/api/v1/documents/<rid>, for callers to append one more segment to. */
    private fun getDocumentURL(resourceId: String): Uri.Builder =
        getWriterV1API().appendPath("documents").appendPath(resourceId)

    /** The anyone-with-link (external user) variants of the API bases: <writer>/api/v1/public ... */
    private fun getWriterAnyOneAPI(): Uri.Builder = getWriterV1API().appendEncodedPath("public")

    /**
     * Base for the public app routes: getWriterAnyOneAPI followed by "app". The mobile variant
     * below adds "mobile" after that.
     */
    private fun getWriterAnyOneV1AppAPI(): Uri.Builder = getWriterAnyOneAPI().appendEncodedPath("app")

    private fun getWriterAnyOneMobileV1AppAPI(): Uri.Builder = getWriterAnyOneV1AppAPI().appendEncodedPath("mobile")

    /**
     * Anyone-access counterpart of getWebDocURL on the public json path; unlike getWebDocURL, it
     * already sets rid through appendQueryParameter, so callers add only the remaining parameters.
     */
    private fun getWebDocAnyOneUrl(resourceId: String): Uri.Builder = Uri.Builder().scheme(getScheme())
        .encodedAuthority(getDocsAuthority()).encodedPath("writer/api/public/json/androidwebdoc").appendQueryParameter("rid", resourceId)

    /**
     * Builds documents/<rid> under the app API base; getLoadDocumentURL and getShareContentURL
     * both start from it.
     */
    private fun getAppDocumentURL(): Uri.Builder {
        val uri = getWriterV1AppAPI()
        uri.appendPath("documents")
        uri.appendPath(docInfoStream.value.resourceId)
        return uri
    }

    /**
     * Unbuilt base for share actions (files/v1/share), which callers extend with "visibility",
     * "remove" or "update".
     */
    fun getShareURLV1(): Uri.Builder {
        val uri = Uri.Builder()
        uri.scheme(getScheme())
        uri.encodedAuthority(getApiDocsAuthority())
        uri.encodedPath("files/v1/share")
        return uri
    }

    /**
     * Uses the v2 share details path and passes the id as "resid", not "rid".
     */
    override fun getShareDetailsURL(): String {
        val uri = Uri.Builder()
        uri.scheme(getScheme())
        uri.encodedAuthority(getApiDocsAuthority())
        uri.encodedPath("api/v2/files/share/details")
        uri.appendQueryParameter("resid", docInfoStream.value.resourceId)
        return uri.build().toString()
    }

    override fun getUpdateShareVisibilityURL(): String {
        val uri = getShareURLV1()
        uri.appendPath("visibility")
        return uri.build().toString()
    }

    /**
     * Export for external users: rid comes from getWebDocAnyOneUrl, and format and password follow
     * the same rules as getAuthenticatedExportURL, but no action parameter is sent.
     */
    override fun getExternalUserExportURL(format: String, password: String?): String {
        val uri: Uri.Builder = getWebDocAnyOneUrl(docInfoStream.value.resourceId)
        val paramQueries: HashMap<String, String> = HashMap()
        paramQueries["format"] = format.replace(".", "")
        if (password != null) {
            paramQueries["password"] = password
        }
        BaseURLApiImpl.addQueryParams(uri, paramQueries)
        return uri.build().toString()
    }

    /**
     * The anyone-access upload, join, unload and user-mode URLs all share the docoperation/<rid>
     * base and differ only in the final encoded segment.
     */
    override fun getImageUploadAnyOneUrl(): String {
        val uri: Uri.Builder = getDocOperationURL()
        uri.appendEncodedPath("uploadImageFile")
        return uri.build().toString()
    }

    /**
     * Points to writer/image.do rather than the webdoc endpoint, with imgurl and rid as query
     * parameters.
     */
    override fun getAnyoneImageDownloadUrl(imageUrl: String): String {
        val uri: Uri.Builder = getExternalImagewnloadURL()
        val paramQueries: HashMap<String, String> = HashMap()
        paramQueries["imgurl"] = imageUrl
        paramQueries["rid"] = docInfoStream.value.resourceId
        BaseURLApiImpl.addQueryParams(uri, paramQueries)
        return uri.build().toString()
    }

    override fun getWmsAnyOneJoinUrl(): String {
        val uri: Uri.Builder = getDocOperationURL()
        uri.appendEncodedPath("join")
        return uri.build().toString()
    }

    override fun getUnloadDocumentAnyOneUrl(): String {
        val uri: Uri.Builder = getDocOperationURL()
        uri.appendEncodedPath("unload")
        return uri.build().toString()
    }

    override fun getUserModeAnyOneUrl(): String {
        val uri: Uri.Builder = getDocOperationURL()
        uri.appendEncodedPath("getUserMode")
        return uri.build().toString()
    }

    /**
     * Content uses the mobile path public/app/mobile/documents/<rid>/content, while load below
     * uses public/app/documents/<rid>/load without "mobile".
     */
    override fun getAnyOneContentURL(): String {
        val uri: Uri.Builder = getAppAnyOneContentURL()
        uri.appendPath("content")
        return uri.build().toString()
    }

    override fun getLoadAnyOneDocumentURL(): String {
        val uri = getAppAnyOneDocumentURL()
        uri.appendPath("load")
        return uri.build().toString()
    }

    /**
     * Builds public/docoperation/<rid>; the id is added with appendPath, so it is percent-encoded.
     */
    private fun getDocOperationURL(): Uri.Builder {
        val uri: Uri.Builder = getWriterAnyOneAPI()
        uri.appendPath("docoperation")
        uri.appendPath(docInfoStream.value.resourceId)
        return uri
    }

    /**
     * Unbuilt base for the image download endpoint; callers add imgurl and rid.
     */
    fun getExternalImagewnloadURL(): Uri.Builder {
        val uri = Uri.Builder()
        uri.scheme(getScheme())
        uri.encodedAuthority(getDocsAuthority())
        uri.encodedPath("writer/image.do")
        return uri
    }

    private fun getAppAnyOneContentURL(): Uri.Builder {
        val uri: Uri.Builder = getWriterAnyOneMobileV1AppAPI()
        uri.appendPath("documents")
        uri.appendPath(docInfoStream.value.resourceId)
        return uri
    }

    private fun getAppAnyOneDocumentURL(): Uri.Builder {
        val uri: Uri.Builder = getWriterAnyOneV1AppAPI()
        uri.appendPath("documents")
        uri.appendPath(docInfoStream.value.resourceId)
        return uri
    }

    /**
     * Removes a shared user through files/v1/share/remove, a different path from
     * getRemoveShareURL's files/v1/removeshare.
     */
    override fun removeSharedUser(): String {
        val uri: Uri.Builder = getShareURLV1()
        uri.appendPath("remove")
        return uri.build().toString()
    }

    /**
     * Builds files/v1/share/update with no query and no document id in the URL.
     */
    override fun getUpdateSharedPermission(): String {
        val uri = getShareURLV1()
        uri.appendPath("update")
        return uri.build().toString()
    }

}

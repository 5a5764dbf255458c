package com.zoho.writer.zutils.network

import android.net.Uri

import java.util.HashMap

/**
 * [PrivateURLApiImpl] manages the API's which are used
 * in logged in mode.
 */
open class PrivateURLApiImpl(authTokenHandler: AuthenticatorAPI) : PublicURLApiImpl(authTokenHandler), PrivateURLApi{

    /**
     * The responsibility of the function is to return the full URL of
     * the contacts API. This will help to get the contacts of the
     * currently logged in user.
     *
     * @param limit the number of contacts to be fetched.
     * @param startsFrom this is the the starting point, from which the api's will be
     * fetched
     * @param queryString an optional string. If passed this will narrow
     * searching down the contacts based on the string given.
     * @return the API URL as string.
     */
    override fun getUserContactsURL(limit: Int, startsFrom: Int, queryString: String?): String{
        // Example: limit 20, startsFrom 40 and queryString "ann" give limit=20, offset=40 and
        // query=ann on <v1 base>/user/contacts.
        val uri = getWriterV1API()
        uri.appendEncodedPath("user/contacts")
        val params = HashMap<String, String>()
        params["limit"] = limit.toString()
        params["offset"] = startsFrom.toString()
        // An empty query string is still sent; only a null value leaves the param out.
        if (queryString != null) {
            params["query"] = queryString
        }
        BaseURLApiImpl.addQueryParams(uri, params)
        return uri.build().toString()
    }

    /**
     * The responsibility of the function is to return the full URL of
     * the profile image API. The parameter zuID is the reference of
     * the respective user, for whom the image is to be fetched.
     *
     * @param zuID the zuid of the respective user.
     * @return the API URL as string.
     */
    override fun getProfileImageURL(zuID: String): String{
        // Profile images come from the contacts authority, not the Writer one. fs is fixed to
        // "thumb", and ID carries the zuID as given.
        val uri = Uri.Builder()
            .scheme(scheme)
            .encodedAuthority(getContactsAuthority())
            .encodedPath("file/download")
        val params = HashMap<String, String>()
        params["fs"] = "thumb"
        params["ID"] = zuID
        BaseURLApiImpl.addQueryParams(uri, params)
        return uri.build().toString()
    }

    /**
     * The responsibility of the function is to return complete API url which
     * is used to fetch all the web folders of the user.
     *
     * @return the API URL as string.
     */
    override fun getAllWebFoldersURL(teamID : String?): String{
        val uri = Uri.Builder()
        uri.scheme(scheme)
        uri.encodedAuthority(getWriterAuthority())
        uri.encodedPath("api/v1/folders")
        val params = HashMap<String, String>()
        // Folder and document lists always send category=all and from=android. team_id is added
        // only when a team is given, so a null team sends no team filter.
        params["category"] = "all"

        if (teamID != null) {
            params["team_id"] = teamID
        }
        params["from"] = "android"
        BaseURLApiImpl.addQueryParams(uri, params)
        return uri.build().toString()
    }

    /**
     * The responsibility of the function is to return complete API URL which
     * is used to fetch all the latest weblink files. These are not the files
     * which are modified recently but the last modified files.
     *
     * @param start this is the the starting point, from which the api's will be
     * fetched.
     * @param limit the number of files to be fetched.
     * @return the API url as String.
     */
    override fun getAllWebDocumentsURL(start: String, limit: String,productType : Int?,teamID: String?): String{
        val uri = Uri.Builder()
        uri.scheme(scheme)
        uri.encodedAuthority(getWriterAuthority())
        uri.encodedPath("api/v1/documents")
        val params = HashMap<String, String>()
        params["category"] = "all"
        params["limit"] = limit
        params["offset"] = start
        // Documents are requested sorted by modified_time. start and limit are passed as strings
        // without any check.
        params["sortby"] = "modified_time"

        if (productType != null) {
            params["product_type"] = productType.toString()
        }

        if (teamID != null) {
            params["team_id"] = teamID
        }
        params["from"] = "android"


        BaseURLApiImpl.addQueryParams(uri, params)
        return uri.build().toString()
    }

    /**
     * The responsibility of the function is to return the complete API URL which
     * is used to refresh the files when user enter the folders.
     *
     * @param folderId the unique folder id, which is fetched from the all web folders
     * refresh URL.
     * @param startIndex this is the the starting point, from which the api's will be
     * fetched
     * @return this will return the refresh folder based refresh URL. This URL will
     * be used to fetch the files
     */
    override fun getRefreshFolderURL(folderId: String, startIndex: Int): String{
        val uri = Uri.Builder()
        uri.scheme(scheme)
        uri.encodedAuthority(getWriterAuthority())
        uri.encodedPath("api/v1/folders")
        // folderId is appended without percent-encoding, so it must already be one path-safe
        // segment. A '/' in it would add extra path levels.
        uri.appendEncodedPath(folderId)
        val params = HashMap<String, String>()
        params["category"] = "all"
        params["offset"] = startIndex.toString()
        params["from"] = "android"
        BaseURLApiImpl.addQueryParams(uri, params)
        return uri.build().toString()
    }

    /**
     * The responsibility of the function is to return the complete API URL which
     * is used to fetch all the latest modified files
     *
     * @param documentFetchTime the time, from which recent modified files will be fetched.
     * @param offset this is the the starting point, from which the api's will be
     * fetched.
     * @param limit the number of files to be fetched.
     * @return the API url as string.
     */
    override fun getDocumentSyncAPI(documentFetchTime: String, offset: String, limit: String, teamID : String?): String{
        val uri = Uri.Builder()
        uri.scheme(scheme)
        uri.encodedAuthority(getWriterAuthority())
        uri.encodedPath("api/v1/documents")
        val params = HashMap<String, String>()
        // This uses the same documents path as the list and upload URLs. Here the time param
        // replaces the category and sortby params.
        params["time"] = documentFetchTime
        params["limit"] = limit
        params["offset"] = offset

        if (teamID != null) {
            params["team_id"] = teamID
        }
        params["from"] = "android"
        BaseURLApiImpl.addQueryParams(uri, params)
        return uri.build().toString()
    }

    /**
     * The responsibility of the function is to return the full URL of
     * the  getplantype API. This API is used to get the plan type of
     * the logged in user.
     *
     * @return the getplantype URL as string.
     */
    override fun getPlanTypeURL(): String{
        val uri = Uri.Builder()
        uri.scheme(scheme)
        uri.encodedAuthority(getApiDocsAuthority())
        // Served from the API docs authority with no query params, unlike the Writer v1 URLs.
        uri.encodedPath("api/private/json/getplantype")
        return uri.build().toString()
    }
    /**
     * The responsibility of this function is to return full url of
     * the API which is used to upload documents from end system to Writer.
     *
     * @param password optional password of the document.
     * @param teamID if documents uploading to a team.
     * @return the upload URL as string.
     */
    override fun getUploadURL(password : String?, teamID: String?): String {
        val uri = Uri.Builder()
        uri.scheme(scheme)
        uri.encodedAuthority(getWriterAuthority())
        uri.encodedPath("api/v1/documents")
        val params = HashMap<String, String>()
        // When given, the password is placed in the URL query rather than the request body. A null
        // password adds no param at all.
        if (password != null) {
            params["password"] = password
        }

        if (teamID != null) {
            params["team_id"] = teamID
        }
        params["from"] = "android"
        BaseURLApiImpl.addQueryParams(uri, params)
        return uri.build().toString()
    }

    /**
     * The responsibility of the function is to return the full url
     * of the sign up API. this API will increase the count of the
     * number of users who signed up from the mobile app.
     *
     * @return the getLogSignUpURL URL as string.
     */
    override fun getLogSignUpURL(): String{
        val uri = Uri.Builder()
        uri.scheme(scheme)
        uri.encodedAuthority(getWriterAuthority())
        // A fixed path on the Writer authority with no query params; the sign-in URL below follows
        // the same pattern.
        uri.encodedPath("signup/mobile/android")
        return uri.build().toString()
    }

    /**
     * The responsibility of the function is to return the full url
     * of the sign in API. this API will increase the count of the
     * number of users who signed in from the mobile app.
     *
     * @return the getLogSignInURL URL as string.
     */
    override fun getLogSignInURL(): String{
        val uri = Uri.Builder()
        uri.scheme(scheme)
        uri.encodedAuthority(getWriterAuthority())
        uri.encodedPath("signin/mobile/android")
        return uri.build().toString()
    }


    /**
     * The responsibility of the function is to return the android API
     * with different query params, in this case it is for registering.
     *
     * @return the registration URL as string.
     */
    override fun getRegistrationUrl(): String{
        val uri = getAndroidApiURL()
        val params = HashMap<String, String>()
        params["action"] = "register"
        BaseURLApiImpl.addQueryParams(uri, params)
        return uri.build().toString()
    }

    /**
     * The responsibility of the function is to return the android API
     * with different query params, in this case it is for unRegistering. The
     * registered user has to unregistered with there respective tokens.
     *
     * @return the unregistration URL as string.
     */
    override fun getUnRegistrationUrl(): String{
        val uri = getAndroidApiURL()
        val params = HashMap<String, String>()
        // Register and unregister hit the same endpoint and differ only in this action value. The
        // casing is sent exactly as written.
        params["action"] = "unRegister"
        BaseURLApiImpl.addQueryParams(uri, params)
        return uri.build().toString()
    }

    /**
     * The responsibility of the function is to create a URL builder
     * pointing to the android API. Callers add their own query params
     * to the returned builder.
     */
    fun getAndroidApiURL(): Uri.Builder{
        // Returns the unbuilt builder so callers can add their own query params. Each call makes a
        // new builder, so the register and unregister URLs never share params.
        val uri = Uri.Builder()
        uri.scheme(scheme)
        uri.encodedAuthority(getDocsAuthority())
        uri.encodedPath("writer/api/private/json/androidAPI")
        return uri
    }


    /**
     * This functions responsibility is to return the URL  to update last viewed team
     */
    override fun getUpdateLastViewTeamURL(teamID: String): String{
        val uri = getWriterV1API()
        // teamID is spliced into an encoded path and is not escaped, so it must already be
        // path-safe. The result is <v1 base>/teams/<teamID> with no query params at all, unlike
        // getTeamURL, which adds from=android.
        uri.appendEncodedPath("teams/$teamID")
        return uri.build().toString()
    }

    /**
     * This function's responsibility is to return the API url which is used to fetch
     * the details which has last viewed team, list of teams enrolled for
     * current user
     *
     * @return teamURL the API used to fetch the details which has last viewed team, list
     * of teams enrolled for current user
     */
    override fun getTeamURL(): String {
        // Produces <v1 base>/me?from=android, which getTeamDetails requests.
        val uri = getWriterV1API()
        uri.appendEncodedPath("me")
        val params = HashMap<String, String>()
        params["from"] = "android"
        BaseURLApiImpl.addQueryParams(uri, params)
        return uri.build().toString()
    }

    override val communityURL: String get() = getWriterDomainURL() + "/community"
    override val termsURL: String get() = getWriterDomainURL() + "/terms"
    override val privacyURL: String get() = getWriterDomainURL() + "/privacy"
    override val migrationHelpUrl: String get() = getWriterDomainURL() + "/help/migration"
}

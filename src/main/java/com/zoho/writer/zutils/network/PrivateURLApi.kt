package com.zoho.writer.zutils.network

/**
 * An interface that holds all the function which are implemented
 * for only private url bases
 *
 */
interface PrivateURLApi: PublicURLApi{
    /**
     * The responsibility of the function is to return the complete API URL
     * which is used to fetch all the latest modified files
     *
     * @param documentFetchTime the time, from which recent modified files will be fetched.
     * @param offset this is the the starting point, from which the api's will be
     * fetched.
     * @param limit the number of files to be fetched.
     * @return the API url as string.
     */
    fun getDocumentSyncAPI(documentFetchTime: String, offset: String, limit: String, teamID : String?): String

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
    fun getAllWebDocumentsURL(start: String, limit: String, productType : Int?, teamID : String?): String

    /**
     * The responsibility of the function is to return complete API url which
     * is used to fetch all the web folders of the user.
     *
     * @return the API URL as string.
     */
    fun getAllWebFoldersURL(teamID : String?): String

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
    fun getRefreshFolderURL(folderId: String, startIndex: Int): String

    /**
     * The responsibility of the function is to return the full URL of
     * the  getplantype API. This API is used to get the plan type of
     * the logged in user.
     *
     * @return the getplantype URL as string.
     */
    fun getPlanTypeURL(): String

    /**
     * The responsibility of this function is to return full url of
     * the API which is used to upload documents from end system to Writer.
     *
     * @param password optional password of the document.
     * @param teamID if documents uploading to a team.
     * @return the upload URL as string.
     */
    fun getUploadURL(password : String?, teamID : String?): String

    /**
     * The responsibility of the function is to return the full url
     * of the sign up API. this API will increase the count of the
     * number of users who signed up from the mobile app.
     *
     * @return the getLogSignUpURL URL as string.
     */
    fun getLogSignUpURL(): String

    /**
     * The responsibility of the function is to return the full url
     * of the sign in API. this API will increase the count of the
     * number of users who signed in from the mobile app.
     *
     * @return the getLogSignInURL URL as string.
     */
    fun getLogSignInURL(): String

    /**
     * The responsibility of the function is to return the android API
     * with different query params, in this case it is for registering.
     *
     * @return the registration URL as string.
     */
    fun getRegistrationUrl(): String

    /**
     * The responsibility of the function is to return the android API
     * with different query params, in this case it is for unRegistering. The
     * registered user has to unregistered with there respective tokens.
     *
     * @return the unregistration URL as string.
     */
    fun getUnRegistrationUrl(): String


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
    fun getUserContactsURL(limit: Int, startsFrom: Int, queryString: String?): String

    /**
     * The responsibility of the function is to return the full URL of
     * the profile image API. The parameter zuID is the reference of
     * the respective user, for whom the image is to be fetched.
     *
     * @param zuID the zuid of the respective user.
     * @return the API URL as string.
     */
    fun getProfileImageURL(zuID: String): String

    /**
     * This function's responsibility is to return the URL which is used
     * to update the last viewed team.
     *
     * @param teamID the id of the team.
     * @return the API URL as string.
     */
    fun getUpdateLastViewTeamURL(teamID: String): String

    /**
     * This function's responsibility is to return the API url which is used to fetch
     * the details which has last viewed team, list of teams enrolled for
     * current user
     *
     * @return teamURL the API used to fetch the details which has last viewed team, list
     * of teams enrolled for current user as string
     */
    fun getTeamURL(): String

    /** Pages of the Writer site the drawer and the migration screen show (WebViewActivity). */
    val communityURL: String
    val termsURL: String
    val privacyURL: String
    val migrationHelpUrl: String
}

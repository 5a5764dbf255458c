/*
 * Builds server URLs for previews, downloads, user photos, push registration, roles and external
 * shares, and maps between domain identifiers and external-share hosts. Most builders pass a base
 * host through getIAMTransformURL. That method asks the accounts SDK to transform the URL and
 * falls back to its input on any error. The SDK is reached through the Context held by the single
 * instance, so init must run before getIAMTransformURL or getZohoBaseDomain is used; getInstance
 * returns null until then. getRequiredURL picks the path by an integer type and adds the
 * download-agent query where a case needs it.
 */
package com.zoho.work.drive.kit.apis;

import android.content.Context;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.work.drive.kit.utils.PrintLogUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Builds the URLs needed to access the server for the operations.
 **/
public class ZDocsURL {
    /**
     * The Context is used only to obtain the IAMOAuth2SDK instance in the static helpers.
     */
    private Context mContext;
    private static ZDocsURL mInstance;

    /**
     * Instances are created through init; a later init replaces the earlier instance and its
     * Context.
     */
    protected ZDocsURL(Context mContext) {
        this.mContext = mContext;
    }

    public static ZDocsURL getInstance(){
        return mInstance;
    }

    public static void init(Context mContext) {
        mInstance = new ZDocsURL(mContext);
    }

    /**
     * id is appended to every path except the fixed-path types. videoAPIIdentification matters
     * only for type 3007 and IS_ORIGINAL_FILE only for 122, 504 and 3009. Any unlisted type falls
     * to the default previewdata path.
     */
    public synchronized static String getRequiredURL(int serURLType, String id,boolean isCancelRequest,
                                                     int teamRequestType, boolean isRetry, int videoAPIIdentification, Boolean IS_ORIGINAL_FILE) {
        String requredURL = "";
        switch (serURLType) {
            case 116:
                requredURL = ZDocsURL.getIAMTransformURL("https://downloadserver.localzoho.com") + "/teamdrive/previewdata/" + id;
                // The path has no query yet, so false starts one: with id "abc" the result ends in
                // "/teamdrive/previewdata/abc?x-dl-agent=Android".
                requredURL = ZDocsURL.appendDownloadUserAgent(requredURL, false);
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getRequiredURL FILE_PREVIEW_DATA_URL:" + requredURL);
                break;
            // These types share the original-file download server URL
            case 122:
            case 504:
            case 3009:
                // This base host is not passed through getIAMTransformURL.
                requredURL = "https://downloadserver.localzoho.com/workdrive/previewdata/" + id + "?orig=true";
                // IS_ORIGINAL_FILE is unboxed, so it must be non-null for these types. When false,
                // for id "abc", the result is ".../previewdata/abc?orig=true&x-dl-agent=Android";
                // "&" is used because the query already exists.
                if(!IS_ORIGINAL_FILE)
                    requredURL = ZDocsURL.appendDownloadUserAgent(requredURL, true);
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getRequiredURL TYPE_DOWNLOAD_SERVER:" + requredURL);
                break;
            case 118:
                // For id "7" this gives the transformed contacts host followed by
                // "/file?t=user&ID=7&fs=thumb", the form getUserZohoContactsURL rewrites.
                requredURL = ZDocsURL.getIAMTransformURL("https://contacts.localzoho.com") + "/file?t=user&ID=" + id + "&fs=thumb";
                break;
            case 123:
                requredURL = ZDocsURL.getIAMTransformURL("https://contacts.zoho.com") + "/file/download?t=user&ID=" + id + "&fs=thumb&nps=404";
                break;
            case 119:
                requredURL = ZDocsURL.getIAMTransformURL("https://contacts.zoho.com") + "/file/download?ID=" + id;
                break;
            case 120:
                requredURL = ZDocsURL.getIAMTransformURL("https://workdrive.localzoho.com") + "/pushnotification/getinsid";
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getRequiredURL FCM_INSID_API:" + requredURL);
                break;
            case 121:
                // The base comes from the static FilesApiFetch.work_drive_url, so these URLs
                // follow whatever value that field holds at call time.
                requredURL = ZDocsURL.getIAMTransformURL(FilesApiFetch.work_drive_url) + "/pushnotification/registration";
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getRequiredURL FCM_REGISTER_API:" + requredURL);
                break;
            case 550:
                requredURL = ZDocsURL.getIAMTransformURL(FilesApiFetch.work_drive_url) + "/api/v1/roles";
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getRequiredURL TEAM_EDITION_ROLES:" + requredURL);
                break;
            case 554:
                requredURL = ZDocsURL.getIAMTransformURL(FilesApiFetch.work_drive_url) + "/getappproperty.do?prop_key=OFFLINE_ENABLED_TEAMIDS";
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getRequiredURL OFFLINE_ENABLED_TEAMS:" + requredURL);
                break;
            case 124:
                requredURL = ZDocsURL.getIAMTransformURL("https://workdrive.localzoho.com") + "/download/" + id;
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getRequiredURL FCM_REGISTER_API:" + requredURL);
                break;
            case 3007:
                // 1 requests the DASH manifest of the video
                if(videoAPIIdentification == 1)
                    requredURL = getIAMTransformURL("https://previewengine.localzoho.com")+"/video/WD/"+id+"/dash_manifest";
                else
                    requredURL = ZDocsURL.getIAMTransformURL("https://downloadserver.localzoho.com") + "/workdrive/previewdata/" + id;
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getRequiredURL FILE_TYPE_VIDEO:" + videoAPIIdentification+":"+requredURL);
                break;
            case 3008:
                // The "/v1" path takes the same "?x-dl-agent=Android" suffix as type 116.
                requredURL = ZDocsURL.getIAMTransformURL("https://downloadserver.localzoho.com") + "/v1/workdrive/previewdata/" + id;
                requredURL = ZDocsURL.appendDownloadUserAgent(requredURL, false);
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getRequiredURL FILE_TYPE_AUDIO:" + videoAPIIdentification+":"+requredURL);
                break;
            case 3020:
                requredURL = "https://downloadserver.localzoho.com/workdrive/previewdata/" + id + "?orig=true";
                // Same URL as types 122/504/3009 with IS_ORIGINAL_FILE false, but the agent query
                // is always appended here.
                requredURL = ZDocsURL.appendDownloadUserAgent(requredURL, true);
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getRequiredURL FILE_TYPE_TIFF:" + requredURL);
                break;
            case 108:
                requredURL = ZDocsURL.getIAMTransformURL("https://writerm.localzoho.com") +"/writer/api/v1/private/"  + id + "/download/pdf";
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getRequiredURL WRITER_PDF_DOWNLOAD_URL:"+requredURL);
                break;
            default:
                requredURL = ZDocsURL.getIAMTransformURL(FilesApiFetch.work_drive_url) + "/previewdata/" + id;
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getRequiredURL default:" + requredURL);
                break;
        }

        return requredURL;
    }

    /**
     * Turns a Zoho Contacts user photo URL into its download URL.
     * @param downloadURL user photo URL
     */
    public static String getUserZohoContactsURL(String downloadURL){
        if(downloadURL == null)
            return null;
        return downloadURL.replace(getIAMTransformURL("http://contacts.localzoho.com")+"/file?t=user&","https://contacts.localzoho.com/file/download?")
                .replace(getIAMTransformURL("https://contacts.localzoho.com")+"/file?t=user&","https://contacts.localzoho.com/file/download?");
    }

    /**
     * questionMark true means the URL already has a query, so "&" is used; false starts one with
     * "?". A null URL stays null.
     */
    public static String appendDownloadUserAgent(String downloadURL, boolean questionMark){
        if(downloadURL!=null){
            if(questionMark){
                downloadURL += "&x-dl-agent=Android";
            }
            else{
                downloadURL += "?x-dl-agent=Android";
            }
        }else{
            downloadURL = null;
        }
        return downloadURL;
    }

    /**
     * Like appendDownloadUserAgent but also adds orig=true; for "u?a=1" with true the result is
     * "u?a=1&x-dl-agent=Android&orig=true".
     */
    public static String appendDownloadUserAgentOrig(String downloadURL, boolean questionMark){
        if(downloadURL!=null){
            if(questionMark){
                downloadURL += "&x-dl-agent=Android&orig=true";
            }
            else{
                downloadURL += "?x-dl-agent=Android&orig=true";
            }
        }else{
            downloadURL = null;
        }
        return downloadURL;
    }

    /**
     *
     * @return the current user's base domain. If not available then gives "zoho.com" as default BASE_DOMAIN
     */
    public static String getZohoBaseDomain(){
        String BASE_DOMAIN = null;
        // Each link of the user, DCL data and base domain chain is checked for null before the
        // next is read. This is outside any try, so calling it before init throws a
        // NullPointerException.
        if(IAMOAuth2SDK.getInstance(mInstance.mContext).getCurrentUser() != null &&
                IAMOAuth2SDK.getInstance(mInstance.mContext).getCurrentUser().getDCLData()!=null &&
                IAMOAuth2SDK.getInstance(mInstance.mContext).getCurrentUser().getDCLData().getBaseDomain()!=null)   {
            BASE_DOMAIN = IAMOAuth2SDK.getInstance(mInstance.mContext).getCurrentUser().getDCLData().getBaseDomain();
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getZohoBaseDomain 1:"+BASE_DOMAIN);
        }
        if(BASE_DOMAIN == null) {
            BASE_DOMAIN = "zoho.com";
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsURL getZohoBaseDomain NULL:"+BASE_DOMAIN);
        }

        return BASE_DOMAIN;
    }

    /**
     * The identifier is matched ignoring case. "com", "li" and any unknown value all give the same
     * external host, and a null identifier throws a NullPointerException.
     */
    public static String getBaseURLForExternalShareURL(String DOMAIN_IDENTIFIER){
        String base_url;
        if(DOMAIN_IDENTIFIER.equalsIgnoreCase("com")){
            base_url = "https://workdrive.zohoexternal.com";
        }else if(DOMAIN_IDENTIFIER.equalsIgnoreCase("AU")){
            base_url = "https://workdrive.zohopublic.com.au";
        }else if(DOMAIN_IDENTIFIER.equalsIgnoreCase("CN"))   {
            base_url = "https://workdrive.zohopublic.com.cn";
        }else if(DOMAIN_IDENTIFIER.equalsIgnoreCase("EU")){
            base_url = "https://workdrive.zohopublic.eu";
        }else if(DOMAIN_IDENTIFIER.equalsIgnoreCase("IN")){
            base_url = "https://workdrive.zohopublic.in";
        }else if(DOMAIN_IDENTIFIER.equalsIgnoreCase("li")) {
            base_url = "https://workdrive.zohoexternal.com";
        }else{
            base_url = "https://workdrive.zohoexternal.com";
        }
        return base_url;
    }
    public static String getDomainForExternalShareURL(String sourceURL) {
        // Matches by prefix in the listed order and returns "com" when none match. "Localzoho" is
        // not among the identifiers getBaseURLForExternalShareURL checks, so passing it back gives
        // that method's default host.
        if(sourceURL.startsWith("https://workdrive.zohoexternal.com")){
            return "com";
        }
        else if(sourceURL.startsWith("https://workdrive.zohopublic.eu")){
            return "EU";
        }else if(sourceURL.startsWith("https://workdrive.zohopublic.in")){
            return "IN";
        }else if(sourceURL.startsWith("https://workdrive.zohopublic.com.cn")){
            return "CN";
        }else if(sourceURL.startsWith("https://workdrive.zohopublic.com.au")){
            return "AU";
        }else if(sourceURL.startsWith("https://workdrive.localzohopublic.com")){
            return "Localzoho";
        }
        return "com";
    }
    /**
     * Null is handled before the case-insensitive checks. Null and "li" share one download host,
     * while "com" and unknown identifiers share another; the file ID is appended directly after
     * the trailing slash.
     */
    public static String getExternalShareDownloadURL(String DOMAIN_IDENTIFIER, String viewDataFileID){
        String base_url;
        if(DOMAIN_IDENTIFIER == null) {
            base_url = "https://files.zohoexternal.com/public/workdrive-external/download/";
            return base_url + viewDataFileID;
        }

        if(DOMAIN_IDENTIFIER.equalsIgnoreCase("com")){
            base_url = "https://files.localzohoexternal.com/public/workdrive-external/download/";
        }else if(DOMAIN_IDENTIFIER.equalsIgnoreCase("AU")){
            base_url = "https://files.zohopublic.com.au/public/workdrive-public/download/";
        }else if(DOMAIN_IDENTIFIER.equalsIgnoreCase("CN"))   {
            base_url = "https://files.zohopublic.com.cn/public/workdrive-public/download/";
        }else if(DOMAIN_IDENTIFIER.equalsIgnoreCase("EU"))   {
            base_url = "https://download.zohopublic.eu/public/workdrive-public/download/";
        }else if(DOMAIN_IDENTIFIER.equalsIgnoreCase("IN"))   {
            base_url = "https://download.zohopublic.in/public/workdrive-public/download/";
        }else if(DOMAIN_IDENTIFIER.equalsIgnoreCase("li")){
            base_url = "https://files.zohoexternal.com/public/workdrive-external/download/";
        }else{
            base_url = "https://files.localzohoexternal.com/public/workdrive-external/download/";
        }

         return base_url + viewDataFileID;

    }

    public static String getTopLevelDomainFromURL(String downloadURL) {
        String topLevelDomain = "com";
        try {
            URL aURL = new URL(downloadURL);
           String[] subDomain = aURL.getHost().split("\\.");
            topLevelDomain = subDomain[subDomain.length-1];
        } catch (MalformedURLException e) {
            PrintLogUtils.getInstance().printLog(1,"","-----Check ZDocsURL getTopLevelDomainFromURL MalformedURLException:"+e.toString());
        }
        return topLevelDomain;
    }

    /**
     * On any exception, including a missing instance before init, the failure is logged and the
     * URL is returned unchanged, so callers always get a string back.
     */
    public static String getIAMTransformURL(String url)  {
        try {
            url = IAMOAuth2SDK.getInstance(mInstance.mContext).transformURL(url);
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1,"","-----Check IAMOAuthToken getIAMTransformURL Exception:"+e.toString());
        }
       return url;
    }
}

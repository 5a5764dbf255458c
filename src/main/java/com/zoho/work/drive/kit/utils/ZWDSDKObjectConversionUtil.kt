package com.zoho.work.drive.kit.utils

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.Permission
import com.zoho.work.drive.testlibrary.R
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * This class contain all file sdk object conversions of ZWDKit
 */
object ZWDSDKObjectConversionUtil {

    /**
     * <h1>
     * getFilesObjectAsJSON
    </h1> *
     *
     * This method converts FilesObject To JSON String using Jackson
     *
     * @param mFilesObject - Contain FilesObject
     * @return JSONString
     */
    fun getFilesObjectAsJSON(mFilesObject: Files): String? {
        // Returns null when Jackson serialization throws an IOException, so callers must handle a
        // missing result.
        var filesJSON: String? = null
        try {
            val objectMapper = ObjectMapper()
            filesJSON = objectMapper.writeValueAsString(mFilesObject)
        } catch (e: IOException) {
            /*Print the Exception in Log*/
            PrintLogUtils.getInstance().printLog(3, ZWDSDKObjectConversionUtil.javaClass.name, "-----Check ZWDSDKObjectConversionUtil getFilesObjectAsJSON Exception:$e")
        }

        return filesJSON
    }

    /**
     * <h1>
     * getFilesObjectAsJSONList
    </h1> *
     *
     * This method converts FilesObjectList To JSONString List using Jackson
     *
     * @param mFilesObjectList - Contain FilesObjectList
     * @return Files JSONString Array
     */
    fun getFilesObjectAsJSONList(mFilesObjectList: List<Files>): MutableList<String> {
        // Items that fail to serialize are logged and skipped, so the result may be shorter than
        // the input. Order is kept, and an empty input gives an empty list.
        val jsonFilesObjectList = arrayListOf<String>()
        // One mapper is reused for every item in the loop.
        val objectMapper = ObjectMapper()
        for (filesObject in mFilesObjectList) {
            try {
                val mJSONFiles = objectMapper.writeValueAsString(filesObject)
                PrintLogUtils.getInstance().printLog(1, ZWDSDKObjectConversionUtil.javaClass.name , "-----Check ZWDSDKObjectConversionUtil getFilesObjectAsJSONList Files JSON:$mJSONFiles")
                jsonFilesObjectList.add(mJSONFiles)
            } catch (e: IOException) {
                /*Print the Exception in Log*/
                PrintLogUtils.getInstance().printLog(3, ZWDSDKObjectConversionUtil.javaClass.name, "-----Check ZWDSDKObjectConversionUtil getFilesObjectAsJSONList Exception:$e")
            }

        }
        // The logged count is the number of items that converted, not the input size.
        PrintLogUtils.getInstance().printLog(1, ZWDSDKObjectConversionUtil.javaClass.name, "-----Check ZWDSDKObjectConversionUtil getFilesObjectAsJSONList:" + jsonFilesObjectList.size)
        return jsonFilesObjectList
    }

    /**
     * <h1>
     * getPermissionObjectAsJSON
    </h1> *
     *
     * This method converts PermissionObject To JSONString using Jackson
     *
     * @param permissionObject - Contains PermissionObject
     * @return Permission JSONString
     */
    fun getPermissionObjectAsJSON(permissionObject: Permission): String? {
        // Null is returned if serialization fails.
        var permissionObjectJSON: String? = null
        try {
            val objectMapper = ObjectMapper()
            permissionObjectJSON = objectMapper.writeValueAsString(permissionObject)
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ZWDSDKObjectConversionUtil getPermissionObjectAsJSON:$permissionObjectJSON")
        } catch (e: IOException) {
            /*Print the Exception in Log*/
            PrintLogUtils.getInstance().printLog(3, "", "-----Check ZWDSDKObjectConversionUtil getPermissionObjectAsJSON Exception:$e")
        }

        return permissionObjectJSON
    }

    /**
     * <h1>
     * getPermissionObjectAsJSONList
    </h1> *
     *
     * @param permissionObjectList - Contain Permission  Object List
     * @return Permission JSONString Array
     */
    fun getPermissionObjectAsJSONList(permissionObjectList: List<Permission>): MutableList<String> {
        // Same rule as the Files list: failed items are dropped, order is kept, and empty input
        // gives an empty list.
        val permissionObjectJSONList = arrayListOf<String>()
        val objectMapper = ObjectMapper()
        for (permissionObject in permissionObjectList) {
            try {
                val mJSONPermission = objectMapper.writeValueAsString(permissionObject)
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZWDSDKObjectConversionUtil getPermissionObjectAsJSONList Permission JSON:$mJSONPermission")
                permissionObjectJSONList.add(mJSONPermission)
            } catch (e: IOException) {
                /*Print the Exception in Log*/
                PrintLogUtils.getInstance().printLog(3, "", "-----Check ZWDSDKObjectConversionUtil getPermissionObjectAsJSONList Exception:$e")
            }

        }
        PrintLogUtils.getInstance().printLog(1, ZWDSDKObjectConversionUtil::class.java.name, "-----Check ZWDSDKObjectConversionUtil getPermissionObjectAsJSONList:" + permissionObjectJSONList.size)
        return permissionObjectJSONList
    }

    /**
     * <h1>
     * getPermissionListAsJSONArray
    </h1> *
     *
     * @param permissionObjectList - Contains Permission Object List
     * @return Permission JSONArray as string object
     */
    fun getPermissionListAsJSONArray(permissionObjectList: List<Permission>): String {
        // JSONArray.put(String) adds each permission as a quoted string, not as a nested object.
        // Two permissions give ["{...}","{...}"], and the caller has to parse each element again.
        val permissionObjectJSONArray = JSONArray()
        val objectMapper = ObjectMapper()
        for (permissionObject in permissionObjectList) {
            try {
                val mJSONPermission = objectMapper.writeValueAsString(permissionObject)
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZWDSDKObjectConversionUtil getPermissionListAsJSONArray Permission JSON:$mJSONPermission")
                permissionObjectJSONArray.put(mJSONPermission)
            } catch (e: IOException) {
                /*Print the Exception in Log*/
                PrintLogUtils.getInstance().printLog(3, "", "-----Check ZWDSDKObjectConversionUtil getPermissionListAsJSONArray Exception:$e")
            }

        }
        PrintLogUtils.getInstance().printLog(1, ZWDSDKObjectConversionUtil::class.java.name, "-----Check ZWDSDKObjectConversionUtil getPermissionListAsJSONArray:" + permissionObjectJSONArray.length())
        // An empty input or all-failed input gives "[]".
        return permissionObjectJSONArray.toString()
    }

    /**
     *
     * <h1>
     * getErrorObjectAsJSON
    </h1> *
     *
     * This Method contain all information need to display in error cell item and construct it to Item string JSON.
     *
     * @param filesObject - Exist in this fileObject we can collect all info or using this object
     * we can generate custom message or error according to our need.
     * @param fileID - Constant fileID
     * @param errorString - Custom error if known or exception returned from string
     * @return JSON Error Object as String format
     */
    fun getErrorObjectAsJSON(filesObject: Files?, fileID: String?, errorString: String?): String {
        // Keys with null values are left out rather than written as null. For example, a null
        // filesObject, fileID "f1" and errorString "e" give {"resourceId":"f1","wdException":"e"}.
        val errorObject = JSONObject()
        try {
            if (filesObject != null) {
                // The object's own resourceId takes priority. fileID is only used when that is
                // null.
                if (filesObject.resourceId != null) {
                    errorObject.put("resourceId", filesObject.resourceId)
                } else if (fileID != null) {
                    errorObject.put("resourceId", fileID)
                }
                if (filesObject.name != null) {
                    errorObject.put("name", filesObject.name)
                }
                if (filesObject.type != null) {
                    errorObject.put("type", filesObject.type)
                }

                if (filesObject.extn != null) {
                    errorObject.put("extn", filesObject.extn)
                }

                if (filesObject.iconClass != null) {
                    errorObject.put("iconClass", filesObject.iconClass)
                }

            } else if (fileID != null) {
                errorObject.put("resourceId", fileID)
            }

            if (errorString != null) {
                errorObject.put("wdException", errorString)
            }
        } catch (e: JSONException) {
            /*Print the Exception in Log*/
            PrintLogUtils.getInstance().printLog(3, ZWDSDKObjectConversionUtil::class.java.name, "-----Check getErrorObjectAsJSON JSONException:$e")
        }


        // If put throws, the keys added before the failure are still returned. All null inputs
        // give "{}".
        return errorObject.toString()
    }

    /**
     * Returns "" for a null context or any type outside 6701 to 6706. 6701 and 6704 both produce
     * the recipients-only text.
     */
    fun getShareSelectedType(context: Context?, type: Int): String {
        var shareSelectedType = ""
        if (context != null) {
            when (type) {
                6701 -> shareSelectedType = context.resources.getString(R.string.wd_recipients_only)

                6702 ->
                    shareSelectedType = context.resources.getString(R.string.wd_any_one_in_team)

                6703 ->
                    shareSelectedType = context.resources.getString(R.string.wd_any_one_in_org)

                6704 ->
                    shareSelectedType = context.resources.getString(R.string.wd_recipients_only)

                // Builds a combined label: the public text followed by the any-one-with-link text
                // in parentheses.
                6705 ->
                    shareSelectedType = context.resources.getString(R.string.wd_public_txt) + " (" + context.resources.getString(R.string.wd_any_one_with_link) + ")"

                6706 ->
                    shareSelectedType = context.resources.getString(R.string.wd_file_attachment)
            }
        }
        return shareSelectedType
    }


}

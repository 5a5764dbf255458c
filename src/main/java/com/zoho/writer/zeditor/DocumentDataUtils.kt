/*
 * Turns a saved document file into in-memory models. parseDocumentData reads the file's JSON and
 * builds a DocInfo from the server's docInfo block, or reuses the old one for offline documents.
 * It then calls getDoc for the content and getCollaboratorInfo for collaborator colours, and wraps
 * the results in a DocumentData. getPeoples and getDocVisibility separately turn a share-details
 * object into an ordered people list and a single visibility setting. getPeoples takes a
 * collaborator map of the shape getCollaboratorInfo builds, using it for avatar colours.
 */
package com.zoho.writer.zeditor

import android.text.Html
import com.zoho.writer.zeditor.collaboration.CollaboratorInfo
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.model.DocVisibility
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.People
import com.zoho.writer.zeditor.model.Version
import com.zoho.writer.zeditor.repository.DocumentLoader
import com.zoho.writer.zeditor.utils.CommonUtils
import com.zoho.writer.zutils.model.CheckOutInfo
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.FinalInfo
import java.util.Random
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.magicwerk.brownies.collections.GapList

object DocumentDataUtils {

    /**
     * Returns null rather than throwing: every exception below is caught and printed, such as
     * unparsable JSON, a missing docInfo for an online document, or a non-numeric zuID. For
     * offline documents the passed oldDocInfo itself is reused and mutated.
     */
    fun parseDocumentData(fileAPI: FileAPI, filePath: String, oldDocInfo: DocInfo, resourceAPI: ResourceAPI): DocumentData? {

        val zuID = oldDocInfo.zuID

        try {
            // blockingGet blocks the calling thread until the file has been read.
            val readFile: String = fileAPI.readFile(filePath).blockingGet().toString()
            val contentJSON = JSONObject(readFile)

            // A missing FILE_CONTENT comes back from optString as an empty string, which
            // JSONObject cannot parse, so the whole call then returns null.
            val filecontent: String? = contentJSON.optString("FILE_CONTENT")
            var fileContentJSON: JSONObject? = null
            if (filecontent != null) {
                fileContentJSON = JSONObject(filecontent)
            }


            val collabUserDetails: String? = contentJSON.optString("collabUsersDetails")
            val docInfo: JSONObject? = contentJSON.optJSONObject("docInfo")
            // EDITOR_INFO is looked for at the top level first, then nested inside CLIENT_INFO.
            // Without either, user and permission data come from docInfo instead.
            val editorInfo: JSONObject? = if (contentJSON.has("EDITOR_INFO")) {
                contentJSON.optJSONObject("EDITOR_INFO")
            } else if (contentJSON.has("CLIENT_INFO")) {
                val clientInfo = contentJSON.optJSONObject("CLIENT_INFO")
                clientInfo.optJSONObject("EDITOR_INFO")
            } else null

            var collabUserDetailsJSON: JSONObject? = null
            // An absent key also yields an empty string from optString; the collaborator JSON then
            // stays null and getCollaboratorInfo returns an empty map.
            if ("" != collabUserDetails) {
                collabUserDetailsJSON = JSONObject(collabUserDetails)
            }

            val docInfoData: DocInfo
            val uuid: String
            if (!oldDocInfo.isDocumentOffline) {
                // The uuid prefers editorInfo.userInfo.uuid, then a top-level uuid, and otherwise
                // a random id. nextInt(Integer.MAX_VALUE) gives 0 to 2147483646, so adding 1
                // yields 1 to 2147483647 without overflow.
                uuid = if (editorInfo != null) {
                    val userInfo = editorInfo.optJSONObject("userInfo")
                    if (userInfo.has("uuid")) {
                        userInfo.optString("uuid")
                    } else {
                        (Random().nextInt(Integer.MAX_VALUE) + 1).toString()
                    }
                } else {
                    if (contentJSON.has("uuid")) {
                        contentJSON.optString("uuid")
                    } else {
                        (Random().nextInt(Integer.MAX_VALUE) + 1).toString()
                    }
                }
                // docInfo is required for online documents; if it is absent, the !! throws and the
                // function returns null.
                val resID = docInfo!!.optString("RID")
                val fileName = docInfo.optString("DOCUMENT_NAME")
                val collabID = docInfo.optString("COLLAB_ID")
                val createdDate = docInfo.optLong("CREATED_DATE_LONG")
                val lastModifiedTime = docInfo.optLong("LAST_MODIFIED_TIME_LONG")
                val sharedWithMe = docInfo.optBoolean("SHARED_WITH_ME")
                // type stays -1 unless matched. WRITER or teamdrive give 0, and teamdrive also
                // sets workDriveDoc. The two mail-merge library names give 3. Without editorInfo,
                // a library_id of exactly 1 gives 0.
                var type = -1
                var workDriveDoc = false
                if (editorInfo != null) {
                    val permissionsInfo = editorInfo.optJSONObject("permissionsInfo")
                    val appInfo = permissionsInfo!!.optJSONObject("appInfo")
                    val name = appInfo.optString("NAME")
                    if ("WRITER" == name || "teamdrive" == name) {
                        type = 0
                        workDriveDoc = "teamdrive" == name
                    }
                    if ("MAILMERGE_LIBRARY" == name || "CRM_VERTICAL_MAILMERGE_LIBRARY" == name) {
                        type = 3
                    }
                } else {
                    if(docInfo.has("library_id") && docInfo.optLong("library_id") == 1L) type = 0
                }
                // Role falls back to OWNER when neither editorInfo nor docInfo supplies one.
                val role: String = if (editorInfo != null) {
                    val userInfo = editorInfo.optJSONObject("userInfo")
                    userInfo!!.optString("role")
                } else {
                    if (docInfo.has("role")) {
                        docInfo.optString("role")
                    } else {
                        "OWNER"
                    }
                }
                var permission = DocumentLoader.getPermission(role)
                // For any type other than 0 the role is ignored: the user gets OWNED when their
                // zuID equals CREATOR_ZUID, and SHARED_READWRITE otherwise. optLong gives 0 for a
                // missing creator, so then only a zuID of 0 would match.
                if (type != 0) {
                    val creatorZUID = docInfo.optLong("CREATOR_ZUID")
                    permission = if (zuID.toLong() == creatorZUID) "OWNED" else "SHARED_READWRITE"
                }

                var finalInfo: FinalInfo? = null
                val finalInfoObj = docInfo.optJSONObject("FINAL_INFO")
                if (finalInfoObj != null) {
                    val status = finalInfoObj.optBoolean("STATUS")
                    val zuid = finalInfoObj.optLong("zuid")
                    finalInfo = FinalInfo(status, zuid)
                }
                var checkOutInfo: CheckOutInfo? = null
                val checkedOut = docInfo.optString("CHECKEDOUT")
                // Check-out info is built only when CHECKEDOUT reads exactly true or false. Any
                // other value, including an absent key, leaves it null.
                if ("true" == checkedOut || "false" == checkedOut) {
                    val checkedOutByZuid = docInfo.optString("CHECKEDOUTBY_ZUID")
                    val checkedOutByName = docInfo.optString("CHECKEDOUTBY_NAME")
                    val checkedOutStatus = checkedOut.toBoolean()
                    checkOutInfo = CheckOutInfo(checkedOutStatus, checkedOutByZuid, checkedOutByName)
                }

                var teamID: String? = null
                // An empty TEAM_ID is treated the same as a missing one and leaves teamID null.
                if(docInfo.has("TEAM_ID")) {
                    if (docInfo.getString("TEAM_ID").length > 0) teamID = docInfo.getString("TEAM_ID")
                }

                docInfoData = DocInfo(resID, fileName, oldDocInfo.folderID, createdDate,
                    lastModifiedTime, collabID, permission, false,
                    finalInfo, checkOutInfo, type, zuID, teamID)

                docInfoData.isSharedWithMe = sharedWithMe

                // The same VERSION_ID seeds both fields, so the document starts with its initial
                // and current versions equal.
                val versionID = docInfo.optLong("VERSION_ID")
                docInfoData.initialVersionID = versionID
                docInfoData.versionID = versionID

                docInfoData.isWorkDriveDocument = workDriveDoc
            } else {
                // Offline documents keep their stored DocInfo and always get a fresh random uuid.
                uuid = (Random().nextInt(Integer.MAX_VALUE) + 1).toString()
                docInfoData = oldDocInfo
            }
            // fileContentJSON is non-null here, because a failed parse would already have thrown
            // above.
            val doc: Doc = getDoc(fileContentJSON!!, editorInfo)
            val collaboratorInfo: HashMap<String, CollaboratorInfo> = getCollaboratorInfo(collabUserDetailsJSON)
            // With docInfo present this is its CREATOR_ZUID, or an empty string if that key is
            // missing. Only without docInfo does it fall back to the document's zuID.
            val ownerZUID: String = docInfo?.optString("CREATOR_ZUID") ?: docInfoData.zuID
            // Offline, or without docInfo, the name is the localized "you" string. Otherwise
            // Html.fromHtml strips the markup from LASTMODIFIEDBY_HTML to give plain text.
            val lastModifiedName: String = if (docInfo == null || docInfoData.isDocumentOffline) {
                resourceAPI.getString(R.string.ui_you)
            } else {
                Html.fromHtml(docInfo.optString("LASTMODIFIEDBY_HTML")).toString()
            }

            docInfoData.ownerZUID = ownerZUID
            docInfoData.lastModifiedName = lastModifiedName

            val isDocTrashed = oldDocInfo.isTrashed
            // The server's state decides trashing only when the key is present; otherwise the
            // previous flag is carried over.
            docInfoData.isTrashed = if(docInfo != null && docInfo.has("state")) {
                val state = docInfo.optString("state")
                "trashed" == state
            } else isDocTrashed

            val newDoc = DocumentData(docInfoData, doc, uuid)
            newDoc.updateCollaborators(collaboratorInfo)
            return newDoc
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Each top-level key becomes a map key, and its value's uuids, fname and color (default
     * #222222) form a CollaboratorInfo. Null input gives an empty map. A key whose value is not an
     * object makes optJSONObject return null, and the next line throws.
     */
    fun getCollaboratorInfo(collabUserDetailsJSON: JSONObject?): HashMap<String, CollaboratorInfo> {
        val collaboratorsInfo = HashMap<String, CollaboratorInfo>()
        if (collabUserDetailsJSON != null) {
            val keys = collabUserDetailsJSON.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val jsonObject = collabUserDetailsJSON.optJSONObject(key)
                val uuid = jsonObject.optString("uuids")
                val fname = jsonObject.optString("fname")
                val color = jsonObject.optString("color", "#222222")
                val collaboratorInfo = CollaboratorInfo(uuid, fname, color)
                collaboratorsInfo[key] = collaboratorInfo
            }
        }
        return collaboratorsInfo
    }

    /**
     * Share types are the rows of SHARE_TYPE_PERMISSION. A person's permission label is taken from
     * PERMISSIONS by column index j, so the same column in every row maps to the same label. A
     * null shareDetails gives an empty list.
     */
    @Throws(JSONException::class)
    fun getPeoples(shareDetails: JSONObject?, collabUserDetails: HashMap<String, CollaboratorInfo>, docInfo: DocInfo, resourceAPI: ResourceAPI, isUserSignedIn: Boolean): ArrayList<People> {
        val collabUsers = ArrayList<People>()
        if (shareDetails != null) {
            var loginUserDet: People? = null
            for (i in 0..DocumentLoader.SHARE_TYPE_PERMISSION.size - 1) {
                val length = DocumentLoader.SHARE_TYPE_PERMISSION[i]
                for (j in 0..length.size - 1) {
                    val hasPeapleByPermType = shareDetails.has(DocumentLoader.SHARE_TYPE_PERMISSION[i].get(j))
                    if (hasPeapleByPermType) {
                        val peopleJArray: JSONArray = shareDetails.optJSONArray(DocumentLoader.SHARE_TYPE_PERMISSION[i].get(j))
                        for (k in 0..peopleJArray.length() - 1) {
                            val peopleByType: JSONObject = peopleJArray.getJSONObject(k)
                            val peopleMailId = peopleByType.optString("emailid")
                            val peopleName = peopleByType.optString("name", peopleMailId)
                            // zuid defaults to null, so such entries never match the current user
                            // and find no collaborator colour, falling back to grey.
                            val peeoleZuID = peopleByType.optString("zuid", null)
                            val colorInfo = collabUserDetails[peeoleZuID]
                            val avatarColor = colorInfo?.color ?: "grey"
                            // If the current user appears under several share types, the last
                            // match wins and only that one entry is kept.
                            if (docInfo.zuID == peeoleZuID) {
                                val you: String = resourceAPI.getString(R.string.ui_you)
                                loginUserDet = People(peeoleZuID, you, peopleMailId, DocumentLoader.PERMISSIONS[j], false, avatarColor)
                            } else {
                                collabUsers.add(People(peeoleZuID, peopleName, peopleMailId, DocumentLoader.PERMISSIONS[j], false, avatarColor))
                            }
                        }
                    }
                }
            }

            if (loginUserDet != null) {
                collabUsers.add(0, loginUserDet)
            }
            val ownerUserDet = collabUserDetails[docInfo.ownerZUID]
            val avatarColor = ownerUserDet?.color ?: "grey"
            // Example: a signed-in non-owner with the list [you, A, B] gets [you, owner, A, B]. If
            // the user was not listed, the owner lands after the first collaborator, and with an
            // empty list no owner entry is added. When the user is the owner, or not signed in,
            // the owner goes first under the "you" label.
            if (docInfo.zuID != docInfo.ownerZUID && isUserSignedIn) {
                if (collabUsers.size > 0) {
                    val ownerName = ownerUserDet?.name ?: ""
                    collabUsers.add(1, People(docInfo.ownerZUID, ownerName, "", "owner", true, avatarColor))
                }
            } else {
                val you: String = resourceAPI.getString(R.string.ui_you)
                collabUsers.add(0, People(docInfo.ownerZUID, you, "", "owner", true, avatarColor))
            }
        }
        return collabUsers
    }

    @Throws(JSONException::class)
    fun getDoc(fileContent: JSONObject, editorInfo: JSONObject?): Doc {
        val content: String = CommonUtils.getKeyValueAsString(fileContent, "content")
        // Doc receives a mutable StringBuilder copy of the content string.
        val docContent = StringBuilder(content)
        val formatsArr: JSONArray = CommonUtils.getKeyValueAsArray(fileContent, "styles")
        val formats: MutableList<JSONObject> = convertFormatArrayToList(formatsArr)
        val docRev: Int = CommonUtils.getKeyValueAsInt(fileContent, "rev")
        val version: Long = CommonUtils.getKeyValueAsLong(fileContent, "ver")
        // Missing sync_version and sync_revision fall back to ver and rev, so a file without them
        // reports its saved version as the sync point.
        val syncVersion = fileContent.optLong("sync_version", version)
        val syncRevision = fileContent.optInt("sync_revision", docRev)
        val versionInfo = Version(syncVersion, syncRevision)

        val defaults = CommonUtils.getKeyValueAsJSONObj(fileContent, "defaults")

        // Missing ops and comments become empty objects, so Doc never receives null for them.
        // locks, however, may still be null.
        var ops: JSONObject? = CommonUtils.getKeyValueAsJSONObj(fileContent, "ops")
        if (ops == null) {
            ops = JSONObject()
        }

        var comments: JSONObject? = CommonUtils.getKeyValueAsJSONObj(fileContent, "comments")

        val locks: JSONArray? = CommonUtils.getKeyValueAsArray(fileContent, "locks")
        // optInt gives 0 when mig_ver is absent.
        val migrationVersion = fileContent.optInt("mig_ver")

        val doc: Doc
        if (comments != null) {
            doc = Doc(docContent, formats, defaults, ops, version, docRev, versionInfo, comments, locks, migrationVersion, editorInfo)
        } else {
            comments = JSONObject()
            doc = Doc(docContent, formats, defaults, ops, version, docRev, versionInfo, comments, locks, migrationVersion, editorInfo)
        }
        return doc
    }

    //if linkshare, {"linkshare":[{"lexp":"0","ltyp":"private","permission":"RO","url":"..."}]}
    //if secureshare, {"secureshare":[{"permission":"RO","sexp_label":"invalid","docExpiryDate":"indefinite","url":"..."}]}
    //if org, {"orgshare":[{"permission":"RO","url":"..."}]}
    fun getDocVisibility(shareDetails: JSONObject?): DocVisibility {
        // Defaults to private, with no permission, URL or expiry. When several share keys exist,
        // the first in the order linkshare, orgshare, secureshare, everyone_internet wins, and
        // only element 0 of its array is read. An empty array makes optJSONObject return null, and
        // the following line throws.
        var docVisibility = DocVisibility("private", null, null, null)
        if (shareDetails != null) {
            val hasLinkShare = shareDetails.has("linkshare")
            val hasOrgShare = shareDetails.has("orgshare")
            val hasSecureShare = shareDetails.has("secureshare")
            val hasEveryoneInternet = shareDetails.has("everyone_internet")
            if (hasLinkShare) {
                val linkShareJO = shareDetails.optJSONArray("linkshare").optJSONObject(0)
                val linkSharePermission = linkShareJO.optString("permission")
                val linkShareURL = linkShareJO.optString("url")
                docVisibility = DocVisibility("linkshare", linkSharePermission, linkShareURL, null)
            } else if (hasOrgShare) {
                val orgShareJO = shareDetails.optJSONArray("orgshare").optJSONObject(0)
                val orgSharePermission = orgShareJO.optString("permission")
                val orgShareURL = orgShareJO.optString("url")
                docVisibility = DocVisibility("orgshare", orgSharePermission, orgShareURL, null)
            } else if (hasSecureShare) {
                val secureShareJO = shareDetails.optJSONArray("secureshare").optJSONObject(0)
                val secureSharePermission = secureShareJO.optString("permission")
                val secureShareURL = secureShareJO.optString("url")
                // Only the secureshare and everyone_internet cases carry an expiry date.
                val expiryDate = secureShareJO.optString("docExpiryDate")
                docVisibility = DocVisibility("secureshare", secureSharePermission, secureShareURL, expiryDate)
            } else if (hasEveryoneInternet) {
                val publicShareJO = shareDetails.optJSONArray("everyone_internet").optJSONObject(0)
                val publicSharePermission = publicShareJO.optString("permission")
                val publicShareURL = publicShareJO.optString("url")
                val expiryDate = publicShareJO.optString("docExpiryDate")
                docVisibility = DocVisibility("everyone_internet", publicSharePermission, publicShareURL, expiryDate)
            }
        }
        return docVisibility
    }


    /**
     * Elements that are not JSON objects come back from optJSONObject as null and are added as
     * null entries. The result is a GapList, handed back as a MutableList.
     */
    private fun convertFormatArrayToList(jsArr: JSONArray): MutableList<JSONObject> {
        val length = jsArr.length()
        val formats = GapList<JSONObject>()
        for (i in 0..length - 1) {
            val format = jsArr.optJSONObject(i)
            formats.add(format)
        }
        return formats
    }

}

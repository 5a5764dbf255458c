/*
 * Turns a Capabilities permission object into a compact JSON string and back, so that the flags
 * can be stored as text, for instance in a database column. createCapabilitiesJson writes a key
 * with the value 1 for each flag that is true and leaves out false and null flags.
 * setCapabilitiesObject reverses this: it sets a flag only when its key is present, and the value
 * 1 means true. The key string constants are the only shared state, and both methods depend on
 * them. Because false and null are both left out when writing, a round trip cannot tell them
 * apart: both come back unset.
 */
package com.zoho.work.drive.kit.db.converter;

import com.zoho.teamdrive.sdk.util.Capabilities;
import com.zoho.work.drive.kit.utils.PrintLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CapabilitiesConverters {
    /**
     * These strings are the keys in the stored JSON. Renaming one means strings written earlier
     * lose that flag when they are read back. Similar names are separate flags with separate
     * getters and setters: canShare and canShareFiles, canTrash and canTrashFiles, canDownload and
     * canDownloadFiles, canAddMember and canAddMembers.
     */
    private static String canRead = "canRead";
    private static String canFavourite = "canFavourite";
    private static String canShare = "canShare";
    private static String canRemoveShare = "canRemoveShare";
    private static String canDelete = "canDelete";
    private static String canEdit = "canEdit";
    private static String canManage = "canManage";
    private static String canCreateFiles = "canCreateFiles";
    private static String canUploadFiles = "canUploadFiles";
    private static String canTrash = "canTrash";
    private static String canRename = "canRename";
    private static String canRestore = "canRestore";
    private static String canCopy = "canCopy";
    private static String canMove = "canMove";
    private static String canZip = "canZip";
    private static String canDownload = "canDownload";
    private static String canEmailattach = "canEmailattach";
    private static String canCheckout = "canCheckout";
    private static String canCancelCheckout = "canCancelCheckout";
    private static String canDiscardCheckout = "canDiscardCheckout";
    private static String canCheckin = "canCheckin";
    private static String canReadComment = "canReadComment";
    private static String canCreateComment = "canCreateComment";
    private static String canDeleteComment = "canDeleteComment";
    private static String canEditComment = "canEditComment";
    private static String canReplytoComment = "canReplytoComment";
    private static String canTrashFiles = "canTrashFiles";
    private static String canLeave = "canLeave";
    private static String canAddMembers = "canAddMembers";
    private static String canJoin = "canJoin";
    private static String canDownloadFiles = "canDownloadFiles";
    private static String canCreateGroup = "canCreateGroup";
    private static String canAddMember = "canAddMember";
    private static String canCreateWorkspace = "canCreateWorkspace";
    private static String canCreateTeam = "canCreateTeam";
    private static String canCreatePublicWorkspace = "canCreatePublicWorkspace";
    private static String canPublish = "canPublish";
    private static String canShareFiles = "canShareFiles";
    private static String isAdmin = "isAdmin";

    /**
     * Builds the string by checking each Boolean getter in turn and adding key:1 only when the
     * value is non-null and true. Example: canRead true, canEdit false and canShare null give
     * {"canRead":1}. Capabilities with no true flag give {}.
     */
    public static String createCapabilitiesJson(Capabilities capabilities){
        try {
            JSONObject capabilitiesJson = new JSONObject();
            // A null argument skips every check and yields "{}", not null. That reads back as a
            // Capabilities with nothing set, not as null.
            if (capabilities != null) {
                // The getters return Boolean. The null test has to come first, because unboxing
                // null inside the && would throw NullPointerException, and the catch below would
                // then turn the whole result into null.
                if(capabilities.getCanRead()!=null && capabilities.getCanRead()) {
                    // An int 1 is stored, not a JSON boolean, because setCapabilitiesObject reads
                    // each value with getInt, and getInt throws on a boolean value.
                    capabilitiesJson.put(canRead, 1);
                }
                if(capabilities.getCanShare()!=null && capabilities.getCanShare()) {
                    capabilitiesJson.put(canShare, 1);
                }
                if(capabilities.getCanRemoveShare()!=null && capabilities.getCanRemoveShare()) {
                    capabilitiesJson.put(canRemoveShare, 1);
                }
                if(capabilities.getCanDelete()!=null && capabilities.getCanDelete()) {
                    capabilitiesJson.put(canDelete, 1);
                }
                if(capabilities.getCanEdit()!=null && capabilities.getCanEdit()) {
                    capabilitiesJson.put(canEdit, 1);
                }
                if(capabilities.getCanCreateFiles()!=null && capabilities.getCanCreateFiles()) {
                    capabilitiesJson.put(canCreateFiles, 1);
                }
                if(capabilities.getCanUploadFiles()!=null && capabilities.getCanUploadFiles()) {
                    capabilitiesJson.put(canUploadFiles, 1);
                }
                if(capabilities.getCanTrash()!=null && capabilities.getCanTrash()) {
                    capabilitiesJson.put(canTrash, 1);
                }
                if(capabilities.getCanRename()!=null && capabilities.getCanRename()) {
                    capabilitiesJson.put(canRename, 1);
                }
                if(capabilities.getCanRestore()!=null && capabilities.getCanRestore()) {
                    capabilitiesJson.put(canRestore, 1);
                }
                if(capabilities.getCanCopy()!=null && capabilities.getCanCopy()) {
                    capabilitiesJson.put(canCopy, 1);
                }
                if(capabilities.getCanMove()!=null && capabilities.getCanMove()) {
                    capabilitiesJson.put(canMove, 1);
                }
                if(capabilities.getCanZip()!=null && capabilities.getCanZip()) {
                    capabilitiesJson.put(canZip, 1);
                }
                if(capabilities.getCanDownload()!=null && capabilities.getCanDownload()) {
                    capabilitiesJson.put(canDownload, 1);
                }
                if(capabilities.getCanEmailattach()!=null && capabilities.getCanEmailattach()) {
                    capabilitiesJson.put(canEmailattach, 1);
                }
                if(capabilities.getCanCheckout()!=null && capabilities.getCanCheckout()) {
                    capabilitiesJson.put(canCheckout, 1);
                }
                if(capabilities.getCanCancelCheckout()!=null && capabilities.getCanCancelCheckout()) {
                    capabilitiesJson.put(canCancelCheckout, 1);
                }
                if(capabilities.getCanCheckin()!=null && capabilities.getCanCheckin()) {
                    capabilitiesJson.put(canCheckin, 1);
                }
                if(capabilities.getCanReadComment()!=null && capabilities.getCanReadComment()) {
                    capabilitiesJson.put(canReadComment, 1);
                }
                if(capabilities.getCanCreateComment()!=null && capabilities.getCanCreateComment()) {
                    capabilitiesJson.put(canCreateComment, 1);
                }
                if(capabilities.getCanDeleteComment()!=null && capabilities.getCanDeleteComment()) {
                    capabilitiesJson.put(canDeleteComment, 1);
                }
                if(capabilities.getCanEditComment()!=null && capabilities.getCanEditComment()) {
                    capabilitiesJson.put(canEditComment, 1);
                }
                if(capabilities.getCanReplytoComment()!=null && capabilities.getCanReplytoComment()) {
                    capabilitiesJson.put(canReplytoComment, 1);
                }
                if(capabilities.getCanTrashFiles()!=null && capabilities.getCanTrashFiles()) {
                    capabilitiesJson.put(canTrashFiles, 1);
                }
                // canShareFiles is written next to canShare but is an independent key. Writing
                // order does not matter, since the JSON object is looked up by key and its output
                // order is not fixed.
                if(capabilities.getCanShareFiles()!=null && capabilities.getCanShareFiles()) {
                    capabilitiesJson.put(canShareFiles, 1);
                }
                if(capabilities.getCanLeave()!=null && capabilities.getCanLeave()) {
                    capabilitiesJson.put(canLeave, 1);
                }
                if(capabilities.getCanPublish()!=null && capabilities.getCanPublish()) {
                    capabilitiesJson.put(canPublish, 1);
                }
                // canAddMembers here and canAddMember at 291 are two separate flags, each with its
                // own key.
                if(capabilities.getCanAddMembers()!=null && capabilities.getCanAddMembers()) {
                    capabilitiesJson.put(canAddMembers, 1);
                }
                if(capabilities.getCanCreateWorkspace()!=null && capabilities.getCanCreateWorkspace()) {
                    capabilitiesJson.put(canCreateWorkspace, 1);
                }
                if(capabilities.getCanCreatePublicWorkspace()!=null && capabilities.getCanCreatePublicWorkspace()) {
                    capabilitiesJson.put(canCreatePublicWorkspace, 1);
                }
                if(capabilities.getCanCreateGroup()!=null && capabilities.getCanCreateGroup()) {
                    capabilitiesJson.put(canCreateGroup, 1);
                }
                if(capabilities.getCanFavourite()!=null && capabilities.getCanFavourite()) {
                    capabilitiesJson.put(canFavourite, 1);
                }
                if(capabilities.getCanManage()!=null && capabilities.getCanManage()) {
                    capabilitiesJson.put(canManage, 1);
                }
                if(capabilities.getCanDiscardCheckout()!=null && capabilities.getCanDiscardCheckout()) {
                    capabilitiesJson.put(canDiscardCheckout, 1);
                }
                if(capabilities.getCanJoin()!=null && capabilities.getCanJoin()) {
                    capabilitiesJson.put(canJoin, 1);
                }
                if(capabilities.getCanDownloadFiles()!=null && capabilities.getCanDownloadFiles()) {
                    capabilitiesJson.put(canDownloadFiles, 1);
                }
                if(capabilities.getCanAddMember()!=null && capabilities.getCanAddMember()) {
                    capabilitiesJson.put(canAddMember, 1);
                }
                if(capabilities.getCanCreateTeam()!=null && capabilities.getCanCreateTeam()) {
                    capabilitiesJson.put(canCreateTeam, 1);
                }
                // isAdmin is not a "can" permission, but it uses the same 1-or-absent encoding, so
                // it round-trips the same way as the other flags.
                if(capabilities.getIsAdmin()!=null && capabilities.getIsAdmin()) {
                    capabilitiesJson.put(isAdmin,1);
                }
            }
            // The result has no whitespace. It holds only the true flags, so its length grows with
            // the number of granted capabilities.
            return capabilitiesJson.toString();
        }catch (Exception e){
            PrintLogUtils.getInstance().printLog(3, "----CapabilitiesConverters----", "-----Check CapabilitiesConverters createCapabilitiesJson Exception:"+e.toString());
        }
        return null;
    }

    /**
     * Parses a string made by createCapabilitiesJson back into a new Capabilities object. It calls
     * a flag's setter only when that key is present, so flags missing from the JSON are never set
     * and keep whatever value a new Capabilities has.
     */
    public static Capabilities setCapabilitiesObject(String capabilitiesJson){
        // A null string is logged and gives null. An empty or malformed string gets past this
        // check and fails in the JSONObject constructor instead.
        if(capabilitiesJson == null){
            PrintLogUtils.getInstance().printLog(3, "----CapabilitiesConverters----", "-----Check CapabilitiesConverters setCapabilitiesObject NULL------");
            return null;
        }
        try {
            // Text that is not a JSON object, such as "" or "[1]", throws JSONException here. That
            // lands in the catch, and the method returns null.
            JSONObject capabilitiesJsonObj = new JSONObject(capabilitiesJson);
            Capabilities capabilities = new Capabilities();
            if(capabilitiesJsonObj.has(canRead)) {
                // getInt(...) == 1 maps 1 to true and every other integer, such as 0 or 2, to
                // false. A numeric string such as "1" is coerced by getInt and reads as true. A
                // value that cannot be read as an int, such as true or "yes", throws
                // JSONException.
                capabilities.setCanRead(capabilitiesJsonObj.getInt(canRead) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canFavourite)) {
                capabilities.setCanFavourite(capabilitiesJsonObj.getInt(canFavourite) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canShare)) {
                capabilities.setCanShare(capabilitiesJsonObj.getInt(canShare) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canRemoveShare)) {
                capabilities.setCanRemoveShare(capabilitiesJsonObj.getInt(canRemoveShare) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canDelete)) {
                capabilities.setCanDelete(capabilitiesJsonObj.getInt(canDelete) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canEdit)) {
                capabilities.setCanEdit(capabilitiesJsonObj.getInt(canEdit) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canManage)) {
                capabilities.setCanManage(capabilitiesJsonObj.getInt(canManage) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canCreateFiles)) {
                capabilities.setCanCreateFiles(capabilitiesJsonObj.getInt(canCreateFiles) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canUploadFiles)) {
                capabilities.setCanUploadFiles(capabilitiesJsonObj.getInt(canUploadFiles) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canTrash)) {
                capabilities.setCanTrash(capabilitiesJsonObj.getInt(canTrash) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canRename)) {
                capabilities.setCanRename(capabilitiesJsonObj.getInt(canRename) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canRestore)) {
                capabilities.setCanRestore(capabilitiesJsonObj.getInt(canRestore) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canCopy)) {
                capabilities.setCanCopy(capabilitiesJsonObj.getInt(canCopy) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canMove)) {
                capabilities.setCanMove(capabilitiesJsonObj.getInt(canMove) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canZip)) {
                capabilities.setCanZip(capabilitiesJsonObj.getInt(canZip) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canDownload)) {
                capabilities.setCanDownload(capabilitiesJsonObj.getInt(canDownload) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canEmailattach)) {
                capabilities.setCanEmailattach(capabilitiesJsonObj.getInt(canEmailattach) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canCheckout)) {
                capabilities.setCanCheckout(capabilitiesJsonObj.getInt(canCheckout) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canCancelCheckout)) {
                capabilities.setCanCancelCheckout(capabilitiesJsonObj.getInt(canCancelCheckout) == 1 ? true : false);
            }
            // Keys are read in a different order from the one they are written in. That is
            // harmless because each key is looked up by name, not by position.
            if(capabilitiesJsonObj.has(canDiscardCheckout)) {
                capabilities.setCanDiscardCheckout(capabilitiesJsonObj.getInt(canDiscardCheckout) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canCheckin)) {
                capabilities.setCanCheckin(capabilitiesJsonObj.getInt(canCheckin) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canReadComment)) {
                capabilities.setCanReadComment(capabilitiesJsonObj.getInt(canReadComment) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canCreateComment)) {
                capabilities.setCanCreateComment(capabilitiesJsonObj.getInt(canCreateComment) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canDeleteComment)) {
                capabilities.setCanDeleteComment(capabilitiesJsonObj.getInt(canDeleteComment) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canEditComment)) {
                capabilities.setCanEditComment(capabilitiesJsonObj.getInt(canEditComment) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canReplytoComment)) {
                capabilities.setCanReplytoComment(capabilitiesJsonObj.getInt(canReplytoComment) == 1 ? true : false);
            }
            // canTrashFiles is read separately from canTrash at 343, so a string that holds only
            // one of them sets only that flag.
            if(capabilitiesJsonObj.has(canTrashFiles)) {
                capabilities.setCanTrashFiles(capabilitiesJsonObj.getInt(canTrashFiles) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canLeave)) {
                capabilities.setCanLeave(capabilitiesJsonObj.getInt(canLeave) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canAddMembers)) {
                capabilities.setCanAddMembers(capabilitiesJsonObj.getInt(canAddMembers) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canJoin)) {
                capabilities.setCanJoin(capabilitiesJsonObj.getInt(canJoin) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canDownloadFiles)) {
                capabilities.setCanDownloadFiles(capabilitiesJsonObj.getInt(canDownloadFiles) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canCreateGroup)) {
                capabilities.setCanCreateGroup(capabilitiesJsonObj.getInt(canCreateGroup) == 1 ? true : false);
            }
            // canAddMember is read separately from canAddMembers at 400, matching the two separate
            // keys that createCapabilitiesJson writes.
            if(capabilitiesJsonObj.has(canAddMember)) {
                capabilities.setCanAddMember(capabilitiesJsonObj.getInt(canAddMember) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canCreateWorkspace)) {
                capabilities.setCanCreateWorkspace(capabilitiesJsonObj.getInt(canCreateWorkspace) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canCreateTeam)) {
                capabilities.setCanCreateTeam(capabilitiesJsonObj.getInt(canCreateTeam) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canCreatePublicWorkspace)) {
                capabilities.setCanCreatePublicWorkspace(capabilitiesJsonObj.getInt(canCreatePublicWorkspace) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canPublish)) {
                capabilities.setCanPublish(capabilitiesJsonObj.getInt(canPublish) == 1 ? true : false);
            }
            if(capabilitiesJsonObj.has(canShareFiles)) {
                capabilities.setCanShareFiles(capabilitiesJsonObj.getInt(canShareFiles) == 1 ? true : false);
            }
            // isAdmin is decoded like the other flags: present with value 1 gives true, present
            // with any other int gives false, and absent leaves it unset.
            if(capabilitiesJsonObj.has(isAdmin)) {
                capabilities.setIsAdmin(capabilitiesJsonObj.getInt(isAdmin) == 1 ? true : false);
            }
            // Reached only if every present key held an int-compatible value. The returned object
            // always holds true, false or unset for each flag, never a value outside those three
            // states.
            return  capabilities;
        } catch (JSONException e) {
            PrintLogUtils.getInstance().printLog(3, "----CapabilitiesConverters----", "-----Check CapabilitiesConverters setCapabilitiesObject JSONException:"+e.toString());
            e.printStackTrace();
        }
        return  null;
    }
}

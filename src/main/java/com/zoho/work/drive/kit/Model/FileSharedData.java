/*
 * Serializable holder for one sharing record: an id, a name and a type string, a collaborator
 * count, a list child type, a link string, an SDK Link and Permission, and a flag for public
 * sharing by the parent. The fields are set one by one through setters. Equality depends only on
 * the permission id, and hashCode returns one constant so that equal objects always share a hash.
 */
package com.zoho.work.drive.kit.Model;

import com.zoho.teamdrive.sdk.model.Link;
import com.zoho.teamdrive.sdk.model.Permission;

import java.io.Serializable;

public class FileSharedData implements Serializable {

    private String sharedMetaId;
    private String sharedMetaResourceName;
    private String sharedMetaResourceType;
    private int sharedMetaCollaboratorsCount;
    private int listChildType;
    private String sharedLink;
    private Link externalLink;
    private Permission permission;
    private boolean isPublicSharedByParent;

    public String getSharedMetaId() {
        return sharedMetaId;
    }

    public void setSharedMetaId(String sharedMetaId) {
        this.sharedMetaId = sharedMetaId;
    }

    public String getSharedMetaResourceName() {
        return sharedMetaResourceName;
    }

    public void setSharedMetaResourceName(String sharedMetaResourceName) {
        this.sharedMetaResourceName = sharedMetaResourceName;
    }

    public String getSharedMetaResourceType() {
        return sharedMetaResourceType;
    }

    public void setSharedMetaResourceType(String sharedMetaResourceType) {
        this.sharedMetaResourceType = sharedMetaResourceType;
    }

    public int getSharedMetaCollaboratorsCount() {
        return sharedMetaCollaboratorsCount;
    }

    public void setSharedMetaCollaboratorsCount(int sharedMetaCollaboratorsCount) {
        this.sharedMetaCollaboratorsCount = sharedMetaCollaboratorsCount;
    }

    public int getListChildType() {
        return listChildType;
    }

    public void setListChildType(int listChildType) {
        this.listChildType = listChildType;
    }

    public String getSharedLink() {
        return sharedLink;
    }

    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    public Link getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(Link externalLink) {
        this.externalLink = externalLink;
    }

    public Permission getPermission() {
        return permission;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public boolean isPublicSharedByParent() {
        return isPublicSharedByParent;
    }

    public void setPublicSharedByParent(boolean publicSharedByParent) {
        isPublicSharedByParent = publicSharedByParent;
    }

    /**
     * Non-static inner class holding only int constants; as compile-time constants they are read
     * as FileSharedData.SharedListType.SHARED_LINK without any instance, and their values run 0
     * folder meta, 1 link, 2 member, not in declaration order.
     */
    public class SharedListType {
        public static final int SHARED_FOLDER_META = 0;
        public static final int SHARED_MEMBER = 2;
        public static final int SHARED_LINK = 1;
    }

    /**
     * Two objects are equal only when both are FileSharedData and both hold a non-null Permission
     * whose ids match; with a null permission on either side the result is false, even when an
     * object is compared with itself.
     */
    @Override
    public boolean equals(Object obj) {

        if(obj instanceof FileSharedData){
            if(permission != null){
                FileSharedData fileSharedData = (FileSharedData) obj;
                if(fileSharedData.getPermission() != null ){
                    return fileSharedData.getPermission().getPermissionid().equals(
                            this.permission.getPermissionid());
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returning one value for every instance keeps hashCode consistent with the permission-id
        // equals, since any two equal objects both return 0.
        return 0;
    }
}

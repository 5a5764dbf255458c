// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "permissions" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("permissions")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Permission extends BaseModel {
    public String permissionid;
    public String email;
    public String displayName;
    public Integer roleId;
    public String resourceId;
    public Integer sharedType;
    public String sharedTo;

    public String getPermissionid() { return permissionid; }
    public void setPermissionid(String permissionid) { this.permissionid = permissionid; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public Integer getRoleId() { return roleId; }
    public void setRoleId(Integer roleId) { this.roleId = roleId; }
    public String getResourceId() { return resourceId; }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    public Integer getSharedType() { return sharedType; }
    public void setSharedType(Integer sharedType) { this.sharedType = sharedType; }
    public String getSharedTo() { return sharedTo; }
    public void setSharedTo(String sharedTo) { this.sharedTo = sharedTo; }
}

// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "organizations" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("organizations")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Organization extends BaseModel {
    public Boolean isLastViewed;
    public Boolean isPreferred;
    /** The organization's logo as the server sends it (a map of sizes to urls); the kit's database keeps it as orgLogo. */
    @com.google.gson.annotations.SerializedName("orgLogo")
    public HashMap<String, Object> logo;
    /** The teams and the organization-wide team folders, when the server includes them. */
    public List<Team> teams = new ArrayList<>();
    public List<Workspace> org_workspaces = new ArrayList<>();
    public String name;
    public Integer roleId;
    public String avatarUrl;
    public Integer organizationType;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getRoleId() { return roleId; }
    public void setRoleId(Integer roleId) { this.roleId = roleId; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public Integer getOrganizationType() { return organizationType; }
    public void setOrganizationType(Integer organizationType) { this.organizationType = organizationType; }
    public Boolean getIsLastViewed() { return isLastViewed; }
    public void setIsLastViewed(Boolean isLastViewed) { this.isLastViewed = isLastViewed; }
    public Boolean getIsPreferred() { return isPreferred; }
    /** Marks the organization as the one last opened; saved with the store's save. */
    public void markAsLastViewed(boolean lastViewed) { this.isLastViewed = lastViewed; }
}

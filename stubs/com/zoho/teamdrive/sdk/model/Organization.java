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
}

// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a member of a group, as the server sends it.
package com.zoho.teamdrive.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("groupmembers")
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupMembers extends BaseModel {
    public String displayName;
    public String avatarUrl;

    public String getDisplayName() { return displayName; }
    public String getAvatarUrl() { return avatarUrl; }
}

// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "contacts" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("contacts")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Contacts extends BaseModel {
    public String avatarUrl;
    public String emailId;
    public String displayName;

    public String getEmailId() { return emailId; }
    public void setEmailId(String emailId) { this.emailId = emailId; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String name;
    public Integer type;
    public String entityId;
    public String getName() { return name; }
    public Integer getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getEntityId() { return entityId; }
}

// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a value the server sends inside a resource.
package com.zoho.teamdrive.sdk.util;

import java.util.*;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.model.*;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SharedToEntityInformation implements java.io.Serializable {
    public String displayName;
    public String emailId;
    public String avatarUrl;
    public Integer organizationType;
    public String entityLabel;
    public Integer type;
    public Integer collaboratorsCount;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getEmailId() { return emailId; }
    public void setEmailId(String emailId) { this.emailId = emailId; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public Integer getOrganizationType() { return organizationType; }
    public void setOrganizationType(Integer organizationType) { this.organizationType = organizationType; }
    public String getEntityLabel() { return entityLabel; }
    public void setEntityLabel(String entityLabel) { this.entityLabel = entityLabel; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public Integer getCollaboratorsCount() { return collaboratorsCount; }
    public void setCollaboratorsCount(Integer collaboratorsCount) { this.collaboratorsCount = collaboratorsCount; }
}

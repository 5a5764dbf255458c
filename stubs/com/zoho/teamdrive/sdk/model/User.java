// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "users" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("users")
@JsonIgnoreProperties(ignoreUnknown = true)
public class User extends BaseModel {
    // Where the kit lists the user's recent and favourite files (FileListViewModel follows their related links).
    @com.github.jasminb.jsonapi.annotations.Relationship(value = "recent", resolve = false) @com.fasterxml.jackson.annotation.JsonIgnore public List<Files> recentRelation;
    @com.github.jasminb.jsonapi.annotations.RelationshipLinks("recent") @com.fasterxml.jackson.annotation.JsonIgnore public com.github.jasminb.jsonapi.Links recentLinks = new com.github.jasminb.jsonapi.Links(new java.util.HashMap<>());
    @com.github.jasminb.jsonapi.annotations.Relationship(value = "favoritedfiles", resolve = false) @com.fasterxml.jackson.annotation.JsonIgnore public List<Files> favoritedRelation;
    @com.github.jasminb.jsonapi.annotations.RelationshipLinks("favoritedfiles") @com.fasterxml.jackson.annotation.JsonIgnore public com.github.jasminb.jsonapi.Links favoritedLinks = new com.github.jasminb.jsonapi.Links(new java.util.HashMap<>());
    public String avatarUrl;
    public String edition;
    public Integer memberType;
    public String organizationLink;
    public String displayName;
    public String emailId;
    public String zuid;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getEmailId() { return emailId; }
    public void setEmailId(String emailId) { this.emailId = emailId; }
    public String getZuid() { return zuid; }
    public void setZuid(String zuid) { this.zuid = zuid; }
    public String getEdition() { return edition; }
    public void setEdition(String edition) { this.edition = edition; }
    public Integer getMemberType() { return memberType; }
    public void setMemberType(Integer memberType) { this.memberType = memberType; }
    public String getOrganizationLink() { return organizationLink; }
    public void setOrganizationLink(String organizationLink) { this.organizationLink = organizationLink; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
}

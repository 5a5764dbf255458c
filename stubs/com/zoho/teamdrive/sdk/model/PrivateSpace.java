// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "privatespace" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.github.jasminb.jsonapi.Links;
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo;
import java.util.HashMap;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("privatespace")
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrivateSpace extends BaseModel {
    public Boolean isUnreadMyspace;
    public long unreadCountMyspace;
    public ViewPreferenceInfo filesViewPref = new ViewPreferenceInfo();
    public ViewPreferenceInfo incomingfilesViewPref = new ViewPreferenceInfo();
    public ViewPreferenceInfo outgoingfilesViewPref = new ViewPreferenceInfo();
    public ViewPreferenceInfo trashedfilesViewPref = new ViewPreferenceInfo();
    public ViewPreferenceInfo viewPref = new ViewPreferenceInfo();
    // The kit stores these links with the private space (privateSpaceInfo keeps them NOT NULL).
    @com.github.jasminb.jsonapi.annotations.Relationship(value = "files", resolve = false) @JsonIgnore public List<Files> filesRelation;
    @com.github.jasminb.jsonapi.annotations.RelationshipLinks("files") @JsonIgnore public Links filesLinks = new Links(new HashMap<>());
    @JsonIgnore public Links foldersLinks = new Links(new HashMap<>());
    @com.github.jasminb.jsonapi.annotations.Relationship(value = "incomingfiles", resolve = false) @JsonIgnore public List<Files> incomingfilesRelation;
    @com.github.jasminb.jsonapi.annotations.RelationshipLinks("incomingfiles") @JsonIgnore public Links incomingfilesLinks = new Links(new HashMap<>());
    @JsonIgnore public Links incomingFolderLinks = new Links(new HashMap<>());
    @JsonIgnore public Links outgoingLinks = new Links(new HashMap<>());
    @com.github.jasminb.jsonapi.annotations.Relationship(value = "trashedfiles", resolve = false) @JsonIgnore public List<Files> trashedfilesRelation;
    @com.github.jasminb.jsonapi.annotations.RelationshipLinks("trashedfiles") @JsonIgnore public Links trashedLinks = new Links(new HashMap<>());
    public String privatespaceId;
    public String name;
    public Capabilities capabilities;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Capabilities getCapabilities() { return capabilities; }
    public void setCapabilities(Capabilities capabilities) { this.capabilities = capabilities; }
    public String getPrivatespaceId() { return privatespaceId; }
    public void setPrivatespaceId(String privatespaceId) { this.privatespaceId = privatespaceId; }
    /** The kit's database keeps a private space by its privatespace_id alone (PrivateSpaceDto): one read back is the resource of that id. */
    @Override public String getId() { return id != null ? id : privatespaceId; }
}

// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "workspaces" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("workspaces")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Workspace extends BaseModel {
    public String workspaceId;
    public boolean isPublicWithinTeam;
    public String name;
    public String description;
    public Integer roleId;
    public Boolean isPartof;
    public String parentId;
    public Capabilities capabilities;
    public ViewPreferenceInfo viewPref;
    @com.github.jasminb.jsonapi.annotations.Relationship(value = "files", resolve = false) @com.fasterxml.jackson.annotation.JsonIgnore public List<Files> filesRelation;
    @com.github.jasminb.jsonapi.annotations.RelationshipLinks("files") @com.fasterxml.jackson.annotation.JsonIgnore public com.github.jasminb.jsonapi.Links filesLinks = new com.github.jasminb.jsonapi.Links(new HashMap<>());
    @com.fasterxml.jackson.annotation.JsonProperty("is_org_teamfolder")
    private boolean orgTeamFolder;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Integer getRoleId() { return roleId; }
    public void setRoleId(Integer roleId) { this.roleId = roleId; }
    public Boolean getIsPartof() { return isPartof; }
    public void setIsPartof(Boolean isPartof) { this.isPartof = isPartof; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public Capabilities getCapabilities() { return capabilities; }
    public void setCapabilities(Capabilities capabilities) { this.capabilities = capabilities; }
    public boolean getIsOrgTeamFolder() { return orgTeamFolder; }
    public void setIsOrgTeamFolder(boolean orgTeamFolder) { this.orgTeamFolder = orgTeamFolder; }
    public String getWorkspaceId() { return workspaceId; }
    public void setWorkspaceId(String workspaceId) { this.workspaceId = workspaceId; }
    public Integer collaboratorsCount;
    public Integer getCollaboratorsCount() { return collaboratorsCount; }
}

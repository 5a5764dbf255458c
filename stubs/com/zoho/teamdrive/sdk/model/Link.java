// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "links" resource (an external share link of a file), its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.Field;
import java.util.List;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("links")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Link extends BaseModel {
    public String linkId;
    public String linkName;
    public String link;
    public Integer roleId;
    public String resourceId;
    public Boolean allowDownload;
    public Boolean isPasswordProtected;
    public String password;
    public String expirationDate;
    public Boolean requestUserData;
    public List<Field> inputFields;
    public String passwordText;
    public Integer status;

    public String getLinkId() { return linkId; }
    public void setLinkId(String linkId) { this.linkId = linkId; }
    public String getLinkName() { return linkName; }
    public void setLinkName(String linkName) { this.linkName = linkName; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public Integer getRoleId() { return roleId; }
    public void setRoleId(Integer roleId) { this.roleId = roleId; }
    public String getResourceId() { return resourceId; }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    public Boolean getAllowDownload() { return allowDownload; }
    public void setAllowDownload(Boolean allowDownload) { this.allowDownload = allowDownload; }
    public Boolean getIsPasswordProtected() { return isPasswordProtected; }
    public void setIsPasswordProtected(Boolean isPasswordProtected) { this.isPasswordProtected = isPasswordProtected; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getExpirationDate() { return expirationDate; }
    public void setExpirationDate(String expirationDate) { this.expirationDate = expirationDate; }
    public Boolean getRequestUserData() { return requestUserData; }
    public void setRequestUserData(Boolean requestUserData) { this.requestUserData = requestUserData; }
    public List<Field> getInputFields() { return inputFields; }
    public Integer getStatus() { return status; }
    public void setInputFields(List<Field> inputFields) { this.inputFields = inputFields; }
    public void allowDownload(boolean allowDownload) { this.allowDownload = allowDownload; }

    // The change* setters mark what an update sends (FilesApiFetch.updateExternalLink saves the link).
    public void changeRoleId(int roleId) { this.roleId = roleId; }
    public void changeLinkName(String linkName) throws NoSuchFieldException { this.linkName = linkName; }
    public void changePassword(String password) { this.password = password; this.isPasswordProtected = password != null; }
    public void changeExpirationDate(String expirationDate) { this.expirationDate = expirationDate; }
}

// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a comment on a file, as the server sends it.
package com.zoho.teamdrive.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@Type("comments")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Comment extends BaseModel {
    public String commentedBy;
    public String contactsUrl;

    public String getCommentedBy() { return commentedBy; }
    public String getContactsUrl() { return contactsUrl; }
}

// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "passwords" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("passwords")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Password extends BaseModel {
    public String password;

    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String linkId;
    public String passwordText;
}

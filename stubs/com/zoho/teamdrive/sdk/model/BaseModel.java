// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk): what every resource has, its JSON:API id.
package com.zoho.teamdrive.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Id;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BaseModel implements Serializable {
    @Id
    public String id;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}

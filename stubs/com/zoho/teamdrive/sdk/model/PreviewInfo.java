// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "previewinfo" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("previewinfo")
@JsonIgnoreProperties(ignoreUnknown = true)
public class PreviewInfo extends BaseModel {
    public String status;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}

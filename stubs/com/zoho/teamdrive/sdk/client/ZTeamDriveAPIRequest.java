// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the request
// settings a connector is built from (the server's base URL and the one header sent with each call).
package com.zoho.teamdrive.sdk.client;

public class ZTeamDriveAPIRequest {
    public String headerName;
    public String headerValue;
    public String domainUrl;

    public String getHeaderName() { return headerName; }
    public void setHeaderName(String headerName) { this.headerName = headerName; }
    public String getHeaderValue() { return headerValue; }
    public void setHeaderValue(String headerValue) { this.headerValue = headerValue; }
    public String getDomainUrl() { return domainUrl; }
    public void setDomainUrl(String domainUrl) { this.domainUrl = domainUrl; }
}

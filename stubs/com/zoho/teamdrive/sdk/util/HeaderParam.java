// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk): one HTTP header, sent or received.
package com.zoho.teamdrive.sdk.util;

public class HeaderParam {
    private String name;
    private String value;

    public HeaderParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public String getValue() { return value; }
    // the same header under the names the kit reads it by
    public String getHeaderName() { return name; }
    public String getHeaderValue() { return value; }
}

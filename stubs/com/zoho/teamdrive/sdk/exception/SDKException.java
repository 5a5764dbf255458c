// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk): the error a store call throws. The server's
// JSON:API error object gives its id (e.g. "R953") and meta; other failures keep only the message.
package com.zoho.teamdrive.sdk.exception;

public class SDKException extends Exception {
    private String id;
    private String title;
    private ExceptionMeta meta;

    public SDKException(String message) { super(message); }

    public SDKException(Throwable cause) { super(cause); }

    public SDKException(String id, String title, ExceptionMeta meta) {
        super(title);
        this.id = id;
        this.title = title;
        this.meta = meta;
    }

    public String getId() { return id; }
    /** The error code the server answered with (its id, e.g. "R002"). */
    public String getCode() { return id; }
    public String getTitle() { return title; }
    public ExceptionMeta getMeta() { return meta; }

    public static class ExceptionMeta {
        private final java.util.Map<String, Object> value;

        /** The error's meta fields, arrays as org.json JSONArrays, as the kit reads them. */
        public ExceptionMeta(java.util.Map<String, Object> value) { this.value = value; }

        public java.util.Map<String, Object> getValue() { return value; }
    }
}

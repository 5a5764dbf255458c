/*
 * Plain holder for one crash's id, JSON text and stack trace, with a getter and setter for each
 * and no checks.
 */
package com.zoho.janalytics;

class CrashPojo {

    String crashId;
    String crashJson;
    String stackTrace;

    public String getCrashId() {
        return crashId;
    }

    public void setCrashId(String crashId) {
        this.crashId = crashId;
    }

    public String getCrashJson() {
        return crashJson;
    }

    public void setCrashJson(String crashJson) {
        this.crashJson = crashJson;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }


}

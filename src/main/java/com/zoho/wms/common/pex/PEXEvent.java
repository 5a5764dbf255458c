/*
 * Represents an event with a type code, payload, random id, creation time, status, handler,
 * response and two string tables for headers and config. Subclasses supply the operation name, and
 * getObject packs the event into a Hashtable under the short keys i, o, h, d and c, leaving out
 * empty tables. getLog builds the same shape, but from a copy of a Hashtable payload with its
 * "msg" entry removed, and toString prints getObject.
 */
package com.zoho.wms.common.pex;

import com.zoho.wms.common.exception.WMSEventException;
import com.zoho.wms.common.pex.internal.PEXEventIDGenerator;

import java.util.Hashtable;

public abstract class PEXEvent {

    private int type = -1;
    private Object data;
    private String id;
    private long ctime;
    private int status = 0;
    private PEXEventHandler handler;
    private Hashtable<String, String> header;
    private Hashtable<String, String> config;
    private PEXResponse response;

    /**
     * Header and config start empty, so getObject leaves out "h" and "c" until addHeader,
     * setCookie or addData adds an entry.
     */
    protected PEXEvent(int type, Object data) {
        this.id = PEXEventIDGenerator.getRandomId();
        this.type = type;
        this.ctime = System.currentTimeMillis();
        this.data = data;
        this.header = new Hashtable<String, String>();
        this.config = new Hashtable<String, String>();
    }

    public void setHandler(PEXEventHandler handler) {
        this.handler = handler;
    }

    protected PEXEventHandler getHandler() {
        return this.handler;
    }

    /**
     * Writes to the config table sent under "c", not to the payload; Hashtable throws
     * NullPointerException on a null key or value.
     */
    public void addData(String key, String value) throws WMSEventException {
        config.put(key, value);
    }

    public void addHeader(String key, String value) throws WMSEventException {
        header.put(key, value);
    }

    /**
     * A later call replaces the earlier "Cookie" entry.
     */
    public void setCookie(String cookie) {
        header.put("Cookie", cookie);
    }

    protected int getStatus() {
        return this.status;
    }

    protected long getCreatedTime() {
        return this.ctime;
    }

    protected String getId() {
        return this.id;
    }

    protected void setStatus(int newStatus) {
        this.status = newStatus;
    }

    public void setResponse(PEXResponse response) {
        this.response = response;
    }

    protected PEXResponse getResponse() {
        return this.response;
    }

    // Event types: 1 = task, 2 = progress task, 3 = request, 4 = progress request
    protected boolean isTask() {
        return (type == 1) ? true : false;
    }

    protected boolean isProgTask() {
        return (type == 2) ? true : false;
    }

    protected boolean isRequest() {
        return (type == 3) ? true : false;
    }

    protected boolean isProgRequest() {
        return (type == 4) ? true : false;
    }

    protected abstract String getName();

    protected abstract String getOperation();

    /**
     * For example, id "x", operation "send" and no headers or config give {i=x, o=send,
     * d=payload}; the payload must be non-null because Hashtable rejects null values.
     */
    protected Hashtable getObject() {
        Hashtable eObj = new Hashtable();
        eObj.put("i", id);
        eObj.put("o", getOperation());
        if(!header.isEmpty()) {
            eObj.put("h", header);
        }
        eObj.put("d", data);
        if(!config.isEmpty()) {
            eObj.put("c", config);
        }
        return eObj;
    }

    protected Hashtable getLog() {
        Hashtable eObj = new Hashtable();
        eObj.put("i", id);
        eObj.put("o", getOperation());
        // A null payload makes put throw, and the empty catch then leaves "d" out of the log
        // entry.
        try {
            // Leave the message body out of the logged copy
            if(data != null && data instanceof Hashtable) {
                // The payload is copied first so that removing "msg" leaves the event's own data
                // untouched.
                Hashtable logData = new Hashtable();
                logData.putAll((Hashtable)data);
                if(logData.containsKey("msg")) {
                    logData.remove("msg");
                }
                eObj.put("d", logData);
            }
            else {
                eObj.put("d", data);
            }
        }
        catch(Exception e) {}
        if(!header.isEmpty()) {
            eObj.put("h", header);
        }
        if(!config.isEmpty()) {
            eObj.put("c", config);
        }
        return eObj;
    }

    public String toString() {
        return ""+getObject();
    }


    /**
     * Calls toString on the payload, so a null payload throws here.
     */
    public String getData(){
        return data.toString();
    }

}

/*
 * Holds one editable Doc, created empty with the object, plus its current and last saved Version
 * and a map of stored ops. The accessors hand out and replace the live objects without copying or
 * checks, so callers share this state.
 */
package com.zoho.writer.editor.model;

import com.zoho.writer.editor.bridge.Version;
import com.zoho.writer.zeditor.model.Doc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class is responsible to hold the current document.
 *
 */
public class Document {
    private Doc doc=new Doc();
    private Version currentVersion;
    private Version lastSavedVersion;
    /**
     * LinkedHashMap keeps stored ops in insertion order, unless setStoredOps swaps in a map of
     * another kind.
     */
    private Map storedOps=new LinkedHashMap();

    public Version getLastSavedVersion() {
        return lastSavedVersion;
    }

    public void setLastSavedVersion(Version lastSavedVersion) {
        this.lastSavedVersion= lastSavedVersion;
    }

    public Map getStoredOps() {
        return storedOps;
    }

    public void setStoredOps(Map storedOps) {
        this.storedOps = storedOps;
    }
    public Version getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(Version currentVersion) {
        this.currentVersion = currentVersion;
    }

    public Doc getDoc() {
        return doc;
    }

    public void setDoc(Doc doc) {
        this.doc = doc;
    }
}

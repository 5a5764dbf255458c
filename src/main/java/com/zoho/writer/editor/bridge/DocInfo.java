package com.zoho.writer.editor.bridge;

import com.zoho.writer.editor.interfaces.EditorDocInfo;

/**
 * DocInfo contains information's of the document to be used in Editor
 *
 * 
 */
public class DocInfo extends EditorDocInfo {
    /**
     * It is a constructor method. Used to create a instance for this class, so that
     * you could easily access the attribute of this class.
     */
    public DocInfo(final String resourceId, final String docName, final String filePath, final String userName, final long userZuid, final String collabId, final String authToken, final String apikey, final String shareType) {
        // Passes all nine values straight to EditorDocInfo in the same order, so the argument
        // order here must match that constructor.
        super(resourceId, docName, filePath, userName, userZuid, collabId, authToken, apikey, shareType);
    }
}

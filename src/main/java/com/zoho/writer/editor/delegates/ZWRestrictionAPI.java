package com.zoho.writer.editor.delegates;

/**
 * What the organisation that manages the device allows the editor to do with documents.
 */
public interface ZWRestrictionAPI {

    boolean isCopyAllowed();

    boolean isExternalPasteAllowed();

    boolean isPrintAllowed();

    boolean isSharingAllowed();

    boolean isAddPeopleAllowed();

    boolean isCameraAccessAllowed();

    boolean allowLocalDownload();

    boolean isAppProtectionEnforced();
}

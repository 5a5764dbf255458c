package com.zoho.writer.editor.interfaces;

import android.app.Activity;

import com.zoho.writer.editor.zwutil.OnTaskCompleteListener;

/**
 * Implemented by the host application, which receives the editor's Activity wherever a method may
 * need UI context. Interface methods are implicitly public, so isDocumentModified and onLoad are
 * public like the rest despite lacking the modifier.
 */
public interface EditorCallbacks {

    /**
     * Opens the editor for the document with the given resource id
     */
    public void onEdit(String resourceId);

    /**
     * Reloads the editor
     * <p>
     * Called when there is a change in the content of the document
     * </p>
     */
    public void onReload(String documentPath, String docName, Activity activity);

    /**
     * Saves the docuemnt on the disk.
     * <p>
     * Takes the document content in json format, and saves it with the resource name.
     * resource name can be directly fetched by<code>getDocName()</code> in Editor manager
     * </p>
     */
    public boolean onSave(boolean isUserInitiatedSave, String jsonFileContent, OnTaskCompleteListener listener, Activity activity);

    /**
     * Closes the document where {@link Activity} can be used as an anchor view for dialog initialization
     */
    public boolean onClose(OnTaskCompleteListener listener, Activity activity);

    /**
     * Saves the document with different name
     * <p>
     * Takes the document content in json format, and saves it with the resource name.
     * </p>
     */
    public void onSaveAs(String jsonFileContent, String newName, Activity activity);

    /**
     * Saves the document with the new template name
     * <p>
     * Takes the document content in json format, and saves it with the resource name.
     * </p>
     */
    public boolean onSaveAsTemplate(String jsonFileContent, String newName, Activity activity);

    /**
     * Queries the host application about the menu item of the given type
     */
    public int onShowMenuItem(int type);

    /**
     * Fetches the image stored at the given path
     * */
    public String onFetchImage(String imagePath);

    /**
     * Renames the document with the new name
     * */
    public void onRename(String resourceId, String newName, Activity activity);
	/**
	 * Returns whether the open document has been modified
	 * */
	boolean isDocumentModified();
	/**
	 * To create a new document with the given name
	 * */
    public void onCreateNewDocument(String docName, Activity activity);
    
	/**
	 * called when loading of the editor is finished
	 */
	void onLoad();

}

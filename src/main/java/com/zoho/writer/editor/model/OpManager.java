/*
 * Records local edits and saves the document to disk. commitOp folds a new operation into a static
 * pending buffer and stores a snapshot of it under the document's current version and revision.
 * The first commit for a version also triggers handleSave. handleSave copies the stored ops onto
 * the Doc and clears the buffer. It then adds author names to comments and writes the Doc as JSON
 * to the current file path.
 */
package com.zoho.writer.editor.model;

import com.zoho.writer.editor.EditorActivity;
import com.zoho.writer.editor.bridge.Version;
import com.zoho.writer.zeditor.model.Doc;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OpManager {
	private static final String TAG = OpManager.class.getSimpleName();
	private static final String ZUID = "zuid";
	private static final String SID = "sid";
	/**
	 * Pending operations since the last commit; both commitOp and handleSave clear it.
	 */
	private static DocOpBuffer opStorageForRevisions = new DocOpBuffer();

	/**
	 * The buffer is cloned into the record before handleSave can clear it, so a version's first
	 * revision keeps its operations. For example, version 3 revision 7 is stored at
	 * storedOps["3"]["7"], and a later commit with the same numbers replaces that entry.
	 */
	public static void commitOp(DocOpBuffer newOp) throws Exception {
		opStorageForRevisions = DocOpBuilder.compose(opStorageForRevisions, newOp);
		opStorageForRevisions = DocOpBuilder.concise(opStorageForRevisions);
		Document mDocument = WriterObjectsHolder.getInstance().getCurrentDocument();
		Version nextVersion = new Version(mDocument.getDoc().getVersion(), mDocument.getDoc().getRevision());
		Map<String, LinkedHashMap<String, JSONObject>> storedOps = (LinkedHashMap) mDocument.getStoredOps();
		Map<String, JSONObject> majorVer = storedOps.get("" + nextVersion.getVersion());
		JSONObject op = new JSONObject();
		op.put(ZUID, WriterObjectsHolder.getInstance().getCurrentDocInfo().getuserZuid());
		op.put(SID, EditorActivity.sid);
		op.put("op", opStorageForRevisions.clone());
		if (majorVer == null) { // no revisions stored for this version yet: start a new version entry
			LinkedHashMap<String, JSONObject> newVersion = new LinkedHashMap<String, JSONObject>();
			storedOps.put("" + nextVersion.getVersion(), newVersion);
			majorVer = newVersion;
			handleSave();
		}
		majorVer.put("" + nextVersion.getRevision(), op);
		mDocument.getDoc().setOps(new JSONObject(storedOps));
		opStorageForRevisions.clear();
	}

	/**
	 * Failures while naming comment authors are printed and do not stop the file write. Each
	 * comment and each of its children gets an fName looked up in the user name cache by its zuid.
	 */
	public static void handleSave(){
		Document mDocument = WriterObjectsHolder.getInstance().getCurrentDocument();
		Map<String, LinkedHashMap<String, JSONObject>> storedOps = (LinkedHashMap) mDocument.getStoredOps();
		mDocument.getDoc().setOps(new JSONObject(storedOps));
		opStorageForRevisions.clear();
		Doc currentDoc = WriterObjectsHolder.getInstance().getDoc();
		try{
			if(currentDoc.getComments()!=null){
				JSONObject commentArray = currentDoc.createComment().optJSONObject("comments");
				if(commentArray != null){
					Iterator<String> keys = commentArray.keys();
					while(keys.hasNext()){
						String key = keys.next();
						JSONObject commentJSON = commentArray.optJSONObject(key);
						if(commentJSON!=null){
							String ZUID = commentJSON.optString("zuid");
							JSONObject children = commentJSON.optJSONObject("children");
							String commentOwner = (String) WriterObjectsHolder.getInstance().getUserNameCache().get(ZUID);
							commentJSON.put("fName", commentOwner);
							if(children != null && children.length() > 0){
								Iterator<String> keysIterator = children.keys();
								while(keysIterator.hasNext()){
									String childCommentKey = keysIterator.next();
									JSONObject childComment = children.optJSONObject(childCommentKey);
									String childCommentZUID = childComment.optString("zuid");
									String childCommentOwner = (String) WriterObjectsHolder.getInstance().getUserNameCache().get(childCommentZUID);
									childComment.put("fName", childCommentOwner);
								}
							}
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		try {
			writeLocalChanges();
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes the whole Doc with DocOpUtil.jsonObj and overwrites the file at the document's
	 * path.
	 */
	private static void writeLocalChanges() throws JSONException, IOException{
		JSONObject json = DocOpUtil.jsonObj(WriterObjectsHolder.getInstance().getDoc());
		FileUtils.writeStringToFile(new File(WriterObjectsHolder.getInstance().getCurrentDocInfo().getFilePath()) ,json.toString());

		Logger.d(TAG, "Document saved in " +WriterObjectsHolder.getInstance().getCurrentDocInfo().getFilePath());
	}

}

/*
 * Keeps a static, process-wide map from collaborator id to CollabInfo and updates their cursors.
 * Entries come from profile data, or from a copy of a default placeholder when a cursor arrives
 * for an unknown id. When a document operation is applied, the cursor of every entry except the
 * given id is shifted through Cursor.getCursorTransform.
 */
package com.zoho.writer.editor.collaboration;

import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.render.Cursor;

import java.util.HashMap;
import java.util.Map;

public class CollaboratorInfo {
	private static HashMap<String, CollabInfo> collabInfoList = new HashMap<String, CollabInfo>();
	/**
	 * Template copied for ids whose profile has not been added; the template itself is never put
	 * in the map.
	 */
	private static CollabInfo placeHolder = new CollabInfo("Collaborator","#00FF7F","#00FA9A",1);

	public static void addInfo(String uuid,String fullName,String lightColor,String color,int cStatus) {
			// A comma-separated id list shares one profile, and each id gets its own CollabInfo;
			// e.g. "a,b" creates two entries with equal fields. An existing id is replaced, so its
			// cursor resets to 0, 0.
			String[] uuids = uuid.split(",");
			for(int i=0;i < uuids.length; i++){
				CollabInfo info = new CollabInfo(fullName,lightColor,color,cStatus);
				collabInfoList.put(uuids[i],info);
			}
	}

	public static HashMap<String, CollabInfo> getCollabInfoList() {
		return collabInfoList;
	}

	public static void setCollaboratorCursor(String uuid,int start,int end){
		CollabInfo userInfo = collabInfoList.get(uuid);
		if(userInfo == null){
			userInfo = new CollabInfo(placeHolder);
			collabInfoList.put(uuid, userInfo);
		}
		userInfo.setCursor(start,end);
	}

	public static void clearCollaborators() {
		for (Map.Entry<String, CollabInfo> entry : getCollabInfoList().entrySet()) {
			CollabInfo currentCursorInfo = entry.getValue();
			currentCursorInfo.setCursor(-1, -1);
		}
	}

	public static void applyTransformations(DocOpBuffer op, String uuid) {
		for (Map.Entry<String, CollabInfo> entry : getCollabInfoList().entrySet()) {
			CollabInfo currentCursorInfo = entry.getValue();
			String currentUUID = entry.getKey();
			// The entry whose key equals uuid is left unchanged. getCursorTransform returns the
			// new start at index 0 and the new end at index 1.
			if (!uuid.equals(currentUUID)) {
				int[] cursors = Cursor.getCursorTransform(currentCursorInfo.getStartIndex(),
						currentCursorInfo.getEndIndex(), op);
				currentCursorInfo.setCursor(cursors[0], cursors[1]);
			}
		}
	}
}

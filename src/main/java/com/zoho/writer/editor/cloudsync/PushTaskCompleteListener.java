/*
 * PushCallback implements this; DocumentPush calls it with the raw reply.
 */
package com.zoho.writer.editor.cloudsync;

public interface PushTaskCompleteListener {
	public void pushTaskCompleted(Object result, Object mUserObject, PushStatusListener pushStatusListener);
}

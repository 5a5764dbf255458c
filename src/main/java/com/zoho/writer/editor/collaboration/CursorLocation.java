/*
 * Value holder for one collaborator's selection, filled by the method named Cursor, which is a
 * void method rather than a constructor.
 */
package com.zoho.writer.editor.collaboration;

class CursorLocation {
	int start;
	int end;
	String uuid;

	public void Cursor(String uuid, int start,int end)
	{
		this.start = start;
		this.end = end;
		this.uuid = uuid;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public String getUuid() {
		return uuid;
	}

}

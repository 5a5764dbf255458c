/*
 * Holds one collaborator's display name, two colour strings, a status code and a selection range
 * given as start and end indices.
 */
package com.zoho.writer.editor.collaboration;

public class CollabInfo {
	String fullName;
	String lightColor;
	String color;
	int cStatus;
	int startIndex;
	int endIndex;

	/**
	 * Cursor indices stay 0, 0 until setCursor is called.
	 */
	public CollabInfo(String _fullName,String _lightColor,String _color,int _cStatus)
	{
		fullName = _fullName;
		lightColor = _lightColor;
		color =  _color;
		cStatus = _cStatus;
	}

	/**
	 * Copies only the profile fields. The new object's cursor starts at 0, 0 rather than at the
	 * source's range.
	 */
	public CollabInfo(CollabInfo placeHolder) {
		this.fullName = placeHolder.getFullName();
		this.lightColor = placeHolder.getLightColor();
		this.color = placeHolder.getColor();
		this.cStatus = placeHolder.getcStatus();
	}

	public String getFullName() {
		return fullName;
	}

	public String getLightColor() {
		return lightColor;
	}

	public String getColor() {
		return color;
	}

	public int getcStatus() {
		return cStatus;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setCursor(int startIndex, int endIndex) {
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

}

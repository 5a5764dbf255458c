package com.zoho.writer.editor.interfaces;

/**
 * Holds the identity and credentials for one open document. Only the name can change after
 * construction.
 */
public class EditorDocInfo {
	
	private String resourceId;
	private String docName;
	private String filePath;
	private String userName;
	private long userZuid;
	private String collabID;
	private String authToken;
	private String apiKey;
	private String shareType;
	
	/**
	 * key becomes resourceId, uid becomes collabID and token becomes authToken. Most parameters
	 * are Strings, so swapped arguments still compile.
	 */
	public EditorDocInfo(String key, String docName, String filePath, String userName, long zuid, String uid, String token, String apiKey, String shareType)
	{
		resourceId=key;
		this.docName=docName;
		this.filePath=filePath;
		this.userName=userName;
		userZuid=zuid;
		collabID=uid;
		authToken=token;
		this.apiKey=apiKey;
		this.shareType=shareType;
	}
	
	/**
	 * Changes the name only; resourceId and filePath keep their constructor values.
	 */
	public void setDocName(String name){
		docName = name;
	}

	/**
	 * Fetches the API key
	 * 
	 * @return Returns the API key
	 */
	
	public String getApiKey(){
		return apiKey;
	}

	public String getShareType() { return shareType; }

	
	/**
	 * Fetches the document name
	 * 
	 * @return Returns the document name
	 */
	
	public String getDocName()
	{
		return docName;
	}
	
	/**
	 * Fetches the resource Id of the document
	 * 
	 * @return Returns the resource Id
	 */
	
	public String getResourceId()
	{
		return resourceId;
	}
	
	/**
	 * Fetches the file path of the doc which is open in the editor
	 * 
	 * @return Returns the file path
	 */
	
	public String getFilePath()
	{
		return filePath;
	}
	
	/**
	 * Fetches the user name
	 * 
	 * @return Returns the user name
	 */
	
	public String getuserName()
	{
		return userName;
	}
	
	/**
	 * Fetches the ZUID of the user
	 * 
	 * @return Returns the user ZUID
	 */
	
	public long getuserZuid()
	{
		return userZuid;
	}
	
	/**
	 * Fetches the collab Id using which the users are collaborating
	 * 
	 * @return Returns the collab Id
	 */
	
	public String getCollabID()
	{
		return collabID;
	}
	
	/**
	 * Fetches the authToken of the user
	 * 
	 * @return Returns the authToken
	 */
	
	public String getAuthToken()
	{
		return authToken;
	}
}

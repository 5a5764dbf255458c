/*
 * Holds the string keys and values shared by web API calls and response parsing: share-type names
 * with integer codes, account keys, operation names, response keys and status values, and Android
 * API names. These constants have no behaviour of their own, and matching depends on their exact,
 * case-sensitive strings.
 */
package com.zoho.writer.editor.constant;

import java.util.HashMap;

public class WebConstants {
	
	public static final String SHARED_READONLY = "SHARED_READONLY";
	public static final String SHARED_READWRITE = "SHARED_READWRITE";
	public static final String SHARED_COOWNER = "SHARED_COOWNER";
	public static final String SHARED_READCOMMENT = "SHARED_READCOMMENT";
	public static final String OWNED = "OWNED";
	
	/**
	 * Maps each share-type name to an integer code and is filled once by the static block below.
	 * The map is public and mutable, and a name not in it yields null, which throws if unboxed to
	 * int.
	 */
	public static HashMap<String,Integer> shareTypes = new HashMap<String,Integer>();
	static
	{
		shareTypes.put(OWNED, 0);
		shareTypes.put(SHARED_READONLY, 1);
		shareTypes.put(SHARED_READWRITE, 2);
		shareTypes.put(SHARED_COOWNER, 3);
		shareTypes.put(SHARED_READCOMMENT, 4);
	}
	
	//ZOHO Keys
	public static final String ZOHO_ZUID = "ZOHO_ZUID";
	public static final String ZOHO_NAME = "ZOHO_NAME";
	public static final String PRIMARY_EMAIL = "PRIMARY_EMAIL";
	public static final String VERSIONS_INFO = "VERSIONS_INFO";
	
	// web api document operation constants
	public static final String CHARSET_UTF8 = "UTF-8";
	/**
	 * Operation names sent to the web API; note that the save operation's value is "ngsave", not
	 * "save".
	 */
	public static final String DELETE_CONST = "DELETE";
	public static final String CREATE_DOCUMENT = "create_document";
	public static final String WEBDOC_GETCONTENT = "getcontent";
	public static final String WEBDOC_SAVEAS = "saveas";
	public static final String WEBDOC_RENAME = "rename";
	public static final String WEBDOC_PUSH = "push";
	public static final String WEBDOC_DELETE = "delete";
	public static final String WEBDOC_USERMODE = "getUserMode";
	public static final String WEBDOC_SAVE = "ngsave";
	public static final String WEBDOC_SYNC = "sync";
	public static final String WEBDOC_COMMENT_SYNC = "commentsync";
	public static final String WEBDOC_COMMENT = "comment";
	public static final String WEBDOC_CRASHREPORT = "sendcrashreport";
	public static final String WEBDOC_RESENDVERIFY = "resendVerify";
	public static final String WEBDOC_GETIMAGE = "getimage";
	public static final String WEBDOC_UPLOADIMAGE = "uploadImage";
	public static final String WEBDOC_UPDATE = "update";
	
	// web http response constants
	public static final String FILE_STYLE_FORMAT = "styles";
	/**
	 * "response" and "RESPONSE" are separate constants because JSON keys match case exactly.
	 */
	public static final String HTTP_RESULT_KEY = "result";
	public static final String HTTP_RESPONSE_KEY = "response";
	public static final String HTTP_RESPONSE_KEY_CAPS = "RESPONSE";
	public static final String RESPONSE_ERRORCODE_KEY = "code";
	public static final String RESPONSE_STATUS_ERROR = "error";
	public static final String RESPONSE_REASON_KEY = "REASON";
	/**
	 * Its value is the key "UPDATE", so status lookups read that key.
	 */
	public static final String RESPONSE_STATUS_KEY = "UPDATE";
	public static final String RESPONSE_SAVEAS_KEY = "SAVEAS";
	/**
	 * Responses are compared against "SUCCESS" and "FAILED", while error checks use the lowercase
	 * "error".
	 */
	public static final String RESPONSE_STATUS_SUCCESS = "SUCCESS";
	public static final String RESPONSE_STATUS_FAILURE = "FAILED";

	
	// Android API constants
	public static final String ANDROID_FILECONTENT = "FILE_CONTENT";
	public static final String ANDROID_API_GETCONTACTS = "getusercontacts";
}

/*
 * Holds an ordered list of document operations (retain, insert, delete, style start or end) along
 * with user, session and mc identifiers. A buffer is built by deep-copying another buffer or by
 * parsing a JSON array, and toJSONArray writes it back in that same key shape. getCursorPos sums
 * the retains to find where a cursor annotation starts and where an annotation ends.
 */
package com.zoho.writer.editor.model;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocOpBuffer extends ArrayList< DocOp > {
	
	String zuid = null;
	String sessionId = null;
	String mc = null;
	
	public DocOpBuffer() {
		
	}
	
	/**
	 * An op whose clone throws is printed and skipped, so the copy can hold fewer ops than the
	 * source.
	 */
	public DocOpBuffer(DocOpBuffer clientMsg) {
		this.zuid = clientMsg.zuid;
		this.sessionId = clientMsg.sessionId;
		this.mc = clientMsg.mc;
		for(int i=0;i<clientMsg.size();i++) {
			try {
				add(DocOp.clone(clientMsg.get(i)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public DocOpBuffer(JSONArray clientMsg) {
		if(clientMsg != null) {
			int len = clientMsg.length();
			for(int i=0;i<len;i++) {
				JSONObject jo = clientMsg.optJSONObject(i);
				Iterator<String> it = jo.keys();
				while(it.hasNext()) {
					String key = it.next();
					// One op is made per key, so an object with several keys yields several ops. A
					// key that is not recognised still adds an op that no setter has touched.
					DocOp docOp = new DocOp();
					if(key.equals("r")) {
						int skipChars = jo.optInt("r");
						docOp.skipChars(skipChars);
					}
					else if(key.equals("is")) {
						docOp.newCharacters(jo.optString("is"));
					}
					else if(key.equals("ds")) {
						docOp.deleteCharacters(jo.optString("ds"));
					}
					else if(key.equals("as")) {
						JSONObject asJSObj = jo.optJSONObject("as");
						JSONObject startStyleObj = asJSObj.optJSONObject("start");
						JSONArray endStyleArr = asJSObj.optJSONArray("end");
						docOp.changeStyles(endStyleArr, startStyleObj);
					}
					add(docOp);
				}
			}
		}
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getZuid() {
		return zuid;
	}

	public void setZuid(String zuid) {
		this.zuid = zuid;
	}

	public static DocOpBuffer clone(DocOpBuffer opbldr) {
		return new DocOpBuffer(opbldr);
	}
	
	public JSONArray toJSONArray() throws Exception {
		JSONArray ops = new JSONArray();
		int len = size();
		for(int i=0;i<len;i++) {
			JSONObject obj = new JSONObject();
			DocOp docOp = get(i);
			if(docOp.isRetain()) {

				obj.put("r", docOp.getRetain());
			}
			else if(docOp.isInsert()){
				obj.put("is",docOp.getCharacter());
			}
			else if(docOp.isDelete()) {

				obj.put("ds",docOp.getDeleteChars());	
			}
			else if( docOp.isAnnotation()) {
				// When begin styles are present, only "start" is written; otherwise only "end" is
				// written.
				if(docOp.getBeginStyles() != null){
					obj.put("as", new JSONObject().put("start", docOp.getBeginStyles()));
				}
				else {
					obj.put("as", new JSONObject().put("end", docOp.getEndStyles()));
				}
				
			}
			ops.put(obj);
		}
		return ops;
	}

	/**
	 * Returns [start, end] as retain offsets, with 0 for anything not found. For example, r:5, a
	 * cursor start, r:3 and an end give [5, 8].
	 */
	public int[] getCursorPos() {
		int retain = 0;
		int pos[] = new int[2];	
		for(int i=0;i<size();i++) {
			DocOp op = get(i);
			if(op.isRetain()) {
				retain+=op.getRetain();
			}
			else if(op.isAnnotationStart()) {
				JSONObject sty = op.getBeginStyles();
				if(sty.has("type") && sty.opt("type").equals("cursor")) {
					pos[0] = retain;
				}
			}
			else if(op.isAnnotationEnd()) {
				// This fires for any annotation end, and a later end overwrites an earlier one.
				pos[1] = retain;
			}
		}
		return pos;
	}
}

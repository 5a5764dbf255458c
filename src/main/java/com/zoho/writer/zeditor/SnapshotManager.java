/*
 * Builds an inverse operation buffer for an edit and keeps static undo and redo stacks of JSON
 * snapshots. takeSnapShot walks a DocOpBuffer and turns each kind of op into its opposite: retains
 * stay retains, inserts become deletes, deletes become re-inserts wrapped in format annotations,
 * and annotation pairs become annotations that restore the formats read from the document.
 * takeFmtBackup supplies each restoring format. Both stacks are static, so every caller shares
 * them, and getPrevious and getNext remove the entries they return.
 */
package com.zoho.writer.zeditor;

import android.util.Log;

import com.zoho.writer.zeditor.model.Doc;
import com.zoho.writer.zeditor.model.ZWNonFatalData;
import com.zoho.writer.zeditor.model.ZWNonFatalHelper;
import com.zoho.writer.zeditor.utils.CommonUtils;
import com.zoho.writer.editor.model.DocOp;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.zeditor.utils.DocOpBuilder;
import com.zoho.writer.zeditor.utils.WriterIndexUtils;

import java.util.Iterator;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

public class SnapshotManager {
	
  // stacks of old and future configs
  static Stack snapShots_undo;
  /**
   * Entries are untyped and are cast to JSONObject when popped.
   */
  static Stack snapShots_redo;

  static {
    snapShots_undo = new Stack();
    snapShots_redo = new Stack();
  }

  public static void snapShotReInit() {
	  snapShots_undo.clear();
	snapShots_redo.clear();
  }

  public static void snapShotClearRedo() {
	snapShots_redo.clear();
  }

  /**
   * Returns null when the stack is empty instead of letting Stack throw EmptyStackException; the
   * returned entry is removed from the stack.
   */
  public static JSONObject getPrevious() {
    if (snapShots_undo.isEmpty()){
  	return null;
    }
    return (JSONObject) snapShots_undo.pop();
  }

  public static JSONObject getNext() {
    if (snapShots_redo.isEmpty()) {
  	return null;
    }
    return (JSONObject) snapShots_redo.pop();
  }

  /**
   * Returns the concise inverse of docOpBuffer, or null when the buffer is null. offset advances
   * over retains and deleted text but not over inserts, so each position it gives indexes a
   * document that still holds the deleted characters. Retains add up in a pending count, which is
   * written out as one 'r' op before the next insert, delete or annotation start.
   */
  public static DocOpBuffer takeSnapShot(Doc doc, DocOpBuffer docOpBuffer) throws Exception {

    if(docOpBuffer == null) {
      return null;
    }

    // These three stacks move together: each annotation start pushes its format, offset and op,
    // and the matching end pops all three, so nested annotations close innermost first.
    Stack formatBackUpstack = new Stack();
    Stack indexBackUpstack = new Stack();
    Stack operationsBuffer = new Stack();
    Stack restoreOpStack = new Stack();
    int offset = 0;
    int retain = 0;
    int s=docOpBuffer.size();

    for (int i = 0; i < s; i++) {
      DocOp docOp;
      docOp = docOpBuffer.get(i);
      if (docOp.isRetain()) {
        retain = retain + docOp.getRetain();
  	    offset += docOp.getRetain();
      } else if (docOp.isInsert()) {
        if (retain > 0) {
    	    String docOpStr = "{" + "\"r\"" + ":" + retain + "}";
    	    operationsBuffer.push(new DocOp(docOpStr));
    	    retain = 0;
        }
	      String s1 = docOp.getCharacter();
	      s1 = CommonUtils.escapeStr(s1);
	      String docOpStr = "{'ds':'" + s1 + "'}";
	      operationsBuffer.push(new DocOp(docOpStr));
      } else if (docOp.isDelete()) {
		    String deletedString = docOp.getDeleteChars();
  	    int deleteLen = deletedString.length();
  	    if (retain > 0) {
	        String docOpStr = "{" + "\"r\"" + ":" + retain + "}";
	        operationsBuffer.push(new DocOp(docOpStr));
  	      retain = 0;
  	    }
  	    // When this delete directly follows an annotation start, the 'as' start pushed for that
  	    // annotation is dropped, because the deleted text is rebuilt below with its own formats.
  	    DocOp prevOp = docOpBuffer.get(i - 1);
    			if(prevOp != null && prevOp.isAnnotation() && prevOp.isAnnotationStart()) {
    				operationsBuffer.pop();
		    }
    		int j = 0;
    		int deleteOff = 0;
        JSONObject formatObject = null;
        // Splits the deleted text at each position that has a non-empty format and re-inserts each
        // piece inside the format captured at its first character. Example: deleting "abcd" at
        // offset 10 with formats only at 10 and 12 gives start(fmt10), is "ab", end; the tail "cd"
        // then follows inside start(fmt12) and end.
        while (j < deleteLen) {
          JSONObject tempFormatObj = WriterIndexUtils.INSTANCE.getFormatAt(doc, j + offset);
          if(tempFormatObj != null && tempFormatObj.length() > 0) {
          	if(formatObject != null) {
          		String docOpStr = "{\"as\":{'start':" + formatObject + "}}";
          		operationsBuffer.push(new DocOp(docOpStr));
          		String s1 = deletedString.substring(deleteOff, j);
          		docOpStr="{'is':'" + CommonUtils.escapeStr(s1) + "'}";
          		operationsBuffer.push(new DocOp(docOpStr));
          		docOpStr = "{'as':{'end':" + CommonUtils.getStyleKeyNames(formatObject) + "}}";
          		operationsBuffer.push(new DocOp(docOpStr));
          	} else {
          		String s1 = deletedString.substring(deleteOff, j);
          		if(!s1.equals("")) {
          			String docOpStr="{'is':'" + CommonUtils.escapeStr(s1) + "'}";
          			operationsBuffer.push(new DocOp(docOpStr));
          		}
          	}
          	formatObject = takeFmtBackup(doc, j + offset, docOp, false);
          	deleteOff = j;
          }
          j++;
        }
    		// Writes out the tail after the last split; an empty tail adds nothing.
    		String s1 = CommonUtils.escapeStr(deletedString.substring(deleteOff, deleteLen));
    		if(!"".equals(s1)) {
    			if(formatObject != null) {
    				String docOpStr = "{\"as\":{'start':" + formatObject + "}}";
    				operationsBuffer.push(new DocOp(docOpStr));
    				docOpStr="{'is':'" + s1 + "'}";
    				operationsBuffer.push(new DocOp(docOpStr));
    				docOpStr = "{'as':{'end':" + CommonUtils.getStyleKeyNames(formatObject) + "}}";
    				operationsBuffer.push(new DocOp(docOpStr));
    			} else {
    				String docOpStr="{'is':'" + s1 + "'}";
    				operationsBuffer.push(new DocOp(docOpStr));
    			}
    		}
    		offset = offset + deletedString.length();
      } else if (docOp.isAnnotation()) {
  			if (docOp.isAnnotationStart()) {
  				if(retain != 0) {
  					String docOpStr = "{" + "\"r\"" + ":" + retain + "}";
  					operationsBuffer.push(new DocOp(docOpStr));
  					retain = 0;
  				}
  				docOp.getBeginStyles().toString();
  				JSONObject formatObject = takeFmtBackup(doc, offset, docOp, true);
  				formatBackUpstack.push(formatObject);
  				indexBackUpstack.push(offset);
  				restoreOpStack.push(docOp);
  				String docOpStr = "{\"as\":{'start':" + formatObject + "}}";
  				operationsBuffer.push(new DocOp(docOpStr));
  			} else if (docOp.isAnnotationEnd()) {
  				DocOp docOpPrev = docOpBuffer.get(i-1);
  				// An end that closes around an insert or a delete is skipped. After an insert, the
  				// op just below the top of the buffer is removed and the top op is kept.
  				if(docOpPrev!= null && (docOpPrev.isInsert() || docOpPrev.isDelete())) {
  				if(docOpPrev.isInsert()) {
  					DocOp temp = (DocOp) operationsBuffer.pop();
  					operationsBuffer.pop();
  					operationsBuffer.push(temp);
  				}
  					continue;
  				}
  				int indexBK = (int) indexBackUpstack.pop();
  				int endPos = indexBK;
  				// endPos is the current offset unless the previous op was also an annotation end;
  				// in that case the span shrinks to the saved index alone.
  				if(!docOpPrev.isAnnotation() || docOpPrev.isAnnotationStart()) {
  					endPos = offset;
  				}
  				DocOp restoreOp = (DocOp) restoreOpStack.pop();
  				JSONObject formatObject = (JSONObject) formatBackUpstack.pop();
  				if(formatObject == null) {
  					formatObject = new JSONObject();
  				}
  				JSONArray styleKeys = CommonUtils.getStyleKeyNames(formatObject);
  				// Splits the end annotation at each position that has a stored format. Each split
  				// writes a retain of the distance from the previous split and an 'as' end, then
  				// reopens with the format backed up there. Example: start at 5, retain 3, end at
  				// 8, with a format only at 5: val 5 gives r:0, end, start(fmt5); val 8 gives r:3,
  				// end.
  				for(int val = indexBK; val <= endPos; val++) {
  					JSONObject toBackUpObj = WriterIndexUtils.INSTANCE.getFormatAt(doc, val);
  					if((toBackUpObj == null || "{}".equals(toBackUpObj.toString())) && val != endPos) {
  						continue;
  					}
		  			String docOpStr = "{'r':" + (val - indexBK) + "}";
		  			operationsBuffer.push(new DocOp(docOpStr));
		  			docOpStr = "{'as':{'end':" + styleKeys + "}}";
		  			operationsBuffer.push(new DocOp(docOpStr));
		  			if(toBackUpObj != null && val != endPos) {
		  				formatObject = takeFmtBackup(doc, val, restoreOp, false);
		  				docOpStr = "{'as':{'start':" + formatObject + "}}";
		  				operationsBuffer.push(new DocOp(docOpStr));
		  				styleKeys = CommonUtils.getStyleKeyNames(formatObject);
		  			}
		  			indexBK = val;
  				}
  				// The loop has already written the retained characters inside the span as 'r' ops,
  				// so the pending count is reset here rather than written out.
  				retain = 0;
  			}
      }
    }
    DocOpBuffer backup = DocOpBuilder.build(operationsBuffer);
    backup = DocOpBuilder.concise(backup);
    return backup;
  }
  
  public static void transformCollaboratorsOp(DocOpBuffer ops) {
  }

  /**
   * Captures the document styles at docIndex that the op's begin styles would overwrite, so that
   * applying the result restores them. Without an op or begin styles, it returns a clone of the
   * document format with fid removed, or null. Keys the document lacks are stored as empty
   * strings, and type is set to the resolved paragraph type.
   */
  public static JSONObject takeFmtBackup(Doc doc, int docIndex, DocOp docOp, boolean isRestoreAsStart) throws Exception {
    JSONObject backUp = null;
    if(docOp == null || docOp.getBeginStyles() == null) {
      JSONObject format = WriterIndexUtils.INSTANCE.getFormatAt(doc, docIndex);
      if(format != null) {
          JSONObject cloneSingleStyle = CommonUtils.cloneJsonObject(format);
          cloneSingleStyle.remove("fid");
          return cloneSingleStyle;
      }
      return null;
    }
    JSONObject formatCopy = docOp.getBeginStyles();
    if (formatCopy == null) {
      return null;
    }
    JSONObject formatFullCopy1 = CommonUtils.cloneJsonObject(formatCopy);
    backUp = new JSONObject();
    String paraId = formatFullCopy1.optString("type");
    // When ts_null is present, the keys come from the document instead. For type text they are the
    // text style at the index, marked ts_null again; for type paragraph they are the paragraph
    // format merged with the begin styles. A missing format counts as text.
    if (formatFullCopy1.optString("ts_null", null) != null) {
      JSONObject styleObj = WriterIndexUtils.INSTANCE.getFormatAt(doc, docIndex);
      if(styleObj != null) {
          paraId = styleObj.optString("type", "text");
      } else {
          paraId = "text";
      }
      if("text".equals(paraId)) {
        formatFullCopy1 = WriterIndexUtils.INSTANCE.getTextStyle(docIndex, doc);
        formatFullCopy1.put("ts_null", true);
      } else if("paragraph".equals(paraId)) {
      	formatFullCopy1 = WriterIndexUtils.INSTANCE.getFormatAt(doc, docIndex);
      	formatFullCopy1 = CommonUtils.cloneJsonObject(formatFullCopy1);
      	CommonUtils.updateJSONObj(formatFullCopy1, docOp.getBeginStyles());
      }
    }
    Iterator<String> ite = formatFullCopy1.keys();
    while (ite.hasNext()) {
      String s = ite.next();
      if ("ts_null".equals(s) 
          || "ps_null".equals(s) 
          || "type".equals(s)) {
        continue;
      }
      Object value = null;
      // Body keys other than st must parse as integers; keys at -1 or below are reset to an empty
      // string, and nothing else is read.
      if ("body".equals(paraId)) {
        Log.v("Test","test");
        if (!s.equals("st") && Integer.parseInt(s) <= -1) {
        	backUp.put(s, ""); // Reset
        }
        continue;
      } else {
        JSONObject extStyleObj = new JSONObject();
        try {
          // An annotation start compares against the computed style; other callers compare against
          // the stored format.
          if(isRestoreAsStart) {
            extStyleObj = WriterIndexUtils.INSTANCE.getComputedStyle(doc, docIndex);
          } else {
            extStyleObj = WriterIndexUtils.INSTANCE.getFormatAt(doc, docIndex);
          }
          if(!("{}".equals(formatFullCopy1.toString()))) {
            // For a paragraph with a nested ts object, text-style keys are read from ts and all
            // other keys from the top level.
            if ("paragraph".equals(extStyleObj.optString("type")) && extStyleObj.optString("ts", null) != null) {
              if(WriterIndexUtils.INSTANCE.isTextStyle(s)) {
                value = extStyleObj.optJSONObject("ts").optString(s, null);
              } else {
                value = extStyleObj.opt(s);
              }
            } else {
              value = extStyleObj.opt(s);
            }
          }
        } catch (Exception e) {
          // A failed lookup is reported as a non-fatal together with the op text, and the key then
          // falls back to an empty string.
          new ZWNonFatalHelper().sendNonFatal("SnapShotManager", new ZWNonFatalData(e, docOp.toString()));
        }
        // Track-change entries are inverted: the first tc entry switches its task between "remove"
        // and no task, and copies the time of the document entry that has the same action and
        // zuid.
        if ("tc".equals(s)) {
          JSONObject formatFullOld = formatFullCopy1.optJSONArray("tc").optJSONObject(0);
          String task = formatFullOld.has("task") ? formatFullOld.optString("task") : "";
          String currAction = formatFullOld.optString("action");
          String currZuid = formatFullOld.optString("zuid");
          if ("remove".equals(task)) {
            formatFullOld.remove("task");
          } else {
            formatFullOld.put("task", "remove");
          }
          if(!CommonUtils.isStyleEmpty(extStyleObj) && extStyleObj.has("tc")) {
            int len = extStyleObj.optJSONArray("tc").length();
            for(int i=0; i<len; i++) {
              JSONObject objTmp = extStyleObj.optJSONArray("tc").optJSONObject(i);
              if(currAction.equals(objTmp.optString("action")) && currZuid.equals(objTmp.optString("zuid"))) {
                formatFullOld.put("time", objTmp.optString("time"));
                break;
              }
            }
          } 
          JSONArray tcArray = new JSONArray();
          tcArray.put(formatFullOld);
          value = tcArray;
        }
      }
      // store the backed up value
      if (value == null) {
    	backUp.put(s, "");
      } else {
    	backUp.put(s, value);
      }
    }
    if (formatFullCopy1.optString("st", null) != null) {
      backUp.put("st", formatFullCopy1.opt("st"));
    }
    backUp.put("type", paraId);
    backUp.remove("fid");
    return backUp;
  }

}

/*
 * Turns a recorded buffer of document ops into a counter-op and holds static undo and redo stacks
 * of JSON snapshots that every caller shares. takeSnapShot walks the buffer once while keeping a
 * running document position. Retains stay retains, and each insert becomes a 'ds' op for its
 * character. Deleted text is re-inserted in runs that carry the format found at each position, and
 * annotation spans are rebuilt from the styles stored there. takeFmtBackup supplies those styles
 * by reading WriterIndexUtils at positions taken from that running count.
 */
package com.zoho.writer.editor.op;

import android.util.Log;

import com.zoho.writer.editor.model.DocOp;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.model.DocOpBuilder;
import com.zoho.writer.editor.utils.CommonUtils;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import java.util.Iterator;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

public class SnapshotManager {

    /**
     * A raw Stack whose entries are read back as JSONObject by getPrevious; the redo stack below
     * is read the same way by getNext.
     */
    static Stack snapShots_undo = new Stack();
    static Stack snapShots_redo = new Stack();

    /**
     * Empties both histories at once.
     */
    public static void snapShotReInit() {
        snapShots_undo.clear();
        snapShots_redo.clear();
    }

    /**
     * Drops only the redo history and leaves undo entries in place.
     */
    public static void snapShotClearRedo() {
        snapShots_redo.clear();
    }

    /**
     * Pops the newest undo snapshot, or returns null when the stack is empty, so callers never see
     * EmptyStackException.
     */
    public static JSONObject getPrevious() {
        if (!snapShots_undo.isEmpty()) {
            return (JSONObject) snapShots_undo.pop();
        }
        return null;
    }

    /**
     * Pops the newest redo snapshot, or returns null when there is none.
     */
    public static JSONObject getNext() {
        if (!snapShots_redo.isEmpty()) {
            return (JSONObject) snapShots_redo.pop();
        }
        return null;
    }


    /**
     * Returns null for a null buffer. charCount is the document position of the current op:
     * retains and deletes advance it, inserts do not. retainCount holds retains not yet emitted
     * and is flushed as one 'r' op before the next insert, delete or annotation start, so r:2
     * followed by r:3 comes out as r:5.
     */
    public static DocOpBuffer takeSnapShot(DocOpBuffer buffer) throws Exception {
        if (buffer != null) {

            // These three stacks are pushed together at each annotation start and popped together
            // at its end, so nested annotations pair last-in, first-out.
            Stack startAnnotationStyle = new Stack();
            Stack startIndexes = new Stack();
            Stack ops = new Stack();
            Stack annotationOps = new Stack();

            int charCount = 0;
            int retainCount = 0;

            int len = buffer.size();
            for (int i = 0; i < len; i++) {
                DocOp op = (DocOp) buffer.get(i);
                if (op.isRetain()) {
                    int currRetainCount = op.getRetain();
                    retainCount += currRetainCount;
                    charCount += currRetainCount;
                } else if (op.isInsert()) {
                    if (retainCount > 0) {
                        String msg = "{\"r\":" + retainCount + "}";
                        ops.push(new DocOp(msg));
                        retainCount = 0;
                    }
                    String val = CommonUtils.escapeStr(op.getCharacter());
                    // Undoing an insert deletes the same character; escapeStr keeps it valid
                    // inside the single-quoted value.
                    ops.push(new DocOp("{'ds':'" + val + "'}"));
                } else if (op.isDelete()) {
                    String val = op.getDeleteChars();

                    int len1 = val.length();
                    JSONObject lastCommon = null;
                    int startIndex = 0;

                    if (retainCount > 0) {
                        String msg = "{\"r\":" + retainCount + "}";
                        ops.push(new DocOp(msg));
                        retainCount = 0;
                    }
                    // A delete right after an annotation start drops that start op, which is the
                    // top of ops because retains were flushed before it was pushed; the
                    // re-inserted text gets its styles run by run below instead.
                    DocOp prevOp = (DocOp) buffer.get(i - 1);
                    if (prevOp != null && prevOp.isAnnotation()) {
                        if (prevOp.isAnnotationStart()) {
                            ops.pop();
                        }
                    }

                    // Splits the deleted text at every position whose stored format is non-empty.
                    // For example, deleting "abcd" at charCount 10 with a format only at 12
                    // reaches j = 2 and pushes is 'ab' unstyled; the tail step then wraps is 'cd'
                    // in start and end ops built from takeFmtBackup(12).
                    for (int j = 0; j < len1; j++) {
                        JSONObject common = WriterIndexUtils.getFormatAt(charCount + j);
                        if (common != null && common.length() != 0) {
                            if (lastCommon != null) {
                                ops.push(new DocOp("{\"as\":{'start':" + lastCommon + "}}"));
                                String substr = CommonUtils.escapeStr(val.substring(startIndex, j));
                                ops.push(new DocOp("{'is':'" + substr + "'}"));
                                JSONArray endFmt = CommonUtils.getStyleKeyNames(lastCommon);
                                ops.push(new DocOp("{'as':{'end':" + endFmt + "}}"));
                            } else {
                                String substr = CommonUtils.escapeStr(val.substring(startIndex, j));
                                ops.push(new DocOp("{'is':'" + substr + "'}"));

                            }
                            // The new run begins at this character and carries this position's
                            // format backup.
                            startIndex = j;
                            lastCommon = takeFmtBackup(charCount + j, op, false);
                        }
                    }
                    String substr = CommonUtils.escapeStr(val.substring(startIndex, len1));
                    // startIndex always stays below the text length, so this is empty only when
                    // the deleted string itself is empty.
                    if (!"".equals(substr)) {
                        if (lastCommon != null) {
                            ops.push(new DocOp("{\"as\":{'start':" + lastCommon + "}}"));
                            ops.push(new DocOp("{'is':'" + substr + "'}"));
                            JSONArray endFmt = CommonUtils.getStyleKeyNames(lastCommon);
                            ops.push(new DocOp("{'as':{'end':" + endFmt + "}}"));
                        } else {
                            ops.push(new DocOp("{'is':'" + substr + "'}"));
                        }
                    }

                    // Moves past the deleted text so that later format lookups address the
                    // positions after it.
                    charCount += val.length();
                } else if (op.isAnnotation()) {
                    if (op.isAnnotationStart()) {
                        if (retainCount != 0) {
                            ops.push(new DocOp("{\"r\":" + retainCount + "}"));
                            retainCount = 0;
                        }
                        op.getBeginStyles().toString();
                        // An annotation holds no characters of its own, so its span starts at the
                        // current position.
                        int annIndex = charCount;

                        // Passing true asks takeFmtBackup for computed styles instead of the raw
                        // stored format.
                        JSONObject beginStyles = takeFmtBackup(annIndex, op, true);
                        startAnnotationStyle.push(beginStyles);

                        startIndexes.push(annIndex);
                        annotationOps.push(op);
                        ops.push(new DocOp("{\"as\":{'start':" + beginStyles + "}}"));
                    } else if (op.isAnnotationEnd()) {
                        // After an insert, the newest op stays on top and the op beneath it is
                        // discarded; after a delete, the end is skipped because the delete branch
                        // already closed its styled runs. Neither case pops the three annotation
                        // stacks.
                        DocOp prevHistOp = (DocOp) buffer.get(i - 1);
                        if (prevHistOp != null) {
                            if (prevHistOp.isInsert()) {
                                DocOp annDelOp = (DocOp) ops.pop();
                                ops.pop();
                                ops.push(annDelOp);
                                continue;
                            } else if (prevHistOp.isDelete()) {
                                continue;
                            }
                        }
                        // Pending retains are dropped because the loop below re-emits the whole
                        // annotated span as retains split at style boundaries.
                        retainCount = 0;

                        int startIndex = (Integer) startIndexes.pop();
                        int endIndex = charCount;
                        // For back-to-back ends, the inner end closes at its own start, so the
                        // loop runs only for j equal to startIndex and emits r:0.
                        if (prevHistOp.isAnnotation()) {
                            if (!prevHistOp.isAnnotationStart()) {
                                endIndex = startIndex;
                            }
                        }
                        DocOp selectedAnnotationOp = (DocOp) annotationOps.pop();
                        JSONObject jo = (JSONObject) startAnnotationStyle.pop();
                        if (jo == null) {
                            jo = new JSONObject();
                        }
                        JSONArray endFmt = CommonUtils.getStyleKeyNames(jo);
                        int lastStart = startIndex;
                        // Retains up to each position with a non-empty format, and up to the end,
                        // then closes the current styles; inner positions reopen with that
                        // position's backup. Example: start 5, end 8, format only at 6 gives r:1,
                        // end, start, then r:2, end, and 1 + 2 = 8 - 5.
                        for (int j = startIndex; j <= endIndex; j++) {
                            JSONObject common = WriterIndexUtils.getFormatAt(j);
                            if ((common != null && !"{}".equals(common.toString())) || j == endIndex) {
                                // retain from the last style boundary up to this one
                                ops.push(new DocOp("{'r':" + (j - lastStart) + "}"));
                                ops.push(new DocOp("{'as':{'end':" + endFmt + "}}"));
                                if (common != null && j != endIndex) {
                                    JSONObject beginStyles = takeFmtBackup(j, selectedAnnotationOp, false);
                                    ops.push(new DocOp("{'as':{'start':" + beginStyles + "}}"));
                                    endFmt = CommonUtils.getStyleKeyNames(beginStyles);
                                }
                                lastStart = j;
                            }
                        }
                    }

                }
            }

            // Builds the ops in push order, then passes the result through DocOpBuilder.concise.
            return DocOpBuilder.concise(DocOpBuilder.build(ops));
        }
        return null;
    }

    /**
     * Without begin styles on op, returns a copy of the stored format at index minus 'fid', or
     * null if there is none. Otherwise it returns one entry per begin-style key, holding the value
     * now at index or "" if absent, plus 'type' and any 'st'. Example: begin styles {type: text,
     * b: true} with no 'b' at index give {b: "", type: text}.
     */
    public static JSONObject takeFmtBackup(int index, DocOp op, boolean requiredStartStyle) throws Exception {
        JSONObject common = null;
        JSONObject originalStyle;
        if (op == null || op.getBeginStyles() == null) {
            originalStyle = WriterIndexUtils.getFormatAt(index);
            if (originalStyle != null) {
                common = CommonUtils.cloneJsonObject(originalStyle);
                common.remove("fid");
            }
        } else {
            originalStyle = op.getBeginStyles();
            if (originalStyle == null) {
                common = null;
            } else {
                JSONObject updatedStyle = CommonUtils.cloneJsonObject(originalStyle);
                common = new JSONObject();
                String type = updatedStyle.optString("type");
                // A 'ts_null' marker rebuilds the key set from the document: the full text style
                // at index for text, or the stored paragraph format merged with the begin styles
                // for paragraphs. Other types keep the cloned begin styles.
                if (updatedStyle.optString("ts_null", null) != null) {
                    originalStyle = WriterIndexUtils.getFormatAt(index);
                    if (originalStyle != null) {
                        type = originalStyle.optString("type", "text");
                    } else {
                        type = "text";
                    }
                    if ("text".equals(type)) {
                        updatedStyle = WriterIndexUtils.getTextStyle(index, WriterObjectsHolder.getInstance().getDoc());
                        updatedStyle.put("ts_null", true);
                    } else if ("paragraph".equals(type)) {
                        originalStyle = WriterIndexUtils.getFormatAt(index);
                        updatedStyle = CommonUtils.cloneJsonObject(originalStyle);
                        CommonUtils.updateJSONObj(updatedStyle, op.getBeginStyles());
                    }
                }
                Iterator<String> iterator = updatedStyle.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Marker keys and 'type' are kept out of the result here; 'type' is written
                    // once after the loop.
                    if ("ts_null".equals(key) || "ps_null".equals(key) || "type".equals(key)) {
                        continue;
                    }
                    String val = null;
                    if ("body".equals(type)) {
                        Log.v("Test", "test");
                        // For body styles, only 'st' and keys that parse to zero or more are
                        // skipped; a key that parses below zero falls through and is stored as "".
                        if (key.equals("st") || Integer.parseInt(key) > -1) {
                            continue;
                        }
                    } else {
                        JSONObject currentStyle = new JSONObject();
                        try {
                            // Uses computed styles when requiredStartStyle is true and the raw
                            // stored format otherwise; if the lookup throws, the empty object
                            // created above is used and this key gets "".
                            if (requiredStartStyle) {
                                currentStyle = WriterIndexUtils.getComputedStyle(index);
                            } else {
                                currentStyle = WriterIndexUtils.getFormatAt(index);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        originalStyle = currentStyle;
                        if (!"{}".equals(updatedStyle.toString())) {
                            // Text-style keys on a paragraph are read from its nested 'ts' object
                            // instead of its top level.
                            if ("paragraph".equals(originalStyle.optString("type")) && originalStyle.optString("ts", null) != null && WriterIndexUtils.isTextStyle(key)) {
                                val = originalStyle.optJSONObject("ts").optString(key, null);
                            } else {
                                val = originalStyle.optString(key, null);
                            }
                        }
                    }
                    if (null == val) {
                        val = "";
                    }
                    common.put(key, val);
                }
                // 'st' is copied from the begin styles as-is and replaces any value the loop read
                // from the document.
                if (updatedStyle.optString("st", null) != null) {
                    common.put("st", updatedStyle.opt("st"));
                }
                common.put("type", type);
                common.remove("fid");
            }
        }

        return common;
    }

    public static void transformCollaboratorsOp(DocOpBuffer serverOp) {
    }
}

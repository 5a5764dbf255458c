/*
 * Implements operational transformation for editor operation lists. transform rewrites two
 * concurrent lists of DocOp so that each can follow the other, and compose folds a later list into
 * an earlier one. concise merges neighbouring ops of the same kind, and applyTo replays a list
 * onto a Doc's text and per-character format array. transform and compose each walk their inputs
 * with two cursors and a JSONObject of next1/next2 flags; the type-specific helpers append output
 * ops, shorten the current items in place to keep the unconsumed remainder, and set the flags that
 * tell the loop which cursor to advance. A helper that handles a pairing from the other side calls
 * a sibling with its arguments reversed and then swaps the two flags back.
 */
package com.zoho.writer.editor.model;

import com.zoho.writer.editor.constant.WriterConstants;
import com.zoho.writer.editor.utils.CommonUtils;
import com.zoho.writer.zeditor.model.Doc;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.utils.WriterStringUtils;
import com.zoho.writer.editor.zwutil.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances only collect ops in a list; every transformation routine is static and works on
 * DocOpBuffer or ArrayList arguments.
 */
public class DocOpBuilder {

	private static final Logger LOGGER = Logger.getLogger(DocOpBuilder.class.getName());

	private static String tagName = DocOpBuilder.class.getSimpleName();
	/**
	 * Keys of the shared "next" JSONObject: next1 set to true advances the cursor over the first
	 * list, next2 the cursor over the second.
	 */
	private static String next1 = "next1", next2 = "next2";

	/**
	 * getDocOps hands out this list itself, so callers that modify the returned list change the
	 * builder's contents.
	 */
	private ArrayList<DocOp> docOps = new ArrayList<DocOp>();

	public void pushAll(ArrayList al) {
		docOps.addAll(al);
	}

	public void push(DocOp docOp) {
		docOps.add(docOp);
	}

	public ArrayList<DocOp> getDocOps() {
		return docOps;
	}

	/**
	 * Iterate through the docops to transform them against each other.
	 *
	 * @return Two parallel transformed docops.
	 */
	public static ArrayList transform(DocOpBuffer dops1, DocOpBuffer dops2, String ownerZuidStr) throws Exception {

		// The loop below edits ops1 and ops2 and shortens the items inside them, so it runs on the
		// results of DocOpBuffer.clone rather than on dops1 and dops2.
		ArrayList<DocOp> ops1 = DocOpBuffer.clone(dops1), ops2 = DocOpBuffer.clone(dops2);

		ArrayList result = new ArrayList();

		// result holds references to ops1 and ops2; because they are cleared and refilled from r1
		// and r2 at the end, result ends up carrying the transformed lists without being rebuilt.
		result.add(0, ops1);

		result.add(1, ops2);

		// With either side empty there is nothing to transform against, so both cloned lists come
		// back unchanged.
		if (ops1.size() == 0 || ops2.size() == 0) {
			return result;
		}

		try {

			DocOpBuffer r1 = new DocOpBuffer();
			DocOpBuffer r2 = new DocOpBuffer();

			int c1 = 0, c2 = 0;

			DocOp item1 = (DocOp) ops1.get(c1);
			DocOp item2 = (DocOp) ops2.get(c2);

			JSONObject anno1 = new JSONObject();
			JSONObject anno2 = new JSONObject();
			// Maps an annotation-start op to an earlier-seen start of the same "type" from the
			// other side; xFormAnnotationBoundary later copies the partner's begin styles into the
			// key op.
			HashMap<DocOp, DocOp> annotationStyles = new HashMap<DocOp, DocOp>();

			// Both flags start false; each helper sets which cursor moves, and the flags are reset
			// at the bottom of every iteration.
			JSONObject next = new JSONObject("{ next1 : false, next2 : false }");

			// Stops as soon as either list is used up; whatever remains on the other side is
			// copied through unchanged after the loop.
			while (c1 < ops1.size() && c2 < ops2.size()) {

				// If the current op is a delete, mark its table chars as
				// priorityDelete.
				if (item1.isDelete()) {
					// setPriorityDelete may split item1 and insert the tail at c1 + 1, so ops1
					// grows while it is being walked; the loop condition rereads the size each
					// time, so the new op is picked up.
					setPriorityDelete(item1, c1, ops1);
				}

				// If the current op is a delete, mark its table chars as
				// priorityDelete.
				if (item2.isDelete()) {
					setPriorityDelete(item2, c2, ops2);
				}

				int item1Length = item1.length(), item2Length = item2.length();
				
				// Only item1's kind selects the helper; each helper then branches on item2's kind.
				if (item1Length != 0 && item2Length != 0) {

					if (item1.isInsert()) {
						xFormInsertChars(r1, r2, item1, item2, next, anno1, anno2, annotationStyles);
					}

					else if (item1.isLock()) {
						xFormLock(ownerZuidStr, r1, r2, item1, item2, next, anno1, anno2, annotationStyles);
					}

					else if (item1.isRetain()) {
						xFormRetain(r1, r2, item1, item2, next, anno1, anno2, annotationStyles);
					}

					else if (item1.isDelete()) {
						xFormDeleteChars(r1, r2, item1, item2, next, anno1, anno2, annotationStyles);
					}

					else if (item1.isAnnotation()) {
						xFormAnnotationBoundary(r1, r2, item1, item2, next, anno1, anno2, annotationStyles);
					}

				}
				else { // if any one of item is empty or both have length 0 then
					   // just pass the empty item to respective new Op buffer
					if (item1Length == 0) {
						r1.add(item1);

						next.put(next1, true);
						next.put(next2, false);
					}

					if (item2Length == 0) {
						r2.add(item2);

						// next1 is recomputed rather than forced to false so that the item1 block
						// above is not undone. Example: both lengths 0 gives next1 true and next2
						// true, so both cursors advance together.
						next.put(next1, item1Length == 0);
						next.put(next2, true);
					}

				}

				// The helpers store Boolean true here, so equals(true) compares against an
				// autoboxed Boolean.
				if (next.get(next1).equals(true)) {
					++c1;
					if (c1 < ops1.size()) {
						item1 = (DocOp) ops1.get(c1);
					}
				}

				if (next.get(next2).equals(true)) {
					++c2;
					if (c2 < ops2.size()) {
						item2 = (DocOp) ops2.get(c2);
					}
				}

				next.put(next1, false);
				next.put(next2, false);
			}

			// The main loop exits only when at least one cursor has reached its end, so at most
			// one of the two tail loops below copies anything.
			if (!(c1 == ops1.size() && c2 == ops2.size())) {

				while (c1 != ops1.size()) {

					++c1;

					item1 = (DocOp) ops1.get(c1 - 1);

					r1.add(item1);

				}

				while (c2 != ops2.size()) {
					++c2;

					item2 = (DocOp) ops2.get(c2 - 1);

					r2.add(item2);

				}
			}

			// r1 and r2 replace the contents of the same list objects already stored in result.
			ops1.clear();
			ops1.addAll(r1);
			ops2.clear();
			ops2.addAll(r2);

		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "DocOpBuilder transform Exception ", e);
			throw e;
		}

		return result;
	}

	/**
	 * Permission check used when transforming lock ops; always grants
	 * permission.
	 */
	public static boolean checkPermission(String ownerZuidStr){
		return true;	
	}
	
	/**
	 * Transforms a lock op (item1) against the concurrent op item2; r1 receives ops for the lock's
	 * side and r2 for item2's side.
	 */
	public static void xFormLock(String ownerZuidStr, DocOpBuffer r1, DocOpBuffer r2, DocOp item1, DocOp item2,
			JSONObject next, JSONObject anno1, JSONObject anno2, HashMap<DocOp, DocOp> annotationStyles)
			throws Exception {

		/* If item2 is an insertion...*/
		if (item2.isInsert()) {
			// checkPermission returns true, so this path is the one taken: side 1 gets a lock of
			// the insertion's length carrying item1's lock data, side 2 keeps the insert, and only
			// item2 advances, leaving the lock's range for the next item.
			if (checkPermission(ownerZuidStr)) {
				DocOp lkOp = new DocOp();
				lkOp.setLock(item2.length(), item1.getLockData());
				r1.add(lkOp);
				r2.add(item2);

				next.put(next1, false);
				next.put(next2, true);
			} else {
				// Throws when the lock's current range differs from its original range; otherwise
				// the insert is transformed with roles reversed.
				if (item1.getOriginalLockRange() != item1.getLockRange()) {
					throw new Exception("WriterException.CONTENT_UPDATE_INLOCKSTATE");
				} else {
					xFormInsertChars(r2, r1, item2, item1, next, anno2, anno1, annotationStyles);
					// The helper was called with item2 in the first position, so its next1 refers
					// to item2; swapping restores the caller's meaning.
					Object tmp = next.get(next1);
					next.put(next1, next.get(next2));
					next.put(next2, tmp);
				}
			}
		}

		else if (item2.isAnnotation()) {

			xFormAnnotationBoundary(r2, r1, item2, item1, next, anno2, anno1, annotationStyles);
			Object tmp = next.get(next1);
			next.put(next1, next.get(next2));
			next.put(next2, tmp);
		}

		else if (item2.isRetain()) {

			// Splits at the shorter length. Example: lock 5 against retain 3 emits lock 3 to r1
			// and skip 3 to r2; the retain advances and the lock keeps a range of 2.
			int len = Math.min(item1.length(), item2.length());

			DocOp newLockOp = new DocOp();
			newLockOp.setLock(len, item1.getLockData());

			r1.add(newLockOp);

			DocOp newSkipOp = new DocOp();
			newSkipOp.skipChars(len);

			r2.add(newSkipOp);

			if (len >= item1.length()) {
				next.put(next1, true);
			} else {
				item1.setLockRange(item1.getLockRange() - len);
			}

			if (len >= item2.length()) {
				next.put(next2, true);
			} else {
				item2.skipChars(item2.getRetain() - len);
			}
		} else if (item2.isDelete()) {
			DocOp deleteOp = item2;
			DocOp lockOp = item1;
			// Deleted characters leave the lock's range, and r1 gets nothing for them. Example:
			// lock 4 against a delete of "abcdef": len is 4, the lock advances, r2 gets a delete
			// of "abcd", and item2 keeps "ef".
			int len = Math.min(lockOp.length(), deleteOp.length());

			if (checkPermission(ownerZuidStr)) {
				if (len >= lockOp.length()) {
					next.put(next1, true);
				} else {
					lockOp.setLockRange(lockOp.length() - len);
				}

				if (len >= deleteOp.length()) {
					DocOp docOp = new DocOp();
					docOp.deleteCharacters(deleteOp.getDeleteChars().substring(0, deleteOp.length()));
					r2.add(docOp);

					next.put(next2, true);
				} else {
					DocOp docOp = new DocOp();
					docOp.deleteCharacters(deleteOp.getDeleteChars().substring(0, len));
					r2.add(docOp);

					deleteOp.deleteCharacters(deleteOp.getDeleteChars().substring(len, deleteOp.length()));
				}
			} else {
				throw new Exception("WriterException.CONTENT_UPDATE_INLOCKSTATE");
			}
		}
	}

	/**
	 * Transformation of InsertChars.
	 */
	public static void xFormInsertChars(DocOpBuffer r1, DocOpBuffer r2, DocOp item1, DocOp item2, JSONObject next,
			JSONObject anno1, JSONObject anno2, HashMap<DocOp, DocOp> annotationStyles) {
		try {
			if (item2.isAnnotation()) {
				annotationStyles.remove(item2);
			}

			// If item2 is a priority delete (a table-structure delete), the insertion does not
			// survive: side 2 deletes the inserted characters and side 1 gets nothing. Otherwise
			// side 1 keeps the insert and side 2 skips over it.
			if (item2.isPriorityDelete()) {
				DocOp docOp = new DocOp();
				docOp.deleteCharacters(item1.getCharacter());
				r2.add(docOp);
			} else {
				r1.add(item1);
				DocOp docOp = new DocOp();
				docOp.skipChars(item1.getCharacterLength());
				r2.add(docOp);
			}

			next.put(next1, true);
			next.put(next2, false);

		} catch (Exception e) {
		}
	}

	/**
	 * Transformation of Retain.
	 */
	public static void xFormRetain(DocOpBuffer r1, DocOpBuffer r2, DocOp item1, DocOp item2, JSONObject next,
			JSONObject anno1, JSONObject anno2, HashMap<DocOp, DocOp> annotationStyles) {
		int len;
		try {
			if (item2.isInsert()) {
				xFormInsertChars(r2, r1, item2, item1, next, anno2, anno1, annotationStyles);
				Object tmp = next.get(next1);
				next.put(next1, next.get(next2));
				next.put(next2, tmp);

			} else if (item2.isRetain()) {
				// The same skip op object is added to both buffers, so later changes to it through
				// one buffer are seen by the other. Example: retain 5 against retain 3 emits skip
				// 3 to both, and item1 keeps a retain of 2.
				len = Math.min(item1.getRetain(), item2.getRetain());
				DocOp docOp1 = new DocOp();
				docOp1.skipChars(len);

				r1.add(docOp1);
				r2.add(docOp1);

				if (len < item1.getRetain()) {
					item1.skipChars(item1.getRetain() - len);
				} else {
					next.put(next1, true);
				}

				if (len < item2.getRetain()) {
					item2.skipChars(item2.getRetain() - len);
				} else {
					next.put(next2, true);
				}
			} else if (item2.isDelete()) {
				// Side 1's retained characters are deleted by side 2, so only r2 gets a delete of
				// the first len characters. Example: retain 3 against a delete of "abcde": item1
				// advances, r2 deletes "abc", and item2 keeps "de".
				len = Math.min(item1.getRetain(), item2.getDeleteCharsLength());

				if (len < item1.getRetain()) {
					item1.skipChars(item1.getRetain() - len);
				} else {
					next.put(next1, true);
				}

				DocOp docOp2 = new DocOp();
				docOp2.deleteCharacters(item2.getDeleteChars().substring(0, len));
				r2.add(docOp2);

				if (len < item2.getDeleteCharsLength()) {

					item2.setDeleteChars(item2.getDeleteChars().substring(len, item2.getDeleteCharsLength()));

				} else {
					next.put(next2, true);
				}

			} else if (item2.isAnnotation()) {

				xFormAnnotationBoundary(r2, r1, item2, item1, next, anno2, anno1, annotationStyles);
				Object tmp = next.get(next1);
				next.put(next1, next.get(next2));
				next.put(next2, tmp);

			} else if (item2.isLock()) {

				// Passes null as the owner id; checkPermission ignores its argument.
				xFormLock(null, r2, r1, item2, item1, next, anno2, anno1, annotationStyles);
				Object tmp = next.get(next1);
				next.put(next1, next.get(next2));
				next.put(next2, tmp);
			}
		}

		catch (Exception e) {

			// The exception is logged and not rethrown, so transform continues with whatever flags
			// were already set.
			LOGGER.log(Level.WARNING, "DocOpBuilder xFormRetain Exception ", e);
		}
	}

	/**
	 * Transformation of DeleteChars.
	 */
	public static void xFormDeleteChars(DocOpBuffer r1, DocOpBuffer r2, DocOp item1, DocOp item2, JSONObject next,
			JSONObject anno1, JSONObject anno2, HashMap<DocOp, DocOp> annotationStyles) {
		int len;
		try {
			if (item2.isInsert()) {
				xFormInsertChars(r2, r1, item2, item1, next, anno2, anno1, annotationStyles);
				Object tmp = next.get(next1);
				next.put(next1, next.get(next2));
				next.put(next2, tmp);

			} else if (item2.isRetain()) {
				// Side 2 never sees the retained characters, which side 1 deletes, so only r1 gets
				// the delete of the first len characters.
				len = (Math.min(item2.getRetain(), item1.getDeleteCharsLength()));

				DocOp docOp = new DocOp();
				docOp.deleteCharacters(item1.getDeleteChars().substring(0, len));

				r1.add(docOp);

				if (len < item1.getDeleteCharsLength()) {

					item1.setDeleteChars(item1.getDeleteChars().substring(len, item1.getDeleteCharsLength()));

				} else {
					next.put(next1, true);
				}

				if (len < item2.getRetain()) {
					item2.skipChars((item2.getRetain() - len));

				} else {
					next.put(next2, true);
				}
			} else if (item2.isDelete()) {
				// Both sides deleted the same characters, so neither buffer gets an op for the
				// overlap. Example: "abc" against "abcde": item1 advances and item2 keeps "de".
				len = (Math.min(item1.getDeleteCharsLength(), item2.getDeleteCharsLength()));

				if (len < item1.getDeleteCharsLength()) {

					item1.setDeleteChars(item1.getDeleteChars().substring(len, item1.getDeleteCharsLength()));
				} else {
					next.put(next1, true);
				}

				if (len < item2.getDeleteCharsLength()) {

					item2.setDeleteChars(item2.getDeleteChars().substring(len, item2.getDeleteCharsLength()));

				} else {
					next.put(next2, true);
				}
			} else if (item2.isAnnotation()) {

				// Unlike the sibling branches, anno1 and anno2 are passed in their original order
				// here.
				xFormAnnotationBoundary(r2, r1, item2, item1, next, anno1, anno2, annotationStyles);
				Object tmp = next.get(next1);
				next.put(next1, next.get(next2));
				next.put(next2, tmp);

			} else if (item2.isLock()) {

				xFormLock(null, r2, r1, item2, item1, next, anno2, anno1, annotationStyles);
				Object tmp = next.get(next1);
				next.put(next1, next.get(next2));
				next.put(next2, tmp);
			}
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "DocOpBuilder xFormDeleteChars Exception ", e);
		}
	}

	
	
	/**
	 * transformation of annotation boundary.
	 */
	static void xFormAnnotationBoundary(DocOpBuffer r1, DocOpBuffer r2, DocOp item1, DocOp item2, JSONObject next,
			JSONObject anno1, JSONObject anno2, HashMap<DocOp, DocOp> annotationStyles) {

		JSONObject annonChange1;
		JSONArray endKeys1;
		try {
			annonChange1 = null;
			endKeys1 = null;

			if (item1.isAnnotationEnd()) {
				endKeys1 = item1.getEndStyles();
			} else {

				if (item2.isAnnotationStart()) {
					// A start facing a start of the same "type" is recorded so that, when the
					// other start is later handled as item1, it inherits this op's begin styles.
					if (item1.getBeginStyles().optString("type").equals(item2.getBeginStyles().optString("type"))) {
						annotationStyles.put(item2, item1);
					}
				}

				else {
					// Copies every begin-style key of the recorded partner into item1's begin
					// styles, overwriting keys both have.
					if (annotationStyles.containsKey(item1)) {
						JSONObject styles = annotationStyles.get(item1).getBeginStyles();

						Iterator<String> iterate = styles.keys();

						while (iterate.hasNext()) {

							String key = iterate.next();

							item1.getBeginStyles().put(key, styles.get(key));
						}
					}
				}

				annonChange1 = item1.getBeginStyles();
			}

			DocOp docOp = new DocOp();
			docOp.changeStyles(endKeys1, annonChange1);
			r1.add(docOp);

			next.put(next1, true);
			next.put(next2, false);

		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "DocOpBuilder xFormAnnotationBoundary Exception ", e);
		}
	}

	/**
	 * Transform element addition. Transforms item2 against item1 with the
	 * result buffers swapped, then swaps the next flags back.
	 */
	static void xFormElementAdd(DocOpBuffer r1, DocOpBuffer r2, DocOp item1, DocOp item2, JSONObject next,
			JSONObject anno1, JSONObject anno2, HashMap<DocOp, DocOp> annotationStyles) {

		Object tmp;

		try {
			// If item2 is a lock or any other kind, no helper runs, but the flags are still
			// swapped below.
			if (item2.isAnnotation()) {
				xFormAnnotationBoundary(r2, r1, item2, item1, next, anno1, anno2, annotationStyles);
			} else if (item2.isRetain()) {
				xFormRetain(r2, r1, item2, item1, next, anno1, anno2, annotationStyles);
			} else if (item2.isDelete()) {
				xFormDeleteChars(r2, r1, item2, item1, next, anno1, anno2, annotationStyles);
			} else if (item2.isInsert()) {
				xFormInsertChars(r2, r1, item2, item1, next, anno1, anno2, annotationStyles);
			}

			tmp = next.get(next1);
			next.put(next1, next.get(next2));
			next.put(next2, tmp);
		}

		catch (JSONException e) {
			LOGGER.log(Level.WARNING, "Exception in xFormElementAdd", e);
		}

	}

	// ----------- compose -------------/

	/**
	 * The compose method for composing two DocOpBuffer.
	 *
	 * @param opBuff1
	 *            DocOpBuffer representation of first buffer.
	 * @param opBuff2
	 *            DocOpBuffer representation of second buffer.
	 * @return DocOp buffer
	 */
	public static DocOpBuffer compose(DocOpBuffer opBuff1, DocOpBuffer opBuff2) throws Exception {

		ArrayList<DocOp> ops1 = DocOpBuffer.clone(opBuff1), ops2 = DocOpBuffer.clone(opBuff2);

		DocOp item1, item2;

		int c1 = 0, c2 = 0;

		com.zoho.writer.editor.model.DocOpBuffer composedOps = new com.zoho.writer.editor.model.DocOpBuffer();

		int ops1Size = ops1.size();
		int ops2Size = ops2.size();

		// If ops1 is empty, the result is a clone of opBuff2, or the new empty buffer when both
		// are empty; if ops2 is empty, the result is a clone of opBuff1.
		if (ops1Size == 0) {
			if (ops2Size != 0) {
				composedOps = DocOpBuffer.clone(opBuff2);
			}

			return composedOps;
		} else if (ops2Size == 0) {
			composedOps = DocOpBuffer.clone(opBuff1);
			return composedOps;
		}

		try {
			item1 = (DocOp) ops1.get(c1);
			item2 = (DocOp) ops2.get(c2);

			JSONObject next = new JSONObject("{ next1 : false, next2 : false }");

			// Unlike transform, this loop runs until both lists are used up; an exhausted side is
			// marked by a null item.
			while (c1 < ops1Size || c2 < ops2Size) {

				if (c1 >= ops1Size)
					item1 = null;
				if (c2 >= ops2Size)
					item2 = null;

				// case for remaining operations in op1 or op2 with single item
				if (item1 == null || item2 == null) {
					DocOp item = item1 == null ? item2 : item1;
					// Leftover ops from one side are copied through, except unlock ops, which are
					// dropped.
					if (!item.isUnlocked())
						composedOps.add(item);

					// Stores the string "true"; org.json's getBoolean accepts the strings "true"
					// and "false" as well as Boolean values, so the cursor checks below work with
					// either form.
					next.put(item1 == null ? next2 : next1, "true");
				}

				else if ((item1 != null && item1.length() == 0) || (item2 != null && item2.length() == 0)) {

					if (item1 != null && item1.length() == 0) {
						if (!item1.isUnlocked())
							composedOps.add(item1);
						next.put(next1, true);
						next.put(next2, false);
					}

					// When both items have zero length, this block overrides next1 to false, so
					// only item2 is consumed this round and item1 is handled on the next pass.
					if (item2 != null && item2.length() == 0) {
						if (!item2.isUnlocked())
							composedOps.add(item2);
						next.put(next2, true);
						next.put(next1, false);
					}

				}

				else if (item1 != null && item2 != null) {
					if (item1.isInsert()) {

						composeInsert(item1, item2, next, composedOps);

					} else if (item1.isRetain()) {

						composeRetain(item1, item2, next, composedOps);

					} else if (item1.isDelete()) {

						composeDelete(item1, item2, next, composedOps);

					} else if (item1.isLock()) {

						composeLock(item1, item2, next, composedOps);
					}

					// This check is separate from the if-else chain above and runs after it.
					if (item1.isAnnotation()) {

						composeAnnotation(item1, item2, next, composedOps);

					}
				}

				if (next.getBoolean(next1)) {
					++c1;
					if (c1 < ops1Size) {
						item1 = (DocOp) ops1.get(c1);
					}
				}
				if (next.getBoolean(next2)) {
					++c2;
					if (c2 < ops2Size) {
						item2 = (DocOp) ops2.get(c2);
					}
				}

			}
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "DocOpBuilder compose Exception ", e);
			throw e;
		}
		return composedOps;
	}

	/**
	 * The compose Annotation method for composing two annotation ops.
	 *
	 * @param item1
	 *            The first DocOp.
	 * @param item2
	 *            The second DocOp.
	 * @param next
	 *            The next Op.
	 */
	public static void composeAnnotation(DocOp item1, DocOp item2, JSONObject next, DocOpBuffer composedOps)
			throws Exception {

		DocOp docOp = item1;
		// Retains and deletes from the second buffer act on text after the annotation, so the
		// annotation is emitted first and only item1 advances.
		if (item2.isDelete() || item2.isRetain()) { // if item2 is retain or
														// delete chars
			composedOps.add(docOp);
			next.put(next1, "true");
			next.put(next2, "false");
		} else if (item2.isInsert()) { // if item2 is insertChars

			composedOps.add(item2);
			next.put(next1, "false");
			next.put(next2, "true");
		} else if (item2.isAnnotation()) {

			// For two annotations, the second buffer's op is emitted first when item1 is a start;
			// otherwise item1 goes first.
			if (item1.isAnnotationStart()) {
				composedOps.add(item2);
				next.put(next2, "true");
				next.put(next1, "false");
			} else {
				composedOps.add(docOp);
				next.put(next1, "true");
				next.put(next2, "false");
			}

		}
	}

	/**
	 * Composes text inserted by the first buffer with item2 from the second buffer, which sees
	 * those characters as present.
	 */
	public static void composeInsert(DocOp item1, DocOp item2, JSONObject next, DocOpBuffer composedOps)
			throws Exception {

		int minlen;
		if (item2.isInsert()) {
			composedOps.add(item2);
			next.put(next2, "true");
			next.put(next1, "false");
		}

		else if (item2.isRetain()) {

			// The insert survives as far as it is retained. Example: insert "hello" against retain
			// 2 emits "he", and item1 keeps "llo".
			minlen = Math.min(item1.length(), item2.length());

			if (item1.length() == item2.length()) {
				composedOps.add(item1);
				next.put(next2, "true");
				next.put(next1, "true");
			} else if (minlen == item1.length()) {

				composedOps.add(item1);

				item2.skipChars(item2.getRetain() - minlen);

				next.put(next2, "false");
				next.put(next1, "true");
			} else {
				DocOp ins = new DocOp();
				ins.newCharacters(item1.getCharacter().substring(0, minlen));

				composedOps.add(ins);

				item1.newCharacters(item1.getCharacter().substring(minlen));

				next.put(next1, "false");
				next.put(next2, "true");
			}
		}

		// if there is delete op

		else if (item2.isDelete()) {

			// Inserting and then deleting the same characters cancels out, so nothing is emitted;
			// the trim is done by length only. Example: insert "abc" against a delete of "abcde"
			// leaves item2 deleting "de".
			minlen = Math.min(item1.length(), item2.length());

			if (item1.length() == item2.length()) {
				next.put(next2, "true");
				next.put(next1, "true");
			} else if (minlen == item1.length()) {

				item2.deleteCharacters(item2.getDeleteChars().substring(minlen));

				next.put(next1, "true");
				next.put(next2, "false");
			} else {
				item1.newCharacters(item1.getCharacter().substring(minlen));

				next.put(next1, "false");
				next.put(next2, "true");
			}
		}

		else if (item2.isAnnotation()) {

			composedOps.add(item2);
			next.put(next2, "true");
			next.put(next1, "false");
		}

		else if (item2.isLock()) {
			throw new Exception("Insert operation cannot be composed with a lock operation");
		}
	}

	/**
	 * Returns a clone of lock1; lock2 is not read.
	 */
	public static DocOp mergeLocks(DocOp lock1, DocOp lock2) throws Exception {
		DocOp lockOp = DocOp.clone(lock1);
		return lockOp;
	}

	/**
	 * Composes a lock from the first buffer with a retain, lock or unlock from the second buffer
	 * and returns the buffer it was given; any other pairing throws.
	 */
	public static DocOpBuffer composeLock(DocOp item1, DocOp item2, JSONObject next, DocOpBuffer finalComposedOps) throws Exception {

		if (item2.isLock() || item2.isRetain()) {
			int item1_len = item1.length(), item2_len = item2.length();
			int minlen = Math.min(item1_len, item2_len);

			if (item2.isRetain()) {

				// Against a retain, the lock is cut to the overlap. Example: lock 5 against retain
				// 3 emits a clone with range 3, and item1 keeps a range of 2.
				if (item1_len == item2_len) {
					finalComposedOps.add(item1);
					next.put(next1, true);
					next.put(next2, true);
				} else if (minlen == item1_len) {

					DocOp newLkOp = DocOp.clone(item1);
					newLkOp.setLockRange(item1_len);

					finalComposedOps.add(newLkOp);
					item2.skipChars(item2.getRetain() - minlen);

					next.put(next1, true);
					next.put(next2, false);
				} else {

					DocOp newLkOp = DocOp.clone(item1);
					newLkOp.setLockRange(item2_len);

					finalComposedOps.add(newLkOp);
					item1.setLockRange(item1.length() - minlen);

					next.put(next1, false);
					next.put(next2, true);
				}
			} else if (item2.isLock()) {

				// An unlock over a lock leaves plain skipped characters: a skip of the overlap is
				// emitted, and the longer op keeps the rest.
				if (item2.isUnlocked()) // if item2 is unlock result will be
										// retain
				{
					DocOp docOp = new DocOp();
					docOp.skipChars(minlen);
					finalComposedOps.add(docOp);
					if (item1_len == item2_len) {
						next.put(next1, true);
						next.put(next2, true);
					} else if (minlen == item1_len) {

						item2.setLockRange(item2.length() - minlen);

						next.put(next1, true);
						next.put(next2, false);
					} else {

						item1.setLockRange(item1.length() - minlen);

						next.put(next1, false);
						next.put(next2, true);
					}

				} else { // if item1 and item2 are lock
					if (item1_len == item2_len) {
						finalComposedOps.add(item1);
						next.put(next1, true);
						next.put(next2, true);
					} else if (minlen == item1_len) {

						finalComposedOps.add(item1);
						item2.setLockRange(item2.length() - minlen);

						next.put(next1, true);
						next.put(next2, false);

					} else {

						// When the first lock is longer, a clone of it trimmed to the overlap is
						// emitted and item1 keeps the remainder.
						DocOp mergedLock = mergeLocks(item1, item2);
						mergedLock.setLockRange(minlen);
						finalComposedOps.add(mergedLock);

						item1.setLockRange(item1.length() - minlen);

						next.put(next1, false);
						next.put(next2, true);

					}

				}
			}
		} else {
			throw new Exception("Lock operation can be composed with only lock and skip operation");
		}
		return finalComposedOps;
	}

	/**
	 * The compose Retain method for composing two retain ops.
	 *
	 * @param item1
	 *            The first DocOp.
	 * @param item2
	 *            The second DocOp.
	 * @param next
	 *            The next Op.
	 */
	public static void composeRetain(DocOp item1, DocOp item2, JSONObject next, DocOpBuffer composedOps) throws Exception {

		int minlen;
		if (item2.isInsert()) {
			composedOps.add(item2);
			next.put(next1, "false");
			next.put(next2, "true");
		} else if (item2.isRetain()) {
			// Example: retain 5 against retain 3 emits item2's retain 3, and item1 keeps a retain
			// of 2.
			minlen = Math.min(item1.length(), item2.length());

			if (item2.length() == item1.length()) {
				composedOps.add(item1);
				next.put(next1, "true");
				next.put(next2, "true");
			} else if (minlen == item1.length()) {
				composedOps.add(item1);
				item2.skipChars(item2.getRetain() - minlen);

				next.put(next1, "true");
				next.put(next2, "false");
			} else {
				composedOps.add(item2);

				item1.skipChars(item1.getRetain() - minlen);

				next.put(next1, "false");
				next.put(next2, "true");
			}
		} else if (item2.isDelete()) {

			// Example: retain 2 against a delete of "abcd" emits a delete of "ab", and item2 keeps
			// "cd".
			minlen = Math.min(item1.length(), item2.length());

			if (item2.length() == item1.length()) {
				composedOps.add(item2);
				next.put(next1, "true");
				next.put(next2, "true");
			} else if (minlen == item1.length()) {

				DocOp del = new DocOp();
				del.deleteCharacters(item2.getDeleteChars().substring(0, minlen));

				composedOps.add(del);

				item2.deleteCharacters(item2.getDeleteChars().substring(minlen));

				next.put(next1, "true");
				next.put(next2, "false");
			} else {
				composedOps.add(item2);

				item1.skipChars(item1.getRetain() - minlen);

				next.put(next1, "false");
				next.put(next2, "true");

			}
		} else if (item2.isLock()) {

			minlen = Math.min(item1.length(), item2.length());

			if (item2.length() == item1.length()) {
				// An unlock over retained text becomes a skip of the same length; a lock is
				// emitted cut to the overlap.
				if (item2.isUnlocked()) {
					DocOp docOp = new DocOp();
					docOp.skipChars(minlen);
					composedOps.add(docOp);
				} else {
					composedOps.add(item2);
				}
				next.put(next1, true);
				next.put(next2, true);

			} else if (minlen == item1.length()) {

				if (item2.isUnlocked()) {
					DocOp docOp = new DocOp();
					docOp.skipChars(minlen);
					composedOps.add(docOp);
				} else {
					DocOp newLkOp = DocOp.clone(item2);
					newLkOp.setLockRange(item1.length());
					composedOps.add(newLkOp);
				}
				// The lock's remaining range is reduced by what this retain covered, so the next
				// item1 meets the rest of it.
				item2.setLockRange(item2.getLockRange() - minlen);

				next.put(next1, true);
				next.put(next2, false);

			} else { // lock is shorter than retain

				if (item2.isUnlocked()) {
					DocOp docOp = new DocOp();
					docOp.skipChars(minlen);
					composedOps.add(docOp);
				} else {
					composedOps.add(item2);
				}

				item1.skipChars(item1.length() - minlen);

				next.put(next1, false);
				next.put(next2, true);
			}
		}

		// A separate check after the chain: an annotation from the second buffer is emitted before
		// the retained text.
		if (item2.isAnnotation()) {

			composedOps.add(item2);
			next.put(next1, "false");
			next.put(next2, "true");
		}
	}

	/**
	 * The compose Delete method for composing two delete ops.
	 *
	 * @param item1
	 *            The first DocOp.
	 * @param item2
	 *            The second DocOp.
	 * @param next
	 *            The next Op.
	 */
	public static void composeDelete(DocOp item1, DocOp item2, JSONObject next, DocOpBuffer composedOps) throws Exception {

		if (item2.isInsert()) {
			composedOps.add(item2);
			next.put(next2, "true");
			next.put(next1, "false");
		} else if (item2.isDelete()) {
			composedOps.add(item1);
			next.put(next2, "false");
			next.put(next1, "true");
		} else if (item2.isRetain() || item2.isAnnotation() || item2.isLock()) {
			composedOps.add(item1);
			next.put(next1, "true");
			next.put(next2, "false");
		}
	}

	/*----------------------------- Concising & Simplifying --------------*/
	/**
	 * Concise
	 *
	 * @param DocOpBuffer
	 *
	 * @return Concised DocOpBuffer
	 */
	public static DocOpBuffer concise(DocOpBuffer docopbuffer) throws Exception 
	{
		ArrayList<DocOp> orgOps = (ArrayList<DocOp>) docopbuffer;

		DocOp curOp, prevOp;

		DocOpBuffer concisedOps = new DocOpBuffer();

		prevOp = new DocOp();
		int orgOpsLength = orgOps.size();

		for (int i = 0; i < orgOpsLength; i++) {

			curOp = DocOp.clone(orgOps.get(i));

			prevOp = new DocOp();
			int conCiseOpsSize = concisedOps.size();
			if (conCiseOpsSize == 0) {
				concisedOps.add(curOp);
			} else {
				prevOp = (DocOp) concisedOps.get(conCiseOpsSize - 1);
				// The last kept op is taken off and re-added merged or unchanged, which lets the
				// drop case remove it.
				concisedOps.remove(conCiseOpsSize - 1);
				if (prevOp.isInsert() && curOp.isInsert()) {
					prevOp.newCharacters(prevOp.getCharacter() + curOp.getCharacter());
					concisedOps.add(prevOp);
				} else if (prevOp.isRetain() && curOp.isRetain()) {
					prevOp.skipChars(prevOp.getRetain() + curOp.getRetain());
					concisedOps.add(prevOp);
				} else if (prevOp.isLock() && curOp.isLock()) {
					prevOp.setLockRange(prevOp.getLockRange()+curOp.getLockRange());
					concisedOps.add(prevOp);
				} else if (prevOp.isDelete() && curOp.isDelete()) {
					prevOp.deleteCharacters(prevOp.getDeleteChars() + curOp.getDeleteChars());
					concisedOps.add(prevOp);
				} else if (prevOp.isAnnotationStart() && curOp.isAnnotationEnd()) {
					// an annotation start directly followed by an end is dropped
				} else {
					concisedOps.add(prevOp);
					concisedOps.add(curOp);
				}
			}
		}
		return concisedOps;
	}

	/*-------------- apply ---------------*/
	/**
	 * Applies the list of operation given via DocOpBuffer to the content of the
	 * doc object given in the first parameter. <tt>Doc</tt> is a class
	 * instance which holds the character value and meta data of each character
	 * in the document.<br>
	 *
	 * @param Doc
	 *            doc instance which holds the character value and meta data of
	 *            each character in the document.
	 *
	 * @param DocOpBuffer
	 *            docOpBuffer instance which may containg characters to be
	 *            added/deleted or metadata of document to be updated.
	 */
	public static JSONObject applyTo(Doc doc, DocOpBuffer docOpBuffer) throws Exception {

		JSONObject boundary = new JSONObject("{'start':-1,'end':-1}");
		int contentIndex = 0;
		int sIdx;
		int eIdx;
		JSONObject currentFormat = new JSONObject();
		JSONObject commentInfo = null;

		DocOp docOp;
		ArrayList<DocOp> docOps = docOpBuffer;
		int charsLen;

		// Parallel stacks: start positions and begin-style objects pushed by annotation starts and
		// popped together by annotation ends.
		Stack annotationStartArray = new Stack();
		Stack stylesArray = new Stack();

		int docOpsSize = docOps.size();

		boolean firstTime = true;

		for (int i = 0; i < docOpsSize; i++) {
			sIdx = 0;
			eIdx = 0;
			docOp = docOps.get(i);

			// Any op with getRetain() >= 0 is treated as a retain.
			if (docOp.getRetain() >= 0) {
				contentIndex += docOp.getRetain();

				// start records the position reached after the first retain in the list. Example:
				// insert "x" then retain 2 gives start 3.
				if (firstTime) {
					firstTime = false;
					boundary.put("start", contentIndex);
					boundary.put("reload", false);
				}

			} else if (docOp.isInsert()) {
				JSONObject format = null;
				charsLen = docOp.getCharacterLength();

				// An insert containing table characters sets reload to true.
				if (WriterStringUtils.findNextIndexOf(WriterConstants.COMPILED_REGEX_PATTERN.TABLE_KEYS,
						docOp.getCharacter()) != -1) {
					boundary.put("reload", true);
				}

				// previous character style
				JSONObject currentCharFormat = new JSONObject();
				// Pop-then-push reads the innermost open annotation style without removing it;
				// with an empty stack, an empty style is pushed.
				if (!stylesArray.empty()) {
					currentCharFormat = (JSONObject) stylesArray.pop();
				}
				stylesArray.push(currentCharFormat);

				JSONObject stylesToCarry = new JSONObject();
				
				JSONObject endFormat = new JSONObject();
				
				if(contentIndex < doc.getFormatArrayLength()){
					endFormat = doc.getFormatAt(contentIndex);
				}

				if (!CommonUtils.isStyleEmpty(currentCharFormat)) {

					format = CommonUtils.cloneJsonObject(currentCharFormat);

					String type = format.optString("type");

					char endChar = doc.getCharAt(contentIndex);
					// some formats need to carry over to the following character
					if (endChar != WriterConstants.UNICODE.EMPTY_CHAR.getCode()
							&& !DocOpUtil.isBoundaryChar(String.valueOf(endChar))
							&& (type.equals("text") || type.equals("image")
									|| type.equals("table") || type.equals("br")
									|| type.equals("hr")|| type.equals("paragraph"))) {

						stylesToCarry = DocOpUtil.getTextStyle(doc, contentIndex);
					}
					
				}

				// Writes the carried style to the character currently at contentIndex, which the
				// inserted text will precede, so that character keeps its formatting after the
				// insertion.
				if (CommonUtils.isStyleEmpty(endFormat) && !CommonUtils.isStyleEmpty(stylesToCarry)) {

					stylesToCarry = CommonUtils.cloneJsonObject(stylesToCarry);
					doc.setFormatAt(contentIndex, stylesToCarry);
				}
				//Save Text and format in Doc Object

				if (doc.getContentStringLength() == 0) {
					doc.setContentString(doc.getContentString().append(docOp.getCharacter()));
				} else {
					doc.setContentString(doc.getContentString().insert(contentIndex, docOp.getCharacter()));
				}
				
				// Only the first inserted character gets the style, since format is cleared after
				// one pass. Example: inserting "abc" with style S gives S, null, null.
				for (int j = contentIndex; j < (contentIndex + charsLen); j++) {
					doc.addFormatAt(j, format);
					format = null;
				}

				// Inside no annotation and directly after a boundary character, the first inserted
				// character copies the next text style found forward, or falls back to
				// {"type":"text"}.
				if (CommonUtils.isStyleEmpty(currentCharFormat) && contentIndex > 0
						&& DocOpUtil.isBoundaryChar(String.valueOf(doc.getCharAt(contentIndex - 1)))) {
					JSONObject nextIndexFormat;
					int nextCharStyleIndex = DocOpUtil.getStyleIndex(doc, (int) (contentIndex), "text", "next");
					nextIndexFormat = doc.getFormatAt(nextCharStyleIndex);
					if (nextIndexFormat == null)
						format = new JSONObject().put("type", "text");
					else {
						format = CommonUtils.copyStyle(nextIndexFormat);
					}
					doc.setFormatAt(contentIndex, format);
					DocOpUtil.mergeAdjacentStyles(doc, contentIndex);
				}
				contentIndex += charsLen;
			}

			else if (docOp.isDelete()) {

				sIdx = contentIndex;
				eIdx = sIdx + docOp.getDeleteCharsLength();
				// oldend is the end before clamping to the content length below.
				boundary.put("oldend", eIdx);
				if (WriterStringUtils.findNextIndexOf(WriterConstants.COMPILED_REGEX_PATTERN.TABLE_KEYS,
						docOp.getDeleteChars()) != -1) {

					boundary.put("reload", true);
				}
				int docContLength = doc.getContentStringLength();
				if (eIdx > docContLength) {
					eIdx = docContLength;
				}

				int endCharStyleIndex = DocOpUtil.getStyleIndex(doc, (int) (eIdx), "text", "prev");
				JSONObject deletedFormat = new JSONObject();
				deletedFormat = (JSONObject) doc.getFormatAt(endCharStyleIndex);

				//Remove format and text from Doc Object
				for (int j = 0; j < docOp.getDeleteCharsLength(); j++) {
					doc.getFormatArray().remove((int) (sIdx));
				}

				String deleteString = doc.getContentString().substring(sIdx, eIdx);
				// The document's text must match the op's delete string exactly; otherwise a
				// reload popup is shown and applying stops with an exception.
				if (!deleteString.equals(docOp.getDeleteChars())) {

					DisplayUtils.showReloadPopup(WriterObjectsHolder.getInstance().getActivity(),
							"Delete String mismatch");
					throw new Exception("Delete String mismatch");
				}

				doc.setContentString(doc.getContentString().replace(sIdx, eIdx, ""));

				char endChar = doc.getCharAt((int) contentIndex);

				JSONObject endStyle = new JSONObject();
				if(contentIndex < doc.getFormatArrayLength()){
					
					endStyle = doc.getFormatAt(contentIndex);
				}
				
				// If the style governing the end of the deleted range was stored inside that
				// range, the now-unstyled following character gets a copy of it. Example: deleting
				// "ab" from "abc" where the style sits on 'a' moves it to 'c'.
				if (endCharStyleIndex >= sIdx && endCharStyleIndex < eIdx) {
					if (CommonUtils.isStyleEmpty(endStyle) && endChar != WriterConstants.UNICODE.EMPTY_CHAR.getCode()
							&& !DocOpUtil.isBoundaryChar(String.valueOf(endChar))) {

						deletedFormat = CommonUtils.cloneJsonObject(deletedFormat);
						doc.setFormatAt(contentIndex, deletedFormat);
					}
				}
			}

			// Start/ End the Styles
			else if (docOp.isStyle()) {
				// Starts of type "mc" are not pushed.
				if (docOp.isAnnotationStart() && !"mc".equals(docOp.getBeginStyles().optString("type"))) {

					annotationStartArray.push((int) contentIndex);

					stylesArray.push(docOp.getBeginStyles());
				}

				else if (docOp.isAnnotationEnd()) {

					currentFormat = (JSONObject) stylesArray.pop();
					String type = currentFormat.optString("type");
					int annotationStartIndex = (Integer) annotationStartArray.pop();

					// Skips ranges with no type, and empty ranges except those at index 0.
					// Example: start 3, end 3 is skipped; start 0, end 0 is applied.
					if (!type.isEmpty() && (annotationStartIndex <= 0 || annotationStartIndex != contentIndex)) {
						if ("paragraph".equals(type)) {
							DocOpUtil.setStylesInRange(doc, annotationStartIndex, contentIndex, currentFormat);

						} else if ("image".equals(type) || "hr".equals(type) || "table".equals(type)
								|| "row".equals(type) || "cell".equals(type) || "br".equals(type)) {

							// Object-like types keep their style on the single start character, so
							// the new keys are merged into that entry.
							JSONObject format = doc.getFormatAt(annotationStartIndex);

							DocOpUtil.updateStylesKeys(format, currentFormat);
						} else if ("text".equals(type)) {
							// For text, the start and following characters get explicit styles
							// first so that the range update does not leak past either edge, then
							// neighbouring equal styles are merged.
							JSONObject newStyles = new JSONObject();
							JSONObject startStyle = doc.getFormatAt((int) (annotationStartIndex));

							if (startStyle == null || CommonUtils.isStyleEmpty(startStyle)) {

								startStyle = DocOpUtil.getTextStyle(doc, (int) (annotationStartIndex));
							}
							CommonUtils.mergeStyles(newStyles, startStyle);

							char endChar = doc.getCharAt((int) contentIndex);

							JSONObject endFormat = new JSONObject();
							if(contentIndex < doc.getFormatArrayLength()){
								endFormat = doc.getFormatAt(contentIndex);
							}

							if (endChar != WriterConstants.UNICODE.EMPTY_CHAR.getCode()
									&& !DocOpUtil.isBoundaryChar(String.valueOf(endChar))
									&& (endFormat == null || CommonUtils.isStyleEmpty(endFormat))) {

								endFormat = CommonUtils
										.cloneJsonObject(DocOpUtil.getTextStyle(doc, (int) (contentIndex)));

								if (CommonUtils.isStyleEmpty(endFormat))
									endFormat.put("type", "text");

								doc.setFormatAt(contentIndex, endFormat);

							}

							if (!CommonUtils.isStyleEmpty(newStyles)) {

								newStyles = CommonUtils.cloneJsonObject(newStyles);
								doc.setFormatAt((int) (annotationStartIndex), newStyles);
							}

							DocOpUtil.setStylesInRange(doc, annotationStartIndex, contentIndex, currentFormat);
							DocOpUtil.mergeAdjacentStyles(doc, annotationStartIndex);
							DocOpUtil.mergeAdjacentStyles(doc, contentIndex);

						} else if ("comment".equals(type) || "link".equals(type) || "autofield".equals(type)
								|| "bookmark".equals(type) || "footnote".equals(type) || "endnote".equals(type)) {

							updateFieldStyles(contentIndex, annotationStartIndex, currentFormat, doc);

						} else if ("section".equals(type)) {
							if ("comment".equals(currentFormat.optString("st"))) {
								commentInfo = CommonUtils.copyStyle(currentFormat);
							}
							
							//Update the section's start format.

							JSONObject format = doc.getFormatAt(annotationStartIndex);
							
							// Section comments are stamped with the current time before the start
							// format is updated.
							if ("comment".equals(currentFormat.optString("st"))) {
								currentFormat.put("time", System.currentTimeMillis());
							}

							DocOpUtil.updateStylesKeys(format, currentFormat);

						} else if ("body".equals(type)) {//update defaults doc style.

							JSONObject jo = doc.getDefaults();
							
							// List-format defaults go into a "listFormat" object created on
							// demand; the merge call repeats once for each key other than "st" and
							// "type", each time receiving the whole currentFormat.
							if(!CommonUtils.isStyleEmpty(currentFormat) && currentFormat.has("st") && currentFormat.optString("st").equals("listFormat")){
								
								JSONObject listFormat  = jo.optJSONObject("listFormat");
								if(listFormat == null){
									jo.put("listFormat", new JSONObject());
								}
								
								Iterator listKeys = currentFormat.keys();

								while (listKeys.hasNext()) {

									String key = (String) listKeys.next();

									if (!key.equals("st") && !key.equals("type")) {

										DocOpUtil.updateStylesKeys(jo.optJSONObject("listFormat"), currentFormat);

									}
								}
								
								
							}
							else{
								DocOpUtil.updateStylesKeys(jo, currentFormat);
							}

						} else{
							updateFieldStyles(contentIndex, annotationStartIndex, currentFormat, doc);
						}

					}
				}
			}
		}

		if (commentInfo != null) {

			//Build the JSON for the newly created comment.
			JSONObject commentJSON = new JSONObject();

			commentJSON.put("comment", "");
			StringBuilder contentStr = doc.getContentString();
			// The comment text is everything after the last section-start character; when there is
			// none, both searches give -1 and the whole content is taken.
			int retain = contentStr.lastIndexOf(String.valueOf(WriterConstants.UNICODE.SECTION_START.getCode()));
			int commentStartIndex = contentStr.indexOf(String.valueOf(WriterConstants.UNICODE.SECTION_START.getCode()), retain);

			String commentCont = contentStr.substring(commentStartIndex + 1 , contentStr.length());
			commentJSON.put("comment", commentCont);

			String parentId = currentFormat.optString("parentId");
			if (!"null".equals(parentId) && !"".equals(parentId)) {
			}
		}
		boundary.put("end", contentIndex);
		return boundary;
	}

	/**
	 * Acts only when contentIndex lies inside the format array; otherwise even the start format is
	 * left untouched. Gives an unstyled non-boundary following character its text style, then
	 * merges currentFormat into the start character's format.
	 */
	public static void updateFieldStyles(int contentIndex, int annotationStartIndex, JSONObject currentFormat, Doc doc)
			throws Exception {
		try {

			if (contentIndex < doc.getFormatArrayLength()) {
				char endChar = doc.getCharAt(contentIndex);
				JSONObject endFormat = doc.getFormatAt(contentIndex);
				if (!DocOpUtil.isBoundaryChar(String.valueOf(endChar))
						&& (endFormat == null || CommonUtils.isStyleEmpty(endFormat))) {

					JSONObject startStyle = DocOpUtil.getTextStyle(doc, (int) (contentIndex));
					doc.setFormatAt(contentIndex, startStyle);
				}
				JSONObject format = doc.getFormatAt(annotationStartIndex);
				DocOpUtil.updateStylesKeys(format, currentFormat);

			}

		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Exception in updateFieldStyles", e);
			throw e;
		}

	}

	/**
	 * @param DocOpBuilder
	 *            opbldr to be cloned.
	 *
	 * @return The Cloned opbldr.
	 */
	public static DocOpBuilder clone(DocOpBuilder opbldr) {
		DocOpBuilder cloned = new DocOpBuilder();

		ArrayList<DocOp> ops = opbldr.getDocOps();

		int opsSize = ops.size();

		for (int i = 0; i < opsSize; i++) {
			cloned.push(ops.get(i));
		}

		return cloned;
	}

	/**
	 * This method converts the operations to a JSONArray.
	 * @return A JSONArray consisting of operations.
	 */
	public static JSONArray toJSONArray(DocOpBuffer docOpBuffer) {
		ArrayList<DocOp> docOps = docOpBuffer;
		JSONArray ja = null;
		try {
			ja = new JSONArray();
			JSONObject jo = null;

			DocOp op = null;

			int docOpsSize = docOps.size();
			int len = docOpsSize;
			for (int i = 0; i < len; i++) {

				jo = new JSONObject();
				op = docOps.get(i);

				if (op.isRetain()) {
					int contentIndex = op.getRetain();
					jo.put("r", contentIndex);
				} else if (op.isInsert()) {
					jo.put("is", op.getCharacter());
				} else if (op.isPriorityDelete()) {
					jo.put("ds", op.getDeleteChars());
				} else if (op.isLock()) {
					JSONObject lkJSObj = new JSONObject();
					lkJSObj.put("range", op.getLockRange());
					lkJSObj.put("data", op.getLockData());
					jo.put("lk", lkJSObj);
				} else if (op.isDelete()) {
					jo.put("ds", op.getDeleteChars());
				} else if (op.isAnnotation()) {
					if (op.isAnnotationStart()) {
						jo.put("as", new JSONObject().put("start", op.getBeginStyles()));
					} else if (op.getEndStylesLength() > 0) {
						jo.put("as", new JSONObject().put("end", op.getEndStyles()));
					}
				}
				ja.put(jo);
			}
		} catch (Exception ex) {
			LOGGER.log(Level.WARNING, "Exception in DocOpbuilder toString", ex);
			ja = null;
		}
		return ja;
	}

	/**
	 * Splits a delete op at its first table, row or cell character and marks
	 * the table part as priority delete.
	 * @Param item // current operation.
	 * @Param pos // index of the current operation in the Buffer.
	 */

	public static void setPriorityDelete(DocOp item, int pos, ArrayList docOpBuffer) {
		int j = 0, end = -10, start;
		String delete_characters = item.getDeleteChars();
		String remaining_str;
		int delchars_len = delete_characters.length();
		char ch;
		DocOp docOp;

		// Alternation of the table, row and cell characters, used to find the first of any of
		// them.
		String TABLE_UNICODES = WriterConstants.UNICODE.TABLE.getCode() + "|" + WriterConstants.UNICODE.ROW.getCode()
				+ "|" + WriterConstants.UNICODE.CELL.getCode();
		Pattern PAT_TABLE = Pattern.compile(TABLE_UNICODES);

		int index = WriterStringUtils.findNextIndexOf(PAT_TABLE, delete_characters.substring(0, (delchars_len)));

		if (index != -1) {
			ch = delete_characters.charAt(index);

			// Table content not at the start: item keeps the prefix, and the rest becomes a new
			// delete op. Example: "ab" followed by a table character and more text leaves "ab" in
			// item, and the new op starts with the table character.
			if (index != 0) {
				start = index;
				String str = delete_characters.substring(j, start);

				item.deleteCharacters(str);

				remaining_str = delete_characters.substring(start, delchars_len);

				docOp = new DocOp();

				docOp.deleteCharacters(remaining_str);

				docOpBuffer.add((pos + 1), docOp);
			}

			else {

				if (ch == WriterConstants.UNICODE.TABLE.getCode()) {
					// For a table, end is moved one past the returned index when positive.
					end = DocOpUtil.getTableEnd((index + 1), delchars_len, delete_characters);

					if (end > 0) {
						end++;
					}
				}

				else if (ch == WriterConstants.UNICODE.ROW.getCode()) {
					end = DocOpUtil.getRowEnd((index + 1), delchars_len, delete_characters);

				}

				else if (ch == WriterConstants.UNICODE.CELL.getCode()) {
					end = DocOpUtil.getCellEnd((index + 1), delchars_len, delete_characters);

				}

				// With an end found, only the structure slice becomes the priority delete, and any
				// trailing text is split off; with -1, everything from index onward is the
				// priority delete.
				if (end != -1) {
					String chars = delete_characters.substring(index, end);

					item.deleteCharacters(chars);

					item.setPriorityDelete(true);

					if (end != delchars_len) {

						remaining_str = delete_characters.substring(end, delchars_len);

						docOp = new DocOp();

						docOp.deleteCharacters(remaining_str);

						docOpBuffer.add((pos + 1), docOp);

					}
				}

				else if (end == -1) {
					String chars = delete_characters.substring(index, delchars_len);

					item.deleteCharacters(chars);

					item.setPriorityDelete(true);
				}
			}
		}
	}

	/**
	 * Folds the buffers left to right with compose. An empty list gives null, and a single buffer
	 * comes back as the same object.
	 */
	public static DocOpBuffer composeOps(ArrayList<DocOpBuffer> docOpBuffer) throws Exception {

		int k;
		DocOpBuffer result;

		if (docOpBuffer.size() == 0) {
			result = null;
		} else {
			result = (DocOpBuffer) docOpBuffer.get(0);

			try {
				int docOpBufferSize = docOpBuffer.size();
				for (k = 1; k < docOpBufferSize; k++) {

					DocOpBuffer item1 = result, item2 = (DocOpBuffer) docOpBuffer.get(k);
					result = DocOpBuilder.compose(item1, item2);
				}
			} catch (Exception e) {

				throw e;
			}
		}

		return result;
	}

	/**
	 * Stack index 0 is the bottom, so ops come out in push order.
	 */
	public static DocOpBuffer build(Stack ops) {
		DocOpBuffer docOpBuffer = new DocOpBuffer();
		for (int i = 0; i < ops.size(); i++) {
			docOpBuffer.add((DocOp) ops.get(i));
		}
		return docOpBuffer;
	}
	
}

/*
 * Holds a mutable list of document operations, plus static routines that transform, compose,
 * compact, serialize and apply sequences of retain, insert, delete, lock and annotation ops.
 * transform walks two concurrent sequences with one cursor each and hands the current pair to the
 * xForm helpers. Those helpers append to two output buffers, shorten partly used ops in place, and
 * set the shared next1/next2 flags that tell the loop which cursor to advance. compose walks two
 * consecutive sequences the same way into one buffer, and composeOps folds it over a list; both
 * transform and compose clone their inputs first because the helpers mutate ops. applyTo replays a
 * sequence against a Doc's content string and per-character format array, tracks open annotations
 * on two parallel stacks, and reports what changed in a JSON summary.
 */
package com.zoho.writer.zeditor.utils;

import com.zoho.writer.editor.model.DocOp;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.utils.WriterStringUtils;
import com.zoho.writer.zeditor.model.ApplyToEventsAPI;
import com.zoho.writer.zeditor.model.Doc;
import com.zoho.writer.editor.constant.WriterConstants;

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
 * Instances only collect ops; all transformation work is static and takes buffers as arguments.
 */
public class DocOpBuilder {

	private static final Logger LOGGER = Logger.getLogger(DocOpBuilder.class.getName());
	private static String tagName = DocOpBuilder.class.getSimpleName();
	/**
	 * Keys of the flags object shared by the transform and compose loops; helpers use these fields
	 * and the equal string literals interchangeably.
	 */
	private static String next1 = "next1";
	private static String next2 = "next2";

	/**
	 * Ops collected by push and pushAll in call order; getDocOps hands out this live list, not a
	 * copy.
	 */
	private ArrayList<DocOp> docOps = new ArrayList<DocOp>();

	/**
	 * Raw list: elements are not checked as DocOp here, so a wrong element type only fails when
	 * the list is later read as DocOp.
	 */
	public void pushAll(ArrayList list) {
		docOps.addAll(list);
	}

	public void push(DocOp op) {
		docOps.add(op);
	}

	public ArrayList<DocOp> getDocOps() {
		return docOps;
	}

	/**
	 * Turns two sequences made against the same document into a pair: slot 0 holds ops1 adjusted
	 * to run after ops2, and slot 1 holds ops2 adjusted to run after ops1. The permission string
	 * is passed on to xFormLock.
	 */
	public static ArrayList transform(DocOpBuffer ops1, DocOpBuffer ops2, String permission) throws Exception {

		ArrayList<ArrayList<DocOp>> result = new ArrayList<ArrayList<DocOp>>();

		// These are working copies: helpers shorten ops in place and setPriorityDelete splices new
		// ops into these lists, so the callers' buffers stay unchanged.
		ArrayList<DocOp> a_prime = DocOpBuffer.clone(ops1);
		ArrayList<DocOp> b_prime = DocOpBuffer.clone(ops2);

		// The lists in slots 0 and 1 are refilled with the transformed ops at the end, so the
		// returned references carry the result; with an empty side, both come back as plain
		// clones.
		result.add(0, a_prime);
		result.add(1, b_prime);

		if (a_prime.size() == 0 || b_prime.size() == 0) {
			return result;
		}

		try {
			int i = 0;
			int j = 0;
			DocOpBuffer operations1 = new DocOpBuffer();
			DocOpBuffer operations2 = new DocOpBuffer();
			DocOp op = a_prime.get(i);
			DocOp other_op = b_prime.get(j);

			JSONObject opState = new JSONObject();
			JSONObject otherState = new JSONObject();
			HashMap<DocOp, DocOp> map = new HashMap<DocOp, DocOp>();
			// org.json parses the unquoted keys leniently. The loop reads flags with equals(true),
			// so only Boolean values advance a cursor, not the strings "true" or "false".
			JSONObject flags = new JSONObject("{ next1 : false, next2 : false }");

			while (i < a_prime.size() && j < b_prime.size()) {

				// Splitting happens before lengths are read. A delete containing table, row or
				// cell markers is cut so the current op covers one such span or the text before
				// it, and the rest is spliced in after the cursor.
				if (op.isDelete()) {
					setPriorityDelete(op, i, a_prime);
				}

				if (other_op.isDelete()) {
					setPriorityDelete(other_op, j, b_prime);
				}

				int op_len = op.length();
				int other_len = other_op.length();

				if (op_len != 0 && other_len != 0) {
					if (op.isInsert()) {
						xFormInsertChars(operations1, operations2, op, other_op, flags, opState, otherState, map);
					} else if (op.isLock()) {
						xFormLock(permission, operations1, operations2, op, other_op, flags, opState, otherState, map);
					} else if (op.isRetain()) {
						xFormRetain(operations1, operations2, op, other_op, flags, opState, otherState, map);
					} else if (op.isDelete()) {
						xFormDeleteChars(operations1, operations2, op, other_op, flags, opState, otherState, map);
					} else if (op.isAnnotation()) {
						xFormAnnotationBoundary(operations1, operations2, op, other_op, flags, opState, otherState, map);
					}
				} else {
					// A zero-length op is passed through to its own side untouched. If both ops
					// are zero-length, the second block's flags are the ones that stay, so only j
					// advances this round.
					if (op_len == 0) {
						operations1.add(op);
						flags.put(next1, true);
						flags.put(next2, false);
					}
					if (other_len == 0) {
						operations2.add(other_op);
						flags.put(next1, false);
						flags.put(next2, true);
					}
				}

				// ++i runs even past the end, which is what ends the loop; op is only reloaded
				// while i is in range.
				if (flags.get(next1).equals(true)) {
					if (++i < a_prime.size()) {
						op = a_prime.get(i);
					}
				}

				if (flags.get(next2).equals(true)) {
					if (++j < b_prime.size()) {
						other_op = b_prime.get(j);
					}
				}

				// Flags are reset every round, so a helper that sets only one key cannot inherit
				// the other key from the previous round.
				flags.put(next1, false);
				flags.put(next2, false);
			}

			// Whatever one side still holds after the other is exhausted is copied over unchanged,
			// since there is nothing left to transform it against.
			if (i != a_prime.size() || j != b_prime.size()) {
				while (i != a_prime.size()) {
					operations1.add(a_prime.get(i++));
				}
				while (j != b_prime.size()) {
					operations2.add(b_prime.get(j++));
				}
			}

			a_prime.clear();
			a_prime.addAll(operations1);

			b_prime.clear();
			b_prime.addAll(operations2);

		} catch (Exception e) {
			// Rethrown after logging. Lock conflicts thrown by xFormLock when called directly from
			// this loop reach the caller; helpers that catch internally only log.
			LOGGER.log(Level.WARNING, "DocOpBuilder transform Exception ", e);
			throw e;
		}

		return result;
	}

	/**
	 * Transforms a lock op against the other sequence's current op. operations1 belongs to the
	 * lock's side and oper to the other side, so callers holding the lock as other_op pass the
	 * buffers swapped and swap the flags afterwards. Example against a retain: lock range 5 versus
	 * retain 3 emits lock 3 and skip 3, leaves the lock at range 2, and advances only the other
	 * side.
	 */
	public static void xFormLock(String permission, DocOpBuffer operations1, DocOpBuffer oper, DocOp op, DocOp other_op, JSONObject flags, JSONObject opState, JSONObject otherState, HashMap<DocOp, DocOp> map) throws Exception {
		if (other_op.isInsert()) {

			if (checkPermission(permission)) {
				DocOp x = new DocOp();

				// The inserted text on the other side gets a new lock of the same length carrying
				// this lock's data, so it is covered too. The lock itself does not advance,
				// because it still has to cover the text that follows.
				x.setLock(other_op.length(), op.getLockData());

				operations1.add(x);
				oper.add(other_op);

				flags.put(next1, false);
				flags.put(next2, true);

			} else {

				// A lock that was already shortened in this pass cannot take an insert inside it,
				// and the transform fails.
				if (op.getOriginalLockRange() != op.getLockRange()) {
					throw new Exception("WriterException.CONTENT_UPDATE_INLOCKSTATE");
				}

				// The insert is handled with roles reversed, so its flags describe the insert's
				// side first and are swapped back below.
				xFormInsertChars(oper, operations1, other_op, op, flags, otherState, opState, map);

				// The local next1 shadows the static key field, hence the literal keys.
				Object next1 = flags.get("next1");
				flags.put("next1", flags.get("next2"));
				flags.put("next2", next1);

			}

		}

		else if (other_op.isAnnotation()) {

			xFormAnnotationBoundary(oper, operations1, other_op, op, flags, otherState, opState, map);

			Object next1 = flags.get("next1");
			flags.put("next1", flags.get("next2"));
			flags.put("next2", next1);

		}

		else if (other_op.isRetain()) {
			int len = Math.min(op.length(), other_op.length());

			DocOp x = new DocOp();

			x.setLock(len, op.getLockData());

			operations1.add(x);

			DocOp y = new DocOp();
			y.skipChars(len);
			oper.add(y);

			// The part of the lock beyond the shorter op stays for the next round; only a fully
			// used op sets its advance flag.
			if (len < op.length()) {

				op.setLockRange(op.getLockRange() - len);

			} else {
				flags.put(next1, true);
			}

			if (len < other_op.length()) {

				// The other side keeps its unused retain length for the next round.
				other_op.skipChars(other_op.getRetain() - len);

			} else {
				flags.put(next2, true);
			}

		} else if (other_op.isDelete()) {

			// Text deleted on the other side removes the locked characters too. So the lock side
			// emits nothing for the overlap, and the delete passes to the other side in pieces no
			// longer than the lock.
			int len = Math.min(op.length(), other_op.length());

			if (!checkPermission(permission)) {

				throw new Exception("WriterException.CONTENT_UPDATE_INLOCKSTATE");

			} else {

				if (len < op.length()) {

					// Example: lock 5 against delete "abc" leaves a lock range of 2.
					op.setLockRange(op.length() - len);

				} else {

					flags.put(next1, true);

				}

				if (len < other_op.length()) {

					DocOp z = new DocOp();

					// A delete of "abcde" against lock 3 sends "abc" to the other side now and
					// keeps "de" for the next round.
					z.deleteCharacters(other_op.getDeleteChars().substring(0, len));

					oper.add(z);
					other_op.deleteCharacters(other_op.getDeleteChars().substring(len, other_op.length()));

				} else {

					DocOp z = new DocOp();

					z.deleteCharacters(other_op.getDeleteChars().substring(0, other_op.length()));
					oper.add(z);

					flags.put(next2, true);

				}
			}
		}

	}

	/**
	 * Places op's insert ahead of whatever the other side has at the same position. op goes to its
	 * own output, and the other side gets a skip over the inserted length; for example, insert
	 * "ab" yields skip 2. Only op advances. When the other op is a priority delete made by
	 * setPriorityDelete, the other side instead gets a delete of the inserted text, and op is not
	 * emitted. Exceptions are caught and dropped, leaving the outputs as they were at the failure
	 * point.
	 */
	public static void xFormInsertChars(DocOpBuffer operations1, DocOpBuffer operations2, DocOp op, DocOp other_op, JSONObject flags, JSONObject opState, JSONObject otherState, HashMap<DocOp, DocOp> map) {

		try {

			if (other_op.isAnnotation()) {
				// Drops any pairing recorded for this annotation by xFormAnnotationBoundary before
				// the insert passes it.
				map.remove(other_op);
			}

			if (other_op.isPriorityDelete()) {
				DocOp x = new DocOp();
				x.deleteCharacters(op.getCharacter());
				operations2.add(x);
			} else {
				operations1.add(op);
				DocOp y = new DocOp();
				y.skipChars(op.getCharacterLength());
				operations2.add(y);
			}

			flags.put("next1", true);
			flags.put("next2", false);

		} catch (Exception e) {
		}
	}

	/**
	 * Transforms a retain op against the other side's current op. Insert, annotation and lock ops
	 * on the other side are delegated with buffers and roles reversed, then the flags are swapped
	 * back. Retain against retain emits the shorter length to both sides: retain 5 versus retain 3
	 * emits skip 3, leaves retain 2, and advances only the other side. Exceptions are logged and
	 * swallowed, including lock conflicts from xFormLock.
	 */
	public static void xFormRetain(DocOpBuffer operations1, DocOpBuffer operations2, DocOp op, DocOp other_op, JSONObject flags, JSONObject opState, JSONObject otherState, HashMap<DocOp, DocOp> map) {

		try {

			if (other_op.isInsert()) {
				xFormInsertChars(operations2, operations1, other_op, op, flags, otherState, opState, map);

				Object next1 = flags.get("next1");
				flags.put("next1", flags.get("next2"));
				flags.put("next2", next1);

			} else if (other_op.isRetain()) {
				int len = Math.min(op.getRetain(), other_op.getRetain());
				DocOp x = new DocOp();
				x.skipChars(len);
				operations1.add(x);
				// Both buffers receive the same DocOp instance, so any later in-place change to it
				// shows in both outputs.
				operations2.add(x);

				if (len < op.getRetain()) {
					op.skipChars(op.getRetain() - len);
				} else {
					flags.put("next1", true);
				}

				if (len < other_op.getRetain()) {
					other_op.skipChars(other_op.getRetain() - len);
				} else {
					flags.put("next2", true);
				}
			}

			else if (other_op.isDelete()) {
				// Text the other side deleted is gone for this side too, so only the other output
				// gets a delete. Retain 5 versus delete "abc" emits delete "abc", shortens the
				// retain to 2, and advances the delete side.
				int len = Math.min(op.getRetain(), other_op.getDeleteCharsLength());

				if (len < op.getRetain()) {
					op.skipChars(op.getRetain() - len);
				} else {
					flags.put("next1", true);
				}

				DocOp x = new DocOp();
				x.deleteCharacters(other_op.getDeleteChars().substring(0, len));
				operations2.add(x);

				if (len < other_op.getDeleteCharsLength()) {
					other_op.setDeleteChars(other_op.getDeleteChars().substring(len, other_op.getDeleteCharsLength()));
				} else {
					flags.put("next2", true);
				}
			}

			else if (other_op.isAnnotation()) {
				xFormAnnotationBoundary(operations2, operations1, other_op, op, flags, otherState, opState, map);

				Object next1 = flags.get("next1");
				flags.put("next1", flags.get("next2"));
				flags.put("next2", next1);
			}

			else if (other_op.isLock()) {
				// A null permission is passed; checkPermission accepts it.
				xFormLock(null, operations2, operations1, other_op, op, flags, otherState, opState, map);

				Object next1 = flags.get("next1");
				flags.put("next1", flags.get("next2"));
				flags.put("next2", next1);
			}

		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "DocOpBuilder xFormRetain Exception ", e);
		}
	}

	/**
	 * Transforms a delete op against the other side's current op, mirroring xFormRetain with the
	 * roles of deleted and kept text reversed. Exceptions are logged and swallowed.
	 */
	public static void xFormDeleteChars(DocOpBuffer operations1, DocOpBuffer operations2, DocOp op, DocOp other_op, JSONObject flags, JSONObject opState, JSONObject otherState, HashMap<DocOp, DocOp> map) {

		try {

			if (other_op.isInsert()) {
				xFormInsertChars(operations2, operations1, other_op, op, flags, otherState, opState, map);

				Object next1 = flags.get("next1");
				flags.put("next1", flags.get("next2"));
				flags.put("next2", next1);

			} else if (other_op.isRetain()) {
				// Delete "abcd" versus retain 2 sends delete "ab" to this side's output and keeps
				// "cd"; the retain is used up, so the other side advances. The other output gets
				// nothing, because those characters no longer exist for it.
				int len = Math.min(other_op.getRetain(), op.getDeleteCharsLength());

				DocOp x = new DocOp();
				x.deleteCharacters(op.getDeleteChars().substring(0, len));
				operations1.add(x);

				if (len < op.getDeleteCharsLength()) {
					op.setDeleteChars(op.getDeleteChars().substring(len, op.getDeleteCharsLength()));
				} else {
					flags.put("next1", true);
				}

				if (len < other_op.getRetain()) {
					other_op.skipChars(other_op.getRetain() - len);
				} else {
					flags.put("next2", true);
				}

			} else if (other_op.isDelete()) {
				// Both sides deleted the same characters, so neither output gets anything for the
				// overlap; only the longer delete keeps a remainder.
				int len = Math.min(op.getDeleteCharsLength(), other_op.getDeleteCharsLength());

				if (len < op.getDeleteCharsLength()) {
					op.setDeleteChars(op.getDeleteChars().substring(len, op.getDeleteCharsLength()));
				} else {
					flags.put("next1", true);
				}

				if (len < other_op.getDeleteCharsLength()) {
					other_op.setDeleteChars(other_op.getDeleteChars().substring(len, other_op.getDeleteCharsLength()));
				} else {
					flags.put("next2", true);
				}

			} else if (other_op.isAnnotation()) {

				xFormAnnotationBoundary(operations2, operations1, other_op, op, flags, opState, otherState, map);

				Object next1 = flags.get("next1");
				flags.put("next1", flags.get("next2"));
				flags.put("next2", next1);
			}

			else if (other_op.isLock()) {
				xFormLock(null, operations2, operations1, other_op, op, flags, otherState, opState, map);

				Object next1 = flags.get("next1");
				flags.put("next1", flags.get("next2"));
				flags.put("next2", next1);
			}

		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "DocOpBuilder xFormDeleteChars Exception ", e);
		}
	}

	/**
	 * Passes an annotation boundary op through to its own output as a style change and advances
	 * only that side; the other output gets nothing, since boundaries take up no text positions.
	 * An end boundary carries only its end styles. A start boundary that faces an other-side start
	 * of the same type is recorded in map, keyed by that other start. When that other start later
	 * arrives here as op, it copies every begin-style key of the recorded start into its own begin
	 * styles before being emitted. The map lives for one transform call.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static void xFormAnnotationBoundary(DocOpBuffer operations1, DocOpBuffer operations2, DocOp op, DocOp other_op, JSONObject flags, JSONObject opState, JSONObject otherState, HashMap<DocOp, DocOp> map) {

		try {
			JSONArray endStyles = null;
			JSONObject beginStyles = null;

			boolean isOpAnnotationEnd = op.isAnnotationEnd();

			if (isOpAnnotationEnd) {
				endStyles = op.getEndStyles();
			}

			else {

				boolean isOtherAnnotationStart = other_op.isAnnotationStart();

				if (isOtherAnnotationStart) {

					// optString gives an empty string for a missing type, so two starts without a
					// type also pair up.
					if (op.getBeginStyles().optString("type").equals(other_op.getBeginStyles().optString("type"))) {

						map.put(other_op, op);
					}

				} else {

					if (map.containsKey(op)) {

						DocOp x = map.get(op);

						JSONObject beg = x.getBeginStyles();

						Iterator iterator = beg.keys();

						while (iterator.hasNext()) {

							String key = (String) iterator.next();

							// Keys of the paired start overwrite same-named keys in this op's
							// begin styles, in place.
							op.getBeginStyles().put(key, beg.get(key));

						}
					}
				}

				beginStyles = op.getBeginStyles();
			}

			DocOp x = new DocOp();

			x.changeStyles(endStyles, beginStyles);

			operations1.add(x);

			flags.put("next1", true);
			flags.put("next2", false);

		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "DocOpBuilder xFormAnnotationBoundary Exception ", e);
		}
	}

	/**
	 * Delegates to the helper for the other op's kind with buffers and roles reversed, then swaps
	 * the flags back so next1 again refers to op's side. If the other op matches no kind, the
	 * flags are swapped anyway.
	 */
	static void xFormElementAdd(DocOpBuffer operations1, DocOpBuffer operations2, DocOp op, DocOp other_op, JSONObject flags, JSONObject opState, JSONObject otherState, HashMap<DocOp, DocOp> map) {

		try {

			if (other_op.isAnnotation()) {
				xFormAnnotationBoundary(operations2, operations1, other_op, op, flags, opState, otherState, map);
			} else if (other_op.isRetain()) {
				xFormRetain(operations2, operations1, other_op, op, flags, opState, otherState, map);
			} else if (other_op.isDelete()) {
				xFormDeleteChars(operations2, operations1, other_op, op, flags, opState, otherState, map);
			} else if (other_op.isInsert()) {
				xFormInsertChars(operations2, operations1, other_op, op, flags, opState, otherState, map);
			}

			Object next1 = flags.get("next1");
			flags.put("next1", flags.get("next2"));
			flags.put("next2", next1);

		} catch (JSONException e) {
			LOGGER.log(Level.WARNING, "Exception in xFormElementAdd", e);
		}
	}

	/**
	 * Composes two consecutive sequences into one with the same effect as applying docOpsX1 and
	 * then docOpsX2. Both are cloned because the compose helpers shorten ops in place. An empty
	 * side returns a clone of the other side, and two empty sides return an empty buffer. The loop
	 * runs until both cursors pass the end; after that point, an exhausted side's slot is null and
	 * each remaining op of the other side is copied as is.
	 */
	public static DocOpBuffer compose(DocOpBuffer docOpsX1, DocOpBuffer docOpsX2) throws Exception {

		ArrayList<DocOp> docOps1 = DocOpBuffer.clone(docOpsX1);

		ArrayList<DocOp> docOps2 = DocOpBuffer.clone(docOpsX2);

		DocOpBuffer newOps = new DocOpBuffer();
		int ops1length = docOps1.size();
		int ops2length = docOps2.size();

		if (ops1length == 0) {

			if (ops2length == 0) {
				return newOps;
			}

			return DocOpBuffer.clone(docOpsX2);
		} else if (ops2length == 0) {
			return DocOpBuffer.clone(docOpsX1);
		}

		try {
			DocOp op = docOps1.get(0);
			DocOp otherOp = docOps2.get(0);

			JSONObject flags = new JSONObject("{ next1 : false, next2 : false }");
			int i = 0;
			int j = 0;

			while (i < ops1length || j < ops2length) {

				// op and otherOp keep their last loaded value past the end, so they are set to
				// null here to mark an exhausted side.
				op = i < ops1length ? op : null;

				otherOp = j < ops2length ? otherOp : null;

				if (op != null && otherOp != null) {
					// Zero-length ops are copied, except unlocked ones, which are dropped, and
					// their side advances. If both ops are zero-length, the second block's flags
					// win.
					if (op.length() == 0 || otherOp.length() == 0) {
						if (op.length() == 0) {
							if (!op.isUnlocked()) {
								newOps.add(op);
							}
							flags.put("next1", true);
							flags.put("next2", false);
						}
						if (otherOp.length() == 0) {
							if (!otherOp.isUnlocked()) {
								newOps.add(otherOp);
							}
							flags.put("next2", true);
							flags.put("next1", false);
						}
					} else {
						if (op.isInsert()) {

							composeInsert(op, otherOp, flags, newOps);
						} else if (op.isRetain()) {

							composeRetain(op, otherOp, flags, newOps);
						} else if (op.isDelete()) {

							composeDelete(op, otherOp, flags, newOps);
						} else if (op.isLock()) {
							composeLock(op, otherOp, flags, newOps);
						}
						if (op.isAnnotation()) {
							composeAnnotation(op, otherOp, flags, newOps);
						}
					}
				} else {
					DocOp doc = op == null ? otherOp : op;
					// An unlocked op is dropped rather than copied in this tail case as well.
					if (!doc.isUnlocked()) {
						newOps.add(doc);
					}
					// A String "true" works here because getBoolean accepts the strings "true" and
					// "false" as well as Boolean values.
					flags.put(op == null ? "next2" : "next1", "true");
				}
				if (flags.getBoolean("next1")) {
					if (++i < ops1length) {
						op = docOps1.get(i);
					}
				}
				if (flags.getBoolean("next2")) {
					if (++j < ops2length) {
						otherOp = docOps2.get(j);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "DocOpBuilder compose Exception ", e);
			throw e;
		}
		return newOps;
	}

	/**
	 * Orders an annotation boundary from the first sequence against the second sequence's op. A
	 * delete or retain comes after the boundary, and an insert goes before it. Between two
	 * boundaries, a start from the first sequence lets the second's boundary go first, while an
	 * end goes first itself. Only the emitted op advances.
	 */
	public static void composeAnnotation(DocOp op, DocOp otherOp, JSONObject flags, DocOpBuffer newOps) throws Exception {

		if (otherOp.isDelete() || otherOp.isRetain()) {
			newOps.add(op);
			flags.put("next1", "true");
			flags.put("next2", "false");
		} else if (otherOp.isInsert()) {
			newOps.add(otherOp);
			flags.put("next1", "false");
			flags.put("next2", "true");
		} else if (otherOp.isAnnotation()) {
			if (op.isAnnotationStart()) {
				newOps.add(otherOp);

				flags.put("next2", "true");
				flags.put("next1", "false");
			} else {
				newOps.add(op);
				flags.put("next1", "true");
				flags.put("next2", "false");
			}

		}
	}

	/**
	 * Composes an insert from the first sequence with the second sequence's op. An insert or
	 * annotation from the second sequence is emitted first. A retain keeps inserted text: insert
	 * "hello" versus retain 3 emits "hel" and keeps "lo", while against retain 7 it emits "hello"
	 * and leaves retain 2. A delete cancels inserted text and emits nothing: insert "abc" versus
	 * delete "abcde" leaves delete "de". A lock cannot follow an insert, and that case throws.
	 */
	public static void composeInsert(DocOp op, DocOp otherOp, JSONObject flags, DocOpBuffer newOps) throws Exception {
		if (otherOp.isInsert()) {
			newOps.add(otherOp);
			flags.put("next2", "true");
			flags.put("next1", "false");
		} else if (otherOp.isRetain()) {
			int m = Math.min(op.length(), otherOp.length());
			if (op.length() == otherOp.length()) {
				newOps.add(op);
				flags.put("next2", "true");
				flags.put("next1", "true");
			} else if (m == op.length()) {
				newOps.add(op);
				otherOp.skipChars(otherOp.getRetain() - m);
				flags.put("next2", "false");
				flags.put("next1", "true");
			} else {
				DocOp t = new DocOp();
				// Only the retained prefix is emitted; the rest of the insert stays in op and
				// meets the next second-sequence op.
				t.newCharacters(op.getCharacter().substring(0, m));
				newOps.add(t);
				op.newCharacters(op.getCharacter().substring(m));
				flags.put("next1", "false");
				flags.put("next2", "true");
			}
		} else if (otherOp.isDelete()) {
			int m = Math.min(op.length(), otherOp.length());
			if (op.length() == otherOp.length()) {
				flags.put("next2", "true");
				flags.put("next1", "true");
			} else if (m == op.length()) {
				otherOp.deleteCharacters(otherOp.getDeleteChars().substring(m));
				flags.put("next1", "true");
				flags.put("next2", "false");
			} else {
				op.newCharacters(op.getCharacter().substring(m));
				flags.put("next1", "false");
				flags.put("next2", "true");
			}
		} else if (otherOp.isAnnotation()) {
			newOps.add(otherOp);
			flags.put("next2", "true");
			flags.put("next1", "false");

		} else if (otherOp.isLock()) {
			throw new Exception("Insert operation cannot be composed with a lock operation");
		}

	}

	/**
	 * A delete from the first sequence removed text the second sequence never saw. So the delete
	 * is emitted and only the first side advances, unless the second op is an insert, which is
	 * emitted and advanced first. Two deletes are kept separate, with the first one emitted now.
	 */
	public static void composeDelete(DocOp op, DocOp otherOp, JSONObject flags, DocOpBuffer newOps) throws Exception {
		if (otherOp.isInsert()) {
			newOps.add(otherOp);
			flags.put("next2", "true");
			flags.put("next1", "false");
		} else if (otherOp.isDelete()) {
			newOps.add(op);
			flags.put("next2", "false");
			flags.put("next1", "true");
		} else if (otherOp.isRetain() || otherOp.isAnnotation() || otherOp.isLock()) {
			newOps.add(op);
			flags.put("next1", "true");
			flags.put("next2", "false");
		}

	}

	/**
	 * Composes a lock from the first sequence with a retain or lock from the second; anything else
	 * throws. Pieces of length m, the shorter of the two, are emitted, and the longer op is
	 * shortened in place. Against a retain, lock 5 versus retain 3 emits a lock clone of range 3
	 * and keeps lock 2. Against an unlocking op, the overlap becomes a plain skip of m; against
	 * another lock, the first lock or a copy from mergeLocks is emitted. The buffer passed in is
	 * also returned.
	 */
	public static DocOpBuffer composeLock(DocOp op, DocOp otherOp, JSONObject flags, DocOpBuffer newOps) throws Exception {
		if (!otherOp.isLock() && !otherOp.isRetain()) {
			throw new Exception("Lock operation can be composed with only lock and skip operation");
		}
		int len1 = op.length();
		int len2 = otherOp.length();
		int m = Math.min(len1, len2);

		if (otherOp.isRetain()) {
			if (len1 == len2) {
				newOps.add(op);
				flags.put(next1, true);
				flags.put(next2, true);
			} else if (m == len1) {
				DocOp operation = DocOp.clone(op);
				// m equals len1 here, so the clone keeps op's full range while the retain keeps
				// the remainder.
				operation.setLockRange(len1);
				newOps.add(operation);
				otherOp.skipChars(otherOp.getRetain() - m);
				flags.put(next1, true);
				flags.put(next2, false);
			} else {
				DocOp operation = DocOp.clone(op);
				operation.setLockRange(len2);
				newOps.add(operation);
				op.setLockRange(op.length() - m);
				flags.put(next1, false);
				flags.put(next2, true);
			}
		} else if (otherOp.isLock()) {
			if (otherOp.isUnlocked()) {
				// A lock followed by an unlock over the same text leaves no lock, only a skip over
				// the overlap.
				DocOp skip = new DocOp();
				skip.skipChars(m);
				newOps.add(skip);
				if (len1 == len2) {
					flags.put(next1, true);
					flags.put(next2, true);
				} else if (m == len1) {
					otherOp.setLockRange(otherOp.length() - m);
					flags.put(next1, true);
					flags.put(next2, false);
				} else {
					op.setLockRange(op.length() - m);
					flags.put(next1, false);
					flags.put(next2, true);
				}
			} else {
				if (len1 == len2) {
					newOps.add(op);
					flags.put(next1, true);
					flags.put(next2, true);
				} else if (m == len1) {
					newOps.add(op);
					otherOp.setLockRange(otherOp.length() - m);
					flags.put(next1, true);
					flags.put(next2, false);
				} else {
					DocOp mergedLock = mergeLocks(op, otherOp);
					newOps.add(mergedLock);
					op.setLockRange(op.length() - m);
					flags.put(next1, false);
					flags.put(next2, true);
				}
			}
		}
		return newOps;
	}

	/**
	 * Returns a clone of op; otherOp is not read, so the result carries op's data and range.
	 */
	public static DocOp mergeLocks(DocOp op, DocOp otherOp) throws Exception {
		DocOp mergedLock = DocOp.clone(op);
		return mergedLock;
	}

	/**
	 * Composes a retain from the first sequence with the second sequence's op, which decides what
	 * happens to the kept text. Retain 3 versus retain 5 emits retain 3 and leaves retain 2 on the
	 * second side. Against a delete, the deleted text replaces the retain: retain 3 versus delete
	 * "abcde" emits delete "abc" and keeps "de". Against a lock, the overlap becomes a lock piece,
	 * or a skip when the lock is an unlock.
	 */
	public static void composeRetain(DocOp op, DocOp otherOp, JSONObject flags, DocOpBuffer newOps) throws Exception {
		if (otherOp.isInsert()) {
			newOps.add(otherOp);
			flags.put("next1", "false");
			flags.put("next2", "true");
		} else if (otherOp.isRetain()) {
			int m = Math.min(op.length(), otherOp.length());
			if (otherOp.length() == op.length()) {
				newOps.add(op);
				flags.put("next1", "true");
				flags.put("next2", "true");
			} else if (m == op.length()) {
				newOps.add(op);
				otherOp.skipChars(otherOp.getRetain() - m);
				flags.put("next1", "true");
				flags.put("next2", "false");
			} else {
				newOps.add(otherOp);
				op.skipChars(op.getRetain() - m);
				flags.put("next1", "false");
				flags.put("next2", "true");
			}
		} else if (otherOp.isDelete()) {
			int m = Math.min(op.length(), otherOp.length());
			if (otherOp.length() == op.length()) {
				newOps.add(otherOp);
				flags.put("next1", "true");
				flags.put("next2", "true");
			} else if (m == op.length()) {
				DocOp temp = new DocOp();
				temp.deleteCharacters(otherOp.getDeleteChars().substring(0, m));
				newOps.add(temp);
				otherOp.deleteCharacters(otherOp.getDeleteChars().substring(m));
				flags.put("next1", "true");
				flags.put("next2", "false");
			} else {
				// The delete is shorter than the retain, so it is emitted whole: retain 5 versus
				// delete "ab" emits the delete and leaves retain 3.
				newOps.add(otherOp);
				op.skipChars(op.getRetain() - m);
				flags.put("next1", "false");
				flags.put("next2", "true");
			}
		} else if (otherOp.isLock()) {
			int m = Math.min(op.length(), otherOp.length());
			if (otherOp.length() == op.length()) {
				if (otherOp.isUnlocked()) {
					DocOp skip = new DocOp();
					skip.skipChars(m);
					newOps.add(skip);
				} else {
					newOps.add(otherOp);
				}
				flags.put(next1, true);
				flags.put(next2, true);
			} else if (m == op.length()) {
				if (otherOp.isUnlocked()) {
					DocOp skip = new DocOp();
					skip.skipChars(m);
					newOps.add(skip);
				} else {
					DocOp operation = DocOp.clone(otherOp);
					// The copy is cut to the retain's length m, and the original lock keeps the
					// rest.
					operation.setLockRange(op.length());
					newOps.add(operation);
				}
				otherOp.setLockRange(otherOp.getLockRange() - m);
				flags.put(next1, true);
				flags.put(next2, false);
			} else {
				if (otherOp.isUnlocked()) {
					DocOp skip = new DocOp();
					skip.skipChars(m);
					newOps.add(skip);
				} else {
					newOps.add(otherOp);
				}
				op.skipChars(op.length() - m);
				flags.put(next1, false);
				flags.put(next2, true);
			}
		}
		// An annotation from the second sequence is emitted before the retain, which stays for the
		// next round.
		if (otherOp.isAnnotation()) {
			newOps.add(otherOp);
			flags.put("next1", "false");
			flags.put("next2", "true");
		}
	}

	/**
	 * Returns true for any permission string, null included.
	 */
	public static boolean checkPermission(String permission) {
		return true;
	}

	/**
	 * Merges neighbouring ops of the same kind into one: inserts and deletes concatenate their
	 * text, retains and locks add their lengths, and a lock keeps the earlier op's data. For
	 * example, retain 2, retain 3, insert "a", insert "b" becomes retain 5, insert "ab". An
	 * annotation start directly followed by an end is removed. Each input op is cloned before use,
	 * so docOpsX is not changed.
	 */
	public static DocOpBuffer concise(DocOpBuffer docOpsX) throws Exception {

		DocOpBuffer newOp = new DocOpBuffer();

		DocOp currentOp = new DocOp();

		DocOp prevOp = new DocOp();

		int docOpsSize = docOpsX.size();

		for (int index = 0; index < docOpsSize; index++) {

			DocOp docOp = docOpsX.get(index);

			currentOp = DocOp.clone(docOp);

			prevOp = new DocOp();

			int newOpsSize = newOp.size();

			if (newOpsSize == 0) {
				newOp.add(currentOp);
			}

			else {
				// The last output op is taken off and put back either merged or followed by the
				// current op, so each merge looks at the latest output.
				prevOp = newOp.get(newOpsSize - 1);

				newOp.remove(newOpsSize - 1);

				// Merging is chained: after a dropped start/end pair, the next op is compared with
				// whatever precedes the pair.
				if (prevOp.isInsert() && currentOp.isInsert()) {

					prevOp.newCharacters(prevOp.getCharacter() + currentOp.getCharacter());

					newOp.add(prevOp);
				}

				else if (prevOp.isRetain() && currentOp.isRetain()) {

					prevOp.skipChars(prevOp.getRetain() + currentOp.getRetain());

					newOp.add(prevOp);
				}

				else if (prevOp.isLock() && currentOp.isLock()) {

					prevOp.setLockRange(prevOp.getLockRange() + currentOp.getLockRange());

					newOp.add(prevOp);

				} else if (prevOp.isDelete() && currentOp.isDelete()) {

					prevOp.deleteCharacters(prevOp.getDeleteChars() + currentOp.getDeleteChars());
					newOp.add(prevOp);
				}

				else if (prevOp.isAnnotationStart() && currentOp.isAnnotationEnd()) {
					// an annotation start directly followed by an end is dropped together
				} else {
					newOp.add(prevOp);
					newOp.add(currentOp);
				}
			}

		}

		return newOp;
	}

	/**
	 * Appends each id from commentsList that is not already in deleteCommentsList, so ids from
	 * several deletes in one applyTo collect without repeats; each lookup is a linear scan. A JSON
	 * error is logged and stops the copy partway.
	 */
	private static void addCommentIds(JSONArray deleteCommentsList, JSONArray commentsList) {
		try {
			for (int i = 0; i < commentsList.length(); i++) {
				String commentId = commentsList.getString(i);
				if (!hasElement(deleteCommentsList, commentId)) {
					deleteCommentsList.put(commentId);
				}
			}
		} catch (JSONException e) {
			com.zoho.writer.zutils.general.Logger.INSTANCE.printLog(e);
		}
	}

	private static boolean hasElement(JSONArray jsonArr, String id) {
		try {
			for (int j = 0; j < jsonArr.length(); j++) {
				// Compares the id with each raw element, so only String elements can match.
				if (id.equals(jsonArr.get(j))) {
					return true;
				}
			}
		} catch (JSONException e) {
			com.zoho.writer.zutils.general.Logger.INSTANCE.printLog(e);
		}
		return false;
	}

	/**
	 * Applies a sequence to doc in place, keeping a cursor named start into the content string and
	 * the parallel per-character format array. Retains move the cursor, inserts and deletes change
	 * text and formats at it, and annotation boundaries record style ranges that are written when
	 * their end arrives. The returned object reports the first retained position as start and the
	 * final cursor as end. It also carries flags for text edits (isOp), deletes (dsOp), table-key
	 * characters (reload), body format changes and style changes; deletes add oldend and
	 * deletedComments.
	 */
	public static JSONObject applyTo(Doc doc, DocOpBuffer ops, ApplyToEventsAPI applyToEventsAPI) throws Exception {

		int start = 0;

		JSONObject applyToDetails = new JSONObject("{'start':-1,'end':-1,'isOp':false,'tcAffected':false,'dsOp':false,'bodyFormatChanged':false,'reload':false,'styleChanged':false}");
		JSONArray deletedComments = new JSONArray();
		JSONObject style = new JSONObject();
		// Only the first retain sets start and clears reload.
		boolean sectionOpenCheck = true;
		// starts and stylesStack are pushed and popped together for each annotation start and end,
		// so each end applies to the innermost open start.
		Stack<Integer> starts = new Stack<Integer>();
		Stack<JSONObject> stylesStack = new Stack<JSONObject>();
		JSONObject sectionComment = null;
		int op = 0;
		int len = ops.size();
		while (op < len) {
			DocOp currentOp = ops.get(op);
			int retain = currentOp.getRetain();
			// Relies on getRetain being negative for every op that is not a retain; a retain of 0
			// still counts and can set start.
			if (retain >= 0) {
				start = start + retain;
				if (sectionOpenCheck == true) {
					applyToDetails.put("start", start);
					applyToDetails.put("reload", false);
					sectionOpenCheck = false;
				}
				op++;
				continue;
			}

			else if (currentOp.isInsert()) {
				int charLen = currentOp.getCharacterLength();

				// Inserting any character that matches the table-key pattern asks the caller to
				// reload.
				if (WriterStringUtils.findNextIndexOf(WriterConstants.COMPILED_REGEX_PATTERN.TABLE_KEYS, currentOp.getCharacter()) != -1) {
					applyToDetails.put("reload", true);
				}

				applyToDetails.put("isOp", true);

				JSONObject currentStyle = new JSONObject();
				// Reads the innermost open annotation style without consuming it; if no annotation
				// is open, an empty style is pushed.
				if (!stylesStack.empty()) {
					currentStyle = stylesStack.pop();
				}
				stylesStack.push(currentStyle);

				JSONObject formats = new JSONObject();
				JSONObject previousTextFormat = new JSONObject();

				if (start < doc.getFormatArrayLength()) {
					formats = doc.getFormatAt(start);
				}

				JSONObject textFormats = null;
				// Inside an annotation of a text-like type, when the character at the insert point
				// is neither EMPTY_CHAR nor a boundary character, its current text style is
				// captured. A formatless insert point is then given that style before the new text
				// goes in.
				if (!CommonUtils.isStyleEmpty(currentStyle)) {
					textFormats = CommonUtils.cloneJsonObject(currentStyle);

					String styleName = textFormats.optString("type");

					String prevChar = doc.getCharAt(start) + "";
					if (!(prevChar.equals(WriterConstants.UNICODE.EMPTY_CHAR.getCode() + "")) && !DocOpUtil.isBoundaryChar(prevChar)) {
						if ((styleName.equals("text") || styleName.equals("image") || styleName.equals("table") || styleName.equals("br") || styleName.equals("hr") || styleName.equals("paragraph"))) {
							previousTextFormat = DocOpUtil.getTextStyle(doc, start);
						}
					}

				}
				if (CommonUtils.isStyleEmpty(formats)) {
					if (!CommonUtils.isStyleEmpty(previousTextFormat)) {
						doc.setFormatAt(start, CommonUtils.cloneJsonObject(previousTextFormat));
					}
				}

				if (doc.getContentStringLength() == 0) {
					doc.setContentString(doc.getContentString().append(currentOp.getCharacter()));
				} else {
					doc.setContentString(doc.getContentString().insert(start, currentOp.getCharacter()));
				}

				// only the first inserted character carries the annotation style
				int k = 0;
				while (k < charLen) {
					doc.addFormatAt(start + k, textFormats);
					textFormats = null;
					k++;
				}

				// Outside any annotation, text inserted right after a boundary character takes a
				// copy of the next text style, or a bare text type when none is found, and is then
				// merged with its neighbours.
				if (CommonUtils.isStyleEmpty(currentStyle)) {
					if ((start > 0) && DocOpUtil.isBoundaryChar(doc.getCharAt(start - 1) + "")) {
						int idx = DocOpUtil.getStyleIndex(doc, start, "text", "next");
						formats = doc.getFormatAt(idx);
						JSONObject tempJSON = formats == null ? new JSONObject().put("type", "text") : CommonUtils.copyStyle(formats);
						doc.setFormatAt(start, tempJSON);

						DocOpUtil.mergeAdjacentStyles(doc, start);
					}
				}
				start = start + charLen;
				op++;
				continue;
			}

			else if (currentOp.isDelete()) {
				// endIndex comes from the delete's text length. It is stored as oldend and used
				// for the comment lookup before being clamped to the content length.
				int endIndex = start + currentOp.getDeleteCharsLength();
				applyToDetails.put("dsOp", true);
				JSONArray newDeletecommentIds = DocUtil.getCommentIds(doc, start, endIndex);
				addCommentIds(deletedComments, newDeletecommentIds);
				applyToDetails.put("deletedComments", deletedComments);
				applyToDetails.put("oldend", endIndex);
				if ((WriterStringUtils.findNextIndexOf(WriterConstants.COMPILED_REGEX_PATTERN.TABLE_KEYS, currentOp.getDeleteChars())) != -1) {
					applyToDetails.put("reload", true);
				}

				if (endIndex > doc.getContentStringLength()) {
					endIndex = doc.getContentStringLength();
				}
				// The text style in force before the end of the range is captured before formats
				// are removed, since its index may fall inside the deleted range.
				int preRangeIdx = DocOpUtil.getStyleIndex(doc, endIndex, "text", "prev");
				JSONObject preFormats = doc.getFormatAt(preRangeIdx);

				int i = 0;

				// One format entry is removed per deleted character, always at start, as later
				// entries shift left.
				while (i < currentOp.getDeleteCharsLength()) {
					doc.getFormatArray().remove(start);
					i++;
				}

				// A mismatch between the delete's recorded text and the document is reported to
				// the callback, but the range is still removed.
				if (!doc.getContentString().substring(start, endIndex).equals(currentOp.getDeleteChars())) {
					applyToEventsAPI.onDeleteStringMismatch();
				}
				doc.setContentString(doc.getContentString().replace(start, endIndex, ""));

				String currentFormatChar = doc.getCharAt(start) + "";
				JSONObject existingStart = new JSONObject();
				if (start < doc.getFormatArrayLength()) {
					existingStart = doc.getFormatAt(start);
				}

				// If that style began inside the removed range and the first surviving character
				// has no format, the style is copied onto that character, so text after the delete
				// keeps its formatting. Boundary characters and EMPTY_CHAR are left without it.
				if ((preRangeIdx >= start) && (preRangeIdx < endIndex) && CommonUtils.isStyleEmpty(existingStart)) {
					if (!(currentFormatChar.equals(WriterConstants.UNICODE.EMPTY_CHAR.getCode() + "")) && !(DocOpUtil.isBoundaryChar(currentFormatChar))) {
						doc.setFormatAt(start, CommonUtils.cloneJsonObject(preFormats));
					}
				}

				op++;

				continue;
			}

			else if (currentOp.isStyle()) {
				// annotation

				if (currentOp.isAnnotationStart() && !"mc".equals(currentOp.getBeginStyles().optString("type"))) {
					// Records the cursor and begin styles of each start except starts of type
					// "mc".
					starts.push(start);
					stylesStack.push(currentOp.getBeginStyles());
				} else if (currentOp.isAnnotationEnd()) {
					// Pops the innermost start; an end with no open start makes the pop throw
					// EmptyStackException out of applyTo.
					style = stylesStack.pop();

					String styleName = style.optString("type");

					int left_ann_boundary = starts.pop();

					// A style with an empty type, or an empty range where the boundary equals the
					// cursor, is skipped. An empty range at position 0 is still applied.
					if (styleName.isEmpty() || (left_ann_boundary > 0 && left_ann_boundary == start)) {
						op++;
						continue;
					}

					// The type decides how the style is applied: paragraph and text styles cover
					// the whole range, while element types update only the element's own format at
					// the left boundary.
					if ("paragraph".equals(styleName)) {

						DocOpUtil.setStylesInRange(doc, left_ann_boundary, start, style, applyToEventsAPI);
					}

					else if ("image".equals(styleName) || "hr".equals(styleName) || "table".equals(styleName) || "row".equals(styleName) || "cell".equals(styleName) || "br".equals(styleName)) {

						JSONObject formats = doc.getFormatAt(left_ann_boundary);
						DocOpUtil.updateStylesKeys(formats, style, true, applyToEventsAPI);
					} else if ("text".equals(styleName)) {
						// The range's first character gets an explicit format, taken from the text
						// style in force when it has none. The character just after the range is
						// pinned to its own text style, so the new style stops at start instead of
						// running on.
						JSONObject newStyles = new JSONObject();
						JSONObject startFormat = doc.getFormatAt(left_ann_boundary);
						if (startFormat == null || CommonUtils.isStyleEmpty(startFormat)) {
							startFormat = DocOpUtil.getTextStyle(doc, left_ann_boundary);
						}
						CommonUtils.mergeStyles(newStyles, startFormat);

						String endChar = String.valueOf(doc.getCharAt(start));
						JSONObject endFormat = new JSONObject();

						if (start < doc.getFormatArrayLength()) {
							endFormat = doc.getFormatAt(start);
						}

						if (!(endChar.equals(WriterConstants.UNICODE.EMPTY_CHAR.getCode() + "")) && !(DocOpUtil.isBoundaryChar(endChar)) && (endFormat == null || CommonUtils.isStyleEmpty(endFormat))) {
							JSONObject textStyle = CommonUtils.cloneJsonObject(DocOpUtil.getTextStyle(doc, start));
							if (CommonUtils.isStyleEmpty(textStyle)) {
								textStyle.put("type", "text");
							}
							doc.setFormatAt(start, textStyle);
						}

						if (!CommonUtils.isStyleEmpty(newStyles)) {
							doc.setFormatAt(left_ann_boundary, CommonUtils.cloneJsonObject(newStyles));
						}

						DocOpUtil.setStylesInRange(doc, left_ann_boundary, start, style, applyToEventsAPI);
						DocOpUtil.mergeAdjacentStyles(doc, left_ann_boundary);
						DocOpUtil.mergeAdjacentStyles(doc, start);

					} else if ("comment".equals(styleName) || "link".equals(styleName) || "autofield".equals(styleName) || "bookmark".equals(styleName) || "footnote".equals(styleName) || "endnote".equals(styleName)) {
						// Field-like types write their style on the left boundary through
						// updateFieldStyles, which also pins the format after the range.
						updateFieldStyles(start, left_ann_boundary, style, doc, applyToEventsAPI);
					} else if ("section".equals(styleName)) {
						// A comment-section style is kept for the step after the loop and stamped
						// with the current time.
						sectionComment = "comment".equals(style.optString("st")) ? CommonUtils.copyStyle(style) : sectionComment;
						JSONObject formats = doc.getFormatAt(left_ann_boundary);
						if ("comment".equals(style.optString("st"))) {
							style.put("time", System.currentTimeMillis());
						}
						DocOpUtil.updateStylesKeys(formats, style, true, applyToEventsAPI);
					}

					else if ("body".equals(styleName)) {

						// Body styles change document defaults, not character formats; a
						// listFormat style goes into the nested listFormat object, which is
						// created on demand.
						JSONObject formats = doc.getDefaults();

						if (!CommonUtils.isStyleEmpty(style) && style.has("st") && style.optString("st").equals("listFormat")) {
							if (formats.optJSONObject("listFormat") == null) {
								formats.put("listFormat", new JSONObject());
							}

							Iterator itr = style.keys();
							while (itr.hasNext()) {
								String key = (String) itr.next();
								if (!key.equals("st") && !key.equals("type")) {
									// updateStylesKeys receives the whole style once for each key
									// other than st and type, so it runs as many times as the
									// style has such keys.
									DocOpUtil.updateStylesKeys(formats.optJSONObject("listFormat"), style, true, applyToEventsAPI);
								}

							}
						} else {
							DocOpUtil.updateStylesKeys(formats, style, true, applyToEventsAPI);
						}

						applyToDetails.put("bodyFormatChanged", true);

					} else {
						updateFieldStyles(start, left_ann_boundary, style, doc, applyToEventsAPI);
					}
				}

				// Every style op, start or end, sets tcAffected and styleChanged.
				applyToDetails.put("tcAffected", true);
				applyToDetails.put("styleChanged", true);
			}

			op++;
		}

		// Takes the text after the last section-start marker. If there is none, lastIndexOf gives
		// -1, indexOf searching from -1 also gives -1, and the substring starts at 0, taking the
		// whole content.
		if (sectionComment != null) {
			JSONObject section_commeents = new JSONObject();

			section_commeents.put("comment", "");

			StringBuilder content = doc.getContentString();

			int previousHeadingStartIdx = content.lastIndexOf(String.valueOf(WriterConstants.UNICODE.SECTION_START.getCode()));

			String content_comment = content.substring(content.indexOf(String.valueOf(WriterConstants.UNICODE.SECTION_START.getCode()), previousHeadingStartIdx) + 1, content.length());

			section_commeents.put("comment", content_comment);

			String parentId = style.optString("parentId");

			if (!"null".equals(parentId)) {
				"".equals(parentId);
			}
		}

		// end is the cursor after the last op, that is, the end position in the updated document.
		applyToDetails.put("end", start);

		return applyToDetails;
	}

	/**
	 * Applies a field style to the range whose left boundary is start and right boundary is end;
	 * callers pass the cursor as end. If end is past the format array, nothing changes. Otherwise
	 * the character at end gets its own text style when it has no format and is not a boundary
	 * character, so the field's style does not run past it. The style keys are then merged into
	 * the format at start. Errors are logged and rethrown.
	 */
	public static void updateFieldStyles(int end, int start, JSONObject style, Doc doc, ApplyToEventsAPI applyToEventsAPI) throws Exception {
		try {

			if (end >= doc.getFormatArrayLength()) {
				return;
			}

			char c = doc.getCharAt(end);
			String currentFormatChar = c + "";

			JSONObject endFormat = doc.getFormatAt(end);
			if (!DocOpUtil.isBoundaryChar(currentFormatChar) && (endFormat == null || CommonUtils.isStyleEmpty(endFormat))) {
				doc.setFormatAt(end, DocOpUtil.getTextStyle(doc, end));
			}

			JSONObject formats = doc.getFormatAt(start);
			DocOpUtil.updateStylesKeys(formats, style, true, applyToEventsAPI);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Exception in updateFieldStyles", e);
			throw e;
		}
	}

	/**
	 * Copies into a new builder with a new list that holds the same DocOp objects, so changing an
	 * op through one builder shows in the other.
	 */
	public static DocOpBuilder clone(DocOpBuilder docOpBuilder) {
		DocOpBuilder newBuilder = new DocOpBuilder();
		ArrayList<DocOp> docOps = docOpBuilder.getDocOps();
		for (int i = 0, len = docOps.size(); i < len; i++) {
			newBuilder.push(docOps.get(i));
		}
		return newBuilder;
	}

	/**
	 * Serializes each op as a one-key object: r for retain, is for insert, ds for delete, lk with
	 * range and data for lock, and as with start or end for annotation boundaries. Priority
	 * deletes are checked first and also write ds, so the priority mark is not serialized. An
	 * annotation end with no end styles, or an op of no listed kind, becomes an empty object.
	 * Returns null if any op fails to serialize.
	 */
	public static JSONArray toJSONArray(DocOpBuffer docOpsX) {
		try {
			JSONArray arr = new JSONArray();
			int len = docOpsX.size();
			for (int j = 0; j < len; j++) {
				JSONObject op_obj = new JSONObject();
				DocOp op = docOpsX.get(j);

				if (op.isRetain()) {
					op_obj.put("r", op.getRetain());
				}

				else if (op.isInsert()) {
					op_obj.put("is", op.getCharacter());
				}

				else if (op.isPriorityDelete()) {
					op_obj.put("ds", op.getDeleteChars());

				}

				else if (op.isLock()) {
					JSONObject lkOp = new JSONObject();
					lkOp.put("range", op.getLockRange());
					lkOp.put("data", op.getLockData());
					op_obj.put("lk", lkOp);
				}

				else if (op.isDelete()) {
					op_obj.put("ds", op.getDeleteChars());
				}

				else if (op.isAnnotation()) {
					if (op.isAnnotationStart()) {
						op_obj.put("as", new JSONObject().put("start", op.getBeginStyles()));
					} else if (op.getEndStylesLength() > 0) {
						op_obj.put("as", new JSONObject().put("end", op.getEndStyles()));
					}
				}
				arr.put(op_obj);
			}
			return arr;
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Exception in DocOpbuilder toString", e);
		}

		return null;
	}

	/**
	 * Cuts a delete op at table, row and cell markers. The op at index x ends up covering either
	 * the text before the first marker or exactly one marker-led structure, marked priority. The
	 * remainder becomes a new delete inserted at x + 1 in a, where the transform loop meets it
	 * next. Example: a delete of "xy" followed by a table marker keeps "xy", and a new op holds
	 * the marker and everything after it.
	 */
	public static void setPriorityDelete(DocOp op, int x, ArrayList a) {
		String deletechars = op.getDeleteChars();
		int length = deletechars.length();
		int index = -1;
		if ((index = WriterStringUtils.findNextIndexOf(Pattern.compile(WriterConstants.UNICODE.TABLE.getCode() + "|" + WriterConstants.UNICODE.ROW.getCode() + "|" + WriterConstants.UNICODE.CELL.getCode()), deletechars.substring(0, length))) != -1) {
			char c = deletechars.charAt(index);
			if (index != 0) {
				op.deleteCharacters(deletechars.substring(0, index));
				String str = deletechars.substring(index, length);
				DocOp n = new DocOp();
				n.deleteCharacters(str);
				a.add(x + 1, n);
			}

			else {
				int endIndex = -10;

				// For a structure starting at index 0, the end is found by the DocOpUtil scanner
				// for that marker type; a positive table end is moved one past the returned
				// position.
				if (c == WriterConstants.UNICODE.TABLE.getCode()) {
					endIndex = DocOpUtil.getTableEnd(index + 1, length, deletechars);
					endIndex = (endIndex > 0) ? endIndex + 1 : endIndex;
				} else if (c == WriterConstants.UNICODE.ROW.getCode()) {
					endIndex = DocOpUtil.getRowEnd(index + 1, length, deletechars);
				} else if (c == WriterConstants.UNICODE.CELL.getCode()) {
					endIndex = DocOpUtil.getCellEnd(index + 1, length, deletechars);
				}

				// With an end found inside the text, op keeps the structure and any tail becomes a
				// new op; -1 means no end was found, and the whole text stays as one priority
				// delete.
				if (endIndex != -1) {
					op.deleteCharacters(deletechars.substring(index, endIndex));
					op.setPriorityDelete(true);
					if (endIndex != length) {
						String str = deletechars.substring(endIndex, length);
						DocOp n = new DocOp();
						n.deleteCharacters(str);
						a.add(x + 1, n);
					}
				}

				else if (endIndex == -1) {
					op.deleteCharacters(deletechars.substring(index, length));
					op.setPriorityDelete(true);
				}
			}
		}

	}

	/**
	 * Composes the buffers left to right: buffers 0 and 1 first, then that result with buffer 2,
	 * and so on. Returns null for an empty list, and for a one-element list returns the first
	 * buffer itself, not a copy.
	 */
	public static DocOpBuffer composeOps(ArrayList<DocOpBuffer> opsList) throws Exception {
		if (opsList.size() == 0) {
			return null;
		}

		DocOpBuffer resultOps = opsList.get(0);
		try {
			int len = opsList.size();

			for (int i = 1; i < len; i++) {
				DocOpBuffer compose = DocOpBuilder.compose(resultOps, opsList.get(i));
				resultOps = compose;
			}
		} catch (Exception e) {
			throw e;
		}

		return resultOps;
	}

	/**
	 * Copies the stack into a buffer from bottom (index 0) to top, so the oldest pushed op comes
	 * first; an element that is not a DocOp fails the cast.
	 */
	public static DocOpBuffer build(Stack docOpStack) {
		DocOpBuffer docOp = new DocOpBuffer();
		for (int i = 0; i < docOpStack.size(); i++) {
			docOp.add((DocOp) docOpStack.get(i));
		}
		return docOp;
	}

}

/*
 * Applies document operations to the shared model from WriterObjectsHolder, records where they
 * landed, shares local ones with collaborators and redraws the affected range. Each public method
 * first updates the undo/redo stacks through UndoRedoWatcher and then calls its private
 * counterpart, so undo bookkeeping sees an op before it reaches the document. Typing, style and
 * toolbar ops are applied with DocOpBuilder.applyTo, their boundary is stored in ZWSelection, and
 * they are sent to Collaboration only when applying succeeded. Remote ops are first transformed by
 * the collaboration message queue, and both the local selection and the sender's cursor are moved
 * through the change.
 */
package com.zoho.writer.editor;

import com.zoho.writer.editor.collaboration.Collaboration;
import com.zoho.writer.editor.collaboration.CollaboratorInfo;
import com.zoho.writer.editor.library.ZWSelection;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.model.DocOpBuilder;
import com.zoho.writer.editor.model.DocOpUtil;
import com.zoho.writer.editor.op.Op;
import com.zoho.writer.editor.op.UndoRedoWatcher;
import com.zoho.writer.editor.render.Cursor;
import com.zoho.writer.editor.render.Renderer;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import org.json.JSONObject;

public final class DocumentManager {
	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static DocumentManager mInstance = null;

	public static DocumentManager getInstance() {
		if (mInstance == null)
			mInstance = new DocumentManager();

		return mInstance;
	}

	/**
	 * Selection indices are read before the document changes and stay -1 when there is no current
	 * edit text, which skips the cursor restore at the end. An empty buffer returns at once, so
	 * the last collab boundary is not stored for it.
	 */
	private void applyCollabOps(DocOpBuffer docOps, JSONObject collabratorMc,
			String uuid) {
		Logger.d("Collaboration", "applying collab ops, Docops: "
				+ docOps.toString());
		JSONObject boundary = new JSONObject();
		int selStart = -1, selEnd = -1;
		DocOpBuffer mc = null;
		boolean reload = false;

		if (WriterObjectsHolder.getInstance().getCurrentEditText() != null) {
			selStart = WriterIndexUtils.getModelSelStartOfCurrentEditText();
			selEnd = WriterIndexUtils.getModelSelEndOfCurrentEditText();
		}
		try {
			if (docOps.isEmpty())
				return;
			// The transformed buffer, not the raw one, is what gets applied to the model and
			// logged.
			DocOpBuffer docOpsToApply = Collaboration.getInstance()
					.getMessageQueue().xform(docOps);
			Logger.d("Collaboration",
					"applying collab ops, transformed Docops: "
							+ docOpsToApply.toString());
			boundary = DocOpBuilder.applyTo(
					WriterObjectsHolder.getInstance().getDoc(), docOpsToApply);

			Logger.d("Collaboration",
					"after applying collab ops, current document: "
							+ WriterObjectsHolder.getInstance().getDoc()
									.toString());
			// getBoolean throws when the boundary has no reload key, which jumps to the catch and
			// skips the collaborator cursor, render and selection steps.
			reload = boundary.getBoolean("reload");
			// optInt gives 0 for a missing si or ei, so a sender range without them becomes 0..0.
			int start = collabratorMc.optInt("si");
			int end = collabratorMc.optInt("ei");

			// The sender's range is wrapped as a cursor op and run through the same queue
			// transform as the applied ops before it is stored for that uuid.
			DocOpBuffer collabmcop = DocOpUtil.getMcOpForIndex(start, end);
			collabmcop = Collaboration.getInstance().getMessageQueue()
					.xform(collabmcop);
			CollaboratorInfo.setCollaboratorCursor(uuid,
					collabmcop.getCursorPos()[0], collabmcop.getCursorPos()[1]);
			CollaboratorInfo.applyTransformations(docOps, uuid);
			// Render type 1 is used here, as for typing and toolbar ops; only style ops render
			// with 0.
			render(boundary.optInt("start"), boundary.optInt("end"),
					1, reload);
			if (selStart != -1 && selEnd != -1) {
				// On reload the saved indices are restored unchanged; otherwise the selection
				// becomes a cursor op, is transformed against the received ops for the local
				// user's zuid, and the first element of the result gives the moved start and end.
				if (reload) {
					Cursor.setCursorAtModelIndex(selStart, selEnd);
				} else {
					Logger.d("Collaboration",
							"applying collab ops BEF, ET START: " + selStart
									+ "ET END: " + selEnd);
					mc = DocOpUtil.getMcOpForIndex(selStart, selEnd);
					Logger.d("Collaboration",
							"applying collab ops BEF, MC: " + mc.toString());
					mc = (DocOpBuffer) DocOpBuilder.transform(mc, docOps,
							String.valueOf(WriterObjectsHolder.getInstance()
									.getCurrentDocInfo().getuserZuid())).get(0);
					Logger.d("Collaboration",
							"applying collab ops AFT, MC: " + mc.toString());
					Cursor.setCursorAtModelIndex(mc.getCursorPos()[0],
							mc.getCursorPos()[1]);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also runs after a caught exception, storing the boundary reached so far: an empty object
		// if applyTo failed, its result otherwise.
		ZWSelection.setLastCollabOpBoundary(boundary);
	}

	/**
	 * Exceptions from the renderer are printed and swallowed, so a failed redraw does not reach
	 * callers.
	 */
	public void render(int start, int end, int type, boolean reload) {
		try {
			Renderer.renderWrapper(start, end, type, reload);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the style and toolbar paths, this one also passes the ops to CollaboratorInfo under
	 * this editor's sid and redraws the whole editor before the ranged render, and the ranged
	 * render only runs when render is true.
	 */
	private void applyTypingOp(DocOpBuffer docOps, boolean render) {
		JSONObject boundary = new JSONObject();
		boolean applied = false;
		try {
			WriterObjectsHolder.getInstance().getActivity();
			boundary = DocOpBuilder.applyTo(
					WriterObjectsHolder.getInstance().getDoc(), docOps);
			applied = true;
			ZWSelection.setLastOpBoundary(boundary);
			CollaboratorInfo.applyTransformations(docOps,
					EditorActivity.sid);
			Renderer.redrawEditor();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Ops are sent only when they were applied here. When applying them failed, the render
		// below reads an empty boundary: start 0, end 0, no reload.
		try {
			if (applied)
				Collaboration.getInstance().sendMessage(docOps);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (render)
			render(boundary.optInt("start"), boundary.optInt("end"),
					1, boundary.optBoolean("reload"));
	}

	/**
	 * Same sequence as applyToolbarOp except that the range is rendered with type 0.
	 */
	private void applyStyleOp(DocOpBuffer docOps) {
		JSONObject boundary = new JSONObject();
		boolean applied = false;
		try {
			WriterObjectsHolder.getInstance().getActivity();
			boundary = DocOpBuilder.applyTo(
					WriterObjectsHolder.getInstance().getDoc(), docOps);
			applied = true;
			ZWSelection.setLastOpBoundary(boundary);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (applied)
				Collaboration.getInstance().sendMessage(docOps);
		} catch (Exception e) {
			e.printStackTrace();
		}
		render(boundary.optInt("start"), boundary.optInt("end"),
				0, boundary.optBoolean("reload"));
	}

	private void applyToolbarOp(DocOpBuffer docOps) {
		JSONObject boundary = new JSONObject();
		boolean applied = false;
		try {
			WriterObjectsHolder.getInstance().getActivity();
			boundary = DocOpBuilder.applyTo(
					WriterObjectsHolder.getInstance().getDoc(), docOps);
			applied = true;
			ZWSelection.setLastOpBoundary(boundary);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (applied)
				Collaboration.getInstance().sendMessage(docOps);
		} catch (Exception e) {
			e.printStackTrace();
		}
		render(boundary.optInt("start"), boundary.optInt("end"),
				1, boundary.optBoolean("reload"));
	}

	/**
	 * Undo/redo recording runs on the ops before they are applied; if it throws, the op is still
	 * applied.
	 */
	public void applyTypingOp(DocOpBuffer docOps, boolean render,
			boolean isUndoOp, boolean isRedoOp) {
		try {
			UndoRedoWatcher.generateOpForText(docOps, isUndoOp, isRedoOp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		applyTypingOp(docOps, render);
	}

	public void applyStyleOp(DocOpBuffer docOps, boolean isUndoOp,
			boolean isRedoOp, Op op) {
		try {
			UndoRedoWatcher.generateOpForStyles(docOps, isUndoOp, isRedoOp, op);
		} catch (Exception e) {
			e.printStackTrace();
		}
		applyStyleOp(docOps);
	}

	/**
	 * Toolbar ops share the style path's undo/redo recording, generateOpForStyles, with the given
	 * Op.
	 */
	public void applyToolbarOp(DocOpBuffer docOps, boolean isUndoOp,
			boolean isRedoOp, Op op) {
		try {
			UndoRedoWatcher.generateOpForStyles(docOps, isUndoOp, isRedoOp, op);
		} catch (Exception e) {
			e.printStackTrace();
		}
		applyToolbarOp(docOps);
	}

	/**
	 * The undo and redo stacks are updated with the ops as received, before the queue transform
	 * inside applyCollabOps.
	 */
	public void applyCollabOp(DocOpBuffer docOps, JSONObject collabratorMc,
			String uuid) {
		try {
			UndoRedoWatcher.updateUndoAndRedoStack(docOps);
		} catch (Exception e) {
			e.printStackTrace();
		}
		applyCollabOps(docOps, collabratorMc, uuid);
	}

}

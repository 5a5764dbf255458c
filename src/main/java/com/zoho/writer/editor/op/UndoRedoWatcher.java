/*
 * Keeps two static stacks of stored document ops so that edits can be undone and redone.
 * generateOpForText and generateOpForStyles store the result of SnapshotManager.takeSnapShot as a
 * text or style entry and push it onto the undo or redo stack according to their flags.
 * performUndo and performRedo each pop one entry and hand its buffer to DocumentManager, choosing
 * the apply method from the entry's class and stored op type. updateUndoAndRedoStack rebases every
 * stored entry against incoming ops. The undo and redo labels on the EditorActivity are recoloured
 * as the stacks fill or are found empty.
 */
package com.zoho.writer.editor.op;

import com.zoho.writer.editor.DocumentManager;
import com.zoho.writer.editor.EditorActivity;
import com.zoho.writer.editor.R;
import com.zoho.writer.editor.library.ZWSelection;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.model.DocOpBuilder;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import java.util.Stack;

public class UndoRedoWatcher {
	private static Stack<EditOperation> mUndoStack = new Stack<>();

	private static Stack<EditOperation> mRedoStack = new Stack<>();

	/**
	 * Exists only so the static methods can build the non-static inner entry classes through
	 * instance.new.
	 */
	private static UndoRedoWatcher instance = new UndoRedoWatcher();

	public static void performUndo() throws Exception {

		// An empty stack only greys out the undo label; nothing is applied.
		if (mUndoStack.isEmpty()) {

			updateUndoTextColorAlpha(WriterObjectsHolder.getInstance().getActivity().getResources().getColor(R.color.undoredo_empty));
		} else {
			ZWSelection.setLastOperation("undo/redo");

			// The entry is popped before it is applied, so it is not left on the undo stack if
			// applying throws.
			EditOperation ed = mUndoStack.pop();

			if (ed instanceof TextOperation) {
				TextOperation op = (TextOperation) ed;
				DocOpBuffer opBuffer = op.getTextOp();
				DocumentManager.getInstance().applyTypingOp(opBuffer, true, true, false);

			} else {
				StyleOperation op = (StyleOperation) ed;
				DocOpBuffer opBuffer = op.getNonTextOp();

				// Table and image entries go through the toolbar path, and paragraph and style
				// entries through the style path; an entry with any other op type is popped
				// without being applied.
				if (op.getInstanceOfOpType() instanceof TableOp || op.getInstanceOfOpType() instanceof ImageOp) {
					DocumentManager.getInstance().applyToolbarOp(opBuffer, true, false, new TableOp());
				}
				else if (op.getInstanceOfOpType() instanceof ParaOp || op.getInstanceOfOpType() instanceof StyleOp) {

					DocumentManager.getInstance().applyStyleOp(opBuffer, true, false, new StyleOp());

				}
			}

		}
	}

	public static void performRedo() throws Exception {
		// Same dispatch as performUndo, but over the redo stack and with the two flags swapped in
		// the toolbar and style calls: applyStyleOp gets false, true here against true, false in
		// performUndo.
		if (mRedoStack.isEmpty()) {
			updateRedoTextColorAlpha(WriterObjectsHolder.getInstance().getActivity().getResources().getColor(R.color.undoredo_empty));
		} else {

			ZWSelection.setLastOperation("undo/redo");

			EditOperation ed = mRedoStack.pop();

			if (ed instanceof TextOperation) {
				TextOperation op = (TextOperation) ed;
				DocOpBuffer opBuffer = op.getTextOp();
				DocumentManager.getInstance().applyTypingOp(opBuffer, true, false, true);

			} else {

				StyleOperation op = (StyleOperation) ed;
				DocOpBuffer opBuffer = op.getNonTextOp();

				if (op.getInstanceOfOpType() instanceof TableOp || op.getInstanceOfOpType() instanceof ImageOp) {

					DocumentManager.getInstance().applyToolbarOp(opBuffer, false, true, new TableOp());

				}

				else if (op.getInstanceOfOpType() instanceof ParaOp || op.getInstanceOfOpType() instanceof StyleOp) {

					DocumentManager.getInstance().applyStyleOp(opBuffer, false, true, new StyleOp());

				}

			}
		}
	}

	public static void generateOpForStyles(DocOpBuffer docOpBuffer, boolean isUndoOp, boolean isRedoOp, Op opType) throws Exception {

		// The incoming buffer is not stored as given; the snapshot result is what a later
		// performUndo or performRedo applies.
		DocOpBuffer inverseOp = SnapshotManager.takeSnapShot(docOpBuffer);
		StyleOperation styleOp = instance.new StyleOperation(inverseOp, opType);

		// A plain op (both flags false) goes on the undo stack, an undo op goes on the redo stack
		// and a redo op goes back on the undo stack; if both flags are true only the undo branch
		// runs.
		if (!isUndoOp && !isRedoOp) {

			mUndoStack.push(styleOp);

			updateUndoTextColorAlpha(WriterObjectsHolder.getInstance().getActivity().getResources().getColor(R.color.undoredo_active));

		}

		else if (isUndoOp) {

			mRedoStack.push(styleOp);
			updateRedoTextColorAlpha(WriterObjectsHolder.getInstance().getActivity().getResources().getColor(R.color.undoredo_active));

		}



		else if (isRedoOp) {

			mUndoStack.push(styleOp);
			updateUndoTextColorAlpha(WriterObjectsHolder.getInstance().getActivity().getResources().getColor(R.color.undoredo_active));

		}

	}

	public static void generateOpForText(DocOpBuffer docOpBuffer, boolean isUndoOp, boolean isRedoOp) throws Exception {

		// Same routing as generateOpForStyles, but the entry keeps no op type because text entries
		// are always replayed through applyTypingOp.
		DocOpBuffer inverseOp = SnapshotManager.takeSnapShot(docOpBuffer);
		TextOperation styleOp = instance.new TextOperation(inverseOp);

		if (!isUndoOp && !isRedoOp) {

			mUndoStack.push(styleOp);

			updateUndoTextColorAlpha(WriterObjectsHolder.getInstance().getActivity().getResources().getColor(R.color.undoredo_active));

		}

		else if (isUndoOp) {

			mRedoStack.push(styleOp);
			updateRedoTextColorAlpha(WriterObjectsHolder.getInstance().getActivity().getResources().getColor(R.color.undoredo_active));

		}

		else if (isRedoOp) {

			mUndoStack.push(styleOp);
			updateUndoTextColorAlpha(WriterObjectsHolder.getInstance().getActivity().getResources().getColor(R.color.undoredo_active));

		}

	}

	// Transforms every stored undo/redo op against the given ops
	public static void updateUndoAndRedoStack(DocOpBuffer docOps) throws Exception {

		// Both stacks are transformed while either stack has entries.
		if (!mUndoStack.isEmpty() || !mRedoStack.isEmpty()) {

			// Entries are visited by index from the bottom of each stack, and each is replaced by
			// the first buffer in the list that transform returns for it against the same docOps;
			// with two redo and three undo entries, transform runs five times.
			for (int i = 0; i < mRedoStack.size(); i++) {
				EditOperation ed = mRedoStack.get(i);
				if (ed instanceof TextOperation) {
					TextOperation op = (TextOperation) ed;
					op.setTextOP((DocOpBuffer) DocOpBuilder.transform(op.getTextOp(), docOps, "").get(0));
				} else {
					StyleOperation op = (StyleOperation) ed;
					op.setNonTextOp((DocOpBuffer) DocOpBuilder.transform(op.getNonTextOp(), docOps, "").get(0));
				}

			}

			for (int i = 0; i < mUndoStack.size(); i++) {
				EditOperation ed = mUndoStack.get(i);
				if (ed instanceof TextOperation) {
					TextOperation op = (TextOperation) ed;

					op.setTextOP((DocOpBuffer) DocOpBuilder.transform(op.getTextOp(), docOps, "").get(0));
				} else {

					StyleOperation op = (StyleOperation) ed;
					op.setNonTextOp((DocOpBuffer) DocOpBuilder.transform(op.getNonTextOp(), docOps, "").get(0));

				}

			}

		}
	}

	public static void updateUndoTextColorAlpha(int color) {

		((EditorActivity) WriterObjectsHolder.getInstance().getActivity()).setUndoTextColor(color);

	}

	public static void updateRedoTextColorAlpha(int color) {

		((EditorActivity) WriterObjectsHolder.getInstance().getActivity()).setRedoTextColor(color);
	}

	/**
	 * Empty base type; performUndo and performRedo treat every entry that is not a TextOperation
	 * as a StyleOperation.
	 */
	class EditOperation {

	}

	class TextOperation extends EditOperation {
		DocOpBuffer	textOP	= new DocOpBuffer();

		public void setTextOP(DocOpBuffer textOP) {
			this.textOP = textOP;
		}

		public TextOperation(DocOpBuffer textOP) {
			this.textOP = textOP;
		}

		public DocOpBuffer getTextOp() {

			return textOP;
		};

	}

	class StyleOperation extends EditOperation {
		DocOpBuffer	nonTextOp	= new DocOpBuffer();
		/**
		 * Chooses the DocumentManager apply method on replay, and only its runtime class is
		 * checked.
		 */
		Op			opType		= null;

		public void setNonTextOp(DocOpBuffer nonTextOp) {
			this.nonTextOp = nonTextOp;
		}

		public StyleOperation(DocOpBuffer nonTextOp, Op opType) {
			this.nonTextOp = nonTextOp;
			this.opType = opType;
		}

		public DocOpBuffer getNonTextOp() {
			return nonTextOp;
		};

		public Op getInstanceOfOpType() {
			return opType;

		}
	}

	private static void clearRedo() {
		if (!(mRedoStack.isEmpty())) {
			mRedoStack.clear();
		}

	}

	private static void clearUndo() {
		if (!(mUndoStack.isEmpty())) {
			mUndoStack.clear();
		}

	}

	/**
	 * Empties both stacks without recolouring the undo and redo labels.
	 */
	public static void clearStacks() {

		clearRedo();
		clearUndo();
	}

	/**
	 * Returns the live stack itself, so a caller's changes affect undo and redo directly.
	 */
	public static Stack<EditOperation> getUndoStack() {
		return mUndoStack;
	}

	public static Stack<EditOperation> getRedoStack() {
		return mRedoStack;
	}

}

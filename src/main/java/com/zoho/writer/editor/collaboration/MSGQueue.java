/*
 * Tracks this client's local edits for operational transformation. add composes new edits into the
 * unsent slot, and shift moves that slot into the awaiting-acknowledgement slot. ackReceived
 * empties the awaiting slot, and xform transforms an incoming server operation against both slots
 * in turn.
 */
package com.zoho.writer.editor.collaboration;

import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.model.DocOpBuilder;

import java.util.ArrayList;

public class MSGQueue {

	// [0]: edit awaiting acknowledgement, [1]: edits not yet sent
	DocOpBuffer[] pendingEdits = {null, null};

	public boolean isAckPending() {
		return pendingEdits[0] != null;
	}

	public DocOpBuffer[] getPendingEdits() {
		return pendingEdits;
	}

	public DocOpBuffer getAckPendingEdit() {
		return pendingEdits[0];
	}

	public void ackReceived() {
		pendingEdits[0] = null;
	}

	public DocOpBuffer shift() {
		DocOpBuffer temp = pendingEdits[1];
		pendingEdits[0] = temp;
		pendingEdits[1] = null;
		// Returns the edit now awaiting acknowledgement, or null if nothing was queued; any edit
		// already in that slot is overwritten.
		return pendingEdits[0];
	}

	public void add(DocOpBuffer edit) throws Exception {
		if (edit != null) {
			if (pendingEdits[1] != null) {
				try {
					// Composing keeps slot 1 a single operation; e.g. two edits added before a
					// shift become one concise buffer.
					edit = DocOpBuilder.compose(pendingEdits[1], edit);
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
				edit = DocOpBuilder.concise(edit);
			}
			pendingEdits[1] = edit;
		}
	}

	public DocOpBuffer xform(DocOpBuffer op) throws Exception {
		DocOpBuffer serverOp = op;
		// Slot 0 is transformed first; each pass rewrites that local edit and carries the
		// transformed server op into the next slot.
		for (int i = 0; i < pendingEdits.length; i++) {
			if (pendingEdits[i] != null) {
				ArrayList ops = null;
				try {
					ops = DocOpBuilder.transform(pendingEdits[i], serverOp, "");
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
				pendingEdits[i] = (DocOpBuffer) ops.get(0);
				serverOp = (DocOpBuffer) ops.get(1);
			}
		}
		return DocOpBuilder.concise(serverOp);

	}

	public void clear() {
		pendingEdits[0] = null;
		pendingEdits[1] = null;
	}

	}

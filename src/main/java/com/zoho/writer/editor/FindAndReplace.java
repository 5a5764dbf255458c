/*
 * Turns the action bar into a find bar and selects matches of the typed text in the document
 * model's content string. The search key and the Next button search forward, Previous searches
 * backward from the cursor, and each route goes through findAllOccurrences, which picks the start
 * index, runs the search and selects the hit with ZWSelection. The static searchEnd carries the
 * last match start between calls, so a repeated forward search resumes after the previous match.
 */
package com.zoho.writer.editor;

import androidx.appcompat.app.ActionBar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.zoho.writer.editor.library.ZWSelection;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.view.TextAwesome;

public class FindAndReplace implements OnClickListener {
	/**
	 * Static, so the position survives across FindAndReplace instances and find bars; a miss
	 * resets it to 0.
	 */
	private static int searchEnd = 0;

	@Override
	public void onClick(final View v) {
		final EditText currentEditText = WriterObjectsHolder.getInstance()
				.getCurrentEditText();
		final EditorActivity editorActivity = (EditorActivity) WriterObjectsHolder
				.getInstance().getActivity();
		// Nothing happens unless there is an editor activity, a current edit text and a support
		// action bar.
		if (editorActivity != null && currentEditText != null) {
			final ActionBar actionBar = ((EditorActivity) editorActivity)
					.getSupportActionBar();
			if (actionBar != null) {
				LayoutInflater inflator = ((EditorActivity) editorActivity)
						.getLayoutInflater();
				View findView = inflator.inflate(R.layout.find_replace, null);
				final EditText editText = (EditText) findView
						.findViewById(R.id.findEdittext);
				editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
				// The search key does not reset searchEnd, so pressing it again continues past the
				// last match instead of restarting at the cursor.
				editText.setOnEditorActionListener(new OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							findAllOccurrences(v.getText().toString(), false);
							handled = true;
						}
						return handled;
					}
				});
				TextAwesome findPrevious = (TextAwesome) findView
						.findViewById(R.id.findPrevious);
				findPrevious.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Searches back from the cursor for the nearest match that starts before it.
						searchEnd = currentEditText.getSelectionStart();
						findAllOccurrences(editText.getText().toString(), true);
					}
				});

				TextAwesome findNext = (TextAwesome) findView
						.findViewById(R.id.findNext);
				findNext.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// findAllOccurrences then adds the search length to a nonzero cursor
						// position, so a match selected at the cursor is skipped: cat selected at
						// 20 makes the search start at 23.
						searchEnd = currentEditText.getSelectionStart();
						findAllOccurrences(editText.getText().toString(), false);
					}
				});
				ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
						ActionBar.LayoutParams.FILL_PARENT,
						ActionBar.LayoutParams.FILL_PARENT);

				actionBar.setCustomView(findView, layout);
			}
		}
	}

	private void findAllOccurrences(String searchText, boolean previous) {
		EditText currentEditText = WriterObjectsHolder.getInstance()
				.getCurrentEditText();
		EditorActivity editorActivity = (EditorActivity) WriterObjectsHolder
				.getInstance().getActivity();
		if (currentEditText != null && editorActivity != null) {
			StringBuilder contentString = WriterObjectsHolder.getInstance()
					.getDoc().getContentString();
			// -1 starts at the beginning of the content, 0 at the cursor (or just past a match
			// selected at the start), and any other value just past the previous match; e.g. a
			// match at 10 for "cat" resumes at 13. Indices are into the model content string. A
			// previous search takes the last match that starts before the cursor instead.
			if (searchEnd == -1) {
				searchEnd = 0;
			} else if (searchEnd == 0
					&& (currentEditText.getSelectionStart() != 0 || currentEditText
							.getSelectionEnd() == 0)) {
				searchEnd = currentEditText.getSelectionStart();
			} else {
				searchEnd += searchText.length();
			}
			// Previous ignores searchEnd and looks for the last match starting before the
			// selection start; with the cursor at 0 the index is -1 and nothing is found.
			int searchStartIndex = previous
					? contentString.lastIndexOf(searchText, currentEditText.getSelectionStart() - 1)
					: contentString.indexOf(searchText, searchEnd);
			// searchEnd is zeroed before the toast, so the toast reports no match when the cursor
			// is at 0 and end of document otherwise.
			if (searchStartIndex == -1) {
				searchEnd = 0;
				showErrorToast(editorActivity, currentEditText);
			}
			if (searchStartIndex >= 0) {
				searchEnd = searchStartIndex;
				showSelection(searchStartIndex,
						searchStartIndex + searchText.length());
			}
		}
	}

	private void showSelection(int searchStartIndex, int searchEnd) {
		ZWSelection.setSelection(searchStartIndex, searchEnd);
	}

	/**
	 * Edits the edit text's own Editable, not the model content string that the search reads, then
	 * selects searchStartIndex to searchEnd.
	 */
	private void replaceText(EditText editText, String replaceText,
			int searchStartIndex, int searchEnd) {
		editText.getText().replace(searchStartIndex, searchEnd, replaceText);
		ZWSelection.setSelection(searchStartIndex, searchEnd);
	}

	private void showErrorToast(EditorActivity editorActivity,
			EditText currentEditText) {
		if (searchEnd == currentEditText.getSelectionStart()) {
			Toast.makeText(
					editorActivity,
					editorActivity.getResources().getString(
							R.string.toast_no_matching_found), Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(
					editorActivity,
					editorActivity.getResources().getString(
							R.string.toast_reached_end_of_document),
					Toast.LENGTH_LONG).show();
		}
	}
}

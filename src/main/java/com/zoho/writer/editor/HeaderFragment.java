/*
 * Shows the header as a placeholder fragment and, on a double tap, removes it and gives focus and
 * a visible cursor to the header's EditText. A flag set on each tap and cleared by a runnable
 * posted 1000 ms later tells a second tap from a first.
 */
package com.zoho.writer.editor;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.utils.WriterUtils;

public class HeaderFragment extends Fragment {
	/**
	 * True between a tap and its reset 1000 ms later; a tap arriving while it is true opens the
	 * header for editing. Each tap posts a new reset, and an earlier one can clear the flag set by
	 * a later tap.
	 */
	boolean doubleClicked = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_header, null);
		LinearLayout linearLayout = (LinearLayout) view
				.findViewById(R.id.fragment_header_layout);
		linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (doubleClicked) {// double tap on fragment
					editHeader((EditorActivity) WriterObjectsHolder
							.getInstance().getActivity());
				}
				doubleClicked = true;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						doubleClicked = false;
					}
				}, 1000);

			}
		});
		return view;

	}

	public static void editHeader(EditorActivity editorActivity) {
		// Proceeds only if a fragment tagged headerFragment exists, but removes the fragment held
		// in header_frame.
		Fragment fragment = editorActivity.getSupportFragmentManager()
				.findFragmentByTag("headerFragment");
		if (fragment != null) {
			FragmentTransaction fragmentTransaction = editorActivity
					.getSupportFragmentManager().beginTransaction();
			fragmentTransaction
					.remove(
							editorActivity.getSupportFragmentManager()
									.findFragmentById(R.id.header_frame))
					.commit();
			ViewGroup header_layout = WriterObjectsHolder.getInstance()
					.getHeader_layout();
			// The first child of the header layout is cast to EditText, so it has to be one.
			if (header_layout.getChildCount() > 0) {
				EditText headeredittext = (EditText) header_layout
						.getChildAt(0);
				headeredittext.setFocusable(true);
				headeredittext.requestFocus();
				headeredittext.setCursorVisible(true);
				WriterUtils.showCursor(headeredittext);
			}
		}

	}

}

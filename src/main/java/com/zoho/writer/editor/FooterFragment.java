/*
 * Shows the footer as a placeholder fragment and, on a double tap, removes it and puts the cursor
 * in the footer's EditText. The double tap is detected with a flag that a posted runnable clears
 * one second after each tap.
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

public class FooterFragment extends Fragment {
	/**
	 * Set by a tap and cleared 1000 ms later; a tap while it is still set counts as the second
	 * tap. Each tap posts its own reset, so a tap at 0 ms and one at 900 ms open the editor, and
	 * the first reset clears the flag at 1000 ms.
	 */
	boolean doubleClicked = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_footer, null);
		LinearLayout linearLayout = (LinearLayout) view
				.findViewById(R.id.fragment_footer_layout);
		linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (doubleClicked) {
					editFooter((EditorActivity) WriterObjectsHolder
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

	public static void editFooter(EditorActivity editorActivity) {
		// The tag lookup only gates the work; the fragment actually removed is whichever one sits
		// in footer_frame.
		Fragment fragment = editorActivity.getSupportFragmentManager()
				.findFragmentByTag("footerFragment");
		if (fragment != null) {
			FragmentTransaction fragmentTransaction = editorActivity
					.getSupportFragmentManager().beginTransaction();
			fragmentTransaction
					.remove(
							editorActivity.getSupportFragmentManager()
									.findFragmentById(R.id.footer_frame))
					.commit();
			ViewGroup footer_layout = WriterObjectsHolder.getInstance()
					.getFooter_layout();

			// The first child of the footer layout is cast to EditText, so it has to be one.
			if (footer_layout.getChildCount() > 0) {
				EditText footerEditText = (EditText) footer_layout
						.getChildAt(0);
				footerEditText.setFocusable(true);
				footerEditText.requestFocus();
				footerEditText.setCursorVisible(true);
				WriterUtils.showCursor(footerEditText);
			}
		}

	}
}

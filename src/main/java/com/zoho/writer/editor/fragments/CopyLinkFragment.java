/*
 * Lets the user pick an app to share a URL with. onCreate reads the URL from the "url" argument.
 * setupDialog lists the activities that accept a plain-text send of that URL, minus one clipboard
 * activity, in a grid inside a half-screen bottom sheet. onItemClick sends the URL to the tapped
 * app with an explicit intent and closes the sheet. setupDialog relies on shareUrl already being
 * set by onCreate.
 */
package com.zoho.writer.editor.fragments;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.core.app.ShareCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.writer.editor.R;
import com.zoho.writer.editor.utils.DisplayUtils;
import com.zoho.writer.editor.view.CopyLinkGridAdapter;
import com.zoho.writer.zutils.general.Logger;

import java.util.ArrayList;
import java.util.List;

public class CopyLinkFragment extends BottomSheetDialogFragment implements AdapterView.OnItemClickListener{
	static final String TAG = "CopyLinkFragment";

	GridView chooserGrid;
	String shareUrl;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		Logger.INSTANCE.v(TAG, "onCreate called", null);

		shareUrl = getArguments().getString("url");
	}


	@Override
	public void setupDialog(Dialog dialog, int style) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.copy_link_fragment_new, null);
        List<ResolveInfo> packageList = getActivity().getPackageManager().queryIntentActivities(getSendIntent(), 0);

        //Leave out Google Maps' copy-to-clipboard target
        List<ResolveInfo> excludeResultList = new ArrayList<>();
        for (int i = 0; i < packageList.size(); i++) {
            ResolveInfo resolveInfo = packageList.get(i);
            // An entry is dropped only when both the package name and the activity name match,
            // ignoring case; other activities from the same package stay in the list.
            if (!("com.google.android.apps.maps".equalsIgnoreCase(resolveInfo.activityInfo.packageName) &&
                    "com.google.android.apps.gmm.sharing.SendTextToClipboardActivity".equalsIgnoreCase(resolveInfo.activityInfo.name))) {
                excludeResultList.add(resolveInfo);
            }
        }
		chooserGrid = (GridView) view.findViewById(R.id.chooser_grid);
		chooserGrid.setAdapter(new CopyLinkGridAdapter(getActivity(), excludeResultList));

		chooserGrid.setOnItemClickListener(this);

		view.setBackgroundResource(R.color.backgroundColor);
		dialog.setContentView(view);

		int screenHeight = DisplayUtils.getScreenHeightinPx(getActivity());
		// The sheet opens at half the screen height; for example, a 2000 px screen gives a minimum
		// height and a peek height of 1000 px.
		int desiredHeight = screenHeight / 2;
		view.setMinimumHeight(desiredHeight);

		// The behavior is taken from the view's parent, which exists only after setContentView, so
		// this step must come after it.
		BottomSheetBehavior<?> behavior = BottomSheetBehavior.from((View) view.getParent());
		behavior.setPeekHeight(desiredHeight);
		ShareBottomSheet.Companion.handleForChromebook(getActivity(),dialog);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		ResolveInfo resolveInfo = (ResolveInfo) parent.getAdapter().getItem(position);
		ActivityInfo activityInfo = resolveInfo.activityInfo;

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
		// The explicit component sends the text straight to the chosen activity instead of showing
		// a system chooser.
		shareIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
		getActivity().startActivity(shareIntent);

		dismiss();
	}

	private Intent getSendIntent() {
		return ShareCompat.IntentBuilder.from(getActivity())
				.setType("text/plain")
				.setText(shareUrl)
				.getIntent();
	}
}

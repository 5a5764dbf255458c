/*
 * Shows a bottom sheet with a grid of apps that can receive a link as plain text, and sends the
 * link straight to the app the user taps. onCreate reads the link from the fragment arguments.
 * setupDialog asks the package manager which activities accept a send intent carrying that link,
 * drops one clipboard target, fills the grid and sizes the sheet to half the screen. onItemClick
 * launches the chosen activity with the same text and then closes the sheet.
 */
package com.zoho.writer.zeditor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.core.app.ShareCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.writer.zeditor.R;
import com.zoho.writer.zeditor.adapter.CopyLinkGridAdapter;
import com.zoho.writer.zeditor.utils.DisplayUtils;
import com.zoho.writer.zutils.general.Logger;

import java.util.ArrayList;
import java.util.List;

public class CopyLinkFragment extends BottomSheetDialogFragment implements AdapterView.OnItemClickListener {

    GridView chooserGrid;
    String shareUrl;

    static final String TAG = "CopyLinkFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.INSTANCE.v(TAG, "onCreate called", null);

        // The arguments bundle is expected to hold the link under the key url. It must be read
        // here, before setupDialog builds its query intent from shareUrl.
        shareUrl = getArguments().getString("url");
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        Activity activity = getActivity();
        View contentView = activity.getLayoutInflater().inflate(R.layout.copy_link_fragment, null);

        PackageManager pm = activity.getPackageManager();
        // Flags 0 applies no extra match filtering; each ResolveInfo names one activity that
        // accepts the send intent.
        List<ResolveInfo> intentActivities = pm.queryIntentActivities(getSendIntent(), 0);
        List<ResolveInfo> filteredIntentActivities = new ArrayList<>();

        for (int i = 0; i < intentActivities.size(); i++) {
            ResolveInfo resolveInfo = intentActivities.get(i);

            // Leave out the Google Maps copy-to-clipboard target
            if (!("com.google.android.apps.maps".equalsIgnoreCase(resolveInfo.activityInfo.packageName)
                    && "com.google.android.apps.gmm.sharing.SendTextToClipboardActivity".equalsIgnoreCase(resolveInfo.activityInfo.name))) {
                filteredIntentActivities.add(resolveInfo);
            }
        }

        chooserGrid = contentView.findViewById(R.id.chooser_grid);
        chooserGrid.setAdapter(new CopyLinkGridAdapter(activity, filteredIntentActivities));
        chooserGrid.setOnItemClickListener(this);
        contentView.setBackgroundResource(R.color.backgroundColor);

        dialog.setContentView(contentView);

        // Half the screen height in pixels, for example 1000 for a 2000 px screen. It serves as
        // both the sheet's minimum height and its collapsed peek height.
        int halfHeight = DisplayUtils.getScreenHeightinPx(activity) / 2;

        contentView.setMinimumHeight(halfHeight);

        // The view was inflated with no root, so it has a parent only after dialog.setContentView
        // above attaches it. Moving this before that call would give a null parent.
        View parent = (View) contentView.getParent();
        BottomSheetBehavior from = BottomSheetBehavior.from(parent);
        from.setPeekHeight(halfHeight);

        ShareBottomSheet.Companion.handleForChromebook(activity, dialog);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        ResolveInfo resolveInfo = (ResolveInfo) adapter.getItem(position);
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareUrl);
        // Setting the component makes the intent explicit, so it goes directly to the tapped
        // activity without a system chooser.
        share.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));

        getActivity().startActivity(share);

        dismiss();
    }

    /**
     * The returned intent is used only to query receivers. Its text/plain type matches the intent
     * built in onItemClick, so the listed apps are the ones that match what is later sent.
     */
    private Intent getSendIntent() {
        return ShareCompat.IntentBuilder.from(getActivity()).setType("text/plain").setText(shareUrl).getIntent();
    }
}

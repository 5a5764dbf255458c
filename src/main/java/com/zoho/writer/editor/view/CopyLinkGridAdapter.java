/*
 * Binds a list of ResolveInfo entries to grid cells, each showing an app's label and icon as
 * loaded through the activity's PackageManager. getView reuses a recycled cell when one is given
 * and inflates chooser_send_component_new otherwise.
 */
package com.zoho.writer.editor.view;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.writer.editor.R;

import java.util.List;

public class CopyLinkGridAdapter extends ArrayAdapter<ResolveInfo> {

    Activity activity;
    PackageManager pm;
    List<ResolveInfo> resolveInfo;

    public CopyLinkGridAdapter(Activity a, List<ResolveInfo> data) {
        // Resource id 0 is passed because getView is overridden and inflates its own layout.
        // getItem reads from this same list.
        super(a, 0, data);
        activity = a;
        resolveInfo = data;
        pm = activity.getPackageManager();

    }

    private String loadLabel(int position) {
        // The label and icon are loaded from the PackageManager on every bind, with no caching.
        ResolveInfo item = getItem(position);
        return item.loadLabel(pm).toString();
    }

    private Drawable loadIcon(int position) {
        ResolveInfo item = getItem(position);
        return item.loadIcon(pm);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent with attachToRoot false, so the cell takes its layout params
            // from the grid, which attaches the cell itself.
            convertView = activity.getLayoutInflater().inflate(R.layout.chooser_send_component_new, parent, false);
        }
        TextView text = convertView.findViewById(R.id.chooser_send_text);
        text.setText(loadLabel(position));

        ImageView img = convertView.findViewById(R.id.chooser_send_icon);
        img.setImageDrawable(loadIcon(position));

        return convertView;
    }
}

/*
 * Shows each ResolveInfo of a list as one grid cell with its label and icon. The constructor hands
 * the list to ArrayAdapter, and getView reads each entry back through getItem and resolves its
 * text and icon with the activity's PackageManager.
 */
package com.zoho.writer.zeditor.adapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zoho.writer.zeditor.R;

import java.util.List;

public class CopyLinkGridAdapter extends ArrayAdapter<ResolveInfo> {

    /**
     * Taken once from the activity and used for every label and icon lookup.
     */
    PackageManager pm;
    Activity activity;
    List<ResolveInfo> resolveInfo;

    /**
     * Initialize necessary data for GridView.
     * @param activity current activity that will show the GridView
     * @param resolveInfo a List<> of ResolveInfo objects containing data
     */
    public CopyLinkGridAdapter(Activity activity, List<ResolveInfo> resolveInfo){
        // Resource id 0 is never inflated by the base class because getView is overridden; the
        // list passed here is what getItem and getCount read.
        super(activity, 0, resolveInfo);
        this.activity = activity;
        this.resolveInfo = resolveInfo;
        pm = activity.getPackageManager();
    }

    private String loadLabel(int position){
        return getItem(position).loadLabel(pm).toString();
    }

    private Drawable loadIcon(int position){
        return getItem(position).loadIcon(pm);
    }

    @NonNull @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled cell is reused; otherwise the cell is inflated without attaching it, because
        // the grid adds it itself. Label and icon are looked up again on every bind, so a recycled
        // cell never keeps the previous entry's.
        View layout = (convertView != null) ? convertView :
                activity.getLayoutInflater().inflate(R.layout.chooser_send_component, parent, false);
        ((TextView) layout.findViewById(R.id.chooser_send_text))
                .setText(loadLabel(position));
        ((ImageView) layout.findViewById(R.id.chooser_send_icon))
                .setImageDrawable(loadIcon(position));
        return layout;
    }
}

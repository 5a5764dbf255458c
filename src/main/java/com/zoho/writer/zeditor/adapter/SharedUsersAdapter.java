/*
 * Fills a list of shared users with each user's name, a readable permission label, an avatar and a
 * control shown only for rows whose permission can be changed. Items come from sharedUsers through
 * the overridden getItem and getCount, not from ArrayAdapter's own storage. getView reuses row
 * views through a view holder kept as the row's tag, and turns permission codes into labels with
 * the permissions array built from string resources in the constructor.
 */
package com.zoho.writer.zeditor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.R;
import com.zoho.writer.zeditor.model.People;
import com.zoho.writer.zeditor.view.CircularImageView;
import com.zoho.writer.zutils.network.PrivateURLApi;

import java.util.List;

public class SharedUsersAdapter extends ArrayAdapter<People> {

    private List<People> sharedUsers;
    private String[] permissions;
    private PrivateURLApi urlManager;
    /**
     * Whether the viewer is a co-owner; when true, co-owner rows hide permissionMore just as owner
     * rows do.
     */
    private boolean isCoOwner;
    private Picasso picasso;

    public SharedUsersAdapter(Context context, List<People> sharedUsers,boolean isCoOwner, PrivateURLApi urlManager, Picasso picasso) {
        // No list is given to the base class, so its own storage stays empty; getItem and getCount
        // below are overridden to read sharedUsers instead.
        super(context, 0);
        this.sharedUsers = sharedUsers;
        this.isCoOwner = isCoOwner;
        this.urlManager = urlManager;
        this.picasso = picasso;
        // Index order matters: getView maps "readonly", "readcomment", "readwrite" and "coowner"
        // to indexes 0 to 3.
        permissions = new String[]{context.getResources().getString(R.string.ui_read_only), context.getResources().getString(R.string.ui_read_comment), context.getResources().getString(R.string.ui_read_write), context.getResources().getString(R.string.ui_co_owner)};
    }

    /**
     * Only replaces the list; rows refresh after the caller calls notifyDataSetChanged.
     */
    public void updateList(List<People> sharedUsers) {
        this.sharedUsers = sharedUsers;
    }

    private String getUserName(int position){
        return getItem(position).getName();
    }

    private String getPermission(int position) {
        return getItem(position).getPermission();
    }

    private String getZUID(int position) {
        return getItem(position).getZuID();
    }

    private int getColor(int position) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse; "#FF0000",
        // for example, gives opaque red.
        return Color.parseColor(getItem(position).getColor());
    }

    @Override
    public People getItem(int position) {
        return sharedUsers.get(position);
    }

    @Override
    public int getCount() {
        return sharedUsers.size();
    }

    @NonNull @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        SharedUserViewHolder viewHolder;
        String permission;

        // A new row has its views found once and stored as its tag; a recycled row gets them back
        // from that tag.
        if(convertView == null) {
            viewHolder = new SharedUserViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.shared_users_view, parent, false);
            viewHolder.userName = convertView.findViewById(R.id.shared_user_name);
            viewHolder.sharePermission = convertView.findViewById(R.id.shared_user_perm);
            viewHolder.imageView = convertView.findViewById(R.id.share_user_img);
            viewHolder.permissionMore = convertView.findViewById(R.id.permission_more);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SharedUserViewHolder) convertView.getTag();
        }

        // Each comparison calls equals on the permission, so the permission must not be null. Any
        // value outside the four codes, "owner" included, falls to the owner label.
        if(getPermission(position).equals("readonly")){
            permission = permissions[0];
        }
        else if(getPermission(position).equals("readcomment")){
            permission = permissions[1];
        }
        else if(getPermission(position).equals("readwrite")){
            permission = permissions[2];
        }
        else if(getPermission(position).equals("coowner")){
            permission = permissions[3];
        }
        else{
            // owner
            permission = getContext().getResources().getString(R.string.ui_owner);
        }

        // Without a zuID the row shows the default user icon and border colour.
        if (getZUID(position) != null) {
            String url = urlManager.getProfileImageURL(getZUID(position));
            picasso.load(url).placeholder(R.drawable.ic_user).into(viewHolder.imageView);
            viewHolder.imageView.setBorderColor(getColor(position));
        } else {
            // Cancelling stops a load still running for this recycled view's earlier user from
            // replacing the default icon.
            picasso.cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.drawable.ic_user);
            viewHolder.imageView.setBorderColor(Color.WHITE);
        }
        // A viewer whose isCoOwner is true sees no control on "coowner" rows, while any other
        // viewer does. Both branches set the visibility because recycled rows keep their last
        // state.
        if(getPermission(position).equals("owner") || (isCoOwner && getPermission(position).equals("coowner")))
             viewHolder.permissionMore.setVisibility(View.GONE);
        else
            viewHolder.permissionMore.setVisibility(View.VISIBLE);

        viewHolder.userName.setText(getUserName(position));
        viewHolder.sharePermission.setText(permission);
        return convertView;
    }

    private class SharedUserViewHolder {
        TextView userName;
        TextView sharePermission;
        TextView permissionMore;
        CircularImageView imageView;
    }
}

/*
 * Renders the users a document is shared with as list rows showing a name, a localized permission
 * label, an avatar and a permission menu control. The data lives in sharedUsers rather than in
 * ArrayAdapter's own storage, so getItem and getCount are overridden, and the private getters read
 * each field through getItem. getView inflates shared_users_view_new once per row view and keeps
 * its children in a SharedUserViewHolder set as the view's tag. When a row view is reused, it
 * takes the holder back from that tag.
 */
package com.zoho.writer.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.R;
import com.zoho.writer.editor.model.People;
import com.zoho.writer.editor.view.CircularImageView;
import com.zoho.writer.zutils.network.PrivateURLApi;

import java.util.List;

public class SharedUsersAdapter extends ArrayAdapter<People> {

    /**
     * Localized labels at indexes 0 to 3 for readonly, readcomment, readwrite and coowner, filled
     * once in the constructor from the context's resources.
     */
    private String[] permissions;
    private List<People> sharedUsers;
    private PrivateURLApi urlManager;
    /**
     * When true, rows whose permission is coowner also hide the permission menu. Because && binds
     * tighter than ||, the owner row hides it whatever this flag is.
     */
    private boolean isCoOwner;
    private Picasso picasso;
    public SharedUsersAdapter(Context context, List<People> sharedUsers, boolean isCoOwner,
                              PrivateURLApi urlManager, Picasso picasso) {

        // Resource id 0 is passed because getView inflates its own layout, and the base adapter's
        // internal list stays empty and is not used for rows here.
        super(context, 0);
        this.sharedUsers=sharedUsers;
        this.isCoOwner=isCoOwner;
        this.urlManager=urlManager;
        this.picasso = picasso;

        permissions=new String[]{context.getResources().getString(R.string.ui_read_only),
                context.getResources().getString(R.string.ui_read_comment),
                context.getResources().getString(R.string.ui_read_write),
                context.getResources().getString(R.string.ui_co_owner)
        };
    }

    /**
     * Replaces the reference only, so the list view shows the new users after the caller reports a
     * data change.
     */
    public void updateList(List<People> sharedUsers){
        this.sharedUsers = sharedUsers;
    }

    private String getUserName(int position){
        return getItem(position).getName();
    }

    private String getPermission(int position){
        return getItem(position).getPermission();
    }

    private String getZUID(int position){
        return getItem(position).getZuID();
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unrecognised string, such as "ff0000"
     * without the leading #. getView calls this only for rows that have a zuID.
     */
    private int getColor(int position){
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is null for a new row; otherwise it is a row this method built earlier,
        // whose tag holds its holder.
        View rowView = convertView;
        SharedUserViewHolder viewHolder;

        if (rowView == null) {

            viewHolder=new SharedUserViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(R.layout.shared_users_view_new, parent, false);

            viewHolder.userName=(TextView)rowView.findViewById(R.id.shared_user_name);
            viewHolder.sharePermission=(TextView)rowView.findViewById(R.id.shared_user_perm);
            viewHolder.imageView=rowView.findViewById(R.id.share_user_img);
            viewHolder.permissionMore=rowView.findViewById(R.id.permission_more);
            rowView.setTag(viewHolder);

        } else {
            viewHolder=(SharedUserViewHolder)convertView.getTag();
        }

        // Maps the stored code to a label: "readwrite" gives permissions[2], and any value outside
        // the four codes, including "owner", shows the ui_owner string.
        String permission=(getPermission(position).equals("readonly"))?permissions[0]:
                ((getPermission(position).equals("readcomment"))?permissions[1]
                        :((getPermission(position).equals("readwrite"))?permissions[2]
                        :((getPermission(position).equals("coowner"))?permissions[3]
                        :getContext().getResources().getString(R.string.ui_owner))));

        // The avatar and its border color are loaded only for entries that have a zuID; other rows
        // show the default user icon.
        if(getZUID(position)!=null){
            String profileImageURL = urlManager.getProfileImageURL(getZUID(position));
            picasso.load(profileImageURL).placeholder(R.drawable.ic_user).into(viewHolder.imageView);
            viewHolder.imageView.setBorderColor(getColor(position));
        } else {
            // Cancelling first means a load started while this recycled row showed another user
            // cannot later overwrite the default icon.
            picasso.cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.drawable.ic_user);
            // Resets any border color a recycled row may still carry from an earlier user.
            viewHolder.imageView.setBorderColor(Color.WHITE);
        }

        // No permission menu for the owner, nor for co-owners when isCoOwner is set
        if(getPermission(position).equals("owner") || isCoOwner && getPermission(position).equals("coowner"))
            viewHolder.permissionMore.setVisibility(View.GONE);
        else
            viewHolder.permissionMore.setVisibility(View.VISIBLE);

        // Name and label are set on every call, so a reused row never shows the previous user's
        // text.
        viewHolder.userName.setText(getUserName(position));
        viewHolder.sharePermission.setText(permission);

        // Return the completed view to render on screen
        return rowView;
    }

    /**
     * Holds the row's child views so that reused rows skip findViewById. permissionMore is only
     * shown or hidden and is never given text.
     */
    private class SharedUserViewHolder{
        TextView userName,sharePermission,permissionMore;
        CircularImageView imageView;
    }

}

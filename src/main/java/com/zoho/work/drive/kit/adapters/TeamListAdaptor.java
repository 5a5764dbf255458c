/*
 * Renders a list whose entries may be Team or PrivateSpaceModel objects as rows of
 * wd_teams_list_child_item for an Android AdapterView. The constructor keeps the given list by
 * reference, so later changes to it appear once the view is refreshed. getView inflates a row only
 * when none is passed in, caches its child views and the row's original background in a holder
 * stored as the view's tag, and on reuse reads that holder back. Each item then sets its text,
 * icon, divider and background by its type. Entries of any other type leave a recycled row's
 * previous text and icon in place.
 */
package com.zoho.work.drive.kit.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.work.drive.kit.Model.PrivateSpaceModel;
import com.zoho.work.drive.testlibrary.R;

import java.util.List;

public class TeamListAdaptor<T> extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied; getCount treats null as an empty list.
     */
    private List<T> valueList;
    /**
     * Holds the child views of the row that getView is binding at the moment; each call replaces
     * it.
     */
    private TeamFolderSpinnerHolder holder = null;
    private LayoutInflater mInflater;

    public TeamListAdaptor(Context ctx, List<T> values) {
        this.context = ctx;
        this.valueList = values;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return  valueList == null ? 0 : valueList.size();
    }

    @Override
    public Object getItem(final int position) {
        return valueList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // All rows share one view type, so AdapterView may hand back a row built for any
        // position. getView therefore sets the icon and background again for each item it binds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when entries before it are added
        // or removed.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the layout_ parameters on the layout file's root view
            // are not applied.
            convertView = mInflater.inflate(R.layout.wd_teams_list_child_item, null);
            holder = new TeamFolderSpinnerHolder();
            holder.workSpaceTXT = (TextView) convertView.findViewById(R.id.team_name_text);
            holder.workSpacePrivateImage = (ImageView) convertView.findViewById(R.id.team_image);
            holder.deviderView = convertView.findViewById(R.id.divider_view);
            holder.teamView = (LinearLayout) convertView.findViewById(R.id.select_team_view);
            // Saved once per inflated row so that an unhighlighted item can restore it after a
            // recycled row was painted a solid grey for another item.
            holder.defaultBackground = holder.teamView.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (TeamFolderSpinnerHolder) convertView.getTag();
        }
        // Hidden before the type branches. A private space whose id is "1" turns the divider back
        // on further down.
        convertView.findViewById(R.id.divider_view).setVisibility(View.GONE);
        T valueObj = valueList.get(position);
        if(valueObj instanceof Team){
            Team teamDetail = (Team) valueList.get(position);
            holder.workSpaceTXT.setText(teamDetail.name);
            holder.deviderView.setVisibility(View.GONE);
            holder.workSpacePrivateImage.setImageDrawable(context.getDrawable(R.drawable.wd_icn_teamfolder));
            // Preferred teams get the grey highlight. Other teams reset to the saved background,
            // because the recycled row may still carry another item's highlight.
            if(teamDetail.isPreferred){
                holder.teamView.setBackgroundColor(context.getResources().getColor(R.color.wd_color_divider_grey1));
            } else {
                holder.teamView.setBackground(holder.defaultBackground);
            }
        } else if(valueObj instanceof PrivateSpaceModel){
            PrivateSpaceModel privateSpace = (PrivateSpaceModel) valueList.get(position);
            holder.workSpaceTXT.setText(privateSpace.getPrivateSpaceName());
            // An id equal to "0", ignoring case, gets the my-folder icon; any other id gets the
            // share icon.
            if(privateSpace.privateSpaceId.equalsIgnoreCase("0")){
                holder.workSpacePrivateImage.setImageDrawable(context.getDrawable(R.drawable.wd_icn_myfolder));
            } else {
                holder.workSpacePrivateImage.setImageDrawable(context.getDrawable(R.drawable.wd_ic_share_white));
            }
            // No else branch is needed here, since the divider was already hidden earlier in this
            // call.
            if("1".equals(privateSpace.privateSpaceId)){
                holder.deviderView.setVisibility(View.VISIBLE);
            }
            // The selected private space is painted grey; the others get the row's saved
            // background back.
            if(privateSpace.isSelected){
                holder.teamView.setBackgroundColor(context.getResources().getColor(R.color.wd_color_divider_grey1));
            } else {
                holder.teamView.setBackground(holder.defaultBackground);
            }
        }

        return convertView;
    }



    /**
     * Stored as the row's tag so that recycled rows skip the findViewById lookups.
     */
    private class TeamFolderSpinnerHolder {
        private TextView workSpaceTXT;
        private ImageView workSpacePrivateImage;
        private View deviderView;
        private LinearLayout teamView;
        private Drawable defaultBackground;
    }
}

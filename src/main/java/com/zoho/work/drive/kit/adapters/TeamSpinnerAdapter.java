/*
 * Backs a spinner that lists Team and PrivateSpaceModel entries. getView builds the closed header
 * from wd_team_folder_spinner_header_view and colors the name with the color given to the
 * constructor. getDropDownView builds each open-list row from wd_team_folder_spinner_child_view
 * with fixed black-on-white styling. The adapter owns its own list, filled only through
 * setEnterpriseTeamSpinnerList, which replaces the contents and notifies observers so the spinner
 * redraws; until that first call it reports zero items. The copy flag only decides whether Team
 * rows in the drop-down show a divider.
 */
package com.zoho.work.drive.kit.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.work.drive.kit.Model.PrivateSpaceModel;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.testlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class TeamSpinnerAdapter<T> extends BaseAdapter {
    /**
     * When false, each Team row in the drop-down shows its divider; when true, the divider is
     * hidden.
     */
    private final boolean isActionTypeCopy;
    private final int itemType;

    private Context context;
    /**
     * Entries are copied in by setEnterpriseTeamSpinnerList, so later changes to the caller's list
     * do not reach the spinner until that method is called again.
     */
    private List<T> mTeamList = new ArrayList<>();
    private CopyMoveSpinnerHolder holder = null;
    private LayoutInflater mInflater;
    /**
     * Used as the text color of the header name only; drop-down rows always use the fixed black
     * color resource.
     */
    private final int colorCode;

    public TeamSpinnerAdapter(Context ctx, boolean isCopyType, int spinnerItemType, int iconColorCode) {
        this.context = ctx;
        this.itemType = spinnerItemType;
        this.isActionTypeCopy = isCopyType;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.colorCode = iconColorCode;
        PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check TeamSpinnerAdapter:"+spinnerItemType+":"+isCopyType);
    }

    @Override
    public int getCount() {
        // Zero until a non-null list has been set.
        return mTeamList.size();
    }
    @Override
    public Object getItem(int position) {
        return mTeamList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A passed header keeps its holder only when its tag's text is "NON_DROPDOWN". Otherwise a
        // fresh holder replaces the tag, and a new layout is inflated only when no view was passed
        // at all.
        if (convertView != null &&
                convertView.getTag().toString().equals("NON_DROPDOWN")) {
            holder =  (CopyMoveSpinnerHolder) convertView.getTag();
        } else {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.wd_team_folder_spinner_header_view, parent, false);
            }
            convertView.setTag(holder = new CopyMoveSpinnerHolder());
        }
        if (mTeamList == null) {
            return convertView;
        }
        // The child views are looked up again on every call, so the holder just carries them
        // through this call.
        holder.teamNameTXT = (TextView) convertView.findViewById(R.id.dropdown_text);
        holder.teamPrivateImage = (ImageView) convertView.findViewById(R.id.private_image);
        // The private-space icon and the divider are both hidden in the header whatever the item
        // type.
        holder.teamPrivateImage.setVisibility(View.GONE);
        convertView.findViewById(R.id.divider_view).setVisibility(View.GONE);
        // The position must be below getCount, that is, within the list last set.
        T valueObj = mTeamList.get(position);
        if(valueObj instanceof Team){
            Team workSpaceObject = (Team) valueObj;
            if(workSpaceObject != null) {
                PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check TeamSpinnerAdapter getView Team:"+workSpaceObject.name+":"+colorCode);
                holder.teamNameTXT.setText(workSpaceObject.name);
                holder.teamNameTXT.setTextColor(colorCode);
            }
        } else  if(valueObj instanceof PrivateSpaceModel){
            PrivateSpaceModel privateSpace = (PrivateSpaceModel) valueObj;
            PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check TeamSpinnerAdapter getView PrivateSpaceModel:"+privateSpace.getPrivateSpaceName());
            holder.teamNameTXT.setText(privateSpace.getPrivateSpaceName());
            holder.teamNameTXT.setTextColor(colorCode);
        } else {
            PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check TeamSpinnerAdapter getView else:"+valueObj);
        }
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows are recognised by the string tag "DROPDOWN". A passed view with any other
        // tag is kept and retagged, and a new row is inflated only when none was passed.
        if (convertView == null ||
                !convertView.getTag().toString().equals("DROPDOWN")) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.wd_team_folder_spinner_child_view, parent, false);
            }
            convertView.setTag("DROPDOWN");
        }

        TextView dropdownNameTXT = (TextView) convertView.findViewById(R.id.dropdown_text);
        ImageView dropDownImage = (ImageView) convertView.findViewById(R.id.private_image);
        View dividerView = convertView.findViewById(R.id.divider_view);
        View arrowSpinner = convertView.findViewById(R.id.arrow_spinner);
        // Hidden before the null check, so no row built here ever shows the arrow.
        arrowSpinner.setVisibility(View.GONE);
        if (mTeamList == null) {
            return convertView;
        }
        T valueObj = mTeamList.get(position);
        if(valueObj instanceof Team){
            Team workSpaceObject = (Team) valueObj;
            if(workSpaceObject != null) {
                PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check TeamSpinnerAdapter getDropDownView Team:"+workSpaceObject.name);
                dropdownNameTXT.setText(workSpaceObject.name);
                dropDownImage.setVisibility(View.GONE);
                if(!isActionTypeCopy) {
                    dividerView.setVisibility(View.VISIBLE);
                } else {
                    dividerView.setVisibility(View.GONE);
                }
            }
        } else  if(valueObj instanceof PrivateSpaceModel){
            PrivateSpaceModel privateSpace = (PrivateSpaceModel) valueObj;
            PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check TeamSpinnerAdapter getDropDownView PrivateSpaceModel:"+privateSpace.getPrivateSpaceName());
            dropdownNameTXT.setText(privateSpace.getPrivateSpaceName());
            dropDownImage.setVisibility(View.GONE);
            // A private space whose display name matches the wd_shared_with_me string resource,
            // ignoring case, gets a divider below it. The match is by name, not by id.
            if(privateSpace.getPrivateSpaceName().equalsIgnoreCase(context.getString(R.string.wd_shared_with_me))) {
                PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check TeamSpinnerAdapter dividerView Visible-----");
                dividerView.setVisibility(View.VISIBLE);
            } else {
                PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check TeamSpinnerAdapter dividerView Gone-----");
                dividerView.setVisibility(View.GONE);
            }
        } else {
            PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check TeamSpinnerAdapter getDropDownView ELSE:"+valueObj);
        }
        // Applied after the type branches, so every row, unrecognised entries included, gets black
        // 16sp text on a white background whatever the layout or a recycled row had.
        dropdownNameTXT.setTextColor(context.getResources().getColor(R.color.wd_color_docs_txt_black));
        convertView.setBackgroundColor(context.getResources().getColor(R.color.wd_color_docs_txt_white));
        dropdownNameTXT.setTextSize(16);
        return convertView;
    }

    public void setEnterpriseTeamSpinnerList(List<T> teamLists) {
        // A null list is ignored: the old entries stay and no refresh happens.
        if(teamLists == null) {
            PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check TeamSpinnerAdapter setEnterpriseTeamSpinnerList mTeamList NULL-----");
            return;
        }
        // Clearing first makes the new entries replace the old ones rather than being appended to
        // them.
        mTeamList.clear();
        mTeamList.addAll(teamLists);
        PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check TeamSpinnerAdapter setEnterpriseTeamSpinnerList mTeamList:"+mTeamList.size());
        // Makes the spinner call getView and getDropDownView again with the new entries.
        notifyDataSetChanged();

    }

    /**
     * Stored as the header's tag; its fields are reassigned on each getView call.
     */
    private class CopyMoveSpinnerHolder {
        private TextView teamNameTXT;
        private ImageView teamPrivateImage;
    }
}

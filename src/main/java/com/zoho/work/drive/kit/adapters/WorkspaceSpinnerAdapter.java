/*
 * Backs a spinner that lists Workspace and PrivateSpaceModel entries. getView fills the closed
 * header from wd_team_folder_spinner_header_view, and getDropDownView fills each open-list row
 * from wd_team_folder_spinner_child_view. The list given to the constructor is held by reference,
 * and setMoveCopySpinnerListValue later refills that same list in place and notifies the spinner
 * to redraw. For a Workspace, the private image is shown only when the workspace is not public
 * within its team; private spaces never show it. Drop-down rows use fixed black 16sp text on
 * white, and a private space with id "1" gets a divider below it.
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

import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.Model.PrivateSpaceModel;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.testlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class WorkspaceSpinnerAdapter<T> extends BaseAdapter {

    private Context context;
    /**
     * The same object the constructor received, so refilling it in setMoveCopySpinnerListValue
     * also changes the caller's list. Null means zero items until a list is set.
     */
    private List<T> valueList;
    private TeamFolderSpinnerHolder holder = null;
    private LayoutInflater mInflater;

    public WorkspaceSpinnerAdapter(Context ctx, List<T> values) {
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
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The header is reused only when its tag's text is "NON_DROPDOWN". In every other case a
        // fresh header is inflated without a parent and the passed view is dropped.
        if (convertView != null &&
                convertView.getTag().toString().equals("NON_DROPDOWN")) {
            holder = (TeamFolderSpinnerHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.wd_team_folder_spinner_header_view, null);
            convertView.setTag(holder = new TeamFolderSpinnerHolder());
        }
        if (valueList == null) {
            return convertView;
        }
        // Looked up again on each call, so the holder only carries the views through this call.
        holder.workSpaceTXT = (TextView) convertView.findViewById(R.id.dropdown_text);
        holder.workSpacePrivateImage = (ImageView) convertView.findViewById(R.id.private_image);
        // The divider is never shown in the header.
        convertView.findViewById(R.id.divider_view).setVisibility(View.GONE);
        T valueObj = valueList.get(position);
        if(valueObj instanceof Workspace){
          Workspace workspaceDetail = (Workspace) valueList.get(position);
          holder.workSpaceTXT.setText(workspaceDetail.name);
          // Workspaces that are not public within the team show the private image in the header.
          if(workspaceDetail.isPublicWithinTeam){
              holder.workSpacePrivateImage.setVisibility(View.GONE);
          } else {
              holder.workSpacePrivateImage.setVisibility(View.VISIBLE);
          }
        } else if(valueObj instanceof PrivateSpaceModel){
          PrivateSpaceModel privateSpace = (PrivateSpaceModel) valueList.get(position);
          holder.workSpaceTXT.setText(privateSpace.getPrivateSpaceName());
          holder.workSpacePrivateImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Any row not tagged "DROPDOWN", including a passed one, is replaced by a newly inflated
        // child layout.
        if (convertView == null ||
                !convertView.getTag().toString().equals("DROPDOWN")) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.wd_team_folder_spinner_child_view, parent, false);
            convertView.setTag("DROPDOWN");
        }
        TextView workSpaceName = (TextView) convertView.findViewById(R.id.dropdown_text);
        ImageView workSpacePrivateImage = (ImageView) convertView.findViewById(R.id.private_image);
        View arrowSpinner = convertView.findViewById(R.id.arrow_spinner);
        // Hidden before the null check, so no drop-down row built here shows the arrow.
        arrowSpinner.setVisibility(View.GONE);
        if (valueList == null) {
            return convertView;
        }
        // Hidden first so that a recycled row does not keep the divider of a private space with id
        // "1".
        convertView.findViewById(R.id.divider_view).setVisibility(View.GONE);
        T valueObj = valueList.get(position);
        if(valueObj != null && valueObj instanceof Workspace){
            Workspace workSpaceObject = (Workspace) valueObj;
            if(workSpaceObject != null) {
                PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check WorkspaceSpinnerAdapter getDropDownView workSpaceObject:"+workSpaceObject.name);
                workSpaceName.setText(workSpaceObject.name);
                if(workSpaceObject.isPublicWithinTeam){
                    workSpacePrivateImage.setVisibility(View.GONE);
                } else {
                    workSpacePrivateImage.setVisibility(View.VISIBLE);
                }
                // The drop-down tints the private image grey; the header leaves it untinted.
                workSpacePrivateImage.setColorFilter(context.getResources().getColor(R.color.wd_color_docs_batch_txt_grey));
            }
        }else if(valueObj != null && valueObj instanceof PrivateSpaceModel){
            PrivateSpaceModel privateSpaceObj = (PrivateSpaceModel)valueObj;
            if(privateSpaceObj != null){
                workSpaceName.setText(privateSpaceObj.getPrivateSpaceName());
                workSpacePrivateImage.setVisibility(View.GONE);
                // Only a private space whose id is exactly "1" gets a divider; any other id, or
                // null, leaves it hidden.
                if("1".equals(privateSpaceObj.privateSpaceId)){
                    convertView.findViewById(R.id.divider_view).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.divider_view).setVisibility(View.GONE);
                }
            }
        }
        // Set after the type branches so every drop-down row gets black 16sp text on white,
        // overriding the layout and any recycled state.
        workSpaceName.setTextColor(context.getResources().getColor(R.color.wd_color_docs_txt_black));
        convertView.setBackgroundColor(context.getResources().getColor(R.color.wd_color_docs_txt_white));
        workSpaceName.setTextSize(16);
        return convertView;
    }

    /**
     * A null argument changes nothing and skips the refresh. If the adapter holds no list yet, a
     * new one is made. Otherwise the held list is cleared and refilled from a copy taken first,
     * so passing the very list already held keeps its entries.
     */
    public void setMoveCopySpinnerListValue(List<T> values) {
        if(values != null) {
            PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check WorkspaceSpinnerAdapter setMoveCopySpinnerListValue valueList1:"+values.size());
        }
        if(values == null) {
            return;
        }
        // From this point the adapter holds its own list and no longer shares one with any caller.
        if(valueList == null) {
            valueList = new ArrayList<>();
            valueList.addAll(values);
        } else  if(values != null && valueList != null) {
            List<T> newValues = new ArrayList<>(values);
            valueList.clear();
            valueList.addAll(newValues);
        }

        if(valueList != null) {
            PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check WorkspaceSpinnerAdapter setMoveCopySpinnerListValue valueList2:"+valueList.size());
        }else {
            PrintLogUtils.getInstance().printLog(1,this.getClass().getName(),"-----Check WorkspaceSpinnerAdapter setMoveCopySpinnerListValue valueList NULL-------");
        }
        // Makes the spinner redraw its header and open rows from the refilled list.
        notifyDataSetChanged();
    }


    /**
     * Stored as the header's tag; its fields are reassigned on each getView call.
     */
    private class TeamFolderSpinnerHolder {
        private TextView workSpaceTXT;
        private ImageView workSpacePrivateImage;
    }
}

/*
 * Spinner adapter over a generic list whose items may be Team, Workspace or PrivateSpaceModel
 * objects. getView and getDropDownView check each item's runtime type to choose its label, whether
 * the private_image icon shows, and whether a divider shows. Items arrive through
 * setMoveCopySpinnerListValue, which copies a list, or setMoveCopySpinnerWorkSpaceObject, which
 * makes a single Workspace the only entry. Closed and dropdown rows use different layouts and are
 * told apart by the tags on recycled views. In the dropdown, itemType and isActionTypeCopy
 * together decide the divider under Workspace rows.
 */
package com.zoho.work.drive.kit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.Model.PrivateSpaceModel;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.testlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class MoveCopySpinnerAdapter<T> extends BaseAdapter {

    /**
     * Filled only by copying from callers, so lists passed in are never held. It is never
     * reassigned.
     */
    private List<T> valueList = new ArrayList<T>();

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Shared and overwritten on every getView call, so it refers only to the row built last.
     */
    private MoveCopySpinnerAdapter<T>.CopyMoveSpinnerHolder holder = null;
    /**
     * For Workspace rows in the dropdown: 5002 hides the divider, 5001 hides it only when
     * isActionTypeCopy is true, and any other value shows it.
     */
    private final int itemType;

    private final boolean isActionTypeCopy;


    public MoveCopySpinnerAdapter(Context context, boolean isActionTypeCopy, int itemType) {

        this.context = context;
        this.itemType=itemType;
        this.isActionTypeCopy=isActionTypeCopy;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopySpinnerAdapter:"+itemType);
    }

    @Override
    public int getCount() {
        return valueList.size();
    }

    @Override
    public Object getItem(int pos) {
        return valueList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the item ID, so IDs follow list order rather than item identity.
        return pos;
    }

    @Override
    public View getView(int sequence, View child, ViewGroup parent) {
        View view = child;
        // A recycled view is reused only when its tag's string form equals "NON_DROPDOWN".
        // Otherwise the header layout is inflated again and a fresh holder becomes its tag.
        if (child != null && (child.getTag().toString().equals("NON_DROPDOWN"))) {
            holder = (MoveCopySpinnerAdapter<T>.CopyMoveSpinnerHolder) view.getTag();
        } else {
            view = mInflater.inflate(R.layout.wd_move_copy_spinner_header_view, null);
            holder = new CopyMoveSpinnerHolder();
            view.setTag(holder);
        }

        if(valueList==null){
            return  view;
        }

        // The views are looked up on every call and then stored in the holder.
        holder.workSpaceTXT= (TextView) view.findViewById(R.id.dropdown_text);
        holder.workSpacePrivateImage= (ImageView) view.findViewById(R.id.private_image);

        View dividerView =view.findViewById(R.id.divider_view);
        // The closed spinner view never shows the divider.
        dividerView.setVisibility(View.GONE);

        T currentObject = valueList.get(sequence);
        // Team rows always show the icon. Workspace rows show it only when isPublicWithinTeam is
        // false. PrivateSpaceModel rows hide it. Any other type keeps the inflated defaults and is
        // only logged.
        if(currentObject instanceof Team){
             Team teamObject = (Team) valueList.get(sequence);
             if(teamObject!=null) {
                 holder.workSpaceTXT.setText(teamObject.name);
                 holder.workSpacePrivateImage.setVisibility(View.VISIBLE);
             }
        }else  if(currentObject instanceof Workspace){
            Workspace workspaceObject = (Workspace) valueList.get(sequence);
            if(workspaceObject!=null) {
                holder.workSpaceTXT.setText(workspaceObject.name);
                if(workspaceObject.isPublicWithinTeam){
                    holder.workSpacePrivateImage.setVisibility(View.GONE);
                }else{
                    holder.workSpacePrivateImage.setVisibility(View.VISIBLE);
                }
            }
        }  else if (currentObject instanceof PrivateSpaceModel){
            PrivateSpaceModel privateSpaceModel = (PrivateSpaceModel) valueList.get(sequence);
            holder.workSpaceTXT.setText(privateSpaceModel.getPrivateSpaceName());
            holder.workSpacePrivateImage.setVisibility(View.GONE);
        }else{
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopySpinnerAdapter getView currentObject:"+currentObject);
        }
        return view;
    }


    @Override
    public View getDropDownView(int position, View child, ViewGroup parent) {
        View view = child;
        // Dropdown rows carry the string tag "DROPDOWN". Any view with another tag, such as a
        // closed-view row holding a holder tag, is replaced by a fresh dropdown layout.
        if (child == null || !(child.getTag().toString().equals("DROPDOWN"))) {
            LayoutInflater
                    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.wd_move_copy_spinner_child_view,parent, false);
            view.setTag("DROPDOWN");
        }
        final TextView textView = (TextView) view.findViewById(R.id.dropdown_text);
        ImageView imageView= (ImageView) view.findViewById(R.id.private_image);

        final View dividerView =view.findViewById(R.id.divider_view);
        View navigationArrow = view.findViewById(R.id.arrow_spinner);

        // The arrow is hidden on every dropdown row.
        navigationArrow.setVisibility(View.GONE);

        if(valueList==null){
            return  view;
        }

        T currentObject = valueList.get(position);
        if(currentObject instanceof Team){
            Team teamObject = (Team) valueList.get(position);
            if(teamObject!=null) {
                textView.setText(teamObject.name);
                imageView.setVisibility(View.VISIBLE);
            }
        }else  if(currentObject instanceof Workspace){
            Workspace workspaceObject = (Workspace) valueList.get(position);
            if(workspaceObject!=null) {
                textView.setText(workspaceObject.name);
                // Only Workspace rows get their position as content description, for example "2"
                // for the third entry.
                textView.setContentDescription(String.valueOf(position));
                if(workspaceObject.isPublicWithinTeam){
                    imageView.setVisibility(View.GONE);
                }else{
                    imageView.setVisibility(View.VISIBLE);
                }
                // The grey tint is applied only to Workspace rows.
                imageView.setColorFilter(context.getResources().getColor(R.color.wd_color_docs_batch_txt_grey));
            }
            // For example, itemType 5001 with a move (isActionTypeCopy false) shows the divider,
            // and itemType 5002 hides it.
            switch (itemType) {
                case 5002:
                    PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopySpinnerAdapter dividerView 1 Gone-----");
                    dividerView.setVisibility(View.GONE);
                    break;
                case 5001:
                    if(isActionTypeCopy){
                        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopySpinnerAdapter dividerView 2 Gone-----");
                         dividerView.setVisibility(View.GONE);
                    }else{
                        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopySpinnerAdapter dividerView 3 Visible-----");

                        dividerView.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = dividerView.getLayoutParams();
                        // LayoutParams height is in pixels, so the divider is drawn as a one-pixel
                        // line.
                        params.height = 1;
                        dividerView.setLayoutParams(params);
                    }

                    break;
                default:
                    PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopySpinnerAdapter dividerView 4 Visible-----");
                    dividerView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = dividerView.getLayoutParams();
                    params.height = 1;
                    dividerView.setLayoutParams(params);
            }
        }else if(currentObject instanceof PrivateSpaceModel){
            PrivateSpaceModel privateSpaceModel = (PrivateSpaceModel) valueList.get(position);
            textView.setText(privateSpaceModel.getPrivateSpaceName());
            // The divider appears only under the private space whose name matches the
            // wd_shared_with_me string, compared without regard to case.
            if(privateSpaceModel.getPrivateSpaceName().equalsIgnoreCase(context.getString(R.string.wd_shared_with_me))){
                PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopySpinnerAdapter dividerView 5 Visible-----");
                dividerView.setVisibility(View.VISIBLE);
            }else{
                PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopySpinnerAdapter dividerView 6 Gone-----");
                dividerView.setVisibility(View.GONE);
            }
            imageView.setVisibility(View.GONE);
        } else{
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopySpinnerAdapter getDropDownView currentObject:"+currentObject);
        }
        // Text color, background and a 16sp text size are applied to every dropdown row, whatever
        // its item type.
        textView.setTextColor(context.getResources().getColor(R.color.wd_color_docs_txt_black));
        view.setBackgroundColor(context.getResources().getColor(R.color.wd_color_docs_txt_white));
        textView.setTextSize(16);
        return view;
    }


    /**
     * A null list keeps the current entries. Otherwise the entries are replaced by a copy of the
     * given list.
     */
    public void setMoveCopySpinnerListValue(List<T> list) {

        if(list==null){
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopySpinnerAdapter setSpinnerListValue valueList NULL-----");
            return;
        }
        valueList.clear();
        valueList.addAll(list);
        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopySpinnerAdapter setSpinnerListValue valueList:"+valueList.size());
        notifyDataSetChanged();
    }

    /**
     * The cast to T is unchecked, but because rendering dispatches on instanceof, the entry is
     * drawn as a Workspace whatever T is. A null argument leaves the list unchanged.
     */
    public void setMoveCopySpinnerWorkSpaceObject(Workspace workspaceObject) {

        if(workspaceObject==null){
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopySpinnerAdapter setSpinnerWorkSpaceObject Workspace NULL-----");
            return;
        }
        valueList.clear();
        valueList.add((T) workspaceObject);

        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopySpinnerAdapter setSpinnerWorkSpaceObject valueList:"+valueList.size());
        notifyDataSetChanged();
    }

    /**
     * Plain holder for the label and the icon of a closed spinner row.
     */
    private class CopyMoveSpinnerHolder {
        private TextView workSpaceTXT;
        private ImageView workSpacePrivateImage;

    }

}

/*
 * Shows an ordered list of folder IDs as a row of tappable folder names, resolving each ID to a
 * Files record through DbHandler.INSTANCE each time a row is bound. Every entry except the last
 * shows an arrow image. Tapping a name trims the list back to that entry and passes the row's
 * Files object to the IFolderNavigationListener. The ID list is kept by reference, so updateList
 * and goToFolderCallBack also change the list the caller passed in.
 */
package com.zoho.work.drive.kit.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.interfaces.IFolderNavigationListener;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.testlibrary.R;

import java.util.List;

public class FolderNavigationAdapter extends RecyclerView.Adapter<FolderNavigationAdapter.FolderNavigationHolder> {

    /**
     * Ordered folder IDs. The list is stored as given, not copied, so removals made here are
     * visible to whoever supplied it.
     */
    private List<String> mFolderIDList;

    private static final String TAG = "FolderNavigationAdapter";

    private IFolderNavigationListener iFolderNavigationListener = null;

    /**
     * Scratch values that each onBindViewHolder overwrites. After binding they hold only the most
     * recently bound row's data.
     */
    private String mFolderName;

    private Files fileObject = null;

    public FolderNavigationAdapter(List<String> mFolderIDList, IFolderNavigationListener iFolderNavigationListener) {

        if (mFolderIDList != null) {
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check FolderNavigationAdapter:"+mFolderIDList.size());
        }

        this.mFolderIDList = mFolderIDList;
        this.iFolderNavigationListener = iFolderNavigationListener;
    }

    /**
     * Swaps in a new ID list and redraws every row.
     */
    public void setFolderNavigationList(List<String> mFolderIDList) {

        if (mFolderIDList != null) {
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check FolderNavigationAdapter setFolderNavigationList:"+mFolderIDList.size());
        }

        this.mFolderIDList = mFolderIDList;
        notifyDataSetChanged();
    }


    /**
     * Drops the last folder ID, so [A, B, C] becomes [A, B]. The list must not be empty, because
     * remove(-1) throws IndexOutOfBoundsException.
     */
    public void updateList() {

        mFolderIDList.remove(mFolderIDList.size() - 1);
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check FolderNavigationAdapter getItemCount:"+mFolderIDList.size());
        return mFolderIDList.size();
    }

    @Override
    public void onBindViewHolder(FolderNavigationHolder holder, final int position) {

        // Only the final entry hides its arrow. With three IDs, position 2 hides it and positions
        // 0 and 1 show it.
        if (position == (mFolderIDList.size() - 1)) {
            holder.folderArrowImg.setVisibility(View.GONE);
        } else {
            holder.folderArrowImg.setVisibility(View.VISIBLE);
        }

        String folderId = mFolderIDList.get(position);

        fileObject = DbHandler.INSTANCE.getFileFromFileID(folderId);

        if (fileObject != null) {
            mFolderName = fileObject.name;
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check FolderNavigationAdapter FolderName from DB:"+mFolderName+":"+folderId);
        } else {
            // Clears the text and the tag so a recycled holder does not keep the previous row's
            // name or Files. The click handler then reads a null tag.
            mFolderName = null;
            holder.folderNameTXT.setText("");
            holder.folderNameTXT.setTag(null);
        }

        // Only a non-empty name is shown. Its Files object is stored as the view tag, which the
        // click listener reads back later.
        if (mFolderName != null) {

            if (!TextUtils.isEmpty(mFolderName)) {

                holder.folderNameTXT.setVisibility(View.VISIBLE);
                holder.folderNameTXT.setText(mFolderName);
                holder.folderNameTXT.setTag(fileObject);
            }
        }

        // The Files object comes from the tag and not from fileObject, because later binds
        // overwrite that field. The position is the one captured at bind time.
        holder.folderNameTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Files mFiles = (Files) v.getTag();
                goToFolderCallBack(mFiles, position);
            }
        });
    }

    private void onEspressoIdlingDecrement() {

        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check FolderNavigationAdapter onEspressoIdlingDecrement------");
    }

    @Override
    public FolderNavigationHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wd_folder_navigation_child_view, parent, false);
        return new FolderNavigationHolder(view,viewType);
    }

    /**
     * Looks up the name text and the arrow image once for each inflated row.
     */
    public class FolderNavigationHolder extends RecyclerView.ViewHolder {

        private TextView folderNameTXT;
        ImageView folderArrowImg;

        public FolderNavigationHolder(View view,int viewType) {
            super(view);
            folderNameTXT = (TextView) view.findViewById(R.id.folder_name_text);
            folderArrowImg= (ImageView) view.findViewById(R.id.folder_image_icon);
        }
    }

    public void goToFolder(String folderId, int position) {

        mFolderIDList.size();
    }

    //Drops the navigation entries after the clicked folder and notifies the listener
    public void goToFolderCallBack(Files files, int position) {

        // subList is a view backed by mFolderIDList, so clearing it removes every entry after
        // position from the real list. With [A, B, C, D] and position 1, C and D go and [A, B]
        // remains.
        List<String> mNavigationList = mFolderIDList.subList( position+1, mFolderIDList.size());

        mNavigationList.clear();

        // Needs a full refresh because the item count changes and the new last row must hide its
        // arrow.
        notifyDataSetChanged();

        // A row whose ID had no database record carries a null tag. Its tap still trims the list
        // but sends no callback.
        if ( iFolderNavigationListener != null && files != null) {
            iFolderNavigationListener.onSubFolderClicked(files.getResourceId(), files);
        }
    }
}

/*
 * Shows Files rows, each with a name, an uploader line and a modified time, and reports a tapped
 * row to IFolderNavigationListener. setListValue first filters the incoming list according to the
 * action code passed to the constructor, then copies it into mFileList. addFileObject and
 * addFileObjectToFirstPosition add single entries and skip duplicates. After most list changes,
 * checkLottieFiles tells ILottieAnimationListener whether to show the empty view or the list. Both
 * listeners are assigned through setters, and callbacks are skipped while they are unset.
 */
package com.zoho.work.drive.kit.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.work.drive.kit.interfaces.IFolderNavigationListener;
import com.zoho.work.drive.kit.interfaces.ILottieAnimationListener;
import com.zoho.work.drive.kit.utils.DocsUtil;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.kit.utils.TimeUtils;
import com.zoho.work.drive.kit.views.HeaderTextView;
import com.zoho.work.drive.testlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class MoveCopyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //List of All Files and Folder which to be displayed
    private List<Files> mFileList = new ArrayList<>();

    private IFolderNavigationListener iFolderNavigationListener;

    private Activity activity;

    private ILottieAnimationListener iLottieAnimationListener;


    /**
     * The Files being moved or copied, kept by reference. For codes 1221 and 1222, any folders
     * among them are removed from each listing.
     */
    private final List<Files> mFileOriginalList;
    /**
     * Used only when mFileOriginalList is null. If this object is a folder, it is dropped from
     * listings under codes 1221 and 1222. updateOriginalFileObject replaces it.
     */
    private Files originalFileObject;

    //1221, 1222: move/copy
    //1223: select folder

    private int mActionTypeCopy;

    /**
     * Listeners are not taken here. Set them before calling setListValue, or the empty-view
     * callback is skipped for that call.
     */
    public MoveCopyListAdapter( Activity activity, Files currentFileObject, List<Files> movingFileList, int mActionTypeCopy) {

        this.activity = activity;
        this.mFileOriginalList = movingFileList;
        this.originalFileObject=currentFileObject;
        this.mActionTypeCopy=mActionTypeCopy;
        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"----Check MoveCopyListAdapter:"+mActionTypeCopy);
    }

    public void updateOriginalFileObject(Files originalFileObject) {
        this.originalFileObject=originalFileObject;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wd_move_copy_list_view_child, parent, false);
        return new CopyMoveMenuHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // If anything in binding throws, the exception is logged and the holder keeps whatever it
        // showed before.
        try {
            final Files mFiles = mFileList.get(position);

            ((CopyMoveMenuHolder) holder).moveCopyDocumentName.setText(mFiles.name);
            // The format string joins the label text and the creator value directly, without
            // adding any separator between them.
            String sharedBy=String.format("%s%s", activity.getResources().getString(R.string.wd_uploaded_by), mFiles.getCreatedBy());
            ((CopyMoveMenuHolder) holder).moveCopyOwnerName.setText(sharedBy);

            // If converting the modified time throws, the row falls back to DocsUtil.getFileDate
            // with format code 4005.
            try {
                ((CopyMoveMenuHolder) holder).moveCopyTime.setText(TimeUtils.convertDateToHumanReadable(mFiles.getModifiedTimeInMillisecond()));
            }catch (Exception e) {
                ((CopyMoveMenuHolder) holder).moveCopyTime.setText(DocsUtil.getFileDate(mFiles, 4005));
            }
        }catch (Exception e) {
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"----Check MoveCopyListAdapter onBindViewHolder Exception:"+e.toString());
        }
    }



    @Override
    public int getItemCount() {
        return mFileList.size();
    }

    //Listener for Navigate to Onclick Folder
    public void setFolderNavigationListener(IFolderNavigationListener iFolderNavigationListener) {
        this.iFolderNavigationListener = iFolderNavigationListener;
    }


    public void setLottieAnimationListener(ILottieAnimationListener iLottieAnimationListener) {
        this.iLottieAnimationListener = iLottieAnimationListener;
    }

    /**
     * Filters the given list in place, so the caller's list also loses the removed entries. The
     * result is then copied into mFileList. A null list leaves the display unchanged and sends no
     * callback.
     */
    public void setListValue(List<Files> list) {

        if(list==null){
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"----Check MoveCopyListAdapter setListValue list NULL-------");
            return;
        }

        // Any action code other than 1221, 1222 or 1223 leaves the list unfiltered.
        switch (mActionTypeCopy) {
            case 1221:
            case 1222:
                PrintLogUtils.getInstance().printLog(1,getClass().getName(),"----Check MoveCopyListAdapter setListValue:"+list.size());
                // list.remove relies on Files.equals. Each moving folder is removed. Moving items
                // whose getIsFolder is false or null stay in the list.
                if(mFileOriginalList!=null){
                    for (Files files : mFileOriginalList) {
                        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"----Check MoveCopyListAdapter setListValue File Name:"+files.name+":"+files.getIsFolder());
                        if (files != null && files.getIsFolder() != null) {
                         if( files.getIsFolder()) {
                            list.remove(files);
                         }
                        }
                    }
                }else {
                    // In this branch, a null folder flag counts as not a folder, so the object
                    // stays listed.
                    if(originalFileObject!=null  && list.contains(originalFileObject)) {
                        if( Boolean.TRUE.equals(originalFileObject.getIsFolder())) {
                            list.remove(originalFileObject);
                        }
                    }
                }
                break;
            case 1223:
                // Iterates over a copy, because removing from list inside a for-each over that
                // same list would throw ConcurrentModificationException.
                List<Files> fileList = new ArrayList<>(list);

                for (Files files:fileList) {
                    PrintLogUtils.getInstance().printLog(1,getClass().getName(),"----Check MoveCopyListAdapter WORK_DRIVE_SELECT_FOLDER:"+files.name+":"+(files.getCapabilities()!=null ? files.getCapabilities().getCanUploadFiles() : null));
                   // Rows with no capabilities object are kept. Only rows whose capabilities deny
                   // file upload are removed.
                   if(files.getCapabilities()!=null) {
                       if (!files.getCapabilities().getCanUploadFiles()) {
                           list.remove(files);
                       }
                   }
                }
                break;

        }
        mFileList.clear();
        mFileList.addAll(list);
        checkLottieFiles();
        notifyDataSetChanged();
    }

    /**
     * With an empty mFileList the listener gets onShowLottieNoFilesView(1); otherwise it gets
     * onShowMoveCopyRecyclerView. Without a listener, the call only logs.
     */
    private void checkLottieFiles () {
        if(iLottieAnimationListener!=null) {
            if (mFileList.isEmpty()) {
                PrintLogUtils.getInstance().printLog(1,getClass().getName(),"----Check MoveCopyListAdapter checkLottieFiles1:"+mFileList.size());
                iLottieAnimationListener.onShowLottieNoFilesView(1);
            } else {
                PrintLogUtils.getInstance().printLog(1,getClass().getName(),"----Check MoveCopyListAdapter checkLottieFiles2:"+mFileList.size());
                iLottieAnimationListener.onShowMoveCopyRecyclerView();
            }
        }else {
            PrintLogUtils.getInstance().printLog(1,getClass().getName(),"----Check MoveCopyListAdapter checkLottieFiles Listener NULL------"+mFileList.size());
        }
    }

    /**
     * Appends to the end. With three rows, the file goes to index 3 and notifyItemInserted(3)
     * animates just that row. A duplicate, judged by contains and equals, is not added, but the
     * empty/list callback still runs.
     */
    public void addFileObject(Files files) {

        if (files == null) {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,getClass().getName(),"-------Check MoveCopyListAdapter addFileObject NULL Object-------");
            return;
        }
        if (!mFileList.contains(files)) {
            int size=mFileList.size();
            PrintLogUtils.getInstance().printLog(Log.DEBUG,getClass().getName(),"-------Check MoveCopyListAdapter addFileObject:"+size+":"+files.name);
            mFileList.add(size, files);
            notifyItemInserted(mFileList.size()-1);
        }else{
            PrintLogUtils.getInstance().printLog(Log.DEBUG,getClass().getName(),"-------Check MoveCopyListAdapter addFileObject NOT Found------");
        }
        checkLottieFiles();
    }




    /**
     * Inserts at index 0 and notifies a single insert there. Duplicates and null are handled the
     * same way as in addFileObject.
     */
    public void addFileObjectToFirstPosition(Files files) {

        if (files == null) {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,getClass().getName(),"-------Check MoveCopyListAdapter addFileObjectToFirstPosition NULL Object-------");
            return;
        }
        if (!mFileList.contains(files)) {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,getClass().getName(),"-------Check MoveCopyListAdapter addFileObjectToFirstPosition:"+files.name);
            mFileList.add(0, files);
            notifyItemInserted(0);
        }else{
            PrintLogUtils.getInstance().printLog(Log.DEBUG,getClass().getName(),"-------Check MoveCopyListAdapter addFileObjectToFirstPosition NOT Found------");
        }
        checkLottieFiles();
    }

    /**
     * Unlike the other list updates, this does not call checkLottieFiles, so the listener is not
     * told that the list is now empty.
     */
    public void clearListView() {
        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check MoveCopyListAdapter clearListView-------");
        mFileList.clear();
        notifyDataSetChanged();
    }


    /**
     * The whole row view is the click target, with this holder as its listener.
     */
    private class CopyMoveMenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        private HeaderTextView moveCopyDocumentName, moveCopyTime,moveCopyOwnerName;

        private CopyMoveMenuHolder( View view) {
            super(view);
            moveCopyDocumentName = (HeaderTextView) view.findViewById(R.id.move_copy_document_name);
            moveCopyTime = (HeaderTextView) view.findViewById(R.id.move_copy_time);
            moveCopyOwnerName  = (HeaderTextView) view.findViewById(R.id.move_copy_owner_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition returns NO_POSITION while the row is being removed or awaiting
            // layout, and a tap in that state is ignored.
            if( iFolderNavigationListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {

                // Sends the tapped row's resource ID together with its Files object, both read
                // from mFileList at the current adapter position.
                iFolderNavigationListener.onSubFolderClicked(mFileList.get(getAdapterPosition()).getResourceId(), mFileList.get(getAdapterPosition()));
            }
        }
    }
}

package com.zoho.work.drive.kit.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.util.Capabilities;
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel;
import com.zoho.work.drive.kit.SharedPref;
import com.zoho.work.drive.kit.adapters.MoveCopyListAdapter;
import com.zoho.work.drive.kit.interfaces.IFolderNavigationListener;
import com.zoho.work.drive.kit.interfaces.ILottieAnimationListener;
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener;
import com.zoho.work.drive.kit.utils.ImageUtils;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.kit.utils.RecyclerViewDividerItemDecoration;
import com.zoho.work.drive.testlibrary.R;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * T is the type of the parent objects kept for move/copy. The checks below treat it as possibly a
 * Files or a PrivateSpaceObjectModel, and compare parents with equals().
 */
public class MoveCopyFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IFolderNavigationListener, ILottieAnimationListener, IWDBottomSheetListener {

    private List<Files> mFileOriginalList = null;
    private Files originalFileObject = null;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private LinearLayoutManager mLayoutManager;

    private int fileActionType = -1;

    /*Bottom Sheet*/
    private CardView moveCopyBottomView;
    private TextView moveCopyDocumentName;
    private TextView moveCopyTXT, cancelTXT;

    private RelativeLayout simpleLoaderView;

    private T mOriginalParentObject = null;
    private T mCurrentParentObject = null;
    private T mTeamFolderBottomSheetCurrentObject;

    private RelativeLayout lottieNoFilesLayout;
    private LottieAnimationView animationScreen;

    private ImageView moveCopyWorkSpaceImageView;
    private ImageView moveCopyTeamImageView;

    private LinearLayout toolbarTeamFolderLayout;
    private TextView toolbarWorkSpaceTitleTXT;

    private FloatingActionButton floatingActionButton;

    private int mUserEditionType = -1;

    private PrivateSpaceObjectModel mMyFoldersObject = null, mSharedWithMeObject = null;
    private View folderNavigationHome;
    private RecyclerView folderNavigationRecyclerView;
    private LinearLayout folderNavigationLayout;
    private MoveCopyListAdapter mMoveCopyListAdapter;

    private void initViews(View moveCopyView)
    {
        //Find View and declare Variables
        mRecyclerView = moveCopyView.findViewById(R.id.recycler_view);

        //set layout Manager
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // requireNonNull throws when there is no context, so initViews must run while the fragment
        // is attached.
        mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(Objects.requireNonNull(getContext()), LinearLayout.VERTICAL));

        /*Folder Navigation*/
        folderNavigationLayout = moveCopyView.findViewById(R.id.folder_navigation_layout);

        /*Bottom Sheet*/
        moveCopyDocumentName = moveCopyView.findViewById(R.id.move_copy_document_name);
        moveCopyTXT = moveCopyView.findViewById(R.id.move_copy_txt);
        cancelTXT = moveCopyView.findViewById(R.id.move_copy_cancel);
        moveCopyBottomView = moveCopyView.findViewById(R.id.move_copy_card_view);

        simpleLoaderView = moveCopyView.findViewById(R.id.simple_loader_view_layout);

        lottieNoFilesLayout = moveCopyView.findViewById(R.id.no_files_view_layout);

        moveCopyTeamImageView = moveCopyView.findViewById(R.id.org_team_image_view);
        moveCopyWorkSpaceImageView = moveCopyView.findViewById(R.id.toolbar_workspace_image_view);
        floatingActionButton = moveCopyView.findViewById(R.id.create_folder_fab);
        floatingActionButton.setOnClickListener(this);

        moveCopyTXT.setOnClickListener(MoveCopyFragment.this);
        cancelTXT.setOnClickListener(MoveCopyFragment.this);

        // 1 and 2 hide the team image, 3 shows it
        switch (mUserEditionType)
        {
            case 1:
            case 2:
                moveCopyTeamImageView.setVisibility(View.GONE);
                break;
            // The team image gets the selected white tint and the workspace image the grey one,
            // and only here does the team image get a click listener.
            case 3:
                moveCopyTeamImageView.setVisibility(View.VISIBLE);
                moveCopyTeamImageView.setOnClickListener(MoveCopyFragment.this);

                //To set white color for selected item
                setImageViewLint(moveCopyTeamImageView, R.color.wd_color_white);
                setImageViewLint(moveCopyWorkSpaceImageView, R.color.wd_color_grey_color_text1);
                break;
            default:
                break;
        }

        showMoveCopyBottomView();

        //To set ActionBar
        setActionBarLayout(moveCopyView);

        setRefreshLayout(moveCopyView);

        //To declare Adapter
        if(mMoveCopyListAdapter == null)
        {
            // The adapter is built only once. If the view is created again, the existing adapter
            // is reused with the file, list and action type it was first given.
            mMoveCopyListAdapter = new MoveCopyListAdapter(getActivity(), originalFileObject, mFileOriginalList, fileActionType);
        }

        /*Folder Navigation*/
        mMoveCopyListAdapter.setFolderNavigationListener(MoveCopyFragment.this);

        /*Lottie Animation*/
        mMoveCopyListAdapter.setLottieAnimationListener(MoveCopyFragment.this);

        mRecyclerView.setAdapter(mMoveCopyListAdapter);

        /*Folder Navigation*/
        initFolderNavigation(moveCopyView);

        // The button text follows the action type. Unknown types fall back to the app name.
        switch (fileActionType)
        {
            case 1221:
                moveCopyTXT.setText(getResources().getString(R.string.wd_move_option));
                break;
            case 1222:
                moveCopyTXT.setText(getResources().getString(R.string.wd_bottom_sheet_make_a_copy));
                break;
            case 1223:
            case 1225:
                moveCopyTXT.setText(getResources().getString(R.string.wd_pick_your_team_folder));
                break;
            default:
                moveCopyTXT.setText(getResources().getString(R.string.wd_app_name));
                break;
        }

        setDocumentNameText();

        // Initial state: no text change and a selection present, so the button follows the action
        // type rules.
        checkMoveCopyButton(false, false);
    }

    /**
     * Only 1221 and 1222 set a name; other action types leave the text as it is. With more than
     * one file it shows the count followed directly by the selected string, with no space added,
     * e.g. 3 files gives "3" plus that string. A null list or a single file falls back to the file
     * name, and nothing is set if that is null too.
     */
    private void setDocumentNameText()
    {
        if(fileActionType == 1221 || fileActionType == 1222)
        {
            if(mFileOriginalList != null && mFileOriginalList.size() > 1)
            {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment setDocumentNameText:" + mFileOriginalList.size());

                moveCopyDocumentName.setText(String.format(Locale.getDefault(), "%d%s", mFileOriginalList.size(), getResources().getString(R.string.wd_files_selected)));
            }
            else if(originalFileObject != null)
            {
                moveCopyDocumentName.setText(originalFileObject.name);
            }
        }
    }

    private void setImageViewLint(ImageView imageView, int color)
    {
        imageView.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), color));
    }

    private void showMoveCopyBottomView()
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment showMoveCopyBottomView----");
        if(moveCopyBottomView != null)
        {
            moveCopyBottomView.setVisibility(View.VISIBLE);
            floatingActionButton.show();
            // Slides the card up from 300px below its resting position to 0 over 200 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(moveCopyBottomView, "translationY",300f, 0f);
            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.setDuration(200);
            animatorSet.play(objectAnimator);
            animatorSet.start();
        }
    }

    private void hideMoveCopyBottomView()
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment hideMoveCopyBottomView----");
        if(moveCopyBottomView != null)
        {
            // Visibility goes to GONE before the animator starts, so the slide down to 300 runs on
            // a view that is already hidden.
            moveCopyBottomView.setVisibility(View.GONE);
            floatingActionButton.hide();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(moveCopyBottomView, "translationY",0f, 300f);
            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.setDuration(200);
            animatorSet.play(objectAnimator);
            animatorSet.start();
        }
    }

    private void setRefreshLayout(View moveCopyView)
    {
        // Initialize Lottie Animation View
        animationScreen =  moveCopyView.findViewById(R.id.animation_loader);

        // set on Refresh Listener
        mSwipeRefreshLayout = moveCopyView.findViewById(R.id.swipelayout);
        mSwipeRefreshLayout.setOnRefreshListener(MoveCopyFragment.this);

        // Hide the default refresh circle
        try {
            // Reads the private "mCircleView" field of SwipeRefreshLayout by reflection and makes
            // it fully transparent, so only the Lottie view shows during a refresh.
            // getDeclaredField only looks at the exact runtime class, so the lookup fails for a
            // subclass or if the library renames the field. In that case the exception is logged
            // and the default circle stays visible.
            Field mCircleView = mSwipeRefreshLayout.getClass().getDeclaredField("mCircleView");
            mCircleView.setAccessible(true);
            ImageView progress = (ImageView) mCircleView.get(mSwipeRefreshLayout);
            progress.setAlpha(0.0f);
        }catch (NoSuchFieldException | IllegalAccessException exception) {
            PrintLogUtils.getInstance().printLog(3, getClass().getName(), "-----Check MoveCopyFragment setRefreshLayout:" + exception.toString());
        }
    }

    private void setActionBarLayout(View moveCopyView)
    {
        Toolbar toolbar = moveCopyView.findViewById(R.id.move_copy_toolbar);
        toolbar.setNavigationIcon(ImageUtils.getToolbarBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Any failure, including requireNonNull on a detached fragment, is logged here
                // instead of propagating out of the click.
                try {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    Objects.requireNonNull(getActivity()).onBackPressed();
                } catch (Exception exception) {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check MoveCopyFragment onOptionsItemSelected Exception:" + exception.toString());
                }
            }
        });
        toolbarWorkSpaceTitleTXT = toolbar.findViewById(R.id.toolbar_workspace_title);
        toolbarTeamFolderLayout = toolbar.findViewById(R.id.toolbar_team_folder_layout);

        // The team folder part of the toolbar starts hidden.
        toolbarTeamFolderLayout.setVisibility(View.GONE);
    }

    private PrivateSpaceObjectModel getMyFolderObject()
    {
        // Built lazily and cached. getResources needs an attached fragment, so this returns null
        // if it is called before attach and nothing was cached.
        if(mMyFoldersObject == null && isAdded())
        {
            mMyFoldersObject =  new PrivateSpaceObjectModel(getResources().getString(R.string.wd_my_folders), SharedPref.Companion.getInstance().getPrivateSpaceId(), R.drawable.wd_ic_my_folder_icon, 45, -1, R.color.wd_color_mariner);
        }

        return mMyFoldersObject;
    }

    private PrivateSpaceObjectModel getSharedWithMeObject()
    {
        // Same lazy caching as getMyFolderObject, with item type 46.
        if(mSharedWithMeObject == null && isAdded())
        {
            mSharedWithMeObject = new PrivateSpaceObjectModel(getResources().getString(R.string.wd_shared_with_me), SharedPref.Companion.getInstance().getPrivateSpaceId(), R.drawable.wd_ic_share_with_me, 46, -1, R.color.wd_color_share_icon_hint_color);

        }

        return mSharedWithMeObject;
    }

    private void initFolderNavigation(View moveCopyView)
    {
        folderNavigationHome = moveCopyView.findViewById(R.id.folder_navigation_home);
        folderNavigationHome.setOnClickListener(MoveCopyFragment.this);

        folderNavigationRecyclerView = moveCopyView.findViewById(R.id.folder_navigation_recycler_view);
        // The breadcrumb list scrolls horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        folderNavigationRecyclerView.setLayoutManager(linearLayoutManager);

        // Same id as the lookup in initViews, so this reassigns the same view.
        folderNavigationLayout = moveCopyView.findViewById(R.id.folder_navigation_layout);
    }

    /**
     * With no capabilities the caller's showFAB flag decides. Otherwise the FAB shows only when
     * getCanCreateFiles is non-null and true, so a null value hides it.
     */
    private void checkFAB(int mCurrentAnimationType, Capabilities folderCapabilities, boolean showFAB)
    {
        if(folderCapabilities == null)
        {
            if(showFAB)
            {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkFAB NULL Show:" + mCurrentAnimationType);
                floatingActionButton.show();
            }
            else
            {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkFAB NULL Hide:" + mCurrentAnimationType);
                floatingActionButton.hide();
            }
        }
        else
        {
            if(folderCapabilities.getCanCreateFiles() != null && folderCapabilities.getCanCreateFiles())
            {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkFAB Show:" + mCurrentAnimationType);
                floatingActionButton.show();
            }
            else
            {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkFAB Hide:" + mCurrentAnimationType);
                floatingActionButton.hide();
            }
        }
    }

    /**
     * Decides whether the move/copy button is shown. A true isSelectedNull always hides it,
     * whatever the action type. shouldChangeText is passed on to hideMoveButton.
     */
    private void checkMoveCopyButton(boolean shouldChangeText, boolean isSelectedNull)
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment checkMoveCopyButton:" + shouldChangeText + ":" + isSelectedNull);
        if(isSelectedNull)
        {
            hideMoveButton(shouldChangeText);
        }
        else
        {
            switch (fileActionType)
            {
                case 1222:
                    // Making Move button enable and visible...
                    visibleMoveButton();
                    break;
                case 1221:
                    // For 1221 the button is shown only when the current parent differs from the
                    // original parent by equals(). If either parent is still null it stays shown.
                    // When shouldChangeText is true it is hidden and the text is changed.
                    if(!shouldChangeText)
                    {
                        if(mOriginalParentObject != null && mCurrentParentObject != null)
                        {
                            if(!mOriginalParentObject.equals(mCurrentParentObject))
                            {
                                // Making Move button enable and visible...
                                visibleMoveButton();
                            }
                            else
                            {
                                // Making Move button disable and hidden...
                                hideMoveButton(false);
                            }
                        }
                        else
                        {
                            // Making Move button enable and visible...
                            visibleMoveButton();
                        }
                    }
                    else
                    {
                        hideMoveButton(true);
                    }
                    break;
                case 1223:
                case 1225:
                    // For 1223/1225 the button is hidden in only one case: the bottom sheet object
                    // is a PrivateSpaceObjectModel with item type 46, and the current parent is a
                    // Files whose capabilities are missing or don't allow uploads. Every other
                    // combination shows it.
                    if(mTeamFolderBottomSheetCurrentObject == null)
                    {
                        // Making Move button enable and visible...
                        visibleMoveButton();
                    }
                    else if(mTeamFolderBottomSheetCurrentObject instanceof PrivateSpaceObjectModel)
                    {
                        PrivateSpaceObjectModel privateSpaceObjectModel = (PrivateSpaceObjectModel) mTeamFolderBottomSheetCurrentObject;

                        // 46 is the item type that getSharedWithMeObject gives its model.
                        if(privateSpaceObjectModel.getIntItemType() == 46)
                        {
                            if(mCurrentParentObject == null)
                            {
                                // Making Move button enable and visible...
                                visibleMoveButton();
                            }
                            else if(mCurrentParentObject instanceof Files)
                            {
                                if(((Files) mCurrentParentObject).getCapabilities() != null)
                                {
                                    if(((Files) mCurrentParentObject).getCapabilities().getCanUploadFiles())
                                    {
                                        // Making Move button enable and visible...
                                        visibleMoveButton();
                                    }
                                    else {
                                        hideMoveButton(shouldChangeText);
                                    }
                                }
                                else {
                                    hideMoveButton(shouldChangeText);
                                }
                            }
                            else
                            {
                                // Making Move button enable and visible...
                                visibleMoveButton();
                            }
                        }
                        else
                        {
                            // Making Move button enable and visible...
                            visibleMoveButton();
                        }
                    }
                    else
                    {
                        // Making Move button enable and visible...
                        visibleMoveButton();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each loader method returns early when the fragment is not added, so a late callback never
     * touches views of a detached fragment.
     */
    private void hideOnlySimpleLoader()
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment Lottie hideOnlySimpleLoader--------");
        if(!isAdded()) {
            return;
        }

        if(simpleLoaderView != null)
        {
            simpleLoaderView.setVisibility(View.GONE);
        }
    }

    private void showLottieLoaderView()
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment Lottie showLottieLoaderView--------");
        if(!isAdded()) {
            return;
        }

        // animationScreen is read only when the swipe layout is set, since setRefreshLayout
        // assigns both together.
        if(mSwipeRefreshLayout != null)
        {
            mSwipeRefreshLayout.setRefreshing(false);
            animationScreen.setVisibility(View.GONE);
        }

        if(lottieNoFilesLayout != null) {
            lottieNoFilesLayout.setVisibility(View.GONE);
        }

        // Brought to front so the loader draws over the list and the empty view. The bottom card
        // is hidden while loading.
        simpleLoaderView.bringToFront();
        hideMoveCopyBottomView();
        mRecyclerView.setVisibility(View.GONE);
        simpleLoaderView.setVisibility(View.VISIBLE);
    }

    private void showLottieNoFilesView(int mCurrentAnimationType)
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment Lottie showLottieNoFilesView:" + mCurrentAnimationType);
        if(!isAdded()) {
            return;
        }
        // The bottom card stays available on the empty state so the user can still act on the
        // current folder.
        showMoveCopyBottomView();
        if(mSwipeRefreshLayout != null)
        {
            mSwipeRefreshLayout.setRefreshing(false);
            animationScreen.setVisibility(View.GONE);
        }

        if(simpleLoaderView != null) {
            simpleLoaderView.setVisibility(View.GONE);
        }

        mRecyclerView.setVisibility(View.GONE);
        // Brought to front so the empty view draws above the other layers in the same parent.
        lottieNoFilesLayout.bringToFront();
        lottieNoFilesLayout.setVisibility(View.VISIBLE);
    }

    private void showMoveCopyRecyclerView(int mCurrentAnimationType)
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment Lottie showMoveCopyRecyclerView:" + mCurrentAnimationType);
        if(!isAdded()) {
            return;
        }
        if(mSwipeRefreshLayout != null)
        {
            mSwipeRefreshLayout.setRefreshing(false);
            animationScreen.setVisibility(View.GONE);
        }

        // The list, empty view and simple loader are kept mutually exclusive: the list is shown
        // here and the other two are hidden.
        mRecyclerView.setVisibility(View.VISIBLE);
        showMoveCopyBottomView();
        if(simpleLoaderView != null) {
            simpleLoaderView.setVisibility(View.GONE);
        }
        lottieNoFilesLayout.setVisibility(View.GONE);
    }

    private void showRefreshLoader()
    {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check MoveCopyFragment Lottie showRefreshLoader--------");
        if(!isAdded()) {
            return;
        }
        // Only the Lottie refresh animation is shown; the list and the bottom card keep their
        // current state.
        if(animationScreen != null)
        {
            animationScreen.setVisibility(View.VISIBLE);
        }

        if(lottieNoFilesLayout != null) {
            lottieNoFilesLayout.setVisibility(View.GONE);
        }

        if(simpleLoaderView != null) {
            simpleLoaderView.setVisibility(View.GONE);
        }
    }

}

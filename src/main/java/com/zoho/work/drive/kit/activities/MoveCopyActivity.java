/*
 * Screen that loads one item and hands it to MoveCopyFragment for a move or copy. newInstance
 * packs the item id and the action; onCreate shows a loader, reads the action type, clears a
 * database table and asks for an OAuth token. With a token, the item is fetched on an io thread,
 * given to DbHandler and passed with the token to the fragment, which is added to the layout.
 * Fetch and id failures hide the loader and show a dialog that finishes the activity on tap; a
 * token error offers retry instead. mFileFetchDisposable ties the fetch to onDestroy.
 */
package com.zoho.work.drive.kit.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector;
import com.zoho.teamdrive.sdk.exception.SDKException;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer;
import com.zoho.work.drive.kit.apis.GetSDKConnector;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.db.FilesAppDataBase;
import com.zoho.work.drive.kit.fragments.MoveCopyFragment;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.testlibrary.R;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class MoveCopyActivity extends AppCompatActivity {

    private Files mFilesObject = null;
    private int fileActionType;
    private View mSimpleLoader;
    private Disposable mFileFetchDisposable;

    /**
     * The intent onCreate reads, for FeaturesModule.copyMove: the file or folder to move or copy
     * and the action's type (1221 move, 1222 copy), as ZWorkDriveKitInitializer.moveFile/copyFile
     * pass them. The picker type names where the picker starts ("teamFolderFiles": the item's
     * team folder, where this screen opens anyway).
     */
    public static Intent newInstance(Context context, String pickerType, String folderID, ZWorkDriveKitInitializer.Action moveCopyAction) {
        Intent intent = new Intent(context, MoveCopyActivity.class);
        intent.putExtra("files_resource_id", folderID);
        intent.putExtra("fileAction", moveCopyAction);
        // MOVE gives 1221; any other action, null included, gives 1222, which onCreate later reads
        // back into fileActionType.
        intent.putExtra("move_copy_item_type", moveCopyAction == ZWorkDriveKitInitializer.Action.MOVE ? 1221 : 1222);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wd_activity_share);

        mSimpleLoader = findViewById(R.id.simple_loader_view_layout);

        mSimpleLoader.setVisibility(View.VISIBLE);

        // Without this extra fileActionType keeps its default 0, and 0 is what the fragment
        // receives.
        if(getIntent().hasExtra("move_copy_item_type")){
            fileActionType = getIntent().getIntExtra("move_copy_item_type",1221);
        }

        // Called before initiateMoveCopy, so the clearing is issued before any fetch this screen
        // starts.
        FilesAppDataBase.getDatabase(this).apiFetchLoaderDao().deleteApiFetchTable();

        initiateMoveCopy();
    }

    private void initiateMoveCopy(){
        // The callback handles three cases: a token builds a connector and fetches the item; no
        // token with an error message shows a retry dialog; both null does nothing, leaving the
        // loader visible.
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(String oAuthToken, String errorMessage, HashMap<String, String> headers) {
                if (oAuthToken != null) {
                    ZTeamDriveAPIConnector connector = new GetSDKConnector().getWorkDriveConnector(oAuthToken,headers);
                    if (getIntent().hasExtra("files_resource_id")) {

                        // Inside this anonymous Function3, this.getClass().getName() logs the
                        // anonymous class's name rather than MoveCopyActivity.
                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyActivity onCreate getFileObjectListener-----");
                        getFileObjectListener(getIntent().getStringExtra("files_resource_id"),connector,oAuthToken);
                    } else {
                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyActivity onCreate handleError-----");
                        handleError(R.string.wd_file_not_exist);
                    }
                } else if (errorMessage != null) {

                    AlertDialog alertDialog = AppSnippet.INSTANCE.showAlertDialog(MoveCopyActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Retry calls initiateMoveCopy again, requesting a fresh token and
                            // repeating the whole flow; Cancel finishes the activity.
                            initiateMoveCopy();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }, R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(errorMessage), R.string.wd_retry, R.string.wd_cancel, false);

                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                }

                return null;
            }
        });
    }


    /**
     * The null check covers an extra that is present with a null value; after it, the item is
     * fetched off the main thread and the result is delivered back on it.
     */
    public void getFileObjectListener(String file_resource_id, ZTeamDriveAPIConnector connector, String oAuthToken) {

        if (file_resource_id == null) {
            handleError(R.string.wd_file_not_exist);
            return;
        }

        final String fileID = file_resource_id;

        Single.just(file_resource_id)
                .flatMap(new Function<String, SingleSource<Files>>() {
                    @Override
                    public SingleSource<Files> apply(String file_resource_id) throws Exception {
                        // Ignores the flatMap argument and uses fileID; the blocking SDK call runs
                        // on the io scheduler set by subscribeOn. A null response makes
                        // Single.just throw NullPointerException, which reaches onError and shows
                        // the file-not-exist message.
                        return Single.just(connector.getFileStore().find(fileID).response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Files>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the fetch if the activity goes away first.
                        mFileFetchDisposable = d;
                    }

                    @Override
                    public void onSuccess(Files files) {
                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyActivity getFileObjectListener onSuccess:" + files.name + ":" + files.getCapabilities().getCanMove() + ":" + files.getCapabilities().getCanCopy());
                        // The item is handed to DbHandler before the fragment is created.
                        DbHandler.INSTANCE.insertFiles(MoveCopyActivity.this.getApplicationContext(), files);
                        callMoveCopyFragment(fileID, files, oAuthToken);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An SDKException shows its own title through the String overload of
                        // handleError; a socket timeout shows a generic resource text, also passed
                        // as a String; anything else, including a null response, shows the
                        // file-not-exist resource.
                        if (e instanceof SDKException) {
                            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyActivity getFileObjectListener onError SDKException:" + ((SDKException) e).getId() + ":" + e.getLocalizedMessage());
                            handleError(((SDKException) e).getTitle());
                            onIamErrorCode(e);
                        } else if (e instanceof SocketTimeoutException) {
                            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyActivity getFileObjectListener onError SocketTimeoutException:" + e.getMessage());
                            handleError(getResources().getString(R.string.wd_iam_went_wrong));
                        } else {
                            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check MoveCopyActivity getFileObjectListener onError:" + e.toString());
                            handleError(R.string.wd_file_not_exist);
                        }
                    }
                });

    }

    /**
     * Hides the loader before building the fragment, so if the transaction throws, the loader is
     * already gone and the exception is only logged, leaving the screen without a fragment.
     */
    private void callMoveCopyFragment(String file_resource_id, Files filesObject, String oauthToken ){

        hideSimpleLoader();
        try{

            Fragment fragment = new MoveCopyFragment();
            Bundle bundle = new Bundle();
            if (file_resource_id != null) {
                // Stores the id from the fetched Files object, not the id from the intent; the
                // null test is on the parameter only.
                bundle.putString("docs_file_id", filesObject.getResourceId());
            }
            if(filesObject!= null){
                bundle.putSerializable("docs_file_object", filesObject);
            }
            // Passes the 1221 or 1222 read in onCreate, or 0 when the extra was missing.
            bundle.putInt("wd_file_action_type", fileActionType);
            bundle.putString("OAuth_Token", oauthToken);
            fragment.setArguments(bundle);
            // add() places the fragment without removing existing ones. commitAllowingStateLoss()
            // still places the fragment when the activity state is already saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.properties_options_fragment, fragment)
                    .commitAllowingStateLoss();
        }catch (Exception e){
            PrintLogUtils.getInstance().printLog(Log.DEBUG, this.getClass().getName(), "-----Check MoveCopyActivity callMoveCopyFragment Exception:" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops onSuccess or onError from running against a destroyed activity and
        // touching its views or fragment manager.
        if (mFileFetchDisposable != null) {
            mFileFetchDisposable.dispose();
        }
        super.onDestroy();
    }

    private void hideSimpleLoader(){

        if(mSimpleLoader != null){
            mSimpleLoader.setVisibility(View.GONE);
        }
    }

    private void onIamErrorCode(Throwable throwable) {

    }

    /**
     * Used for resource-id messages; the single OK button finishes the activity, so every error
     * shown here ends the screen.
     */
    private void handleError(int stringID) {

        hideSimpleLoader();
        AlertDialog alertDialog = AppSnippet.INSTANCE.showAlertDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }, R.string.wd_error_title, stringID, R.string.wd_ok, false);

        alertDialog.show();
    }

    /**
     * Same dialog as the int overload but with literal text, such as an SDKException title or a
     * string already read from resources.
     */
    private void handleError(String errorMsg) {

        Team team = new Team();
        int errorMsgId = R.string.wd_change_admin_content;
        String name = team.name;


        hideSimpleLoader();
        AlertDialog alertDialog = AppSnippet.INSTANCE.showAlertDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }, R.string.wd_error_title, errorMsg, R.string.wd_ok, false);

        alertDialog.show();
    }
}

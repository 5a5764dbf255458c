/*
 * Lets the user pick people to share a file or folder with, choose a role from a popup, type a
 * message and toggle notification, then hands that choice to the host through
 * OnShareDoneClickListener. Typing in the chips view's autocomplete fetches an OAuth token and
 * starts a contact search tagged with request code 33. The result comes back through
 * IWDApiResponseListener.onSuccessAPIObjectList, is filtered against chips already chosen, and is
 * copied into allChipsObjects, which the drop-down adapter shares. Typing a valid email followed
 * by a space turns it straight into a chip. The share menu item is enabled only while chips are
 * present. The host must call setOnShareDoneClickListener before the user can press back, use the
 * toolbar or tap share, because those handlers call the listener without a null check.
 */
package com.zoho.work.drive.kit.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zoho.contactchips.ChipWrapper;
import com.zoho.contactchips.ChipsView;
import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector;
import com.zoho.teamdrive.sdk.constants.ZTeamDriveRoles;
import com.zoho.teamdrive.sdk.model.Contacts;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.Groups;
import com.zoho.teamdrive.sdk.model.Permission;
import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.teamdrive.sdk.model.User;
import com.zoho.teamdrive.sdk.model.Workspace;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.SharedPref;
import com.zoho.work.drive.kit.adapters.ZMemberContactListAdapter;
import com.zoho.work.drive.kit.apis.FilesApiFetch;
import com.zoho.work.drive.kit.apis.GetSDKConnector;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.interfaces.IChipsSelectionListener;
import com.zoho.work.drive.kit.interfaces.IWDApiResponseListener;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.module.share.ShareActivity;
import com.zoho.work.drive.kit.utils.DisplayUtils;
import com.zoho.work.drive.kit.utils.DocsUserRolesLoader;
import com.zoho.work.drive.kit.utils.DocsUtil;
import com.zoho.work.drive.kit.utils.ImageUtils;
import com.zoho.work.drive.kit.utils.KeyBoardUtil;
import com.zoho.work.drive.kit.utils.NetworkUtil;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.kit.views.AvatarImageView;
import com.zoho.work.drive.kit.views.HeaderTextView;
import com.zoho.work.drive.testlibrary.R;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Acts as its own handler for view clicks, focus and key events, ChipsView add and remove events,
 * the adapter's IChipsSelectionListener callbacks and every API response. Each response callback
 * tells requests apart by the integer request code passed when the request was started.
 */
public class ShareAddMemberFragment extends Fragment implements View.OnClickListener , ChipsView.ChipsViewListener, IWDApiResponseListener, View.OnFocusChangeListener, View.OnKeyListener, IChipsSelectionListener {

    /**
     * Set by the host through setOnShareDoneClickListener. It is called directly from the back-key
     * handlers, the toolbar navigation and the share menu action, so it has to be set before the
     * view takes input.
     */
    private OnShareDoneClickListener onShareDoneClickListener;
    /**
     * Created in onCreateView. Every API call here first gets an OAuth token and then uses this to
     * build a connector from that token and the response headers.
     */
    private GetSDKConnector mSDKConnector;
    /**
     * Holds the chosen recipients. Its getAllObjects list is used for duplicate checks while
     * typing, for filtering search results and as the recipient list handed to onShareDone.
     */
    private ChipsView addMemberChip;
    /**
     * Built in configureContactMembers on the same list object as allChipsObjects.
     * setDropDownObjects pushes each new search result into it.
     */
    private ZMemberContactListAdapter memberDropDownAdapter;
    private AppCompatEditText decsEditTxt;
    private List<User> userList;
    /**
     * Shown while a contact search (code 33) is running. It is hidden again when that result is
     * handled, or when the request fails through onApiException or onSDKException.
     */
    private ProgressBar mProgressBar;
    /**
     * Divider under the chips view. The message field's focus listener switches its color and
     * height.
     */
    private View addMemberDivider;
    /**
     * Hidden once getContactObject finishes, whether it succeeds or fails, and on any API or SDK
     * exception.
     */
    private View mLoaderView;
    /**
     * Stays null until onCreateOptionsMenu runs. enableShareMenuItem does nothing while it is
     * null.
     */
    private MenuItem shareMenuItem;
    private Activity activity;
    /**
     * This exact list instance is given to the drop-down adapter. Search results are copied into
     * it with clear and addAll rather than by replacing the reference.
     */
    private List<Object> allChipsObjects = new ArrayList<>();
    /**
     * Mirrors the notify switch. It is passed to onShareDone as the notify flag and set on each
     * Permission built in onShareButtonClick.
     */
    private Boolean isCheckBoxChecked = false;
    /**
     * Tracks Workspace chips as onChipAdded and onChipRemoved report them. Chips of other types
     * are not recorded here.
     */
    private List<Workspace> selectedWorkSpaceList = new ArrayList<>();
    /**
     * View id of the last role radio button checked in the popup, or -1 before any choice. At -1
     * the popup checks the view button and getShareRoleToSet falls through to its default role.
     */
    private int selectedRadioButtonID = -1;
    /**
     * Organization type read from SharedPref in onCreateView. A value of 1 hides the organize
     * option for folders and the share option for files in the role popup.
     */
    private Integer mUserEditionType;
    /**
     * Read from the "workspace_object" argument. getAvailableUserListForChips loads users only
     * when this has a workspace id.
     */
    private Workspace mWorkspace;
    /**
     * Becomes true once the team user response (code 7) arrives. After that,
     * getAvailableUserListForChips does not ask the server again even if the local user list is
     * empty.
     */
    private boolean teamUserListFetched;
    /**
     * File or folder being shared, taken from the "docs_file_object" argument. It decides which
     * role options the popup shows, whether folder or file roles are resolved, and the toolbar
     * subtitle.
     */
    private Files mFileObject;
    /**
     * Visible text of the chosen role. It starts as the view-role string in onViewCreated and is
     * replaced by the checked radio button's label.
     */
    private String selectedPermission;
    /**
     * Value of the "docs_file_id" argument. It is used as the resource id of each Permission built
     * in onShareButtonClick.
     */
    private String bundleFileId;
    private int mFileItemType = -1;
    /**
     * Created lazily and only ever appended to, both from the team user response and from
     * getAvailableUserListForChips.
     */
    private List<Object> currentTeamUserList = null;

    /**
     * Stores the bundle as fragment arguments. onViewCreated reads the keys "docs_file_id",
     * "workspace_object" (when "workspace_id" is present), "edition_type" and "docs_file_object"
     * from it.
     */
    public static ShareAddMemberFragment newInstance(Bundle bundle) {
        ShareAddMemberFragment fragment = new ShareAddMemberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu would not run, and the share menu item would never
        // be created or enabled.
        setHasOptionsMenu(true);
        activity = getActivity();
        mSDKConnector = new GetSDKConnector();
        // Read here, before the view exists, because the role popup compares it when it opens.
        mUserEditionType = SharedPref.Companion.getInstance().getOrganizationType();
        return inflater.inflate(R.layout.wd_share_add_members_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives a share done without opening the role popup the view-role label, which
        // getShareSpinnerRole maps to 34.
        selectedPermission = getResources().getString(R.string.wd_share_team_members_view);
        Bundle bundleArguments;
        bundleArguments = getArguments();
        // Each value is read only if its key is present. Missing keys leave the field defaults:
        // null objects and -1 for the item type.
        if (bundleArguments != null) {
            if (bundleArguments.containsKey("docs_file_id")) {
                bundleFileId = bundleArguments.getString("docs_file_id");
                String bundleName = bundleArguments.getString("docs_file_name");
            }
            if (bundleArguments.containsKey("workspace_id")) {
                String workspaceId = bundleArguments.getString("workspace_id");
                mWorkspace = (Workspace) bundleArguments.getSerializable("workspace_object");
            }
            if (bundleArguments.containsKey("edition_type")) {
                mFileItemType = bundleArguments.getInt("edition_type");
            }
            if (bundleArguments.containsKey("docs_file_object")) {
                mFileObject = (Files) bundleArguments.getSerializable("docs_file_object");
            }
        }
        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check ShareAddMemberFragment FileItemType:"+mFileItemType);
        mLoaderView = view.findViewById(R.id.loader);
        decsEditTxt = (AppCompatEditText) view.findViewById(R.id.add_message_edit_text);
        decsEditTxt.setOnKeyListener(this);
        // The message field's focus switches the divider between grey and the accent color, with
        // heights from integer resources. addMemberDivider is assigned a few lines further down,
        // and the listener reads it only when focus changes later.
        decsEditTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isChecked) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment decsEditTxt isChecked:" + isChecked);
                if(isChecked) {
                    addMemberDivider.setBackgroundColor(getResources().getColor(R.color.wd_color_divider_grey2));
                    setDividerHeight(getResources().getInteger(R.integer.add_member_chip_grey));
                }else {
                    addMemberDivider.setBackgroundColor(getResources().getColor(R.color.wd_color_colorAccent));
                    setDividerHeight(getResources().getInteger(R.integer.add_member_chip_green));
                }
            }
        });
        addMemberDivider = view.findViewById(R.id.add_members_divider);
        mProgressBar =  (ProgressBar) view.findViewById(R.id.add_members_progress_bar);
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so showing it during a
        // search does not shift the views.
        mProgressBar.setVisibility(View.INVISIBLE);

        ((SwitchCompat)view.findViewById(R.id.notify_switch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckBoxChecked = isChecked;
                PrintLogUtils.getInstance().printLog(1,getClass().getName(), "-----Check ShareAddMemberFragment CheckBox isChecked:"+isChecked+":"+isCheckBoxChecked);
            }
        });
        // Both calls come after the arguments are parsed, because the popup and the toolbar
        // subtitle read mFileObject.
        configureSpinner(view);
        initToolbar(view);
        // Making the root view focusable in touch mode and focusing it lets it receive key events
        // such as back.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        // Consumes the back key on any action, both down and up, and cancels the share. Every
        // other key is passed on.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onShareDoneClickListener.onShareCancel();
                    return true;
                }
                return false;
            }
        });
        // Runs last. It moves focus to the autocomplete field and opens the keyboard, taking focus
        // from the root view.
        configureContactMembers(view);
    }
    /**
     * Resolves a user by ZUID and adds them as a chip. It checks the local database first and asks
     * the server only when no row is found. If the token fetch fails with an error, a dialog
     * offers Retry, which calls this method again, or Cancel, which finishes the activity.
     */
    private void getContactObject(String userZUID) {
        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
            @Override
            public Unit invoke(String newOAuthToken, String error, HashMap<String, String> responseHeaders) {
                if (newOAuthToken != null) {
                    ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(newOAuthToken, responseHeaders);
                    if (connector != null) {
                        // The database and network lookups run on the io scheduler. The result is
                        // delivered on the main thread so the chips view and the menu item can be
                        // changed safely.
                        Single.just(userZUID)
                                .flatMap(new Function<String, SingleSource<User>>() {
                                    @Override
                                    public SingleSource<User> apply(String zuid) throws Exception {
                                        User contactsObject = DbHandler.INSTANCE.getCurrentUser(getContext(),userZUID);
                                        if(contactsObject != null) {
                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment getContactObject apply Name:" + contactsObject.getDisplayName());
                                            return Single.just(contactsObject);
                                        }else {
                                            // A blocking call to the server's user store, made
                                            // inside the io thread. The response field is cast to
                                            // User.
                                            return Single.just((User) connector.getUserStore(zuid).findOne("users").response);
                                        }
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<User>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onSuccess(User user) {
                                        // Adds the chip only when the returned user's ZUID matches
                                        // the one asked for, ignoring case, and the chips view
                                        // still exists. The loader is hidden either way.
                                        if (addMemberChip != null && user != null && user.getZuid().equalsIgnoreCase(userZUID)) {
                                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment getContactObject Name:" + user.getDisplayName());
                                            // getTagView can throw. The exception is logged and
                                            // the loader is still hidden.
                                            try {
                                                addMemberChip.onDropDownSelected(getTagView(user));
                                                enableShareMenuItem();
                                            } catch (Exception exe) {
                                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment getContactObject Exception:" + exe.getMessage());
                                            }
                                        }
                                        if (mLoaderView != null) {
                                            mLoaderView.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment getContactObject onError:" + e.toString());
                                        if (mLoaderView != null) {
                                            mLoaderView.setVisibility(View.GONE);
                                        }
                                    }
                                });
                    }
                } else if (error != null && getActivity() != null && getContext() != null) {
                    AlertDialog iamErrorDialog = AppSnippet.INSTANCE.showAlertDialog(getContext(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getContactObject(userZUID);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    }, R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(error), R.string.wd_retry, R.string.wd_cancel, false);
                    if (iamErrorDialog != null) {
                        iamErrorDialog.show();
                    }
                }
                // The Unit return type of the Kotlin function type is satisfied with null.
                return null;
            }
        });
    }

    /**
     * Builds a chip view for either a User or a raw email String. Any other type fails the String
     * cast and throws to the caller. For a User with no display name, the label is the email text
     * before its last "@". For a String, the chip stores a new User whose display name and email
     * are both that string, so either way the chip's object is a User.
     */
    private ChipWrapper getTagView(Object object) throws Exception { // Tag Object as Chip

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.wd_compose_chip_main_view, addMemberChip, false);
        TextView label = (TextView) layout.findViewById(R.id.name);

        AvatarImageView avatarImageView = (AvatarImageView) layout.findViewById(R.id.chip_image);

        ImageView removeView = (ImageView) layout.findViewById(R.id.chip_delete);
        // The delete icon is tagged with the original object and, like the chip body, routes its
        // clicks to onClick.
        removeView.setOnClickListener(this);
        removeView.setTag(object);

        LinearLayout chipContentView = (LinearLayout) layout.findViewById(R.id.chip_main_layout);
        chipContentView.setOnClickListener(this);

        String userName = null;
        User userDataObject = new User();
        if (object instanceof User) {
            userDataObject = (User) object;
            userName = userDataObject.getDisplayName();
            if(userName == null && userDataObject.getEmailId() != null) {
                userName = userDataObject.getEmailId().substring(0, userDataObject.getEmailId().lastIndexOf("@"));
            }
            // The avatar is set only when a name was found. Its letter is the first character of
            // that name.
            if(userName != null) {
                avatarImageView.setMember(userDataObject, userDataObject.getAvatarUrl(), false, userName.substring(0, 1), DocsUtil.avatarTextColorValue(userName),true,true,null);
            }
        } else {
            userName = (String)object;
            // A raw email has no avatar URL, so the avatar falls back to its first letter and a
            // color from DocsUtil.avatarTextColorValue(null).
            avatarImageView.setMember(null, null, true, userName.substring(0, 1), DocsUtil.avatarTextColorValue(null),true,true,null);
            userDataObject.setDisplayName(userName);
            userDataObject.setEmailId(userName);
        }

        label.setText(userName);

        ChipWrapper chip = new ChipWrapper();
        chip.setView(layout);
        chip.setObject(userDataObject);
        return chip;
    }

    /**
     * Height is in pixels, taken from integer resources. The params are assigned back so the view
     * lays out again with the new height.
     */
    private void setDividerHeight(int height){
        ViewGroup.LayoutParams layoutParams = addMemberDivider.getLayoutParams();
        layoutParams.height = height;
        addMemberDivider.setLayoutParams(layoutParams);
    }

    /**
     * Looks up the current user in the local database by the id stored in SharedPref, and returns
     * null when no id is stored.
     */
    private User getCurrentUserObject() {
        if(SharedPref.Companion.getInstance().getCurrentUserID() != null) {
            return DbHandler.INSTANCE.getCurrentUser(getContext(),SharedPref.Companion.getInstance().getCurrentUserID());
        }
        return null;
    }

    /**
     * Clears any host menu items so only the share action shows. The action starts disabled with
     * its icon at alpha 130 of 255. enableShareMenuItem restores it to 255 once a chip exists.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.wd_share_add_member_menu, menu);
        shareMenuItem = menu.findItem(R.id.share_menu_add_member);
        shareMenuItem.setEnabled(false);
        shareMenuItem.getIcon().setAlpha(130);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shares through the host rather than the API. It hides the keyboard, then passes the
        // resolved role, the chip objects, the role label, the message text and the notify flag to
        // onShareDone. getAllObjects may be null and is passed on as is.
        if (item.getItemId() == R.id.share_menu_add_member) {
            KeyBoardUtil.hideSoftKeyboard(activity,addMemberChip);
            List<Object> contactObjectList = addMemberChip.getAllObjects();
            if(contactObjectList != null) {
                PrintLogUtils.getInstance().printLog(1,"", "-----Check ShareAddMemberFragment onOptionsItemSelected:"+contactObjectList.size());
            }else {
                PrintLogUtils.getInstance().printLog(1,"", "-----Check ShareAddMemberFragment onOptionsItemSelected NULL-------");
            }
            onShareDoneClickListener.onShareDone(getShareRoleToSet(),contactObjectList,selectedPermission,decsEditTxt.getText().toString(),isCheckBoxChecked);
        }
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar(View view) {
        // The status bar is drawn in the primary dark color. Clearing the translucent flag and
        // adding the system-bar-backgrounds flag is needed for setStatusBarColor to take effect.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.wd_color_colorPrimaryDark));
        Toolbar toolbar =  view.findViewById(R.id.share_add_member_toolbar);
        // The toolbar becomes the action bar only when hosted by ShareActivity. Only then does the
        // share menu item appear in it.
        if (activity instanceof ShareActivity) {
            ((ShareActivity) activity).setSupportActionBar(toolbar);
        }
        toolbar.setNavigationIcon(ImageUtils.getToolbarBackButton());
        // If the autocomplete field has focus, navigation cancels the share. Otherwise it asks the
        // host to close this fragment. The keyboard is hidden first in both cases.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addMemberChip != null && addMemberChip.autoComplete.hasFocus()) {
                    PrintLogUtils.getInstance().printLog(1,"", "-----Check ShareAddMemberFragment setNavigationOnClickListener onShareCancel------");
                    KeyBoardUtil.hideSoftKeyboard(activity,addMemberChip);
                    onShareDoneClickListener.onShareCancel();
                } else {
                    PrintLogUtils.getInstance().printLog(1,"", "-----Check ShareAddMemberFragment setNavigationOnClickListener onCloseShareAddMemberFragment------");
                    KeyBoardUtil.hideSoftKeyboard(activity,v);
                    onShareDoneClickListener.onCloseShareAddMemberFragment();
                }
            }
        });
        RelativeLayout mainLayout = (RelativeLayout) toolbar.findViewById(R.id.toolbar_main_layout);
        HeaderTextView header = toolbar.findViewById(R.id.toolbar_title);
        header.setText(getResources().getString(R.string.wd_bottom_sheet_share));

        HeaderTextView filesTextView = toolbar.findViewById(R.id.toolbar_file_names);
        if (mFileObject != null) {
            filesTextView.setText(mFileObject.name);
        }
        // A non-null theme color must be a string Color.parseColor accepts, such as "#RRGGBB", or
        // that call throws.
        String themeColor = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getThemeColor();
        if (themeColor != null) {
            toolbar.setBackgroundColor(Color.parseColor(themeColor));
            mainLayout.setBackgroundColor(Color.parseColor(themeColor));
        }
    }

    /**
     * Each tap on the role text inflates a fresh popup. For folders, organize shows unless the
     * edition type is 1, share and view-fill are hidden, and view-comment shows. For files, share
     * shows unless the edition type is 1, organize is hidden, view-comment shows, and view-fill
     * shows only when the file type is "writer", ignoring case. With no file object, share and
     * organize are hidden and the rest keep their layout visibility.
     */
    private void configureSpinner(View view) {
        AppCompatTextView roleTextView = (AppCompatTextView)view.findViewById(R.id.member_role_txt);
        roleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View anchorView) {
                LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.wd_share_role_popup_layout, null);
                final PopupWindow popupWindow = new PopupWindow(activity);
                popupWindow.setContentView(popupView);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                // A non-null background drawable together with outside-touchable lets touches
                // outside the popup dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                RadioGroup radioGroup = popupView.findViewById(R.id.role_group);
                RadioButton organizeRadioButton = (RadioButton) radioGroup.findViewById(R.id.organize_btn);
                RadioButton shareRadioButton = (RadioButton) radioGroup.findViewById(R.id.share_btn);
                RadioButton editRadioButton = (RadioButton) radioGroup.findViewById(R.id.edit_btn);
                RadioButton viewCommentRadioButton = (RadioButton) radioGroup.findViewById(R.id.view_comment_btn);
                RadioButton viewFillPermissionRadioButton = (RadioButton) radioGroup.findViewById(R.id.view_fill_btn);
                RadioButton viewRadioButton = (RadioButton) radioGroup.findViewById(R.id.view_btn);
                if(mFileObject != null && mFileObject.getIsFolder()) {
                    if(mUserEditionType == 1) {
                        organizeRadioButton.setVisibility(View.GONE);
                    } else {
                        organizeRadioButton.setVisibility(View.VISIBLE);
                    }
                    shareRadioButton.setVisibility(View.GONE);
                    viewCommentRadioButton.setVisibility(View.VISIBLE);
                    viewFillPermissionRadioButton.setVisibility(View.GONE);
                } else {
                    if(mFileObject != null) {
                        if(mUserEditionType == 1) {
                            shareRadioButton.setVisibility(View.GONE);
                        } else {
                            shareRadioButton.setVisibility(View.VISIBLE);
                        }
                        organizeRadioButton.setVisibility(View.GONE);
                        viewCommentRadioButton.setVisibility(View.VISIBLE);
                        if(mFileObject.getType().equalsIgnoreCase("writer")) {
                            viewFillPermissionRadioButton.setVisibility(View.VISIBLE);
                        } else {
                            viewFillPermissionRadioButton.setVisibility(View.GONE);
                        }
                    } else {
                        shareRadioButton.setVisibility(View.GONE);
                        organizeRadioButton.setVisibility(View.GONE);
                    }
                }
                // The previous choice is restored before the listener is attached. Otherwise
                // setChecked would fire the listener and close the popup at once. With no earlier
                // choice, view is checked.
                if(selectedRadioButtonID == -1 ) {
                    viewRadioButton.setChecked(true);
                }else if(selectedRadioButtonID == shareRadioButton.getId()) {
                    shareRadioButton.setChecked(true);
                }else if(selectedRadioButtonID == viewRadioButton.getId()) {
                    viewRadioButton.setChecked(true);
                }else if(selectedRadioButtonID == editRadioButton.getId()) {
                    editRadioButton.setChecked(true);
                }else if(selectedRadioButtonID == organizeRadioButton.getId()) {
                    organizeRadioButton.setChecked(true);
                }else if(selectedRadioButtonID == viewCommentRadioButton.getId()) {
                    viewCommentRadioButton.setChecked(true);
                }else if(selectedRadioButtonID == viewFillPermissionRadioButton.getId()) {
                    viewFillPermissionRadioButton.setChecked(true);
                }
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        // Stores the checked id for getShareRoleToSet and the label text for
                        // selectedPermission. The role text view then shows that label, and the
                        // popup closes.
                        selectedRadioButtonID = checkedId;
                        RadioButton roleRadioButton = (RadioButton) radioGroup.findViewById(checkedId);
                        String roleName = roleRadioButton.getText().toString();
                        roleTextView.setText(roleRadioButton.getText());
                        selectedPermission = roleRadioButton.getText().toString();
                        PrintLogUtils.getInstance().printLog(1,getClass().getName(),"-----Check ShareAddMemberFragment configureSpinner setOnCheckedChangeListener:"+getShareSpinnerRole(selectedPermission)+":"+selectedPermission+":"+selectedRadioButtonID);
                        popupWindow.dismiss();
                    }
                });

                // A newly created popup is not showing yet, so it is shown at the role text's
                // screen position, shifted 30dp to the left. The content is measured first so its
                // size is known.
                if (!popupWindow.isShowing()) {
                    int[] location = new int[2];
                    roleTextView.getLocationOnScreen(location);
                    popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    popupWindow.setAnimationStyle(R.anim.wd_dialog_fade_in);
                    popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.NO_GRAVITY, location[0] - DisplayUtils.dpToPixel(activity,30), location[1]);
                } else {
                    popupWindow.setAnimationStyle(R.anim.wd_dialog_fade_out);
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Reads a string resource in a chosen locale without changing the app's locale. It copies the
     * current configuration, sets the locale on the copy and reads the text through a context made
     * from that copy.
     */
    public static String getLocaleStringResource(Locale requestedLocale, int resourceId, Context context) {
        String result;
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(requestedLocale);
        result = context.createConfigurationContext(config).getText(resourceId).toString();
        return result;
    }

    /**
     * Only a true argument does anything: it focuses the autocomplete field and shows the
     * keyboard. False is a no-op, so losing focus leaves the keyboard as it is.
     */
    private void addChipsViewEditFocus(boolean isClickHandler) {
        if (isClickHandler)     {
            addMemberChip.autoComplete.requestFocus();
            KeyBoardUtil.showSoftKeyboard(activity, addMemberChip.autoComplete);
        }
    }

    private void configureContactMembers(View view) {
        addMemberChip = (ChipsView)view.findViewById(R.id.add_members_chip);
        // CUSTOM removal style means chips are removed through this fragment's own handlers, such
        // as onDeleteIconClicked.
        addMemberChip.chipRemoveStyle = ChipsView.ChipRemoveStyle.CUSTOM;
        addMemberChip.setOnClickListener(this);
        addMemberChip.setOnFocusChangeListener(this);
        // The autocomplete shares onKey with the message field, so back cancels the share from
        // either field.
        addMemberChip.autoComplete.setOnKeyListener(this);
        addChipsViewEditFocus(true);
        addMemberChip.autoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A trailing space ends a typed email. The trimmed text goes through
                // DocsUtil.removeFirstChar, and if the result is a valid email not already chosen,
                // it becomes a chip built from the raw string. Exceptions from validation or chip
                // building are logged and the text stays as typed.
                String email = s.toString();
                if (email.endsWith(" ") ) {
                    email = DocsUtil.removeFirstChar(email.trim());
                    if(email != null) {
                        try {
                            if (AppSnippet.INSTANCE.isValidEmailId(email)) {
                                boolean newContactItem = true;
                                List<Object> chipItemList = addMemberChip.getAllObjects();
                                // Duplicates are found by comparing emails, ignoring case, with
                                // existing Contacts and User chips. Other chip types are not
                                // compared.
                                for (int i = 0;i < chipItemList.size(); i++) {
                                    if (chipItemList.get(i) != null && chipItemList.get(i) instanceof Contacts) {
                                        if (((Contacts) chipItemList.get(i)).getEmailId().equalsIgnoreCase(email)) {
                                            newContactItem = false;
                                            break;
                                        }
                                    } else if (chipItemList.get(i) != null && chipItemList.get(i) instanceof User) {
                                        if (((User) chipItemList.get(i)).getEmailId().equalsIgnoreCase(email)) {
                                            newContactItem = false;
                                            break;
                                        }
                                    }
                                }
                                if (newContactItem) {
                                    addMemberChip.onDropDownSelected(getTagView(email));
                                }
                            }
                        }catch (Exception exp) {
                            PrintLogUtils.getInstance().printLog(1,"", "-----Check ShareAddMemberFragment configureContactMembers onTextChanged Exception:"+exp.toString());
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Starts a contact search (request code 33) only when the processed query is at
                // least two characters and the device is online. For example "a" does nothing,
                // while "ab" fetches a token and sends the search. Each qualifying edit sends its
                // own request, and results arrive in onSuccessAPIObjectList.
                String userQuery = DocsUtil.removeFirstChar(editable.toString().trim());
                if (userQuery != null) {
                    if (userQuery.length() >= 2 && NetworkUtil.isOnline(getContext())) {
                        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
                            @Override
                            public Unit invoke(String newOAuthToken, String error, HashMap<String, String> responseHeaders) {
                                if (newOAuthToken != null) {
                                    ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(newOAuthToken, responseHeaders);
                                    // The search needs both a connector and a stored current user
                                    // id. Without them it only logs and the progress bar stays
                                    // hidden.
                                    if (connector != null && SharedPref.Companion.getInstance().getCurrentUserID() != null) {
                                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareAddMemberFragment afterTextChanged 1:" + userQuery + ":" + SharedPref.Companion.getInstance().getCurrentUserID());
                                        if (mProgressBar != null && isAdded()) {
                                            mProgressBar.setVisibility(View.VISIBLE);
                                        }
                                        FilesApiFetch.getEnterpriseContactList(SharedPref.Companion.getInstance().getCurrentUserID(), userQuery, ShareAddMemberFragment.this, 33, connector);
                                    } else {
                                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareAddMemberFragment afterTextChanged 2 Connector or ZUID NULL:" + userQuery);
                                    }
                                } else if (error != null && getActivity() != null && getContext() != null) {
                                    AlertDialog iamErrorDialog = AppSnippet.INSTANCE.showAlertDialog(getContext(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Retry runs the same handler again with the same
                                            // editable, so the search is repeated with the text as
                                            // it is now.
                                            afterTextChanged(editable);
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                        }
                                    }, R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(error), R.string.wd_retry, R.string.wd_cancel, false);
                                    if (iamErrorDialog != null) {
                                        iamErrorDialog.show();
                                    }
                                }
                                return null;
                            }
                        });
                    } else {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check ShareAddMemberFragment afterTextChanged 3:" + userQuery);
                    }
                }
            }
        });
        addMemberChip.autoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        // With more than one child, the hint is cleared. Otherwise the hint is shown, and
        // dark-theme hint, text and background colors are applied to the autocomplete field.
        if(addMemberChip.getChildCount() > 1 && addMemberChip.getChildCount() != 0) {
            addMemberChip.setHint("");
        } else {
            addMemberChip.setHint(" "+getString(R.string.wd_share_add_member_text));
            addMemberChip.autoComplete.setHintTextColor(getResources().getColor(R.color.wd_darktheme_hintcolor));
            addMemberChip.autoComplete.setTextColor(getResources().getColor(R.color.wd_darktheme_textcolor));
            addMemberChip.autoComplete.setBackgroundColor(getResources().getColor(R.color.wd_darktheme_background));
        }
        // The cast works because allChipsObjects was created as an ArrayList. The adapter's chip
        // callbacks come back through this fragment's IChipsSelectionListener methods.
        memberDropDownAdapter = new ZMemberContactListAdapter((ArrayList<Object>)allChipsObjects, (Context) activity,false,true);
        addMemberChip.setAdapter(memberDropDownAdapter);
        memberDropDownAdapter.setChipsClickCallBack(this);
        addMemberChip.addChipsViewListener(this);
    }

    /**
     * Returns the locally stored users when a workspace id is known, and null otherwise. An empty
     * local list triggers getTeamUsers once, until teamUserListFetched becomes true. A non-empty
     * list is appended to currentTeamUserList, which is not cleared first, so each call adds the
     * users again.
     */
    private List<Object> getAvailableUserListForChips() {
        List<Object> users = null;
        if (mWorkspace != null && mWorkspace.getWorkspaceId() != null) {
            users = (List) DbHandler.INSTANCE.getUsersList(getContext());
            if(users != null) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check WorkSpaceMembersFragment getAvailableUserListForChips Size1:" + users.size());
                if (users != null && users.size() == 0) {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check WorkSpaceMembersFragment getAvailableUserListForChips:" + teamUserListFetched);
                    if (teamUserListFetched == false) {
                        getTeamUsers();
                    }
                } else {
                    if (users != null) {
                        if (currentTeamUserList == null) {
                            currentTeamUserList = new ArrayList<>();
                        }
                        currentTeamUserList.addAll(users);
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check WorkSpaceMembersFragment getAvailableUserListForChips Size2:" + users.size());
                    } else {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check WorkSpaceMembersFragment getAvailableUserListForChips NULL------");
                    }
                }
            }
        }
        return users;
    }

    /**
     * Fetches the users of the team whose id is stored in SharedPref, tagged with request code 7,
     * but only if that team is in the local database and the device is online. The response is
     * stored in onSuccessAPIObjectList. Token errors offer the same Retry or Cancel dialog as the
     * other requests.
     */
    private void getTeamUsers() {
        Team teamObject = DbHandler.INSTANCE.getTeamFromId(getContext(), SharedPref.Companion.getInstance().getTeamId());
        if (teamObject != null && NetworkUtil.isOnline(getContext())) {
            ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
                @Override
                public Unit invoke(String newOAuthToken, String error, HashMap<String, String> responseHeaders) {
                    if (newOAuthToken != null) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check WorkSpaceMembersFragment getTeamUsers getPreferredTeamID:" + teamObject.name + ":" + teamObject.getId());
                        ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(newOAuthToken, responseHeaders);
                        FilesApiFetch.getTeamAvailableUsers(teamObject, ShareAddMemberFragment.this, 7, connector);
                    } else if (error != null && getActivity() != null && getContext() != null) {
                        AlertDialog iamErrorDialog = AppSnippet.INSTANCE.showAlertDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getTeamUsers();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        }, R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(error), R.string.wd_retry, R.string.wd_cancel, false);
                        if (iamErrorDialog != null) {
                            iamErrorDialog.show();
                        }
                    }
                    return null;
                }
            });
        } else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check WorkSpaceMembersFragment getTeamUsers NULL------");
        }
    }

    /**
     * Turns each recipient into a Permission and sends it as a separate share request (code 57). A
     * User becomes a personal share by email. A Groups object becomes a "groupmembers" share by
     * group id. Notify flag, message, role id and resource id are then set the same way on each.
     */
    private void onShareButtonClick(List<Object> shareToObject, String currentRole, String permissionString) {
        PrintLogUtils.getInstance().printLog(1,getClass().getName(), "-----Check ShareAddMemberFragment onShareButtonClick:"+currentRole+":"+permissionString+":"+shareToObject.size()+":"+shareToObject);
        Permission filePermission = null;
        for (Object object : shareToObject) {
            if (object instanceof User) {
                filePermission = new Permission();
                User contactShare = (User) object;
                filePermission.setEmailId(contactShare.getEmailId());
                filePermission.setSharedType(getResources().getString(R.string.wd_share_type_personal));
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onShareButtonClick instanceof User:" + contactShare.getDisplayName() + ":" + currentRole);
            } else if (object instanceof Groups) {
                PrintLogUtils.getInstance().printLog(1,getClass().getName(), "-----Check ShareAddMemberFragment onShareButtonClick instanceof Workspace1:"+((Workspace)object).getWorkspaceId());
                PrintLogUtils.getInstance().printLog(1,getClass().getName(), "-----Check ShareAddMemberFragment onShareButtonClick instanceof Workspace2:"+currentRole+":"+permissionString+":"+shareToObject.size()+":"+shareToObject);
                filePermission = new Permission();
                Groups groupObject = (Groups) object;
                filePermission.setSharedType("groupmembers");
                filePermission.setShareTo(groupObject.id);
            }
            if(filePermission != null) {
                filePermission.setSendNotificationMail(isCheckBoxChecked);
                filePermission.setMessage(permissionString);
                // The role label is mapped to a number by getShareSpinnerRole and then to a file
                // role. For example, the view label gives 34, which gives getFileRoles(34).
                filePermission.setRoleId(DocsUserRolesLoader.getFileRoles(getShareSpinnerRole(currentRole)));
                filePermission.setResourceId(bundleFileId);
                if (NetworkUtil.isOnline(getContext())) {
                    // Copied to an effectively final local so the token callback can capture the
                    // Permission built in this pass of the loop.
                    Permission finalFilePermission = filePermission;
                    ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
                        @Override
                        public Unit invoke(String newOAuthToken, String error, HashMap<String, String> responseHeaders) {
                            if (newOAuthToken != null) {
                                ZTeamDriveAPIConnector connector = mSDKConnector.getWorkDriveConnector(newOAuthToken, responseHeaders);
                                if (connector != null) {
                                    FilesApiFetch.fileShareWithTeamMember(finalFilePermission, ShareAddMemberFragment.this, 57, connector);
                                }
                            } else if (error != null && getActivity() != null && getContext() != null) {
                                AlertDialog iamErrorDialog = AppSnippet.INSTANCE.showAlertDialog(getContext(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retry calls this method again with the same arguments,
                                        // which rebuilds and resends every permission in the list.
                                        onShareButtonClick(shareToObject, currentRole, permissionString);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                    }
                                }, R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(error), R.string.wd_retry, R.string.wd_cancel, false);
                                if (iamErrorDialog != null) {
                                    iamErrorDialog.show();
                                }
                            }
                            return null;
                        }
                    });
                } else {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check WorkSpaceMembersFragment getTeamUsers NULL------");
                }
            }
        }
    }
    /**
     * Maps a role label to a number by comparing it, ignoring case, with string resources in the
     * current locale. View gives 34, share 4, edit 5, view-comment 6 and organize 3. A null or
     * unmatched label, including the view-fill label, gives -1.
     */
    public int getShareSpinnerRole(String role) {
        if(role == null) {
            return -1;
        }
        PrintLogUtils.getInstance().printLog(1,getClass().getName(), "-----Check ShareAddMemberFragment getShareSpinnerRole:"+role);
        if(role.equalsIgnoreCase(getResources().getString(R.string.wd_share_team_members_view))) {
            return 34;
        }else if(role.equalsIgnoreCase(getResources().getString(R.string.wd_bottom_sheet_share))) {
            return 4;
        }else if(role.equalsIgnoreCase(getResources().getString(R.string.wd_share_team_members_edit))) {
            return 5;
        }else if(role.equalsIgnoreCase(getResources().getString(R.string.wd_share_team_members_view_comment))) {
            return 6;
        }else if(role.equalsIgnoreCase(getResources().getString(R.string.wd_share_team_members_organize))) {
            return 3;
        }
        return -1;
    }
    public OnShareDoneClickListener getOnShareDoneClickListener() {
        return onShareDoneClickListener;
    }
    /**
     * Must be called before the user can press back, tap navigation or share, since those paths
     * call the listener directly.
     */
    public void setOnShareDoneClickListener(OnShareDoneClickListener onShareDoneClickListener) {
        this.onShareDoneClickListener = onShareDoneClickListener;
    }
    /**
     * Drops a removed Workspace from selectedWorkSpaceList, then updates the share action. With
     * more than one child in the chips view it is enabled; otherwise it is disabled, dimmed and
     * the hint comes back. shareMenuItem is used without a null check in that second branch.
     */
    @Override
    public void onChipRemoved(Object object) {
        if(object instanceof Workspace) {
            PrintLogUtils.getInstance().printLog(1,getClass().getName(), "----Check ShareAddMemberFragment onChipRemoved Workspace:"+object);
            selectedWorkSpaceList.remove(object);
        }
        if(addMemberChip.getChildCount() > 1 && addMemberChip.getChildCount() != 0) {
            enableShareMenuItem();
        } else {
            addMemberChip.setHint(" "+getString(R.string.wd_share_add_member_text));
            shareMenuItem.setEnabled(false);
            shareMenuItem.getIcon().setAlpha(130);
        }
    }
    /**
     * Guarded by isAdded and null checks because it is also called from the asynchronous result of
     * getContactObject, which may arrive after the fragment is detached or before the menu exists.
     */
    private void enableShareMenuItem() {
        if(isAdded()) {
            if(addMemberChip != null && shareMenuItem != null) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareAddMemberFragment enableShareMenuItem-------");
                addMemberChip.setHint("");
                shareMenuItem.setEnabled(true);
                shareMenuItem.getIcon().setAlpha(255);
            }
        }
    }
    @Override
    public void onChipAdded(Object object) {
        if(object instanceof Workspace) {
            selectedWorkSpaceList.add((Workspace) object);
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "----Check ShareAddMemberFragment onChipAdded Workspace:" + object);
        }
        if (addMemberChip.getChildCount() > 1 && addMemberChip.getChildCount() != 0) {
            enableShareMenuItem();
        } else {
            addMemberChip.setHint(" " + getString(R.string.wd_share_add_member_text));
            shareMenuItem.setEnabled(false);
            shareMenuItem.getIcon().setAlpha(130);
        }
    }
    @Override
    public void onChipSelected(Object object) {
        if (object != null) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onChipSelected:" + object);
        } else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onChipSelected Object Null------");
        }
    }
    @Override
    public void onChipViewClicked() {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onChipViewClicked------");
    }
    /**
     * Handles list responses by request code. Code 52 stores users and code 9 stores workspaces
     * with their page token. Code 33 fills the contact drop-down. Code 7 stores team users and
     * re-checks the local user list.
     */
    @Override
    public void onSuccessAPIObjectList(List objectList, Object object, String nextPageTokens, boolean isRefreshCalled, int requestCode) {
        switch (requestCode) {
            case 52: {
                DbHandler.INSTANCE.insertUsersList(getContext(), objectList);
                List<User> users = (List<User>) objectList;
                for (User user : users) {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onSuccessAPIObjectList User Name:" + user.getDisplayName() + ":" + user.getEmailId());
                }
                break;
            }
            case 9: {
                DbHandler.INSTANCE.insertWorkspacesList(getContext(), objectList, nextPageTokens);
                List<Workspace> workspace = (List<Workspace>) objectList;
                for (Workspace ws : workspace) {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onSuccessAPIObjectList WORKSPACE WS Name:" + ws.name);
                }
                break;
            }
            case 33: {
                // An empty search result whose nextPageTokens value is a valid email is given one
                // synthesized Contacts entry with that text as name and email. This keeps the
                // typed address selectable from the drop-down.
                if (objectList.size() == 0 && nextPageTokens != null) {
                    try {
                        if (AppSnippet.INSTANCE.isValidEmailId(nextPageTokens)) {
                            Contacts contactObject = new Contacts();
                            contactObject.setDisplayName(nextPageTokens);
                            contactObject.setEmailId(nextPageTokens);
                            contactObject.setAvatarUrl("");
                            contactObject.setType(1111);
                            objectList.add(contactObject);
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-------Check NewShareAddMemberFragment onSuccessAPIObjectList TYPE_CONTACT_LIST 1:" + objectList.size());
                        }
                    } catch (Exception exp) {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check NewShareAddMemberFragment onTextChanged Exception:" + exp.toString());
                    }
                } else {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-------Check NewShareAddMemberFragment onSuccessAPIObjectList TYPE_CONTACT_LIST 2:" + objectList.size());
                }
                // Removes from the results every entry whose email matches a chosen Contacts or
                // User chip, ignoring case. The i-- after a removal keeps the loop on the element
                // that shifted down. For example, with [A, B, C] and B matching at i = 1, B is
                // removed, i becomes 0 and then 1, and C is checked next. Entries that are not
                // Contacts fail the cast, which is caught and logged.
                List<Object> selectedContactList = addMemberChip.getAllObjects();
                for (int cListIndex = 0; cListIndex < selectedContactList.size(); cListIndex++) {
                    if (selectedContactList.get(cListIndex) != null && selectedContactList.get(cListIndex) instanceof Contacts) {
                        String email = ((Contacts) selectedContactList.get(cListIndex)).getEmailId();
                        for (int i = 0; i < objectList.size(); i++) {
                            try {
                                if (objectList.get(i) != null && ((Contacts) objectList.get(i)).getEmailId() != null && email != null && ((Contacts) objectList.get(i)).getEmailId().equalsIgnoreCase(email)) {
                                    objectList.remove(i);
                                    i--;
                                }
                            } catch (Exception exp) {
                                PrintLogUtils.getInstance().printLog(1,getClass().getName(), "-----Check NewShareAddMemberFragment Contact List Remove:: " + exp.getMessage());
                            }
                        }
                    } else if (selectedContactList.get(cListIndex) != null && selectedContactList.get(cListIndex) instanceof User) {
                        String email = ((User) selectedContactList.get(cListIndex)).getEmailId();
                        for (int i = 0; i < objectList.size(); i++) {
                            try {
                                if (objectList.get(i) != null && ((Contacts) objectList.get(i)).getEmailId() != null && email != null && ((Contacts) objectList.get(i)).getEmailId().equalsIgnoreCase(email)) {
                                    objectList.remove(i);
                                    i--;
                                }
                            } catch (Exception exp) {
                                PrintLogUtils.getInstance().printLog(1,getClass().getName(), "-----Check NewShareAddMemberFragment Contact List Remove User:: " + exp.getMessage());
                            }
                        }
                    }
                }
                // Refilled in place so the adapter, which holds this same list, sees the new
                // results.
                if(allChipsObjects != null) {
                    allChipsObjects.clear();
                    allChipsObjects.addAll(objectList);
                }else {
                    allChipsObjects = new ArrayList<>();
                    allChipsObjects.addAll(objectList);
                }
                // A token is fetched only to build the authorization header string passed to the
                // adapter with the results. With no token, the header carries an empty token. The
                // progress bar is hidden after the adapter is updated.
                ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
                    @Override
                    public Unit invoke(String newOAuthToken, String error, HashMap<String, String> responseHeaders) {
                        String accessToken = "";
                        if (newOAuthToken != null) {
                            accessToken = newOAuthToken;
                        }
                        if (memberDropDownAdapter != null) {
                            memberDropDownAdapter.setDropDownObjects((ArrayList<Object>) allChipsObjects, "Zoho-oauthtoken "+accessToken);
                        } else {
                            addMemberChip.addChipsViewListener(ShareAddMemberFragment.this);
                            memberDropDownAdapter.setChipsClickCallBack(ShareAddMemberFragment.this);
                        }
                        if (mProgressBar != null && isAdded()) {
                            mProgressBar.setVisibility(View.INVISIBLE);
                        }
                        return null;
                    }
                });
                break;
            }
            // Adds the team users to currentTeamUserList and the local database, marks them
            // fetched and calls getAvailableUserListForChips. Because the flag is already true,
            // that call will not request the team again even if the database list is empty.
            case 7: {
                if (objectList != null) {
                    if (currentTeamUserList == null) {
                        currentTeamUserList = new ArrayList<>();
                    }
                    currentTeamUserList.addAll(objectList);
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-------Check WorkSpaceMembersFragment onSuccessAPIObjectList TYPE_USER_DETAILS:" + objectList.size());
                    DbHandler.INSTANCE.insertUsersList(getContext(), objectList);
                    teamUserListFetched = true;
                    getAvailableUserListForChips();
                } else {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-------Check WorkSpaceMembersFragment onSuccessAPIObjectList TYPE_USER_DETAILS NULL--------");
                }
            }
        }
    }

    /**
     * Sorts permissions into personal and team-folder-member lists by comparing getSharedType,
     * ignoring case, with string resources. Permissions of any other type go into neither list.
     * Each permission's shared type must be non-null.
     */
    private void splitShareList(List<Permission> sharingList) {
        List<Permission> teamMembersList = new ArrayList<>();
        List<Permission> teamFolderList = new ArrayList<>();
        PrintLogUtils.getInstance().printLog(1,getClass().getName(), "-----Check ShareAddMemberFragment splitShareList size::"+sharingList.size());
        for (Permission permission: sharingList) {
            if (permission.getSharedType().equalsIgnoreCase(getResources().getString(R.string.wd_share_type_personal))) {
                teamMembersList.add(permission);
            } else if (permission.getSharedType().equalsIgnoreCase(getResources().getString(R.string.wd_share_type_team_folder_members))) {
                teamFolderList.add(permission);
            }
        }
    }
    /**
     * Handles single-object responses by request code. Code 57 is the result of a share request
     * from onShareButtonClick and is passed through splitShareList. Code 58 and any other code are
     * only logged.
     */
    @Override
    public void onSuccessAPIObject(Object objectResponse, boolean isRefreshCalled, int requestCode) {
        switch (requestCode) {
            case 57: {
                Permission permission = (Permission) objectResponse;
                List<Permission> permissionAdded = new ArrayList<>(1);
                permissionAdded.add(permission);
                splitShareList(permissionAdded);
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onSuccessAPIObject TYPE_FILE_SHARING:" + permissionAdded.size() + ":" + permission.getDisplayName() + ":" + permission.getRole()+":"+permission.getRole());
                break;
            }
            case 58: {
                Permission permisionObj = (Permission) objectResponse;
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onSuccessAPIObject TYPE_FILE_SHARING_CHANGE_ROLE:" + permisionObj.getDisplayName() + ":" + permisionObj.getRole());
                break;
            }
            default: {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onSuccessAPIObject default------:");
            }
        }
    }
    @Override
    public void onSuccessAPIBoolean(boolean isSuccess, Object extras, String type, int requestCode) {
        PrintLogUtils.getInstance().printLog(1,getClass().getName(), "-----Check ShareAddMemberFragment onSuccessAPIBoolean:"+requestCode);
    }
    /**
     * Any failed request hides the loader. Only a failed contact search (code 33) also hides the
     * progress bar, which was shown for that search.
     */
    @Override
    public void onApiException(Throwable exception, int requestCode) {
        PrintLogUtils.getInstance().printLog(1,getClass().getName(), "-----Check ShareAddMemberFragment onApiException:"+requestCode);
        if (mLoaderView != null) {
            mLoaderView.setVisibility(View.GONE);
        }
        if(requestCode == 33) {
            if (mProgressBar != null && isAdded()) {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Shows the SDK error as a toast unless it equals "Invalid OAuth token.", ignoring case.
     * errorMessage must be non-null. The loader and progress bar are then hidden as in
     * onApiException.
     */
    @Override
    public void onSDKException(Throwable exp, String errorMessage, int requestCode) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onSDKException:" + requestCode + ":" + errorMessage);
        if (!errorMessage.equalsIgnoreCase("Invalid OAuth token.")) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        }
        if (mLoaderView != null) {
            mLoaderView.setVisibility(View.GONE);
        }
        if(requestCode == 33) {
            if (mProgressBar != null && isAdded()) {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * A tap on a chip's delete icon is only logged here, and no chip is removed by this method. A
     * tap on the chips view itself focuses the autocomplete field and opens the keyboard.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chip_delete) {
            if(v.getTag() != null) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onClick chip_delete:" + v.getTag());
            }else {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onClick chip_delete NULL--------");
            }
        } else if (v.getId() == R.id.add_members_chip) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onClick add_members_chip--------");
            addChipsViewEditFocus(true);
        }
    }
    /**
     * Registered on the chips view. Gaining focus passes it to the autocomplete field and opens
     * the keyboard. Losing focus does nothing, because addChipsViewEditFocus ignores false.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onFocusChange:"+hasFocus);
        addChipsViewEditFocus(hasFocus);
    }
    /**
     * Registered on the message field and the autocomplete field. Only the back key's down event
     * is consumed to cancel the share, so the matching up event and all typing pass through.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN ) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            onShareDoneClickListener.onShareCancel();
            return true;
        }
        return false;
    }
    /**
     * Removes the chip holding this exact object instance, compared by identity rather than
     * equals. Only the first match is removed. Nothing happens if the object is not found or the
     * chips view does not exist yet.
     */
    @Override
    public void onDeleteIconClicked(Object object) {
        if(addMemberChip != null) {
            List<Object> objectList = addMemberChip.getAllObjects();
            for (int i = 0; i < objectList.size(); i++) {
                if (objectList.get(i) == object) {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareAddMemberFragment onDeleteIconClicked:" + i);
                    addMemberChip.removeItem(i);
                    break;
                }
            }
        }
    }

    /**
     * Resolves the popup choice into a role: folder roles for a folder and file roles for a file.
     * For a folder, share, edit and view-fill all resolve to getFolderRoles(5), while for a file
     * they give 4, 5 and 33. With no file object or no choice yet (id -1), every check fails and
     * the result is getFileRoles(34).
     */
    private ZTeamDriveRoles getShareRoleToSet() {
        if(mFileObject != null && mFileObject.getIsFolder()) {
            if(selectedRadioButtonID == R.id.organize_btn) {
                return DocsUserRolesLoader.getFolderRoles(3);
            } else if(selectedRadioButtonID == R.id.share_btn) {
                return DocsUserRolesLoader.getFolderRoles(5);
            } else if(selectedRadioButtonID == R.id.edit_btn) {
                return DocsUserRolesLoader.getFolderRoles(5);
            } else if(selectedRadioButtonID == R.id.view_comment_btn) {
                return DocsUserRolesLoader.getFolderRoles(6);
            } else if(selectedRadioButtonID == R.id.view_fill_btn) {
                return DocsUserRolesLoader.getFolderRoles(5);
            } else if(selectedRadioButtonID == R.id.view_btn) {
                return DocsUserRolesLoader.getFolderRoles(34);
            }
        } else if(mFileObject != null && !mFileObject.getIsFolder()) {
            if(selectedRadioButtonID == R.id.organize_btn) {
                return DocsUserRolesLoader.getFileRoles(3);
            } else if(selectedRadioButtonID == R.id.share_btn) {
                return DocsUserRolesLoader.getFileRoles(4);
            } else if(selectedRadioButtonID == R.id.edit_btn) {
                return DocsUserRolesLoader.getFileRoles(5);
            } else if(selectedRadioButtonID == R.id.view_comment_btn) {
                return DocsUserRolesLoader.getFileRoles(6);
            } else if(selectedRadioButtonID == R.id.view_fill_btn) {
                return DocsUserRolesLoader.getFileRoles(33);
            } else if(selectedRadioButtonID == R.id.view_btn) {
                return DocsUserRolesLoader.getFileRoles(34);
            }
        }
        return DocsUserRolesLoader.getFileRoles(34);
    }

    /**
     * Disposables passed here are not stored, so nothing here cancels the requests.
     */
    @Override
    public void onRxDisposable(Disposable disposeAble) {

    }

    /**
     * Implemented by the host. This fragment only reports the user's choices through it and leaves
     * closing, cancelling and sharing to the host.
     */
    public interface OnShareDoneClickListener {
        void onCloseShareAddMemberFragment();
        void onShareCancel();
        /**
         * Receives the resolved role, the chip objects (User instances for chips built by
         * getTagView), the role label text, the message text and the notify-switch state.
         */
        void onShareDone(ZTeamDriveRoles role, List<Object> fileShare,String permission,String message,Boolean notify);
    }
}

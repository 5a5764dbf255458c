/*
 * Runs a form for creating or editing one external share link on a file or folder: the link name,
 * the download toggle, a password, an expiry date, visitor data fields to request, and a
 * permission role. onViewCreated reads the arguments and, when requestType is 9996, prefills the
 * form from an existing Link. It then loads the file object, from the API under tag 50 when online
 * and otherwise from the local database, which decides the role labels and which permission button
 * is shown. Switch listeners, dialogs and a popup write fields such as pswStr, dateStr, fieldList
 * and roleId. The share menu item reads those fields to build a new Link (requestType 9995) or to
 * apply changes to the existing one, in both cases after getting an OAuth token. Responses come
 * back through the IWDApiResponseListener callbacks, keyed by integer tag, and results are passed
 * to OnExternalLinkCreateListener.
 */
package com.zoho.work.drive.kit.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector;
import com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.Link;
import com.zoho.teamdrive.sdk.model.Password;
import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.teamdrive.sdk.util.Field;
import com.zoho.work.drive.kit.AppSnippet;
import com.zoho.work.drive.kit.apis.FilesApiFetch;
import com.zoho.work.drive.kit.apis.GetSDKConnector;
import com.zoho.work.drive.kit.db.DbHandler;
import com.zoho.work.drive.kit.dialogs.AlertDialogBuilder;
import com.zoho.work.drive.kit.interfaces.IWDApiResponseListener;
import com.zoho.work.drive.kit.module.ZWorkDriveKit;
import com.zoho.work.drive.kit.module.share.ShareActivity;
import com.zoho.work.drive.kit.utils.DisplayUtils;
import com.zoho.work.drive.kit.utils.DocsUtil;
import com.zoho.work.drive.kit.utils.EmojiExcludeFilter;
import com.zoho.work.drive.kit.utils.ImageUtils;
import com.zoho.work.drive.kit.utils.KeyBoardUtil;
import com.zoho.work.drive.kit.utils.NetworkUtil;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.kit.views.HeaderTextView;
import com.zoho.work.drive.testlibrary.R;

import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Serves as its own click, switch-change and API-response listener, so those callbacks are routed
 * by the view-id checks in onClick and onCheckedChanged and by the tag switch in
 * onSuccessAPIObject.
 */
public class ShareLinkFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IWDApiResponseListener {

    /**
     * Set only when requestType is 9996 and the arguments hold an "externalLink"; null means a new
     * link is being created, and enableSave uses this to decide what counts as a change.
     */
    private Link existingLink;
    private LottieAnimationView defaultLoaderView;
    private AppCompatEditText mExternalShareNameEditTxt;
    private SwitchCompat downLoadSwitch, pswSwitch, expirySwitch, requestUserDataSwitch;
    private Activity activity;
    private HeaderTextView pswTxt, userDataTxt, dateTxt, linkPermissionBtn, linkPermissionEditBtn;
    /**
     * dateStr holds the picked expiry formatted by the date listener and is null when no expiry is
     * set; existingPsw holds the password fetched for an existing link under tag 9990 and is
     * compared with the shown text to detect a change.
     */
    private String dateStr, userDataStr, mFileId, mFileName, existingPsw;
    /**
     * requestUserData follows the request-user-data switch and is cleared by userDateNullOrCancel;
     * allowDownload and isPasswordProtected are written by the switch handlers, while the save
     * path reads the switches themselves.
     */
    private boolean requestUserData = false, allowDownload = false, isPasswordProtected = false;
    private MenuItem shareMenuItem;
    /**
     * Comma-joined labels of the items ticked in the request-data dialog; null or empty means
     * nothing was chosen and makes the OK button reset the switch.
     */
    public String newUserDataStr;
    /**
     * Holds the most recently created permission popup so that back presses and the toolbar
     * navigation can dismiss it.
     */
    private PopupWindow rolePopup;
    private Files mFilesObject;
    /**
     * Starts at -1 and takes the existing link's role or a popup choice; setFileRoleID maps it to
     * a value with a label, and only values above zero are written into a Link on save.
     */
    private int roleId = -1;
    /**
     * Last non-empty password confirmed in the password dialog; the update path passes it to
     * changePassword.
     */
    private String pswStr;
    /**
     * Raw list of Field objects, rebuilt on every tick in the request-data dialog and attached to
     * a new link only while requestUserData is true.
     */
    private ArrayList fieldList;
    private RelativeLayout mLoader;
    /**
     * Read from the "linkRequestType" argument: 9996 prefills from an existing link, 9995 makes
     * save create a link, and any other value makes save take the update branch.
     */
    private int requestType;
    /**
     * Set to true by every permission-popup choice and not reset anywhere in this class; while
     * true, isEnable reports a change.
     */
    private boolean isRoleIDChanged;
    /**
     * Prefix built from the current team's link start characters; it stays null without a team or
     * those characters, and while null the existing link name is not copied into the edit text.
     */
    private String linkStartChar = null;
    /**
     * Created in onViewCreated; turns an OAuth token and its headers into the
     * ZTeamDriveAPIConnector used by every request here.
     */
    private GetSDKConnector mSDKConnector = null;
    /**
     * Supplied by the host through the setter; every call on it is guarded, so with none set the
     * create, update and cancel results are dropped.
     */
    private OnExternalLinkCreateListener onExternalLinkCreateListener;

    /**
     * Arguments read later in onViewCreated are "docs_file_id", "docs_file_name",
     * "linkRequestType", "docs_file_object" and, for editing, "externalLink".
     */
    public static ShareLinkFragment newInstance(Bundle bundle) {
        ShareLinkFragment fragment = new ShareLinkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.wd_share_link_fragment_layout, container, false);
        // Without this flag onCreateOptionsMenu would not run, and the share item that triggers
        // the request would never exist.
        setHasOptionsMenu(true);
        return mView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cached so the dialogs, the role labels in setFileRoleID and the toast in onApiException
        // can use it from callbacks.
        activity = getActivity();
        mSDKConnector = new GetSDKConnector();
        Bundle bundle = getArguments();
        // Each key is read only if present; a missing key leaves the field at its default, so
        // requestType stays 0 and the file id, name and object stay null.
        if (bundle != null) {
            if (bundle.containsKey("docs_file_id")) {
                mFileId = bundle.getString("docs_file_id");
            }
            if (bundle.containsKey("docs_file_name")) {
                mFileName = bundle.getString("docs_file_name");
            }
            if (bundle.containsKey("linkRequestType")) {
                requestType = bundle.getInt("linkRequestType");
            }
            if (bundle.containsKey("docs_file_object")) {
                mFilesObject = (Files) bundle.getSerializable("docs_file_object");
            }
        }

        // Runs after the arguments are read because the toolbar subtitle uses mFileName, or
        // mFilesObject.name as a fallback.
        initToolbar(view);

        mLoader = view.findViewById(R.id.loader);
        defaultLoaderView = view.findViewById(R.id.loader_animation_view);
        mExternalShareNameEditTxt = view.findViewById(R.id.custom_link_txt);
        // Rejects emoji and caps the link name at 50 characters; typing or pasting beyond the cap
        // is cut off by LengthFilter.
        mExternalShareNameEditTxt.setFilters(new InputFilter[]{new EmojiExcludeFilter(), new InputFilter.LengthFilter(50)});
        userDataTxt = view.findViewById(R.id.user_data_none_txt);
        dateTxt = view.findViewById(R.id.expiry_none_txt);
        pswTxt = view.findViewById(R.id.psw_protect_none_txt);
        downLoadSwitch = view.findViewById(R.id.download_switch);
        // Download defaults to on; this and the other setChecked calls during prefill run before
        // the listeners are attached further down, so they open no dialogs and do not call
        // enableSave.
        downLoadSwitch.setChecked(true);
        pswSwitch = view.findViewById(R.id.psw_protect_switch);
        expirySwitch = view.findViewById(R.id.expiry_switch);
        requestUserDataSwitch = view.findViewById(R.id.request_user_data_switch);
        linkPermissionBtn = view.findViewById(R.id.link_permission_btn);
        linkPermissionEditBtn = view.findViewById(R.id.link_permission_btn_edit);
        // Only the editable permission label gets a click listener, so the popup can be opened
        // only while updateShareLinkPermissionBtn shows that label.
        linkPermissionEditBtn.setOnClickListener(this);

        // Runs first with whatever file object came in the arguments, possibly null; it runs again
        // once the file object has been fetched or loaded.
        updateShareLinkPermissionBtn();

        Team currentTeam = DbHandler.INSTANCE.getCurrentTeam(getContext());
        if (currentTeam != null) {
            if (currentTeam.getLinkStartCharacters() != null) {
                // For team start characters "ab" the prefix becomes the fixed host followed by
                // "ab_".
                linkStartChar = "https://share-links.example/" + currentTeam.getLinkStartCharacters() + "_";
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment requestType:" + requestType);
            }
        }

        // Edit mode: copies the existing link's settings into the switches and labels.
        if (requestType == 9996 && bundle != null) {
            existingLink = (Link) bundle.getSerializable("externalLink");
            if (existingLink != null) {
                if (linkStartChar != null) {
                    mExternalShareNameEditTxt.setText(existingLink.linkName);
                }
                downLoadSwitch.setChecked(existingLink.allowDownload);

                // The stored expiry text is shown as is while dateStr stays null, so save changes
                // the expiry only if the user picks a new date.
                if (existingLink.expirationDate != null) {
                    expirySwitch.setChecked(true);
                    dateTxt.setText(existingLink.expirationDate);
                }

                // Raw role from the link; setFileRoleID at the end of onViewCreated maps it to a
                // labelled value.
                roleId = existingLink.getRoleId();
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment UPDATE_EXTERNAL_LINK:" + roleId);

                SpannableStringBuilder userDataBuilder = new SpannableStringBuilder();
                List<Field> fields = existingLink.getInputFields();
                // Joins the field names with ", " and then strips the trailing two characters,
                // e.g. fields Name and Email give "Name, Email, " and then "Name, Email".
                if (fields.size() > 0) {
                    for (int position = 0; position < fields.size(); position++) {
                        userDataBuilder.append(fields.get(position).fieldName);
                        userDataBuilder.append(", ");
                    }
                    if (userDataBuilder.length() > 0) {
                        userDataStr = userDataBuilder.replace(userDataBuilder.length() - 2, userDataBuilder.length(), "").toString();
                    } else {
                        userDataStr = userDataBuilder.toString();
                    }

                    userDataTxt.setText(userDataStr);
                    // Checked and disabled together, so the requested fields of an existing link
                    // are shown but cannot be changed here; the switch is also disabled below when
                    // the link has no fields.
                    requestUserDataSwitch.setChecked(true);
                    requestUserDataSwitch.setEnabled(false);
                }

                downLoadSwitch.setChecked(existingLink.allowDownload);
                requestUserDataSwitch.setEnabled(false);

                // The stored password text is shown masked at once, then the actual password is
                // requested under tag 9990; onSuccessAPIObject saves it in existingPsw and shows
                // it.
                if (existingLink.getIsPasswordProtected()) {
                    pswSwitch.setChecked(existingLink.getIsPasswordProtected());
                    pswTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pswTxt.setText(existingLink.passwordText);
                    pswTxt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (NetworkUtil.isOnline(getContext())) {
                        // Token callback: with a token the connector is built and the request is
                        // sent; with no token but an error message, and the fragment still
                        // attached, an alert is shown whose button finishes the host activity.
                        ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
                            @Override
                            public Unit invoke(String oAuthToken, String errorMessage, HashMap<String, String> headers) {
                                if (oAuthToken != null) {
                                    ZTeamDriveAPIConnector mAPIConnector = mSDKConnector.getWorkDriveConnector(oAuthToken, headers);
                                    if (mAPIConnector != null) {
                                        try {
                                            // Failures while starting the request are only
                                            // printed, and no loader is shown for this call.
                                            FilesApiFetch.getExternalLinkPassword(existingLink, mAPIConnector, ShareLinkFragment.this, 9990);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (errorMessage != null && getActivity() != null && getContext() != null) {
                                    AlertDialog alertDialog = AppSnippet.INSTANCE.showAlertDialog(getContext(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                        }
                                    }, R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(errorMessage), R.string.wd_cancel, false);
                                    if(alertDialog != null) alertDialog.show();
                                }
                                return null;
                            }
                        });
                    } else {
                        // Offline, only a toast is shown and existingPsw stays null, so isEnable
                        // skips the password-text comparison.
                        DisplayUtils.showToast(getContext(), getResources().getString(R.string.wd_check_internet_connection));
                    }
                } else {
                    // Unprotected link: the label shows the "None" text as plain, unmasked input.
                    pswTxt.setInputType(InputType.TYPE_CLASS_TEXT);
                    pswTxt.setText(getResources().getString(R.string.wd_share_none_str));
                    pswTxt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        }

        // Loads the file object that decides role labels and which permission button appears; see
        // getFileObject for the online and offline paths.
        getFileObject();

        mExternalShareNameEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The share item exists only after onCreateOptionsMenu, so edits made before then
                // are only logged; afterwards a non-empty name enables it at full alpha 255 and an
                // empty one disables it at alpha 130.
                if (shareMenuItem != null) {
                    if (!TextUtils.isEmpty(s)) {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment afterTextChanged 1:" + s.toString());
                        shareMenuItem.setEnabled(true);
                        shareMenuItem.getIcon().setAlpha(255);
                    } else {
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment afterTextChanged 2:" + s.toString());
                        shareMenuItem.setEnabled(false);
                        shareMenuItem.getIcon().setAlpha(130);
                    }
                } else {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment afterTextChanged 3:" + s.toString());
                }

                if (linkStartChar != null) {
                    SpannableStringBuilder linkName = new SpannableStringBuilder();
                    linkName.append(linkStartChar);
                    linkName.append(s);
                }
            }
        });

        mExternalShareNameEditTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back on the name field dismisses the popup and reports a cancel; the key is
                // consumed even with no listener set, so back then does nothing here.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if(onExternalLinkCreateListener != null) {
                        closeRolePopupWindow();
                        onExternalLinkCreateListener.onCancelLink();
                    }
                    return true;
                }
                return false;
            }
        });

        // Attached only after prefill so the programmatic setChecked calls above do not open the
        // password dialog, the date picker or the request-data dialog.
        downLoadSwitch.setOnCheckedChangeListener(this);
        pswSwitch.setOnCheckedChangeListener(this);
        expirySwitch.setOnCheckedChangeListener(this);
        requestUserDataSwitch.setOnCheckedChangeListener(this);

        if (getView() != null) {
            // Focusing the root view lets its key listener receive back presses when the name
            // field does not hold focus.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if(onExternalLinkCreateListener != null) {
                            closeRolePopupWindow();
                            onExternalLinkCreateListener.onCancelLink();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        // Sets the role label from the current file object; on the online path this runs while the
        // object may still be missing and is repeated when tag 50 returns.
        setFileRoleID();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.wd_share_add_member_menu, menu);
        shareMenuItem = menu.findItem(R.id.share_menu_add_member);
        // Starts disabled and dimmed; the name watcher, enableSave and the popup choices turn it
        // on later.
        shareMenuItem.setEnabled(false);
        shareMenuItem.getIcon().setAlpha(130);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * True when any setting differs from existingLink: the download flag, the password flag, the
     * fetched password against the shown text, the stored expiry against the shown text, a new
     * expiry on a link without one, or any popup role choice. Must be called only with
     * existingLink set. Example: a link with download allowed and the download switch turned off
     * gives true.
     */
    public boolean isEnable() {
        return existingLink.allowDownload.booleanValue() != downLoadSwitch.isChecked() || existingLink.getIsPasswordProtected() != pswSwitch.isChecked() || (existingPsw != null && !existingPsw.equals(pswTxt.getText().toString())) || (existingLink.expirationDate != null && !existingLink.expirationDate.equals(dateTxt.getText().toString())) || (existingLink.expirationDate == null && expirySwitch.isChecked()) || (isRoleIDChanged);
    }

    /**
     * The from argument only tags the log line. For a new link, a change means download off,
     * password on or expiry on; for an existing link it defers to isEnable. In both outcomes the
     * item stays enabled and only its icon alpha, 255 or 130, differs.
     */
    public void enableSave(int from) {
        if (shareMenuItem != null && downLoadSwitch != null && pswSwitch != null && expirySwitch != null) {
            if ((existingLink == null && (!downLoadSwitch.isChecked() || pswSwitch.isChecked() || expirySwitch.isChecked())) || (existingLink != null && isEnable())) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment enableSave 1:" + from + ":" + isRoleIDChanged);
                shareMenuItem.setEnabled(true);
                shareMenuItem.getIcon().setAlpha(255);
            } else {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment enableSave 2:" + from + ":" + isRoleIDChanged);
                shareMenuItem.setEnabled(true);
                shareMenuItem.getIcon().setAlpha(130);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home only hides the keyboard and falls through to the superclass; the toolbar
            // navigation listener reports the cancel.
            KeyBoardUtil.hideSoftKeyboard(activity, mExternalShareNameEditTxt);
        } else if (item.getItemId() == R.id.share_menu_add_member) {
            // An empty name shows a toast and sends nothing.
            if (mExternalShareNameEditTxt != null && mExternalShareNameEditTxt.getText() != null && mExternalShareNameEditTxt.getText().length() == 0) {
                Toast.makeText(getContext(), getString(R.string.wd_external_link_name), Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
            }

            // The loader is shown before the token is requested; the response callbacks and the
            // offline branch hide it again.
            showLoader();
            KeyBoardUtil.hideSoftKeyboard(activity, mExternalShareNameEditTxt);

            if (NetworkUtil.isOnline(getContext())) {
                ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
                    @Override
                    public Unit invoke(String oAuthToken, String errorMessage, HashMap<String, String> headers) {
                        if (oAuthToken != null) {
                            ZTeamDriveAPIConnector mAPIConnector = mSDKConnector.getWorkDriveConnector(oAuthToken, headers);
                            if (mAPIConnector != null) {
                                try {
                                    // Create path: builds a fresh Link from the current form state
                                    // and sends it under tag 9992.
                                    if (requestType == 9995) {
                                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onOptionsItemSelected share_menu_add_member 1:" + roleId);
                                        Link link = new Link();
                                        link.resourceId = mFileId;
                                        link.linkName = mExternalShareNameEditTxt.getText().toString();

                                        // A roleId of -1 or below is left out, so the link keeps
                                        // whatever role it is given by default.
                                        if (roleId > 0) {
                                            link.changeRoleId(roleId);
                                        }

                                        // Password fields are set only while the switch is on; the
                                        // text comes from pswTxt, which holds pswStr behind the
                                        // mask.
                                        if (pswSwitch.isChecked()) {
                                            link.setIsPasswordProtected(pswSwitch.isChecked());
                                            link.passwordText = pswTxt.getText().toString();
                                        }

                                        // A null dateStr leaves the new link without an expiry.
                                        link.expirationDate = dateStr;
                                        link.requestUserData = requestUserData;
                                        link.allowDownload = downLoadSwitch.isChecked();

                                        // Fields are attached only when the request-user-data
                                        // switch is on and the dialog has built a list.
                                        if (requestUserData && fieldList != null) {
                                            link.setInputFields(fieldList);
                                        }
                                        FilesApiFetch.createExternalLink(link, mAPIConnector, ShareLinkFragment.this, 9992);
                                    } else {
                                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onOptionsItemSelected share_menu_add_member 2:" + roleId);
                                        // Update path: only values the user touched are applied to
                                        // existingLink before it is sent under tag 9993.
                                        if (dateStr != null) existingLink.changeExpirationDate(dateStr);
                                        if (mExternalShareNameEditTxt != null) {
                                            try {
                                                // A NoSuchFieldException from renaming is logged and
                                                // the remaining changes are still applied and sent.
                                                existingLink.changeLinkName(mExternalShareNameEditTxt.getText().toString());
                                            } catch (NoSuchFieldException e) {
                                                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onOptionsItemSelected share_menu_add_member NoSuchFieldException:" + e.toString());
                                            }
                                        }
                                        if (existingLink.allowDownload.booleanValue() != downLoadSwitch.isChecked()) existingLink.allowDownload(downLoadSwitch.isChecked());
                                        // The password is sent when its text differs from the
                                        // fetched one, or when the link had no fetched password
                                        // and the switch is on; the value sent is pswStr from the
                                        // last confirmed dialog.
                                        if ((existingPsw != null && !existingPsw.equals(pswTxt.getText().toString())) || (existingPsw == null && pswSwitch.isChecked())) existingLink.changePassword(pswStr);
                                        if (roleId > 0) existingLink.changeRoleId(roleId);
                                        FilesApiFetch.updateExternalLink(existingLink, mAPIConnector, ShareLinkFragment.this, 9993);
                                    }
                                } catch (Exception e) {
                                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onOptionsItemSelected share_menu_add_member Exception:" + e.toString());
                                }
                            }
                        } else if (errorMessage != null && getActivity() != null && getContext() != null) {
                            // Retry runs this handler again with the same item, repeating the name
                            // check and the request; Cancel finishes the host activity.
                            AlertDialog alertDialog = AppSnippet.INSTANCE.showAlertDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ShareLinkFragment.this.onOptionsItemSelected(item);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                }
                            }, R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(errorMessage), R.string.wd_retry, R.string.wd_cancel, false);
                            if(alertDialog != null) alertDialog.show();
                        }
                        return null;
                    }
                });
            } else {
                // Offline, the loader just shown is hidden right away and only a toast explains
                // why.
                hideLoader();
                DisplayUtils.showToast(getContext(), getResources().getString(R.string.wd_check_internet_connection));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar(View view) {
        // Does nothing while detached; otherwise it colours the status bar and sets up the
        // toolbar.
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.wd_color_colorPrimaryDark));

            Toolbar toolbar = view.findViewById(R.id.share_link_toolbar);
            // Only a ShareActivity host gets this toolbar as its action bar, and that is where the
            // share menu item appears.
            if(getActivity() instanceof ShareActivity) ((ShareActivity)getActivity()).setSupportActionBar(toolbar);

            toolbar.setNavigationIcon(ImageUtils.getToolbarBackButton());
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeRolePopupWindow();
                    Context context = getContext();
                    // Throws if the fragment has lost its context before the click is handled.
                    Objects.requireNonNull(context);
                    KeyBoardUtil.hideSoftKeyboard(context, toolbar);
                    if (onExternalLinkCreateListener != null)
                        onExternalLinkCreateListener.onCancelLink();
                }
            });

            RelativeLayout toolbarContainerLayout = toolbar.findViewById(R.id.toolbar_main_layout);

            HeaderTextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
            HeaderTextView toolbarFileNames = toolbar.findViewById(R.id.toolbar_file_names);
            toolbarTitle.setText(getResources().getString(R.string.wd_share_extn_link));
            if (mFileName != null) {
                toolbarFileNames.setText(mFileName);
            } else if (mFilesObject != null && mFilesObject.name != null) {
                toolbarFileNames.setText(mFilesObject.name);
            }

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the helper's theme colour must be a valid colour string.
            String themeColor = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getThemeColor();
            if (themeColor != null) {
                toolbar.setBackgroundColor(Color.parseColor(themeColor));
                toolbarContainerLayout.setBackgroundColor(Color.parseColor(themeColor));
            }
        }
    }

    private void closeRolePopupWindow() {
        if (rolePopup != null)
            rolePopup.dismiss();
    }

    private void showLoader() {
        // A host-supplied loader view replaces the default animation and is centred in mLoader;
        // without one, only mLoader's visibility changes.
        View customView = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getCustomLoaderView();
        if (customView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // A view can have only one parent, so it is detached from any earlier container before
            // being added; otherwise addView would throw.
            if (customView.getParent() != null) ((ViewGroup) customView.getParent()).removeView(customView);
            mLoader.addView(customView, layoutParams);
            defaultLoaderView.setVisibility(View.GONE);
            mLoader.setVisibility(View.VISIBLE);

            String themeColor = ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getThemeColor();
            // Only a ProgressBar loader is tinted with the theme colour; other custom views keep
            // their own look.
            if (themeColor != null && customView instanceof ProgressBar) {
                ((ProgressBar) customView).getIndeterminateDrawable().setTint(Color.parseColor(themeColor));
            }
        } else if (mLoader != null) {
            mLoader.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoader() {
        // Hides the whole loader container, custom view included.
        mLoader.setVisibility(View.GONE);
    }

    private void openRequestUserDataDialog() {
        // Opens a three-item multi-choice dialog for the visitor details to request; every opening
        // starts with nothing ticked and newUserDataStr cleared.
        AlertDialogBuilder<AlertDialog> dialogBuilder = new AlertDialogBuilder.ImplementDialog();
        String[] permissionArray = getResources().getStringArray(R.array.share_link_request_data);
        boolean[] selected = new boolean[3];
        selected[0] = false;
        selected[1] = false;
        selected[2] = false;
        newUserDataStr = null;

        dialogBuilder.init(getContext(), R.style.WD_AlertDialogTheme).setPositiveButton(R.string.wd_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK with nothing chosen resets the switch and label; otherwise the joined
                        // labels are shown and fieldList is kept for the save.
                        if(newUserDataStr == null)
                            userDateNullOrCancel();
                        else if (newUserDataStr.length() == 0)
                            userDateNullOrCancel();
                        else
                            userDataTxt.setText(newUserDataStr);
                        dialog.cancel();
                    }
                }).setNegativeButton(R.string.wd_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel resets the switch; fieldList keeps its last contents but is
                        // ignored because requestUserData becomes false.
                        userDateNullOrCancel();
                        dialog.cancel();
                    }
                })
                .setMultiChoiceItems(permissionArray, selected, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Rebuilt from scratch on each tick, reading every selected[] slot, so the
                        // list order follows the label array, not the order of the taps.
                        SpannableStringBuilder userDataBuilder = new SpannableStringBuilder();
                        fieldList = new ArrayList<>();
                        fieldList.clear();

                        for (int i = 0; i < selected.length; i++) {
                            if (selected[i]) {
                                Field field = new Field();

                                if (permissionArray[i].equalsIgnoreCase(getResources().getString(R.string.wd_sort_name))) {
                                    // The name field is flagged with isNameField; phone and email
                                    // fields carry only a name and a type.
                                    field.fieldName = "Name";
                                    field.fieldType = "TEXT";
                                    field.isNameField = true;
                                } else if (permissionArray[i].equalsIgnoreCase(getResources().getString(R.string.wd_share_link_permission_phone_number))) {
                                    field.fieldName = "Phone";
                                    field.fieldType = "PHONE";
                                } else if (permissionArray[i].equalsIgnoreCase(getResources().getString(R.string.wd_share_link_permission_email))) {
                                    field.fieldName = "Email";
                                    field.fieldType = "EMAIL_ID";
                                }

                                fieldList.add(field);

                                userDataBuilder.append(permissionArray[i]);
                                userDataBuilder.append(", ");
                            }
                        }

                        // Strips the trailing ", " from the joined labels, e.g. ticking the first
                        // and third items gives "first, third, " and then "first, third".
                        if (userDataBuilder.length() > 0) {
                            newUserDataStr = userDataBuilder.replace(userDataBuilder.length() - 2, userDataBuilder.length(), "").toString();
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check NewShareLinkFragment openRequestUserDataDialog newUserDataStr 1:" + newUserDataStr);
                        } else {
                            // With everything unticked the string is empty and
                            // userDateNullOrCancel sets it back to null, so OK takes the null
                            // branch and resets the switch.
                            newUserDataStr = userDataBuilder.toString();
                            userDateNullOrCancel();
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check NewShareLinkFragment openRequestUserDataDialog newUserDataStr 2:" + newUserDataStr);
                        }
                    }
                }).show();
    }

    /**
     * Clears the request-user-data state. The isAdded checks matter because Fragment.getResources
     * throws once detached. Unchecking the switch fires onCheckedChanged, which sets
     * requestUserData to false again and shows the "None" label.
     */
    private void userDateNullOrCancel() {
        requestUserData = false;
        newUserDataStr = null;
        if(requestUserDataSwitch != null && isAdded()) {
            requestUserDataSwitch.setChecked(false);
        }
        if(userDataTxt != null && isAdded()) {
            userDataTxt.setText(getResources().getString(R.string.wd_share_none_str));
        }
    }

    /**
     * Unlike userDateNullOrCancel this also re-enables the switch and does not touch
     * newUserDataStr; unchecking still fires onCheckedChanged, which clears requestUserData.
     */
    private void setRequestUserDataSwitchAsNone() {
        if(userDataTxt != null && isAdded()) {
            userDataTxt.setText(getResources().getString(R.string.wd_share_none_str));
        }
        if(requestUserDataSwitch != null && isAdded()) {
            requestUserDataSwitch.setChecked(false);
            requestUserDataSwitch.setEnabled(true);
        }
    }

    /**
     * Asks for the link password, prefilled with the fetched password when there is one.
     */
    private void showPasswordDialog() {
        View dialog = LayoutInflater.from(getActivity()).inflate(R.layout.wd_password_dialog_layout, null);
        final EditText pswEditText = dialog.findViewById(R.id.dialog_edittext);
        pswEditText.setHint(getResources().getString(R.string.wd_password));

        if (!TextUtils.isEmpty(existingPsw)) {
            pswEditText.setText(existingPsw);
        }

        new AlertDialogBuilder.ImplementDialog().init(getActivity(), R.style.WD_AlertDialogTheme)
                .setTitle(R.string.wd_password)
                .setView(dialog)
                .setNegativeButton(R.string.wd_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel unchecks the switch, and through onCheckedChanged the label goes
                        // back to "None" before enableSave runs again.
                        setPasswordSwitchAsNone();
                        enableSave(1);
                        KeyBoardUtil.hideSoftKeyboard(activity, pswEditText);
                    }
                })
                .setPositiveButton(R.string.wd_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK with an empty field unchecks the switch, which resets the label
                        // through onCheckedChanged; pswStr keeps any earlier value.
                        if (pswEditText.getText().toString().length() <= 0) {
                            pswSwitch.setChecked(false);
                            isPasswordProtected = false;
                        } else {
                            // A non-empty entry becomes pswStr and is shown masked, using both the
                            // password input type and PasswordTransformationMethod.
                            pswStr = pswEditText.getText().toString();
                            pswTxt.setText(pswStr);
                            pswTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            pswTxt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            enableSave(2);
                        }
                        KeyBoardUtil.hideSoftKeyboard(activity, pswEditText);
                    }
                }).show();
    }

    private void setPasswordSwitchAsNone() {
        if(pswTxt != null && isAdded()) {
            pswTxt.setText(getResources().getString(R.string.wd_share_none_str));
            pswTxt.setInputType(InputType.TYPE_CLASS_TEXT);
            pswTxt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        if(pswSwitch != null && isAdded()) {
            pswSwitch.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the editable permission label is registered, so other ids fall through.
        if (v.getId() == R.id.link_permission_btn_edit) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onClick team_member_permission_btn--------");
            showPermissionDialog(linkPermissionEditBtn);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches by switch id; each branch keeps the matching label and state in step and
        // re-evaluates the save item.
        if (buttonView.getId() == R.id.download_switch) {
            allowDownload = isChecked;
            enableSave(3);
        } else if (buttonView.getId() == R.id.psw_protect_switch) {
            if (isChecked) {
                // Checking opens the password dialog; the flag below is set to true at once, and
                // the dialog's cancel or empty OK later unchecks the switch, re-entering this
                // handler with false.
                showPasswordDialog();
            } else {
                pswTxt.setText(getResources().getString(R.string.wd_share_none_str));
                pswTxt.setInputType(InputType.TYPE_CLASS_TEXT);
                pswTxt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                enableSave(4);
            }
            isPasswordProtected = isChecked;
        } else if (buttonView.getId() == R.id.expiry_switch) {
            if (isChecked) {
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.setOnDateSelectionListener(new DateSelectionInterface() {
                    @Override
                    public void onDateSelection(String dateTxt, Date date) {
                        ShareLinkFragment.this.dateTxt.setText(dateTxt);
                        // Locale.US keeps Western digits, giving a four-digit year and two-digit
                        // month and day joined by hyphens whatever the device locale.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        dateStr = dateFormat.format(date);
                        enableSave(5);
                    }

                    @Override
                    public void onDateCancel() {
                        // No parameter shadows the field here, so dateTxt is the label; unchecking
                        // the switch afterwards re-enters the unchecked branch of this handler.
                        dateTxt.setText(getResources().getString(R.string.wd_share_none_str));
                        dateStr = null;
                        enableSave(6);
                        expirySwitch.setChecked(false);
                    }
                });

                // A previously picked date is passed as the "date" argument so the picker receives
                // the current value.
                if (dateStr != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("date", dateStr);
                    datePickerFragment.setArguments(bundle);
                }
                // Needs a FragmentActivity host because it shows the picker through
                // getSupportFragmentManager.
                datePickerFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
            } else {
                expirySwitch.setChecked(false);
                dateStr = null;
                dateTxt.setText(getResources().getString(R.string.wd_share_none_str));
                enableSave(7);
            }
        } else if (buttonView.getId() == R.id.request_user_data_switch) {
            // Checking opens the request-data dialog, whose cancel or empty choice unchecks the
            // switch again; unchecking only resets the label, leaving fieldList as it was.
            requestUserData = isChecked;
            if (isChecked) {
                openRequestUserDataDialog();
            } else {
                userDataTxt.setText(getResources().getString(R.string.wd_share_none_str));
            }
        }
    }

    public OnExternalLinkCreateListener getOnExternalLinkCreateListener() {
        // Returns the listener the host set, or null if none was set.
        return onExternalLinkCreateListener;
    }

    public void setOnExternalLinkCreateListener(OnExternalLinkCreateListener onExternalLinkCreateListener) {
        // The host must set this to receive create, update and cancel results; every call site
        // checks for null.
        this.onExternalLinkCreateListener = onExternalLinkCreateListener;
    }

    @Override
    public void onSuccessAPIObject(Object response, boolean isProgress, int forAPI) {
        switch (forAPI) {
            case 9992:
                Link link = (Link) response;
                // Repeated create responses are filtered by name: if the first response is named
                // "Report" it is stored and reported; a later one named "report" is ignored
                // because the comparison ignores case; one named "Summary" replaces it and is
                // reported.
                if (createExternalShareLink == null) {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onSuccessAPIObject CREATE_EXTERNAL_LINK:" + link.getLinkName());
                    createExternalShareLink = link;
                    if (onExternalLinkCreateListener != null)
                        onExternalLinkCreateListener.onCreateLink(link);
                } else if(link != null && createExternalShareLink.getLinkName().equalsIgnoreCase(link.getLinkName())) {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onSuccessAPIObject CREATE_EXTERNAL Same LINK:" + link.getLinkName());
                } else {
                    PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onSuccessAPIObject CREATE_EXTERNAL_LINK Else:" + link.getLinkName());
                    createExternalShareLink = link;
                    if (onExternalLinkCreateListener != null)
                        onExternalLinkCreateListener.onCreateLink(link);
                }
                break;
            case 9993:
                Link linkUpdate = (Link) response;
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onSuccessAPIObject UPDATE_EXTERNAL_LINK:" + linkUpdate.getLinkName());
                if (onExternalLinkCreateListener != null)
                    onExternalLinkCreateListener.onUpdateLink(linkUpdate);
                break;
            case 9990:
                Password password = (Password) response;
                // Storing the fetched password makes isEnable and the update path compare the
                // shown text against it; the label's transformation keeps it masked.
                existingPsw = password.passwordText;
                pswTxt.setText(password.passwordText);
                break;
            case 50:
                // The fetched file object is also saved to the local database, then the role label
                // and the visible permission button are refreshed from it.
                mFilesObject = (Files) response;
                DbHandler.INSTANCE.insertFiles(getContext(), mFilesObject);
                setFileRoleID();
                updateShareLinkPermissionBtn();
                break;
            default:
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onSuccessAPIObject default------:");
        }
        hideLoader();
    }

    @Override
    public void onSuccessAPIObjectList(List objectList, Object response, String xVInfo, boolean isProgress, int forAPI) {

    }

    @Override
    public void onSuccessAPIBoolean(boolean status, Object response, String statusResponse, int forAPI) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onSuccessAPIBoolean ------:");
    }

    @Override
    public void onApiException(Throwable throwable, int forAPI) {
        // Any API failure hides the loader and shows a generic error toast when the activity is
        // known.
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onApiException ------:" + throwable.toString());
        hideLoader();
        if (activity != null) {
            DisplayUtils.showToast(activity, activity.getString(R.string.wd_iam_went_wrong));
        }
    }

    @Override
    public void onSDKException(Throwable exception, String message, int forAPI) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onSDKException:" + forAPI);
        if(message != null) {
            if(!message.equalsIgnoreCase("Invalid OAuth token.")) {
                DisplayUtils.showToast(activity, message);
            }
            if (onExternalLinkCreateListener != null)
                onExternalLinkCreateListener.onCancelLink();
        }
    }

    @Override
    public void onRxDisposable(Disposable disposable) {
        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment onRxDisposable ------:");
    }

    /**
     * Callback for the date picker: the first argument is the display text put in the expiry
     * label, the second the Date formatted into dateStr.
     */
    public interface DateSelectionInterface {
        void onDateSelection(String date, Date dateObj);
        void onDateCancel();
    }

    /**
     * Last link reported from a create response, used to skip a repeated response carrying the
     * same name.
     */
    Link createExternalShareLink = null;
    /**
     * Host callbacks: onCreateLink and onUpdateLink carry the server's Link, and onCancelLink is
     * sent on back, navigation or an SDK error message.
     */
    public interface OnExternalLinkCreateListener {
        void onCreateLink(Link link);
        void onUpdateLink(Link link);
        void onCancelLink();
    }

    private void updateShareLinkPermissionBtn() {
        // Files in Zoho format and folders get the tappable permission label; other files and a
        // missing file object get the fixed label, which has no click listener.
        if (mFilesObject != null && DocsUtil.isZohoFileFormat(mFilesObject)) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment updateShareLinkPermissionBtn Zoho File:" + mFilesObject.name);
            linkPermissionBtn.setVisibility(View.GONE);
            linkPermissionEditBtn.setVisibility(View.VISIBLE);
        } else if (mFilesObject != null && mFilesObject.getIsFolder()) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment updateShareLinkPermissionBtn Folder:" + mFilesObject.name);
            linkPermissionBtn.setVisibility(View.GONE);
            linkPermissionEditBtn.setVisibility(View.VISIBLE);
        } else if (mFilesObject != null) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment updateShareLinkPermissionBtn Else File Name:" + mFilesObject.name);
            linkPermissionBtn.setVisibility(View.VISIBLE);
            linkPermissionEditBtn.setVisibility(View.GONE);
        } else {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment updateShareLinkPermissionBtn Else-----");
            linkPermissionBtn.setVisibility(View.VISIBLE);
            linkPermissionEditBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Normalizes roleId to a value shown in the editable permission label. For folders, 34 and any
     * unknown role map to the folder view role, 5 stays as edit and 7 stays as upload. For files, 5, 6 and 34 are
     * kept and anything else, including -1, becomes 34. Does nothing until mFilesObject is known.
     */
    private void setFileRoleID() {
        if(mFilesObject != null) {
            if (mFilesObject.getIsFolder()) {
                switch (roleId) {
                    case 34:
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check NewShareLinkFragment setFileRoleID Folder 34-----");
                        linkPermissionEditBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_view));
                        roleId = ZTeamDriveSDKConstants.FolderRoles.VIEW.getRoleId();
                        break;
                    case 5:
                        linkPermissionEditBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_edit));
                        roleId = 5;
                        break;
                    case 7:
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check NewShareLinkFragment setFileRoleID Folder 7-----");
                        linkPermissionEditBtn.setText(activity.getResources().getString(R.string.wd_upload));
                        roleId = 7;
                        break;
                    default:
                        // While detached the default folder case does nothing, so roleId keeps its
                        // unmapped value.
                        if (isAdded() && getContext() != null) {
                            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check NewShareLinkFragment setFileRoleID Folder default:" + roleId);
                            linkPermissionEditBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_view));
                            roleId = ZTeamDriveSDKConstants.FolderRoles.VIEW.getRoleId();
                        }
                        break;
                }
            } else {
                switch (roleId) {
                    case 5:
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check NewShareLinkFragment setFileRoleID File 5:" + roleId);
                        linkPermissionEditBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_edit));
                        roleId = 5;
                        break;
                    case 6:
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check NewShareLinkFragment setFileRoleID File 6:" + roleId);
                        linkPermissionEditBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_view_comment));
                        roleId = 6;
                        break;
                    case 34:
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check NewShareLinkFragment setFileRoleID File 34:" + roleId);
                        linkPermissionEditBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_view));
                        roleId = 34;
                        break;
                    default:
                        PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check NewShareLinkFragment setFileRoleID File default:" + roleId);
                        linkPermissionEditBtn.setText(activity.getResources().getString(R.string.wd_share_team_members_view));
                        roleId = 34;
                        break;
                }
            }
        }
    }

    private void showPermissionDialog(HeaderTextView member_permission_btn) {
        // Builds a new popup on every call, replacing rolePopup, and shows it over the tapped
        // label.
        final HeaderTextView linkPermissionBtn = member_permission_btn;

        int[] location = new int[2];
        linkPermissionBtn.getLocationOnScreen(location);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.wd_permalink_permission_popup_layout, null);

        rolePopup = new PopupWindow(activity);
        rolePopup.setContentView(popupView);
        rolePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        rolePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        rolePopup.setBackgroundDrawable(new BitmapDrawable());
        rolePopup.setOutsideTouchable(true);
        rolePopup.setAnimationStyle(R.style.WD_popup_window_animation_permission);

        AppCompatRadioButton editBtn = popupView.findViewById(R.id.edit_btn);
        AppCompatRadioButton viewUploadBtn = popupView.findViewById(R.id.view_upload_btn);
        AppCompatRadioButton viewBtn = popupView.findViewById(R.id.view_btn);
        AppCompatRadioButton viewCommentBtn = popupView.findViewById(R.id.view_comment_btn);

        // Folders hide view-and-comment and preselect role 5, 6 or 7; files hide upload and
        // preselect 5, 6 or 34. Any other roleId, or a missing file object, leaves every option
        // unselected.
        if (mFilesObject != null && mFilesObject.getIsFolder()) {
            viewCommentBtn.setVisibility(View.GONE);
            switch (roleId) {
                case 5:
                    editBtn.setSelected(true);
                    editBtn.setChecked(true);
                    editBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                    break;
                case 6:
                    viewBtn.setSelected(true);
                    viewBtn.setChecked(true);
                    viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                    break;
                case 7:
                    viewUploadBtn.setSelected(true);
                    viewUploadBtn.setChecked(true);
                    viewUploadBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                    break;
            }
        } else if (mFilesObject != null) {
            viewUploadBtn.setVisibility(View.GONE);
            viewCommentBtn.setVisibility(View.VISIBLE);
            switch (roleId) {
                case 5:
                    editBtn.setSelected(true);
                    editBtn.setChecked(true);
                    editBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                    break;
                case 6:
                    viewCommentBtn.setSelected(true);
                    viewCommentBtn.setChecked(true);
                    viewCommentBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                    break;
                case 34:
                    viewBtn.setSelected(true);
                    viewBtn.setChecked(true);
                    viewBtn.setTextColor(activity.getResources().getColor(R.color.wd_color_colorAccent));
                    break;
            }
        }

        // Each option writes its SDK role id into roleId, updates the label, marks the role as
        // changed, enables the share item when a name is entered, and dismisses the popup.
        popupView.findViewById(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check NewShareLinkFragment showPermissionDialog edit_btn----");
                roleId = ZTeamDriveSDKConstants.FileRoles.EDIT.getRoleId();
                linkPermissionBtn.setText(getResources().getString(R.string.wd_share_team_members_edit));
                isRoleIDChanged = true;
                if (mExternalShareNameEditTxt != null && !TextUtils.isEmpty(mExternalShareNameEditTxt.getText().toString())) {
                    shareMenuItem.setEnabled(true);
                    shareMenuItem.getIcon().setAlpha(255);
                }
                rolePopup.dismiss();
            }
        });

        popupView.findViewById(R.id.view_comment_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check NewShareLinkFragment showPermissionDialog view_comment_btn----");
                roleId = ZTeamDriveSDKConstants.FileRoles.VIEWANDCOMMENT.getRoleId();
                linkPermissionBtn.setText(getResources().getString(R.string.wd_share_team_members_view_comment));
                isRoleIDChanged = true;
                if (mExternalShareNameEditTxt != null && !TextUtils.isEmpty(mExternalShareNameEditTxt.getText().toString())) {
                    shareMenuItem.setEnabled(true);
                    shareMenuItem.getIcon().setAlpha(255);
                }
                rolePopup.dismiss();
            }
        });

        popupView.findViewById(R.id.view_upload_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check NewShareLinkFragment showPermissionDialog view_upload_btn----");
                roleId = ZTeamDriveSDKConstants.FolderRoles.UPLOAD.getRoleId();
                linkPermissionBtn.setText(getResources().getString(R.string.wd_upload));
                isRoleIDChanged = true;
                if (mExternalShareNameEditTxt != null && !TextUtils.isEmpty(mExternalShareNameEditTxt.getText().toString())) {
                    shareMenuItem.setEnabled(true);
                    shareMenuItem.getIcon().setAlpha(255);
                }
                rolePopup.dismiss();
            }
        });

        popupView.findViewById(R.id.view_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check NewShareLinkFragment showPermissionDialog view_btn----");
                roleId = ZTeamDriveSDKConstants.FileRoles.VIEW.getRoleId();
                linkPermissionBtn.setText(getResources().getString(R.string.wd_share_team_members_view));
                isRoleIDChanged = true;
                if (mExternalShareNameEditTxt != null && !TextUtils.isEmpty(mExternalShareNameEditTxt.getText().toString())) {
                    shareMenuItem.setEnabled(true);
                    shareMenuItem.getIcon().setAlpha(255);
                }
                rolePopup.dismiss();
            }
        });

        // The popup's top-left corner is placed at the label's screen position moved left by half
        // of 60dp; at a density of 2, dpToPx(60) is 120 pixels, so x shifts by 60.
        if (!rolePopup.isShowing()) {
            int OFFSET_X = DisplayUtils.dpToPx(60);
            int x = location[0];
            int y = location[1];
            rolePopup.showAtLocation(linkPermissionBtn, Gravity.NO_GRAVITY, x - (OFFSET_X / 2), y);
        } else {
            rolePopup.dismiss();
        }
    }

    /**
     * Online with a file id, it fetches the file object under tag 50 and onSuccessAPIObject
     * finishes the setup. Offline, or without a connector, it loads the object from the local
     * database and refreshes the label and buttons at once. Without a file id it does nothing and
     * keeps any object from the arguments.
     */
    private void getFileObject() {
        if (mFileId != null && NetworkUtil.isOnline(getContext()) && mSDKConnector != null) {
            ZWorkDriveKit.INSTANCE.getZWKOAuthHelper().getOAuthToken(new Function3<String, String, HashMap<String, String>, Unit>() {
                @Override
                public Unit invoke(String oAuthToken, String errorMessage, HashMap<String, String> headers) {
                    if (oAuthToken != null) {
                        ZTeamDriveAPIConnector mAPIConnector = mSDKConnector.getWorkDriveConnector(oAuthToken, headers);
                        if (mAPIConnector != null) {
                            FilesApiFetch.getFileObjectListener(mFileId, ShareLinkFragment.this, 50, mAPIConnector);
                        }
                    } else if (errorMessage != null && getActivity() != null && getContext() != null) {
                        AlertDialog alertDialog = AppSnippet.INSTANCE.showAlertDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry runs the whole lookup again, including the online check.
                                getFileObject();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        }, R.string.wd_error_title, AppSnippet.INSTANCE.getIAMErrorMessage(errorMessage), R.string.wd_retry, R.string.wd_cancel, false);
                        if(alertDialog != null) alertDialog.show();
                    }
                    return null;
                }
            });
        } else if (mFileId != null) {
            // Replaces any object from the arguments with the database result, even when that
            // result is null.
            mFilesObject = DbHandler.INSTANCE.getFileFromFileID(mFileId);
            if (mFilesObject != null)
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ShareLinkFragment getFileObject isFileExists Name:" + mFilesObject.name);
            setFileRoleID();
            updateShareLinkPermissionBtn();
        }
    }
}

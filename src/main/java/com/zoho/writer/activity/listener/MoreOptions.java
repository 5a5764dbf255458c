/*
 * Builds and handles the overflow popup for a document or folder entry. createPopup picks a menu
 * resource from the entry's type, offline flag and share type, forces icons to show, draws each
 * icon from icon-font text, and routes clicks to handleMenuItemClick. That handler opens confirm
 * or text-entry dialogs. On confirmation it either edits the local database for offline documents
 * or hands the work to FileManager with a matching callback. Export, email and print all end in
 * proceedExport, which asks for storage read permission before exporting. Duplicating an offline
 * document copies its local file and referenced images into a new record keyed by the current
 * time.
 */
package com.zoho.writer.activity.listener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.PopupMenu;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.greysonparrelli.permiso.Permiso;
import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.activity.ShareFragment;
import com.zoho.writer.activity.callbacks.AsynctaskListenerForFile;
import com.zoho.writer.activity.callbacks.DeleteCallback;
import com.zoho.writer.activity.callbacks.DialogInterface;
import com.zoho.writer.activity.callbacks.ExportDocumentCallback;
import com.zoho.writer.activity.callbacks.GetLinkCallback;
import com.zoho.writer.activity.callbacks.PrintDocumentCallback;
import com.zoho.writer.activity.callbacks.RemoveShareCallback;
import com.zoho.writer.activity.callbacks.RenameCallback;
import com.zoho.writer.activity.callbacks.SendviaEmailCallback;
import com.zoho.writer.activity.callbacks.SyncFilesCallback;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.app.AppController;
import com.zoho.writer.constants.Constants;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.editor.cloudsync.CloudSyncManager;
import com.zoho.writer.editor.cloudsync.SaveStatusListener;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.view.TextAwesome;
import com.zoho.writer.editormodule.DocumentFetchingCompleted;
import com.zoho.writer.editormodule.DocumentInfo;
import com.zoho.writer.editormodule.FileUtils;
import com.zoho.writer.editormodule.ZohoWriterAPIImpl;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.font.CustomTypefaceSpan;
import com.zoho.writer.model.Document;
import com.zoho.writer.model.ZohoFile;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.BitmapUtil;
import com.zoho.writer.utils.DialogUtils;
import com.zoho.writer.utils.NetworkUtils;
import com.zoho.writer.utils.ToastUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers with no fields, so nothing is shared between calls. Each popup carries
 * its entry and activity to the click handlers through captured final parameters.
 */
public class MoreOptions {

    /**
     * Turns on icon display in the popup by reflection. It finds the declared field named mPopup,
     * reads the helper object it holds and calls that helper's public setForceShowIcon(true). Any
     * failure, such as a missing field or method, is caught as Throwable and printed, so the menu
     * still shows, only without icons.
     */
    public static void setForceShowIcon(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // Class.forName on the object's own class name gives its runtime class, so
                    // getMethod searches the concrete helper type rather than the field's declared
                    // type.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    // Stops at the first field with the matching name; later fields are not
                    // examined.
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives every item in the menu the custom title font and an icon. The icon comes from
     * rendering a TextAwesome view into a bitmap, with its text chosen as a string resource by
     * item id. Items whose id is not listed still get an icon, rendered from a view with no text
     * set.
     */
    private static void addIcons(Activity activity, Menu menu) {

        for (int i = 0; i < menu.size(); i++) {
            MenuItem currentItem = menu.getItem(i);

            applyFontToMenuItem(activity, currentItem);

            TextAwesome currentItemIcon = new TextAwesome(activity);
            switch (currentItem.getItemId()) {
                case R.id.rename:
                    currentItemIcon.setText(R.string.rename);
                    break;
                case R.id.delete:
                    currentItemIcon.setText(R.string.delete);
                    break;
                case R.id.export:
                    currentItemIcon.setText(R.string.export);
                    break;
                case R.id.send_via_email:
                    currentItemIcon.setText(R.string.mail);
                    break;
                case R.id.duplicate:
                    currentItemIcon.setText(R.string.duplicate);
                    break;
                case R.id.share:
                    currentItemIcon.setText(R.string.share);
                    break;
                case R.id.print:
                    currentItemIcon.setText(R.string.print);
                    break;
                case R.id.get_link:
                    currentItemIcon.setText(R.string.getLink);
                    break;
                // Remove-share reuses the same string as delete, so both items show the same
                // glyph.
                case R.id.remove_share:
                    currentItemIcon.setText(R.string.delete);
                    break;
                default:
                    break;
            }

            // The size is set before rendering, so it fixes the pixel size of the resulting
            // bitmap.
            currentItemIcon.setTextSize(25);

            // The view is never attached to a layout. BitmapUtil draws it directly, so the icon
            // reflects only the text and size set above.
            Bitmap itemIcon = BitmapUtil.viewToBitmap(currentItemIcon);

            // Passing the activity's resources lets the drawable take the screen density into
            // account when it is sized.
            Drawable itemIconDrawable = new BitmapDrawable(activity.getResources(), itemIcon);
            currentItem.setIcon(itemIconDrawable);

        }
    }


    /**
     * Wraps the item title in a span over its full length that applies the regular font loaded
     * from the app's assets. The typeface is created from the asset again on every call, so once
     * per menu item. SPAN_INCLUSIVE_INCLUSIVE means text inserted at either end of the title would
     * also take the font.
     */
    private static void applyFontToMenuItem(Activity activity, MenuItem menuItem) {

        SpannableString title = new SpannableString(menuItem.getTitle());
        Typeface font_regular = Typeface.createFromAsset(activity.getAssets(),"Roboto-Regular.ttf");
        title.setSpan(new CustomTypefaceSpan("", font_regular), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        menuItem.setTitle(title);

    }

    /**
     * Chooses the menu resource. Online files are matched by share type against positions 0 to 3
     * of Constants.typesofShares, offline files get the offline menu, and folders get the
     * directory menu. A share type matching none of those, or a file type other than FILE or
     * FOLDER, inflates nothing, yet the popup is still shown.
     */
    public static void createPopup(final Activity context, View anchorView, final ZohoFile zohoFile) {
        PopupMenu popup = new PopupMenu(context, anchorView);

        if ("FILE".equals(zohoFile.getFileType())) {

            // The offline check comes before the share type, so an offline document gets the
            // offline menu whatever its share type.
            if (!zohoFile.isDocumentOffline()) {
                if (Constants.typesofShares.get(0).equals(zohoFile.getDocumentType())) {

                    context.getMenuInflater().inflate(R.menu.popupmenu_owned, popup.getMenu());
                } else if (Constants.typesofShares.get(1).equals(zohoFile.getDocumentType())) {

                    context.getMenuInflater().inflate(R.menu.popupmenu_shared_readonly, popup.getMenu());
                } else if (Constants.typesofShares.get(2).equals(zohoFile.getDocumentType())) {

                    context.getMenuInflater().inflate(R.menu.popupmenu_shared_readwrite, popup.getMenu());
                } else if (Constants.typesofShares.get(3).equals(zohoFile.getDocumentType())) {
                    context.getMenuInflater().inflate(R.menu.popupmenu_shared_coowner, popup.getMenu());
                } else if (Constants.typesofShares.get(4).equals(zohoFile.getDocumentType())) {

                }
            } else {
                context.getMenuInflater().inflate(R.menu.popupmenu_offline, popup.getMenu());
            }
        } else if ("FOLDER".equals(zohoFile.getFileType())) {
            context.getMenuInflater().inflate(R.menu.popupmenu_directory, popup.getMenu());
        }
        // Icons are forced on and drawn only after inflation, because addIcons walks the items
        // already in the menu.
        setForceShowIcon(popup);
        addIcons(context, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks the click as consumed, so no other listener handles it.
                handleMenuItemClick(item, zohoFile, context);
                return true;
            }
        });

        popup.show();
    }


    /**
     * Dispatches on the item id through an if-else chain; an id matching no branch does nothing.
     * Rename and delete work for offline documents without a network by acting on the local
     * database, while online documents need a connection. Remove-share always needs one. Get-link,
     * duplicate, print and share are started here without a connectivity check; export and email
     * check it inside showExportDialog.
     */
    public static void handleMenuItemClick(MenuItem item, final ZohoFile zohoFile, final Activity context) {

        if (item.getItemId() == R.id.rename) {
            // Offline documents are renamed locally, so the connectivity check only gates online
            // ones. With no connection, a single-button notice is shown instead of the rename
            // dialog.
            if (zohoFile.isDocumentOffline() || NetworkUtils.isNetworkAvailable(context)) {
                // The text field is prefilled with the current name. The callback receives the
                // edited text as currentText, and done tells whether the user confirmed.
                DialogUtils.editTextDialog(context, context.getResources().getString(R.string.title_rename_document), "", "", zohoFile.getFileName(), new DialogInterface() {
                    @Override
                    public void onDialogClicked(Object object, boolean done, String currentText) {
                        if (done) {
                            if (zohoFile.isDocumentOffline()) {
                                // A local rename writes the new name straight into the database,
                                // then refreshes the document list so the dashboard shows it. If
                                // the refresh throws, the error is only printed and the success
                                // toast still appears.
                                DatabaseWrapper.getInstance().renameDocument(context, zohoFile.getResId(), currentText);
                                try {
                                    FileManager.refreshLatestDocuments(context, new SyncFilesCallback());
                                } catch (NoActivityException | JSONException e) {
                                    e.printStackTrace();
                                }
                                ToastUtils.makeToastLong(context, context.getResources().getString(R.string.toast_rename_success));
                            } else {
                                // Online rename is left to FileManager, which reports the outcome
                                // through RenameCallback, so no toast is shown here.
                                FileManager.renameDocument(context, zohoFile, currentText, new RenameCallback());
                            }
                        }
                    }
                }, new android.content.DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(android.content.DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                });
            } else {
                // The dialog helper passes the dialog itself as object; the callback casts it to
                // MaterialDialog in order to close it.
                DialogUtils.singleButtonDialog(context, context.getResources().getString(R.string.title_no_connection), context.getResources().getString(R.string.title_make_sure_you_are_connected_to_internet), context.getResources().getString(R.string.title_ok), new DialogInterface() {
                    @Override
                    public void onDialogClicked(Object object, boolean done, String currentText) {
                        ((MaterialDialog) object).dismiss();
                    }
                });
            }

        } else if (item.getItemId() == R.id.delete) {

            if (zohoFile.isDocumentOffline() || NetworkUtils.isNetworkAvailable(context)) {
                // The confirm dialog's callback does nothing unless done is true, so the delete
                // happens only on confirmation.
                DialogUtils.twoButtonDialog(context, context.getResources().getString(R.string.title_delete_document), context.getResources().getString(R.string.title_are_you_sure_to_delete_document), context.getResources().getString(R.string.title_delete_caps), context.getResources().getString(R.string.title_cancel), new DialogInterface() {
                    @Override
                    public void onDialogClicked(Object object, boolean done, String editableText) {
                        if (done) {
                            if (zohoFile.isDocumentOffline()) {
                                // Offline deletion removes the row by resource id, then refreshes
                                // the list and toasts, in the same order as the offline rename
                                // path.
                                DatabaseWrapper.getInstance().deleteFile(context, zohoFile.getResId());
                                try {
                                    FileManager.refreshLatestDocuments(context, new SyncFilesCallback());
                                } catch (NoActivityException | JSONException e) {
                                    e.printStackTrace();
                                }
                                ToastUtils.makeToastLong(context, context.getResources().getString(R.string.toast_delete_success));
                            } else {
                                // Online deletion goes through FileManager, which reports through
                                // DeleteCallback.
                                FileManager.deleteDocument(context, zohoFile, new DeleteCallback());
                            }
                        }
                    }
                });
            } else {
                DialogUtils.singleButtonDialog(context, context.getResources().getString(R.string.title_no_connection), context.getResources().getString(R.string.title_make_sure_you_are_connected_to_internet), context.getResources().getString(R.string.title_ok), new DialogInterface() {
                    @Override
                    public void onDialogClicked(Object object, boolean done, String currentText) {
                        ((MaterialDialog) object).dismiss();
                    }
                });
            }
        } else if (item.getItemId() == R.id.remove_share) {
            // Removing a share has no offline branch, so a connection is always required; without
            // one, a toast replaces the confirm dialog.
            if (NetworkUtils.isNetworkAvailable(context)) {
                DialogUtils.twoButtonDialog(context, context.getResources().getString(R.string.title_remove_document), context.getResources().getString(R.string.title_are_you_sure_to_remove), context.getResources().getString(R.string.title_remove_caps), context.getResources().getString(R.string.title_cancel), new DialogInterface() {
                    @Override
                    public void onDialogClicked(Object object, boolean done, String currentText) {
                        if (done) {
                            FileManager.removeShare(context, zohoFile, new RemoveShareCallback());
                        }
                    }
                });
            } else {
                ToastUtils.makeToastLong(context, context.getResources().getString(R.string.toast_no_internet_error));
            }
        } else if (item.getItemId() == R.id.get_link) {
            // Fetching a link is handed straight to FileManager, with GetLinkCallback handling the
            // result.
            FileManager.getLink(context, zohoFile, new GetLinkCallback());
        } else if (item.getItemId() == R.id.export) {
            // The last argument selects the dialog wording in showExportDialog: 0 for export, 1
            // for email. Both routes end in proceedExport with their own callback.
            showExportDialog(context, zohoFile, new ExportDocumentCallback(), 0);
        } else if (item.getItemId() == R.id.send_via_email) {
            showExportDialog(context, zohoFile, new SendviaEmailCallback(), 1);
        } else if (item.getItemId() == R.id.duplicate) {
            // The suggested name is the current name with " copy" appended; a file named Report is
            // offered as "Report copy".
            DialogUtils.editTextDialog(context, context.getResources().getString(R.string.title_save_as), "", "", zohoFile.getFileName() + " copy", new DialogInterface() {
                @Override
                public void onDialogClicked(Object object, boolean done, String currentText) {
                    if (done) {
                        if (zohoFile.isDocumentOffline()) {
                            // Offline documents are duplicated by copying local files; online ones
                            // are duplicated through FileManager.
                            duplicateDocumentOffline(context, zohoFile, currentText);
                        } else {
                            FileManager.duplicateDocument(context, zohoFile, currentText);
                        }

                    }
                }
            }, new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });
        } else if (item.getItemId() == R.id.print) {

            //Send document for PDF export
            proceedExport(context, zohoFile, ".pdf", new PrintDocumentCallback(), context.getResources().getString(R.string.progressdialog_preparing_document));

        } else if (item.getItemId() == R.id.share) {
            // Opens ShareFragment as an activity through an explicit intent that carries no
            // extras.
            context.startActivity(new Intent(context, ShareFragment.class));
        }
    }

    /**
     * Creates a new local document that mirrors an existing one. The current time in milliseconds
     * becomes the new resource id, as a string, and is also passed for the three long fields of
     * the Document constructor.
     */
    public static void duplicateDocumentOffline(Context activity, ZohoFile zohoFile, String fileName) {

        long resourceId = System.currentTimeMillis();
        // The new record goes into the root folder id read from preferences, under the stored user
        // id, with the share type at position 0 of Constants.typesofShares.
        Document newDocument = new Document(String.valueOf(resourceId),
                AuthTokenUtils.getGetRootFolderId(activity), fileName,
                resourceId, resourceId, resourceId, "12345", "FILE", AuthTokenUtils.getZUIDFromPref(activity),
                Constants.typesofShares.get(0), true);

        // Nothing is created unless the source's local file exists; otherwise only the error toast
        // appears.
        if (new File(zohoFile.getLocalPath(activity)).isFile()) {
            // The main file is copied first; its result alone decides whether the new record is
            // registered further down.
            boolean copied = FileUtils.copyFile(zohoFile.getLocalPath(activity), newDocument.getLocalPath(activity));

            // The source is read as UTF-8 to find image references. Null content skips image
            // migration but does not stop registration.
            StringBuilder documentContent = FileUtils.readFile(zohoFile.getLocalPath(activity), "UTF-8");

            if (documentContent != null) {
                try {
                    // The branch follows the source's offline flag. migrateOfflineImages looks for
                    // a_src entries, while migrateOnlineImages derives file names from src
                    // entries.
                    if (zohoFile.isDocumentOffline()) {
                        migrateOfflineImages(new File(zohoFile.getLocalPath(activity)), documentContent.toString(), new File(newDocument.getLocalPath(activity)));
                    } else {
                        migrateOnlineImages(new File(zohoFile.getLocalPath(activity)), documentContent.toString(), new File(newDocument.getLocalPath(activity)));

                    }
                } catch (Exception e) {
                    // Any failure while migrating images, including a JSON parse error, is logged
                    // and ignored. The duplicate is still registered if the main copy succeeded.
                    // The boolean the migration returns is not checked.
                    Logger.d("EDITOR MODULE ", "EXCEPTION OCCURED WHEN MIGRATING IMAGES");
                    e.printStackTrace();
                }
            }
            // A successful copy is recorded both as a file and as a new sync entry in the
            // database.
            if (copied) {
                ArrayList<ZohoFile> zohoFiles = new ArrayList<>();
                zohoFiles.add(newDocument);
                DatabaseWrapper.getInstance().addFile(activity, zohoFiles);
                DatabaseWrapper.getInstance().addNewSyncFile(activity, zohoFiles);
                // The list is refreshed only when the context is the dashboard, because
                // refreshLatestDocuments needs an Activity.
                if (activity instanceof DashboardActivity) {
                    try {
                        FileManager.refreshLatestDocuments((Activity) activity, new SyncFilesCallback());
                    } catch (NoActivityException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ToastUtils.makeToastLong(activity, activity.getResources().getString(R.string.toast_error_duplicating_document));
            }
        } else {
            ToastUtils.makeToastLong(activity, activity.getResources().getString(R.string.toast_error_duplicating_document));
        }
    }

    /**
     * REQUEST 0 picks the export wording and 1 the send-by-mail wording. Any other value leaves
     * both strings null and passes them on as they are.
     */
    public static void showExportDialog(final Activity context, final ZohoFile zohoFile, final AsynctaskListenerForFile asynctaskListenerForFile, int REQUEST) {
        int exportType = REQUEST;
        String progressDialogMessage = null;
        String dialogTitle = null;

        if (exportType == 0) {
            progressDialogMessage = context.getResources().getString(R.string.progressdialog_exporting_document);
            dialogTitle = context.getResources().getString(R.string.title_export_as);
        } else if (exportType == 1) {
            progressDialogMessage = context.getResources().getString(R.string.progressdialog_preparing_document);
            dialogTitle = context.getResources().getString(R.string.title_send_mail_as);
        }

        // progressDialogMessage is assigned more than once, so it is not effectively final. This
        // final copy is what the anonymous callback can capture.
        final String finalProgressDialogMessage = progressDialogMessage;
        String dialogMessage = dialogTitle;

        // A connection is required before the format dialog opens; without one, only a toast is
        // shown.
        if (NetworkUtils.isNetworkAvailable(context)) {
            DialogUtils.exportDialog(context, new DialogInterface() {
                @Override
                public void onDialogClicked(Object object, boolean done, String currentText) {
                    /**
                     * Note : here the currentText variable refers to the file type passed for export.
                     */
                    proceedExport(context, zohoFile, currentText, asynctaskListenerForFile, finalProgressDialogMessage);
                }
            }, dialogMessage);

        } else {
            ToastUtils.makeToastLong(context, context.getResources().getString(R.string.toast_no_internet_error));
        }
    }

    /**
     * Copies every image named by an a_src entry in the document's styles array from the old
     * file's folder to the new file's folder, keeping the same relative name. For example, a_src
     * img1.png copies oldDir/img1.png to newDir/img1.png. Returns false at the first failed copy,
     * leaving later images uncopied, and true when all copies succeed or none are referenced.
     */
    public static boolean migrateOfflineImages(File oldFile, String documentContent, File newFile) throws Exception {
        boolean copied = true;
        JSONObject doc = new JSONObject(documentContent);
        JSONArray styleObj = doc.optJSONArray("styles");
        int j = styleObj.length();
        for (int i = 0; i < j; i++) {
            JSONObject indexStyle = styleObj.optJSONObject(i);
            // Array elements that are not objects, or objects without a_src, are skipped.
            if (indexStyle != null && indexStyle.has("a_src")) {
                String imageFilePath = oldFile.getParent() + File.separator + indexStyle.optString("a_src");
                String newFilePath = newFile.getParent() + File.separator + indexStyle.optString("a_src");
                copied = FileUtils.copyFile(imageFilePath, newFilePath);
                if (!copied) {
                    return copied;
                }
            }
        }
        return copied;
    }

    /**
     * Walks the styles array the same way for src entries, but derives the local name. It cuts off
     * as many leading characters as the prefix image.do?imgurl= has, then appends .jpeg. For src
     * image.do?imgurl=abc, oldDir/abc.jpeg is copied to newDir/abc.jpeg. A src shorter than the
     * prefix throws StringIndexOutOfBoundsException, which ends the walk.
     */
    public static boolean migrateOnlineImages(File oldFile, String documentContent, File newFile) throws Exception {
        boolean copied = true;
        JSONObject doc = new JSONObject(documentContent);
        JSONArray styleObj = doc.optJSONArray("styles");
        int j = styleObj.length();
        for (int i = 0; i < j; i++) {
            JSONObject indexStyle = styleObj.optJSONObject(i);
            if (indexStyle != null && indexStyle.has("src")) {
                // The prefix length is removed without checking that src actually starts with it,
                // so any leading characters of that length are dropped.
                String imageFilePath = oldFile.getParent() + File.separator + indexStyle.optString("src").substring("image.do?imgurl=".length()) + ".jpeg";
                String newFilePath = newFile.getParent() + File.separator + indexStyle.optString("src").substring("image.do?imgurl=".length()) + ".jpeg";
                copied = FileUtils.copyFile(imageFilePath, newFilePath);
                if (!copied) {
                    return copied;
                }
            }
        }
        return copied;
    }

    /**
     * Asks Permiso for storage read permission, then exports by one of three routes. Offline
     * documents are first fetched through ZohoWriterAPIImpl and exported from the returned file.
     * Online documents with no pending sync are exported by resource id. Documents with pending
     * changes are synced first and then exported. If permission is denied, a toast is shown
     * instead.
     */
    private static void proceedExport(final Activity context, final ZohoFile zohoFile, final String fileType, final AsynctaskListenerForFile asynctaskListenerForFile, final String finalProgressDialogMessage) {
        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                if (resultSet.areAllPermissionsGranted()) {
                    //Request the document content through the Zoho Writer API implementation.
                    if (zohoFile.isDocumentOffline()) {
                        // The fetch request is built from the entry and from stored preferences.
                        // An empty stored user id is replaced by a fixed literal before
                        // DocumentInfo is constructed.
                        ZohoWriterAPIImpl.getInstance().getDocumentContent(context, new DocumentInfo(zohoFile.getResId(), zohoFile.getCollabId(), AuthTokenUtils.getAuthtokenFromPref(context), zohoFile.getFileName(),
                                "".equals(AuthTokenUtils.getZUIDFromPref(context)) ? "1234" : AuthTokenUtils.getZUIDFromPref(context),
                                zohoFile.getLocalPath(context), zohoFile.isDocumentOffline(), AuthTokenUtils.getInstance().getAPIKEY(context), zohoFile.getDocumentType(),
                                AuthTokenUtils.getDcHasPrefix(context), AuthTokenUtils.getURLPrefix(context), AuthTokenUtils.getURLSuffix(context))
                                , new DocumentFetchingCompleted() {
                                    @Override
                                    public void documentFetched(File file) {
                                        try {
                                            // Only this route passes on the caller's progress
                                            // message; the other routes always show the exporting
                                            // message.
                                            FileManager.exportDocument(context, file, zohoFile.getFileName(), fileType, asynctaskListenerForFile, finalProgressDialogMessage);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, AppController.getInstance().getRequestQueue());
                    } else if (!DatabaseWrapper.getInstance().isDocumentSyncPending(context, zohoFile.getResId())) {
                        // With no sync pending, the server copy is taken as current, so export can
                        // start from the resource id directly.
                        try {
                            FileManager.exportDocument(context, zohoFile.getResId(), zohoFile.getFileName(), fileType, asynctaskListenerForFile, context.getResources().getString(R.string.progressdialog_exporting_document));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Sync is pending and a local file exists, so the local changes are pushed
                        // before exporting.
                        if (new File(zohoFile.getLocalPath(context)).isFile()) {
                            // The sync manager hands this map back as configuration in its
                            // callbacks, which read the file and resId entries from it.
                            HashMap<String, Object> docInfo = new HashMap<>();
                            docInfo.put("resId", zohoFile.getResId());
                            docInfo.put("fileName", zohoFile.getFileName());
                            docInfo.put("folderId", zohoFile.getParentID());
                            docInfo.put("ZOHO_FILE", zohoFile);
                            docInfo.put("file", new File(zohoFile.getLocalPath(context)));
                            new CloudSyncManager(context, true).syncDocument(AuthTokenUtils.getInstance().getResendURL(context), AuthTokenUtils.getInstance().getSaveURL(context), AuthTokenUtils.getInstance().getSyncURL(context), docInfo, new SaveStatusListener() {
                                @Override
                                public void onSuccess(JSONObject response, Object configuration) {
                                    // Marks the sync complete against the dashboard activity from
                                    // ActivityHolder. Any non-empty CONTENT in the response then
                                    // overwrites the local file, and export starts. If
                                    // NoActivityException is thrown, the write and the export are
                                    // both skipped.
                                    String fileContent = response.optString("CONTENT");
                                    String filePath = ((File) ((HashMap) configuration).get("file")).getPath();
                                    String resID = (String) ((HashMap) configuration).get("resId");
                                    try {
                                        DatabaseWrapper.getInstance().completeSyncForFile(ActivityHolder.getDashboardActivity(), resID);
                                        if (!"".equals(fileContent)) {
                                            FileUtils.writeFile(filePath, fileContent);
                                        }
                                        try {
                                            FileManager.exportDocument(context, zohoFile.getResId(), zohoFile.getFileName(), fileType, asynctaskListenerForFile, context.getResources().getString(R.string.progressdialog_exporting_document));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } catch (NoActivityException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onConflict(JSONObject response, Object configuration) {
                                    // A conflict is handled exactly like a success: non-empty
                                    // server content replaces the local file, and export proceeds.
                                    String fileContent = response.optString("CONTENT");
                                    String filePath = ((File) ((HashMap) configuration).get("file")).getPath();
                                    String resID = (String) ((HashMap) configuration).get("resId");
                                    try {
                                        DatabaseWrapper.getInstance().completeSyncForFile(ActivityHolder.getDashboardActivity(), resID);
                                        if (!"".equals(fileContent)) {
                                            FileUtils.writeFile(filePath, fileContent);
                                        }
                                        try {
                                            FileManager.exportDocument(context, zohoFile.getResId(), zohoFile.getFileName(), fileType, asynctaskListenerForFile, context.getResources().getString(R.string.progressdialog_exporting_document));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } catch (NoActivityException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(JSONObject response, Object configuration) {
                                    // Failure and error both show the no-internet toast, and no
                                    // export takes place.
                                    ToastUtils.makeToastLong(context, context.getResources().getString(R.string.toast_no_internet_error));
                                }

                                @Override
                                public void onError() {
                                    ToastUtils.makeToastLong(context, context.getResources().getString(R.string.toast_no_internet_error));
                                }
                            });
                        } else {
                            // Sync is pending but there is no local file, so the pending flag is
                            // cleared and the server copy is exported as it is.
                            DatabaseWrapper.getInstance().completeSyncForFile(context, zohoFile.getResId());
                            try {
                                FileManager.exportDocument(context, zohoFile.getResId(), zohoFile.getFileName(), fileType, asynctaskListenerForFile, context.getResources().getString(R.string.progressdialog_exporting_document));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                else {
                    // The escaped asterisk in the regex makes every literal * in the message be
                    // replaced by the fixed name string.
                    ToastUtils.makeToastLong(context, context.getResources().getString(R.string.import_permission_error).replaceAll("\\*", "Zoho Writer"));
                }
            }

            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                // The rationale step is skipped; the callback is told to continue at once, so the
                // system prompt appears with no explanation first.
                callback.onRationaleProvided();
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);

    }
}
